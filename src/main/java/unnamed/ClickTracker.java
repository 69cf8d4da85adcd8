package unnamed;

import com.lorleza.network.report.bean.ClickReportRequest;

import io.reactivex.schedulers.Schedulers;

/**
 * Reports a click (an AdPlacement id) to the server; errors are dropped.
 */
public class ClickTracker {
    public static void track(int id) {
        ApiClient.getInstance().report(new ClickReportRequest(id))
                .subscribeOn(Schedulers.io())
                .subscribe(body -> body.close(), error -> Logger.debug("ClickTracker", String.valueOf(error)));
    }
}
