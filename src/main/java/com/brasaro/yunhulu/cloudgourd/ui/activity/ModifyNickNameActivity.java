/*
 * Edits the user's nickname: the field is prefilled from the "NickName" extra, and a TextWatcher
 * keeps a character count beside it. Submit rejects an empty field; otherwise it sends the text
 * through ConsumerInfoNetWork.ModifyInfo as the "nickname" field. Success shows a toast and
 * finishes, while failure shows a generic toast and keeps the screen open. getBundle runs before
 * initView so that the count starts from the prefilled text.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class ModifyNickNameActivity extends GourdBaseActivity {


    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.iv_text_close)
    ImageView ivTextClose;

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
        String nickName = getIntent().getStringExtra("NickName");

        // A missing extra gives null, which an EditText shows as empty.
        etNickName.setText(nickName);
    }
    private void initView() {

        setTitle(getString(R.string.modify_nick_name));
        showBackBtn();
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etNickName.getText().toString())) {
                    showToast(getString(R.string.pls_enter_nick_name));
                } else {
                    modifyInfo();
                }
            }
        });
        // The activity's onClick handles the clear icon.
        ivTextClose.setOnClickListener(this);
        etNickName.addTextChangedListener(textWatcher);
        // Set by hand because the watcher is attached after the prefill and did not fire for it;
        // for example, a prefilled "Alice" shows 5.
        tvTextLength.setText(StringUtils.toString(etNickName.getText().toString().length()));
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Counts the UTF-16 chars of the whole field, not just the changed span.
            tvTextLength.setText(StringUtils.toString(etNickName.getText().toString().length()));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void modifyInfo() {
        // Passes the stored token, "nickname" as the field name and the edited text as its value.
        ConsumerInfoNetWork.ModifyInfo(StringUtils.toString(PreferencesUtils.get("token", "")), "nickname", etNickName.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean baseRequestBean) {
                showToast(getString(R.string.modify_success));
                finish();
            }

            @Override
            public void onFailure(RespondBean respondBean) {
                // The message in respondBean is not shown; the toast is always the generic fail
                // text.
                showToast(getString(R.string.modify_fail));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_text_close:
                // Clearing fires the watcher, so the counter drops to 0.
                etNickName.setText("");
                break;
            default:
                break;
        }
    }
}
