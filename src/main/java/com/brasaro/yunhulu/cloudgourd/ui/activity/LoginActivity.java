/*
 * Password login screen. It checks the phone field, the password field and the agreement checkbox,
 * hashes the password with MD5 and passes both values to a LoginPresenter. The presenter reports
 * back through an inline view that shows messages as toasts or opens the main screen. Clicks on
 * six views are routed to onViewClicked through the ButterKnife binding.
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
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.mvp.contract.LoginContract;
import com.brasaro.yunhulu.cloudgourd.mvp.presenter.LoginPresenter;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;

/**
 * description : 登录
 **/

public class LoginActivity extends GourdBaseActivity {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_pass_word)
    EditText etPassWord;
    @BindView(R.id.tv_privacy_policy)
    AlphaTextView tvPrivacyPolicy;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_word_login);
        // Replaces the colour applied by the base class. White is compared against
        // common_background in setStatusBarColor, so the dark-icon flag is kept only if both
        // resolve to the same int.
        setStatusBarColor(getResources().getColor(R.color.white));
        // Binding must follow setContentView, because views are found in the inflated layout, and
        // must precede initEdit, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initEdit();
    }

    private void initView() {

    }

    @OnClick({R.id.iv_back, R.id.tv_register_new_account, R.id.tv_forget_pass_word, R.id.tv_login, R.id.tv_privacy_policy, R.id.tv_user_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // A plain finish, without the slide transition used by the base class back button.
                finish();
                break;
            case R.id.tv_register_new_account:
                ActivityUtils.launchActivity(this, PhoneLoginBeforeActivity.class, true);
                break;
            case R.id.tv_forget_pass_word:
                ActivityUtils.launchActivity(this, ForgetPasswordActivity.class, true);
                break;
            case R.id.tv_login:
                loginRequest();
                break;
            case R.id.tv_privacy_policy:
                // WebActivity receives the page title and address under the "title" and "url"
                // keys.
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("title", "隐私政策");
                privacyBundle.putString("url", "https://portal.example/docs/privacy-policy.html");
                ActivityUtils.launchActivity(this, WebActivity.class, true, privacyBundle);
                break;
            case R.id.tv_user_policy:
                Bundle agreementBundle = new Bundle();
                agreementBundle.putString("title", "用户协议");
                agreementBundle.putString("url", "https://portal.example/docs/user-agreement.html");
                ActivityUtils.launchActivity(this, WebActivity.class, true, agreementBundle);
                break;
        }
    }

    private void initEdit() {
        // The watcher's callback text is written back into the same field; both fields follow the
        // same pattern.
        etPhoneNumber.addTextChangedListener(new NoSpaceTextWatcher() {
            @Override
            protected void onTextChange(CharSequence s, int start, int before, int count) {
                // Setting the text moves the cursor, so setSelection puts it back at position start.
                etPhoneNumber.setText(s);
                etPhoneNumber.setSelection(start);
            }
        });

        etPassWord.addTextChangedListener(new NoSpaceTextWatcher() {
            @Override
            protected void onTextChange(CharSequence s, int start, int before, int count) {
                etPassWord.setText(s);
                etPassWord.setSelection(start);
            }
        });
    }

    /**
     * 密码登录
     */
    private void loginRequest() {
        String phoneNumber = etPhoneNumber.getText().toString();
        String passWord = etPassWord.getText().toString();
        // Checks run in order and stop at the first failure, so with both fields empty only the
        // phone prompt appears.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.shortToast(getString(R.string.pls_enter_phone_number));
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            ToastUtil.shortToast(getString(R.string.pls_enter_pass_word));
            return;
        }
        // The agreement must be checked before any request is built.
        if (!cbCheck.isChecked()) {
            showToast("请先仔细阅读并同意: " + getResources().getString(R.string.user_service_agreement));
            return;
        }
        // A new presenter is built on each login tap, and its view callbacks act on this activity.
        LoginPresenter loginPresenter = new LoginPresenter(new LoginContract.View() {
            @Override
            public void showMessage(String message) {
                ToastUtil.shortToast(message);
            }

            @Override
            public void loginSuccess() {
                ActivityUtils.launchActivity(LoginActivity.this, MainActivity.class);
            }
        });
        // Only the MD5 digest of the password is passed on, not the typed text.
        loginPresenter.login(this, phoneNumber, MD5Utils.getMd5Value(passWord));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
