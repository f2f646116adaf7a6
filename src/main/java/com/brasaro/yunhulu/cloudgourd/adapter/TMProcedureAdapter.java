/*
 * Binds one step of a trademark's procedure timeline: its date and flow name. It also draws the
 * connector line to the next step.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.QueryTMFlow;
import com.brasaro.yunhulu.framework.utils.DateUtils;

/**
 * 商标申请流程：每步的日期（yyyy-MM-dd）和流程名称，最后一步不画连线。
 */
public class TMProcedureAdapter extends BaseQuickAdapter<QueryTMFlow, BaseViewHolder> {

    public TMProcedureAdapter() {
        super(R.layout.item_tm_procedure);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QueryTMFlow item) {
        // The line shows while the position is below the item count minus one. With three steps,
        // rows 0 and 1 show it and row 2 hides it, keeping its space.
        helper.setText(R.id.tv_date, DateUtils.toDate(item.getFlowDate()))
                .setText(R.id.tv_flow_name, TextUtils.isEmpty(item.getFlowName()) ? "-" : item.getFlowName())
                .setVisible(R.id.v_line, helper.getLayoutPosition() < getItemCount() - 1);
    }
}
