/*
 * Builds one ObjectAnimator for a view from the properties added by rotation and scale, plus an
 * optional interpolator, repeat count, duration and stop listener. start() then runs it and wraps
 * it in a ViewAnimator. Settings made after start() do not affect the running animation, since
 * start() reads the fields only once.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the properties of one view animation; start() runs them together. Without duration()
 * an animation lasts 3000 ms.
 */
public class AnimationBuilder {
    private final View view;
    private final List<PropertyValuesHolder> values = new ArrayList<>();
    private Interpolator interpolator;
    private int repeatCount;
    private long duration = 3000L;
    private AnimationStopListener stopListener;

    AnimationBuilder(View view) {
        this.view = view;
    }

    /**
     * With one value the view rotates from its current angle to it; with several it passes through
     * them in order, as ObjectAnimator does.
     */
    public AnimationBuilder rotation(float... degrees) {
        values.add(PropertyValuesHolder.ofFloat(View.ROTATION, degrees));
        return this;
    }

    /**
     * Both axes get the same values, so the view scales evenly; e.g. scale(1f, 1.2f, 1f) grows by
     * a fifth and returns.
     */
    public AnimationBuilder scale(float... scales) {
        values.add(PropertyValuesHolder.ofFloat(View.SCALE_X, scales));
        values.add(PropertyValuesHolder.ofFloat(View.SCALE_Y, scales));
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** -1 repeats until cancelled. */
    public AnimationBuilder repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public AnimationBuilder listener(AnimationStopListener stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator start() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                values.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        // Any negative count becomes INFINITE; 0, the default, plays once, and n plays n + 1
        // times.
        animator.setRepeatCount(repeatCount < 0 ? ValueAnimator.INFINITE : repeatCount);
        animator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel too, so this flag keeps a
            // cancel from reaching the stop listener; an infinite animation stopped by cancel()
            // therefore never reaches it.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        animator.start();
        return new ViewAnimator(animator);
    }
}
