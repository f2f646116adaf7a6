// Stand-in for MobSDK (com.mob): privacy consent for the share service.
package com.mob;

/**
 * Nothing to start here; the consent call just answers its callback.
 */
public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            // The granted flag is ignored here; MobSDK records the consent.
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
