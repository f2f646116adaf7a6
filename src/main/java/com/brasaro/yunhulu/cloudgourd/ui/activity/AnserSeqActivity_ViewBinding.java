/*
 * Binds AnserSeqActivity's views and click handlers. tv_answer_mode and tv_recite_mode are both
 * fields and click targets, so each is found once, cast to TextView for its field and given a
 * listener. Seven other views are plain field lookups, and back, setting and ll_progress are bound
 * only for clicks. All five listeners call the same onViewClicked, which separates them by view
 * id. unbind clears every field and listener and throws if it is called a second time.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.widget.image_watcher.ImageWatcher;

public class AnserSeqActivity_ViewBinding implements Unbinder {
  private AnserSeqActivity target;

  private View view2131297187;

  private View view2131297396;

  private View view2131296313;

  private View view2131296401;

  private View view2131296774;

  @UiThread
  public AnserSeqActivity_ViewBinding(AnserSeqActivity target) {
    // Uses the decor view, so an id anywhere in the window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnserSeqActivity_ViewBinding(final AnserSeqActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once, and the same instance is cast for the field and given the
    // listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_answer_mode, "field 'tvAnswerMode' and method 'onViewClicked'");
    target.tvAnswerMode = Utils.castView(view, R.id.tv_answer_mode, "field 'tvAnswerMode'", TextView.class);
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recite_mode, "field 'tvReciteMode' and method 'onViewClicked'");
    target.tvReciteMode = Utils.castView(view, R.id.tv_recite_mode, "field 'tvReciteMode'", TextView.class);
    view2131297396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_root is a LinearLayout here but a RelativeLayout in AnserErrorActivity's binding, so each
    // activity's layout has to declare the type its own binding expects.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.flipper = Utils.findRequiredViewAsType(source, R.id.vf_container, "field 'flipper'", ViewFlipper.class);
    target.tvBottomProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvBottomProgress'", TextView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tv_error_count, "field 'tvErrorCount'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivImgWatcher = Utils.findRequiredViewAsType(source, R.id.iv_img_watcher, "field 'ivImgWatcher'", ImageWatcher.class);
    view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
    view2131296313 = view;
    // Each listener is a debouncing wrapper, so a tap that comes before the main thread has
    // handled the previous one is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_setting, "method 'onViewClicked'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_progress, "method 'onViewClicked'");
    view2131296774 = view;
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
    AnserSeqActivity target = this.target;
    // A null target means unbind has already run; the exception stops a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswerMode = null;
    target.tvReciteMode = null;
    target.llRoot = null;
    target.flipper = null;
    target.tvBottomProgress = null;
    target.tvRightCount = null;
    target.tvErrorCount = null;
    target.rlEmpty = null;
    target.ivImgWatcher = null;

    // Detaching the listeners drops the references to the activity that the anonymous listener
    // classes hold through target.
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131297396.setOnClickListener(null);
    view2131297396 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
  }
}
