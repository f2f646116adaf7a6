/*
 * Connects MyOrderListActivity to its layout. The constructor looks up each required view under a
 * root view and stores typed references in the activity's fields. It routes clicks on the two
 * filter rows, the back button and the search button to the activity's single onViewClicked
 * method. unbind reverses this once by clearing the fields and detaching every listener. The
 * binding keeps its target and the four clickable views only so unbind can reach them.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTypeText;
import com.brasaro.yunhulu.cloudgourd.R;

public class MyOrderListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value afterwards marks the binding as
     * already released.
     */
    private MyOrderListActivity target;

    /**
     * Kept so unbind can remove the click listener. The back and search buttons have no activity
     * field, so these fields are the only references the binding holds to them.
     */
    private View rlBusinessTypeView;
    private View rlOrderStatusView;
    private View aibBackView;
    private View aibSearchView;

    @UiThread
    public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is absent or the view
        // has another class. A layout change therefore fails at bind time rather than showing up
        // later as a null field.
        target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", ChoiceTypeText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_business_type, "field 'rlBusinessType' and method 'onViewClicked'");
        target.rlBusinessType = Utils.castView(view, R.id.rl_business_type, "field 'rlBusinessType'", RelativeLayout.class);
        rlBusinessTypeView = view;
        // All four listeners call the same onViewClicked with the clicked view, so the activity
        // tells them apart by view id. The debouncing base drops further clicks until its posted
        // re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", ChoiceTypeText.class);
        view = Utils.findRequiredView(source, R.id.rl_order_status, "field 'rlOrderStatus' and method 'onViewClicked'");
        target.rlOrderStatus = Utils.castView(view, R.id.rl_order_status, "field 'rlOrderStatus'", RelativeLayout.class);
        rlOrderStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvResults = Utils.findRequiredViewAsType(source, R.id.rv_results, "field 'rvResults'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
        aibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aib_search, "method 'onViewClicked'");
        aibSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBusinessType = null;
        target.rlBusinessType = null;
        target.tvOrderStatus = null;
        target.rlOrderStatus = null;
        target.rvResults = null;
        target.refreshLayout = null;
        target.rlEmpty = null;

        // Each anonymous listener captures the activity. Removing the listeners stops a view that
        // outlives the activity from keeping it reachable.
        rlBusinessTypeView.setOnClickListener(null);
        rlBusinessTypeView = null;
        rlOrderStatusView.setOnClickListener(null);
        rlOrderStatusView = null;
        aibBackView.setOnClickListener(null);
        aibBackView = null;
        aibSearchView.setOnClickListener(null);
        aibSearchView = null;
    }
}
