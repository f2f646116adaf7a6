// Stand-in for MobSDK (com.mob): privacy consent and init of the share service.
package com.mob;

import android.content.Context;

/**
 * Nothing to start here; the consent call just answers its callback.
 */
public class MobSDK {
    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    /**
     * Result of a call.
     */
    public interface OperationCallback<T> {
        void onComplete(T data);
    }
}
