/*
 * Lists query sub-types as text rows, showing each item's name or "-" when the name is null or
 * empty.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.QuerySubType;

/**
 * 查询专利信息筛选类型 子类型Adapter
 */

public class QuerySubTypeAdapter extends BaseQuickAdapter<QuerySubType, BaseViewHolder> {
    public QuerySubTypeAdapter() {
        super(R.layout.item_query_sub_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QuerySubType item) {
        helper.setText(R.id.atv_type, TextUtils.isEmpty(item.getName()) ? "-" : item.getName());
    }
}
