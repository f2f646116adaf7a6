/*
 * Draws finger strokes as straight segments onto a white bitmap shown in an ImageView, and hands
 * that bitmap over on confirm. The touch listener keeps the previous point in startX and startY
 * and joins it to each move point. clear, which also runs on every showPop, drops the bitmap, so
 * the next touch creates a fresh one sized to the pad.
 */
package com.brasaro.yunhulu.cloudgourd.helper.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.framework.utils.ToastUtil;

/**
 * Handwriting pad for signing a contract; confirm hands the drawn signature to the listener.
 * Every showing starts on an empty pad.
 */
public class ContractSignHelper extends BasePopHelper implements View.OnClickListener {

    private ImageView ivPaint;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * Last touch point; it is updated on every event so the next move draws from it.
     */
    private float startX, startY;
    private OnSignResultListener onSignResultListener;

    public ContractSignHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pop_contract_sign;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(View contentView) {
        // Stroke width is in pixels, so its visible thickness varies with screen density.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(5f);
        mPaint.setColor(Color.BLACK);
        ivPaint = findViewById(R.id.iv_draw_sign);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        ivPaint.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The bitmap is made on the first touch, once the pad has its laid-out size.
                if (mBitmap == null) {
                    // ARGB_8888 takes four bytes per pixel, so a 1000 by 400 pixel pad needs about
                    // 1.6 MB.
                    mBitmap = Bitmap.createBitmap(ivPaint.getWidth(), ivPaint.getHeight(), Bitmap.Config.ARGB_8888);
                    mCanvas = new Canvas(mBitmap);
                    // Filling it white gives a black-on-white signature rather than strokes on
                    // transparent pixels when the image is used elsewhere.
                    mCanvas.drawColor(Color.WHITE);
                    ivPaint.setImageBitmap(mBitmap);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && mCanvas != null) {
                // Each move joins the previous point to the current one. A fast stroke becomes a
                // chain of straight segments, and the batched points between events are not drawn.
                mCanvas.drawLine(startX, startY, event.getX(), event.getY(), mPaint);
                ivPaint.invalidate();
            }
            // Set after the branch, so a down event only places the start point and draws nothing.
            startX = event.getX();
            startY = event.getY();
            // Returning true claims the whole gesture, so move events keep arriving.
            return true;
        });
    }

    @Override
    public void showPop() {
        clear();
        super.showPop();
    }

    private void clear() {
        // Only references are dropped, so a bitmap already passed to the listener stays intact for
        // the receiver.
        mBitmap = null;
        mCanvas = null;
        ivPaint.setImageDrawable(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear) {
            clear();
        } else if (v.getId() == R.id.tv_confirm) {
            // A pad that was touched but never stroked still passes, because the bitmap exists
            // after the first down event.
            if (mBitmap == null) {
                ToastUtil.shortToast("签名不能为空");
                return;
            }
            // Dismissed before the callback, so the listener can open another screen or popup.
            dismissPop();
            if (onSignResultListener != null) onSignResultListener.onSignResult(mBitmap);
        }
    }

    public void setOnSignResultListener(OnSignResultListener listener) {
        onSignResultListener = listener;
    }

    public interface OnSignResultListener {
        void onSignResult(Bitmap bitmap);
    }
}
