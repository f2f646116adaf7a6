/*
 * Shows the confirmation screen after an order is submitted and offers two exits: opening that
 * order's detail page or simply closing. The order number and type are read from the launching
 * intent in onCreate and used only when the go-to-order button is pressed.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;

/**
 * 等待付款页面
 */

public class WaitPayActivity extends GourdBaseActivity {

    /**
     * Assigned at the end of onCreate and used as the context for opening the order detail; clicks
     * can only arrive after onCreate returns, so it is set by then.
     */
    private WaitPayActivity mActivity;
    private String mOrderType = "";
    private String mOrderNumber = "";
    @BindView(R.id.tv_go_order) TextView tvGoOrder;
    @BindView(R.id.tv_back) TextView tvBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_pay);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        getBundle();
        initView();
        mActivity = this;
    }

    private void getBundle() {
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // defaults above.
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        mOrderType = getIntent().getStringExtra("OrderType");
    }

    private void initView() {
        setTitle("提交完成");
        showBackBtn();

        // The activity itself is the listener, so both buttons are dispatched by id in onClick
        // below.
        tvGoOrder.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_order:
                // finish only marks the activity for closing; the rest of this case still runs, so
                // the detail page is still opened.
                finish();
                showToast(mOrderType);
                OrderDetailUtils.IntentOrderDetail(mActivity, mOrderType, mOrderNumber);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
