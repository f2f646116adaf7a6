/*
 * Renders package type chips from DictInfo items in the same item_meal_wrap layout and styling as
 * the package chips. The difference is that the label comes from the remark field, with "-" when
 * it is empty, not from the description.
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
 * 套餐类型适配器
 */
public class MealWrapTypeAdapter extends BaseQuickAdapter<DictInfo, BaseViewHolder> {


    public MealWrapTypeAdapter() {
        super(R.layout.item_meal_wrap);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DictInfo item) {

        TextView tvMealName = helper.getView(R.id.tv_meal_name);
        // Remark is read here, so items whose description is filled but remark empty still show
        // "-".
        tvMealName.setText(TextUtils.isEmpty(item.getRemark()) ? "-" : item.getRemark());

        //选中的时候
        if (item.isSelected()) {
            tvMealName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_theme_stroke_1_radius_5_white));
            tvMealName.setTextColor(mContext.getResources().getColor(R.color.main_color));

        } else {
            tvMealName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_solid_gray_5));
            tvMealName.setTextColor(mContext.getResources().getColor(R.color.black));
        }


    }
}
