/*
 * Looks up the privacy policy row in the activity's view tree, stores it in the activity's
 * rlPrivacyPolicy field, and clears that field again on unbind.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Binds the privacy policy row of UserServiceAgreementActivity.
 */
public class UserServiceAgreementActivity_ViewBinding implements Unbinder {
  private UserServiceAgreementActivity target;

  @UiThread
  public UserServiceAgreementActivity_ViewBinding(UserServiceAgreementActivity target) {
    // Uses the window's decor view as the lookup root, so binding must happen after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserServiceAgreementActivity_ViewBinding(UserServiceAgreementActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is not a RelativeLayout; the quoted
    // string names the field in that error.
    target.rlPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServiceAgreementActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPrivacyPolicy = null;
  }
}
