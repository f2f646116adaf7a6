/*
 * Connects three views of the inflated policy layout to PolicyHelper's fields, and later clears
 * them. The constructor looks each view up by id and checks its class, failing at once if one does
 * not fit. unbind nulls the fields and works only once per binding.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Binds the policy popup's text and its cancel and confirm buttons.
 */
public class PolicyHelper_ViewBinding implements Unbinder {
  private PolicyHelper target;

  @UiThread
  public PolicyHelper_ViewBinding(PolicyHelper target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is of
    // another class, so the layout must contain all three ids.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", AlphaTextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", AlphaTextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyHelper target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvPolicy = null;
  }
}
