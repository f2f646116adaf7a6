/*
 * Connects the QueryPatentHighPop fields and its click handler to views found in the popup's
 * content view. The constructor looks up each required view by id, failing if one is missing or of
 * the wrong type. It routes the close, reset and retrieval buttons into the single onViewClicked
 * method, which tells them apart by view id. unbind reverses this once, nulling the target's
 * fields and detaching the listeners.
 */
package com.brasaro.yunhulu.cloudgourd.helper.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class QueryPatentHighPop_ViewBinding implements Unbinder {
  private QueryPatentHighPop target;

  /**
   * The click views are kept so that unbind can detach their listeners later.
   */
  private View closeView;

  private View resetView;

  private View retrievalView;

  @UiThread
  public QueryPatentHighPop_ViewBinding(final QueryPatentHighPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source view or the view is not
    // of the given class; the quoted text names the field in that error.
    target.etApplicant = Utils.findRequiredViewAsType(source, R.id.et_applicant, "field 'etApplicant'", EditText.class);
    target.etPatentName = Utils.findRequiredViewAsType(source, R.id.et_patent_name, "field 'etPatentName'", EditText.class);
    target.etInventor = Utils.findRequiredViewAsType(source, R.id.et_inventor, "field 'etInventor'", EditText.class);
    target.rvTimeApply = Utils.findRequiredViewAsType(source, R.id.rv_patent_time_apply, "field 'rvTimeApply'", RecyclerView.class);
    target.rvTimeSort = Utils.findRequiredViewAsType(source, R.id.rv_time_sort, "field 'rvTimeSort'", RecyclerView.class);
    target.rvPatentTypes = Utils.findRequiredViewAsType(source, R.id.rv_patent_types, "field 'rvPatentTypes'", RecyclerView.class);
    target.rvPatentStatus = Utils.findRequiredViewAsType(source, R.id.rv_patent_status, "field 'rvPatentStatus'", RecyclerView.class);
    closeView = Utils.findRequiredView(source, R.id.aib_close, "method 'onViewClicked'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap is handled
    // once.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    resetView = Utils.findRequiredView(source, R.id.atv_reset, "method 'onViewClicked'");
    resetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    retrievalView = Utils.findRequiredView(source, R.id.atv_retrieval, "method 'onViewClicked'");
    retrievalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryPatentHighPop target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etApplicant = null;
    target.etPatentName = null;
    target.etInventor = null;
    target.rvTimeApply = null;
    target.rvTimeSort = null;
    target.rvPatentTypes = null;
    target.rvPatentStatus = null;

    // Listeners are removed before the references are dropped, so the buttons no longer point back
    // at the popup.
    closeView.setOnClickListener(null);
    closeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    retrievalView.setOnClickListener(null);
    retrievalView = null;
  }
}
