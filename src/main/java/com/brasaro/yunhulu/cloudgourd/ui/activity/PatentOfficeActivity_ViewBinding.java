/*
 * Connects PatentOfficeActivity to its layout. The constructor looks up each annotated view inside
 * a source view, assigns it to the activity's fields and installs debounced click listeners that
 * forward to onViewClicked; unbind reverses all of this. The three clickable views are kept in
 * their own fields because unbind needs them to remove the listeners after the activity's fields
 * have been cleared.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.cloudgourd.R;

public class PatentOfficeActivity_ViewBinding implements Unbinder {
    private PatentOfficeActivity target;

    private View aibKfView;
    private View aibBackView;
    private View atvRequestView;

    @UiThread
    public PatentOfficeActivity_ViewBinding(PatentOfficeActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatentOfficeActivity_ViewBinding(PatentOfficeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has a different type,
        // naming the field in its message, so a layout missing any of these ids fails at bind time
        // rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'llTopLayout'", LinearLayout.class);
        target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
        view = Utils.findRequiredView(source, R.id.aib_kf, "field 'aibKf' and method 'onViewClicked'");
        target.aibKf = Utils.castView(view, R.id.aib_kf, "field 'aibKf'", AlphaImageButton.class);
        aibKfView = view;
        // DebouncingOnClickListener guards against rapid repeat clicks, so a quick double tap does
        // not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aib_back, "field 'aibBack' and method 'onViewClicked'");
        target.aibBack = Utils.castView(view, R.id.aib_back, "field 'aibBack'", AlphaImageButton.class);
        aibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvRecordType = Utils.findRequiredViewAsType(source, R.id.rv_record_type, "field 'rvRecordType'", RecyclerView.class);
        target.rvYears = Utils.findRequiredViewAsType(source, R.id.rv_years, "field 'rvYears'", RecyclerView.class);
        target.rvCountries = Utils.findRequiredViewAsType(source, R.id.rv_countries, "field 'rvCountries'", RecyclerView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        // atv_request gets only a click listener and no field, so the activity never holds a
        // reference to that view.
        view = Utils.findRequiredView(source, R.id.atv_request, "method 'onViewClicked'");
        atvRequestView = view;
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
        PatentOfficeActivity target = this.target;
        // A second unbind throws rather than doing nothing, because target is set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llTopLayout = null;
        target.ctlTabLayout = null;
        target.aibKf = null;
        target.aibBack = null;
        target.rvRecordType = null;
        target.rvYears = null;
        target.rvCountries = null;
        target.ivImg = null;

        // Listeners are detached through the saved views, so the anonymous listeners, which
        // capture target, no longer keep the activity reachable.
        aibKfView.setOnClickListener(null);
        aibKfView = null;
        aibBackView.setOnClickListener(null);
        aibBackView = null;
        atvRequestView.setOnClickListener(null);
        atvRequestView = null;
    }
}
