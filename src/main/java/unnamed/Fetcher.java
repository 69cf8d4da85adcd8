package unnamed;

import androidx.annotation.NonNull;

/**
 * Fetches one piece of data and hands it to a DataCallback.
 */
public interface Fetcher<T> {

    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

    /**
     * Releases what loadData opened.
     */
    void cleanup();

    void cancel();

    @NonNull
    Class<T> getDataClass();

    @NonNull
    DataSource getDataSource();

    interface DataCallback<T> {

        void onDataReady(T data);

        void onLoadFailed(@NonNull Exception e);
    }
}
