/*
 * Binds CRSoftwareActivity's views in the Butter Knife style. After the base bindings, it stores
 * tv_result in the activity's field and routes debounced clicks on the package row to
 * onViewClicked. unbind clears these once, throws on a second call, and then unbinds the parent.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseBusTipActivity_ViewBinding;

public class CRSoftwareActivity_ViewBinding extends BaseBusTipActivity_ViewBinding {
  private CRSoftwareActivity target;

  private View llMealView;

  @UiThread
  public CRSoftwareActivity_ViewBinding(CRSoftwareActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CRSoftwareActivity_ViewBinding(final CRSoftwareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if tv_result is missing or is not a TextView.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_meal, "method 'onViewClicked'");
    llMealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CRSoftwareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;

    // Removing the listener stops the row view from holding the activity.
    llMealView.setOnClickListener(null);
    llMealView = null;

    super.unbind();
  }
}
