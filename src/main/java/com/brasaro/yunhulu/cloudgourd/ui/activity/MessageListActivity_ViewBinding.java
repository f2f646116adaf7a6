/*
 * Binds the four views MessageListActivity uses by their layout ids and clears them again on
 * unbind. The one-argument constructor looks them up under the activity window's decor view. Each
 * lookup is required, so a missing or wrongly typed view fails during binding rather than later.
 * unbind may run only once, because a second call finds target null and throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvResults = Utils.findRequiredViewAsType(source, R.id.rv_results, "field 'rvResults'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the guard above catches any repeated call.
    this.target = null;

    target.tvEmpty = null;
    target.rlEmpty = null;
    target.refreshLayout = null;
    target.rvResults = null;
  }
}
