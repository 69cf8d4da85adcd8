package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The observer every request chain subscribes with; onNext, onError and onComplete come from
 * Observer, the subscription arrives as an RxDisposable.
 */
public abstract class ResponseObserver<T> implements Observer<T> {
    @Override
    public final void onSubscribe(Disposable d) {
        onSubscribe(new RxDisposable(d));
    }

    public abstract void onSubscribe(RxDisposable d);
}
