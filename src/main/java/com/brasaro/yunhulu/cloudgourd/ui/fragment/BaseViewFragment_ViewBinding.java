/*
 * Assigns the video list and empty view of a BaseViewFragment from a root view, and nulls both on
 * unbind. A second unbind throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class BaseViewFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. This is what blocks a repeated unbind.
   */
  private BaseViewFragment target;

  @UiThread
  public BaseViewFragment_ViewBinding(BaseViewFragment target, View source) {
    this.target = target;

    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are null from here on, including inside any network callbacks
    // that finish later.
    target.rvVideos = null;
    target.rlEmpty = null;
  }
}
