/*
 * Connects TradeMarkExtensionActivity to its layout through the ButterKnife Unbinder contract. Its
 * constructor looks up each view by id and assigns the typed references to the activity's fields.
 * Six of those views get debouncing click listeners that forward to onViewClicked. unbind reverses
 * this by nulling the activity's fields and removing the listeners. A second unbind call fails,
 * because target is cleared on the first one.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;
import com.flyco.tablayout.CommonTabLayout;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;

public class TradeMarkExtensionActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. It is set to null by unbind, and that marks the bindings as
   * cleared.
   */
  private TradeMarkExtensionActivity target;

  /**
   * References to the clickable views, kept so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View tvNormalView;
  private View tvExtensionView;
  private View atvRegisterView;
  private View aibKfView;
  private View aibBackView;
  private View ivTitleBackView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public TradeMarkExtensionActivity_ViewBinding(TradeMarkExtensionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeMarkExtensionActivity_ViewBinding(final TradeMarkExtensionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'llTopLayout'", LinearLayout.class);
    target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.scvScrollView = Utils.findRequiredViewAsType(source, R.id.scv_scroll_view, "field 'scvScrollView'", StickyScrollView.class);
    // Views that are both a field and a click target are found once, cast to the field's type,
    // stored for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onViewClicked'");
    target.tvNormal = Utils.castView(view, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    tvNormalView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extension, "field 'tvExtension' and method 'onViewClicked'");
    target.tvExtension = Utils.castView(view, R.id.tv_extension, "field 'tvExtension'", TextView.class);
    tvExtensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_register, "field 'atvRegister' and method 'onViewClicked'");
    target.atvRegister = Utils.castView(view, R.id.atv_register, "field 'atvRegister'", AlphaTextView.class);
    atvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // These three views only forward clicks and have no field on the activity. Their references
    // live only in this class.
    view = Utils.findRequiredView(source, R.id.aib_kf, "method 'onViewClicked'");
    aibKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
    aibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TradeMarkExtensionActivity target = this.target;
    // Guards against a second unbind, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view hierarchy.
    target.tvPrice = null;
    target.llTopLayout = null;
    target.ctlTabLayout = null;
    target.rlTitleLayout = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.tvName = null;
    target.tvTitleName = null;
    target.scvScrollView = null;
    target.tvNormal = null;
    target.tvExtension = null;
    target.atvRegister = null;
    target.tvTips = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    tvNormalView.setOnClickListener(null);
    tvNormalView = null;
    tvExtensionView.setOnClickListener(null);
    tvExtensionView = null;
    atvRegisterView.setOnClickListener(null);
    atvRegisterView = null;
    aibKfView.setOnClickListener(null);
    aibKfView = null;
    aibBackView.setOnClickListener(null);
    aibBackView = null;
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
