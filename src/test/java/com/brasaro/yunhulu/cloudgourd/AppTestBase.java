/*
 * Shared harness for the app tests. It runs a stub server per test class and drives Robolectric's
 * main looper, while OkHttp threads bring back replies. Tests start screens with start() and
 * next(), act on them with type() and tap(), and wait with waitFor() or settle(). They read
 * results through texts(), lastToast() and lastPopup(). post() and signIn() talk to the server
 * directly to set up accounts without going through the UI.
 */
package com.brasaro.yunhulu.cloudgourd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, started on a free port for each test
 * class with api.base pointing at it; the main looper runs until the server's replies arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The seed account on the server. PASSWORD is sent and stored only as its MD5 hex, as the app
     * does.
     */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    /**
     * Shared by every test in the class. It starts before the first test and stops after the last.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // The port it actually got is read back to build api.base, which both the app's requests
        // and post() use.
        server = StubServer.start(0);
        System.setProperty("api.base", "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearToasts() {
        // Clears toasts left by earlier tests, so lastToast() and expectToast() only see this
        // test's toasts.
        ShadowToast.reset();
    }

    /** Lets ButterKnife's click debounce, re-armed by a posted task, reset before the next test. */
    @After
    public void idleMainLooper() {
        ShadowLooper.idleMainLooper();
    }

    /** Posts a form to the stand-in server, as the app would, and returns the reply's envelope. */
    public static JsonObject post(String path, String... keyValues) {
        // keyValues alternate name and value. For example, ("a", "1", "b", "2") sends a=1 and b=2.
        // An odd count throws on the missing value.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        // Runs synchronously on a new OkHttpClient, apart from OkGo's client. So it needs no
        // looper, and settle() does not count it. Try-with-resources closes the reply.
        try (Response reply = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("api.base") + "/" + path).post(form.build()).build()).execute()) {
            // The body must be a JSON object, or getAsJsonObject throws.
            return JsonParser.parseString(reply.body().string()).getAsJsonObject();
        } catch (IOException e) {
            // Turns a network failure into a test failure without a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Logs the seed account in through the server's login endpoint and stores what the app stores. */
    public static String signIn() {
        // The server gets the MD5 of the password, and the token is read from the reply's
        // data.token.
        String token = post("consumer/login", "consumername", PHONE, "password", MD5Utils.getMd5Value(PASSWORD))
                .getAsJsonObject("data").get("token").getAsString();
        // Stores the hashed password and the login time, so the app treats the account as logged
        // in and its token as fresh.
        LoginHelper.saveLoginData(token, PHONE, MD5Utils.getMd5Value(PASSWORD));
        LoginHelper.saveLoginTime();
        return token;
    }

    /** Runs the main looper, 50 ms of its clock a step, until the condition holds or 10 s pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        // The deadline runs on wall time, while the looper's clock moves 50 ms each pass. So a
        // wait ends after 10 real seconds, however much looper time has passed.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // First runs whatever is already due, such as replies posted since the last pass, and
            // only then checks.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Moves the looper's clock forward so that delayed posts fall due.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                // Gives the network threads real time to deliver replies.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        // One last check after the deadline, so a condition met on the final pass still counts.
        return condition.getAsBoolean();
    }

    /** Lets delayed work of about a second run, and every request in flight bring its reply. */
    public static void settle() {
        // OkGo's dispatcher counts the app's own calls in flight. Calls made by post() are not in
        // it.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long start = System.currentTimeMillis();
        // `&&` binds before `||`. The loop always runs 700 ms of wall time, then goes on while
        // calls are running, up to 10 s. Each pass sleeps 10 ms, so 700 ms allows at most 70
        // passes, or 3.5 s of looper time.
        while (System.currentTimeMillis() < start + 700
                || calls.runningCallsCount() > 0 && System.currentTimeMillis() < start + 10000) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        // Runs tasks that the last replies posted after the final pass.
        ShadowLooper.idleMainLooper();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible. settle() then lets
        // requests started on the way finish.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** The activity that the given one started last, created and resumed; fails if it started none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second call sees only later
        // starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compares the target class by name. A null intent, meaning nothing was started, fails
        // with "got null".
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        // Builds the new activity from the captured intent, so its extras reach it. The activity
        // it came from is left as it is.
        return start(type, intent);
    }

    /** The address the image view's Glide request loads. */
    public static Object model(View image) {
        try {
            // getDeclaredField looks only at the tag's own class. A tag class without a "model"
            // field gives null.
            java.lang.reflect.Field f = image.getTag().getClass().getDeclaredField("model");
            f.setAccessible(true);
            return f.get(image.getTag());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The popup window shown last, or null. */
    public static PopupWindow lastPopup() {
        // The latest popup shown anywhere in the application, whichever activity showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // Null when no toast has been shown since the last reset.
        return text == null ? null : text.toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        // The view must be a TextView or a subclass such as EditText or Button, or the cast
        // throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, so text watchers run at once, with no looper pass.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run, so the next bound click is not swallowed as a double tap. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps a list row, or the row's child view with the given id. */
    public static void tap(View list, int position, int childId) {
        // Runs settle() after the click, since row clicks may start requests or delayed work.
        View row = row(list, position);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        settle();
    }

    /** A list row, laying the list out if needed. */
    public static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Lays the list out only when the row has no holder yet. The size is 1080 wide and at most
        // 5000 tall, so rows inside that height get holders.
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts that the view tree shows, in order, for assertions and the start command's print. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        // Each text ends with " | ", and trim only removes the last space. TextViews reading "A"
        // and "B" give "A | B |".
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their texts are included. Empty texts add
        // nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            // Depth first, with a parent's own text before its children's, in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
