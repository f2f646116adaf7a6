/*
 * ButterKnife binding for TradeMarkTypeAdapter.ViewHolder. The constructor writes the label
 * TextView and the ChoiceItemLayout into the holder. unbind nulls them, and it may be called only
 * once.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceItemLayout;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Binds a trademark type item's views to its ViewHolder fields.
 */
public class TradeMarkTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeMarkTypeAdapter.ViewHolder target;

  @UiThread
  public TradeMarkTypeAdapter$ViewHolder_ViewBinding(TradeMarkTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is bound to another view type. The
    // quoted field name goes into that message.
    target.tvTradeMarkType = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_type, "field 'tvTradeMarkType'", TextView.class);
    target.cilTradeMarkTypeLayout = Utils.findRequiredViewAsType(source, R.id.cil_trade_mark_type_layout, "field 'cilTradeMarkTypeLayout'", ChoiceItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkTypeAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's references to these views.
    target.tvTradeMarkType = null;
    target.cilTradeMarkTypeLayout = null;
  }
}
