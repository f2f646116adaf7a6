/*
 * Base class of the app's activities. It gives them short toasts through ToastUtil, with the
 * activity as the context.
 */
package com.brasaro.yunhulu.framework.view.activity;

import android.support.v7.app.AppCompatActivity;

import com.brasaro.yunhulu.framework.utils.ToastUtil;

/**
 * Function: activity 最底层基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 显示短提示
     */
    public void showToast(CharSequence msg) {
        // A null message stays null, so ToastUtil skips it instead of showing the text "null".
        ToastUtil.shortToast(this, msg == null ? null : msg.toString());
    }

    /**
     * 显示短提示
     */
    public void showToast(int resId) {
        showToast(getString(resId));
    }
}
