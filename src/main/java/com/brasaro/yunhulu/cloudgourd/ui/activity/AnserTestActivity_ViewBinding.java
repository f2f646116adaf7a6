/*
 * Finds AnserTestActivity's views in its window, assigns them to its fields, and sends clicks on
 * four views to onViewClicked with the clicked view. The binding holds the activity and each
 * clicked view until unbind, which clears the fields and listeners and may run only once. The
 * constructor must run after the layout is set, since every lookup is required.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.widget.image_watcher.ImageWatcher;

/**
 * Binds AnserTestActivity's views and routes its header and footer clicks to onViewClicked.
 */
public class AnserTestActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as cleared.
   */
  private AnserTestActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View atvFinishView;

  private View llProgressView;

  private View atvSettingView;

  private View aibBackView;

  @UiThread
  public AnserTestActivity_ViewBinding(AnserTestActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnserTestActivity_ViewBinding(final AnserTestActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws, with the quoted field name in the message.
    target.tvBottomProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvBottomProgress'", TextView.class);
    target.tvProgressIndi = Utils.findRequiredViewAsType(source, R.id.tv_progress_indi, "field 'tvProgressIndi'", TextView.class);
    target.flipper = Utils.findRequiredViewAsType(source, R.id.vf_container, "field 'flipper'", ViewFlipper.class);
    // atv_finish is both a field and a click target, so it is found untyped first and then cast.
    view = Utils.findRequiredView(source, R.id.atv_finish, "field 'atvFinish' and method 'onViewClicked'");
    target.atvFinish = Utils.castView(view, R.id.atv_finish, "field 'atvFinish'", AlphaTextView.class);
    atvFinishView = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after another. This
    // anonymous class holds target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.llRightError = Utils.findRequiredViewAsType(source, R.id.ll_right_error, "field 'llRightError'", LinearLayout.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tv_error_count, "field 'tvErrorCount'", TextView.class);
    target.ivImgWatcher = Utils.findRequiredViewAsType(source, R.id.iv_img_watcher, "field 'ivImgWatcher'", ImageWatcher.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // ll_progress, atv_setting and aib_back are click targets only, with no activity field.
    view = Utils.findRequiredView(source, R.id.ll_progress, "method 'onViewClicked'");
    llProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_setting, "method 'onViewClicked'");
    atvSettingView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AnserTestActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottomProgress = null;
    target.tvProgressIndi = null;
    target.flipper = null;
    target.atvFinish = null;
    target.tvCountDown = null;
    target.llRightError = null;
    target.tvRightCount = null;
    target.tvErrorCount = null;
    target.ivImgWatcher = null;
    target.llRoot = null;

    // Removing the listeners drops the references to the activity that these views hold through
    // them.
    atvFinishView.setOnClickListener(null);
    atvFinishView = null;
    llProgressView.setOnClickListener(null);
    llProgressView = null;
    atvSettingView.setOnClickListener(null);
    atvSettingView = null;
    aibBackView.setOnClickListener(null);
    aibBackView = null;
  }
}
