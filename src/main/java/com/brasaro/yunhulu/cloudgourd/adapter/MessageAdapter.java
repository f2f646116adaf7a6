/*
 * Binds one message row: title, time, content and an unread dot. The static showMessage is shared
 * with SystemMsgAdapter, so a change there alters both lists.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MessageInfo;
import com.brasaro.yunhulu.framework.utils.DateUtils;

/**
 * 分类消息列表：标题、时间、内容，未读（readStatus 0）带红点。
 */
public class MessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageInfo item) {
        showMessage(helper, item);
    }

    static void showMessage(BaseViewHolder helper, MessageInfo item) {
        // An empty title or content shows "-". A createAt of zero or less leaves the time blank
        // and is not formatted. The dot shows only for readStatus 0; for any other value it is
        // made invisible, and it still keeps its space.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "-" : item.getTitle())
                .setText(R.id.tv_time, item.getCreateAt() > 0 ? DateUtils.formatPhpTime("yyyy-MM-dd HH:mm", item.getCreateAt()) : "")
                .setText(R.id.tv_content, TextUtils.isEmpty(item.getContent()) ? "-" : item.getContent())
                .setVisible(R.id.v_dot, item.getReadStatus() == 0);
    }
}
