/*
 * Builds and starts an Intent for another activity from a short set of overloads that all end in
 * one private launcher. Every overload fills in its missing arguments and passes them down. A
 * single extra gets wrapped in a Bundle. A boolean anim becomes the in_from_right/out_to_left pair
 * or 0/0, and a missing flags value becomes -1. The private launcher and launchActivityForResult
 * share buildIntent. Both return without doing anything when the activity is null.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brasaro.yunhulu.cloudgourd.R;

import java.io.Serializable;

/**
 * Starts activities: optional extras, intent flags (-1 means none) and enter/exit animations
 * (anim true plays the default slide-in from the right).
 */
public class ActivityUtils {

    public static void launchActivity(Activity activity, Class<?> cls) {
        launchActivity(activity, cls, true);
    }

    public static void launchActivity(Activity activity, Class<?> cls, boolean anim) {
        launchActivity(activity, cls, anim, null);
    }

    public static void launchActivity(Activity activity, Class<?> cls, boolean anim, Bundle extras) {
        // The -1 flags value tells buildIntent to add no flags. With anim false both animation ids
        // are 0, so the launcher skips the transition override.
        launchActivity(activity, cls, -1, extras, anim ? R.anim.in_from_right : 0, anim ? R.anim.out_to_left : 0);
    }

    public static void launchActivity(Activity activity, Class<?> cls, boolean anim, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        launchActivity(activity, cls, anim, extras);
    }

    public static void launchActivity(Activity activity, Class<?> cls, boolean anim, String key, int value) {
        Bundle extras = new Bundle();
        extras.putInt(key, value);
        launchActivity(activity, cls, anim, extras);
    }

    public static void launchActivity(Activity activity, Class<?> cls, boolean anim, String key, Serializable value) {
        Bundle extras = new Bundle();
        extras.putSerializable(key, value);
        launchActivity(activity, cls, anim, extras);
    }

    /**
     * This overload takes flags but no extras. With anim false, the flags are added and the
     * transition is left alone.
     */
    public static void launchActivity(Activity activity, Class<?> cls, int flags, boolean anim) {
        launchActivity(activity, cls, flags, null, anim ? R.anim.in_from_right : 0, anim ? R.anim.out_to_left : 0);
    }

    public static void launchActivity(Activity activity, Class<?> cls, int flags, int enterAnim, int exitAnim) {
        launchActivity(activity, cls, flags, null, enterAnim, exitAnim);
    }

    public static void launchActivity(Activity activity, Class<?> cls, int flags, String key, String value,
                                      int enterAnim, int exitAnim) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        launchActivity(activity, cls, flags, extras, enterAnim, exitAnim);
    }

    /**
     * This is the launcher every public overload ends in. Any other launcher must keep the same
     * null check and call order.
     */
    private static void launchActivity(Activity activity, Class<?> cls, int flags, Bundle extras,
                                       int enterAnim, int exitAnim) {
        if (activity == null) return;
        activity.startActivity(buildIntent(activity, cls, flags, extras));
        // overridePendingTransition only takes effect when it is called right after startActivity,
        // so it must stay after that call. When both ids are 0 it is skipped entirely, so the
        // system transition is used.
        if (enterAnim != 0 || exitAnim != 0) activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void launchActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        if (activity == null) return;
        // Unlike the other overloads, this one never takes flags and always plays the slide
        // animation.
        activity.startActivityForResult(buildIntent(activity, cls, -1, extras), requestCode);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private static Intent buildIntent(Activity activity, Class<?> cls, int flags, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        // The -1 sentinel means no flags are added. Any other value, including 0, goes to
        // addFlags.
        if (flags != -1) intent.addFlags(flags);
        if (extras != null) intent.putExtras(extras);
        return intent;
    }
}
