package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Binds MessageSetActivity's back button and switch list by layout id and releases them on unbind.
 * The back button's click goes through DebouncingOnClickListener to onViewClicked. The view is
 * kept in ivBackView so unbind can remove that listener. Lookups are required, so a missing view
 * or wrong type fails while binding, and a second unbind throws.
 */
public class MessageSetActivity_ViewBinding implements Unbinder {
  private MessageSetActivity target;

  private View ivBackView;

  @UiThread
  public MessageSetActivity_ViewBinding(MessageSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSetActivity_ViewBinding(final MessageSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AlphaImageButton.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSwitch = Utils.findRequiredViewAsType(source, R.id.rv_switch, "field 'rvSwitch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvSwitch = null;

    // Removing the listener drops its reference to target, so the view no longer holds the
    // activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
