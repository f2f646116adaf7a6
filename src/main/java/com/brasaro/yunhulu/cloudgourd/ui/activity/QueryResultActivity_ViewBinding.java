/*
 * Connects QueryResultActivity to its layout. The query field, type-name label, scrollable pager
 * and tab layout go into fields, while the type-name label and the query button both report clicks
 * to onViewClicked. Views are matched by id, not by field name: the pager's id is svp_container
 * while its field is scvContainer. Lookups throw on a missing id or a type mismatch. unbind nulls
 * the fields and detaches both listeners, and only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.business.widget.viewPager.ScrollableViewPager;
import com.brasaro.yunhulu.cloudgourd.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds QueryResultActivity's search bar, tabs and pages, and routes type and query clicks to onViewClicked.
 */
public class QueryResultActivity_ViewBinding implements Unbinder {
  private QueryResultActivity target;

  /**
   * Kept only so unbind can remove the listeners; atv_query has no field on the activity, so this
   * reference is the only handle to it.
   */
  private View atvTypeNameView;

  private View atvQueryView;

  @UiThread
  public QueryResultActivity_ViewBinding(QueryResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryResultActivity_ViewBinding(final QueryResultActivity target, View source) {
    this.target = target;

    View view;
    target.etQueryContent = Utils.findRequiredViewAsType(source, R.id.et_query_content, "field 'etQueryContent'", EditText.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.atv_type_name, "field 'atvTypeName' and method 'onViewClicked'");
    target.atvTypeName = Utils.castView(view, R.id.atv_type_name, "field 'atvTypeName'", AlphaTextView.class);
    atvTypeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if the view with this id is not a ScrollableViewPager.
    target.scvContainer = Utils.findRequiredViewAsType(source, R.id.svp_container, "field 'scvContainer'", ScrollableViewPager.class);
    target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.atv_query, "method 'onViewClicked'");
    atvQueryView = view;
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
    QueryResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQueryContent = null;
    target.atvTypeName = null;
    target.scvContainer = null;
    target.ctlTabLayout = null;

    // Removing the listeners drops the views' references back to the activity captured in each
    // anonymous listener.
    atvTypeNameView.setOnClickListener(null);
    atvTypeNameView = null;
    atvQueryView.setOnClickListener(null);
    atvQueryView = null;
  }
}
