// Stand-in for ShareSDK (cn.sharesdk): a share target.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A named share target. No outside service is reached: a share is reported complete to the listener
 * on the main thread.
 */
public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    /** The params of the last share and the platform it went to: no outside service keeps them. */
    public static ShareParams lastParams;
    public static String lastName;

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Only records the share in the static lastParams and lastName and posts onComplete to the
     * main looper, never onError or onCancel. ShareSDK's Platform hands the share to the
     * platform's app or service and reports its real outcome.
     */
    public void share(ShareParams params) {
        lastParams = params;
        lastName = mName;
        final PlatformActionListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>()));
        }
    }

    /**
     * What is shared: title, text, links, image and type.
     */
    public static class ShareParams {
        private final HashMap<String, Object> mParams = new HashMap<>();

        public void set(String key, Object value) {
            mParams.put(key, value);
        }

        public Object get(String key) {
            return mParams.get(key);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            set("imageData", imageData);
        }

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }
    }
}
