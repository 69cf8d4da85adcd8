package unnamed;

/** Told when an animation made by AnimationBuilder has run to its end (not when it is cancelled). */
public interface AnimationStopListener {
    void onStop();
}
