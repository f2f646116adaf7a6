/*
 * Centered confirm/cancel popup. The layout is inflated once in the constructor. Confirm notifies
 * OnConfirmClickListener and then dismisses, while cancel only dismisses. The listener is read at
 * click time, so setOnConfirmClickListener can be called before or after show.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Describe: 创建订单二次选择弹窗
 * <br>
 */

public class CreateOrderPopHelper {

    private Activity activity;
    private PopupWindow mPopupWindow;
    private View contentView;


    /**
     * 构造函数
     */
    public CreateOrderPopHelper(Activity activity) {
        this.activity = activity;
        // Inflated with no parent; the same view is reused as the popup content on every show.
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);

        contentView.findViewById(R.id.tv_confirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismiss, and without a listener the popup still
                        // closes.
                        if (onConfirmClickListener != null) {
                            onConfirmClickListener.onConfirmClick();
                        }
                        mPopupWindow.dismiss();
                    }
                });
        contentView.findViewById(R.id.tv_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
    }

    /**
     * 显示弹窗
     */
    public void show() {
        if (mPopupWindow != null) {
            // Unlike the BasePopHelper popups, there is no isShowing check before showing.
            PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, activity);
        }
    }

    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
