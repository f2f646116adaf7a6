/*
 * Lists ID document types as AlphaTextView rows, labelled with each IDType's text or "-" when it
 * is empty. The checked entry is colored with the main color and every other entry black.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.entity.IDType;

/**
 * 证件类型适配器
 */
public class IDTypeAdapter extends BaseQuickAdapter<IDType, BaseViewHolder> {


    public IDTypeAdapter() {
        super(R.layout.item_id_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IDType item) {

        AlphaTextView atvType = helper.getView(R.id.atv_type);

        atvType.setText(TextUtils.isEmpty(item.getText()) ? "-" : item.getText());

        // The color is written on every bind, so a recycled row loses any earlier highlight once
        // its new item is unchecked.
        atvType.setTextColor(item.isChecked() ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.black));


    }


}
