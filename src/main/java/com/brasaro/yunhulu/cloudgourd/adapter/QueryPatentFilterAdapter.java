/*
 * Shows filter options as chips, one for each DictInfo, with the description as text or "-" when
 * it is empty. A selected option gets main-colour text on a white background with a theme stroke,
 * and other options get grey text on a solid grey background. Both branches set the colour and the
 * background, so a recycled chip never keeps the look of its earlier item.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;

/**
 * 过滤条件适配器
 */
public class QueryPatentFilterAdapter extends BaseQuickAdapter<DictInfo, BaseViewHolder> {

    public QueryPatentFilterAdapter() {
        super(R.layout.item_query_patent_filter);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, DictInfo item) {
        AlphaTextView atvText = helper.getView(R.id.atv_text);
        atvText.setText(TextUtils.isEmpty(item.getDescription()) ? "-" : item.getDescription());
        // Selection is read from the item alone. The adapter never changes it, so toggling happens
        // in the data followed by a rebind.
        if (item.isSelected()) {
            atvText.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            atvText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_theme_stroke_1_radius_5_white));
        } else {
            atvText.setTextColor(ContextCompat.getColor(mContext, R.color.gray_1));
            atvText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_solid_gray_5));
        }
    }
}
