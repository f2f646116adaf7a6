/*
 * Connects the two option TextViews in TMExtensionActivity to its fields and sends their clicks to
 * onViewClicked, after the base binding has handled the inherited views. unbind undoes this in
 * reverse and may run only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseBusTipActivity_ViewBinding;

public class TMExtensionActivity_ViewBinding extends BaseBusTipActivity_ViewBinding {
  private TMExtensionActivity target;

  private View tvNormalView;
  private View tvExtensionView;

  @UiThread
  public TMExtensionActivity_ViewBinding(TMExtensionActivity target) {
    // Binds against the window's decor view, so the ids must exist in the content view that is
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TMExtensionActivity_ViewBinding(final TMExtensionActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onViewClicked'");
    target.tvNormal = Utils.castView(view, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    tvNormalView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap fires
    // onViewClicked, and with it baseGetPrice, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extension, "field 'tvExtension' and method 'onViewClicked'");
    target.tvExtension = Utils.castView(view, R.id.tv_extension, "field 'tvExtension'", TextView.class);
    tvExtensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TMExtensionActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormal = null;
    target.tvExtension = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity.
    tvNormalView.setOnClickListener(null);
    tvNormalView = null;
    tvExtensionView.setOnClickListener(null);
    tvExtensionView = null;

    super.unbind();
  }
}
