/*
 * Wires SealVerifyHelper to its popup views: it finds the password field and the submit view by id
 * and routes submit and close taps to onViewClicked, which tells them apart by view id. unbind
 * clears those references and listeners once; a second call throws.
 */
package com.brasaro.yunhulu.cloudgourd.helper.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class SealVerifyHelper_ViewBinding implements Unbinder {
  private SealVerifyHelper target;

  private View submitView;

  private View closeView;

  @UiThread
  public SealVerifyHelper_ViewBinding(final SealVerifyHelper target, View source) {
    this.target = target;

    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_seal_password, "field 'etPwd'", EditText.class);
    // The submit view is looked up once and used both as the tvSubmit field, after a checked cast
    // to TextView, and as a click target.
    submitView = Utils.findRequiredView(source, R.id.tv_confirm_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(submitView, R.id.tv_confirm_submit, "field 'tvSubmit'", TextView.class);
    // Debouncing suppresses rapid repeat taps, so one quick double tap submits once.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close view is kept only so unbind can remove its listener.
    closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SealVerifyHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.tvSubmit = null;

    // Listeners are detached before the references are dropped, so the views stop pointing at the
    // helper.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
