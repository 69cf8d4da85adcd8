/*
 * Shows a countdown as three text cells with colons between them. start cancels any running timer,
 * shows the full time, then redraws the cells on each tick of a CountDownTimer. At zero it clears
 * its timer and calls the listener. cancel stops the timer without calling the listener, and the
 * cells keep their last value.
 */
package com.lorleza.base.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown shown as hours : minutes : seconds cells. start() counts down once a second and calls
 * the listener at zero; cancel() stops a running countdown.
 */
public class CountDownView extends LinearLayout {
    /**
     * Cells 0, 1 and 2 hold hours, minutes and seconds; the constructor adds a colon view before
     * cells 1 and 2.
     */
    private final TextView[] cells = new TextView[3];
    private CountDownTimer timer;

    public interface OnFinishListener {
        void onFinish();
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < cells.length; i++) {
            if (i > 0) {
                TextView colon = new TextView(context);
                colon.setText(":");
                addView(colon);
            }
            cells[i] = new TextView(context);
            addView(cells[i]);
        }
        show(0);
    }

    /** Padding of each time cell, in px. */
    public void setSpacing(int left, int top, int right, int bottom) {
        for (TextView cell : cells) {
            cell.setPadding(left, top, right, bottom);
        }
    }

    public void start(long millis, final OnFinishListener listener) {
        // A running timer is stopped first, so only one timer writes to the cells.
        cancel();
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                // The timer is cleared before the listener runs, so a listener that calls start or
                // cancel does not act on the finished timer.
                timer = null;
                listener.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Seconds are rounded up: 1500 ms shows 2 and 1 ms shows 1, so 00 appears only at zero.
        // For example, 3725000 ms is 3725 s and shows 01:02:05. Hours are not capped, so 100 hours
        // shows as 100.
        long seconds = (millis + 999) / 1000;
        long[] parts = {seconds / 3600, seconds / 60 % 60, seconds % 60};
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(String.format(Locale.US, "%02d", parts[i]));
        }
    }
}
