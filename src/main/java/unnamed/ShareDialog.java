/*
 * Offers the four share targets either as a list dialog or as a popup menu at an anchor view. Both
 * routes pass the picked index to send. send sets the matching medium on the bean and then shares.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupMenu;

import com.cmcm.cmgame.sharelib.CmShare;
import com.cmcm.cmgame.sharelib.CmShareBean;

/**
 * Lets the user pick where a share goes (WeChat chat or timeline, QQ or QZone), then sends it.
 */
public class ShareDialog {
    /**
     * NAMES and MEDIA are parallel arrays, and the same index picks the label and its medium.
     */
    private static final String[] NAMES = {"微信好友", "朋友圈", "QQ", "QQ空间"};
    private static final CmShare.SHARE_MEDIA[] MEDIA = {CmShare.SHARE_MEDIA.WEIXIN,
            CmShare.SHARE_MEDIA.WEIXIN_CIRCLE, CmShare.SHARE_MEDIA.QQ, CmShare.SHARE_MEDIA.QZONE};

    public void show(Activity activity, CmShareBean bean, CmShare share, ShareDialogCallback callback) {
        new AlertDialog.Builder(activity)
                .setItems(NAMES, (dialog, which) -> send(bean, share, which))
                .show();
    }

    public void showAtView(Activity activity, View anchor, int gravity, CmShareBean bean, CmShare share,
                           ShareDialogCallback callback) {
        PopupMenu menu = new PopupMenu(activity, anchor, gravity);
        for (int i = 0; i < NAMES.length; i++) {
            // The item id is the array index, so send can look up MEDIA by the clicked item's id.
            menu.getMenu().add(0, i, i, NAMES[i]);
        }
        menu.setOnMenuItemClickListener(item -> {
            send(bean, share, item.getItemId());
            return true;
        });
        menu.show();
    }

    private void send(CmShareBean bean, CmShare share, int which) {
        // The medium must be set on the bean before share.to() is called.
        bean.setMedia(MEDIA[which]);
        share.to();
    }
}
