/*
 * Connects AnserSeqCompleteActivity's four annotated view fields and its six clickable views to
 * the layout, and disconnects them again. The one-argument constructor searches from the window's
 * decor view. The two-argument constructor looks up each id under the given root, assigns the
 * fields and routes every click to target.onViewClicked. unbind may run only once after binding
 * and undoes exactly what the constructor set.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class AnserSeqCompleteActivity_ViewBinding implements Unbinder {
    private AnserSeqCompleteActivity target;

    /**
     * Each clickable view is kept only so that unbind can remove the listener set on it.
     */
    private View view2131296313;
    private View view2131296333;
    private View view2131296337;
    private View view2131296334;
    private View view2131296356;
    private View view2131296401;

    @UiThread
    public AnserSeqCompleteActivity_ViewBinding(AnserSeqCompleteActivity target) {
        // Searching from the decor view means every id must already be in the window. For that
        // reason the activity binds only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnserSeqCompleteActivity_ViewBinding(final AnserSeqCompleteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted text names the field in that error.
        target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
        target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tv_error_count, "field 'tvErrorCount'", TextView.class);
        target.tvUnAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_un_answer_count, "field 'tvUnAnswerCount'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
        view2131296313 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
        // finished its turn on the main thread, so a quick double tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_error, "method 'onViewClicked'");
        view2131296333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_unanswer, "method 'onViewClicked'");
        view2131296337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_restart, "method 'onViewClicked'");
        view2131296334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.atv_back_home, "method 'onViewClicked'");
        view2131296356 = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        AnserSeqCompleteActivity target = this.target;
        // A second unbind fails here rather than calling setOnClickListener on references that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity must not use these fields, because they no longer point to the
        // views.
        target.tvRightCount = null;
        target.tvErrorCount = null;
        target.tvUnAnswerCount = null;
        target.llContainer = null;

        view2131296313.setOnClickListener(null);
        view2131296313 = null;
        view2131296333.setOnClickListener(null);
        view2131296333 = null;
        view2131296337.setOnClickListener(null);
        view2131296337 = null;
        view2131296334.setOnClickListener(null);
        view2131296334 = null;
        view2131296356.setOnClickListener(null);
        view2131296356 = null;
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
    }
}
