/*
 * Renders video categories as tab labels and marks each item whose isChecked flag is set with a
 * visible indicator and bold text. The checked state is kept on the VideoType items, so the caller
 * flips the flags and refreshes the adapter to switch tabs.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.VideoType;

public class VideoTabMenuAdapter extends BaseQuickAdapter<VideoType, BaseViewHolder> {

    public VideoTabMenuAdapter() {
        super(R.layout.item_video_tab_menu);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoType item) {
        TextView textView = helper.getView(R.id.tv_tab_name);
        // An empty or null name shows "-".
        textView.setText(TextUtils.isEmpty(item.getVideoValue())?"-":item.getVideoValue());
        View view = helper.getView(R.id.tv_tab_indicate);
        // Both branches set visibility and typeface because holders are reused. INVISIBLE rather
        // than GONE keeps the indicator's space, so labels do not shift when the selection
        // changes.
        if (item.isChecked()){
            view.setVisibility(View.VISIBLE);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            view.setVisibility(View.INVISIBLE);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
