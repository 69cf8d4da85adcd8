package unnamed;

import com.lorleza.network.report.bean.PvReportRequest;

import io.reactivex.schedulers.Schedulers;

/**
 * Reports a page or dialog view (an AdPlacement id) to the server; errors are dropped.
 */
public class PageTracker {
    public static void trackPage(int id) {
        ApiClient.getInstance().report(new PvReportRequest(id))
                .subscribeOn(Schedulers.io())
                .subscribe(body -> body.close(), error -> Logger.debug("PageTracker", String.valueOf(error)));
    }
}
