/*
 * Wires SearchMyOrderResultActivity's fields to views in its layout through ButterKnife. The
 * constructor looks up each required view under a source root and stores it on the activity. It
 * also attaches a debounced click listener to the back button that forwards to onViewClicked.
 * unbind clears those fields and detaches the listener, and it may run only once per binding,
 * because a second call finds target null and throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTypeText;
import com.brasaro.yunhulu.cloudgourd.R;

public class SearchMyOrderResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks this binding as already cleared.
   */
  private SearchMyOrderResultActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button view.
   */
  private View view2131296313;

  @UiThread
  public SearchMyOrderResultActivity_ViewBinding(SearchMyOrderResultActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMyOrderResultActivity_ViewBinding(final SearchMyOrderResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", ChoiceTypeText.class);
    target.rlBusinessType = Utils.findRequiredViewAsType(source, R.id.rl_business_type, "field 'rlBusinessType'", RelativeLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", ChoiceTypeText.class);
    target.rlOrderStatus = Utils.findRequiredViewAsType(source, R.id.rl_order_status, "field 'rlOrderStatus'", RelativeLayout.class);
    target.rvResults = Utils.findRequiredViewAsType(source, R.id.rv_results, "field 'rvResults'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.llTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_type_layout, "field 'llTypeLayout'", LinearLayout.class);
    target.aibSearch = Utils.findRequiredViewAsType(source, R.id.aib_search, "field 'aibSearch'", AlphaImageButton.class);
    view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
    view2131296313 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMyOrderResultActivity target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessType = null;
    target.rlBusinessType = null;
    target.tvOrderStatus = null;
    target.rlOrderStatus = null;
    target.rvResults = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
    target.llTypeLayout = null;
    target.aibSearch = null;

    // Detaching the listener drops its reference to target, so the view no longer holds the
    // activity.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
