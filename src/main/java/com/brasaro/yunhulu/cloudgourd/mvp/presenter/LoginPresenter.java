/*
 * Posts the account and hashed password, with the stored device id, under a loading dialog. On a
 * good reply it saves the session, announces it, starts a profile fetch and tells the view. The
 * view is held from construction and called from the request callbacks, so it must still be valid
 * when the reply arrives. The profile is fetched with its own callback and is stored later, after
 * loginSuccess has been called.
 */
package com.brasaro.yunhulu.cloudgourd.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfo;
import com.brasaro.yunhulu.cloudgourd.bean.SMSLogin;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.contract.LoginContract;
import com.brasaro.yunhulu.cloudgourd.mvp.model.MineInfoModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.lzy.okgo.OkGo;

/**
 * Password login: on success stores token, account, password MD5 and login time, posts
 * Event(CODE_LOGIN_SUCCESS, token), then fetches and stores the profile.
 */
public class LoginPresenter {

    /**
     * The screen that receives every outcome; set once in the constructor.
     */
    private LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
    }

    /** account is the phone or consumer name; password the typed one's MD5, sent and stored as is. */
    public void login(final Activity activity, final String account, final String password) {
        OkGo.<DataResult<SMSLogin>>post(Constant.Login)
                .params("consumername", account)
                .params("password", password)
                .params("source", Constant.SOURCE)
                .params("uuid", String.valueOf(PreferencesUtils.get(Constant.IMEI, "")))
                .execute(new DialogCallback<DataResult<SMSLogin>>(activity) {
                    @Override
                    protected void onRequestSuccess(DataResult<SMSLogin> result) {
                        // A reply the helper rejects counts as a failed login. The server's msg is
                        // shown when present, otherwise the login_fail string.
                        if (!DataResultHelper.checkDataResultNotNull(result)) {
                            mView.showMessage(result == null || TextUtils.isEmpty(result.getMsg())
                                    ? activity.getString(R.string.login_fail) : result.getMsg());
                            return;
                        }
                        String token = result.getData().getToken();
                        // Saved before the event is posted and before loginSuccess, so whatever
                        // reacts to either already finds the new session stored.
                        LoginHelper.saveLoginData(token, account, password);
                        LoginHelper.saveLoginTime();
                        EventBusHelper.post(new Event(Event.CODE_LOGIN_SUCCESS, token));
                        UMengHelper.loginEvent(activity, account);
                        // Only starts the request. A failed profile fetch is ignored and does not
                        // undo the login.
                        saveMineInfo(token);
                        mView.loginSuccess();
                    }

                    @Override
                    protected void onRequestError(DataResult<SMSLogin> result) {
                        // Network, status and parse failures show only the generic request error,
                        // never the server's msg.
                        mView.showMessage(activity.getString(R.string.request_error));
                    }
                });
    }

    private void saveMineInfo(String token) {
        final MineInfoModel infoModel = new MineInfoModel();
        infoModel.mineInfo(token, new JsonCallback<DataResult<MineInfo>>() {
            @Override
            protected void onRequestSuccess(DataResult<MineInfo> result) {
                // Only a result the helper accepts is stored, and saveMineInfoToLocal also skips
                // null data.
                if (DataResultHelper.checkDataResultNotNull(result)) {
                    infoModel.saveMineInfoToLocal(result.getData());
                }
            }
        });
    }
}
