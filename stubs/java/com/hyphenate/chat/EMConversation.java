// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): one conversation.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation; what is sent is kept here. Nothing arrives, so none is unread.
 */
public class EMConversation {
    private final List<EMMessage> mMessages = new ArrayList<>();
    private int mUnread;

    public int getUnreadMsgCount() {
        return mUnread;
    }

    public void markAllMessagesAsRead() {
        mUnread = 0;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    void insertMessage(EMMessage message) {
        mMessages.add(message);
    }
}
