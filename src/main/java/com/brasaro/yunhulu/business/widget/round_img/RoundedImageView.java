/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view, and does no
 * clipping when the radius is zero or negative.
 */
package com.brasaro.yunhulu.business.widget.round_img;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Function: 圆角图片，圆角半径由 setCornerRadius 设置（px，默认 0）
 */
public class RoundedImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Radius in pixels, used for both x and y; it is zero until setCornerRadius is called.
     */
    private float mCornerRadius;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        mCornerRadius = radius;
        // invalidate makes the new radius apply on the next draw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipping the clip avoids building the path when no rounding is needed.
        if (mCornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The bounds are rebuilt on every draw so size changes are followed; a 300x200 view with
        // radius 20 gets each corner clipped to a 20 px arc.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
