/*
 * Screen where the user signs the contract for an order. onCreate reads the contract type and
 * order number from the intent, fills in the fixed second-party details and the user's saved name,
 * phone and address, and then posts a request whose reply becomes the contract text. The user
 * chooses a signing mode: a seal, which requires the seal password to be set and then verified, or
 * a handwritten signature captured as a bitmap and stored as Base64. mSubmitType records the mode
 * that succeeded last, and submit() sends the matching fields to CreateContract. On success it
 * posts an event, returns the order number as the activity result and finishes.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.BitmapUtils;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.ContractInfo;
import com.brasaro.yunhulu.cloudgourd.bean.ContractInfoConfig;
import com.brasaro.yunhulu.cloudgourd.bean.ContractInfoTitle;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.ContractSignHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.ContractSignModeHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.SealVerifyHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.model.ElectronicContractModel;
import com.brasaro.yunhulu.cloudgourd.mvp.model.QybModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.DateHelper;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 电子合同-专利合同
 */
public class PatentSignElectronicContractActivity extends GourdBaseActivity {

    TextView tvContractName;
    TextView tvPartyB;
    TextView tvPartyBAddress;
    TextView tvPartyBPhone;
    ImageView ivPartyBSeal;
    TextView tvContent;
    EditText etFirstParty;
    EditText etPhone;
    EditText etAddress;
    TextView tvDate1;
    TextView tvDate2;
    /**
     * tvChangeSign is shown and tvAddSign hidden once either signing mode succeeds.
     */
    TextView tvChangeSign;
    TextView tvAddSign;
    ImageView ivSign;
    private ElectronicContractModel contractModel;
    /**
     * Values of the "type" intent extra; any value other than TYPE_PATENT gets the second set of
     * party-B details and seal image.
     */
    public static final int TYPE_PATENT = 0;
    public static final int TYPE_TM = 1;
    private int type;
    /**
     * Sent as orderno or orderid when loading, sent as orderno when creating, and returned to the
     * caller on success.
     */
    private String mOrderNumber;
    private SealVerifyHelper sealVerifyHelper;//验证签章
    private ContractSignHelper signHelper;//手写签名
    /**
     * Starts at 1, so submit() wants a verified seal password until a drawn signature switches it
     * to 2. A later seal verification switches it back. mPassword and mPaint64 are never cleared,
     * so only this flag decides which of them is sent.
     */
    private int mSubmitType = 1;//1:已开通签约宝使用印章提交，2：手写签名提交
    /**
     * Kept as typed after a successful seal check; it is MD5-hashed only in createContract.
     */
    private String mPassword;//验证后的签章密码
    /**
     * Null until the user draws a signature; submit() checks for null, not for an empty string.
     */
    private String mPaint64;//签名图片
    private ContractSignModeHelper signModeHelper;
    /**
     * Result code that the caller receives with the OrderNumber extra after a successful creation.
     */
    public static int RESULT_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_sign_electronic_contract);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // init and initView write to the view fields, so they run after setContentView and
        // ButterKnife.bind; infoRequest runs last because its callback fills tvContractName and
        // tvContent.
        init();
        initView();
        infoRequest();
    }

    private void init() {
        // A missing extra defaults to TYPE_PATENT.
        type = getIntent().getIntExtra("type", TYPE_PATENT);
        contractModel = new ElectronicContractModel();
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        if (type == TYPE_PATENT) {
            tvPartyB.setText("乙方    示例机构一");
            tvPartyBAddress.setText("地址    示例市示例路1号");
            tvPartyBPhone.setText("电话    000-00000000");
            ivPartyBSeal.setImageResource(R.mipmap.patent_sign_electronic);
        } else {
            tvPartyB.setText("乙方    示例机构二");
            tvPartyBAddress.setText("地址    示例市示例路2号");
            tvPartyBPhone.setText("电话    10000000000");
            ivPartyBSeal.setImageResource(R.mipmap.brasaro);
        }
    }

    private void initView() {
        setTitle(getString(R.string.sign_electronic_contract));
        showBackBtn();
        // Both dates are set once, at creation; createContract sends no date field.
        tvDate1.setText(getString(R.string.time_colon) + DateHelper.formatCurrentTime());
        tvDate2.setText(getString(R.string.time_colon) + DateHelper.formatCurrentTime());
        // Prefilled from saved preferences with an empty default; submit() still checks each field
        // before sending.
        etFirstParty.setText(String.valueOf(PreferencesUtils.get("name", "")));
        etPhone.setText(String.valueOf(PreferencesUtils.get("phone", "")));
        etAddress.setText(String.valueOf(PreferencesUtils.get("address", "")));
    }

    private void infoRequest() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // mine == 0, the default, loads new contract content by orderno. Any other value loads the
        // customer's contract by orderid, using the same order number.
        int mine = getIntent().getIntExtra("mine", 0);
        PostRequest<DataResult<ContractInfo>> postRequest = OkGo.<DataResult<ContractInfo>>post(mine == 0 ? Constant.GetNewContractContent : Constant.GetCustomerContractList)
                .tag(this)
                .params("token", token)
                .params(mine == 0 ? "orderno" : "orderid", mOrderNumber);
        postRequest.execute(new DialogCallback<DataResult<ContractInfo>>(this) {

            @Override
            protected void onRequestSuccess(DataResult<ContractInfo> contractInfoDataResult) {
                // A null reply or null data only shows a toast and leaves the views unchanged.
                if (contractInfoDataResult == null || contractInfoDataResult.getData() == null) {
                    showToast("获取合同详情失败");
                    return;
                }
                ContractInfo data = contractInfoDataResult.getData();
                tvContractName.setText(TextUtils.isEmpty(data.getName()) ? "-" : data.getName());
                StringBuilder sb = new StringBuilder();
                // The legal preamble and the business-content heading are written only when
                // configs is present, and each config adds a "name:value" line. Titles follow,
                // each title line followed by its content lines. Example: one config {fee, 100}
                // and one title with two contents gives the preamble, the heading, "fee:100", the
                // title and two content lines.
                if (data.getConfigs() != null) {
                    sb.append("根据中华人民共和国《合同法》、《电子签名法》及其它法律法规的规定，电子合同与纸质合同具有同等的法律效力。经甲乙双方协商一致签订本合同（协议）。");
                    sb.append("\n").append("一、业务内容");
                    sb.append("\n");
                    for (int i = 0; i < data.getConfigs().size(); i++) {
                        ContractInfoConfig contractInfoConfig = data.getConfigs().get(i);
                        sb.append(contractInfoConfig.getName()).append(":").append(contractInfoConfig.getValue()).append("\n");
                    }
                }
                if (data.getTitles() != null) {
                    for (int i = 0; i < data.getTitles().size(); i++) {
                        ContractInfoTitle contractInfoTitle = data.getTitles().get(i);
                        sb.append(contractInfoTitle.getTitle()).append("\n");
                        // Assumes each title carries a non-null contents list.
                        for (int j = 0; j < contractInfoTitle.getContents().size(); j++) {
                            sb.append(contractInfoTitle.getContents().get(j).getContractContent()).append("\n");
                        }
                    }
                }
                // sb stays empty only when both lists are null, and then "-" is shown.
                tvContent.setText(TextUtils.isEmpty(sb.toString()) ? "-" : sb);
            }

            @Override
            protected void onRequestError(DataResult<ContractInfo> contractInfoDataResult) {
                super.onRequestError(contractInfoDataResult);
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 检测签约宝密码
     */
    private void checkQybPwd() {
        QybModel qybModel = new QybModel();
        qybModel.checkQybPwd(new JsonCallback<DataResult>() {

            @Override
            protected void onRequestSuccess(DataResult dataResult) {
                // Only a successful reply opens the seal dialog; a null or failed reply asks the
                // user to set the seal password.
                if (dataResult == null || !dataResult.isSucc()) {
                    showToast("请设置签约宝密码");
                    return;
                }
                showSealPop();
            }
        });
    }

    /**
     * 验证签章/查看签章
     */
    private void showSealPop() {
        if (sealVerifyHelper == null) {
            sealVerifyHelper = new SealVerifyHelper(this);
        }
        // The listener is set again on every call, so the reused helper always routes the entered
        // password to checkSealInfo.
        sealVerifyHelper.setOnConfirmResultListener((pwd) -> {
            checkSealInfo(pwd);
        });
        sealVerifyHelper.showPop();
    }

    private void checkSealInfo(String pwd) {
        QybModel qybModel = new QybModel();
        qybModel.checkSealInfo(pwd, new JsonCallback<DataResult>() {

            @Override
            protected void onRequestSuccess(DataResult dataResult) {
                // Starts as the failure message. On success it switches to seal mode, keeps pwd
                // for submission and loads the returned image path, appended to IMAGE_URL, into
                // ivSign. The toast text comes from getErrorMsg, using the chosen resource and the
                // reply.
                int resultMsg = R.string.verify_fail;
                if (dataResult != null && dataResult.isSucc()) {
                    resultMsg = R.string.verify_success;
                    mSubmitType = 1;
                    mPassword = pwd;
                    loadImg(Constant.IMAGE_URL + dataResult.getData());
                    tvChangeSign.setVisibility(View.VISIBLE);
                    tvAddSign.setVisibility(View.GONE);
                }
                showToast(getErrorMsg(resultMsg, dataResult));
            }

            @Override
            protected void onRequestError(DataResult dataResult) {
                super.onRequestError(dataResult);
                showToast(R.string.request_error);
            }
        });
    }

    private void loadImg(String url) {
        // Draws into the same ivSign that shows a handwritten signature, so the screen always
        // shows the mode chosen last.
        Glide.with(this)
                .load(url)
                .asBitmap()
                .into(ivSign);
    }

    public void onViewClicked(View view) {
        // The signature image and both sign labels open the mode chooser; the submit button runs
        // submit().
        switch (view.getId()) {
            case R.id.iv_sign:
            case R.id.tv_add_sign:
            case R.id.tv_change_sign:
                showSignModePop();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks name, address and phone in that order and stops at the first empty one. It then
        // requires the credential for the current mode: the verified password for mode 1 or a
        // drawn signature for mode 2.
        if (TextUtils.isEmpty(etFirstParty.getText().toString())) {
            showToast("姓名或单位不能为空");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            showToast("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("联系方式不能为空");
            return;
        }
        if (mSubmitType == 1) {
            if (TextUtils.isEmpty(mPassword)) {
                showToast("请完善签章信息");
                return;
            }
            createContract(false);
        } else if (mSubmitType == 2) {
            if (mPaint64 == null) {
                showToast("签名不能为空");
                return;
            }
            createContract(true);
        }
    }

    private void showSignModePop() {
        if (signModeHelper == null) {
            signModeHelper = new ContractSignModeHelper(this);
        }
        // Mode 1 goes through the seal-password check first; any other mode opens the handwriting
        // pad directly.
        signModeHelper.setOnContractModeListener((mode) -> {
            if (mode == 1) {
                checkQybPwd();
            } else {
                showSignPop();
            }
        });
        signModeHelper.showPop();
    }

    private void showSignPop() {
        if (signHelper == null) {
            signHelper = new ContractSignHelper(this);
        }
        signHelper.setOnSignResultListener(bitmap -> {
            // Keeps the Base64 text for upload and shows the raw bitmap; setting mode 2 makes
            // submit() send this picture.
            mPaint64 = BitmapUtils.bitmapToBase64(bitmap);
            ivSign.setImageBitmap(bitmap);
            mSubmitType = 2;
            tvChangeSign.setVisibility(View.VISIBLE);
            tvAddSign.setVisibility(View.GONE);
        });
        signHelper.showPop();
    }

    /**
     * token, order number and the three edited texts are always sent. inputCanvas true adds the
     * signature as sign_pic; false adds the MD5 of the seal password with qianzhang set to 1.
     */
    private void createContract(boolean inputCanvas) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest<DataResult> postRequest = OkGo.<DataResult>post(Constant.CreateContract)
                .params("token", token)
                .params("orderno", mOrderNumber)
                .params("contacts", etFirstParty.getText().toString())
                .params("address", etAddress.getText().toString())
                .params("cellphone", etPhone.getText().toString());
        if (inputCanvas) {
            postRequest.params("sign_pic", mPaint64);
        } else {
            postRequest.params("password", MD5Utils.getMd5Value(mPassword))
                    .params("qianzhang", 1);
        }
        postRequest.execute(new DialogCallback<DataResult>(this) {

            @Override
            public void onStart(Request<DataResult, ? extends Request> request) {
                super.onStart(request);
                // Shows a generating message when the request starts, alongside the dialog that
                // DialogCallback provides.
                showToast(R.string.contract_generating);
            }

            @Override
            protected void onRequestSuccess(DataResult dataResult) {
                // On failure the activity stays open, with both credentials kept, so the user can
                // submit again.
                int resultMsg = R.string.contract_generate_fail;
                if (dataResult != null && dataResult.isSucc()) {
                    resultMsg = R.string.contract_generate_success;
                    // CODE_SIGN_CONTRACT is posted and the result is set before finish, so the caller
                    // receives the OrderNumber.
                    EventBusHelper.post(new Event(Event.CODE_SIGN_CONTRACT));
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    setResult(RESULT_CODE, intent);
                    finish();
                }
                showToast(getErrorMsg(resultMsg, dataResult));
            }

            @Override
            public void onError(Response<DataResult> response) {
                // Transport-level failures show the generic request-error toast here.
                super.onError(response);
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the model created in init; the null check covers the case where init never ran.
        if (contractModel != null) {
            contractModel.onDestroy();
        }
    }
}
