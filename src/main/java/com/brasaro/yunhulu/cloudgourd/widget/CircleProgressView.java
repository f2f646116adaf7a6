/*
 * Draws a ring with a rounded-cap stroke 6dp wide. The full bg_color circle is drawn first, then a
 * main_color arc from the top sweeping clockwise in proportion to the progress. setEndProgress
 * clamps the target and draws it at once. startProgressAnimation then animates the drawn value
 * from 0 up to that target over one second, redrawing on every frame.
 */
package com.brasaro.yunhulu.cloudgourd.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Ring showing a progress of 0 to 100, filled clockwise from the top; startProgressAnimation runs
 * it up from 0 to the end progress.
 */
public class CircleProgressView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    /**
     * The target percent, always kept in 0..100 by setEndProgress.
     */
    private int mEndProgress;
    /**
     * The percent currently drawn. It is set directly by setEndProgress and frame by frame by the
     * animator.
     */
    private float mProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // density * 6 gives 6dp, for example 18px at density 3.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 6);
    }

    public void setEndProgress(int progress) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        mEndProgress = Math.max(0, Math.min(100, progress));
        mProgress = mEndProgress;
        invalidate();
    }

    public void startProgressAnimation() {
        // The animation always starts at 0, even if the ring is already showing the target. Call
        // setEndProgress first, or the animation runs to the old target.
        ValueAnimator animator = ValueAnimator.ofFloat(0, mEndProgress);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the stroke inside the view. Without it the
        // outer half would be clipped by the bounds.
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_color));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.main_color));
        // -90 degrees is twelve o'clock. The sweep is percent times 3.6, so 50 gives a 180-degree
        // half ring and 100 gives the full circle.
        canvas.drawArc(mRect, -90, mProgress * 3.6f, false, mPaint);
    }
}
