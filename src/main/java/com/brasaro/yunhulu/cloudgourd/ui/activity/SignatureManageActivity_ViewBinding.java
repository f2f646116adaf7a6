/*
 * Connects SignatureManageActivity's bound fields and click handler to its layout. The constructor
 * looks up nine views by id and assigns each to the matching activity field. For the seven image
 * buttons, it also installs a debounced listener that calls onViewClicked, and it keeps those
 * views in fields so unbind can later detach the listeners. unbind clears the activity's fields
 * and may be called only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.cloudgourd.R;

public class SignatureManageActivity_ViewBinding implements Unbinder {
  private SignatureManageActivity target;

  private View view2131297038;

  private View view2131297035;

  private View view2131297036;

  private View view2131297041;

  private View view2131297042;

  private View view2131297043;

  private View view2131297039;

  @UiThread
  public SignatureManageActivity_ViewBinding(SignatureManageActivity target) {
    // Binds against the activity window's decor view, so views are found anywhere in the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureManageActivity_ViewBinding(final SignatureManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.sdv_front, "field 'sdvFront' and method 'onViewClicked'");
    // castView checks that the view is an AlphaImageButton before it is stored on the activity.
    target.sdvFront = Utils.castView(view, R.id.sdv_front, "field 'sdvFront'", AlphaImageButton.class);
    // Kept only so unbind can remove this listener later.
    view2131297038 = view;
    // The debouncing listener drops repeat clicks fired in quick succession, so a double tap does
    // not open two photo popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, store and listen steps repeat for each remaining image button; all of
    // them route to the single onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.sdv_back, "field 'sdvBack' and method 'onViewClicked'");
    target.sdvBack = Utils.castView(view, R.id.sdv_back, "field 'sdvBack'", AlphaImageButton.class);
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv_business_license, "field 'sdvBusinessLicense' and method 'onViewClicked'");
    target.sdvBusinessLicense = Utils.castView(view, R.id.sdv_business_license, "field 'sdvBusinessLicense'", AlphaImageButton.class);
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv_other1, "field 'sdvOther1' and method 'onViewClicked'");
    target.sdvOther1 = Utils.castView(view, R.id.sdv_other1, "field 'sdvOther1'", AlphaImageButton.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv_other2, "field 'sdvOther2' and method 'onViewClicked'");
    target.sdvOther2 = Utils.castView(view, R.id.sdv_other2, "field 'sdvOther2'", AlphaImageButton.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv_other3, "field 'sdvOther3' and method 'onViewClicked'");
    target.sdvOther3 = Utils.castView(view, R.id.sdv_other3, "field 'sdvOther3'", AlphaImageButton.class);
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv_official_seal, "field 'sdvOfficialSeal' and method 'onViewClicked'");
    target.sdvOfficialSeal = Utils.castView(view, R.id.sdv_official_seal, "field 'sdvOfficialSeal'", AlphaImageButton.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text views take no clicks, so they are found and cast in one step and no reference
    // is kept here.
    target.tvOfficialSeal = Utils.findRequiredViewAsType(source, R.id.tv_official_seal, "field 'tvOfficialSeal'", TextView.class);
    target.tvSealStatus = Utils.findRequiredViewAsType(source, R.id.tv_seal_status, "field 'tvSealStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureManageActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.sdvFront = null;
    target.sdvBack = null;
    target.sdvBusinessLicense = null;
    target.sdvOther1 = null;
    target.sdvOther2 = null;
    target.sdvOther3 = null;
    target.sdvOfficialSeal = null;
    target.tvOfficialSeal = null;
    target.tvSealStatus = null;

    // Removing the listeners drops the references from the views back to the activity that the
    // anonymous listeners hold.
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
  }
}
