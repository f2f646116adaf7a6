/*
 * Connects the category filter view to QueryTMFragment.onViewClicked through a debouncing click
 * listener and detaches it in unbind. The base binding handles the views that the parent fragment
 * needs.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class QueryTMFragment_ViewBinding extends BaseQueryFragment_ViewBinding {
  private QueryTMFragment target;

  private View view2131297221;

  @UiThread
  public QueryTMFragment_ViewBinding(final QueryTMFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_classify_filter, "method 'onViewClicked'");
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. The listener is cleared before
   * super.unbind releases the base bindings.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297221.setOnClickListener(null);
    view2131297221 = null;

    super.unbind();
  }
}
