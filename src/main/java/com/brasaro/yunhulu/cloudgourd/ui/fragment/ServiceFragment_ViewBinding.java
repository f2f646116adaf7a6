/*
 * Looks up five required views of ServiceFragment and stores them in its fields. It attaches
 * debounced click listeners to the search button and the service button; both route to
 * onViewClicked, which tells them apart by view id. unbind undoes all of this.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  private View view2131296390;

  private View view2131296321;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the view is missing or has the wrong type. The fragment
    // therefore never sees a null bound field while bound.
    target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
    target.etQueryContent = Utils.findRequiredViewAsType(source, R.id.et_query_content, "field 'etQueryContent'", EditText.class);
    target.rvTm = Utils.findRequiredViewAsType(source, R.id.rv_tm, "field 'rvTm'", RecyclerView.class);
    target.rvPatent = Utils.findRequiredViewAsType(source, R.id.rv_patent, "field 'rvPatent'", RecyclerView.class);
    target.rvCopyright = Utils.findRequiredViewAsType(source, R.id.rv_copyright, "field 'rvCopyright'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.atv_query, "method 'onViewClicked'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aib_kf, "method 'onViewClicked'");
    view2131296321 = view;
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
    // The field is nulled at once, so a second unbind hits the null check and throws.
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after unbind; any later use of
    // them sees null.
    target.ctlTabLayout = null;
    target.etQueryContent = null;
    target.rvTm = null;
    target.rvPatent = null;
    target.rvCopyright = null;

    // Removing the listeners drops the views' references to the fragment, which the click
    // listeners captured.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
