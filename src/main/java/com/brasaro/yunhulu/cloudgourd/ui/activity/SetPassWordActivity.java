/*
 * Screen where a user sets a password, optionally with an invite code, and then goes on to the
 * main screen. onCreate binds the views, reads the "Tag" intent extra, and then wires click
 * handlers and input watchers; the tag decides whether the skip button shows. Every click routes
 * through onClick, which validates both password fields and the agreement checkbox before register
 * sends MD5 hashes of both entries along with the stored token. On success the hash is saved
 * locally, MainActivity is brought forward and an event is posted; on failure the server's message
 * is shown.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.listener.NoSpaceTextWatcher;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.network.LoginNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 设置密码界面
 */

public class SetPassWordActivity extends GourdBaseActivity {

    /**
     * Holds the Tag extra; "1" makes the skip button visible and any other value hides it.
     */
    private String mTag = "";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.et_pass_word)
    EditText etPassWord;
    @BindView(R.id.et_confirm_pass_word)
    EditText etConfirmPassWord;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_privacy_policy)
    AlphaTextView tv_privacy_policy;
    @BindView(R.id.tv_user_policy)
    AlphaTextView tv_user_policy;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass_word);
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);


        setStatusBarColor(getResources().getColor(R.color.white));

        // getBundle must run before initView, which reads mTag to set the skip button's
        // visibility.
        getBundle();
        initView();
        initEdit();
    }


    private void getBundle() {
        mTag = getIntent().getStringExtra("Tag");

    }

    private void initView() {
        // The activity itself is the click listener for every button, so all taps arrive in
        // onClick below.
        tv_privacy_policy.setOnClickListener(this);
        tv_user_policy.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvSkip.setOnClickListener(this);

        if(mTag.equals("1")){
            tvSkip.setVisibility(View.VISIBLE);
        }else{
            tvSkip.setVisibility(View.GONE);
        }
    }

    private void initEdit() {
        // Writes the text handed over by the watcher back into the field and moves the cursor to
        // start, the position where the change began.
        etPassWord.addTextChangedListener(new NoSpaceTextWatcher() {
            @Override
            protected void onTextChange(CharSequence s, int start, int before, int count) {

                etPassWord.setText(s);
                etPassWord.setSelection(start);

            }

        });

        // Handles the confirmation field the same way, so both inputs are treated alike before
        // they are compared.
        etConfirmPassWord.addTextChangedListener(new NoSpaceTextWatcher() {
            @Override
            protected void onTextChange(CharSequence s, int start, int before, int count) {

                etConfirmPassWord.setText(s);
                etConfirmPassWord.setSelection(start);

            }

        });


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.tv_skip) {

            // Skipping goes straight to MainActivity with CLEAR_TOP, which closes activities above
            // an existing MainActivity instance, and then posts the item 0 event without setting
            // any password.
            ActivityUtils.launchActivity(SetPassWordActivity.this,
                    MainActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, R.anim.in_left, R.anim.out_right);
            EventBusHelper.post(new Event(Event.CODE_MAIN_0_ITEM));

        } else if (id == R.id.tv_register) {
            String pass_word = etPassWord.getText().toString();
            String confirm_pass_word = etConfirmPassWord.getText().toString();
            // Checks run in order and stop at the first failure, each with its own toast: empty
            // password, empty confirmation, mismatch, length outside 4 to 20, and then an
            // unchecked agreement box.
            if (TextUtils.isEmpty(pass_word)) {
                showToast(getString(R.string.pls_enter_pass_word));
            } else if (TextUtils.isEmpty(confirm_pass_word)) {
                showToast(getString(R.string.pls_confirm_pass_word_again));
            } else if (!pass_word.equals(confirm_pass_word)) {
                showToast(getString(R.string.pass_word_different));
            } else if (pass_word.length() < 4 || pass_word.length() > 20 || confirm_pass_word.length() < 4 || confirm_pass_word.length() > 20) {
                showToast(getString(R.string.password_length_limit));
            } else if (!cbCheck.isChecked()) {
                showToast("请先仔细阅读并同意: " + getResources().getString(R.string.user_service_agreement));
            } else {
                register(pass_word, confirm_pass_word);
            }
        } else if (id == R.id.tv_privacy_policy) {

            // Both policy links open WebActivity and pass the page title and address in a bundle.
            Bundle bundle = new Bundle();
            bundle.putString("title","隐私政策");
            bundle.putString("url","https://join.vendor.example/gkl/privacypolicy.html");
            ActivityUtils.launchActivity(SetPassWordActivity.this, WebActivity.class, true, bundle);

        } else if (id == R.id.tv_user_policy) {

            Bundle bundle = new Bundle();
            bundle.putString("title","用户协议");
            bundle.putString("url","https://join.vendor.example/gkl/useragreement.html");
            ActivityUtils.launchActivity(SetPassWordActivity.this, WebActivity.class, true, bundle);
        }

    }


    private void register(final String pass, String confirmPassWord) {

        // Sends the token saved in preferences (empty by default), both passwords as MD5 hashes,
        // and the invite code as typed, which may be empty.
        LoginNetWork.SetPassWord(this,
                StringUtils.toString(PreferencesUtils.get("token", "")),
                MD5Utils.getMd5Value(pass),
                MD5Utils.getMd5Value(confirmPassWord),
                etInviteCode.getText().toString(),
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean bean) {
                        // A reply whose isSucc is false does nothing here, so the user stays on
                        // this screen with no message.
                        if (bean.isSucc()) {
                            // Only the hash is stored, the same value that was sent to the server.
                            PreferencesUtils.put("password", MD5Utils.getMd5Value(pass));
                            ActivityUtils.launchActivity(SetPassWordActivity.this, MainActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, R.anim.in_left, R.anim.out_right);
                            EventBusHelper.post(new Event(Event.CODE_MAIN_0_ITEM));
                            showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(RespondBean respondBean) {
                        showToast(respondBean.getMsg());

                    }
                });

    }
}
