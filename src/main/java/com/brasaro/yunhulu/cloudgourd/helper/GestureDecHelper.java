/*
 * Implements every GestureDetector callback as a no-op that consumes nothing. A subclass overrides
 * only the gestures it needs.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that consumes nothing by default; screens override the gestures they use
 * (onFling for question swipes).
 */
public class GestureDecHelper implements GestureDetector.OnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
        // Suppose a subclass's touch handler returns the detector's result. It should return true
        // here, or the view may not get the later events of the gesture, the fling included.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
