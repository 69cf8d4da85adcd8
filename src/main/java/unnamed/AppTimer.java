package unnamed;

import java.util.Timer;

/**
 * The splash screen's timer (cancel() on destroy).
 */
public class AppTimer extends Timer {
}
