/*
 * TextView that animates its text as an integer from a start value to a target value. setInteger
 * and setDuration only store values, and start() builds a fresh ValueAnimator from them, so
 * changes take effect on the next start. The target may be lower than the start, in which case the
 * number counts down.
 */
package com.brasaro.yunhulu.business.widget.textview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Function: 数字滚动的 TextView，start() 后在 duration 内从起始值增长到目标值
 */
public class RiseNumberTextView extends AppCompatTextView {

    private int mFrom;
    private int mTo;
    /**
     * Duration in milliseconds; 1000 unless setDuration is called.
     */
    private long mDuration = 1000;
    private ValueAnimator mAnimator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 设置起始值与目标值 */
    public void setInteger(int from, int to) {
        mFrom = from;
        mTo = to;
    }

    /** 设置动画时长（毫秒） */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void start() {
        if (mAnimator != null) {
            // Cancelling the running animation stops its updates before the new animator is
            // created.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mFrom, mTo);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        // Shows the start value at once instead of leaving the old text until the first frame.
        setText(String.valueOf(mFrom));
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // end() jumps the animation to its final value, so the text shows the target when the
            // view leaves the window.
            mAnimator.end();
        }
    }
}
