/*
 * Binds the two buttons of NotificationRemindHelper by finding them by id in a source view, and
 * clears those fields again when unbind is called.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;

public class NotificationRemindHelper_ViewBinding implements Unbinder {
  private NotificationRemindHelper target;

  @UiThread
  public NotificationRemindHelper_ViewBinding(NotificationRemindHelper target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the source or belongs to a view
    // of another type.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", AlphaTextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", AlphaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationRemindHelper target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvCancel = null;
  }
}
