/*
 * ButterKnife binding for BankAccountActivity; it fills the rvServicePoint list field and clears
 * it on unbind.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Binds the service point list of BankAccountActivity.
 */
public class BankAccountActivity_ViewBinding implements Unbinder {
  private BankAccountActivity target;

  @UiThread
  public BankAccountActivity_ViewBinding(BankAccountActivity target) {
    // The source is the window's decor view, so the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAccountActivity_ViewBinding(BankAccountActivity target, View source) {
    this.target = target;

    target.rvServicePoint = Utils.findRequiredViewAsType(source, R.id.rv_service_point, "field 'rvServicePoint'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind call fail at the check above.
    this.target = null;

    target.rvServicePoint = null;
  }
}
