// Stand-in for DKPlayer controls (com.dueeeke.videocontroller): shown when the video cannot play.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * A "视频播放失败" cover shown only in the error state.
 */
public class ErrorView extends FrameLayout implements IControlComponent {

    public ErrorView(Context context) {
        // Holds only a text. DKPlayer's ErrorView also has a retry button that restarts playback.
        super(context);
        TextView text = new TextView(context);
        text.setText("视频播放失败");
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }
}
