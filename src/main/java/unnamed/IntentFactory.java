/*
 * Produces an Intent for a given Context on demand.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public interface IntentFactory {

    Intent createIntent(Context context);

}
