/*
 * Binds the seven view fields of an OrderProcessAdapter.ViewHolder to the views with matching ids
 * in one row, and clears them again in unbind. The constructor fills every field at once. unbind
 * empties them and forgets the holder, so it can succeed only once for each binding object.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.round_img.RoundedImageView;
import com.brasaro.yunhulu.cloudgourd.R;

public class OrderProcessAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OrderProcessAdapter.ViewHolder target;

  @UiThread
  public OrderProcessAdapter$ViewHolder_ViewBinding(OrderProcessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so an id missing from the inflated row fails at once with an error
    // that names the quoted field. The layout must contain all seven ids.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.idPitch = Utils.findRequiredViewAsType(source, R.id.id_pitch, "field 'idPitch'", ImageView.class);
    target.tvTopLine = Utils.findRequiredViewAsType(source, R.id.tv_top_line, "field 'tvTopLine'", TextView.class);
    target.tvBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bottom_line, "field 'tvBottomLine'", TextView.class);
    target.tvOrderFlow = Utils.findRequiredViewAsType(source, R.id.tv_order_flow, "field 'tvOrderFlow'", TextView.class);
    target.sdvOrderFlow = Utils.findRequiredViewAsType(source, R.id.sdv_order_flow, "field 'sdvOrderFlow'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProcessAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views after unbinding.
    target.tvYear = null;
    target.tvMonth = null;
    target.idPitch = null;
    target.tvTopLine = null;
    target.tvBottomLine = null;
    target.tvOrderFlow = null;
    target.sdvOrderFlow = null;
  }
}
