package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Load state "error": a message over the page; a tap on it reloads the page. */
public class ErrorCallback extends LoadService.Callback {
    @Override
    protected View onCreateView(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("加载失败，点击重试");
        return text;
    }

    @Override
    protected boolean retryOnClick() {
        return true;
    }
}
