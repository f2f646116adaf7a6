/*
 * Connects a TradeMarkDetailActivity to its layout. The constructor resolves each id the activity
 * declares, casts it to the field's widget type and assigns it. It then wires the title and share
 * views to onViewClicked through debounced listeners. unbind, allowed once per instance, nulls all
 * sixteen fields and removes both listeners.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class TradeMarkDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and the null value then blocks a second unbind.
     */
    private TradeMarkDetailActivity target;

    /**
     * Keeps the title view only so that unbind can detach its listener. The activity holds no
     * field for it.
     */
    private View view2131297474;
    /**
     * Keeps the share view for the same reason as the title view.
     */
    private View view2131296324;

    @UiThread
    public TradeMarkDetailActivity_ViewBinding(TradeMarkDetailActivity target) {
        // Looks views up from the window's decor view, so it should run after the activity's
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeMarkDetailActivity_ViewBinding(final TradeMarkDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has the wrong class. The quoted field name
        // shows up in that error.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
        target.tvRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.tv_registration_number, "field 'tvRegistrationNumber'", TextView.class);
        target.tvTradeMarkClassify = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_classify, "field 'tvTradeMarkClassify'", TextView.class);
        target.tvProductService = Utils.findRequiredViewAsType(source, R.id.tv_product_service, "field 'tvProductService'", TextView.class);
        target.tvApplicationDate = Utils.findRequiredViewAsType(source, R.id.tv_application_date, "field 'tvApplicationDate'", TextView.class);
        target.tvRegistrationDate = Utils.findRequiredViewAsType(source, R.id.tv_registration_date, "field 'tvRegistrationDate'", TextView.class);
        target.tvFirstTrialAnnouncementDate = Utils.findRequiredViewAsType(source, R.id.tv_first_trial_announcement_date, "field 'tvFirstTrialAnnouncementDate'", TextView.class);
        target.tvAnnouncementNumber = Utils.findRequiredViewAsType(source, R.id.tv_announcement_number, "field 'tvAnnouncementNumber'", TextView.class);
        target.tvEffectiveAge = Utils.findRequiredViewAsType(source, R.id.tv_effective_age, "field 'tvEffectiveAge'", TextView.class);
        target.tvTradeMarkType = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_type, "field 'tvTradeMarkType'", TextView.class);
        target.tvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'tvProposer'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvOrganizationName = Utils.findRequiredViewAsType(source, R.id.tv_organization_name, "field 'tvOrganizationName'", TextView.class);
        target.rvApplicationProcedure = Utils.findRequiredViewAsType(source, R.id.rv_application_procedure, "field 'rvApplicationProcedure'", RecyclerView.class);
        target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
        // Both clickable views feed the same onViewClicked, which chooses share or finish by the
        // view's id.
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
        view2131297474 = view;
        // The debounced listener lets a quick double tap through once, which keeps it from
        // finishing or sharing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        TradeMarkDetailActivity target = this.target;
        // Fails if bindings were already cleared, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.tvTradeMarkName = null;
        target.tvRegistrationNumber = null;
        target.tvTradeMarkClassify = null;
        target.tvProductService = null;
        target.tvApplicationDate = null;
        target.tvRegistrationDate = null;
        target.tvFirstTrialAnnouncementDate = null;
        target.tvAnnouncementNumber = null;
        target.tvEffectiveAge = null;
        target.tvTradeMarkType = null;
        target.tvProposer = null;
        target.tvAddress = null;
        target.tvOrganizationName = null;
        target.rvApplicationProcedure = null;
        target.tvStatusName = null;

        // Detaching the listeners drops their captured reference to the activity.
        view2131297474.setOnClickListener(null);
        view2131297474 = null;
        view2131296324.setOnClickListener(null);
        view2131296324 = null;
    }
}
