package unnamed;

import com.lorleza.network.addgoldcoin.bean.AddGoldCoinRequest;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinResponse;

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

    public static AddGoldCoinClient create(AddGoldCoinCallback callback) {
        return new AddGoldCoinClient(callback);
    }

    public void addGoldCoin(AddGoldCoinRequest request) {
        ApiClient.getInstance().addGoldCoin(request)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResponseObserver<AddGoldCoinResponse>() {
                    @Override
                    public void onSubscribe(RxDisposable d) {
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
