/*
 * Shows a centred popup that asks for a seal password and hands the entered text to
 * OnConfirmResultListener. A text watcher on the password field sets the text back into the field
 * and switches the submit button's background between blue and grey depending on whether anything
 * is entered. Submit rejects an empty field with a toast; otherwise it calls the listener, if one
 * is set, and closes the popup.
 */
package com.brasaro.yunhulu.cloudgourd.helper.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brasaro.yunhulu.business.listener.NoSpaceTextWatcher;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;

public class SealVerifyHelper extends BasePopHelper {
    @BindView(R.id.et_seal_password)
    EditText etPwd;
    @BindView(R.id.tv_confirm_submit)
    TextView tvSubmit;

    private OnConfirmResultListener onConfirmResultListener;

    public SealVerifyHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_seal;
    }

    @Override
    protected void initView(View contentView) {
        // On each change the field is set to the received text and the cursor moves to start; the
        // length of that same text picks the background, so a single character already turns the
        // button blue.
        etPwd.addTextChangedListener(new NoSpaceTextWatcher() {
            @Override
            protected void onTextChange(CharSequence s, int start, int lengthBefore, int lengthAfter) {
                etPwd.setText(s);
                etPwd.setSelection(start);

                // Only the button's look changes; it stays clickable while empty, which is why
                // submit checks again.
                tvSubmit.setBackground(activity.getResources().getDrawable(s.length() >= 1 ?
                        R.drawable.round_border_bg_blue_square : R.drawable.round_border_bg_gray_square));
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissPop();
                break;
            case R.id.tv_confirm_submit:
                submit();
                break;
        }
    }

    private void submit(){
        String pwd = etPwd.getText().toString();
        // Empty input stops here with a toast, the popup stays open and the listener is not
        // called.
        if (TextUtils.isEmpty(pwd)){
            ToastUtil.shortToast(activity.getString(R.string.pls_enter_pass_word));
            return;
        }

        if (onConfirmResultListener != null)
            onConfirmResultListener.onResult(pwd);

        dismissPop();
    }

    @Override
    public void showPop() {
        // Repeated calls while the popup is showing do nothing.
        if (popupWindow != null && !popupWindow.isShowing())
            PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, activity);

    }

    /**
     * Without a listener, a valid submit just closes the popup.
     */
    public void setOnConfirmResultListener(OnConfirmResultListener onConfirmResultListener) {
        this.onConfirmResultListener = onConfirmResultListener;
    }

    public interface OnConfirmResultListener {
        void onResult(String pass);
    }
}
