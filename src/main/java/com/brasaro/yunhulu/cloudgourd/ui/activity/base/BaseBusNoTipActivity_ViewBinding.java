/*
 * Connects the activity's view fields to views in its window and releases them again. The
 * constructor looks up each id under a root view, the window's decor view by default, and assigns
 * the result to the matching field. unbind clears every field and the held activity.
 * ButterKnife.bind in onCreate reaches this constructor, so the lookups run after the header is
 * inserted.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;

public class BaseBusNoTipActivity_ViewBinding implements Unbinder {
  private BaseBusNoTipActivity target;

  @UiThread
  public BaseBusNoTipActivity_ViewBinding(BaseBusNoTipActivity target) {
    // Using the decor view as the search root means any id in the activity's window can be found,
    // including views added before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseBusNoTipActivity_ViewBinding(BaseBusNoTipActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent or the view is
    // not of the given class, and it puts the quoted field name into that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'llTopLayout'", LinearLayout.class);
    target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.scvScrollView = Utils.findRequiredViewAsType(source, R.id.scv_scroll_view, "field 'scvScrollView'", StickyScrollView.class);
    target.atvRegister = Utils.findRequiredViewAsType(source, R.id.atv_register, "field 'atvRegister'", AlphaTextView.class);
    target.aibKf = Utils.findRequiredViewAsType(source, R.id.aib_kf, "field 'aibKf'", AlphaImageButton.class);
    target.aibBack = Utils.findRequiredViewAsType(source, R.id.aib_back, "field 'aibBack'", AlphaImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBusNoTipActivity target = this.target;
    // A second unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so the activity must not touch them again.
    target.tvTitle = null;
    target.tvPrice = null;
    target.llTopLayout = null;
    target.ctlTabLayout = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.tvBusinessName = null;
    target.scvScrollView = null;
    target.atvRegister = null;
    target.aibKf = null;
    target.aibBack = null;
  }
}
