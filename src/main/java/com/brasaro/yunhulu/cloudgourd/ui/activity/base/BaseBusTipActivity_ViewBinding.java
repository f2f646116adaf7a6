/*
 * Connects BaseBusTipActivity's view fields to their views by id. The constructor looks up each id
 * under a source view and assigns the result to the target's field; the lookup throws if a view is
 * missing or of the wrong type. unbind clears every field again and may be called only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;
import com.flyco.tablayout.CommonTabLayout;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;

public class BaseBusTipActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks bindings that are already cleared.
   */
  private BaseBusTipActivity target;

  @UiThread
  public BaseBusTipActivity_ViewBinding(BaseBusTipActivity target) {
    // Searches the whole window by using the activity's decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseBusTipActivity_ViewBinding(BaseBusTipActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when this id is absent or not
    // a TextView.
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
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.scvScrollView = Utils.findRequiredViewAsType(source, R.id.scv_scroll_view, "field 'scvScrollView'", StickyScrollView.class);
    target.atvRegister = Utils.findRequiredViewAsType(source, R.id.atv_register, "field 'atvRegister'", AlphaTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTipSecond = Utils.findRequiredViewAsType(source, R.id.tv_tip_second, "field 'tvTipSecond'", TextView.class);
    target.aibKf = Utils.findRequiredViewAsType(source, R.id.aib_kf, "field 'aibKf'", AlphaImageButton.class);
    target.aibBack = Utils.findRequiredViewAsType(source, R.id.aib_back, "field 'aibBack'", AlphaImageButton.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBusTipActivity target = this.target;
    // A second call to unbind fails here rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so this binding no longer keeps a reference to the
    // activity.
    this.target = null;

    // Nulling each field drops the activity's references to these views once bindings are
    // released.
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
    target.tvBusinessName = null;
    target.scvScrollView = null;
    target.atvRegister = null;
    target.tvTip = null;
    target.tvTipSecond = null;
    target.aibKf = null;
    target.aibBack = null;
    target.ivBack = null;
  }
}
