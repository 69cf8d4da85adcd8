package unnamed;

/**
 * Set-up shared by the project's annotation processors; they need none yet.
 */
public final class ProcessorSupport {
    public static void init() {
    }
}
