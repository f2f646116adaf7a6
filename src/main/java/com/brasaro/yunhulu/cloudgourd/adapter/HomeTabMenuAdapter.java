/*
 * Renders home tab menu entries from KnownType items, using knowValue as the tab label, or "-"
 * when it is empty. The checked entry gets a visible indicator and bold text. The checked flags
 * live in the items, so a change shows only after the adapter rebinds the affected rows.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.KnownType;

/**
 * 首页导航栏适配器
 */
public class HomeTabMenuAdapter extends BaseQuickAdapter<KnownType, BaseViewHolder> {


    public HomeTabMenuAdapter() {
        super(R.layout.item_home_tab_menu);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, KnownType item) {
        //name
        TextView tvName = helper.getView(R.id.tv_tab_name);
        tvName.setText(TextUtils.isEmpty(item.getKnowValue()) ? "-" : item.getKnowValue());
        //indicator
        View indicator = helper.getView(R.id.tv_tab_indicate);
        // Visibility and typeface are set in both branches, so a recycled row never keeps the
        // styling of the tab it showed before.
        if (item.isChecked()) {
            indicator.setVisibility(View.VISIBLE);
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            indicator.setVisibility(View.GONE);
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }


    }
}
