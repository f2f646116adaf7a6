/*
 * Fills the whole screen with the guide layout and records that it was shown. Callers can read the
 * preference to skip showing it again.
 */
package com.brasaro.yunhulu.cloudgourd.helper.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * Full-screen guide to the question screens, shown once: showing it sets pref_anser_guide to 1.
 * A tap anywhere closes it.
 */
public class AnserGuidePop extends BasePopHelper {

    public AnserGuidePop(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pop_anser_guide;
    }

    @Override
    protected void initView(View contentView) {
        // The base constructor made the window WRAP_CONTENT high. Widening it here makes the guide
        // cover the screen instead of sitting at the bottom.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setOnClickListener(v -> dismissPop());
    }

    @Override
    public void showPop() {
        // The flag is written before super.showPop, so it is set even when the base class skips
        // showing because the popup is already open or the activity is finishing.
        PreferencesUtils.put(Constant.PREF_ANSER_GUIDE, 1);
        super.showPop();
    }
}
