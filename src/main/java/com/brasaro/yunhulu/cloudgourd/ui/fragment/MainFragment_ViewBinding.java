/*
 * Connects MainFragment's annotated fields and click handler to views in the inflated layout, and
 * later undoes that. The constructor looks up each required view, throwing with the field or
 * method description when one is missing. It casts and assigns the fields and registers debouncing
 * click listeners that forward to onViewClicked. The four clickable views are also kept in fields
 * so unbind can detach their listeners.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.widget.CircleProgressView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings cleared.
   */
  private MainFragment target;

  private View view2131296408;

  private View view2131296388;

  private View view2131296387;

  private View view2131296321;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.rvTabMenu = Utils.findRequiredViewAsType(source, R.id.rv_tab_menu, "field 'rvTabMenu'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_homepage_title, "field 'banner'", Banner.class);
    target.tvUnAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_un_answer_count, "field 'tvUnAnswerCount'", TextView.class);
    target.tvPraProgress = Utils.findRequiredViewAsType(source, R.id.tv_pra_progress, "field 'tvPraProgress'", TextView.class);
    target.cpvProgress = Utils.findRequiredViewAsType(source, R.id.cpv_progress, "field 'cpvProgress'", CircleProgressView.class);
    // This view is both a bound field and a click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.atv_start_answer, "field 'atvStartAnswer' and method 'onViewClicked'");
    target.atvStartAnswer = Utils.castView(view, R.id.atv_start_answer, "field 'atvStartAnswer'", AlphaTextView.class);
    view2131296408 = view;
    // The debouncing listener ignores a click that arrives right after another before forwarding
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click target, so it is found but never assigned to a fragment field.
    view = Utils.findRequiredView(source, R.id.atv_pra_exam, "method 'onViewClicked'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_pra_error, "method 'onViewClicked'");
    view2131296387 = view;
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
    MainFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it holds no views after unbinding.
    target.rvTabMenu = null;
    target.banner = null;
    target.tvUnAnswerCount = null;
    target.tvPraProgress = null;
    target.cpvProgress = null;
    target.atvStartAnswer = null;

    // Each stored view loses its click listener before its reference is released.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
