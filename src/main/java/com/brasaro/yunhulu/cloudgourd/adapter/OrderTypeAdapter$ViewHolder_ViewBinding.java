/*
 * ButterKnife binding for OrderTypeAdapter.ViewHolder. The constructor looks up three views in the
 * item view and writes them into the holder's fields. unbind clears those fields, and it may run
 * only once per binding.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTextLayout;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Binds an order type item's views to its ViewHolder fields.
 */
public class OrderTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderTypeAdapter.ViewHolder target;

  @UiThread
  public OrderTypeAdapter$ViewHolder_ViewBinding(OrderTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", ChoiceTextLayout.class);
    target.ivPitch = Utils.findRequiredViewAsType(source, R.id.iv_pitch, "field 'ivPitch'", ImageView.class);
    target.rlOrderType = Utils.findRequiredViewAsType(source, R.id.rl_order_type, "field 'rlOrderType'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTypeAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call hits the check
    // above.
    this.target = null;

    // Nulling the fields lets the holder drop its references to the views after unbinding.
    target.tvType = null;
    target.ivPitch = null;
    target.rlOrderType = null;
  }
}
