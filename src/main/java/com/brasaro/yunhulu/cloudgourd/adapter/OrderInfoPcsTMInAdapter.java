/*
 * Shows application progress grouped by country as an expandable list. Each OrderProTMInList row
 * shows the country name and an arrow, and when its open flag is set it reveals a nested
 * RecyclerView of OrderProTMInListList steps. Each bind builds a fresh OrderInfoPcsInChildAdapter
 * for the nested list. Taps on a step's atv_cat_pro view go to the registered OnChildClickListener
 * with both the group and the step. Toggling the open flag is up to the caller, which must rebind
 * the row to see the change.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProTMInList;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProTMInListList;

import java.util.List;

/**
 * 申请流程适配器
 */
public class OrderInfoPcsTMInAdapter extends BaseQuickAdapter<OrderProTMInList, BaseViewHolder> {

    /**
     * Holds a single listener, possibly null. It is read at click time, so it may be set after
     * rows are bound.
     */
    private OnChildClickListener onChildClickListener;


    public OrderInfoPcsTMInAdapter() {
        super(R.layout.item_order_info_interna_progress);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderProTMInList item) {
        helper.setText(R.id.tv_type, TextUtils.isEmpty(item.getCountry_name()) ? "-" : item.getCountry_name());

        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        RecyclerView rvChildPro = helper.getView(R.id.rv_child_pro);

        if (item.isOpen()) {
            // The arrow turns 90 degrees when the group is open and back to 0 when it is closed.
            ivArrow.setRotation(90F);
            rvChildPro.setVisibility(View.VISIBLE);
        } else {//未展开
            ivArrow.setRotation(0F);
            rvChildPro.setVisibility(View.GONE);
        }

        // The nested list is filled even for closed groups, so it is ready as soon as the row is
        // expanded and rebound.
        showChild(item, rvChildPro, item.getList());

    }

    /**
     * 显示子列表
     */
    private void showChild(final OrderProTMInList parent, RecyclerView rvChild, final List<OrderProTMInListList> list) {
        // A null or empty step list drops the adapter a reused row may hold, and returns.
        if (list == null || list.isEmpty()) {
            rvChild.setAdapter(null);
            return;
        }

        // A new LinearLayoutManager is installed on every bind that has steps.
        rvChild.setLayoutManager(new LinearLayoutManager(mContext));
        //添加下划线
        if (rvChild.getItemDecorationCount() == 0) {
            // The count check adds the divider only once per nested view. Without it, recycled
            // rows would stack another divider each bind. The divider uses bg_color and a 10dp
            // value.
            rvChild.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL, 1, mContext.getResources().getColor(R.color.bg_color),
                    ViewUtils.dp2px(mContext, 10F), 0));
        }

        //禁止recyclerview嵌套滚动
        rvChild.setNestedScrollingEnabled(false);
        // A new child adapter is built on each bind. The click lambda below captures this bind's
        // parent and list, so a tap resolves against the item the row currently shows.
        OrderInfoPcsInChildAdapter orderInfoInChildAdapter = new OrderInfoPcsInChildAdapter();
        orderInfoInChildAdapter.setNewData(list);
        rvChild.setAdapter(orderInfoInChildAdapter);

        orderInfoInChildAdapter.setOnItemChildClickListener((adapter1, view, position) -> {

            // The position indexes the captured list, the same one handed to setNewData, so it
            // matches the tapped step. Null entries are ignored.
            OrderProTMInListList tmInListList = list.get(position);
            if (tmInListList == null) {
                return;
            }
            // Only atv_cat_pro is handled. Taps on other child views registered by the child
            // adapter do nothing here.
            switch (view.getId()) {
                case R.id.atv_cat_pro:
                    if (onChildClickListener != null) {
                        onChildClickListener.onChildClick(parent, tmInListList);
                    }
                    break;
            }

        });


    }

    /**
     * 点击事件回调
     */
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        // Replaces any earlier listener. Passing null stops forwarding, because each call is
        // guarded by a null check.
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * 点击事件回调
     */
    public interface OnChildClickListener {
        /**
         * Receives the group row that was bound and the tapped step within it.
         */
        void onChildClick(OrderProTMInList parent, OrderProTMInListList child);
    }

}
