package unnamed;

import com.lorleza.base.umeng.bean.UmengBasic;
import com.lorleza.base.umeng.bean.UmengEventType;

/**
 * A page shown, as the statistics report takes it.
 */
public class PageEvent extends UmengBasic {
    public PageEvent(String page) {
        this.eventPage = page;
        this.eventType = UmengEventType.SHOWEVENT.value();
    }
}
