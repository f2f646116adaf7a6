/*
 * Connects the payment screen's layout to a BaseOrderPayActivity. The constructor looks up each
 * required view, stores it in the activity's fields, and sends every click to the activity's
 * single onViewClicked handler. unbind() reverses this by clearing the activity's fields and
 * removing every listener it added. One instance serves one bind and one unbind, and a second
 * unbind throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class BaseOrderPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null on unbind, and that null is what marks the binding
   * as already cleared.
   */
  private BaseOrderPayActivity target;

  /**
   * Each view that got a click listener is kept here so unbind can detach that listener later. The
   * four row and copy views at the end are kept even though they have no field on the activity.
   */
  private View cbAliPayClickedView;
  private View cbWxPayClickedView;
  private View cbUnderLinePayClickedView;
  private View rlLineContractClickedView;
  private View rlInvoiceClickedView;
  private View tvConfirmPayClickedView;
  private View rlAliPayClickedView;
  private View rlWxPayClickedView;
  private View rlUnderLinePayClickedView;
  private View tvCopyOpeningInformationClickedView;

  @UiThread
  public BaseOrderPayActivity_ViewBinding(BaseOrderPayActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseOrderPayActivity_ViewBinding(final BaseOrderPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source. The description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.cb_ali_pay, "field 'cbAliPay' and method 'onViewClicked'");
    // castView checks that the found view is a CheckBox before assigning it, so a mismatched
    // layout fails here instead of later.
    target.cbAliPay = Utils.castView(view, R.id.cb_ali_pay, "field 'cbAliPay'", CheckBox.class);
    cbAliPayClickedView = view;
    // ButterKnife's debouncing listener ignores rapid repeated taps, so a quick double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor forwards to the same onViewClicked, so the activity
        // must tell the sources apart by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wx_pay, "field 'cbWxPay' and method 'onViewClicked'");
    target.cbWxPay = Utils.castView(view, R.id.cb_wx_pay, "field 'cbWxPay'", CheckBox.class);
    cbWxPayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_under_line_pay, "field 'cbUnderLinePay' and method 'onViewClicked'");
    target.cbUnderLinePay = Utils.castView(view, R.id.cb_under_line_pay, "field 'cbUnderLinePay'", CheckBox.class);
    cbUnderLinePayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are read or updated by the activity but have no click handling. They are only
    // found and cast.
    target.llBankTransfer = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer, "field 'llBankTransfer'", LinearLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_line_contract, "field 'rlLineContract' and method 'onViewClicked'");
    target.rlLineContract = Utils.castView(view, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
    rlLineContractClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cbInvoice = Utils.findRequiredViewAsType(source, R.id.cb_invoice, "field 'cbInvoice'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
    target.rlInvoice = Utils.castView(view, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    rlInvoiceClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'onViewClicked'");
    target.tvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
    tvConfirmPayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.tvRedPackage = Utils.findRequiredViewAsType(source, R.id.tv_red_package, "field 'tvRedPackage'", TextView.class);
    target.tvRedPackageDescribe = Utils.findRequiredViewAsType(source, R.id.tv_red_package_describe, "field 'tvRedPackageDescribe'", TextView.class);
    target.cbRedPackage = Utils.findRequiredViewAsType(source, R.id.cb_red_package, "field 'cbRedPackage'", CheckBox.class);
    target.rlRedPackage = Utils.findRequiredViewAsType(source, R.id.rl_red_package, "field 'rlRedPackage'", RelativeLayout.class);
    // The payment rows are clickable but have no matching field, so only the listener and its view
    // reference are stored.
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "method 'onViewClicked'");
    rlAliPayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "method 'onViewClicked'");
    rlWxPayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_under_line_pay, "method 'onViewClicked'");
    rlUnderLinePayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This last lookup means the layout must contain all ten clickable ids. Any missing one stops
    // binding partway, after earlier fields are already set.
    view = Utils.findRequiredView(source, R.id.tv_copy_opening_information, "method 'onViewClicked'");
    tvCopyOpeningInformationClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Must be called at most once, on the UI thread, after construction.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseOrderPayActivity target = this.target;
    // A second call lands here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets, so a call that fails partway still leaves
    // this binding marked as cleared.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. Code that touches
    // these fields after unbind sees null.
    target.cbAliPay = null;
    target.cbWxPay = null;
    target.cbUnderLinePay = null;
    target.llBankTransfer = null;
    target.tvOrderNumber = null;
    target.tvSigned = null;
    target.rlLineContract = null;
    target.cbInvoice = null;
    target.tvTotalPrice = null;
    target.rlInvoice = null;
    target.tvConfirmPay = null;
    target.tvActualPrice = null;
    target.tvRedPackage = null;
    target.tvRedPackageDescribe = null;
    target.cbRedPackage = null;
    target.rlRedPackage = null;

    // Each anonymous listener captures target, so it is removed as well as the stored view
    // reference.
    cbAliPayClickedView.setOnClickListener(null);
    cbAliPayClickedView = null;
    cbWxPayClickedView.setOnClickListener(null);
    cbWxPayClickedView = null;
    cbUnderLinePayClickedView.setOnClickListener(null);
    cbUnderLinePayClickedView = null;
    rlLineContractClickedView.setOnClickListener(null);
    rlLineContractClickedView = null;
    rlInvoiceClickedView.setOnClickListener(null);
    rlInvoiceClickedView = null;
    tvConfirmPayClickedView.setOnClickListener(null);
    tvConfirmPayClickedView = null;
    rlAliPayClickedView.setOnClickListener(null);
    rlAliPayClickedView = null;
    rlWxPayClickedView.setOnClickListener(null);
    rlWxPayClickedView = null;
    rlUnderLinePayClickedView.setOnClickListener(null);
    rlUnderLinePayClickedView = null;
    tvCopyOpeningInformationClickedView.setOnClickListener(null);
    tvCopyOpeningInformationClickedView = null;
  }
}
