/*
 * Renders package options from DictInfo items as text chips labelled with the description, or "-"
 * when it is empty. The selected chip gets a themed stroke background with radius 8 and main-color
 * text. The others get a gray background and black text.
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
 * 套餐适配器类
 */
public class MealAdapter extends BaseQuickAdapter<DictInfo, BaseViewHolder> {


    public MealAdapter() {
        super(R.layout.item_meal);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DictInfo item) {

        TextView tvMealName = helper.getView(R.id.tv_meal_name);
        tvMealName.setText(TextUtils.isEmpty(item.getDescription()) ? "-" : item.getDescription());

        //选中的时候
        if (item.isSelected()) {
            // Background and text color are both swapped in each branch, so a recycled chip always
            // matches its current item.
            tvMealName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_theme_stroke_1_radius_8));
            tvMealName.setTextColor(mContext.getResources().getColor(R.color.main_color));

        } else {
            tvMealName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_8));
            tvMealName.setTextColor(mContext.getResources().getColor(R.color.black));
        }


    }
}
