/*
 * Shows and submits a filing form whose labels, visible rows and sent keys depend on an integer
 * type read from the launching Intent. onCreate binds the views, then initView reads type_id,
 * year, country and type_name, sets the title and reshapes the layout for 986, 987 or 988/989. The
 * back, ID-type and submit controls all land in onViewClicked. The ID-type control opens IDPop,
 * which lists the document types for the current type and writes the chosen one into atvId. submit
 * validates fields in order and hands them to submitRequest, which posts them, announces success
 * on the event bus and closes the screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.PhoneFormatCheckUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.IDTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.entity.IDType;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class OfficeArchivesActivity extends GourdBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.atv_id)
    AlphaTextView atvId;
    @BindView(R.id.et_id_no)
    EditText etIdNo;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.et_income)
    EditText etInCome;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.ll_employment)
    LinearLayout llEmployment;
    @BindView(R.id.et_employment)
    EditText etEmployment;
    @BindView(R.id.ll_total_assets)
    LinearLayout llTotalAssets;
    @BindView(R.id.et_total_assets)
    EditText etTotalAssets;
    @BindView(R.id.tv_income_title)
    TextView tvIncomeTitle;
    @BindView(R.id.ll_register_addr)
    LinearLayout llRegisterAddr;
    @BindView(R.id.et_register_addr)
    EditText etRegisterAddr;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.tv_contact_title)
    TextView tvContactTitle;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.v_divider_one)
    View vDividerOne;
    @BindView(R.id.tv_income_tip)
    TextView tvIncomeTip;

    /**
     * Read once from the Intent in initView and sent unchanged as the area parameter.
     */
    private String country;
    /**
     * Defaults to -1 when the Intent has no type_id. That value matches no case in initView, so
     * the layout stays as inflated. submit and submitRequest then treat it like 988/989, because
     * it falls into their non-986/987 branches.
     */
    private int typeId;//986 个体
    private String year;//申请年份

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_archive);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // writes to the bound fields.
        ButterKnife.bind(this);
        initView();
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        typeId = getIntent().getIntExtra("type_id", -1);
        year = getIntent().getStringExtra("year");
        country = getIntent().getStringExtra("country");
        String typeName = getIntent().getStringExtra("type_name");
        tvTitle.setText(typeName + "费减备案信息");
        // Each case reshapes the layout and seeds atvId with index 0 of the same list showIdsPop
        // offers for that type. The starting label is therefore one the pop could also select.
        switch (typeId) {
            case 986:
                // Every matched case sets both dividers explicitly: 986 hides them, 987 shows
                // them, and 988/989 hide them.
                vDivider.setVisibility(View.GONE);
                vDividerOne.setVisibility(View.GONE);
                atvId.setText(fullPersonalType().get(0).getText());
                break;
            case 987:
                tvNameTitle.setText("企业名称");
                etName.setHint("请输入企业名称");
                llEmployment.setVisibility(View.VISIBLE);
                llTotalAssets.setVisibility(View.VISIBLE);
                llIncome.setBackgroundColor(getResources().getColor(R.color.white));
                tvIncomeTitle.setText("应税所得");
                etInCome.setHint("企业应纳税所得额");
                llRegisterAddr.setVisibility(View.VISIBLE);
                llPhone.setBackgroundColor(getResources().getColor(R.color.white));
                tvPhoneTitle.setText("联系电话");
                etPhone.setHint("请输入联系人电话");
                llContact.setVisibility(View.VISIBLE);
                atvId.setText(fullScientificType().get(0).getText());
                vDividerOne.setVisibility(View.VISIBLE);
                vDivider.setVisibility(View.VISIBLE);
                tvIncomeTip.setText("（小于100万元）");
                break;
            // 988 and 989 share one layout: the income row is hidden, and submit skips income
            // validation for them too.
            case 988:
            case 989:
                tvNameTitle.setText("单位名称");
                etName.setHint("请输入单位名称");
                llIncome.setVisibility(View.GONE);
                llRegisterAddr.setVisibility(View.VISIBLE);
                tvPhoneTitle.setText("联系电话");
                etPhone.setHint("请输入联系人电话");
                llContact.setVisibility(View.VISIBLE);
                atvId.setText(fullScientificType().get(0).getText());
                vDividerOne.setVisibility(View.GONE);
                vDivider.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * One handler for the three clickable views. It branches on the id of the view passed in by
     * the binding's listeners.
     */
    @OnClick({R.id.aib_back, R.id.atv_id, R.id.atv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_back:
                finish();
                break;
            case R.id.atv_id:
                showIdsPop();
                break;
            case R.id.atv_submit:
                submit();
                break;
        }
    }


    /**
     * Checks run in this order: name, ID number, income (986/987), register address and contact
     * (not 986), phone, address. The first empty field stops submission, and its hint becomes the
     * toast; an income that is no number is asked for again.
     */
    private void submit() {
        String bussinessName = etName.getText().toString();
        if (TextUtils.isEmpty(bussinessName)) {
            showToast(etName.getHint());
            return;
        }
        String idNo = etIdNo.getText().toString();
        if (TextUtils.isEmpty(idNo)) {
            showToast(etIdNo.getHint());
            return;
        }
        // The income text is read for every type, but it is validated only for 986/987 and sent
        // only for 986.
        String income = etInCome.getText().toString();

        if (typeId == 986 || typeId == 987) {
            if (TextUtils.isEmpty(income)) {
                showToast("请输入" + etInCome.getHint());
                return;
            }
            float amount;
            try {
                // Float.parseFloat accepts forms such as "12.5" or "1e5". Text it cannot parse
                // shows the retry toast and stops.
                amount = Float.parseFloat(income);
            } catch (NumberFormatException e) {
                showToast("请输入正确的" + etInCome.getHint());
                return;
            }
            // The limits are exclusive because the tests use >=. For 986, "59999.5" passes but
            // "60000" is refused. For 987, "1e6" parses to 1000000 and is refused.
            if (typeId == 986) {
                if (amount >= 60000) {
                    showToast("年收入不能大于6万元");
                    return;
                }
            } else if (typeId == 987) {
                if (amount >= 1000000) {
                    showToast("纳税所得额不能大于100万元");
                    return;
                }
            }
        }
        String employment = etEmployment.getText().toString();
        String totalAssets = etTotalAssets.getText().toString();
        String registerAddr = etRegisterAddr.getText().toString();
        String contact = etContact.getText().toString();
        // Register address and contact are required for every type except 986, including the -1
        // default. Employment and total assets are read here but never checked.
        if (typeId != 986) {
            if (TextUtils.isEmpty(registerAddr)) {
                showToast(etRegisterAddr.getHint());
                return;
            }
            if (TextUtils.isEmpty(contact)) {
                showToast(etContact.getHint());
                return;
            }
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(etPhone.getHint());
            return;
        }
        // The format check runs only after the empty check. An empty field gets the field's hint,
        // and a non-empty invalid number gets the format message.
        if (!PhoneFormatCheckUtils.isChinaPhoneLegal(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        String address = etAddr.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showToast(etAddr.getHint());
            return;
        }
        // Argument order must match submitRequest's parameter list: the ID number becomes
        // certificate and the income text becomes annual.
        submitRequest(bussinessName, idNo, income, phone, address, employment, totalAssets, registerAddr, contact);
    }

    /**
     * employment, totalAssets, registerAddr and contact go out as number, total, bussinessAddress
     * and name. All are Strings, so swapped arguments would send the wrong values without error.
     */
    private void submitRequest(String bussinessName, String certificate, String annual, String phone, String address, String employment
            , String totalAssets, String registerAddr, String contact) {
        // PreferencesUtils.get returns an Object, so String.valueOf turns the stored value into
        // the token text.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Keys shared by all types are added first. type carries whatever label atvId currently
        // shows, which is set by initView or the last pop choice.
        PostRequest<DataResult> request = OkGo.<DataResult>post("https://api.service.example/patent/bussinessApplication/add")
                .params("token", token)
                .params("typeId", typeId)
                .params("year", year)
                .params("area", country)
                .params("certificate", certificate)
                .params("sysValueId", 315)
                .params("type", atvId.getText().toString());
        // Only the key set differs by branch. 986 sends the entered name as name. 987 sends it as
        // company_name with the contact as name. Any other type sends it as bussinessName with the
        // contact as name.
        if (typeId == 986) {
            request
                    .params("name", bussinessName)
                    .params("annual", annual)
                    .params("phone", phone)
                    .params("address", address);
        } else if (typeId == 987) {
            request
                    .params("company_name", bussinessName)
                    .params("number", employment)
                    .params("total", totalAssets)
                    .params("bussinessAddress", registerAddr)
                    .params("name", contact)
                    .params("phone", phone)
                    .params("address", address);
        } else {
            request
                    .params("bussinessName", bussinessName)
                    .params("bussinessAddress", registerAddr)
                    .params("name", contact)
                    .params("phone", phone)
                    .params("address", address);
        }
        request.execute(new DialogCallback<DataResult>(this) {
            @Override
            protected void onRequestSuccess(DataResult dataResult) {
                // msg defaults to the failure text and changes only when the result checks out.
                // Success also posts CODE_OFFICE_REDUCE and closes the form.
                String msg = "申请失败";
                if (DataResultHelper.checkDataResultSucceed(dataResult)) {
                    EventBusHelper.post(new Event(Event.CODE_OFFICE_REDUCE));
                    finish();
                    msg = "申请成功";
                }
                // The toast shows whatever getErrorMsg derives from msg and the result, and on
                // success it is issued after finish has been called.
                showToast(getErrorMsg(msg, dataResult));
            }

            @Override
            protected void onRequestError(DataResult dataResult) {
                // The base class handles the error first; the user then sees only the generic
                // request_error text.
                super.onRequestError(dataResult);
                showToast(R.string.request_error);
            }
        });
    }

    private void showIdsPop() {
        // A new pop with a freshly built list is made on each tap, so a checked mark from an
        // earlier pop does not carry over.
        IDPop pop = new IDPop(this);
        pop.setData(typeId == 986 ? fullPersonalType() : fullScientificType());
        pop.showPop();
    }


    /**
     * Returns a new list on each call. Index 0 is the default initView writes into atvId for 986.
     */
    public List<IDType> fullPersonalType() {
        List<IDType> idTypes = new ArrayList<>();
        idTypes.add(new IDType("身份证"));
        idTypes.add(new IDType("军官证"));
        return idTypes;
    }

    /**
     * Used for every type other than 986, both by initView and by showIdsPop. Index 0 is the
     * default for 987, 988 and 989.
     */
    public List<IDType> fullScientificType() {
        List<IDType> idTypes = new ArrayList<>();
        idTypes.add(new IDType("统一社会信用代码"));
        idTypes.add(new IDType("组织结构代码证"));
        return idTypes;
    }

    class IDPop extends BasePopHelper {
        RecyclerView rvTypes;
        IDTypeAdapter typeAdapter;

        IDPop(Activity activity) {
            super(activity);
        }

        @Override
        protected void initView(View contentView) {
            // The adapter is created here, so setData works only after this method has run.
            rvTypes = contentView.findViewById(R.id.rv_id_types);
            rvTypes.setLayoutManager(new LinearLayoutManager(activity));
            typeAdapter = new IDTypeAdapter();
            // A click copies the entry's text into atvId, or "-" if the text is empty. It then
            // marks only that row as checked and closes the pop. For example, choosing position 1
            // of 2 leaves row 0 unchecked and row 1 checked.
            typeAdapter.setOnItemClickListener((adapter, view, position) -> {
                IDType item = typeAdapter.getItem(position);
                // A null item ends the click without changing the label or the marks.
                if (item == null) return;
                atvId.setText(TextUtils.isEmpty(item.getText()) ? "-" : item.getText());
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    typeAdapter.getData().get(i).setChecked(i == position);
                }
                typeAdapter.notifyDataSetChanged();
                dismissPop();
            });
            rvTypes.setAdapter(typeAdapter);
        }

        public void setData(List<IDType> idTypes) {
            // Replaces the adapter's data with the given list; showIdsPop always hands in a fresh
            // one.
            typeAdapter.setNewData(idTypes);
        }

        @Override
        public void showPop() {
            // Does nothing if the window is absent or already visible, so a repeat call does not
            // show it twice. The pop is placed below atvId with the given offsets.
            if (popupWindow != null && !popupWindow.isShowing()) {
                PopupWindowUtils.showPopupDown(atvId, popupWindow, activity, contentView, -30, 0);
            }
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.popup_ids;
        }
    }

}
