/*
 * Hands its producer to ReactiveHooks.onCreate on construction without storing it.
 */
package unnamed;

public class ReactiveHolder<T> {
    public ReactiveHolder(Producer<T> producer) {
        ReactiveHooks.onCreate(producer);
    }

    public interface Producer<T> extends Action<ValueSubscriber<? super T>> {
    }
}
