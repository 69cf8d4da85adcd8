package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * The handle of one request's subscription, handed to ResponseObserver.onSubscribe.
 */
public final class RxDisposable implements Disposable {
    private final Disposable upstream;

    public RxDisposable(Disposable upstream) {
        this.upstream = upstream;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
