/*
 * Asks the config endpoint for the latest Android version code, parses it, and lets AppUpdateUtil
 * decide whether an update is due. If one is due it shows a confirm dialog whose positive button
 * starts AppUpdateUtil.appUpdate. Otherwise, or when the request fails, it shows a toast only if
 * the caller gave a non-empty tip.
 */
package com.brasaro.yunhulu.cloudgourd.mvp.presenter;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.ConfigInfo;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.AppUpdateUtil;
import com.lzy.okgo.OkGo;

/**
 * Update check: compares the server's version code (config key android_version_code) with this
 * app's and offers the update through AppUpdateUtil.
 */
public class AppUpdatePresenter {

    /** noUpdateTip is shown when there is nothing to update or the check fails ("" = silent). */
    public void update(final Activity activity, final String noUpdateTip) {
        OkGo.<DataResult<ConfigInfo>>post(Constant.UpDate)
                .params("key", "android_version_code")
                .execute(new JsonCallback<DataResult<ConfigInfo>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<ConfigInfo> result) {
                        // Stays 0 when the helper rejects the result or the value does not parse.
                        int version = 0;
                        if (DataResultHelper.checkDataResultNotNull(result)) {
                            try {
                                // trim lets a padded value such as " 57 " parse as 57. A
                                // non-number throws NumberFormatException and a null field value
                                // throws NullPointerException; both are caught as
                                // RuntimeException.
                                version = Integer.parseInt(result.getData().getFieldValue().trim());
                            } catch (RuntimeException ignored) {
                            }
                        }
                        // The reply can arrive after the screen has closed, and a finishing
                        // activity gets neither the dialog nor the toast.
                        if (activity.isFinishing()) return;
                        if (AppUpdateUtil.needUpdate(activity, version)) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("发现新版本")
                                    .setMessage("是否立即更新？")
                                    .setNegativeButton("以后再说", null)
                                    .setPositiveButton("立即更新", (dialog, which) -> AppUpdateUtil.appUpdate(activity))
                                    .show();
                        } else if (!TextUtils.isEmpty(noUpdateTip)) {
                            ToastUtil.shortToast(noUpdateTip);
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<ConfigInfo> result) {
                        // On failure the toast shows the generic request error, not noUpdateTip;
                        // noUpdateTip only decides whether anything shows at all.
                        if (!TextUtils.isEmpty(noUpdateTip)) ToastUtil.shortToast(R.string.request_error);
                    }
                });
    }
}
