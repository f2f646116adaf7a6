/*
 * Horizontal tab adapter for ArtUrgent items. Each bean's isSelected flag sets the text color, the
 * bold typeface and the underline view.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.ArtUrgent;

/**
 * 美术著作权地区横向标签：选中的地区加粗、主题色并显示下划线。
 */
public class ArtCopyrightUrgentHorAdapter extends BaseQuickAdapter<ArtUrgent, BaseViewHolder> {

    public ArtCopyrightUrgentHorAdapter() {
        super(R.layout.item_art_area);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArtUrgent item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // An empty or null description shows "-".
        tvName.setText(TextUtils.isEmpty(item.getDescription()) ? "-" : item.getDescription());
        tvName.setTextColor(ContextCompat.getColor(mContext, item.isSelected() ? R.color.adapter_main : R.color.adapter_text));
        tvName.setTypeface(item.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // setVisible switches between visible and invisible, so the underline keeps its space and
        // the tabs do not change height when the selection moves.
        helper.setVisible(R.id.v_line, item.isSelected());
    }
}
