/*
 * Binds a system notice row using MessageAdapter's shared layout logic, and adds two clickable
 * children. Their clicks are reported through BaseQuickAdapter's item child click listener.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MessageInfo;

/**
 * 系统通知列表：内容区和删除按钮的点击交给 OnItemChildClickListener。
 */
public class SystemMsgAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public SystemMsgAdapter() {
        super(R.layout.item_system_msg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageInfo item) {
        MessageAdapter.showMessage(helper, item);
        // These ids must exist in item_system_msg. The screen tells content taps from delete taps
        // by the view id it receives.
        helper.addOnClickListener(R.id.rl_content, R.id.tv_delete);
    }
}
