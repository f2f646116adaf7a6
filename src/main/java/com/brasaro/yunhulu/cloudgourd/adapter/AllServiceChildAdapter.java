/*
 * Grid adapter that binds MyServiceBean items: an icon looked up by name, the service name and a
 * hot badge.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;

/**
 * 服务页业务格子：图标（按 iconName 查 mipmap）、名称，热门业务带角标。
 */
public class AllServiceChildAdapter extends BaseQuickAdapter<MyServiceBean, BaseViewHolder> {

    public AllServiceChildAdapter() {
        super(R.layout.item_all_service_child);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyServiceBean item) {
        // The icon is resolved by name from the app's mipmap resources at bind time; an unknown
        // name makes getIdentifier return 0.
        int icon = mContext.getResources().getIdentifier(item.getIconName(), "mipmap", mContext.getPackageName());
        // setGone shows tv_hot only when isHot is true and otherwise removes it from the layout.
        helper.setImageResource(R.id.iv_icon, icon)
                .setText(R.id.tv_name, item.getServiceName())
                .setGone(R.id.tv_hot, item.isHot());
    }
}
