/*
 * Fills the seven view fields of a BaseQueryFragment from a given root view and nulls them again
 * on unbind. No click listeners are attached, so unbinding only clears fields. A second unbind
 * throws because the stored target is already null.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;

public class BaseQueryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards, which is how a repeated unbind is
   * detected.
   */
  private BaseQueryFragment target;

  @UiThread
  public BaseQueryFragment_ViewBinding(BaseQueryFragment target, View source) {
    this.target = target;

    // Every lookup is required and type-checked. A layout missing one of these ids, or holding a
    // different widget type, fails during binding.
    target.rlFilterLayout = Utils.findRequiredViewAsType(source, R.id.rl_filter_layout, "field 'rlFilterLayout'", LinearLayout.class);
    target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
    target.tvClassifyFilter = Utils.findRequiredViewAsType(source, R.id.tv_classify_filter, "field 'tvClassifyFilter'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvResults = Utils.findRequiredViewAsType(source, R.id.rv_results, "field 'rvResults'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.atvHighSearch = Utils.findRequiredViewAsType(source, R.id.atv_high_search, "field 'atvHighSearch'", AlphaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQueryFragment target = this.target;
    // Unbinding twice is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code run after unbind must not
    // use them.
    target.rlFilterLayout = null;
    target.tvSearchQuantity = null;
    target.tvClassifyFilter = null;
    target.refreshLayout = null;
    target.rvResults = null;
    target.rlEmpty = null;
    target.atvHighSearch = null;
  }
}
