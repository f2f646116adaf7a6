/*
 * Lets the user edit their company name using the nickname edit layout, prefilled from the
 * "company_name" extra or showing a hint, with the length row hidden. The title-bar submit button
 * rejects an empty field; otherwise it posts the text with OkGo as the "companyName" consumer
 * field. On a succeeded result it shows a toast and finishes, and MineInfoActivity reloads the
 * profile when it resumes. The clear icon is routed through the activity's onClick.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class ModifyCompanyActivity extends GourdBaseActivity {


    /**
     * Named after the shared layout, but holds the company name here.
     */
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.iv_text_close)
    ImageView ivTextClose;
    @BindView(R.id.rl_text_length)
    RelativeLayout rlTextLength;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name);

        setStatusBarColor(getResources().getColor(R.color.main_color));
        ButterKnife.bind(this);

        getBundle();
        initView();
    }

    private void getBundle(){
        String companyName = getIntent().getStringExtra("company_name");

        if (!TextUtils.isEmpty(companyName)) {
            etNickName.setText(companyName);
        } else {
            etNickName.setHint(getResources().getString(R.string.pls_enter_company));
        }

        // Hidden because this screen, unlike ModifyNickNameActivity, keeps no length counter.
        rlTextLength.setVisibility(View.GONE);
    }

    private void initView() {

        setTitle(getString(R.string.modify_company));
        showBackBtn();
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a truly empty field is rejected; spaces alone pass and are sent.
                if (TextUtils.isEmpty(etNickName.getText().toString())) {
                    showToast(getResources().getString(R.string.pls_enter_company));
                } else {
                    modifyInfo();
                }
            }
        });
        ivTextClose.setOnClickListener(this);
    }

    private void modifyInfo() {

        String token = String.valueOf(PreferencesUtils.get("token", ""));

        // Calls the ModifyInfo endpoint with consumerField naming the field and consumerValue
        // carrying the new text, alongside the stored token.
        OkGo.<DataResult>post(Constant.ModifyInfo).params("token", token)
                .params("consumerField", "companyName")
                .params("consumerValue", etNickName.getText().toString())
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult dataResult) {

                        // Success needs checkDataResultSucceed, not just a response; otherwise the
                        // screen stays open with getErrorMsg's text.
                        if (DataResultHelper.checkDataResultSucceed(dataResult)) {
                            showToast(getErrorMsg(R.string.modify_success, dataResult));
                            finish();
                        } else {
                            showToast(getErrorMsg(R.string.modify_fail, dataResult));
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult dataResult) {
                        super.onRequestError(dataResult);

                        // After the base error handling, a generic request-error toast is shown.
                        showToast(R.string.request_error);

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_text_close:
                // Clears the field; the submit check then blocks sending until text is entered
                // again.
                etNickName.setText("");
                break;
            default:
                break;
        }
    }
}
