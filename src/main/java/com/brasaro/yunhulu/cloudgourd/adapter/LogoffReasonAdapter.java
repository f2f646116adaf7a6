/*
 * Shows log-off reasons from DictInfo items, each labelled with its description or "-". The
 * selected reason gets main-color text and a visible check icon. Selection lives in each item's
 * flag, so whether one or several reasons can be marked depends on how the caller sets those
 * flags.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;

/**
 * 注销原因适配器
 */
public class LogoffReasonAdapter extends BaseQuickAdapter<DictInfo, BaseViewHolder> {


    public LogoffReasonAdapter() {
        super(R.layout.item_log_off_reason);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DictInfo item) {

        TextView atvReason = helper.getView(R.id.atv_reason);
        atvReason.setText(TextUtils.isEmpty(item.getDescription()) ? "-" : item.getDescription());

        // The check icon is looked up on every bind because the branch below must both show it and
        // hide it.
        ImageView ivCheck = helper.getView(R.id.iv_check);

        //选中改为主题色
        if (item.isSelected()) {
            atvReason.setTextColor(mContext.getResources().getColor(R.color.main_color));
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            atvReason.setTextColor(mContext.getResources().getColor(R.color.black));
            // GONE rather than leaving it visible keeps a recycled row from showing a stale check
            // mark.
            ivCheck.setVisibility(View.GONE);
        }


    }
}
