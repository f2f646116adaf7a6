/*
 * Order screen for a patent service whose type comes from the patent_type extra, with
 * PATENT_TYPE_FAMING as the default. It overrides its base activity's hooks: initChildView wires
 * two selectable lists, and initChildData loads a package list and an official-fee reduction list
 * from the server. Each pick stores an id and calls priceRequest, which asks for a price only once
 * both ids are set and writes it into tvPrice. createOrderRequest posts the order with the same
 * ids and passes the returned order id to the payment screen under order code B0.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MealWrapAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Amount;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseBusNoTipActivity;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.cloudgourd.widget.FlowLayoutManager;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

public class PatentReqesutActivity extends BaseBusNoTipActivity {

    @BindView(R.id.rv_meal)
    RecyclerView rvMeal;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_applicant)
    EditText etApplicant;
    @BindView(R.id.rv_offices)
    RecyclerView rvOffices;

    /**
     * Read once in initChildView and reused through getIndex as the business id for every request,
     * and to choose the images and the business name.
     */
    private int patentTypeId;
    private MealWrapAdapter mealAdapter;
    private MealWrapAdapter officesAdapter;

    public static final int PATENT_TYPE_FAMING = 13;
    public static final int PATENT_TYPE_SHIYONG = 15;
    public static final int PATENT_TYPE_WAIGUAN = 16;
    /**
     * -1 marks an unchosen package or reduction; priceRequest and checkParamsValid both test for
     * it.
     */
    private int mealId = -1;
    private int officeId = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_patent_waiguan;
    }

    @Override
    protected void initChildView() {
        patentTypeId = getIntent().getIntExtra("patent_type", PATENT_TYPE_FAMING);
        rvMeal.setLayoutManager(new FlowLayoutManager());
        rvMeal.setNestedScrollingEnabled(false);
        rvOffices.setLayoutManager(new FlowLayoutManager());
        rvOffices.setNestedScrollingEnabled(false);
        mealAdapter = new MealWrapAdapter();
        // Selection is matched by id rather than by position, so every item whose id equals the
        // clicked one is flagged. The price is requested again on every pick.
        mealAdapter.setOnItemClickListener((adapter, view, position) -> {
            DictInfo item = mealAdapter.getItem(position);
            if (item == null) return;
            mealId = item.getId();
            for (DictInfo data : mealAdapter.getData()) {
                data.setSelected(item.getId() == data.getId());
            }
            mealAdapter.notifyDataSetChanged();
            priceRequest();
        });
        officesAdapter = new MealWrapAdapter();
        // Same pattern as the package list, but the id is stored in officeId.
        officesAdapter.setOnItemClickListener((adapter, view, position) -> {
            DictInfo item = officesAdapter.getItem(position);
            if (item == null) return;
            officeId = item.getId();
            for (DictInfo data : officesAdapter.getData()) {
                data.setSelected(item.getId() == data.getId());
            }
            officesAdapter.notifyDataSetChanged();
            priceRequest();
        });
        rvMeal.setAdapter(mealAdapter);
        rvOffices.setAdapter(officesAdapter);
    }

    @Override
    protected void initChildData() {
        mealRequest();
        officeRequest();
    }

    @Override
    protected void priceRequest() {
        // Returns without a request until both lists have a choice, so the first pick alone never
        // asks for a price.
        if (mealId == -1 || officeId == -1) return;
        OkGo.<DataResult<Amount>>post(Constant.GetAmount)
                .params("order_type", getOrderCode())
                .params("dict_buz_id", getIndex())
                .params("dict_combo_id", mealId)
                .params("dict_reduce_id", officeId)
                .execute(new JsonCallback<DataResult<Amount>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onRequestSuccess(DataResult<Amount> amountDataResult) {
                        if (!DataResultHelper.checkDataResultNotNull(amountDataResult)) return;
                        // Rounds the amount up and drops the fraction, so 1200.3 is shown as 1201
                        // after the currency prefix.
                        tvPrice.setText(getString(R.string.rmb) + (int) Math.ceil(amountDataResult.getData().getAmount()));
                    }
                });
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"服务介绍", "服务流程", "所需材料", "常见问题"};
    }

    @Override
    protected String getIndex() {
        return String.valueOf(patentTypeId);
    }

    @Override
    protected String[] getImgs() {
        // Any type other than PATENT_TYPE_FAMING or PATENT_TYPE_SHIYONG, PATENT_TYPE_WAIGUAN
        // included, falls through to the last image set. Each set has four entries, matching the
        // four titles.
        if (patentTypeId == PATENT_TYPE_FAMING) {
            return new String[]{"anser_detail_fmzl_fwjs.png", "anser_detail_fmzl_fwlc.png",
                    "anser_detail_fmzl_sxcl.png", "anser_detail_fmzl_cjwt.png"};
        } else if (patentTypeId == PATENT_TYPE_SHIYONG) {
            return new String[]{"anser_detail_syxxzl_fwjs.png", "anser_detail_syxxzl_fwlc.png",
                    "anser_detail_syxxzl_sxcl.png", "anser_detail_syxxzl_cjwt.png"};
        } else {
            return new String[]{"anser_detail_wgzl_fwjs.png", "anser_detail_wgzl_fwlc.png",
                    "anser_detail_wgzl_sxcl.png", "anser_detail_wgzl_cjwt.png"};
        }
    }

    @Override
    protected int getBusinessName() {
        if (patentTypeId == PATENT_TYPE_FAMING) {
            return R.string.invention_patent;
        } else if (patentTypeId == PATENT_TYPE_SHIYONG) {
            return R.string.shiyong_patent;
        } else {
            return R.string.appear_patent;
        }
    }

    @Override
    protected void createOrderRequest() {
        // A missing token is sent as an empty string rather than being left out.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        String name = etName.getText().toString();
        String applicant = etApplicant.getText().toString();
        PostRequest<DataResult<String>> request = OkGo.<DataResult<String>>post(Constant.CreateOrder)
                .params("token", token)
                .params("ordertype", getOrderCode())
                .params("dict_buz_id", getIndex())
                .params("dict_reduce_id", officeId)
                .params("dict_combo_id", mealId);
        // Patent name and applicant are optional: empty fields are left out of the request instead
        // of being sent blank.
        if (!TextUtils.isEmpty(name)) {
            request.params("patent_name", name);
        }
        if (!TextUtils.isEmpty(applicant)) {
            request.params("applier", applicant);
        }
        request.execute(new JsonCallback<DataResult<String>>() {
            @Override
            protected void onRequestSuccess(DataResult<String> stringDataResult) {
                if (!DataResultHelper.checkDataResultNotNull(stringDataResult)) return;
                // Strips the ￥ sign from the shown price so the analytics event receives the bare
                // number, for example ￥1201 becomes 1201.
                String text = tvPrice.getText().toString();
                if (text.contains("￥")) {
                    text = text.replace("￥", "");
                }
                UMengHelper.sendBeginPayEvent(getString(getBusinessName()), stringDataResult.getData(), text);
                // The returned data string is used as the order id for the payment screen.
                launchPayActivity(stringDataResult.getData());
            }
        });
    }

    @Override
    protected String getOrderCode() {
        return "B0";
    }

    /**
     * Uses the same B0 code as getOrderCode, so the two must be changed together.
     */
    private void launchPayActivity(String id) {
        OrderDetailUtils.IntentPay(this, "B0", id);
    }

    /**
     * Checks meal before office and returns false after one toast for the first missing choice.
     */
    @Override
    protected boolean checkParamsValid() {
        if (mealId == -1) {
            showToast("请选择套餐");
            return false;
        }
        if (officeId == -1) {
            showToast("请选择官费减免参数");
            return false;
        }
        return true;
    }

    private void mealRequest() {
        // Package options depend on the patent type through dictId, while code 015 is sent
        // unchanged.
        OkGo.<DataResult<List<DictInfo>>>post(Constant.PatentSetMeal)
                .params("code", "015")
                .params("dictId", getIndex())
                .execute(new JsonCallback<DataResult<List<DictInfo>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<DictInfo>> listDataResult) {
                        if (!DataResultHelper.checkDataResultNotNull(listDataResult)) return;
                        mealAdapter.setNewData(listDataResult.getData());
                    }
                });
    }

    private void officeRequest() {
        // Reduction options come from dictionary code 004 and do not depend on the patent type.
        OkGo.<DataResult<List<DictInfo>>>post(Constant.DictValue)
                .params("code", "004")
                .execute(new JsonCallback<DataResult<List<DictInfo>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<DictInfo>> listDataResult) {
                        if (!DataResultHelper.checkDataResultNotNull(listDataResult)) return;
                        officesAdapter.setNewData(listDataResult.getData());
                    }
                });
    }
}
