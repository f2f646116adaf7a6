/*
 * Shows one Hyphenate conversation as a list and sends typed text into it. onCreate opens the
 * conversation for getChatId, registers a message listener and renders. Each received message or
 * own send re-reads the whole conversation, marks it read and scrolls to the end. Subclasses
 * change the peer, title and outgoing text through getChatId, getChatName and decorate. onDestroy
 * removes the listener so the chat manager stops calling a finished activity.
 */
package com.brasaro.yunhulu.cloudgourd.huanxin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.GourdBaseActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 单聊：显示与对方（"userId"，标题 "userName"）的消息，输入框发送文字消息
 */
public class ChatUserActivity extends GourdBaseActivity {

    private EditText etMessage;
    private RecyclerView rvMessages;
    private EMConversation mConversation;
    private final BaseQuickAdapter<EMMessage, BaseViewHolder> mAdapter = new BaseQuickAdapter<EMMessage, BaseViewHolder>(R.layout.item_chat_message) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, EMMessage item) {
            // MM-dd HH:mm shows month, day and 24-hour time with no year.
            helper.setText(R.id.tv_time, DateUtils.formatDate(new Date(item.getMsgTime()), "MM-dd HH:mm"))
                    .setText(R.id.tv_content, item.getText());
        }
    };
    private final EMMessageListener mListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The SDK calls back off the main thread, so the refresh is posted to the UI thread.
            // Messages for any conversation trigger a re-render of this one.
            runOnUiThread(() -> showMessages());
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setStatusBarColor(getResources().getColor(R.color.white));
        showBackBtn();
        // Falls back to a generic title when the subclass or the intent gives none.
        setTitle(TextUtils.isEmpty(getChatName()) ? "聊天" : getChatName());
        etMessage = findViewById(R.id.et_message);
        rvMessages = findViewById(R.id.rv_messages);
        rvMessages.setLayoutManager(new LinearLayoutManager(this));
        rvMessages.setAdapter(mAdapter);
        // The activity itself handles the click, so onClick assumes the send button is the only
        // view wired to it.
        findViewById(R.id.tv_send).setOnClickListener(this);
        // Looked up once and reused by every refresh, so getChatId must stay the same for the
        // activity's life.
        mConversation = EMClient.getInstance().chatManager().getConversation(getChatId());
        // Registered after mConversation is set, because the listener's refresh reads it.
        EMClient.getInstance().chatManager().addMessageListener(mListener);
        showMessages();
    }

    protected String getChatId() {
        return getIntent().getStringExtra("userId");
    }

    protected String getChatName() {
        return getIntent().getStringExtra("userName");
    }

    /** 发送前对文字的处理，单聊原样发送 */
    protected String decorate(String text) {
        return text;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so input of only spaces is rejected like empty input.
        String text = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入消息内容");
            return;
        }
        // decorate runs once per non-empty send. This is what lets ChatIntentActivity attach its
        // suffix to the first message only.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(decorate(text), getChatId()));
        etMessage.setText("");
        // Re-rendered at once so the sent message appears without waiting for a callback.
        showMessages();
    }

    private void showMessages() {
        // Everything shown counts as read, which keeps this conversation's unread count at zero
        // while the screen is updating it.
        mConversation.markAllMessagesAsRead();
        // The list is replaced whole on each refresh, not appended to. getAllMessages returns only
        // the messages already loaded in memory.
        mAdapter.setNewData(mConversation.getAllMessages());
        // Scrolls to the newest item; the guard avoids position -1 when the conversation is empty.
        if (mAdapter.getItemCount() > 0) rvMessages.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate, so a destroyed activity no longer receives refreshes.
        EMClient.getInstance().chatManager().removeMessageListener(mListener);
    }
}
