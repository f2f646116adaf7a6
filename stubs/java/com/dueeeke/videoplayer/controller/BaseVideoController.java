// Stand-in for DKPlayer (com.dueeeke.videoplayer): the controller laid over a VideoView.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the control components and passes the player's state changes on to them.
 */
public class BaseVideoController extends FrameLayout {
    protected VideoView mVideoView;
    protected final List<IControlComponent> mComponents = new ArrayList<>();
    protected boolean mEnableOrientation;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(VideoView videoView) {
        mVideoView = videoView;
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            mComponents.add(component);
            addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (mVideoView != null) {
                component.onPlayStateChanged(mVideoView.getCurrentPlayState());
            }
        }
    }

    public void setEnableOrientation(boolean enableOrientation) {
        // Stored only in this stub; DKPlayer's controller uses it to enter and leave full screen
        // as the device turns.
        mEnableOrientation = enableOrientation;
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : mComponents) {
            component.onPlayStateChanged(playState);
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent component : mComponents) {
            component.onPlayerStateChanged(playerState);
        }
    }
}
