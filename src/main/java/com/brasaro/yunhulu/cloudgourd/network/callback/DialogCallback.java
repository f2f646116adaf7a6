/*
 * Creates the spinner up front and ties it to the request's start and finish hooks. The activity
 * is checked each time so that a closing screen is not touched.
 */
package com.brasaro.yunhulu.cloudgourd.network.callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.request.base.Request;

/**
 * JsonCallback that shows a loading dialog while the request runs and dismisses it on finish.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {

    private Activity mActivity;
    private ProgressDialog mDialog;

    public DialogCallback(Activity activity) {
        this(activity, true);
    }

    public DialogCallback(Activity activity, boolean showDialog) {
        mActivity = activity;
        // With showDialog false or a null activity, mDialog stays null, and the null checks below
        // then keep mActivity from being used.
        if (showDialog && activity != null) {
            mDialog = new ProgressDialog(activity);
            // It cannot be cancelled by touching outside, so the spinner stays up until onFinish.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setMessage("加载中...");
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (mDialog != null && !mDialog.isShowing() && !mActivity.isFinishing()) {
            mDialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mDialog != null && mDialog.isShowing() && !mActivity.isDestroyed()) {
            mDialog.dismiss();
        }
    }
}
