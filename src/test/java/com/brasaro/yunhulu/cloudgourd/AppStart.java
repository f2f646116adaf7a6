/*
 * Walks the first-launch path on the app's screens and prints what each one shows. It goes from
 * the splash screen through the policy popup and the guide to the login screen, using
 * AppTestBase's helpers to start activities, run the looper and collect texts.
 */
package com.brasaro.yunhulu.cloudgourd;

import android.app.Activity;
import android.widget.PopupWindow;

import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SplashActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WelcomeActivity;

import org.junit.Test;

/**
 * The start command (README): launches the LAUNCHER activity as a phone would, against the stand-in
 * server, and prints each screen it reaches with its visible texts; a user's taps move it on.
 */
public class AppStart extends AppTestBase {

    @Test
    public void launch() {
        Activity splash = start(SplashActivity.class, null);
        print(splash);
        // The policy popup is posted after the splash screen starts, so the looper has to run
        // until it appears.
        waitFor(() -> lastPopup() != null);
        PopupWindow policy = lastPopup();
        System.out.println("== popup: " + texts(policy.getContentView()));
        // Confirming the policy makes the splash screen start the guide. next() takes that started
        // intent and fails on any other screen.
        policy.getContentView().findViewById(R.id.tv_confirm).performClick();
        Activity welcome = next(splash, WelcomeActivity.class);
        print(welcome);
        // The jump button leaves the guide for the login screen.
        welcome.findViewById(R.id.atv_jump).performClick();
        print(next(welcome, LoginActivity.class));
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": "
                + texts(activity.getWindow().getDecorView()));
    }
}
