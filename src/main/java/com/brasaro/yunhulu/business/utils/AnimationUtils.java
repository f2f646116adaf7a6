/*
 * Fades a view in from fully transparent to opaque over a fixed duration.
 */
package com.brasaro.yunhulu.business.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Function: 常用动画
 */
public class AnimationUtils {

    /**
     * Animation length in milliseconds.
     */
    private static final long DURATION = 300;

    /** 渐显 */
    public static void alphaAppear(View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
