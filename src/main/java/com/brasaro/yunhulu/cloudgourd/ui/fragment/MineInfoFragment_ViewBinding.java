/*
 * Binds the fragment's avatar, name, phone and logoff-status views to its fields. It routes clicks
 * from six views (edit, orders, user policy, privacy policy, about us and system setting) to the
 * fragment's single onViewClicked handler. The constructor finds each required view in the source
 * layout and keeps the clickable ones in fields. Later, unbind uses those fields to detach the
 * listeners and null the fragment's view fields, and it works only once per binding.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;

public class MineInfoFragment_ViewBinding implements Unbinder {
  private MineInfoFragment target;

  /**
   * Each clickable view is kept here only so unbind can clear its listener; all six stay non-null
   * from the end of the constructor until unbind.
   */
  private View view2131296318;

  private View view2131296383;

  private View view2131296415;

  private View view2131296389;

  private View view2131296351;

  private View view2131296411;

  @UiThread
  public MineInfoFragment_ViewBinding(final MineInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted description names the field in that error.
    target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'cirAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLogoffStatus = Utils.findRequiredViewAsType(source, R.id.tv_logoff_status, "field 'tvLogoffStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aib_edit, "method 'onViewClicked'");
    view2131296318 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_mine_order, "method 'onViewClicked'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_user_policy, "method 'onViewClicked'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_private_policy, "method 'onViewClicked'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_about_us, "method 'onViewClicked'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_system_setting, "method 'onViewClicked'");
    view2131296411 = view;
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
    MineInfoFragment target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind call throws
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cirAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvLogoffStatus = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so these
    // views no longer keep the fragment reachable.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
