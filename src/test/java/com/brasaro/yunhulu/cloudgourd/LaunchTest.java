/*
 * Checks the launch flows from the splash screen. A first launch shows the policy popup, then the
 * four-page guide, then login. Refusing the policy closes the app without remembering the choice.
 * A returning launch goes straight to login, or to the main screen once an account is signed in.
 * Preferences set before start() pick the flow.
 */
package com.brasaro.yunhulu.cloudgourd;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SplashActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WelcomeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.MainFragment;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch jobs: first launch with the policy popup and the guide, and the returning launch. */
public class LaunchTest extends AppTestBase {

    /**
     * Waits until a popup is actually showing, checks that it is the policy popup by its greeting,
     * and returns it.
     */
    private static PopupWindow policyOf(Activity splash) {
        waitFor(() -> lastPopup() != null && lastPopup().isShowing());
        assertTrue(texts(lastPopup().getContentView()).contains("欢迎使用"));
        return lastPopup();
    }

    @Test
    public void firstLaunchShowsPolicyThenGuideThenLogin() {
        Activity splash = start(SplashActivity.class, null);
        policyOf(splash).getContentView().findViewById(R.id.tv_confirm).performClick();
        Activity welcome = next(splash, WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.vp_welcome);
        // Four guide pages, each with its own dot.
        assertEquals(4, pager.getAdapter().getCount());
        ViewGroup dots = welcome.findViewById(R.id.ll_indi);
        assertEquals(4, dots.getChildCount());
        // The selected page's dot widens to 16dp and the others stay 6dp. Selecting page 2 makes
        // dot 2 wide and leaves dot 0 narrow.
        pager.setCurrentItem(2);
        assertEquals(ViewUtils.dp2px(welcome, 6), dots.getChildAt(0).getLayoutParams().width);
        assertEquals(ViewUtils.dp2px(welcome, 16), dots.getChildAt(2).getLayoutParams().width);
        welcome.findViewById(R.id.atv_jump).performClick();
        next(welcome, LoginActivity.class);
        // Leaving the guide finishes both the splash screen and the guide, so Back does not return
        // to them.
        assertTrue(splash.isFinishing() && welcome.isFinishing());
    }

    @Test
    public void refusingClosesTheAppAndThePopupComesBack() {
        Activity splash = start(SplashActivity.class, null);
        // Cancelling finishes the splash screen without opening anything.
        policyOf(splash).getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A fresh splash screen shows the popup again, so the refusal is not stored.
        Activity again = start(SplashActivity.class, null);
        policyOf(again);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void returningLaunchOpensLoginOrMain() {
        // With these flags set to false, the splash screen skips the guide and moves on by itself.
        PreferencesUtils.put("isFirstStart", false);
        PreferencesUtils.put("pref_policy", false);
        Activity splash = start(SplashActivity.class, null);
        // The splash screen leaves only after a delay, so the looper runs until it finishes.
        waitFor(splash::isFinishing);
        next(splash, LoginActivity.class);

        // With a login stored, the next launch goes to the main screen instead of login.
        signIn();
        Activity again = start(SplashActivity.class, null);
        waitFor(again::isFinishing);
        MainActivity main = next(again, MainActivity.class);
        String tabs = texts(main.getWindow().getDecorView());
        // All five bottom tab labels must be on screen.
        for (String tab : new String[]{"知学", "服务", "视频", "消息", "我的"}) {
            assertTrue(tabs, tabs.contains(tab));
        }
        // The first tab's fragment is the one shown first.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof MainFragment);
    }
}
