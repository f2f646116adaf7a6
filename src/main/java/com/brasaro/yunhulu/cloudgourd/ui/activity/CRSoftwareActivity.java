package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SoftMealAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Amount;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;
import com.brasaro.yunhulu.cloudgourd.helper.CreateOrderPopHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseBusTipActivity;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CRSoftwareActivity extends BaseBusTipActivity {
    @BindView(R.id.tv_result)
    TextView tvResult;
    /**
     * Assigned in SoftwarePop.initView and written by getPrice, so the popup shows the same price
     * as the page.
     */
    private TextView tvPopPrice;
    /**
     * Holds the chosen package's id as text. It is null until a package is preselected or tapped.
     */
    private String id;
    private SoftwarePop softwarePop;

    @Override
    protected int getTip() {
        return R.string.cr_sortware_tip;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_cr_software;
    }

    @Override
    protected void initChildData() {
        // The popup is created before typeRequest because that request's callback calls
        // softwarePop.setData.
        softwarePop = new SoftwarePop(this);
        typeRequest();
    }

    private void typeRequest() {
        OkGo.<DataResult<List<DictInfo>>>post(Constant.DictValue)
                .params("code", "013")
                .execute(new JsonCallback<DataResult<List<DictInfo>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<DictInfo>> result) {
                        if (DataResultHelper.checkDataResultNotNull(result)) {
                            List<DictInfo> meals = new ArrayList<>();
                            for (DictInfo item : result.getData()) {
                                // Skips null items and keeps only dict value "05". Example: values
                                // "05", "03", "05" keep two entries.
                                if (item != null && "05".equals(item.getDictValue())) {
                                    meals.add(item);
                                }

                            }
                            if (!meals.isEmpty()) {
                                // The first kept entry is preselected and marked selected so the
                                // popup list shows it as chosen.
                                DictInfo item = meals.get(0);
                                item.setSelected(true);
                                id = String.valueOf(item.getId());
                                tvResult.setText(TextUtils.isEmpty(item.getDescription()) ? "-" : item.getDescription());
                                // Called only after id is set, because getPrice posts getIndex().
                                getPrice();
                            }
                            // Called even when the list is empty, so the popup list is replaced in
                            // every successful case.
                            softwarePop.setData(meals);
                        }
                    }
                });
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"服务流程", "服务价值", "所需材料", "常见问题"};
    }

    @Override
    protected String getIndex() {
        // Returns the chosen package's id rather than a fixed value; it is null before the list
        // loads.
        return id;
    }

    @Override
    protected String[] getImgs() {
        return new String[]{"anser_detail_rjzzq_fwlc.png",
                "anser_detail_rjzzq_fwjz.png",
                "anser_detail_rjzzq_sxcl.png",
                "anser_detail_rjzzq_cjwt.png"};
    }

    @OnClick(R.id.ll_meal)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_meal:
                softwarePop.showPop();
                break;
            default:
                break;
        }
    }

    @Override
    protected void dispatchChildCreateOrder() {
        // TextUtils.isEmpty covers both null and "", so ordering waits for a chosen package.
        if (TextUtils.isEmpty(id)) {
            showToast("请选择套餐");
            return;
        }
        CreateOrderPopHelper createOrderPopHelper = new CreateOrderPopHelper(this);
        // The order is posted only after the user confirms in the popup.
        createOrderPopHelper.setOnConfirmClickListener(this::createOrderRequest);
        createOrderPopHelper.show();
    }

    private void createOrderRequest() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<String>>post(Constant.CreateOrder)
                .params("token", token)
                .params("ordertype", getOrderCode())
                .params("dict_copyright_id", getIndex())
                .params("name", "")
                .params("applier", "")
                .execute(new DialogCallback<DataResult<String>>(CRSoftwareActivity.this) {
                    @Override
                    protected void onRequestSuccess(DataResult<String> result) {
                        if (DataResultHelper.checkDataResultSucceed(result)) {
                            // Same stripping as in CRArtActivity: "￥300" becomes "300" for the
                            // analytics event.
                            String price = tvPrice.getText().toString();
                            if (price.contains("￥")) {
                                price = price.replace("￥", "");
                            }
                            UMengHelper.sendBeginPayEvent(getResources().getString(getBusinessName()),
                                    result.getData(), price);
                            launchPayActivity(result.getData());
                        } else {
                            showToast(getErrorMsg("创建订单失败", result));
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<String> result) {
                        super.onRequestError(result);
                        // Shows the generic request-error string, not the server's message.
                        showToast(R.string.request_error);
                    }
                });
    }

    private void launchPayActivity(String id) {
        OrderDetailUtils.IntentPay(this, getOrderCode(), id);
    }

    @Override
    protected boolean allowParentCreateOrder() {
        return false;
    }

    @Override
    protected boolean allowPreGetPrice() {
        return false;
    }

    @Override
    protected String getOrderCode() {
        return "A2";
    }

    @Override
    protected int getBusinessName() {
        return R.string.software_copyright;
    }

    /**
     * A non-static inner class, so it can write the outer fields id, tvResult and tvPopPrice.
     */
    class SoftwarePop extends BasePopHelper {
        private SoftMealAdapter mealAdapter;

        SoftwarePop(Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.popup_soft_ware;
        }

        @Override
        protected void initView(View view) {
            // Stores the popup's price view in the outer field so that getPrice updates it along
            // with the page price.
            tvPopPrice = view.findViewById(R.id.tv_price);
            RecyclerView rvType = view.findViewById(R.id.rv_type);
            // The title and the confirm button only dismiss the popup; a choice is already applied
            // when its row is tapped.
            view.findViewById(R.id.tv_title).setOnClickListener(v -> popupWindow.dismiss());
            view.findViewById(R.id.tv_confirm).setOnClickListener(v -> popupWindow.dismiss());

            rvType.setLayoutManager(new GridLayoutManager(activity, 2));
            mealAdapter = new SoftMealAdapter();
            rvType.setAdapter(mealAdapter);

            mealAdapter.setOnItemClickListener((adapter, v, position) -> {
                DictInfo item = mealAdapter.getItem(position);
                if (item == null) return;
                // A tap applies the choice at once: it sets the id and the summary text and
                // requests the price again.
                id = String.valueOf(item.getId());
                tvResult.setText(TextUtils.isEmpty(item.getDescription()) ? "-" : item.getDescription());
                // Single selection: only the tapped row stays selected. Example: tapping position
                // 1 of two rows sets row 0 to false and row 1 to true.
                for (int i = 0; i < mealAdapter.getData().size(); i++) {
                    mealAdapter.getData().get(i).setSelected(i == position);
                }
                mealAdapter.notifyDataSetChanged();
                getPrice();
            });
        }

        public void setData(List<DictInfo> meals) {
            mealAdapter.setNewData(meals);
        }

        @Override
        public void showPop() {
            // Shows the popup only when it is not already showing.
            if (popupWindow != null && !popupWindow.isShowing()) {
                PopupWindowUtils.showPopupWindowBottom(contentView, popupWindow, activity);
            }
        }
    }

    /**
     * Posts the order type and the current id; on a non-null result it writes the same rounded
     * price into both the page and the popup.
     */
    private void getPrice() {
        OkGo.<DataResult<Amount>>post(Constant.GetPrice)
                .params("order_type", getOrderCode())
                .params("dict_copyright_id", getIndex())
                .execute(new JsonCallback<DataResult<Amount>>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    protected void onRequestSuccess(DataResult<Amount> result) {
                        if (DataResultHelper.checkDataResultNotNull(result)) {
                            // price is rounded up to whole yuan
                            int formatAmount = Double.valueOf(Math.ceil(result.getData().getAmount())).intValue();
                            // Example: an amount of 199.2 becomes 200, while 199.0 stays 199.
                            tvPrice.setText(getString(R.string.rmb) + formatAmount);
                            tvPopPrice.setText(getString(R.string.rmb) + formatAmount);
                        }
                    }
                });
    }
}
