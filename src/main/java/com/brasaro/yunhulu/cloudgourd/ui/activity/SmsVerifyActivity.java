/*
 * Runs the second step of phone login. On creation it reads the phone number from the launching
 * Intent, makes a random serial number and at once asks the server to send an SMS code. If the
 * server answers that an image check is needed, an ImgVerifyHelper popup opens, and the code typed
 * there is fed back into the same send request. The login button posts the phone, serial number
 * and SMS code. On success the token is stored and broadcast, profile data is fetched, and a
 * password check picks MainActivity or SetPassWordActivity as the next screen. The send,
 * image-check and login requests all read the shared serialNo.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.widget.CountDownTimerUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfo;
import com.brasaro.yunhulu.cloudgourd.bean.SMSLogin;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.CallPhoneHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.ImgVerifyHelper;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.helper.SophixPatchHelper;
import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.model.AuthModel;
import com.brasaro.yunhulu.cloudgourd.mvp.model.MineInfoModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.UUID;

public class SmsVerifyActivity extends GourdBaseActivity {

    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_send_sms_verify_code)
    TextView tvSendSmsVerifyCode;

    /**
     * Replaced in init by the "PhoneNumber" extra, which is null if the launching Intent carries
     * none.
     */
    private String mPhoneNumber = "";
    /**
     * Created only when the server demands an image check, so it stays null until then; the send
     * callback and refreshVerifyImg both test for null.
     */
    private ImgVerifyHelper imgVerifyHelper;
    /**
     * Set to 1 after a send the server accepts, and read at the start of the next send to decide
     * whether serialNo must be renewed.
     */
    private int rightCount;
    /**
     * Points at the countdown started by the latest accepted send; onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Sent with every send, image-check and login request, so a code is only valid with the serial
     * it was requested under.
     */
    private String serialNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verify);
        // Views must be bound before init runs, because the first send's success path writes to
        // tvSendSmsVerifyCode.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        init();
    }

    private void init() {
        mPhoneNumber = getIntent().getStringExtra("PhoneNumber");
        // Made before the first send; rightCount is still 0 then, so sendSmsCodeRequest keeps this
        // value.
        serialNo = UUID.randomUUID().toString();
        // A null image code means a plain send; the server may answer by asking for an image
        // check.
        sendSmsCodeRequest(null);
    }

    private void showImgVerify() {
        // A new helper is built each time the server asks; its listener resends with the typed
        // code, so the user stays in this loop until a send is accepted or rejected with a
        // different code.
        imgVerifyHelper = new ImgVerifyHelper(this);
        imgVerifyHelper.setPhone(mPhoneNumber, serialNo);
        imgVerifyHelper.setOnCompeleteListener(code -> sendSmsCodeRequest(code));
        imgVerifyHelper.showPop();
    }

    @OnClick({R.id.iv_back, R.id.iv_close, R.id.tv_login, R.id.tv_send_sms_verify_code, R.id.atv_verify_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.atv_verify_help:
                // The missing-SMS report is sent before the help popup opens and does not wait for
                // a reply.
                uploadNoSMS();
                showVerifyHelpPop();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                // CLEAR_TOP returns to an existing LoginActivity and removes this screen and any
                // above it.
                ActivityUtils.launchActivity(this, LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, R.anim.in_left, R.anim.out_right);
                break;
            case R.id.tv_send_sms_verify_code:
                sendSmsCodeRequest(null);
                break;
            case R.id.tv_login:
                loginRequest();
                break;
            default:
                break;
        }
    }

    private void showVerifyHelpPop() {
        // Anonymous popup helper: initView wires the two buttons, and the overridden showPop
        // centres the popup.
        BasePopHelper helper = new BasePopHelper(this) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void initView(View contentView) {
                AlphaTextView atvCallPhone = contentView.findViewById(R.id.atv_call_phone);
                AlphaTextView atvKnown = contentView.findViewById(R.id.atv_known);

                atvCallPhone.setText("请拨打" + "400-000-0000" + "咨询");

                atvCallPhone.setOnClickListener(view -> CallPhoneHelper.callPhoneSystem(SmsVerifyActivity.this, "400-000-0000"));

                // The acknowledge button only closes the popup; the other button starts the call.
                atvKnown.setOnClickListener(view -> dismissPop());
            }

            @Override
            public void showPop() {

                // Showing only when not already visible keeps repeated taps on help from stacking
                // popups.
                if (null != popupWindow && !popupWindow.isShowing()) {
                    PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, true, activity);
                }

            }

            @Override
            protected int getLayoutResId() {
                return R.layout.popup_verify_help;
            }
        };
        helper.showPop();
    }

    /**
     * Fire-and-forget report that the SMS did not arrive; the empty success handler ignores the
     * reply, and errors fall to JsonCallback's default handling.
     */
    private void uploadNoSMS() {
        OkGo.<DataResult>post("https://auth.app.example/consumer/addSendNoSms")
                .params("phone", mPhoneNumber)
                .params("source", "hlzx")
                .execute(new JsonCallback<DataResult>() {
                    @Override
                    protected void onRequestSuccess(DataResult result) {

                    }
                });
    }

    private void loginRequest() {
        // Only an empty field is rejected; spaces are not trimmed, so "  " is still submitted.
        if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
            showToast(R.string.pls_enter_verification_code);
            return;
        }
        login();
    }

    private void login() {
        //获取本地数据
        String imei = String.valueOf(PreferencesUtils.get("imei", ""));
        String inviteCode = String.valueOf(PreferencesUtils.get("invite_code", ""));
        String temporaryInviteCode = String.valueOf(PreferencesUtils.get("", ""));
        // Uses the serialNo current at tap time, which matches the last send unless a resend has
        // renewed it.
        OkGo.<DataResult<SMSLogin>>post(Constant.PhoneLogin)
                .params("consumername", mPhoneNumber)
                .params("serialNum", serialNo)
                .params("smsCode", etVerificationCode.getText().toString())
                .params("source", "hlzx")
                .params("inviteCode", inviteCode)
                .params("temporaryInviteCode", temporaryInviteCode)
                .params("uuid", imei)
                .execute(new DialogCallback<DataResult<SMSLogin>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<SMSLogin> result) {

                        int msgId;
                        // Everything in this branch depends on DataResultHelper accepting the
                        // result; otherwise only the failure toast is shown.
                        if (DataResultHelper.checkDataResultNotNull(result)) {
                            //查询最新补丁
                            SophixPatchHelper.launchSMSLoginQuery();
                            String token = result.getData().getToken();
                            //保存本地
                            PreferencesUtils.put("token", token);
                            PreferencesUtils.put("user_phone", mPhoneNumber);
                            //发送信息
                            EventBusHelper.post(new Event(Event.CODE_LOGIN_SUCCESS, token));

                            UMengHelper.loginEvent(SmsVerifyActivity.this, mPhoneNumber);

                            // New accounts get a register event on top of the login event.
                            if (result.getData().getIs_new() == 1) {
                                UMengHelper.registerEvent(SmsVerifyActivity.this, mPhoneNumber);
                            }
                            LoginHelper.saveLoginTime();

                            // The profile fetch and the password check run in parallel; only the
                            // password check decides navigation.
                            userInfoRequest(token);

                            checkAlreadySetPwd(token);
                            msgId = R.string.login_success;
                        } else {
                            msgId = R.string.login_fail;
                        }
                        // Both branches end here, so the toast carries success or failure text as
                        // resolved by getErrorMsg.
                        showToast(getErrorMsg(msgId, result));
                    }

                    @Override
                    protected void onRequestError(DataResult<SMSLogin> result) {
                        super.onRequestError(result);
                        // Shown after the base class's own error handling.
                        showToast(R.string.request_error);
                    }
                });
    }

    private void checkAlreadySetPwd(String token) {
        OkGo.<DataResult>post(Constant.HasPassWord)
                .params("token", token)
                .execute(new JsonCallback<DataResult>() {
                    @Override
                    protected void onRequestSuccess(DataResult result) {
                        // Only data equal to the string "1" counts as a password already set; any
                        // other value, or a rejected result, leads to SetPassWordActivity.
                        if (DataResultHelper.checkDataResultNotNull(result)
                                && "1".equals(result.getData())) {
                            ActivityUtils.launchActivity(SmsVerifyActivity.this, MainActivity.class,
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP, R.anim.in_left, R.anim.out_right
                            );
                            // Posted after launching MainActivity so it switches to item 0.
                            EventBusHelper.post(new Event(Event.CODE_MAIN_0_ITEM));
                        } else {
                            ActivityUtils.launchActivity(SmsVerifyActivity.this,
                                    SetPassWordActivity.class, -1, "Tag", "1", R.anim.in_left, R.anim.out_right);
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult result) {
                        super.onRequestError(result);
                        // A failed check is treated like "no password", sending the user to set
                        // one with Tag "1".
                        ActivityUtils.launchActivity(SmsVerifyActivity.this,
                                SetPassWordActivity.class, -1, "Tag", "1", R.anim.in_left, R.anim.out_right);
                    }
                });

    }

    /**
     * 发送验证码
     */
    private void sendSmsCodeRequest(String verifyCode) {
        AuthModel authModel = new AuthModel();

        // Renews the serial after an accepted send. Example: the first send uses serial A and is
        // accepted, so rightCount is 1; tapping resend switches to serial B and resets rightCount
        // to 0. Image-check retries after a rejected send keep the same serial, because rightCount
        // stays 0.
        if (rightCount == 1) {
            serialNo = UUID.randomUUID().toString();
            rightCount = 0;
        }
        authModel.sendSmsCode(mPhoneNumber, serialNo, verifyCode, new DialogCallback<DataResult>(this) {
            @Override
            protected void onRequestSuccess(DataResult result) {
                if (result != null) {

                    // This result code means the server wants an image check before it sends an
                    // SMS.
                    if ("verifyCode".equals(result.getResCode())) {
                        showImgVerify();
                    } else {
                        // Shown for every code other than the image-check one, before the accepted
                        // and "400" cases split.
                        showToast(getErrorMsg("发送验证码成功", result));
                        // Any code but "400" is treated as sent: the image popup closes, the
                        // serial is marked for renewal and the resend button counts down.
                        if (!"400".equals(result.getResCode())) {
                            if (imgVerifyHelper != null) {
                                imgVerifyHelper.dismissPop();
                            }
                            rightCount = 1;
                            mCountDownTimer = new CountDownTimerUtils(tvSendSmsVerifyCode);
                            mCountDownTimer.start();
                        } else {
                            // On "400" the popup stays open and its image is reloaded so the user
                            // can try again.
                            refreshVerifyImg();
                        }
                    }
                } else {
                    // Only a null result lands here.
                    showToast(getErrorMsg("发送验证码失败", result));
                }
            }

            @Override
            protected void onRequestError(DataResult result) {
                super.onRequestError(result);
                showToast(R.string.request_error);
            }
        });
    }

    private void refreshVerifyImg() {
        // Reloads the image by passing the same phone and serial to setPhone again; does nothing
        // before any popup exists.
        if (imgVerifyHelper != null) {
            imgVerifyHelper.setPhone(mPhoneNumber, serialNo);
        }
    }

    private void userInfoRequest(String token) {
        MineInfoModel infoModel = new MineInfoModel();
        infoModel.mineInfo(token, new JsonCallback<DataResult<MineInfo>>() {
            @Override
            protected void onRequestSuccess(DataResult<MineInfo> result) {
                // The profile is saved locally only when accepted; failures are left to
                // JsonCallback.
                if (DataResultHelper.checkDataResultNotNull(result)) {
                    infoModel.saveMineInfoToLocal(result.getData());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest countdown so it stops updating the button once the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
