/*
 * Binds one trademark class filter row. It shows the class name and its result count, and the tick
 * view is visible only for the selected entry.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.FilterBean;

/**
 * 商标分类筛选列表：类别名称、该类结果数，选中的打勾。
 */
public class TMGroupTypeAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    public TMGroupTypeAdapter() {
        super(R.layout.item_tm_group_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FilterBean item) {
        // setVisible hides the tick but keeps its space, so names line up whether or not a row is
        // selected.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_count, item.getCount())
                .setVisible(R.id.tv_pitch, item.isSelect());
    }
}
