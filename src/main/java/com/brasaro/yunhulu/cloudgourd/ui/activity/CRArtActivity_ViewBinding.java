/*
 * Binds CRArtActivity's views in the Butter Knife style. After the base class binds its own views,
 * the constructor finds the three text views and stores them in the activity's fields. It also
 * finds the three row views and gives each one a debouncing click listener that forwards to
 * onViewClicked. unbind reverses all of this exactly once and then unbinds the parent; a second
 * call throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseBusTipActivity_ViewBinding;

public class CRArtActivity_ViewBinding extends BaseBusTipActivity_ViewBinding {
    /**
     * Held until unbind runs; a null value marks the binding as already cleared.
     */
    private CRArtActivity target;
    private View allAreaView;
    private View allUrgentView;
    private View allSeriesView;

    @UiThread
    public CRArtActivity_ViewBinding(CRArtActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CRArtActivity_ViewBinding(final CRArtActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // These are required lookups: a missing id or a wrong view type throws, and the quoted
        // text names the field in the error.
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'tvUrgent'", TextView.class);
        target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_area, "method 'onViewClicked'");
        allAreaView = view;
        // The debouncing listener ignores further clicks for a short moment after one is handled,
        // so a double tap does not open the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_urgent, "method 'onViewClicked'");
        allUrgentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_series, "method 'onViewClicked'");
        allSeriesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CRArtActivity target = this.target;
        if (target == null) {
            // Guards against a double unbind, which would otherwise null fields that are already
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvArea = null;
        target.tvUrgent = null;
        target.tvSeries = null;

        // The listeners are removed so the row views stop holding a reference to the activity.
        allAreaView.setOnClickListener(null);
        allAreaView = null;
        allUrgentView.setOnClickListener(null);
        allUrgentView = null;
        allSeriesView.setOnClickListener(null);
        allSeriesView = null;

        // The parent's bindings are cleared last, after this class's own.
        super.unbind();
    }
}
