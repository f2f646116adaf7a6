// Stand-in for the Hyphenate chat SDK (com.hyphenate): result callback.
package com.hyphenate;

/**
 * Result of a chat call.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
