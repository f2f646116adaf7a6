/*
 * Loads one order by the OrderNumber extra and shows its total, payable amount, contract status,
 * invoice flag and red-packet flag, then lets the user pick a payment channel and submit payment.
 * Red-packet and invoice toggles go to the server through updateExtend, whose returned order
 * redraws the amounts; a failed update reloads the order so the checkboxes fall back to the
 * server's values. The chosen channel is kept in mPayChannel and decides both the pay endpoint and
 * the next screen: offline transfer leads to WaitPayActivity, the other channels to
 * PaySuccessActivity. Contract signing happens in a separate activity started for result.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.Order;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentSignElectronicContractActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PaySuccessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SignElecContractActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WaitPayActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.cloudgourd.utils.NumberUtil;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 订单支付：订单号、金额、红包抵扣、合同签署、发票，支付宝/微信/线下转账
 */
public class BaseOrderPayActivity extends GourdBaseActivity {

    /**
     * Request code for the contract screen; onActivityResult marks the contract signed only for
     * this code.
     */
    private static final int REQUEST_CONTRACT = 1;

    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.cb_under_line_pay)
    CheckBox cbUnderLinePay;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_red_package)
    TextView tvRedPackage;
    @BindView(R.id.tv_red_package_describe)
    TextView tvRedPackageDescribe;
    @BindView(R.id.cb_red_package)
    CheckBox cbRedPackage;
    @BindView(R.id.rl_red_package)
    RelativeLayout rlRedPackage;

    /**
     * Starts from the OrderType extra and is replaced by the order's own type once loaded, if that
     * is non-empty. It picks the contract screen and is forwarded after payment.
     */
    private String mOrderType;
    private String mOrderNumber;
    /**
     * Read once from preferences and sent with every request on this screen.
     */
    private String mToken;
    /** 支付方式 Constant.PAY_CHANNEL_*，未选为空 */
    private String mPayChannel = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        showBackBtn();
        setTitle("订单支付");
        mOrderType = getIntent().getStringExtra("OrderType");
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        mToken = String.valueOf(PreferencesUtils.get("token", ""));
        tvOrderNumber.setText(mOrderNumber);
        // A CheckBox flips its own state before the click listener runs, so isChecked() is the
        // requested new value; the server's answer then resets it through showOrder.
        cbRedPackage.setOnClickListener(v -> updateExtend("red_packet", cbRedPackage.isChecked()));
        // Both requests run in parallel. redPacketRequest also reads the red-packet checkbox that
        // showOrder sets, so the row's visibility reflects that checkbox at the moment the
        // red-packet response arrives.
        orderRequest();
        redPacketRequest();
    }

    private void orderRequest() {
        OkGo.<DataResult<Order>>post(Constant.OrderDetail)
                .params("token", mToken)
                .params("orderid", mOrderNumber)
                .execute(new DialogCallback<DataResult<Order>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<Order> result) {
                        // On an empty or failed result, a toast built by getErrorMsg with the
                        // fallback text is shown, and the screen keeps its previous values.
                        if (DataResultHelper.checkDataResultNotNull(result)) {
                            showOrder(result.getData());
                        } else {
                            showToast(getErrorMsg("获取订单失败", result));
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<Order> result) {
                        super.onRequestError(result);
                        showToast(R.string.request_error);
                    }
                });
    }

    private void showOrder(Order order) {
        // Keeps the intent's type when the order carries none.
        if (!TextUtils.isEmpty(order.getOrdertype())) mOrderType = order.getOrdertype();
        tvTotalPrice.setText(getString(R.string.rmb) + NumberUtil.priceFormat(order.getAmount()));
        tvActualPrice.setText(getString(R.string.rmb) + NumberUtil.priceFormat(order.getActualAmount()));
        // Only CONTRACT_STATUS_SIGNED counts as signed; every other status shows as unsigned.
        tvSigned.setText(order.getContractStatus() == Constant.CONTRACT_STATUS_SIGNED ? "已签署" : "未签署");
        cbInvoice.setChecked(order.getInvoice() == 1);
        // Any positive red-packet value on the order counts as using a red packet.
        cbRedPackage.setChecked(order.getRedPacket() > 0);
    }

    /**
     * 可用红包；没有时隐藏红包行
     */
    private void redPacketRequest() {
        OkGo.<DataResult<RedPacket>>post(Constant.RedPackage)
                .params("token", mToken)
                .execute(new JsonCallback<DataResult<RedPacket>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<RedPacket> result) {
                        // Packets count as available only with a non-null result whose num is
                        // above zero. For example, num 0 hides the row unless the order already
                        // uses a red packet.
                        boolean has = DataResultHelper.checkDataResultNotNull(result) && result.getData().num > 0;
                        rlRedPackage.setVisibility(has || cbRedPackage.isChecked() ? View.VISIBLE : View.GONE);
                        tvRedPackage.setText("红包抵扣");
                        // Without available packets, the description text is left unchanged.
                        if (has) tvRedPackageDescribe.setText("可用红包" + getString(R.string.rmb) + result.getData().amount);
                    }
                });
    }

    /**
     * 更新订单的红包或发票选项，返回的订单刷新金额
     */
    private void updateExtend(String key, boolean checked) {
        // key is red_packet or invoice, sent as 1 for on and 0 for off.
        OkGo.<DataResult<Order>>post(Constant.UpDateExtend)
                .params("token", mToken)
                .params("orderid", mOrderNumber)
                .params(key, checked ? 1 : 0)
                .execute(new DialogCallback<DataResult<Order>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<Order> result) {
                        if (DataResultHelper.checkDataResultNotNull(result)) {
                            showOrder(result.getData());
                        } else {
                            showToast(getErrorMsg("更新订单失败", result));
                            // Reloading the order restores the checkboxes and prices to the
                            // server's state after a rejected change.
                            orderRequest();
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<Order> result) {
                        super.onRequestError(result);
                        showToast(R.string.request_error);
                        // Also reloads after a network error, so the checkbox state the user just
                        // set does not linger.
                        orderRequest();
                    }
                });
    }

    /**
     * Row ids and checkbox ids share cases, so tapping either the row or its box selects the same
     * channel.
     */
    @OnClick({R.id.cb_ali_pay, R.id.cb_wx_pay, R.id.cb_under_line_pay, R.id.rl_line_contract, R.id.rl_invoice,
            R.id.tv_confirm_pay, R.id.rl_ali_pay, R.id.rl_wx_pay, R.id.rl_under_line_pay, R.id.tv_copy_opening_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_ali_pay:
            case R.id.rl_ali_pay:
                choosePay(Constant.PAY_CHANNEL_ZFB);
                break;
            case R.id.cb_wx_pay:
            case R.id.rl_wx_pay:
                choosePay(Constant.PAY_CHANNEL_WX);
                break;
            case R.id.cb_under_line_pay:
            case R.id.rl_under_line_pay:
                choosePay(Constant.PAY_CHANNEL_UNDERLINE);
                break;
            case R.id.rl_line_contract:
                Bundle bundle = new Bundle();
                bundle.putString("OrderNumber", mOrderNumber);
                // An order type of exactly "B0" opens PatentSignElectronicContractActivity with
                // TYPE_PATENT. Any other type, including null, opens SignElecContractActivity with
                // TYPE_TM.
                boolean patent = "B0".equals(mOrderType);
                bundle.putInt("type", patent ? SignElecContractActivity.TYPE_PATENT : SignElecContractActivity.TYPE_TM);
                ActivityUtils.launchActivityForResult(this, patent ? PatentSignElectronicContractActivity.class
                        : SignElecContractActivity.class, REQUEST_CONTRACT, bundle);
                break;
            case R.id.rl_invoice:
                // The row click does not toggle the box, so the negation of its current state is
                // the requested value.
                updateExtend("invoice", !cbInvoice.isChecked());
                break;
            case R.id.tv_copy_opening_information:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the bank details string resource as plain text for the offline transfer.
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", getString(R.string.screen_bank_info)));
                showToast("已复制开户信息至剪切板");
                break;
            case R.id.tv_confirm_pay:
                // Payment is refused until a channel has been chosen; mPayChannel starts empty.
                if (TextUtils.isEmpty(mPayChannel)) {
                    showToast("请选择支付方式");
                } else if (Constant.PAY_CHANNEL_UNDERLINE.equals(mPayChannel)) {
                    pay(Constant.UnderLinePay, WaitPayActivity.class);
                } else {
                    pay(Constant.NormalPay, PaySuccessActivity.class);
                }
                break;
        }
    }

    /**
     * Acts like a radio group: only the chosen channel's box ends up checked. Clicking an already
     * checked box unchecks it for a moment, and this call checks it again. The bank transfer block
     * shows only for the offline channel.
     */
    private void choosePay(String channel) {
        mPayChannel = channel;
        cbAliPay.setChecked(Constant.PAY_CHANNEL_ZFB.equals(channel));
        cbWxPay.setChecked(Constant.PAY_CHANNEL_WX.equals(channel));
        cbUnderLinePay.setChecked(Constant.PAY_CHANNEL_UNDERLINE.equals(channel));
        llBankTransfer.setVisibility(Constant.PAY_CHANNEL_UNDERLINE.equals(channel) ? View.VISIBLE : View.GONE);
    }

    /**
     * 线下支付提交后进入等待页；在线支付仅在服务端确认已支付时进入成功页，否则提示未完成
     */
    private void pay(String url, Class<?> next) {
        OkGo.<DataResult>post(url)
                .params("token", mToken)
                .params("orderid", mOrderNumber)
                .params("payChannel", mPayChannel)
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult result) {
                        // A null result or a non-success flag keeps the user here with a toast. On
                        // success, the next screen gets the order number and type, and this screen
                        // finishes.
                        if (result != null && result.isSucc()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("OrderNumber", mOrderNumber);
                            bundle.putString("OrderType", mOrderType);
                            ActivityUtils.launchActivity(BaseOrderPayActivity.this, next, true, bundle);
                            finish();
                        } else {
                            showToast(getErrorMsg("支付未完成", result));
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult result) {
                        super.onRequestError(result);
                        showToast(R.string.request_error);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks the contract signed locally only; the order is not reloaded.
        if (requestCode == REQUEST_CONTRACT && resultCode == SignElecContractActivity.RESULT_CODE) {
            tvSigned.setText("已签署");
        }
    }

    /** 可用红包个数与金额 */
    static class RedPacket {
        /**
         * Count of usable red packets; zero or less hides the row unless the order already uses
         * one.
         */
        int num;
        /**
         * Shown after the currency sign in the red-packet description.
         */
        int amount;
    }
}
