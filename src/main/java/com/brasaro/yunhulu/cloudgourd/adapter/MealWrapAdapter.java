/*
 * Renders package options as wrapping chips from DictInfo items, labelled with the description, or
 * "-" when it is empty. The selected chip gets a themed stroke on a white background with radius 5
 * and main-color text. The others get a solid gray background and black text.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;

/**
 * 套餐列表适配器
 */
public class MealWrapAdapter extends BaseQuickAdapter<DictInfo, BaseViewHolder> {


    public MealWrapAdapter() {
        super(R.layout.item_meal_wrap);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DictInfo item) {

        TextView tvMealName = helper.getView(R.id.tv_meal_name);
        tvMealName.setText(TextUtils.isEmpty(item.getDescription()) ? "-" : item.getDescription());

        //选中的时候
        if (item.isSelected()) {
            // Both background and color change in each branch, so a recycled chip never mixes
            // styling from two items.
            tvMealName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_theme_stroke_1_radius_5_white));
            tvMealName.setTextColor(mContext.getResources().getColor(R.color.main_color));

        } else {
            tvMealName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_solid_gray_5));
            tvMealName.setTextColor(mContext.getResources().getColor(R.color.black));
        }


    }
}
