package unnamed;

/** The host's game callback; CmGameFragment clears it with null. */
public interface GameCallback {
}
