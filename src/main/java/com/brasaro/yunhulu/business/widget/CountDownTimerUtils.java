/*
 * A 60-second countdown with one-second ticks. While it runs, the TextView is disabled and shows
 * the remaining seconds; when it finishes, the view is re-enabled with plain retry text.
 */
package com.brasaro.yunhulu.business.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Function: 短信验证码发送按钮倒计时，60 秒内不可点击并显示 "重新发送(Ns)"
 */
public class CountDownTimerUtils extends CountDownTimer {

    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView) {
        super(TOTAL_MILLIS, INTERVAL_MILLIS);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setClickable(false);
        // Rounds up so that partial seconds still count: 59,400 ms remaining shows 60s, and 400 ms
        // shows 1s.
        mTextView.setText("重新发送(" + (millisUntilFinished + 999) / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新发送");
        mTextView.setEnabled(true);
        mTextView.setClickable(true);
    }
}
