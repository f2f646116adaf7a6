/*
 * Turns a three-stop slider into font size choices. The popup saves nothing itself: it reads the
 * saved size to place the thumb and reports stop values, leaving the applying and saving of the
 * size to the listener.
 */
package com.brasaro.yunhulu.cloudgourd.helper.pop;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * Font size slider with three stops, 0 (small), 50 (standard) and 100 (large). A released slider
 * snaps to the nearest stop; each stop reached is reported to the listener.
 */
public class FontSizeSettingPop extends BasePopHelper {

    private SeekBar sbFontSize;
    private OnRangeChangeListener onRangeChangeListener;

    public FontSizeSettingPop(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pop_font_size_setting;
    }

    @Override
    protected void initView(View contentView) {
        sbFontSize = findViewById(R.id.sb_font_size);
        sbFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for setProgress alike, but only when the value actually
                // changes. So the snap on release and the preset in showPop report their stop too,
                // and a drag passing through 50 reports 50 on the way.
                if (progress % 50 == 0 && onRangeChangeListener != null) {
                    onRangeChangeListener.onRangeChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Example: releasing at 74 gives round(1.48) = 1, so 50; at 76, round(1.52) = 2,
                // so 100. At 25, round(0.5) = 1, because Math.round rounds halves up.
                seekBar.setProgress(Math.round(seekBar.getProgress() / 50f) * 50);
            }
        });
    }

    /**
     * Opens on the stop of the saved size (16, 18 or 24 sp).
     */
    @Override
    public void showPop() {
        // The cast assumes the stored value is an Integer; 16 is used when nothing is saved.
        int size = (int) PreferencesUtils.get(Constant.PREF_ANSER_FONT_SIZE, 16);
        // Sizes between stops fall to the lower one: 20 gives 50 and 17 gives 0.
        sbFontSize.setProgress(size >= 24 ? 100 : size >= 18 ? 50 : 0);
        super.showPop();
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        onRangeChangeListener = listener;
    }

    public interface OnRangeChangeListener {
        void onRangeChange(int value);
    }
}
