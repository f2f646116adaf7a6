/*
 * Connects the app to two chat services, the ChatClient help desk and the EMClient messaging
 * client, which share one pair of credentials stored under pref_ease_mob_name and
 * pref_ease_mob_pwd. registerChatClient registers an account and then hands off to
 * initLoginChatClient, which logs both clients in. startKF and startChat first require an app
 * login, then log in the needed client if it has no session, and then open a chat screen.
 * registerMessageListener turns incoming messages into an unread-count event and an optional
 * callback, and logout signs both clients out. The class holds no fields; all state lives in
 * preferences and the SDK singletons.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.helpdesk.callback.Callback;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.LogUtils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.bean.EasemobConsumerInfo;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.push.HMSPushHelper;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatUserActivity;
import com.brasaro.yunhulu.cloudgourd.mvp.model.MineInfoModel;
import com.brasaro.yunhulu.cloudgourd.mvp.presenter.EventPresenter;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

public class KFHelper {


    /**
     * Registers on the ChatClient side only when both values are non-empty. On success it logs in
     * with the same values through initLoginChatClient; a failure is only logged and nothing else
     * follows.
     */
    public static void registerChatClient(final String username, final String pwd) {

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
            ChatClient.getInstance().register(username, pwd, new Callback() {
                @Override
                public void onSuccess() {
                    LogUtils.d("kf register success ");
                    initLoginChatClient(username, pwd);
                }

                @Override
                public void onError(int code, String error) {
                    LogUtils.d("kf register error " + error);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    /**
     * 初始化加载环信数据
     */
    public static void initLoginChatClient(String username, String password) {
        // Runs before any credential check, so the push token is requested even when no login
        // follows.
        loginSuccess();
        // Each empty argument falls back to its stored value on its own. For example, a given
        // username with an empty password is paired with the stored password.
        if (TextUtils.isEmpty(username)) {
            username = String.valueOf(PreferencesUtils.get("pref_ease_mob_name", ""));
        }
        if (TextUtils.isEmpty(password)) {
            password = String.valueOf(PreferencesUtils.get("pref_ease_mob_pwd", ""));
        }
        // If either value is still empty after the fallback, neither client is contacted.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // The same credentials log in to both ChatClient and EMClient. Each success posts
            // CODE_MAIN_GET_MSG_COUNT, so the event can arrive twice.
            ChatClient.getInstance().login(username, password, new Callback() {
                @Override
                public void onSuccess() {

                    EventBusHelper.post(new Event(Event.CODE_MAIN_GET_MSG_COUNT));

                }

                // ChatClient login failures are ignored here; only the EMClient failure below is
                // logged.
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
            EMClient.getInstance().login(username, password, new EMCallBack() {
                @Override
                public void onSuccess() {
                    EventBusHelper.post(new Event(Event.CODE_MAIN_GET_MSG_COUNT));
                    // Conversations are loaded into memory only after the EMClient login succeeds.
                    EMClient.getInstance().chatManager().loadAllConversations();

                }

                @Override
                public void onError(int code, String error) {
                    LogUtils.d("chat init login error " + error);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }


    /**
     * 在线客服Action
     */
    public static void startKF(final Activity activity, final int resId) {
        // Without an app token the user is sent to the login screen and no chat step runs.
        if (!LoginHelper.isLogin()) {
            ActivityUtils.launchActivity(activity, LoginActivity.class);
            return;
        }
        // The stored token is what the chat-credential request below is sent with.
        String userName = String.valueOf(PreferencesUtils.get("pref_ease_mob_name", ""));
        String pwd = String.valueOf(PreferencesUtils.get("pref_ease_mob_pwd", ""));
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // The credentials are refreshed from the server only when both are already stored.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
            MineInfoModel mineInfoModel = new MineInfoModel();
            mineInfoModel.easeMobInfo(token, new JsonCallback<DataResult<EasemobConsumerInfo>>() {
                @Override
                protected void onRequestSuccess(DataResult<EasemobConsumerInfo> easemobConsumerInfoDataResult) {
                    // A result with data logs both clients in with the returned values and then
                    // stores them. A null result or null data changes nothing.
                    if (easemobConsumerInfoDataResult != null && easemobConsumerInfoDataResult.getData() != null) {
                        initLoginChatClient(easemobConsumerInfoDataResult.getData().getEasemobConsumername(), easemobConsumerInfoDataResult.getData().getEasemobPassword());
                        if (easemobConsumerInfoDataResult.getData() != null) {
                            LoginHelper.saveEaseMobInfo(easemobConsumerInfoDataResult.getData());
                        }
                    }
                }
            });

        }
        // These values are read again after the request is issued. They hold the refreshed
        // credentials only if saveEaseMobInfo has already run by this point.
        String userN = String.valueOf(PreferencesUtils.get("pref_ease_mob_name", ""));
        String pwdN = String.valueOf(PreferencesUtils.get("pref_ease_mob_pwd", ""));
        // The event is sent with the page string whether or not a chat screen opens afterwards.
        EventPresenter.sendEvent(activity.getString(resId), "客服");
        // With an existing ChatClient session the chat opens at once. The page string is passed
        // under the key pageSource, behind a fixed prefix.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            String pageSource = activity.getString(resId);
            ActivityUtils.launchActivity(activity, ChatIntentActivity.class, true, "pageSource", "_来自" + pageSource);
        } else {

            // With no session and no stored credentials, nothing opens.
            if (!TextUtils.isEmpty(userN) && !TextUtils.isEmpty(pwdN)) {
                ChatClient.getInstance().login(userN, pwdN, new Callback() {
                    @Override
                    public void onSuccess() {

                        String pageSource = activity.getString(resId);
                        ActivityUtils.launchActivity(activity, ChatIntentActivity.class, true, "pageSource", "_来自" + pageSource);
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Error code 200 is treated like success and opens the chat; every other
                        // error is dropped without notice.
                        if (code == 200) {
                            String pageSource = activity.getString(resId);
                            ActivityUtils.launchActivity(activity, ChatIntentActivity.class, true, "pageSource", "_来自" + pageSource);
                        }
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }

        }

    }

    /**
     * Opens a one-to-one chat with toChatUserID. An empty id returns at once, and checkLogin sends
     * the user to the login screen when there is no app token.
     */
    public static void startChat(final Activity activity, int resId, final String toChatUserID, final String toChatUserName) {
        if (TextUtils.isEmpty(toChatUserID)) {
            return;
        }
        if (!LoginHelper.checkLogin(activity)) {
            return;
        }
        final String userName = String.valueOf(PreferencesUtils.get("pref_ease_mob_name", ""));
        final String pwd = String.valueOf(PreferencesUtils.get("pref_ease_mob_pwd", ""));
        // Missing chat credentials post CODE_GET_EASE_INF0, show a toast and stop before any login
        // attempt.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
            EventBusHelper.post(new Event(Event.CODE_GET_EASE_INF0));
            ToastUtil.shortToast("环信登录失败，请稍后再试");
            return;
        }
        // An existing EMClient session opens the chat directly; otherwise the chat opens only
        // after a successful login.
        if (EMClient.getInstance().isLoggedInBefore()) {
            launchIM(activity, toChatUserID, toChatUserName);
        } else {
            EMClient.getInstance().login(userName, pwd, new EMCallBack() {
                @Override
                public void onSuccess() {

                    launchIM(activity, toChatUserID, toChatUserName);
                }

                @Override
                public void onError(int code, String error) {
                    LogUtils.d("chat login error " + error);
                    // Only error code 200 triggers one more login with the same credentials. A
                    // second failure shows a toast, and any other first failure is only logged.
                    if (code == 200) {
                        EMClient.getInstance().login(userName, pwd, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                launchIM(activity, toChatUserID, toChatUserName);
                            }

                            @Override
                            public void onError(int i, String s) {
                                ToastUtil.shortToast("登录失败，请稍后...");
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    /**
     * Packs the target id and name into a Bundle under the keys userId and userName and passes it
     * to ActivityUtils.launchActivity for ChatUserActivity.
     */
    private static void launchIM(Activity activity, String toChatUserID, String toChatUserName) {
        Bundle extras = new Bundle();
        extras.putString("userId", toChatUserID);
        extras.putString("userName", toChatUserName);
        ActivityUtils.launchActivity(activity, ChatUserActivity.class, true, extras);
    }

    /**
     * Without a count callback, received messages only post the event.
     */
    public static void registerMessageListener() {
        registerMessageListener(null);
    }

    /**
     * Each call adds a new listener and none is removed here, so calling this twice posts the
     * event twice for every batch.
     */
    public static void registerMessageListener(final OnMessageCountListener onMessageCountListener) {
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                // CODE_MAIN_GET_MSG_COUNT is posted for every received batch, whether or not a
                // listener was passed.
                EventBusHelper.post(new Event(Event.CODE_MAIN_GET_MSG_COUNT));
                if (onMessageCountListener != null) {
                    // The count comes from one fixed conversation id, not from all conversations.
                    // A conversation that does not exist reports 0.
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation("kefuchannelimid_082246");
                    onMessageCountListener.onMessageCount(conversation == null ? 0 : conversation.getUnreadMsgCount());
                }

            }

            // Command, change, delivery, read and recall notifications are ignored.
            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }
        });
    }

    /**
     * Signs out of both clients with true for each. The callbacks are empty, so failures go
     * unreported. The stored credentials and the app token are left in place.
     */
    public static void logout() {
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
        EMClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private static void loginSuccess() {
        // Uses the application context, so no activity is needed.
        HMSPushHelper.getInstance().getHMSPushToken(GourdApp.getMyApplicationContext());
    }

    /**
     * Called with the unread count of the fixed conversation after each received message batch.
     */
    public interface OnMessageCountListener {
        void onMessageCount(int count);
    }
}
