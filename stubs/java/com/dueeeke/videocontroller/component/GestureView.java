// Stand-in for DKPlayer controls (com.dueeeke.videocontroller): the seek/volume gesture overlay.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * Gesture feedback overlay; no gestures are taken here, so it stays hidden.
 */
public class GestureView extends FrameLayout implements IControlComponent {

    public GestureView(Context context) {
        super(context);
        // Always hidden. DKPlayer's shows seek, volume and brightness feedback during gestures.
        setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }
}
