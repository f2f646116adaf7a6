// Stand-in for ShareSDK (cn.sharesdk): share result listener.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told how a platform action ended.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
