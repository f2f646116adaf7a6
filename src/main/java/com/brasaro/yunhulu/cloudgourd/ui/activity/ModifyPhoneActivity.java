/*
 * Edits the user's cell phone number. The current number arrives through the "CellPhone" intent
 * extra and is placed in the input. A submit button in the title bar checks the entry with
 * PhoneFormatCheckUtils and sends it as the "cellphone" field through
 * ConsumerInfoNetWork.ModifyInfo. A close icon clears the input.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PhoneFormatCheckUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class ModifyPhoneActivity extends GourdBaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_text_close)
    ImageView ivTextClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        ButterKnife.bind(this);
        // getBundle must run after ButterKnife.bind, because it writes to etPhone.
        getBundle();
        initView();
    }

    private void getBundle(){
        Intent intent = getIntent();
        String phone = intent.getStringExtra("CellPhone");
        etPhone.setText(phone);
    }

    private void initView() {
        ivTextClose.setOnClickListener(this);
        setTitle(getString(R.string.modify_phone));
        showBackBtn();
        // An empty entry only shows a prompt. A non-empty one must pass isChinaPhoneLegal before
        // any request is sent.
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etPhone.getText().toString()))
                        showToast(getString(R.string.wrong_phone_number));
                    else modifyInfo();
                } else showToast(getString(R.string.pls_enter_phone_number));
            }
        });
    }

    private void modifyInfo() {
        // The token is read from preferences with "" as the default and converted with
        // StringUtils.toString. "cellphone" names the profile field this request changes.
        ConsumerInfoNetWork.ModifyInfo(StringUtils.toString(PreferencesUtils.get("token", "")), "cellphone", etPhone.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
            @Override public void onSuccess(BaseRequestBean bean) {
                showToast(getString(R.string.modify_success));
                // The screen closes only on success. On failure it stays open so the number can be
                // edited and sent again.
                finish();
            }

            @Override public void onFailure(RespondBean bean) {
                showToast(getString(R.string.modify_fail));
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The icon was registered with the activity as its listener in initView, so its taps
        // arrive here. Clearing leaves the field empty, and the next submit then shows the
        // empty-number prompt.
        if (v.getId() == R.id.iv_text_close) {
            etPhone.setText("");
        }
    }
}
