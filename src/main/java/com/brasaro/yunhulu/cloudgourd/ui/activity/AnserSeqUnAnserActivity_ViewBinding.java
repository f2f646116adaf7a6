/*
 * Connects AnserSeqUnAnserActivity's nine view fields and five click targets to its layout and
 * disconnects them again in unbind. tv_answer_mode and tv_recite_mode serve as both a field and a
 * click target, so each is found once and then cast. The other seven fields are bound by type, and
 * aib_back, atv_setting and ll_progress are click-only. Every click reaches target.onViewClicked,
 * which tells the views apart by id.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.widget.image_watcher.ImageWatcher;

public class AnserSeqUnAnserActivity_ViewBinding implements Unbinder {
    private AnserSeqUnAnserActivity target;

    /**
     * Held only so that unbind can detach each of the five click listeners.
     */
    private View view2131297187;
    private View view2131297396;
    private View view2131296313;
    private View view2131296401;
    private View view2131296774;

    @UiThread
    public AnserSeqUnAnserActivity_ViewBinding(AnserSeqUnAnserActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnserSeqUnAnserActivity_ViewBinding(final AnserSeqUnAnserActivity target, View source) {
        this.target = target;

        View view;
        // Splitting the lookup into findRequiredView and castView lets the same view object serve
        // as both the field and the click target. castView raises an error naming tvAnswerMode if
        // the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_answer_mode, "field 'tvAnswerMode' and method 'onViewClicked'");
        target.tvAnswerMode = Utils.castView(view, R.id.tv_answer_mode, "field 'tvAnswerMode'", TextView.class);
        view2131297187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recite_mode, "field 'tvReciteMode' and method 'onViewClicked'");
        target.tvReciteMode = Utils.castView(view, R.id.tv_recite_mode, "field 'tvReciteMode'", TextView.class);
        view2131297396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout id, not the field name, decides which view is found. For example,
        // vf_container fills flipper and tv_progress fills tvBottomProgress, so a renamed id must
        // be changed in both the layout and this line.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.flipper = Utils.findRequiredViewAsType(source, R.id.vf_container, "field 'flipper'", ViewFlipper.class);
        target.tvBottomProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvBottomProgress'", TextView.class);
        target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
        target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tv_error_count, "field 'tvErrorCount'", TextView.class);
        target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
        // The view at this id must be the ImageWatcher widget type, or the type check in
        // findRequiredViewAsType fails.
        target.ivImgWatcher = Utils.findRequiredViewAsType(source, R.id.iv_img_watcher, "field 'ivImgWatcher'", ImageWatcher.class);
        view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
        view2131296313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.atv_setting, "method 'onViewClicked'");
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The click lands on the ll_progress container, so onViewClicked receives that container
        // view rather than any child inside it.
        view = Utils.findRequiredView(source, R.id.ll_progress, "method 'onViewClicked'");
        view2131296774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnserSeqUnAnserActivity target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all nine field references the constructor assigned, so the activity must not use
        // them afterwards.
        target.tvAnswerMode = null;
        target.tvReciteMode = null;
        target.llRoot = null;
        target.flipper = null;
        target.tvBottomProgress = null;
        target.tvRightCount = null;
        target.tvErrorCount = null;
        target.llMode = null;
        target.ivImgWatcher = null;

        // Listeners are removed from the stored views before those references are dropped, so
        // nothing keeps calling into the unbound activity.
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
