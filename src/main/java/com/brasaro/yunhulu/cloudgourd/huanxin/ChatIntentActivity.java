/*
 * Reuses the single-chat screen through its three hooks. It points it at a fixed customer service
 * conversation and title, and appends the intent's page source to the first message only.
 */
package com.brasaro.yunhulu.cloudgourd.huanxin;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 在线客服会话；第一条消息后附上来源页面（"pageSource"，如"_来自首页"）
 */
public class ChatIntentActivity extends ChatUserActivity {

    /** 客服会话 ID，与 KFHelper 统计未读数的会话一致 */
    private static final String KF_CONVERSATION = "kefuchannelimid_082246";

    private String mPageSource;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is set before any base-class code runs. If the
        // activity is recreated, the extra is read again and the next message carries the suffix
        // once more.
        mPageSource = getIntent().getStringExtra("pageSource");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getChatId() {
        return KF_CONVERSATION;
    }

    @Override
    protected String getChatName() {
        return "在线客服";
    }

    @Override
    protected String decorate(String text) {
        String source = mPageSource;
        // Clearing the field makes the suffix one-shot. Example: with source "_X", the first send
        // "hi" goes out as "hi_X", and later sends go out unchanged.
        mPageSource = null;
        return source == null ? text : text + source;
    }
}
