/*
 * Draws a text range in a chosen color on top of a rounded rectangle in another color. The span
 * takes exactly the width of the plain text, so the line's layout does not change.
 */
package com.brasaro.yunhulu.cloudgourd.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in textColor on a rounded rectangle of bgColor (a tag in front of a question).
 */
public class RoundBgSpan extends ReplacementSpan {

    private int mBgColor;
    private int mTextColor;
    private float mRadius;

    public RoundBgSpan(int bgColor, int textColor, float radius) {
        mBgColor = bgColor;
        mTextColor = textColor;
        mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width equals the measured text with no padding, and fm is not changed. Line height
        // and surrounding text positions are therefore unaffected.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The Paint is shared with the rest of the line, so its color is saved here and restored
        // at the end.
        int color = paint.getColor();
        Paint.FontMetrics fm = paint.getFontMetrics();
        paint.setColor(mBgColor);
        // The rectangle runs from the font ascent above the baseline y to the descent below it, as
        // wide as the text.
        RectF rect = new RectF(x, y + fm.ascent, x + paint.measureText(text, start, end), y + fm.descent);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setColor(color);
    }
}
