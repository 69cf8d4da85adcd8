/*
 * Exercises application start-up under Robolectric, which has already run onCreate once before
 * each test. It checks that start-up stores a 16-hex-character device id in the "jibubao"
 * preferences and logs a statistics line for the application page, and that a second onCreate
 * stores a different id. It checks that the push registration id reaches
 * BaseApplication.registrationId and that exactly one GetJPushIdEvent is announced. It also checks
 * that an event posted from another thread reaches a MAIN-mode subscriber on the main looper's
 * thread. The subscribers collect what they receive in received and threads, and each test
 * unregisters after it runs so the shared default bus keeps no reference to the instance.
 */
package com.lorleza.jibubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import com.lorleza.base.BaseApplication;
import com.lorleza.base.eventbus.GetJPushIdEvent;
import com.lorleza.base.eventbus.JumpFragmentEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import unnamed.EventBusUtils;

@RunWith(RobolectricTestRunner.class)
public class JiBuBaoApplicationTest {
    private final List<Object> received = new ArrayList<>();
    /**
     * Records the thread each jump event arrives on, so delivery on the main thread can be
     * checked.
     */
    private final List<Thread> threads = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJPushId(GetJPushIdEvent event) {
        received.add(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJump(JumpFragmentEvent event) {
        received.add(event);
        threads.add(Thread.currentThread());
    }

    @After
    public void unregister() {
        EventBusUtils.unregister(this);
    }

    private String deviceId(Context app) {
        // Reads the stored id directly from the preferences file, returning null when none has
        // been written.
        return app.getSharedPreferences("jibubao", Context.MODE_PRIVATE).getString("jibubao.device.id", null);
    }

    @Test
    public void startStoresANewDeviceIdAndReportsTheApplicationPage() {
        // Robolectric has already created and started the application, so the first id is already
        // stored before the test calls anything.
        JiBuBaoApplication app = (JiBuBaoApplication) RuntimeEnvironment.getApplication();
        String first = deviceId(app);
        // The id must be exactly 16 lowercase hex characters; the id itself is the failure
        // message.
        assertTrue(first, first.matches("[0-9a-f]{16}"));
        // Start-up must have logged a line under the "statistics" tag that contains
        // page=application.
        assertTrue(ShadowLog.getLogsForTag("statistics").stream().anyMatch(l -> l.msg.contains("page=application")));

        // Calling onCreate again stores a fresh id rather than keeping the earlier one.
        app.onCreate();
        String second = deviceId(app);
        assertTrue(second.matches("[0-9a-f]{16}"));
        assertNotEquals(first, second);
    }

    @Test
    public void pushRegistrationStoresTheIdAndAnnouncesIt() {
        EventBus.getDefault().register(this);
        Context app = (JiBuBaoApplication) RuntimeEnvironment.getApplication();
        // The event is delivered to a MAIN-mode subscriber, so the looper must run before received
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The stored id must equal the one the push library reports for this context.
        assertEquals(JPushInterface.getRegistrationID(app), BaseApplication.registrationId);
        assertEquals(1, received.size());
        assertTrue(received.get(0) instanceof GetJPushIdEvent);
    }

    @Test
    public void busDeliversEventsFromAnyThreadOnTheMainThread() throws Exception {
        EventBusUtils.register(this);
        // Posting from another thread makes the bus queue delivery for the main thread instead of
        // calling the subscriber on the poster thread.
        Thread poster = new Thread(() -> EventBus.getDefault().post(new JumpFragmentEvent(2)));
        poster.start();
        // join ensures the post has happened before the main looper is run.
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();

        // Reads the last event rather than the first, since other events may also have reached
        // onJump.
        assertEquals(2, ((JumpFragmentEvent) received.get(received.size() - 1)).type);
        // The first recorded delivery thread must be the main looper's thread.
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
