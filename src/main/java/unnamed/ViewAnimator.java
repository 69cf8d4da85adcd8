/*
 * Wraps one Animator so callers can cancel it; AnimationBuilder builds the animation for a view.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

/** A running view animation, made by animate(view)...start(). */
public class ViewAnimator {
    private final Animator animator;

    ViewAnimator(Animator animator) {
        this.animator = animator;
    }

    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(view);
    }

    /**
     * Animator.cancel stops the animation and runs its cancel and end listeners.
     */
    public void cancel() {
        animator.cancel();
    }
}
