// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): the chat client.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

/**
 * Login and logout always succeed (results on the main thread); the session is kept in memory.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager mChatManager = new EMChatManager();
    private String mCurrentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public void login(String username, String password, EMCallBack callback) {
        mCurrentUser = username;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        mCurrentUser = null;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }
}
