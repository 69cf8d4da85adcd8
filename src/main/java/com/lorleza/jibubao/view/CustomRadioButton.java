package com.lorleza.jibubao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lorleza.jibubao.R;

/**
 * An operator's button in MyRadioGroup: its name on a background that marks it when checked.
 */
public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        setBackgroundResource(R.drawable.operator_button_bg);
        setGravity(Gravity.CENTER);
    }
}
