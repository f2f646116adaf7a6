/*
 * Shows a change-password form with old, new and confirm fields, checks the input on the confirm
 * tap, and posts the change to the server. onCreate binds the views, then initView wires the
 * confirm tap to onClick and initEdit attaches a watcher to each field. onClick runs its checks in
 * order and calls modifyPassword only when all of them pass. modifyPassword sends the session
 * token with all three passwords hashed by MD5Utils. On success it stores the hashed new password
 * through LoginHelper and closes the screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.listener.NoSpaceTextWatcher;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class ModifyPasswordActivity extends GourdBaseActivity {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        // ButterKnife.bind must run before initView and initEdit, because both use the bound
        // fields and would get null otherwise.
        ButterKnife.bind(this);
        initView();
        initEdit();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.modify_password));
        // The activity itself is the listener, so a tap on tvConfirm goes to the onClick override
        // below.
        tvConfirm.setOnClickListener(this);
    }

    private void initEdit() {
        // Each watcher gives onTextChange a replacement text and a position. The override writes
        // that text back into the same field and puts the cursor at start. The three fields are
        // handled the same way.
        etOldPassword.addTextChangedListener(new NoSpaceTextWatcher() {
            @Override protected void onTextChange(CharSequence s, int start, int before, int count) {
                etOldPassword.setText(s);
                etOldPassword.setSelection(start);
            }
        });

        etNewPassword.addTextChangedListener(new NoSpaceTextWatcher() {
            @Override protected void onTextChange(CharSequence s, int start, int before, int count) {
                etNewPassword.setText(s);
                etNewPassword.setSelection(start);
            }
        });

        etConfirmPassword.addTextChangedListener(new NoSpaceTextWatcher() {
            @Override protected void onTextChange(CharSequence s, int start, int before, int count) {
                etConfirmPassword.setText(s);
                etConfirmPassword.setSelection(start);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and only the first failure is shown. For example, an empty old
        // password is reported even when the new and confirm fields also differ.
        if (v.getId() == R.id.tv_confirm) {
            if (TextUtils.isEmpty(etOldPassword.getText().toString())) {
                showToast("旧密码不能为空");
            } else if (TextUtils.isEmpty(etNewPassword.getText().toString())) {
                showToast("新密码不能为空");
            } else if (TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
                showToast("请填写确认密码");
            } else if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                showToast("两次密码输入不一致，请重新输入");
            } else if (etNewPassword.getText().toString().length() < 4 || etNewPassword.getText().toString().length() > 20
                    || etConfirmPassword.getText().toString().length() < 4 || etConfirmPassword.getText().toString().length() > 20) {
                // Lengths from 4 through 20 characters inclusive pass this check, so a 4-character
                // password such as "abcd" is accepted.
                showToast("密码长度必须大于4位且小于20位");
            } else modifyPassword();
        }
    }

    private void modifyPassword() {
        // The token comes from preferences with "" as the default, so the request is still sent
        // with an empty token when no login is stored.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult>post(Constant.ModifyPassword)
                .params("token", token)
                .params("newpassword", MD5Utils.getMd5Value(etNewPassword.getText().toString()))
                .params("repassword", MD5Utils.getMd5Value(etConfirmPassword.getText().toString()))
                .params("oldpassword", MD5Utils.getMd5Value(etOldPassword.getText().toString()))
                .execute(new DialogCallback<DataResult>(this) {
                    // A null result, or one whose isSucc is false, goes to the failure toast.
                    // getErrorMsg receives the fallback text together with the result.
                    @Override protected void onRequestSuccess(DataResult result) {
                        if (result != null && result.isSucc()) {
                            ToastUtil.shortToast(getErrorMsg("修改成功",result));
                            // The stored password is re-hashed from the field as it is now, the
                            // same way the request value was built.
                            LoginHelper.saveLoginPwd(MD5Utils.getMd5Value(etNewPassword.getText().toString()));
                            finish();
                        } else {
                            ToastUtil.shortToast(getErrorMsg("修改失败",result));
                        }
                    }

                    @Override protected void onRequestError(DataResult result) {
                        // The super call runs first, then this adds the generic request_error
                        // toast.
                        super.onRequestError(result);
                        ToastUtil.shortToast(R.string.request_error);
                    }
                });
    }
}
