package unnamed;

/**
 * Hooks that see every producer a ReactiveHolder is made from.
 */
public final class ReactiveHooks {
    /**
     * Called with each producer handed to onCreate; null for none.
     */
    public static volatile Action<ReactiveHolder.Producer<?>> onCreateHook;

    public static <T> ReactiveHolder.Producer<T> onCreate(ReactiveHolder.Producer<T> producer) {
        Action<ReactiveHolder.Producer<?>> hook = onCreateHook;
        if (hook != null) {
            hook.call(producer);
        }
        return producer;
    }
}
