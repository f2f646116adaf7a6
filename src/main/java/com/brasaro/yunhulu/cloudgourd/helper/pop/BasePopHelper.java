/*
 * Template for the popups. A subclass supplies the layout id and initView, and callers then use
 * showPop and dismissPop. initView and initData are called from this constructor, so they run
 * before the subclass's field initialisers and constructor body. They must not rely on anything
 * the subclass assigns there.
 */
package com.brasaro.yunhulu.cloudgourd.helper.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Base of the popups: inflates getLayoutResId() into a PopupWindow, binds it with ButterKnife and
 * calls initView and initData before the constructor returns.
 */
public abstract class BasePopHelper {

    protected Activity activity;
    protected View contentView;
    protected PopupWindow popupWindow;

    public BasePopHelper(Activity activity) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here fully transparent, lets outside touches and the back key
        // dismiss the window on older Android releases.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // Binding happens before initView, so a subclass's bound view fields are ready there.
        ButterKnife.bind(this, contentView);
        initView(contentView);
        initData();
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(View contentView);

    protected void initData() {
    }

    /** Shows the popup at the bottom of the activity's window. */
    public void showPop() {
        // The guards make repeated calls harmless and skip a finishing activity, whose window may
        // no longer accept a popup.
        if (popupWindow != null && !popupWindow.isShowing() && !activity.isFinishing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }
}
