/*
 * Shows a payment-success page whose two buttons either open the paid order's details or just
 * close the page. The order number and type arrive as intent extras and are passed unchanged to
 * the order detail helper.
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

public class PaySuccessActivity extends GourdBaseActivity {


  @BindView(R.id.tv_go_order)
  TextView tvGoOrder;
  @BindView(R.id.tv_back)
  TextView tvBack;
  private PaySuccessActivity mActivity;

  /**
   * Both start empty, but getBundle replaces them with the intent's values, which are null when an
   * extra is missing.
   */
  private String mOrderType = "";
    private String mOrderNumber = "";


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_success);
    ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        getBundle();
        initView();
        // onClick reads mActivity, but clicks can only arrive after onCreate returns, so it is set
        // by then.
        mActivity = this;
  }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        mOrderType = getIntent().getStringExtra("OrderType");
    }

    private void initView() {
        setTitle("支付成功");
        showBackBtn();
        tvGoOrder.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvBack.setText("返回");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_go_order:
                // The screen finishes before the detail page starts, so going back from the order
                // details does not return here.
                finish();
                OrderDetailUtils.IntentOrderDetail(mActivity,mOrderType,mOrderNumber);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
