// Stand-in for DKPlayer controls (com.dueeeke.videocontroller): the control bar with title, like, share and full screen.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Bottom bar with the full-screen button; in full screen (modes 1, 2) a top bar adds back, title,
 * like and share. Taps on these go to the view-click listener.
 */
public class VodControlView extends FrameLayout implements IControlComponent {
    private final LinearLayout mTopBar;
    private final TextView mTitle;
    private final TextView mLike;
    private final TextView mCounts;
    private View.OnClickListener mListener;

    /**
     * This stub builds its bars in code and has no seek bar or time texts, unlike DKPlayer's
     * VodControlView, which inflates a layout with a seek bar, the current and total time, and a
     * bottom progress line.
     */
    public VodControlView(Context context) {
        super(context);
        mTopBar = new LinearLayout(context);
        mTopBar.setVisibility(GONE);
        ImageView back = button(context, R.id.aib_full_title_back, android.R.drawable.ic_menu_revert);
        mTopBar.addView(back);
        mTitle = new TextView(context);
        mTopBar.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mLike = new TextView(context);
        mLike.setId(R.id.atv_full_like);
        mLike.setOnClickListener(this::click);
        mTopBar.addView(mLike);
        mTopBar.addView(button(context, R.id.aib_share, android.R.drawable.ic_menu_share));
        addView(mTopBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bottomBar = new LinearLayout(context);
        mCounts = new TextView(context);
        bottomBar.addView(mCounts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bottomBar.addView(button(context, R.id.fullscreen, android.R.drawable.ic_menu_crop));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private ImageView button(Context context, int id, int icon) {
        ImageView button = new ImageView(context);
        button.setId(id);
        button.setImageResource(icon);
        button.setOnClickListener(this::click);
        return button;
    }

    private void click(View view) {
        if (mListener != null) {
            mListener.onClick(view);
        }
    }

    public void setOnViewClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    /** 0 inline, 1 full screen, 2 full screen landscape. */
    public void setVideoFullUI(int mode) {
        mTopBar.setVisibility(mode == 0 ? GONE : VISIBLE);
    }

    public void setVideoInfo(String title, int praiseNum, int playNum, int downNum) {
        mTitle.setText(title);
        setVideoLike(praiseNum);
        mCounts.setText(playNum + "次播放 " + downNum + "次下载");
    }

    public void setVideoLike(int praiseNum) {
        mLike.setText(String.valueOf(praiseNum));
    }

    /** praiseFlg 1 shows the like as chosen. */
    public void updatePraiseUI(int praiseFlg) {
        mLike.setSelected(praiseFlg == 1);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? VISIBLE : GONE);
    }

    /**
     * This is empty in this stub, while DKPlayer's VodControlView uses player-state changes to
     * mark its full-screen button selected in full screen and unselected otherwise.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }
}
