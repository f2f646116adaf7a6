/*
 * Resets a forgotten password using the phone number and an SMS code. onClick validates the phone
 * for both buttons, then either sends a code or checks the code and the two password fields before
 * calling resetPassword. A send may come back asking for an image check. In that case
 * ImgVerifyHelper collects the image code and calls sendSmsCode again with the same mSerialNo,
 * which resetPassword later sends as serialNum. A successful send starts a countdown on the send
 * button, and onDestroy cancels it.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.business.utils.PhoneFormatCheckUtils;
import com.brasaro.yunhulu.business.widget.CountDownTimerUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.ImgVerifyHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.model.AuthModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;

import java.util.UUID;

/**
 * 忘记密码：手机号 + 短信验证码重设密码，成功后回到登录页
 */
public class ForgetPasswordActivity extends GourdBaseActivity {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private TextView tvSendCode;
    private ImgVerifyHelper mImgVerifyHelper;
    private CountDownTimerUtils mCountDownTimer;
    /** 短信与重设请求共用的流水号；图片验证重发时保持不变 */
    private String mSerialNo = UUID.randomUUID().toString();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setStatusBarColor(getResources().getColor(R.color.white));
        showBackBtn();
        setTitle("忘记密码");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone checks run before the button is identified, so an empty or malformed number
        // blocks both sending a code and resetting.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.pls_enter_phone_number);
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            showToast(R.string.wrong_phone_number);
        } else if (v.getId() == R.id.tv_send_code) {
            sendSmsCode(phone, null);
        } else {
            String pwd = etPassword.getText().toString();
            String confirm = etConfirmPassword.getText().toString();
            // Only the first failing check is shown, in this order: code, password, confirmation,
            // equality, then length. The passwords are compared untrimmed, so spaces count toward
            // both equality and length.
            if (TextUtils.isEmpty(etCode.getText().toString())) {
                showToast(R.string.pls_enter_verification_code);
            } else if (TextUtils.isEmpty(pwd)) {
                showToast(R.string.pls_enter_pass_word);
            } else if (TextUtils.isEmpty(confirm)) {
                showToast(R.string.pls_confirm_pass_word_again);
            } else if (!pwd.equals(confirm)) {
                showToast(R.string.pass_word_different);
            } else if (pwd.length() < 4 || pwd.length() > 20) {
                showToast(R.string.password_length_limit);
            } else {
                resetPassword(phone, pwd);
            }
        }
    }

    /**
     * 发送验证码；服务端要求图片验证时弹出图片验证，输入完成后带图片码重发
     */
    private void sendSmsCode(String phone, String imgCode) {
        // A null image code means a new request from the button, so a fresh serial number is
        // drawn. A retry from the image check keeps the old one, so both requests carry the same
        // value.
        if (imgCode == null) {
            mSerialNo = UUID.randomUUID().toString();
        }
        new AuthModel().sendSmsCode(phone, mSerialNo, imgCode, new DialogCallback<DataResult>(this) {
            @Override
            protected void onRequestSuccess(DataResult result) {
                if (result == null) {
                    showToast("发送验证码失败");
                } else if ("verifyCode".equals(result.getResCode())) {
                    if (mImgVerifyHelper == null) {
                        mImgVerifyHelper = new ImgVerifyHelper(ForgetPasswordActivity.this);
                        mImgVerifyHelper.setOnCompeleteListener(code -> sendSmsCode(phone, code));
                    }
                    mImgVerifyHelper.setPhone(phone, mSerialNo);
                    mImgVerifyHelper.showPop();
                } else {
                    showToast(getErrorMsg("发送验证码成功", result));
                    // The toast is shown for every non-verify response. A "400" while an image
                    // check exists refreshes the image for another try, and only a success closes
                    // the popup and starts the countdown.
                    if (mImgVerifyHelper != null && "400".equals(result.getResCode())) {
                        mImgVerifyHelper.refresh();
                    } else if (result.isSucc()) {
                        if (mImgVerifyHelper != null) mImgVerifyHelper.dismissPop();
                        // A new timer is made for each successful send, and onDestroy cancels only
                        // the most recent one.
                        mCountDownTimer = new CountDownTimerUtils(tvSendCode);
                        mCountDownTimer.start();
                    }
                }
            }

            @Override
            protected void onRequestError(DataResult result) {
                super.onRequestError(result);
                showToast(R.string.request_error);
            }
        });
    }

    private void resetPassword(String phone, String pwd) {
        // The same hash goes into both password and repassword, because onClick has already
        // checked that the two fields match.
        String md5 = MD5Utils.getMd5Value(pwd);
        OkGo.<DataResult>post(Constant.ForgotPwd)
                .params("phone", phone)
                .params("serialNum", mSerialNo)
                .params("smsCode", etCode.getText().toString().trim())
                .params("password", md5)
                .params("repassword", md5)
                .params("source", Constant.SOURCE)
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult result) {
                        // Only a successful reset finishes the screen. Any other result leaves the
                        // form filled in so the user can correct it.
                        if (result != null && result.isSucc()) {
                            showToast(getErrorMsg("密码重置成功", result));
                            finish();
                        } else {
                            showToast(getErrorMsg("密码重置失败", result));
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
        // Cancelling stops the timer from updating tvSendCode after the screen is gone.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
    }
}
