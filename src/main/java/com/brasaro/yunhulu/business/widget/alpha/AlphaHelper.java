/*
 * Alpha rule shared by the Alpha widgets.
 */
package com.brasaro.yunhulu.business.widget.alpha;

import android.view.View;

/**
 * Function: Alpha 控件的透明度规则
 */
final class AlphaHelper {

    static final float PRESSED_ALPHA = 0.5f;
    static final float DISABLED_ALPHA = 0.5f;

    static float alpha(View view) {
        // The disabled check comes first and wins over pressed; both constants are 0.5, so the two
        // states look alike.
        if (!view.isEnabled()) {
            return DISABLED_ALPHA;
        }
        return view.isPressed() ? PRESSED_ALPHA : 1f;
    }
}
