/*
 * Binds WelcomeActivity's views and jump-button click when built, and undoes that binding in
 * unbind. The constructor looks up the pager and indicator row by id into the activity's fields
 * and attaches a debounced click listener to the jump button that calls onViewClicked. unbind must
 * be called at most once; it clears the fields and the listener so the binding no longer holds the
 * views.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View atvJumpView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // With no source view given, lookups run against the window's decor view, which holds the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.vpWelcome = Utils.findRequiredViewAsType(source, R.id.vp_welcome, "field 'vpWelcome'", ViewPager.class);
    target.llIndi = Utils.findRequiredViewAsType(source, R.id.ll_indi, "field 'llIndi'", LinearLayout.class);
    // findRequiredView throws if the id is missing, so a layout without the jump button fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.atv_jump, "method 'onViewClicked'");
    atvJumpView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not launch
    // login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpWelcome = null;
    target.llIndi = null;

    // The stored view reference is needed here because the activity has no field for the jump
    // button.
    atvJumpView.setOnClickListener(null);
    atvJumpView = null;
  }
}
