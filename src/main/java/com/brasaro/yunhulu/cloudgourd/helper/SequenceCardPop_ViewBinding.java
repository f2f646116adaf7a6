/*
 * Connects SequenceCardPop's view fields and close button to a layout's views, and disconnects
 * them again. The constructor looks up each required view in source, writes it into the target's
 * fields, and gives the close view a debounced listener that calls onViewClicked. unbind clears
 * those fields and the listener, and may run only once.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class SequenceCardPop_ViewBinding implements Unbinder {
  private SequenceCardPop target;

  /**
   * Kept so that unbind can remove the click listener it set on the close view.
   */
  private View viewAibClose;

  @UiThread
  public SequenceCardPop_ViewBinding(SequenceCardPop target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvResults = Utils.findRequiredViewAsType(source, R.id.rv_results, "field 'rvResults'", RecyclerView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tv_error_count, "field 'tvErrorCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aib_close, "method 'onViewClicked'");
    viewAibClose = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after one was
    // handled, so a double tap calls onViewClicked once.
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
    SequenceCardPop target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvResults = null;
    target.tvProgress = null;
    target.tvRightCount = null;
    target.tvErrorCount = null;

    viewAibClose.setOnClickListener(null);
    viewAibClose = null;
  }
}
