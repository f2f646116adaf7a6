/*
 * TextView that recomputes its alpha through AlphaHelper whenever its pressed or enabled state is
 * set.
 */
package com.brasaro.yunhulu.business.widget.alpha;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Function: 按下或不可用时半透明的 TextView
 */
public class AlphaTextView extends AppCompatTextView {

    public AlphaTextView(Context context) {
        super(context);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(AlphaHelper.alpha(this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled must run before the alpha lookup; re-enabling a view that is not
        // pressed returns its alpha to 1.
        super.setEnabled(enabled);
        setAlpha(AlphaHelper.alpha(this));
    }
}
