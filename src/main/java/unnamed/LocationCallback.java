package unnamed;

import android.content.Context;

import com.lorleza.base.BaseApplication;
import com.lorleza.base.eventbus.GetLatLntEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps a location fix where the device info reads it (the application and the preferences) and
 * announces it with GetLatLntEvent.
 */
public class LocationCallback {
    public LocationCallback(Context context) {
    }

    public void onReceiveLocation(double latitude, double longitude) {
        BaseApplication app = BaseApplication.getInstance();
        app.latitude = String.valueOf(latitude);
        app.longitude = String.valueOf(longitude);
        PreferenceStore.putString("latitude", app.latitude);
        PreferenceStore.putString("longitude", app.longitude);
        EventBus.getDefault().post(new GetLatLntEvent());
    }
}
