/*
 * Shows a centered popup built from popup_notification_remind. A tap on either button dismisses
 * the popup and reports the choice to one listener, true for confirm and false for cancel. The
 * popup window, content view and activity come from BasePopHelper.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;

import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;

public class NotificationRemindHelper extends BasePopHelper implements View.OnClickListener {

    /**
     * These views must be bound before initView runs, because initView sets their click listeners.
     */
    @BindView(R.id.tv_confirm)
    AlphaTextView tvConfirm;
    @BindView(R.id.tv_cancel)
    AlphaTextView tvCancel;
    private OnButtonClickListener onButtonClickListener;

    public NotificationRemindHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_notification_remind;
    }

    @Override
    protected void initView(View contentView) {
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void showPop() {
        // If no popup window exists, nothing is shown.
        if (popupWindow == null) {
            return;
        }
        // A popup that is already showing is left as it is, so repeated calls do not stack
        // windows.
        if (!popupWindow.isShowing()) {
            PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, activity);
        }
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before the listener runs, so the listener may show it again.
        switch (view.getId()) {
            case R.id.tv_confirm:
                dismissPop();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick(true);
                }
                break;
            case R.id.tv_cancel:
                dismissPop();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick(false);
                }
                break;

        }

    }

    /**
     * Only one listener is kept, and each call replaces the previous one. Passing null stops the
     * reports, but taps still dismiss the popup.
     */
    public void setOnConfirmClickListener(OnButtonClickListener onConfirmClickListener) {
        this.onButtonClickListener = onConfirmClickListener;
    }

    public interface OnButtonClickListener {
        void onButtonClick(boolean state);
    }
}
