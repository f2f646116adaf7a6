// Stand-in for DKPlayer (com.dueeeke.videoplayer): a video view that keeps its URL and reports its states.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * No decoder runs here: start, pause, resume and release move through the player states and tell
 * the controller and the listeners; full screen is a flag.
 */
public class VideoView extends FrameLayout {
    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_16_9 = 1;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private String mUrl;
    private int mPlayState = STATE_IDLE;
    private int mScreenScaleType = SCREEN_SCALE_DEFAULT;
    private boolean mFullScreen;
    private BaseVideoController mController;
    private final List<OnStateChangeListener> mListeners = new ArrayList<>();

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(mPlayState);
        }
    }

    public void setScreenScaleType(int screenScaleType) {
        // Stored only here; DKPlayer's VideoView also applies the scale to its render view.
        mScreenScaleType = screenScaleType;
    }

    public void start() {
        if (mPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        } else if (mPlayState != STATE_PLAYING) {
            if (TextUtils.isEmpty(mUrl)) {
                setPlayState(STATE_ERROR);
                return;
            }
            // All three states fire at once inside this call, while DKPlayer reaches PREPARED and
            // PLAYING later, after the decoder prepares.
            setPlayState(STATE_PREPARING);
            setPlayState(STATE_PREPARED);
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (mFullScreen) {
            stopFullScreen();
        }
        if (mPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public int getCurrentPlayState() {
        return mPlayState;
    }

    /** Width and height of the video; 0 while nothing is decoded. */
    public int[] getVideoSize() {
        return new int[]{0, 0};
    }

    public void startFullScreen() {
        if (!mFullScreen) {
            mFullScreen = true;
            setPlayerState(PLAYER_FULL_SCREEN);
        }
    }

    public void stopFullScreen() {
        if (mFullScreen) {
            mFullScreen = false;
            setPlayerState(PLAYER_NORMAL);
        }
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /** Leaves full screen if in it; true when the back press was used so. */
    public boolean onBackPressed() {
        if (mFullScreen) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mListeners.add(listener);
    }

    private void setPlayState(int playState) {
        mPlayState = playState;
        if (mController != null) {
            mController.setPlayState(playState);
        }
        for (OnStateChangeListener l : new ArrayList<>(mListeners)) {
            l.onPlayStateChanged(playState);
        }
    }

    private void setPlayerState(int playerState) {
        if (mController != null) {
            mController.setPlayerState(playerState);
        }
        for (OnStateChangeListener l : new ArrayList<>(mListeners)) {
            l.onPlayerStateChanged(playerState);
        }
    }

    /**
     * Told when the player changes between normal and full screen, and when the play state changes.
     */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    /**
     * Listener with empty steps for overriding only the ones needed.
     */
    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}
