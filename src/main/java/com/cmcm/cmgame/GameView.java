package com.cmcm.cmgame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The mini-game home view of fragment_cm_game. Only its plainest form so far (the data-binding
 * classes of that layout need the type); the game area gives it its content.
 */
public class GameView extends FrameLayout {
    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
