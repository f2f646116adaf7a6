/*
 * Connects a TMGroupTypePop to its inflated layout: the constructor looks up the list and the
 * select-all icon into the target's fields and routes clicks on the select-all row, cancel and
 * confirm to onViewClicked. The lookups are required, so a layout lacking any of these ids fails
 * at bind time. unbind clears the fields and listeners and may run only once.
 */
package com.brasaro.yunhulu.cloudgourd.helper.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class TMGroupTypePop_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected and rejected.
   */
  private TMGroupTypePop target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View rlAllView;
  private View tvCancelView;
  private View tvConfirmView;

  @UiThread
  public TMGroupTypePop_ViewBinding(final TMGroupTypePop target, View source) {
    this.target = target;

    View view;
    target.rvClassFilter = Utils.findRequiredViewAsType(source, R.id.rv_class_filter, "field 'rvClassFilter'", RecyclerView.class);
    target.ivPitchAll = Utils.findRequiredViewAsType(source, R.id.iv_pitch_all, "field 'ivPitchAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
    rlAllView = view;
    // A debouncing listener, so a rapid repeated click is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TMGroupTypePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassFilter = null;
    target.ivPitchAll = null;

    // Removing the listeners drops the views' references to the target through the anonymous
    // listeners.
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
