/*
 * Binds each ArtUrgent's description and selected flag through SoftMealAdapter.showSelect on the
 * item_select_text layout. Selection is read from the bean, so callers update isSelected and then
 * refresh the list.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.ArtUrgent;

/**
 * 美术著作权加急类型适配器（两列网格），选中项主题色描边。
 */
public class ArtCopyrightUrgentAdapter extends BaseQuickAdapter<ArtUrgent, BaseViewHolder> {

    public ArtCopyrightUrgentAdapter() {
        super(R.layout.item_select_text);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArtUrgent item) {
        SoftMealAdapter.showSelect(helper, item.getDescription(), item.isSelected());
    }
}
