package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;

/**
 * 软件著作权套餐适配器：选中的套餐主题色描边。
 */
public class SoftMealAdapter extends BaseQuickAdapter<DictInfo, BaseViewHolder> {

    public SoftMealAdapter() {
        super(R.layout.item_select_text);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DictInfo item) {
        showSelect(helper, item.getDescription(), item.isSelected());
    }

    /** 套餐类选项共用：选中主题色描边和字色，未选灰底黑字 */
    static void showSelect(BaseViewHolder helper, String text, boolean selected) {
        // Text, background and text color are all set on every call, so recycled rows never keep
        // the previous selection look. Empty text shows "-".
        helper.setText(R.id.tv_name, TextUtils.isEmpty(text) ? "-" : text)
                .setBackgroundRes(R.id.tv_name, selected ? R.drawable.adapter_round_main_stroke : R.drawable.adapter_round_gray)
                .setTextColor(R.id.tv_name, ContextCompat.getColor(helper.itemView.getContext(),
                        selected ? R.color.adapter_main : R.color.adapter_text));
    }
}
