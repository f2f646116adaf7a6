// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): conversations and message listeners.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the conversations in memory; a sent message is added to its receiver's conversation.
 */
public class EMChatManager {
    private final Map<String, EMConversation> mConversations = new LinkedHashMap<>();
    private final List<EMMessageListener> mListeners = new ArrayList<>();

    public synchronized EMConversation getConversation(String id) {
        EMConversation conversation = mConversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation();
            mConversations.put(id, conversation);
        }
        return conversation;
    }

    /** Conversations live in memory only, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).insertMessage(message);
    }

    public void addMessageListener(EMMessageListener listener) {
        // Only stored, as nothing arrives here; the Hyphenate SDK calls these listeners when
        // messages come in.
        mListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }
}
