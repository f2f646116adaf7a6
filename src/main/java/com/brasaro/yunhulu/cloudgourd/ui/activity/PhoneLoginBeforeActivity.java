/*
 * Entry screen for phone-number login. It checks the typed number and the agreement checkbox, then
 * hands the number to the SMS verification screen. Other taps close the screen, open the privacy
 * policy or user agreement in a web page, or dial the support line shown in the highlighted
 * prompt. Each time the screen pauses, it posts an event for the first main item.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaro.yunhulu.business.listener.NoSpaceTextWatcher;
import com.brasaro.yunhulu.business.utils.PhoneFormatCheckUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.CallPhoneHelper;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;

public class PhoneLoginBeforeActivity extends GourdBaseActivity{
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.atv_login_call)
    AlphaTextView atvLoginCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login_before);
        setStatusBarColor(getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        initView();
        initEdit();
    }

    private void initView() {
        // The second string is the tail of the first and is paired with the main colour; the
        // styled result from fillColor becomes the call link's text.
        StringChangeColorUtils changeColorUtils = new StringChangeColorUtils(this,
                "如登录有问题，" + "请拨打400-000-0000咨询",
                "请拨打400-000-0000咨询",
                R.color.main_color);
        atvLoginCall.setText(changeColorUtils.fillColor().getResult());
    }

    private void initEdit() {
        etPhoneNumber.addTextChangedListener(new NoSpaceTextWatcher() {
            @Override
            protected void onTextChange(CharSequence s, int start, int before, int count) {
                // The text the NoSpaceTextWatcher passes in replaces the field's content, and the
                // cursor goes back to where the edit began.
                etPhoneNumber.setText(s);
                etPhoneNumber.setSelection(start);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This fires on every pause, including when the screen only goes behind the web or SMS
        // screens, not just when it closes.
        EventBusHelper.post(new Event(Event.CODE_MAIN_0_ITEM));
    }

    @OnClick({R.id.iv_back,
            R.id.iv_close,
            R.id.tv_psw_login,
            R.id.tv_login,
            R.id.tv_privacy_policy,
            R.id.tv_user_policy,
            R.id.atv_login_call})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_close:
            case R.id.iv_back:
                // Back and close share one branch, and both just end this activity.
                finish();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_privacy_policy:
                Bundle bundle = new Bundle();
                bundle.putString("title","隐私政策");
                bundle.putString("url","https://join.vendor.example/docs/privacypolicy.html");
                // The title and url keys are what WebActivity is handed for the policy page.
                ActivityUtils.launchActivity(this,WebActivity.class,true,bundle);
                break;
            case R.id.tv_psw_login:
                // The password-login link also only finishes this screen, returning to whatever
                // opened it.
                finish();
                break;
            case R.id.tv_user_policy:
                Bundle agreementBundle = new Bundle();
                agreementBundle.putString("title","用户协议");
                agreementBundle.putString("url","https://join.vendor.example/docs/useragreement.html");
                ActivityUtils.launchActivity(this,WebActivity.class,true,agreementBundle);
                break;
            case R.id.atv_login_call:
                // Dials the same number shown in the prompt built in initView.
                CallPhoneHelper.callPhoneSystem(this,"400-000-0000");
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: an empty field,
     * then a number PhoneFormatCheckUtils rejects, then an unticked agreement box. For example, a
     * well-formed number with the box unticked gets only the agreement toast and no navigation.
     */
    private void login() {
        String phone = etPhoneNumber.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.shortToast(getString(R.string.pls_enter_phone_number));
            return;
        }else if(!PhoneFormatCheckUtils.isPhoneLegal(phone)){
            ToastUtil.shortToast(getString(R.string.wrong_phone_number));
            return;
        }
        if (!cbCheck.isChecked()) {

            showToast("请先仔细阅读并同意: " + getResources().getString(R.string.user_service_agreement));
            return;
        }

        // The number travels under the "PhoneNumber" key, with the new screen sliding in from the
        // right while this one slides out to the left.
        ActivityUtils.launchActivity(this,
                SmsVerifyActivity.class,
                -1,
                "PhoneNumber",
                phone,
                R.anim.in_from_right,
                R.anim.out_to_left);
    }
}
