/*
 * Each call posts one credit request through ApiClient, runs it on an io thread and switches to
 * the main thread before the callback, so the callback may touch views. create() fixes the
 * callback for the client's lifetime; one client can send many requests, each its own
 * subscription.
 */
package unnamed;

import com.lorleza.network.addgoldcoin.bean.AddGoldCoinRequest;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Credits coins on the server (every credit in the app goes through here) and hands the new
 * totals to the callback on the main thread. A failed credit is only logged.
 */
public class AddGoldCoinClient {
    public interface AddGoldCoinCallback {
        void onSuccess(AddGoldCoinResponse response);
    }

    private final AddGoldCoinCallback callback;

    private AddGoldCoinClient(AddGoldCoinCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback must be non-null: onNext calls it without a check.
     */
    public static AddGoldCoinClient create(AddGoldCoinCallback callback) {
        return new AddGoldCoinClient(callback);
    }

    public void addGoldCoin(AddGoldCoinRequest request) {
        ApiClient.getInstance().addGoldCoin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddGoldCoinResponse>() {
                    // The Disposable is not stored, so a request once sent cannot be cancelled
                    // from here.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AddGoldCoinResponse response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("AddGoldCoinClient", "addGoldCoin: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
