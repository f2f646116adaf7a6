/*
 * Ties SmsVerifyActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id, assigns the two field views into the activity, and gives five views a
 * debouncing click listener that forwards to onViewClicked. unbind undoes this by clearing the
 * activity's fields, removing the listeners and dropping its own references; a second call throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class SmsVerifyActivity_ViewBinding implements Unbinder {
  private SmsVerifyActivity target;

  private View tvSendSmsVerifyCodeView;

  private View ivBackView;

  private View ivCloseView;

  private View tvLoginView;

  private View atvVerifyHelpView;

  @UiThread
  public SmsVerifyActivity_ViewBinding(SmsVerifyActivity target) {
    // Uses the window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsVerifyActivity_ViewBinding(final SmsVerifyActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field in the error ButterKnife raises if the view is missing or of
    // another type.
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // This id is both a bound field and a click target, so it is found once, cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_send_sms_verify_code, "field 'tvSendSmsVerifyCode' and method 'onViewClicked'");
    target.tvSendSmsVerifyCode = Utils.castView(view, R.id.tv_send_sms_verify_code, "field 'tvSendSmsVerifyCode'", TextView.class);
    tvSendSmsVerifyCodeView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_verify_help, "method 'onViewClicked'");
    atvVerifyHelpView = view;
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
    SmsVerifyActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerificationCode = null;
    target.tvSendSmsVerifyCode = null;

    // Removing listeners stops the views from holding callbacks into the activity after unbinding.
    tvSendSmsVerifyCodeView.setOnClickListener(null);
    tvSendSmsVerifyCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    atvVerifyHelpView.setOnClickListener(null);
    atvVerifyHelpView = null;
  }
}
