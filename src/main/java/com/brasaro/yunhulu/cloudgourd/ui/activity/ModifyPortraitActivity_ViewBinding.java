/*
 * Links ModifyPortraitActivity to its layout. It looks up aibImg and routes taps on the back and
 * menu views to onViewClicked through debouncing listeners. unbind releases the target and those
 * listeners.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class ModifyPortraitActivity_ViewBinding implements Unbinder {
  private ModifyPortraitActivity target;

  private View view2131296355;

  private View view2131296322;

  @UiThread
  public ModifyPortraitActivity_ViewBinding(ModifyPortraitActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPortraitActivity_ViewBinding(final ModifyPortraitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType take a description used to name the field or
    // method that needs the missing view.
    target.aibImg = Utils.findRequiredViewAsType(source, R.id.aib_img, "field 'aibImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.atv_back, "method 'onViewClicked'");
    view2131296355 = view;
    // The debouncing wrapper passes the tapped view on, so onViewClicked can tell the two buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aib_menu, "method 'onViewClicked'");
    view2131296322 = view;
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
    ModifyPortraitActivity target = this.target;
    // A null target means unbind has already run, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aibImg = null;

    // The listeners are removed and the references cleared so that the views no longer hold the
    // activity.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
