/*
 * Binds the patent request screen's two lists and two text fields onto its activity, after the
 * base binding has bound the inherited views, and clears them again on unbind.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseBusNoTipActivity_ViewBinding;

public class PatentReqesutActivity_ViewBinding extends BaseBusNoTipActivity_ViewBinding {
  private PatentReqesutActivity target;

  @UiThread
  public PatentReqesutActivity_ViewBinding(PatentReqesutActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentReqesutActivity_ViewBinding(PatentReqesutActivity target, View source) {
    // Runs first so the base class binds its own views before this subclass adds its four.
    super(target, source);

    this.target = target;

    target.rvMeal = Utils.findRequiredViewAsType(source, R.id.rv_meal, "field 'rvMeal'", RecyclerView.class);
    target.rvOffices = Utils.findRequiredViewAsType(source, R.id.rv_offices, "field 'rvOffices'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etApplicant = Utils.findRequiredViewAsType(source, R.id.et_applicant, "field 'etApplicant'", EditText.class);
  }

  @Override
  public void unbind() {
    PatentReqesutActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMeal = null;
    target.rvOffices = null;
    target.etName = null;
    target.etApplicant = null;

    // This class clears its own fields before the base class clears its share.
    super.unbind();
  }
}
