/*
 * Shows a bottom popup where the user draws a signature with a finger, and hands the resulting
 * bitmap to a listener on confirm. The touch listener creates the bitmap on the first touch, sized
 * to the image view, and draws line segments between successive move events. Clear shows a blank
 * white bitmap and resets mBitmap to null. Confirm checks that field: with no bitmap it only shows
 * a toast, otherwise it dismisses the popup and passes the bitmap on.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * 签名弹窗
 */
public class SignPopHelper implements View.OnClickListener {

    private Activity activity;
    private PopupWindow mPopupWindow;
    private View contentView;
    private ImageView ivPaint;
    /**
     * Null until the first touch and again after clear; confirm treats null as an empty signature.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mPaint;
    private OnSignConfirmClickListener onSignConfirmClickListener;

    public SignPopHelper(Activity activity) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_sign, null);
        mPopupWindow = new PopupWindow(contentView);
        init();
        initView();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(5f);
        mPaint.setColor(activity.getResources().getColor(R.color.black));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        ivPaint = contentView.findViewById(R.id.iv_draw_sign);
        TextView tvClear = contentView.findViewById(R.id.tv_clear);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);

        tvClear.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // mBitmap is still null here, so the view starts with no drawn image.
        ivPaint.setImageBitmap(mBitmap);
        ivPaint.setOnTouchListener(new View.OnTouchListener() {
            float startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mBitmap == null) {
                            // Sized at the first touch, when the view has been laid out; before
                            // layout getWidth() returns 0, which createBitmap rejects.
                            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(), ivPaint.getHeight(), Bitmap.Config.ARGB_8888);
                            mCanvas = new Canvas(mBitmap);
                            mCanvas.drawColor(Color.WHITE);
                        }
                        // Each down sets a new start point, so separate strokes are not joined by
                        // a line.
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float endX = event.getX();
                        float endY = event.getY();
                        // Each move draws a segment from the last point to the current one and
                        // then moves the start there; points (10,10), (12,15), (14,20) give two
                        // segments.
                        mCanvas.drawLine(startX, startY, endX, endY, mPaint);
                        startX = event.getX();
                        startY = event.getY();

                        ivPaint.setImageBitmap(mBitmap);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning true consumes the down event, which the view needs in order to keep
                // receiving the move events of that gesture.
                return true;
            }
        });

    }

    public void show() {
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, activity);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear) {
            clearPaint(ivPaint);
        }

        if (v.getId() == R.id.tv_confirm) {
            if (mBitmap != null) {
                mPopupWindow.dismiss();
                if (onSignConfirmClickListener != null) {
                    onSignConfirmClickListener.onSignConfirmClick(mBitmap);
                }
            } else {
                ToastUtil.shortToast("签名不能为空");
            }
        }
    }

    private void clearPaint(ImageView iPaint) {
        if (mBitmap != null) {
            // Runs only if something was drawn. The view gets a fresh white bitmap at its current
            // size, then mBitmap is set to null so confirm reports an empty signature and the next
            // touch creates a new bitmap.
            mBitmap = Bitmap.createBitmap(iPaint.getWidth(), iPaint.getHeight(), Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.WHITE);
            iPaint.setImageBitmap(mBitmap);
            mBitmap = null;
        }
    }

    public void setOnSignConfirmClickListener(OnSignConfirmClickListener listener) {
        onSignConfirmClickListener = listener;
    }

    public interface OnSignConfirmClickListener {
        void onSignConfirmClick(Bitmap bitmap);
    }
}
