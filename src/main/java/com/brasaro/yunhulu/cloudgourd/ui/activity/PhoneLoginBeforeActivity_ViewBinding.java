/*
 * Wires the phone-login screen's views and click handling. It looks up three fields on the
 * activity and attaches a debounced click listener to each of the seven tappable views, all
 * forwarding to onViewClicked. Each clickable view is also kept in a private field, so unbind can
 * detach its listener and drop both the activity's references and its own.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;

public class PhoneLoginBeforeActivity_ViewBinding implements Unbinder {
  private PhoneLoginBeforeActivity target;

  /**
   * Held only so unbind can remove the listener; the six view fields below follow the same
   * pattern.
   */
  private View atvLoginCallView;

  private View ivBackView;

  private View ivCloseView;

  private View tvPswLoginView;

  private View tvLoginView;

  private View tvPrivacyPolicyView;

  private View tvUserPolicyView;

  @UiThread
  public PhoneLoginBeforeActivity_ViewBinding(PhoneLoginBeforeActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginBeforeActivity_ViewBinding(final PhoneLoginBeforeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time rather than as a null later.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    // This id is both a field and a click target, so the raw view is fetched once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.atv_login_call, "field 'atvLoginCall' and method 'onViewClicked'");
    target.atvLoginCall = Utils.castView(view, R.id.atv_login_call, "field 'atvLoginCall'", AlphaTextView.class);
    atvLoginCallView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid repeat
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views used only for clicks have no field on the activity, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_psw_login, "method 'onViewClicked'");
    tvPswLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_policy, "method 'onViewClicked'");
    tvUserPolicyView = view;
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
    PhoneLoginBeforeActivity target = this.target;
    // Calling unbind twice throws here rather than failing later on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.cbCheck = null;
    target.atvLoginCall = null;

    // Listeners are removed before the references are dropped, because the views could outlive
    // this binding and would otherwise still call into the activity.
    atvLoginCallView.setOnClickListener(null);
    atvLoginCallView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvPswLoginView.setOnClickListener(null);
    tvPswLoginView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    tvUserPolicyView.setOnClickListener(null);
    tvUserPolicyView = null;
  }
}
