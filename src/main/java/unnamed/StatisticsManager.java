package unnamed;

import com.lorleza.base.umeng.bean.UmengBasic;

/**
 * Statistics report. The statistics service is not part of the app: events go to the log.
 */
public class StatisticsManager {
    public static void report(UmengBasic event) {
        Logger.debug("statistics", "type=" + event.eventType + " page=" + event.eventPage + " time=" + event.eventTime);
    }
}
