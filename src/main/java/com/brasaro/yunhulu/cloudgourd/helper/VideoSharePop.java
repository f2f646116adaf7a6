/*
 * Shows a bottom sheet with share and download buttons for one video. Every button first closes
 * the popup. The three share buttons build a web-page share for ShareSDK from the current
 * videoInfo. Download is handed to the caller through OnVideoDownloadClickListener. With no
 * videoInfo set, a share still goes out with the bare page link, a default title and the app icon.
 * Results reach the user only as toasts.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.VideoInfo;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.framework.utils.ToastUtil;

import java.util.HashMap;

/**
 * Bottom popup of the play screen: shares the video's page to WeChat, Moments or QQ, or starts
 * the download through the caller's listener.
 */
public class VideoSharePop extends BasePopHelper implements View.OnClickListener {

    /**
     * Read at click time, not at construction, so one popup can serve several videos by calling
     * setVideoInfo again before each showing.
     */
    private VideoInfo videoInfo;
    private OnVideoDownloadClickListener onVideoDownloadClickListener;

    public VideoSharePop(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pop_video_share;
    }

    @Override
    protected void initView(View contentView) {
        // initView runs inside the BasePopHelper constructor, so this class's own fields still
        // hold their defaults here. Only views of the inflated layout are used.
        findViewById(R.id.atv_share_wechat).setOnClickListener(this);
        findViewById(R.id.atv_share_wechat_friend).setOnClickListener(this);
        findViewById(R.id.atv_share_qq).setOnClickListener(this);
        findViewById(R.id.atv_download).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setOnVideoDownloadClickListener(OnVideoDownloadClickListener listener) {
        onVideoDownloadClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so every button closes the popup; cancel needs no branch of its
        // own.
        dismissPop();
        int id = v.getId();
        if (id == R.id.atv_share_wechat) {
            share(Wechat.NAME);
        } else if (id == R.id.atv_share_wechat_friend) {
            share(WechatMoments.NAME);
        } else if (id == R.id.atv_share_qq) {
            share(QQ.NAME);
        } else if (id == R.id.atv_download && onVideoDownloadClickListener != null) {
            onVideoDownloadClickListener.onVideoDownloadClick();
        }
    }

    /**
     * Shares the video page (VIDEO_SHARE_URL?id=...) as a web page with the video's title and
     * cover, or the app icon when it has none.
     */
    private void share(String platformName) {
        // Example: a video with id 42 gives VIDEO_SHARE_URL followed by ?id=42; with no videoInfo
        // the link is VIDEO_SHARE_URL alone.
        String url = Constant.VIDEO_SHARE_URL + (videoInfo == null ? "" : "?id=" + videoInfo.getId());
        String title = videoInfo == null || TextUtils.isEmpty(videoInfo.getTitle()) ? "视频分享" : videoInfo.getTitle();
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText("点击观看视频：" + title);
        // The cover path is joined to IMAGE_URL. With no cover, the launcher icon is decoded and
        // sent as image data instead.
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getHeadimage())) {
            params.setImageUrl(Constant.IMAGE_URL + videoInfo.getHeadimage());
        } else {
            params.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon));
        }
        // Both link setters get the same URL, because QQ reads the title link while the WeChat
        // targets read url.
        params.setTitleUrl(url);
        params.setUrl(url);
        params.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(platformName);
        // A new listener is set on each share, replacing whatever the platform object held before,
        // so the toasts report the latest share.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                ToastUtil.shortToast("分享成功");
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                ToastUtil.shortToast("分享失败");
            }

            @Override
            public void onCancel(Platform p, int action) {
                ToastUtil.shortToast("取消分享");
            }
        });
        platform.share(params);
    }

    /**
     * The callback carries no arguments, so the receiver must itself track which video it set on
     * the popup.
     */
    public interface OnVideoDownloadClickListener {
        void onVideoDownloadClick();
    }
}
