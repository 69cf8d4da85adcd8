package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.common.primitives.Primitives;
import com.lorleza.jibubao.wxapi.WeChatTest;
import com.lorleza.server.AppServer;
import com.lorleza.server.ServerSettings;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The start command's host (left out of the test run): the app's own server stand-in on a free
 * port, the app started from its launcher entry as a user starts it, then the user's steps from a
 * plain text file, one a line ('#' starts a comment):
 *   tap ID [N]      tap the Nth view (from 1) with that id name, e.g. tap tv_blindbox, tap button1
 *   type ID TEXT    put TEXT into that field
 *   back            the back key
 *   wait MS         let the app run MS milliseconds of its time
 *   sensor STEPS    the step sensor reports STEPS since boot
 *   allow / deny    answer the permission request on screen; allow in the settings page turns
 *                   on the permissions the app last asked for, on WeChat's page it answers the
 *                   app's auth request. A request left unanswered when the next step comes is
 *                   allowed, as a user taps "allow".
 *   page NAME.METHOD ARG...  the web page's script calls that method of the JavaScript object
 *                   the page registered under NAME, e.g. page android.turnTime 12 6
 * The device has WeChat installed and a launcher that pins widgets and sends a new one its update.
 * After the start and each step it prints the screen in front (activity, open dialogs, toast) with
 * the visible texts of its views by id name, then each pinned widget's, and writes a PNG of the
 * screen under target/screens/.
 *   mvn -B -q test -Dtest=StartApp -Dsteps=FILE [-Djbb.newUserType=2 ...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    /** The screens in front, last on top: an ActivityController or the Intent of another app's page. */
    private final Deque<Object> screens = new ArrayDeque<>();
    private ShadowActivity.PermissionsRequest answered;
    private String[] asked = new String[0];
    private int shot;
    private final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    private final Set<Integer> updated = new HashSet<>();
    private final List<ComponentName> widgetProviders = new ArrayList<>();

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer(ServerSettings.from(new Properties()));
        server.start(0);
        app.getSharedPreferences("jibubao", Context.MODE_PRIVATE).edit()
                .putString("api_base_url", server.baseUrl()).commit();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0)) {
            widgetProviders.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        WeChatTest.installWeChat();
        List<String> steps = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                steps.add(line.trim());
            }
        }
        System.out.println("server: " + server.baseUrl());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<?> first = open(launch);
        if (steps.isEmpty() || !steps.get(0).matches("(allow|deny)\\b.*")) {
            answerPermissions(true);
        }
        first.start().postCreate(null).resume().visible();
        run(3500);
        show("start");
        for (int i = 0; i < steps.size() && !screens.isEmpty(); i++) {
            String step = steps.get(i);
            if (!step.matches("(allow|deny)\\b.*")) {
                answerPermissions(true);
            }
            play(step.split("\\s+", 3), sensors);
            run(0);
            show(step);
        }
        server.stop();
    }

    private ActivityController<?> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<?> controller = Robolectric.buildActivity(type, intent).create();
        screens.addLast(controller);
        return controller;
    }

    private void play(String[] step, SensorManager sensors) throws Exception {
        switch (step[0]) {
            case "tap": {
                View view = find(step[1], step.length > 2 ? Integer.parseInt(step[2]) : 1);
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view != null) {
                    view.performClick();
                }
                break;
            }
            case "type": {
                View view = find(step[1], 1);
                if (view instanceof TextView) {
                    ((TextView) view).setText(step.length > 2 ? step[2] : "");
                }
                break;
            }
            case "back":
                back();
                break;
            case "wait":
                run(Long.parseLong(step[1]));
                break;
            case "sensor":
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER))
                        .setValues(new float[]{Float.parseFloat(step[1])})
                        .setTimestamp(System.nanoTime()).build());
                break;
            case "allow":
            case "deny":
                if (answerPermissions(step[0].equals("allow")) || step[0].equals("deny")) {
                    break;
                }
                if (screens.peekLast() instanceof Intent && ((Intent) screens.peekLast()).getComponent() != null
                        && "com.tencent.mm".equals(((Intent) screens.peekLast()).getComponent().getPackageName())) {
                    answerWeChat();
                } else {
                    shadowOf(app).grantPermissions(asked);
                }
                break;
            case "page":
                callPage(step[1].split("\\.", 2), step.length > 2 ? step[2].split("\\s+") : new String[0]);
                break;
            default:
                System.out.println("unknown step: " + String.join(" ", step));
        }
    }

    /** WeChat answers the auth request on its page as WeChat does: it starts the app's WXEntryActivity with a code. */
    private void answerWeChat() {
        Bundle request = ((Intent) screens.peekLast()).getExtras();
        back();
        if (request.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        WeChatTest.sendAnswer("code" + System.nanoTime(), new SendAuth.Req(request).state);
    }

    /** The page's script calls a method of a JavaScript object, on its own thread, the arguments as the method's types. */
    private void callPage(String[] name, String[] args) throws Exception {
        WebView web = webView(topActivity().getWindow().getDecorView());
        Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface(name[0]);
        for (Method method : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
            if (method.getName().equals(name[1]) && method.getParameterCount() == args.length
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = Primitives.wrap(method.getParameterTypes()[i]);
                    values[i] = type == String.class ? args[i] : type.getMethod("valueOf", String.class).invoke(null, args[i]);
                }
                Thread script = new Thread(() -> {
                    try {
                        Object result = method.invoke(bridge, values);
                        if (method.getReturnType() != void.class) {
                            System.out.println("page " + name[0] + "." + name[1] + ": " + result);
                        }
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                });
                script.start();
                script.join();
                return;
            }
        }
        System.out.println("no page method " + String.join(".", name) + " with " + args.length + " arguments");
    }

    private WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers the permission request on screen, if one is waiting; false when none is. */
    private boolean answerPermissions(boolean allow) {
        Activity activity = topActivity();
        ShadowActivity.PermissionsRequest request = activity == null ? null
                : shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        asked = request.requestedPermissions;
        int[] results = new int[asked.length];
        if (allow) {
            shadowOf(app).grantPermissions(asked);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, asked, results);
        System.out.println((allow ? "allowed: " : "denied: ") + String.join(", ", asked));
        return true;
    }

    private void back() {
        Dialog dialog = topDialog();
        Object top = screens.peekLast();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top instanceof Intent) {
            screens.removeLast();
            ShadowActivity.IntentForResult forResult;
            do {
                forResult = shadowOf(topActivity()).getNextStartedActivityForResult();
            } while (forResult != null && !forResult.intent.filterEquals((Intent) top));
            ((ActivityController<?>) screens.peekLast()).restart().resume();
            if (forResult != null) {
                shadowOf(topActivity()).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
            }
        } else if (top != null) {
            topActivity().onBackPressed();
        }
    }

    /** Lets the app run: its main looper, the answers of its server calls, and ms of its time. */
    private void run(long ms) throws Exception {
        long quiet = 0;
        for (long passed = 0; passed < ms || quiet < 400; passed += 20) {
            boolean busy = !main.isIdle();
            main.idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            quiet = busy ? 0 : quiet + 10;
            follow();
            if (passed > ms + 20000) {
                break;
            }
        }
    }

    /** Brings started activities to the front and takes finished ones away; the launcher updates newly pinned widgets. */
    private void follow() throws Exception {
        for (ComponentName provider : widgetProviders) {
            int[] ids = widgets.getAppWidgetIds(provider);
            if (Arrays.stream(ids).anyMatch(id -> !updated.contains(id))) {
                Arrays.stream(ids).forEach(updated::add);
                app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                continue; // the system's permission prompt, answered by allow / deny
            }
            Object below = screens.peekLast();
            boolean own = next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName());
            if (below instanceof ActivityController) {
                ((ActivityController<?>) below).pause();
            }
            if (own) {
                open(next).start().postCreate(null).resume().visible();
            } else {
                screens.addLast(next);
            }
            if (below instanceof ActivityController && !((ActivityController<?>) below).get().isFinishing()) {
                ((ActivityController<?>) below).stop();
            }
        }
        for (Object screen : new ArrayList<>(screens)) {
            if (screen instanceof ActivityController && ((ActivityController<?>) screen).get().isFinishing()) {
                boolean wasTop = screen == screens.peekLast();
                ActivityController<?> finished = (ActivityController<?>) screen;
                screens.remove(screen);
                if (wasTop && screens.peekLast() instanceof ActivityController) {
                    ((ActivityController<?>) screens.peekLast()).restart().resume();
                }
                finished.pause().stop().destroy();
            }
        }
    }

    private Activity topActivity() {
        Object top = screens.peekLast();
        return top instanceof ActivityController ? (Activity) ((ActivityController<?>) top).get() : null;
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && topActivity() != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private View find(String id, int n) {
        Dialog dialog = topDialog();
        List<View> found = new ArrayList<>();
        collect(dialog != null ? dialog.getWindow().getDecorView() : topActivity().getWindow().getDecorView(), id, found);
        if (found.size() < n) {
            System.out.println("no view " + id + (n > 1 ? " #" + n : ""));
            return null;
        }
        return found.get(n - 1);
    }

    private void collect(View view, String id, List<View> found) {
        if (view.isShown() && id.equals(idName(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) {
            return null;
        }
        try {
            String name = view.getResources().getResourceEntryName(view.getId());
            return view.getResources().getResourcePackageName(view.getId()).equals("android") ? "android:" + name : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Prints the screen in front with its texts by view id name and writes its PNG. */
    private void show(String step) throws Exception {
        System.out.println("== " + step);
        Object top = screens.peekLast();
        if (top == null) {
            System.out.println("(the app is closed)");
            return;
        }
        if (top instanceof Intent) {
            Intent page = (Intent) top;
            System.out.println("another app's page: " + (page.getComponent() != null ? page.getComponent().flattenToShortString()
                    : page.getAction() + " " + page.getDataString()));
            showWidgets();
            return;
        }
        Activity activity = topActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            System.out.println("permission request " + String.join(", ", request.requestedPermissions));
        }
        System.out.println("activity " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        texts(decor, new HashMap<>());
        Bitmap screen = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog " + dialog.getClass().getName());
                View view = dialog.getWindow().getDecorView();
                texts(view, new HashMap<>());
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((screen.getWidth() - view.getWidth()) / 2f, (screen.getHeight() - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
        }
        showWidgets();
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && ShadowToast.shownToastCount() > 0) {
            System.out.println("toast " + toast);
            ShadowToast.reset();
        }
        File file = new File("target/screens", String.format("%02d.png", shot++));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + file);
    }

    /** Each pinned widget's texts, as the launcher shows them. */
    private void showWidgets() {
        for (ComponentName provider : widgetProviders) {
            for (int id : widgets.getAppWidgetIds(provider)) {
                View view = shadowOf(widgets).getViewFor(id);
                if (view != null) {
                    System.out.println("widget");
                    texts(view, new HashMap<>());
                }
            }
        }
    }

    /** Texts of the views shown (a scrolled list's too) and clickable views, by id name; the Nth view of a repeated id is printed as ID N. */
    private void texts(View view, Map<String, Integer> seen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        int n = id == null ? 0 : seen.merge(id, 1, Integer::sum);
        String name = id == null ? "-" : n > 1 ? id + " " + n : id;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + name + ": " + ((TextView) view).getText().toString().replace("\n", " / "));
        } else if (id != null && view.isClickable()) {
            System.out.println("  " + name + " (no text, clickable)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), seen);
            }
        }
    }
}
