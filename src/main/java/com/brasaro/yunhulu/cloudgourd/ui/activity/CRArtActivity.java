package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.ArtCopyrightUrgentHelper;
import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseBusTipActivity;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class CRArtActivity extends BaseBusTipActivity {
    @BindView(R.id.tv_urgent)
    TextView tvUrgent;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * Created on the first popup open and kept, so every later open reuses the same helper; only
     * its apply listener is replaced on each open.
     */
    private ArtCopyrightUrgentHelper artCopyrightUrgentHelper;

    @Override
    protected int getTip() {
        return R.string.cr_art_tip;
    }

    @Override
    protected int getTipSecond() {
        return R.string.cr_art_tip_second;
    }

    @Override
    protected String[] getTitles() {
        // Four entries, listed in the same order as the four image names in getImgs.
        return new String[]{"服务流程", "服务价值", "所需材料", "常见问题"};
    }

    @Override
    protected String[] getImgs() {
        return new String[]{"anser_detail_mszzq_fwlc.png",
                "anser_detail_mszzq_fwjz.png",
                "anser_detail_mszzq_sxcl.png",
                "anser_detail_mszzq_cjwt.png"};
    }

    @Override
    protected void dispatchChildCreateOrder() {
        // Passing true makes the popup's apply also create an order; the row clicks pass false and
        // only update the shown choice.
        showUrgentPop(true);
    }

    /**
     * All three rows open the same popup, so any row lets the user change every option at once;
     * applying there only shows the choice.
     */
    @OnClick({R.id.all_area, R.id.all_urgent, R.id.all_series})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_area:
            case R.id.all_series:
            case R.id.all_urgent:
                showUrgentPop(false);
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showUrgentPop(boolean createOrder) {
        // Lazy creation, so the helper is not built until the user first opens the popup.
        if (artCopyrightUrgentHelper == null) {
            artCopyrightUrgentHelper = new ArtCopyrightUrgentHelper(this);
        }
        // The listener is set again on every call, so the createOrder flag it captures always
        // matches the latest opener. An earlier open from the order button does not leave ordering
        // armed for a later row click.
        artCopyrightUrgentHelper.setOnApplyClickListener((area, urgent, series, number, price) -> {
            // A null description is shown as empty text.
            tvArea.setText(area.getDescription() == null ? "" : area.getDescription());
            tvUrgent.setText(urgent.getDescription() != null ? urgent.getDescription() : "");
            tvSeries.setText(series);
            // tvPrice is inherited from the base class. The rmb string is placed before the price,
            // and createOrderChild later strips any "￥" from this text for the analytics event.
            tvPrice.setText(getString(R.string.rmb) + price);
            // After the order button, an apply sends an order request with the chosen ids and count.
            if (createOrder) {
                // Sends the ids of the chosen area and urgency, together with the chosen count,
                // exactly as the popup passed them.
                createOrderChild(area.getId(), urgent.getId(), number);
            }
        });
        artCopyrightUrgentHelper.show();
    }

    @Override
    protected String getIndex() {
        // A fixed index, whereas CRSoftwareActivity returns an id taken from a server list.
        return "105";
    }

    @Override
    protected int getBusinessName() {
        return R.string.art_copyright;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_cr_art;
    }

    @Override
    protected String getOrderCode() {
        return "A2";
    }

    @Override
    protected boolean allowParentCreateOrder() {
        // Orders for this screen are created only by createOrderChild, from the popup.
        return false;
    }

    @Override
    protected boolean allowPreGetPrice() {
        // Returns false here; the price shown on this screen comes only from the popup's apply
        // callback.
        return false;
    }

    private void createOrderChild(int dictCopyrightId, int dictPeriodId, int copyrightNumber) {
        // Reads the token from preferences, defaulting to "". String.valueOf turns the stored
        // value into text.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // The request is tagged with this activity, which is the key OkGo uses when requests are
        // cancelled by tag.
        OkGo.<DataResult<String>>post(Constant.CreateOrder)
                .tag(this)
                .params("token", token)
                .params("ordertype", "A2")
                .params("dict_copyright_id", dictCopyrightId)
                .params("dict_period_id", dictPeriodId)
                .params("copyright_number", copyrightNumber)
                .params("name", "")
                .params("applier", "")
                .execute(new JsonCallback<DataResult<String>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<String> result) {
                        // A null result or null data does nothing: there is no toast and no
                        // navigation.
                        if (result != null && result.getData() != null) {
                            if (result.isSucc()) {
                                String price = tvPrice.getText().toString();
                                // Example: the text "￥300" becomes "300" for the analytics event;
                                // text without the sign passes through unchanged.
                                if (price.contains("￥")) {
                                    price = price.replace("￥", "");
                                }
                                UMengHelper.sendBeginPayEvent(getString(R.string.art_copyright),
                                        result.getData(), price);
                                // The order id returned by the server goes to the pay screen
                                // together with the order code "A2".
                                OrderDetailUtils.IntentPay(CRArtActivity.this, "A2", result.getData());
                            } else {
                                ToastUtil.shortToast(getErrorMsg("创建订单失败", result));
                            }
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<String> result) {
                        // Base error handling runs first, then the failure message is shown.
                        super.onRequestError(result);
                        ToastUtil.shortToast(getErrorMsg("创建订单失败", result));
                    }
                });
    }
}
