// Stand-in for DKPlayer (com.dueeeke.videoplayer): a controller that may take seek gestures.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Controller with the switch that allows dragging the play position.
 */
public class GestureVideoController extends BaseVideoController {
    protected boolean mCanChangePosition = true;

    public GestureVideoController(Context context) {
        this(context, null);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanChangePosition(boolean canChangePosition) {
        // Stored only; DKPlayer uses it to allow seeking by swipe.
        mCanChangePosition = canChangePosition;
    }
}
