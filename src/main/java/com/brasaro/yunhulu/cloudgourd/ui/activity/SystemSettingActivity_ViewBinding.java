/*
 * Connects SystemSettingActivity to its layout. The constructor finds the four annotated text
 * views under the root and attaches a debounced click listener to each of the seven clickable
 * views, and every listener forwards to onViewClicked. unbind reverses all of this. Each clickable
 * view is kept in its own field only so that unbind can remove its listener later.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  private View view2131296941;

  private View view2131296920;

  private View view2131297417;

  private View view2131296969;

  private View view2131296949;

  private View view2131296937;

  private View view2131296313;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // The activity window's decor view is the search root, so this constructor only finds views
    // once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. A layout missing any of
    // these ids therefore fails at bind time, not at first use.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvModifyPassword = Utils.findRequiredViewAsType(source, R.id.tv_modify_password, "field 'tvModifyPassword'", TextView.class);
    target.tvOffStatus = Utils.findRequiredViewAsType(source, R.id.tv_off_status, "field 'tvOffStatus'", TextView.class);
    // The listener receives the clicked view as p0, and onViewClicked switches on its id to pick
    // the action.
    view = Utils.findRequiredView(source, R.id.rl_modify_password, "method 'onViewClicked'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_caching, "method 'onViewClicked'");
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safety_exit, "method 'onViewClicked'");
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_policy, "method 'onViewClicked'");
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_log_off, "method 'onViewClicked'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
    view2131296313 = view;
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
    SystemSettingActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so any activity code that reads them
    // must not run after unbind.
    target.tvCache = null;
    target.tvVersion = null;
    target.tvModifyPassword = null;
    target.tvOffStatus = null;

    // Removing each listener stops later clicks from reaching the detached activity.
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
