/*
 * Lets a signed-in user apply to close the account. onCreate sets up the reason list and calls
 * checkLogoff at once. Reasons are loaded through reasonRequest only when that check succeeds;
 * otherwise the screen closes. Tapping a reason toggles it. submit sends the selected reason ids
 * joined by commas, the remark, and the SMS code the user requested through sendSmsCode. The
 * stored token is read once into mToken and reused by every request.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.widget.CountDownTimerUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.LogoffReasonAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

/**
 * 注销账号：先检查能否注销，再选原因、填短信验证码提交申请
 */
public class LogoffActivity extends GourdBaseActivity {

    private EditText etRemark;
    private EditText etCode;
    private TextView tvSendCode;
    private LogoffReasonAdapter mAdapter;
    private CountDownTimerUtils mCountDownTimer;
    /**
     * Read once in onCreate, so a token change while this screen is open is not picked up by its
     * requests.
     */
    private String mToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off);
        setStatusBarColor(getResources().getColor(R.color.white));
        showBackBtn();
        setTitle("注销账号");
        mToken = String.valueOf(PreferencesUtils.get("token", ""));
        String phone = String.valueOf(PreferencesUtils.get("user_phone", ""));
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码将发送至 " + phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        etRemark = findViewById(R.id.et_remark);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);

        RecyclerView rvReasons = findViewById(R.id.rv_reasons);
        rvReasons.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LogoffReasonAdapter();
        rvReasons.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DictInfo info = mAdapter.getItem(position);
            if (info == null) return;
            // Selection is stored on the DictInfo items themselves, and onClick reads it back from
            // the adapter. notifyItemChanged redraws only the tapped row.
            info.setSelected(!info.isSelected());
            mAdapter.notifyItemChanged(position);
        });
        checkLogoff();
    }

    /**
     * 已有待审核申请或有进行中的订单时提示并关闭
     */
    private void checkLogoff() {
        OkGo.<DataResult>post(Constant.CHECK_LOG_OFF_ALREADY)
                .params("token", mToken)
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult result) {
                        // Only a passed check loads the reasons. A refusal or a network error
                        // shows a message and closes the screen, so the list stays empty until the
                        // check succeeds.
                        if (result != null && result.isSucc()) {
                            reasonRequest();
                        } else {
                            showToast(getErrorMsg("暂不能注销账号", result));
                            finish();
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult result) {
                        super.onRequestError(result);
                        showToast(R.string.request_error);
                        finish();
                    }
                });
    }

    private void reasonRequest() {
        OkGo.<DataResult<List<DictInfo>>>post(Constant.DictValue)
                .params("code", "071")
                .execute(new JsonCallback<DataResult<List<DictInfo>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<DictInfo>> result) {
                        if (result != null && result.isSucc()) mAdapter.setNewData(result.getData());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_code) {
            sendSmsCode();
            return;
        }
        // The comma is added only before the second and later ids, so ids 3 and 5 give "3,5" and
        // no selection gives an empty string.
        StringBuilder ids = new StringBuilder();
        for (DictInfo info : mAdapter.getData()) {
            if (info.isSelected()) ids.append(ids.length() > 0 ? "," : "").append(info.getId());
        }
        // The reason is checked before the code, so only the first missing input is reported.
        if (ids.length() == 0) {
            showToast("请选择注销原因");
        } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            showToast(R.string.pls_enter_verification_code);
        } else {
            submit(ids.toString());
        }
    }

    private void sendSmsCode() {
        OkGo.<DataResult>post(Constant.LOG_OFF_SEND_SMS)
                .params("token", mToken)
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult result) {
                        boolean succ = result != null && result.isSucc();
                        // One toast covers both outcomes, with a default text chosen by success.
                        showToast(getErrorMsg(succ ? "发送验证码成功" : "发送验证码失败", result));
                        if (succ) {
                            // The countdown starts only after a successful send, so a failed send
                            // leaves the button usable straight away.
                            mCountDownTimer = new CountDownTimerUtils(tvSendCode);
                            mCountDownTimer.start();
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult result) {
                        super.onRequestError(result);
                        showToast(R.string.request_error);
                    }
                });
    }

    private void submit(String reasonIds) {
        OkGo.<DataResult>post(Constant.LOG_OFF)
                .params("token", mToken)
                .params("reason", reasonIds)
                .params("remark", etRemark.getText().toString().trim())
                .params("smsCode", etCode.getText().toString().trim())
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult result) {
                        // Only success closes the screen. On failure the form stays so the code
                        // can be corrected and resubmitted.
                        if (result != null && result.isSucc()) {
                            showToast(getErrorMsg("注销申请已提交", result));
                            finish();
                        } else {
                            showToast(getErrorMsg("注销申请失败", result));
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the latest countdown so it no longer updates tvSendCode once the screen is
        // destroyed.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
    }
}
