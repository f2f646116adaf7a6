/*
 * Wires the patent contract activity's views from a view tree into its fields. Clicks on the
 * signature image, the add-signature and change-signature labels and the submit label all go to
 * the activity's single onViewClicked, which has to tell them apart by the clicked view. The
 * one-argument constructor uses the activity's decor view as the source. Every lookup is required
 * and done in the constructor, so a missing id or a wrong view type fails while binding rather
 * than later. unbind may run once, and it clears both the activity's fields and the four
 * listeners.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Binds the patent contract screen, which shares SignElecContractActivity's layout, and routes
 * signature and submit clicks to onViewClicked.
 */
public class PatentSignElectronicContractActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" marker.
   */
  private PatentSignElectronicContractActivity target;

  /**
   * The click targets are kept apart from the activity's fields so unbind can detach their
   * listeners, including the submit view, which has no field on the activity.
   */
  private View ivSignView;

  private View tvAddSignView;

  private View tvChangeSignView;

  private View tvSubmitView;

  @UiThread
  public PatentSignElectronicContractActivity_ViewBinding(PatentSignElectronicContractActivity target) {
    // Binding against the decor view needs the activity's content view to be set already, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentSignElectronicContractActivity_ViewBinding(final PatentSignElectronicContractActivity target, View source) {
    this.target = target;

    View view;
    target.tvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    target.etFirstParty = Utils.findRequiredViewAsType(source, R.id.et_first_party, "field 'etFirstParty'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // findRequiredView throws if the id is absent. The description string, which names both the
    // field and the method, is used only in that error message.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    ivSignView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the signature
    // image reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_sign, "field 'tvAddSign' and method 'onViewClicked'");
    target.tvAddSign = Utils.castView(view, R.id.tv_add_sign, "field 'tvAddSign'", TextView.class);
    tvAddSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_sign, "field 'tvChangeSign' and method 'onViewClicked'");
    target.tvChangeSign = Utils.castView(view, R.id.tv_change_sign, "field 'tvChangeSign'", TextView.class);
    tvChangeSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPartyB = Utils.findRequiredViewAsType(source, R.id.tv_party_b, "field 'tvPartyB'", TextView.class);
    target.tvPartyBAddress = Utils.findRequiredViewAsType(source, R.id.tv_party_b_address, "field 'tvPartyBAddress'", TextView.class);
    target.tvPartyBPhone = Utils.findRequiredViewAsType(source, R.id.tv_party_b_phone, "field 'tvPartyBPhone'", TextView.class);
    target.ivPartyBSeal = Utils.findRequiredViewAsType(source, R.id.iv_party_b_seal, "field 'ivPartyBSeal'", ImageView.class);
    // Submit is bound for clicks only, with no activity field. The reference is stored solely so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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
    PatentSignElectronicContractActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContractName = null;
    target.etFirstParty = null;
    target.etPhone = null;
    target.etAddress = null;
    target.ivSign = null;
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.tvContent = null;
    target.tvAddSign = null;
    target.tvChangeSign = null;
    target.tvPartyB = null;
    target.tvPartyBAddress = null;
    target.tvPartyBPhone = null;
    target.ivPartyBSeal = null;

    // Each anonymous listener captures the final target, so removing the listeners frees the
    // activity from views that might outlive it.
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    tvAddSignView.setOnClickListener(null);
    tvAddSignView = null;
    tvChangeSignView.setOnClickListener(null);
    tvChangeSignView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
