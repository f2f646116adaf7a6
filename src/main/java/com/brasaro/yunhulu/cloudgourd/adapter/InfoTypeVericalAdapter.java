/*
 * Shows DictInfo entries as a vertical list of text rows labelled with the description. The
 * selected entry gets blue text and the others deep black.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;

/**
 * 信息类型垂直列表
 */
public class InfoTypeVericalAdapter extends BaseQuickAdapter<DictInfo, BaseViewHolder> {


    public InfoTypeVericalAdapter() {
        super(R.layout.item_info_type_verical);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DictInfo item) {

        TextView tvInfoType = helper.getView(R.id.tv_info_type);
        tvInfoType.setText(TextUtils.isEmpty(item.getDescription()) ? "-" : item.getDescription());
        // ContextCompat resolves whichever color id the selected flag picks, and setting it on
        // every bind resets recycled rows.
        tvInfoType.setTextColor(ContextCompat.getColor(mContext, item.isSelected() ? R.color.blue_bg : R.color.black_deep));


    }
}
