/*
 * Connects TradeMarkRegisterActivity to its layout. The top layout, tab layout, five numbered
 * images, meal name and list, price, trademark-name and applier fields, both classify labels,
 * sticky scroll view, tv3 and the two relative containers become fields. Five views share the
 * single onViewClicked entry, which must branch on the clicked id: the two classify labels and the
 * register, aib_back and aib_kf buttons. Only the classify labels are both fields and click
 * targets; the three buttons are bound for clicks alone. Every lookup is required, so a layout
 * without any of these ids fails in the constructor.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds TradeMarkRegisterActivity's views and routes its clicks to onViewClicked.
 */
public class TradeMarkRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private TradeMarkRegisterActivity target;

  /**
   * These five fields mirror exactly the views given listeners, and nothing but unbind reads them.
   */
  private View tvRecommendClassifyView;

  private View tvInternationalClassifyView;

  private View atvRegisterView;

  private View aibBackView;

  private View aibKfView;

  @UiThread
  public TradeMarkRegisterActivity_ViewBinding(TradeMarkRegisterActivity target) {
    // The decor view is the source, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeMarkRegisterActivity_ViewBinding(final TradeMarkRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'llTopLayout'", LinearLayout.class);
    target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.tvMealName = Utils.findRequiredViewAsType(source, R.id.tv_meal_name, "field 'tvMealName'", TextView.class);
    target.rvSetMeal = Utils.findRequiredViewAsType(source, R.id.rv_set_meal, "field 'rvSetMeal'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etTmName = Utils.findRequiredViewAsType(source, R.id.et_tm_name, "field 'etTmName'", EditText.class);
    target.etApplier = Utils.findRequiredViewAsType(source, R.id.et_applier, "field 'etApplier'", EditText.class);
    // Found once and used twice: cast into the activity's field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_recommend_classify, "field 'tvRecommendClassify' and method 'onViewClicked'");
    target.tvRecommendClassify = Utils.castView(view, R.id.tv_recommend_classify, "field 'tvRecommendClassify'", TextView.class);
    tvRecommendClassifyView = view;
    // Debounced so rapid repeat taps on the classify label reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_international_classify, "field 'tvInternationalClassify' and method 'onViewClicked'");
    target.tvInternationalClassify = Utils.castView(view, R.id.tv_international_classify, "field 'tvInternationalClassify'", TextView.class);
    tvInternationalClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws at binding time if this view is not a StickyScrollView.
    target.scvScrollView = Utils.findRequiredViewAsType(source, R.id.scv_scroll_view, "field 'scvScrollView'", StickyScrollView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.rlSetMeal = Utils.findRequiredViewAsType(source, R.id.rl_set_meal, "field 'rlSetMeal'", RelativeLayout.class);
    target.rlStl = Utils.findRequiredViewAsType(source, R.id.rl_stl, "field 'rlStl'", RelativeLayout.class);
    // The register button has no activity field, only a listener.
    view = Utils.findRequiredView(source, R.id.atv_register, "method 'onViewClicked'");
    atvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back is also routed through onViewClicked, so the activity's handler has to handle the
    // aib_back id itself.
    view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
    aibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // aib_kf follows the same click-only pattern as register and back.
    view = Utils.findRequiredView(source, R.id.aib_kf, "method 'onViewClicked'");
    aibKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkRegisterActivity target = this.target;
    // A repeated unbind throws here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopLayout = null;
    target.ctlTabLayout = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.tvMealName = null;
    target.rvSetMeal = null;
    target.tvPrice = null;
    target.etTmName = null;
    target.etApplier = null;
    target.tvRecommendClassify = null;
    target.tvInternationalClassify = null;
    target.scvScrollView = null;
    target.tv3 = null;
    target.rlSetMeal = null;
    target.rlStl = null;

    // Detaching all five listeners releases the activity captured by each anonymous listener. This
    // is needed even for the three buttons, since they have no activity field that the lines above
    // would clear.
    tvRecommendClassifyView.setOnClickListener(null);
    tvRecommendClassifyView = null;
    tvInternationalClassifyView.setOnClickListener(null);
    tvInternationalClassifyView = null;
    atvRegisterView.setOnClickListener(null);
    atvRegisterView = null;
    aibBackView.setOnClickListener(null);
    aibBackView = null;
    aibKfView.setOnClickListener(null);
    aibKfView = null;
  }
}
