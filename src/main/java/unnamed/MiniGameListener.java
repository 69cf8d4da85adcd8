package unnamed;

/** The host's callback handed to MiniGameLauncher.init. */
public class MiniGameListener {
}
