/*
 * Converts dp to pixels using the display density, and replaces a TextView's left compound
 * drawable.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Function: 尺寸换算与 TextView 图标
 */
public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 设置 TextView 左侧图标，保留其余方向的图标 */
    public static void setDrawableLeft(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is applied
            // here; a drawable that fails to load stays null and clears the left slot.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // The array is ordered left, top, right, bottom, so indices 1 to 3 keep the drawables on
        // the other sides.
        Drawable[] old = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawable, old[1], old[2], old[3]);
    }
}
