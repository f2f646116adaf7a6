/*
 * Extends the player library's gesture controller with a centered loading circle. It overrides
 * setPlayState to show the circle only while the player is preparing, and hides it for every other
 * state.
 */
package com.brasaro.yunhulu.cloudgourd.widget.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * The play screen's video controller: holds the control components (prepare, complete, error,
 * control bar, gestures) and shows a loading circle while the video is preparing.
 */
public class StandardVideoController extends GestureVideoController {

    private ProgressBar mLoading;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        // The circle is centered in the controller and sized to its own content.
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setPlayState(int playState) {
        // The base controller handles the state first. Only then is the circle's visibility set.
        super.setPlayState(playState);
        mLoading.setVisibility(playState == VideoView.STATE_PREPARING ? VISIBLE : GONE);
        // Components added after construction would otherwise draw over the circle, so it is
        // raised on every state change.
        mLoading.bringToFront();
    }
}
