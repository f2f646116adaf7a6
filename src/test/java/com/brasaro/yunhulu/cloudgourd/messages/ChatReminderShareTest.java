/*
 * Drives the main screen's customer-service button, the notification reminder popup and the
 * screenshot share dialog under Robolectric, with AppTestBase's start, next and settle helpers and
 * its test server. page() reaches a main-screen fragment's view through MessagesTest.mainRoot, so
 * lookups hit the fragment's own ids and not the activity's. The reminder test writes the stored
 * reminder time before each new MainActivity, so every case starts from a known value. The
 * screenshot test sets ShotActivity.file and registers Media as the media-store provider before
 * ShotActivity starts. The media change it then fires reads the stubbed row, and the share can
 * report a real path.
 */
package com.brasaro.yunhulu.cloudgourd.messages;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brasaro.yunhulu.business.model.LongScreen;
import com.brasaro.yunhulu.cloudgourd.AppTestBase;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service chat, the notification reminder and the screenshot share. */
public class ChatReminderShareTest extends AppTestBase {

    /** The main screen's page at the position. */
    static View page(MainActivity main, int position) {
        // Child 0 of the main root is the pager; child 1 is the tab strip.
        ViewPager pager = (ViewPager) MessagesTest.mainRoot(main).getChildAt(0);
        // The adapter's getItem must hand back the fragment already shown, since its view is what
        // callers search; the activity has to be started first.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void serviceButtonOpensLoginOrTheChatWithTheServersCredentials() {
        // Logged out first, so the service button must divert to LoginActivity rather than open
        // the chat.
        KFHelper.logout();
        MainActivity out = start(MainActivity.class, null);
        page(out, 0).findViewById(R.id.aib_kf).performClick();
        next(out, LoginActivity.class);

        // signIn returns the session token; the asserts below post the same chat-account request
        // with it and compare the answer with the account name and password MainActivity stored.
        String token = signIn();
        MainActivity main = start(MainActivity.class, null);
        JsonObject chat = post("consumer/getEasemobConsumer", "token", token).getAsJsonObject("data");
        assertEquals(chat.get("easemobConsumername").getAsString(), PreferencesUtils.get("pref_ease_mob_name", ""));
        assertEquals(chat.get("easemobPassword").getAsString(), PreferencesUtils.get("pref_ease_mob_pwd", ""));
        // The chat SDK client must also report the login.
        assertTrue(ChatClient.getInstance().isLoggedInBefore());

        page(main, 0).findViewById(R.id.aib_kf).performClick();
        // Lets the work started by the tap finish before the chat activity is looked up.
        settle();
        ChatIntentActivity kf = next(main, ChatIntentActivity.class);
        assertEquals("在线客服", MessagesTest.text(kf.getWindow().getDecorView(), R.id.tv_title));
        ((EditText) kf.findViewById(R.id.et_message)).setText("请问商标注册要多久？");
        kf.findViewById(R.id.tv_send).performClick();
        // Sending clears the input box.
        assertEquals("", ((EditText) kf.findViewById(R.id.et_message)).getText().toString());
        String shown = texts(MessagesTest.row(kf, R.id.rv_messages, 0));
        // The shown message carries a suffix naming where the chat was entered from, the home page
        // here, so equality with the typed text would fail.
        assertTrue(shown, shown.contains("请问商标注册要多久？_来自首页"));
    }

    /**
     * Stores the reminder time as a string of epoch milliseconds, then starts the main screen and
     * settles so any popup it decides on is up.
     */
    private static MainActivity mainWithReminderAt(long time) {
        PreferencesUtils.put("pref_notification_time", String.valueOf(time));
        MainActivity main = start(MainActivity.class, null);
        settle();
        return main;
    }

    private static PopupWindow reminder() {
        PopupWindow pop = lastPopup();
        // Only a showing popup with the enable-notifications text counts; any other popup, or a
        // dismissed one, reads as no reminder.
        return pop != null && pop.isShowing() && texts(pop.getContentView()).contains("开启消息通知") ? pop : null;
    }

    @Test
    public void reminderShowsWhenNotificationsOffAndIntervalPassed() {
        signIn();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications turned off is the precondition for any reminder.
        shadowOf(nm).setNotificationsEnabled(false);
        // A stored time of 0 lies far in the past, so the interval has passed.
        MainActivity first = mainWithReminderAt(0);
        assertNotNull(reminder());
        reminder().getContentView().findViewById(R.id.tv_confirm).performClick();
        // Confirming opens the system's notification settings page for the app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(first).getNextStartedActivity().getAction());

        // One day ago is still within the interval, so nothing shows.
        mainWithReminderAt(System.currentTimeMillis() - 86400000L);
        assertNull(reminder());

        long before = System.currentTimeMillis();
        // Eight days ago is past it; together with the one-day case this pins the interval between
        // one and eight days.
        mainWithReminderAt(before - 8 * 86400000L);
        reminder().getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(lastPopup().isShowing());
        // Cancelling rewrites the stored time with the moment of the tap, so it can't be earlier
        // than before.
        assertTrue(Long.parseLong((String) PreferencesUtils.get("pref_notification_time", "0")) >= before);

        // With notifications on, even a stored 0 shows no reminder.
        shadowOf(nm).setNotificationsEnabled(true);
        mainWithReminderAt(0);
        assertNull(reminder());
    }

    /** A screen that allows the long screenshot, as GourdBaseActivity's subclasses may. */
    public static class ShotActivity extends GourdBaseActivity {
        /**
         * Path that takeLongScreen reports; the test sets it before the activity starts.
         */
        static String file;

        @Override
        public boolean allowTakeLongScreen() {
            return true;
        }

        @Override
        public LongScreen takeLongScreen() {
            LongScreen shot = new LongScreen();
            // The bitmap is blank: the test only checks that some image is shown and that the
            // share gets this path.
            shot.setBitmap(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
            shot.setFileName("shot.png");
            shot.setFilePath(file);
            return shot;
        }
    }

    /** The media store as the observer reads it: one new screenshot. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // One row whatever the query: a path under a Screenshots folder and the current time
            // in seconds, filling the caller's first two projection columns in that order.
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis() / 1000});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void screenshotShowsTheCaptureAndSharesIt() throws Exception {
        // A real temporary file, so the path handed to the share exists.
        ShotActivity.file = java.io.File.createTempFile("shot", ".png").getPath();
        // Registers Media under the media store's authority before the screen starts.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Activity screen = start(ShotActivity.class, null);
        // Fires the change the screenshot observer listens for; idling the main looper delivers it
        // and brings up the dialog.
        screen.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        ShadowLooper.idleMainLooper();
        View dialog = lastPopup().getContentView();
        // a tap before the capture arrives shares nothing
        dialog.findViewById(R.id.atv_share_qq).performClick();
        assertTrue(lastPopup().isShowing());
        // Once settled, the dialog is still up, the progress bar is gone and the capture is in the
        // image view.
        settle();
        assertTrue(lastPopup().isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.pb_progress).getVisibility());
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_img)).getDrawable());

        // With the capture present, a share tap closes the dialog.
        dialog.findViewById(R.id.atv_share_wechat).performClick();
        settle();
        assertFalse(lastPopup().isShowing());
        // The share went to Wechat with the capture's file as image path, followed by the success
        // toast.
        assertEquals(Wechat.NAME, Platform.lastName);
        assertEquals(ShotActivity.file, Platform.lastParams.get("imagePath"));
        assertEquals("分享成功", lastToast());
    }
}
