/*
 * Connects LogoffTipActivity to its layout. Three container fields are looked up and cast to their
 * types. Four clickable views all forward their clicks to the activity's single onViewClicked
 * handler, which tells them apart by the view passed in. The binding keeps those four views so
 * that unbind can detach their listeners, and it can be cleared only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class LogoffTipActivity_ViewBinding implements Unbinder {
  private LogoffTipActivity target;

  private View aibBack;

  private View atvImportantTip;

  private View atvLogOff;

  private View atvClose;

  @UiThread
  public LogoffTipActivity_ViewBinding(LogoffTipActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffTipActivity_ViewBinding(final LogoffTipActivity target, View source) {
    this.target = target;

    View view;
    target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsvContainer'", NestedScrollView.class);
    target.llImportantContainer = Utils.findRequiredViewAsType(source, R.id.ll_important_container, "field 'llImportantContainer'", LinearLayout.class);
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
    // A required lookup throws if the id is absent from source; the quoted description names the
    // field or method in that error.
    view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
    aibBack = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, before the
    // main thread has finished with the first, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_important_tip, "method 'onViewClicked'");
    atvImportantTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_log_off, "method 'onViewClicked'");
    atvLogOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_close, "method 'onViewClicked'");
    atvClose = view;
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
    LogoffTipActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsvContainer = null;
    target.llImportantContainer = null;
    target.rlWeb = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity after unbinding.
    aibBack.setOnClickListener(null);
    aibBack = null;
    atvImportantTip.setOnClickListener(null);
    atvImportantTip = null;
    atvLogOff.setOnClickListener(null);
    atvLogOff = null;
    atvClose.setOnClickListener(null);
    atvClose = null;
  }
}
