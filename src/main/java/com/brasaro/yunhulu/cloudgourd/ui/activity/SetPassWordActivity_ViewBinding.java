/*
 * Binds SetPassWordActivity's layout views into its fields through ButterKnife and clears them
 * again on unbind. It attaches no listeners, because the activity registers its own click handlers
 * after binding. A binding can be unbound only once; a second call throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;

public class SetPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as its already-cleared marker.
   */
  private SetPassWordActivity target;

  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
    // Searches from the decor view, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, naming the field from the quoted
    // text.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_pass_word, "field 'etPassWord'", EditText.class);
    target.etConfirmPassWord = Utils.findRequiredViewAsType(source, R.id.et_confirm_pass_word, "field 'etConfirmPassWord'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tv_privacy_policy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", AlphaTextView.class);
    target.tv_user_policy = Utils.findRequiredViewAsType(source, R.id.tv_user_policy, "field 'tv_user_policy'", AlphaTextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.ivBack = null;
    target.tvSkip = null;
    target.etPassWord = null;
    target.etConfirmPassWord = null;
    target.etInviteCode = null;
    target.tvRegister = null;
    target.tv_privacy_policy = null;
    target.tv_user_policy = null;
    target.cbCheck = null;
  }
}
