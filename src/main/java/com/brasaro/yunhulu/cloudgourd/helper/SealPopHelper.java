/*
 * Builds a centered popup from the popup_seal layout, with a close icon, a password field and a
 * submit text, and shows it through PopupWindowUtils. The constructor inflates the layout, wraps
 * it in a PopupWindow and looks up the views. Only the close icon is wired, and tapping it
 * dismisses the popup.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;

public class SealPopHelper implements View.OnClickListener {
    private Activity activity;

    private View contentView;
    private PopupWindow mPopupWindow;
    private EditText etPwd;
    private TextView tvSubmit;


    public SealPopHelper(Activity activity) {
        this.activity = activity;
        // The layout is inflated with no parent because the PopupWindow created next around this
        // view becomes its container.
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.popup_seal, null);
        this.mPopupWindow = new PopupWindow(contentView);
        initView();
    }

    private void initView() {
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        etPwd = contentView.findViewById(R.id.et_seal_password);
        tvSubmit = contentView.findViewById(R.id.tv_confirm_submit);

        ivClose.setOnClickListener(this);
    }

    public void show() {
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, activity);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                mPopupWindow.dismiss();
                break;
            default:
        }
    }
}
