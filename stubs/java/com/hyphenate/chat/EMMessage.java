// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): a chat message.
package com.hyphenate.chat;

/**
 * A text message to a user, stamped with its time.
 */
public class EMMessage {
    private final String mTo;
    private final String mText;
    private final long mMsgTime = System.currentTimeMillis();

    private EMMessage(String to, String text) {
        mTo = to;
        mText = text;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, content);
    }

    public String getTo() {
        return mTo;
    }

    public String getText() {
        return mText;
    }

    public long getMsgTime() {
        return mMsgTime;
    }
}
