package unnamed;

import android.os.CountDownTimer;

import com.lorleza.base.eventbus.HomeCountDownEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A countdown of the home page; when it runs out, a HomeCountDownEvent carrying its id is posted.
 */
public class CountDownTask extends CountDownTimer {
    private final int id;

    public CountDownTask(int id, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.id = id;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        EventBus.getDefault().post(new HomeCountDownEvent(id));
    }
}
