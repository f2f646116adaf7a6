/*
 * Shows a centered popup with a long-screenshot preview and three share buttons, and sends the
 * screenshot file through ShareSDK to the chosen platform. The constructor inflates the layout,
 * wires the buttons and leaves a spinner visible. setLongScreen later supplies the bitmap for
 * display and the file path for sharing. A button click picks the platform by view id, starts an
 * image share, then dismisses the popup, and the share result reaches the user only as a toast
 * from PlatformResultListener.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brasaro.yunhulu.business.model.LongScreen;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.ToastUtils;
import com.brasaro.yunhulu.cloudgourd.R;

import java.util.HashMap;

/**
 * 长图弹窗
 */
public class ShotDialogHelper implements View.OnClickListener {

    private Activity activity;
    private PopupWindow popupWindow;
    private ImageView imageView;
    private View contentView;
    private ProgressBar progressBar;
    private LongScreen longScreen;

    public ShotDialogHelper(Activity activity) {
        this.activity = activity;
        // Inflated with a null parent, so the root view's layout params from the XML are not
        // applied; the PopupWindow is built around this view.
        contentView = LayoutInflater.from(activity).inflate(R.layout.share_dialog_layout, null);
        popupWindow = new PopupWindow(contentView);
        contentView.findViewById(R.id.atv_share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.atv_share_wechat_friend).setOnClickListener(this);
        contentView.findViewById(R.id.atv_share_qq).setOnClickListener(this);
        imageView = contentView.findViewById(R.id.iv_img);
        progressBar = contentView.findViewById(R.id.pb_progress);
        // The spinner stays up until setLongScreen supplies the image.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Share buttons do nothing until this is called: share and shareQQ read the file path from
     * longScreen. Setting it also hides the progress bar.
     */
    public void setLongScreen(LongScreen longScreen) {
        this.longScreen = longScreen;
        imageView.setImageBitmap(longScreen.getBitmap());
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A click before the screenshot is set returns here, which also leaves the popup open.
        if (longScreen == null) return;
        if (v.getId() == R.id.atv_share_wechat) {
            share(ShareSDK.getPlatform(Wechat.NAME));
            //分享微信好友
        } else if (v.getId() == R.id.atv_share_wechat_friend) {
            //分享微信朋友圈
            share(ShareSDK.getPlatform(WechatMoments.NAME));
        } else if (v.getId() == R.id.atv_share_qq) {
            //分享 QQ
            shareQQ(ShareSDK.getPlatform(QQ.NAME));
        }
        // Dismissal follows the share call at once; success, failure or cancel arrives later
        // through PlatformResultListener as a toast.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void show() {
        // The isShowing check keeps repeated show calls from presenting the same window twice.
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, activity);
            }
        }
    }

    /**
     * Used for both Wechat platforms: sends a title, a text and the local image file as an image
     * share, with SSO disabled.
     */
    private void share(Platform platform) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle("示例知识产权服务平台");
        shareParams.setText("示例知识产权服务平台");
        shareParams.setShareType(Platform.SHARE_IMAGE);

        //sdcard卡内存路径,path必须为本地路径
        shareParams.setImagePath(longScreen.getFilePath());
        //防止微信授权
        shareParams.set("disableSSO", true);
        //对应的设置微信平台分享回调监听器
        platform.setPlatformActionListener(new PlatformResultListener());
        //执行图片分享
        platform.share(shareParams);
    }

    /**
     * Differs from share by setting only the share type and file path, with no title, text or
     * disableSSO flag.
     */
    private void shareQQ(Platform platform) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);

        //sdcard卡内存路径,path必须为本地路径
        shareParams.setImagePath(longScreen.getFilePath());

        //设置分享回调监听器
        platform.setPlatformActionListener(new PlatformResultListener());
        //执行图片分享
        platform.share(shareParams);
    }

    /**
     * A new instance is attached for each share; it ignores the platform, action code, error and
     * result map and only shows a short toast for each outcome.
     */
    class PlatformResultListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showShort("取消分享");
        }
    }
}
