/*
 * Binds AnserErrorActivity's views: seven required views are written into the activity's fields,
 * and taps on aib_back, atv_setting, ll_progress and atv_delete all go to the single onViewClicked
 * method, which has to tell them apart by view id. Each clickable view is also kept in a field of
 * its own so that unbind can remove its listener. unbind then clears the activity's fields and
 * those listeners, and it may run only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.widget.image_watcher.ImageWatcher;

public class AnserErrorActivity_ViewBinding implements Unbinder {
  private AnserErrorActivity target;

  private View view2131296313;

  private View view2131296401;

  private View view2131296774;

  private View view2131296364;

  @UiThread
  public AnserErrorActivity_ViewBinding(AnserErrorActivity target) {
    // Searches the whole window content for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnserErrorActivity_ViewBinding(final AnserErrorActivity target, View source) {
    this.target = target;

    View view;
    // ll_root is looked up as a RelativeLayout here; the lookup throws if the layout declares that
    // id with another type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.flipper = Utils.findRequiredViewAsType(source, R.id.vf_container, "field 'flipper'", ViewFlipper.class);
    target.tvBottomProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvBottomProgress'", TextView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tv_error_count, "field 'tvErrorCount'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivImgWatcher = Utils.findRequiredViewAsType(source, R.id.iv_img_watcher, "field 'ivImgWatcher'", ImageWatcher.class);
    view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
    view2131296313 = view;
    // The debouncing wrapper ignores further taps until the main thread has finished with the
    // current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_setting, "method 'onViewClicked'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_progress, "method 'onViewClicked'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_delete, "method 'onViewClicked'");
    view2131296364 = view;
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
    AnserErrorActivity target = this.target;
    // Clearing target first makes a second call throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.flipper = null;
    target.tvBottomProgress = null;
    target.tvRightCount = null;
    target.tvErrorCount = null;
    target.rlEmpty = null;
    target.ivImgWatcher = null;

    // Listeners are removed from the stored views so the anonymous listeners, which hold the
    // activity, are no longer attached.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
