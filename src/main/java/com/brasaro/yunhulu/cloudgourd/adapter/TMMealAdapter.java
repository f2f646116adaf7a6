/*
 * Binds one trademark registration meal option. The drawing is delegated to
 * SoftMealAdapter.showSelect, so both meal lists look alike.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.SetMealSelectBean;

/**
 * 商标注册套餐适配器（三列网格），选中的套餐主题色描边。
 */
public class TMMealAdapter extends BaseQuickAdapter<SetMealSelectBean.DataBean, BaseViewHolder> {

    public TMMealAdapter() {
        super(R.layout.item_select_text);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SetMealSelectBean.DataBean item) {
        // Only the description and the selected flag are passed on; the other bean fields do not
        // affect the row.
        SoftMealAdapter.showSelect(helper, item.getDescription(), item.isSelected());
    }
}
