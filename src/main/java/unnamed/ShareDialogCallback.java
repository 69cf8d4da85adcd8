package unnamed;

/**
 * Passed along with a share dialog by the game page.
 */
public interface ShareDialogCallback {
}
