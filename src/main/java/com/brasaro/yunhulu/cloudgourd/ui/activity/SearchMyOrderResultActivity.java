/*
 * Reuses MyOrderListActivity's order list as a search-result screen. It fills mKeyword before the
 * parent's onCreate runs, then hides the type filter row and the search button and retitles the
 * page.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * 订单搜索结果：按关键字（"keyword"）或订单号（"OrderNumber"）列出我的订单，不带筛选
 */
public class SearchMyOrderResultActivity extends MyOrderListActivity {

    @BindView(R.id.ll_type_layout)
    LinearLayout llTypeLayout;
    @BindView(R.id.aib_search)
    AlphaImageButton aibSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mKeyword is set before super.onCreate so it already holds the search term during the
        // parent's creation.
        mKeyword = getIntent().getStringExtra("keyword");
        // "keyword" wins when it is non-empty, otherwise "OrderNumber" is used. If both are
        // missing, the next line turns null into "".
        if (TextUtils.isEmpty(mKeyword)) mKeyword = getIntent().getStringExtra("OrderNumber");
        if (mKeyword == null) mKeyword = "";
        super.onCreate(savedInstanceState);
        llTypeLayout.setVisibility(View.GONE);
        aibSearch.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("订单搜索结果");
    }
}
