/*
 * Tests three base services: a countdown that announces its id on EventBus when it ends, a
 * permission request that splits results into granted and denied lists, and a location lookup that
 * stores a fix and announces it. The test instance registers itself on EventBus before each test
 * and unregisters after it. Its two MAIN-mode subscribers collect events in one list, so delivery
 * happens only when the main looper runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lorleza.base.BaseApplication;
import com.lorleza.base.eventbus.GetLatLntEvent;
import com.lorleza.base.eventbus.HomeCountDownEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    /**
     * Holds both event types in arrival order; tests cast or type-check the element they expect.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDown(HomeCountDownEvent event) {
        events.add(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(GetLatLntEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBusUtils.register(this);
    }

    @After
    public void unregister() {
        EventBusUtils.unregister(this);
    }

    @Test
    public void aFinishedCountDownAnnouncesItsId() {
        // Id 11 must come back as countDownFrom. With 3000 passed in, nothing has arrived after 2
        // seconds of looper time, and the event is there after 4.
        BaseApplication.getInstance().startCountDown(new CountDownTask(11, 3000, 1000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(events.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(11, ((HomeCountDownEvent) events.get(0)).countDownFrom);
    }

    @Test
    public void permissionRequestSplitsGrantedFromDenied() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        // Only the phone-state permission is granted beforehand, so the request has one permission
        // of each kind.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();

        PermissionRequest request = PermissionManager.with(activity).build()
                .permissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_CALENDAR);
        request.onGranted(granted::addAll);
        request.onDenied(denied::addAll);
        request.start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Both permissions go into one system request, the already granted one included.
        assertEquals(2, asked.requestedPermissions.length);
        // The result is fed by hand to the fragment added under the tag "permission_request". 0
        // and −1 are Android's PERMISSION_GRANTED and PERMISSION_DENIED, matched to the
        // permissions by position.
        activity.getSupportFragmentManager().findFragmentByTag("permission_request")
                .onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, -1});

        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE), granted);
        assertEquals(List.of(Manifest.permission.WRITE_CALENDAR), denied);
        assertTrue(PermissionManager.hasPermissions(app, Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void aLocationFixIsStoredAndAnnounced() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager system = (android.location.LocationManager)
                app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        // The fix is placed on the system LocationManager, fully qualified here; the unqualified
        // LocationManager below is the app's own class.
        shadowOf(system).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);

        LocationManager.getInstance().getBaiduMapLocation(new LocationCallback(app));
        // The stored values and the event are checked only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        // The latitude is kept on the application as the string "39.9", and the longitude is kept
        // in PreferenceStore under "longitude".
        assertEquals("39.9", BaseApplication.getInstance().latitude);
        assertEquals("116.4", PreferenceStore.getString("longitude", null));
        assertTrue(events.get(0) instanceof GetLatLntEvent);
    }
}
