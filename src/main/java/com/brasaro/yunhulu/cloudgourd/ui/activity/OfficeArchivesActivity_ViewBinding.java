/*
 * Connects OfficeArchivesActivity to its layout. The constructor finds each required view under a
 * root view, stores it in the matching activity field and wires the ID-type text, the back button
 * and the submit button to the activity's onViewClicked. The three clicks share one handler, so
 * the activity's switch on view id is what separates them. unbind undoes all of this once,
 * clearing every activity field and detaching the three listeners.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;

public class OfficeArchivesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeated call.
     */
    private OfficeArchivesActivity target;

    /**
     * atvId is also stored on the activity, but the back and submit buttons are not. These fields
     * are the binding's own handles on the views whose listeners unbind must remove.
     */
    private View atvIdView;
    private View aibBackView;
    private View atvSubmitView;

    @UiThread
    public OfficeArchivesActivity_ViewBinding(OfficeArchivesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficeArchivesActivity_ViewBinding(final OfficeArchivesActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing from the layout or,
        // for typed lookups, the view has another class. Binding thus fails as a whole before the
        // activity's initView touches any field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        View view;
        // atv_id is both a field and a click source. It is found once, cast for the field and kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.atv_id, "field 'atvId' and method 'onViewClicked'");
        target.atvId = Utils.castView(view, R.id.atv_id, "field 'atvId'", AlphaTextView.class);
        atvIdView = view;
        // The debouncing base drops a click that arrives before the previous click's posted
        // re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etIdNo'", EditText.class);
        target.llIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
        target.etInCome = Utils.findRequiredViewAsType(source, R.id.et_income, "field 'etInCome'", EditText.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
        target.llEmployment = Utils.findRequiredViewAsType(source, R.id.ll_employment, "field 'llEmployment'", LinearLayout.class);
        target.etEmployment = Utils.findRequiredViewAsType(source, R.id.et_employment, "field 'etEmployment'", EditText.class);
        target.llTotalAssets = Utils.findRequiredViewAsType(source, R.id.ll_total_assets, "field 'llTotalAssets'", LinearLayout.class);
        target.etTotalAssets = Utils.findRequiredViewAsType(source, R.id.et_total_assets, "field 'etTotalAssets'", EditText.class);
        target.tvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tvIncomeTitle'", TextView.class);
        target.llRegisterAddr = Utils.findRequiredViewAsType(source, R.id.ll_register_addr, "field 'llRegisterAddr'", LinearLayout.class);
        target.etRegisterAddr = Utils.findRequiredViewAsType(source, R.id.et_register_addr, "field 'etRegisterAddr'", EditText.class);
        target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
        target.tvContactTitle = Utils.findRequiredViewAsType(source, R.id.tv_contact_title, "field 'tvContactTitle'", TextView.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
        // The dividers are only shown or hidden by the activity, so they are bound as plain View
        // without a cast.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.vDividerOne = Utils.findRequiredView(source, R.id.v_divider_one, "field 'vDividerOne'");
        target.tvIncomeTip = Utils.findRequiredViewAsType(source, R.id.tv_income_tip, "field 'tvIncomeTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
        aibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.atv_submit, "method 'onViewClicked'");
        atvSubmitView = view;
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
        OfficeArchivesActivity target = this.target;
        // A second call throws rather than returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvNameTitle = null;
        target.etName = null;
        target.atvId = null;
        target.etIdNo = null;
        target.llIncome = null;
        target.etInCome = null;
        target.llPhone = null;
        target.tvPhoneTitle = null;
        target.etPhone = null;
        target.etAddr = null;
        target.llEmployment = null;
        target.etEmployment = null;
        target.llTotalAssets = null;
        target.etTotalAssets = null;
        target.tvIncomeTitle = null;
        target.llRegisterAddr = null;
        target.etRegisterAddr = null;
        target.llContact = null;
        target.tvContactTitle = null;
        target.etContact = null;
        target.vDivider = null;
        target.vDividerOne = null;
        target.tvIncomeTip = null;

        // Each anonymous listener captures the activity. Removing them stops views that outlive
        // the activity from keeping it reachable.
        atvIdView.setOnClickListener(null);
        atvIdView = null;
        aibBackView.setOnClickListener(null);
        aibBackView = null;
        atvSubmitView.setOnClickListener(null);
        atvSubmitView = null;
    }
}
