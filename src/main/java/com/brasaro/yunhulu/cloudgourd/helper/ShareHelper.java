/*
 * Offers a bottom share sheet with three targets and sends one webpage share through ShareSDK. The
 * constructors store the share content, build a Dialog from dialog_share and anchor its window to
 * the bottom at full width. show opens the dialog. A tap on a target looks up the matching
 * ShareSDK platform, share fills the parameters from the stored fields and sends them, and then
 * the dialog is dismissed. onKeyShare sends the same content through OnekeyShare's own picker
 * instead.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brasaro.yunhulu.business.utils.ToastUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;

import java.util.HashMap;

public class ShareHelper implements View.OnClickListener {

    private Context context;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String imageUrl;
    private PlatformActionListener platformActionListener;

    private Dialog dialog;

    public ShareHelper(Context context, String title, String titleUrl, String text, String url) {
        // These constructors chain to the full one and leave imageUrl and the result listener
        // null, so shares fall back to the bundled icon and no listener is attached.
        this(context, title, titleUrl, text, url, null);
    }

    public ShareHelper(Context context, String title, String titleUrl, String text, String url, String imageUrl) {
        this(context, title, titleUrl, text, url, imageUrl, null);
    }

    public ShareHelper(Context context, String title, String titleUrl, String text, String url, String imageUrl, PlatformActionListener platformActionListener) {
        this.context = context;
        this.title = title;
        this.titleUrl = titleUrl;
        this.text = text;
        this.url = url;
        this.imageUrl = imageUrl;
        this.platformActionListener = platformActionListener;

        dialog = new Dialog(context, R.style.ShareDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        AlphaTextView wechat = view.findViewById(R.id.atv_share_wechat);
        AlphaTextView friend = view.findViewById(R.id.atv_share_wechat_friend);
        AlphaTextView qq = view.findViewById(R.id.atv_share_qq);
        wechat.setOnClickListener(this);
        friend.setOnClickListener(this);
        qq.setOnClickListener(this);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // getWindow can be null, so bottom gravity and the full-width, content-height size are
        // applied only when both the window and its attributes exist.
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.atv_share_wechat) {
            share(ShareSDK.getPlatform(Wechat.NAME));
        } else if (v.getId() == R.id.atv_share_wechat_friend) {
            share(ShareSDK.getPlatform(WechatMoments.NAME));
        } else if (v.getId() == R.id.atv_share_qq) {
            share(ShareSDK.getPlatform(QQ.NAME));
        }

        // The dismiss runs for any click handled here, after share has been called for a matching
        // button.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void share(Platform platform) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Title and text are set only when present, while titleUrl and url are passed as they are,
        // null included.
        if (title != null) {
            shareParams.setTitle(title);
        }
        if (text != null) {
            shareParams.setText(text);
        }
        // A given imageUrl wins; otherwise the app icon resource is decoded into a Bitmap and
        // attached as image data.
        if (imageUrl != null) {
            shareParams.setImageUrl(imageUrl);
        } else {
            shareParams.setImageData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon));
        }
        shareParams.setTitleUrl(titleUrl);
        shareParams.setUrl(url);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        // The share is sent as a webpage share, and "disableSSO" is set as a raw parameter key
        // rather than through a setter.
        shareParams.set("disableSSO", true);
        // Only a listener given to the constructor is attached; otherwise this method sets none on
        // the platform.
        if (platformActionListener != null) {
            platform.setPlatformActionListener(platformActionListener);
        }
        platform.share(shareParams);
    }

    public void onKeyShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        if (title != null) {
            oks.setTitle(title);
        }
        oks.setTitleUrl(titleUrl);
        if (text != null) {
            oks.setText(text);
        }
        // Unlike share, this path always uses the app icon, and it ignores both imageUrl and the
        // result listener.
        oks.setImageData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon));
        oks.setUrl(url);
        oks.show(context);
    }

    public static String[] getShareParams() {
        return new String[]{

        };
    }

    /**
     * Reports each ShareSDK outcome as a short toast for success, failure or cancellation.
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
