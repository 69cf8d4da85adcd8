package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the links of the game home's cubes: "cmgame://game?gameid=ID" launches that game, any
 * other link goes to the app that views it.
 */
public class UriHandler {
    public static void handle(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Uri uri = Uri.parse(link);
        if ("cmgame".equals(uri.getScheme()) && "game".equals(uri.getHost())) {
            MiniGameLauncher.prepare();
            MiniGameLauncher.launch(uri.getQueryParameter("gameid"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logError("UriHandler", "nothing opens " + link);
        }
    }
}
