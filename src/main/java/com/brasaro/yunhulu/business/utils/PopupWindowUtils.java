/*
 * Shows a PopupWindow in one of several placements. Centered, bottom and full-width placements go
 * through prepare, which sets size, focus, outside touch and a transparent background, dims the
 * activity window to half opacity and installs a dismiss listener that restores it. Anchored
 * dropdowns go through showDown, which sets the same popup flags but leaves the window undimmed.
 * These methods only configure and show the popup, so it must already hold its content view.
 */
package com.brasaro.yunhulu.business.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Function: PopupWindow 显示：居中、底部、通栏、下拉，居中与底部时背景变暗
 */
public class PopupWindowUtils {

    /**
     * Window alpha applied while a centered, bottom or full-width popup is open.
     */
    private static final float DIM_ALPHA = 0.5f;

    /** 居中显示，点外部关闭 */
    public static void showPopupWindowCenter(View contentView, PopupWindow popupWindow, Activity activity) {
        showPopupWindowCenter(contentView, popupWindow, false, activity);
    }

    /**
     * 居中显示
     *
     * @param notCancelOutside true 时点外部不关闭，只能由弹窗内按钮关闭
     */
    public static void showPopupWindowCenter(View contentView, PopupWindow popupWindow, boolean notCancelOutside, Activity activity) {
        prepare(popupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, activity);
        // Must run after prepare, which turns outside touch on unconditionally.
        popupWindow.setOutsideTouchable(!notCancelOutside);
        // With notCancelOutside, the interceptor consumes ACTION_OUTSIDE events so the popup stays
        // open; otherwise null clears any interceptor left by an earlier call on the same popup.
        popupWindow.setTouchInterceptor(notCancelOutside
                ? (v, event) -> event.getAction() == MotionEvent.ACTION_OUTSIDE : null);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** 底部通栏显示 */
    public static void showPopupWindowBottom(View contentView, PopupWindow popupWindow, Activity activity) {
        prepare(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, activity);
        // The animation style is set before showAtLocation so it applies to this showing.
        popupWindow.setAnimationStyle(R.style.anim_popup_bottombar);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** 通栏显示在 gravity 指定的位置 */
    public static void showPopupWindowMatch(View contentView, PopupWindow popupWindow, Activity activity, int gravity) {
        prepare(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, activity);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
    }

    /** 通栏显示在 gravity 指定的位置，并使用动画 animStyle */
    public static void showPopupWindowMatch(View contentView, PopupWindow popupWindow, Activity activity, int gravity, int animStyle) {
        // Set before delegating so the style is in place when the popup appears.
        popupWindow.setAnimationStyle(animStyle);
        showPopupWindowMatch(contentView, popupWindow, activity, gravity);
    }

    /** 显示在 anchor 下方，宽度随内容 */
    public static void showPopupDown(View anchor, PopupWindow popupWindow, Activity activity, View contentView, int xoff, int yoff) {
        showDown(anchor, popupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, xoff, yoff);
    }

    /** 显示在 anchor 下方，宽度占满 */
    public static void showPopupDownMatch(View anchor, PopupWindow popupWindow, Activity activity, View contentView, int xoff, int yoff) {
        showDown(anchor, popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, xoff, yoff);
    }

    /**
     * Anchored placement: same popup flags as prepare but no dimming and no dismiss listener.
     */
    private static void showDown(View anchor, PopupWindow popupWindow, int width, int xoff, int yoff) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Fully transparent background, so the popup's look comes entirely from its content view.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * 设置尺寸、焦点与透明背景，背景变暗并在关闭时恢复
     */
    private static void prepare(PopupWindow popupWindow, int width, int height, Activity activity) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The same attributes object is captured by the dismiss listener and written back when the
        // popup closes.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = DIM_ALPHA;
        activity.getWindow().setAttributes(lp);
        // Each call replaces the popup's dismiss listener with this one, so a listener set before
        // calling is lost.
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        });
    }
}
