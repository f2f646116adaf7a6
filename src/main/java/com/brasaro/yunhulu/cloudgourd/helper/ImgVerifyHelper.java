/*
 * Popup for an image verification code. setPhone stores the phone and serial number and calls
 * refresh, which requests a new code bitmap through AuthModel and clears the input. When
 * VerificationCodeInput reports a complete code, it is forwarded to OnCompeleteListener. The close
 * and refresh buttons are handled in onClick. setPhone needs to run before the first request,
 * since the request sends those fields.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.model.AuthModel;
import com.brasaro.yunhulu.cloudgourd.widget.VerificationCodeInput;

/**
 * Describe: 图片验证码
 * <br>
 */

public class ImgVerifyHelper extends BasePopHelper implements View.OnClickListener {
    private ImageView imageView;
    private VerificationCodeInput verifyInput;

    private OnCompeleteListener onCompeleteListener;

    /**
     * Both values are sent with every image request, including manual refreshes.
     */
    private String phone;
    private String serialNum;

    public ImgVerifyHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_img_verify;
    }

    @Override
    protected void initView(View view) {
        findViewById(R.id.aib_close).setOnClickListener(this);
        findViewById(R.id.atv_refresh).setOnClickListener(this);
        imageView = findViewById(R.id.iv_code);
        verifyInput = findViewById(R.id.vic_input);
        // The listener is looked up when input completes, so it can be set after initView.
        verifyInput.setOnCompleteListener(code -> {
            if (onCompeleteListener != null) {
                onCompeleteListener.onCompleteInput(code);
            }
        });
    }

    public void setOnCompeleteListener(OnCompeleteListener listener) {
        onCompeleteListener = listener;
    }

    @Override
    public void showPop() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // ADJUST_RESIZE lets the window shrink for the soft keyboard so the code input stays
            // visible.
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, true, activity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aib_close:
                dismissPop();
                break;
            case R.id.atv_refresh:
                refresh();
                break;
        }
    }

    /**
     * 设置手机号码
     *
     * @param phone
     */
    public void setPhone(String phone, String serialNum) {
        this.phone = phone;
        this.serialNum = serialNum;
        refresh();
    }

    /**
     * The input is cleared at once, without waiting for the new image, which arrives later in
     * onSuccess.
     */
    public void refresh() {
        //图片验证码
        imgCodeRequest();
        verifyInput.reset();
    }

    /**
     * 图片验证码
     */
    private void imgCodeRequest() {
        AuthModel authModel = new AuthModel();
        authModel.getVerifyImgCode(phone, serialNum, new BitmapCallback(0, 0) {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                // A null response or body leaves the previous image on screen.
                if (response == null || response.body() == null) {
                    return;
                }
                imageView.setImageBitmap(response.body());
            }
        });
    }

    public interface OnCompeleteListener {
        void onCompleteInput(String code);
    }
}
