/*
 * Connects VideoFragment to its inflated layout. The constructor looks up each bound view by id,
 * casts it to the field's type and assigns it. It also attaches debouncing click listeners that
 * send taps on the search box and the kf button to onViewClicked. unbind undoes this, nulling the
 * fields and detaching both listeners, and may run only once per binding.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;

public class VideoFragment_ViewBinding implements Unbinder {

    private VideoFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View atvQueryView;
    private View kfView;

    @UiThread
    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field when the id is missing
        // from the layout.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_video, "field 'banner'", Banner.class);
        target.rvTabMenu = Utils.findRequiredViewAsType(source, R.id.rv_tab_menu, "field 'rvTabMenu'", RecyclerView.class);
        View atv_query = Utils.findRequiredView(source, R.id.atv_query, "field 'atvQuery' and method 'onViewClicked'");
        target.atvQuery = Utils.castView(atv_query, R.id.atv_query, "field 'atvQuery'", AlphaTextView.class);
        atvQueryView = atv_query;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
        atv_query.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_results, "field 'rvVideos'", RecyclerView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        View aib_kf = Utils.findRequiredView(source, R.id.aib_kf, "method 'onViewClicked'");
        kfView = aib_kf;
        aib_kf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoFragment target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.rvTabMenu = null;
        target.atvQuery = null;
        target.rvVideos = null;
        target.rlEmpty = null;

        atvQueryView.setOnClickListener(null);
        atvQueryView = null;
        kfView.setOnClickListener(null);
        kfView = null;
    }
}
