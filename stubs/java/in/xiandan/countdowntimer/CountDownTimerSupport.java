// Stand-in for CountDownTimerSupport (in.xiandan.countdowntimer): a countdown that can pause and resume.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main looper, ticking every interval (first tick at once). Paused time is not
 * counted.
 */
public class CountDownTimerSupport {
    private static final int IDLE = 0;
    private static final int RUNNING = 1;
    private static final int PAUSED = 2;
    private static final int FINISHED = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final long mMillisInFuture;
    private final long mInterval;
    private long mMillisUntilFinished;
    private long mStopTime;
    private int mState = IDLE;
    private OnCountDownTimerListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mStopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mMillisUntilFinished = 0;
                mState = FINISHED;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return;
            }
            mMillisUntilFinished = left;
            if (mListener != null) {
                mListener.onTick(left);
            }
            mHandler.postDelayed(this, Math.min(mInterval, left));
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mInterval = countDownInterval;
        mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    /** Starts from the full time unless already running. */
    public void start() {
        if (mState == RUNNING) {
            return;
        }
        mMillisUntilFinished = mMillisInFuture;
        run();
    }

    private void run() {
        mState = RUNNING;
        mStopTime = SystemClock.elapsedRealtime() + mMillisUntilFinished;
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void pause() {
        if (mState == RUNNING) {
            mHandler.removeCallbacks(mTick);
            mMillisUntilFinished = Math.max(0, mStopTime - SystemClock.elapsedRealtime());
            mState = PAUSED;
        }
    }

    public void resume() {
        if (mState == PAUSED) {
            run();
        }
    }

    /** Ends the countdown early and reports onCancel. */
    public void stop() {
        if (mState == RUNNING || mState == PAUSED) {
            pause();
            mState = FINISHED;
            if (mListener != null) {
                mListener.onCancel();
            }
        }
    }

    public long getMillisUntilFinished() {
        return mState == RUNNING ? Math.max(0, mStopTime - SystemClock.elapsedRealtime()) : mMillisUntilFinished;
    }
}
