// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): the ready-made share panel.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Collects what to share; show passes it on as a web page share (the panel's first target).
 */
public class OnekeyShare {
    private final Platform.ShareParams mParams = new Platform.ShareParams();

    public void disableSSOWhenAuthorize() {
        mParams.set("disableSSO", true);
    }

    public void setTitle(String title) {
        mParams.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        mParams.setText(text);
    }

    public void setImageData(Bitmap imageData) {
        mParams.setImageData(imageData);
    }

    public void setUrl(String url) {
        mParams.setUrl(url);
    }

    public void show(Context context) {
        // Shares straight to Wechat as a web page. OnekeyShare instead first shows a panel for
        // picking a platform.
        mParams.setShareType(Platform.SHARE_WEBPAGE);
        ShareSDK.getPlatform(Wechat.NAME).share(mParams);
    }
}
