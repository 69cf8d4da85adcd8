package com.lorleza.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of a blind box in its grid row; a tap on it opens the box.
 */
public class BubbleView extends AppCompatImageView {

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
