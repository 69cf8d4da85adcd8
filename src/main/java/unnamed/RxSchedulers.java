package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The worker scheduler the requests subscribe on.
 */
public class RxSchedulers {
    public static Scheduler io() {
        return Schedulers.io();
    }
}
