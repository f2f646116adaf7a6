// Stand-in for the Hyphenate help-desk SDK (com.hyphenate.chat.ChatClient): the customer-service client.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Register, login and logout always succeed (results on the main thread); the session is kept in memory.
 */
public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private String mCurrentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public void register(String username, String password, Callback callback) {
        // Nothing is stored here; the help-desk SDK creates the account on its server.
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public void login(String username, String password, Callback callback) {
        mCurrentUser = username;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public void logout(boolean unbindToken, Callback callback) {
        mCurrentUser = null;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }
}
