/*
 * Contract for a cancellable fetch. Its Callback reports success, failure or a request to
 * reschedule, passing along the fetcher, the data source and the keys involved.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface DataFetcher {

    void cancel();

    boolean isCancelled();

    interface Callback {

        void reschedule();

        void onLoadFailed(Key key, Exception e,
                Fetcher<?> localFetcher, DataSource currentDataSource);

        void onDataReady(Key sourceKey, @Nullable Object data,
                Fetcher<?> localFetcher, DataSource currentDataSource,
                Key attemptedKey);

    }

}
