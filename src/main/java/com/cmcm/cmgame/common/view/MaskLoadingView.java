package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The loading mask over a game tile: shown with the progress of the game's first package while it
 * loads, gone again when it is loaded or the game starts.
 */
public class MaskLoadingView extends TextView {
    private boolean loading;

    public MaskLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public boolean isLoading() {
        return loading;
    }

    /** Shown with the progress until it reaches 100. */
    public void setProgress(int progress) {
        if (progress >= 100) {
            hideLoading();
            return;
        }
        loading = true;
        setText(progress + "%");
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loading = false;
        setVisibility(GONE);
    }
}
