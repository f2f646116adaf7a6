/*
 * Binds order list rows from Order items, showing the number, name, status label, price, creation
 * date and two business info lines. Each info line prefers an extendColumn field and falls back to
 * a plain field, then to "-". Only orders in the wait-pay status show the bottom bar with cancel
 * and pay. Clicks on the row, the customer service view, cancel, pay and the contract view are
 * reported through the base adapter's item child click listener, so the host screen decides what
 * each one does.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.Order;
import com.brasaro.yunhulu.cloudgourd.utils.NumberUtil;
import com.brasaro.yunhulu.framework.utils.DateUtils;

/**
 * 我的订单列表适配器
 */
public class MyOrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public MyOrderListAdapter() {
        super(R.layout.item_my_order_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Order item) {

        //编号
        helper.setText(R.id.tv_order_number, "订单编号：" + (TextUtils.isEmpty(item.getOrderid()) ? "-" : item.getOrderid()));
        //名称
        helper.setText(R.id.tv_order_name, TextUtils.isEmpty(item.getOrderName()) ? "-" : item.getOrderName());
        //状态
        helper.setText(R.id.tv_order_status, TextUtils.isEmpty(item.getStatusName()) ? "-" : item.getStatusName());

        // The price is the rmb string resource followed by NumberUtil.priceFormat applied to the
        // actual amount.
        helper.setText(R.id.tv_price, mContext.getString(R.string.rmb) + NumberUtil.priceFormat(item.getActualAmount()));

        //日期
        helper.setText(R.id.tv_order_date, mContext.getString(R.string.order_date_colon) + DateUtils.formatPhpTime("yyyy-MM-dd", item.getCreateAt()));
        //CO1
        if (!TextUtils.isEmpty(item.getExtendColumn1())) {
            // A non-empty extendColumn1 wins. Otherwise the order name is shown, or "-" when that
            // is empty too.
            helper.setText(R.id.tv_co1, "业务信息：" + item.getExtendColumn1());
        } else {
            helper.setText(R.id.tv_co1, "业务信息：" + (TextUtils.isEmpty(item.getName()) ? "-" : item.getName()));
        }
        //CO2
        if (!TextUtils.isEmpty(item.getExtendColumn2())) {
            // Same fallback order: extendColumn2, then applier, then "-". For example, empty
            // extendColumn2 with applier "A" shows "申请主体：A".
            helper.setText(R.id.tv_co2, "申请主体：" + item.getExtendColumn2());
        } else {
            helper.setText(R.id.tv_co2, "申请主体：" + (!TextUtils.isEmpty(item.getApplier()) ? item.getApplier() : "-"));
        }

        TextView tvCancelOrder = helper.getView(R.id.tv_cancel_order);
        TextView tvPay = helper.getView(R.id.tv_pay);
        TextView tvCatContract = helper.getView(R.id.tv_cat_contract);
        TextView tvContractStatus = helper.getView(R.id.tv_contract_status);
        RelativeLayout rlBottom = helper.getView(R.id.rl_bottom);

        //根据状态决定底部按钮的显示
        if (item.getStatus() == Constant.ORDER_STATUS_WAIT_PAY) {
            // Status 3 shows the bottom bar with cancel and pay buttons; every other status hides
            // them, so a reused row never keeps another order's buttons.
            rlBottom.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);

            // The button texts come from string resources and are reapplied on every bind of a
            // wait-pay row.
            tvCancelOrder.setText(mContext.getString(R.string.cancel_order));
            tvPay.setText(mContext.getString(R.string.payment));

        } else {
            rlBottom.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
        }


        // Child click ids are registered on every bind. The host receives the clicked view id and
        // the adapter position, and maps them to an Order itself.
        helper.addOnClickListener(R.id.rl_order_layout)
                .addOnClickListener(R.id.atv_kf)
                .addOnClickListener(R.id.tv_cancel_order)
                .addOnClickListener(R.id.tv_pay)
                .addOnClickListener(R.id.tv_cat_contract);


    }
}
