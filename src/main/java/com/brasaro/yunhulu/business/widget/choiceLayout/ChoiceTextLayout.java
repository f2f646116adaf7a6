/*
 * Checkable TextView whose text color switches to R.color.main_color when checked and back to its
 * earlier colors when unchecked. Checking also sets the selected state and adds state_checked to
 * its drawable state.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Function: 可选中的选项文字，选中时为主题色，取消时恢复原文字颜色
 */
public class ChoiceTextLayout extends AppCompatTextView implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean mChecked;
    /**
     * Color list captured on the first setChecked call and restored on uncheck.
     */
    private ColorStateList mNormalColors;

    public ChoiceTextLayout(Context context) {
        super(context);
    }

    public ChoiceTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // Captured lazily, so colors set before the first setChecked count as normal; any text
        // color set after that is replaced by the saved one on the next uncheck.
        if (mNormalColors == null) {
            mNormalColors = getTextColors();
        }
        mChecked = checked;
        if (checked) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        } else {
            setTextColor(mNormalColors);
        }
        setSelected(checked);
        // Refreshed on every call, unlike ChoiceItemLayout, so state_checked always follows the
        // flag.
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one slot for state_checked before merging it in.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
