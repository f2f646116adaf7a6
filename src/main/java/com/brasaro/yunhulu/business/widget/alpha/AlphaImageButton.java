/*
 * ImageButton that recomputes its alpha through AlphaHelper whenever its pressed or enabled state
 * is set.
 */
package com.brasaro.yunhulu.business.widget.alpha;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/**
 * Function: 按下或不可用时半透明的 ImageButton
 */
public class AlphaImageButton extends AppCompatImageButton {

    public AlphaImageButton(Context context) {
        super(context);
    }

    public AlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        // super runs first so that AlphaHelper reads the new state; releasing the press on an
        // enabled button restores alpha 1.
        super.setPressed(pressed);
        setAlpha(AlphaHelper.alpha(this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(AlphaHelper.alpha(this));
    }
}
