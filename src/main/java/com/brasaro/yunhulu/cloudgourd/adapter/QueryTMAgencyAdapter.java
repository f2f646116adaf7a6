/*
 * Binds one trademark agency result row. The agency name always goes through
 * StringChangeColorUtils with the current searchContent. Phone and address get their labels, with
 * "-" standing in for empty values.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.QueryTMAgencyInfo;

/**
 * 商标代理机构查询结果：机构名称（搜索词高亮）、电话、地址。
 */
public class QueryTMAgencyAdapter extends BaseQuickAdapter<QueryTMAgencyInfo, BaseViewHolder> {

    /**
     * This is read on every bind, so it must be set before the list binds or refreshes.
     */
    private String searchContent;

    public QueryTMAgencyAdapter() {
        super(R.layout.item_query_tm_agency);
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QueryTMAgencyInfo item) {
        String name = TextUtils.isEmpty(item.getFagent()) ? "-" : item.getFagent();
        // Unlike QueryTMAdapter, there is no type check here: the name line is always passed to
        // the color builder.
        helper.setText(R.id.tv_name, StringChangeColorUtils.getMultiColorBuilder(mContext, searchContent, name))
                .setText(R.id.tv_tel, "电话：" + (TextUtils.isEmpty(item.getFtel()) ? "-" : item.getFtel()))
                .setText(R.id.tv_address, "地址：" + (TextUtils.isEmpty(item.getFaddress()) ? "-" : item.getFaddress()));
    }
}
