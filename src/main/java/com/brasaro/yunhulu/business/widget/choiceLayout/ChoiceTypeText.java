/*
 * ChoiceTextLayout subclass with no behaviour of its own; it inherits the checked text color, the
 * selected state and state_checked.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Function: 筛选条上的类型文字，展开筛选时选中（主题色），收起时恢复
 */
public class ChoiceTypeText extends ChoiceTextLayout {

    public ChoiceTypeText(Context context) {
        super(context);
    }

    public ChoiceTypeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
