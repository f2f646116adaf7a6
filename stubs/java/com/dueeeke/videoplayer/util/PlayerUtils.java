// Stand-in for DKPlayer (com.dueeeke.videoplayer): player helpers.
package com.dueeeke.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Player helpers.
 */
public class PlayerUtils {

    /** The Activity behind a context, or null. */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
