/*
 * Generic findViewById whose return type is inferred from the assignment target.
 */
package com.brasaro.yunhulu.business.utils;

import android.view.View;

/**
 * Function: 免强转的 findViewById
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view.findViewById(id);
    }
}
