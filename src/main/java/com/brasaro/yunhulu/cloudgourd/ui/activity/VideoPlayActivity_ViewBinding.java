/*
 * Binds VideoPlayActivity's annotated view fields and its click handler to views found under a
 * given root view. The constructor looks up each required id and casts it to the field's type. For
 * the five clickable ids it also installs a debouncing listener that forwards to onViewClicked,
 * and keeps that view in a field. unbind then clears the activity's fields, removes those
 * listeners and drops its own references. Each binding can be unbound only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. unbind checks it to refuse a second call.
     */
    private VideoPlayActivity target;

    /**
     * These fields hold the clickable views only so that unbind can remove their listeners. The
     * share button is held here alone, with no field on the activity.
     */
    private View view2131296378;
    private View view2131296365;
    private View view2131296321;
    private View view2131296313;
    private View view2131296324;

    /**
     * Uses the window's decor view as the root, so the whole activity window is searched. The
     * layout must be set before this runs.
     */
    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type fails at once with an exception naming the
        // field.
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.atv_like, "field 'atvLike' and method 'onViewClicked'");
        target.atvLike = Utils.castView(view, R.id.atv_like, "field 'atvLike'", AlphaTextView.class);
        view2131296378 = view;
        // The debouncing listener collapses rapid repeat clicks into one, then hands the clicked
        // view to the activity, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.atv_download, "field 'atvDownload' and method 'onViewClicked'");
        target.atvDownload = Utils.castView(view, R.id.atv_download, "field 'atvDownload'", AlphaTextView.class);
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvRecService = Utils.findRequiredViewAsType(source, R.id.rv_rec_service, "field 'rvRecService'", RecyclerView.class);
        target.tvEmptyService = Utils.findRequiredViewAsType(source, R.id.tv_empty_service, "field 'tvEmptyService'", TextView.class);
        target.rlVideoContainer = Utils.findRequiredViewAsType(source, R.id.rl_video_container, "field 'rlVideoContainer'", RelativeLayout.class);
        target.vvPlayer = Utils.findRequiredViewAsType(source, R.id.vv_player, "field 'vvPlayer'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.aib_kf, "field 'aibKF' and method 'onViewClicked'");
        target.aibKF = Utils.castView(view, R.id.aib_kf, "field 'aibKF'", AlphaImageButton.class);
        view2131296321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aib_back, "field 'aibBack' and method 'onViewClicked'");
        target.aibBack = Utils.castView(view, R.id.aib_back, "field 'aibBack'", AlphaImageButton.class);
        view2131296313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Share needs only the click routing, so the view is looked up but never assigned to the
        // activity.
        view = Utils.findRequiredView(source, R.id.aib_share, "method 'onViewClicked'");
        view2131296324 = view;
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
        VideoPlayActivity target = this.target;
        // target is cleared before the fields are nulled, so a repeated call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references. Code that uses them after
        // unbinding would see null.
        target.tvVideoTitle = null;
        target.tvDate = null;
        target.tvPlayCount = null;
        target.tvAuthor = null;
        target.atvLike = null;
        target.atvDownload = null;
        target.rvRecService = null;
        target.tvEmptyService = null;
        target.rlVideoContainer = null;
        target.vvPlayer = null;
        target.aibKF = null;
        target.aibBack = null;

        // Removing each listener stops clicks from reaching the activity after unbinding.
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131296313.setOnClickListener(null);
        view2131296313 = null;
        view2131296324.setOnClickListener(null);
        view2131296324 = null;
    }
}
