/*
 * Connects a TradeMarkDesignActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's widget type and assigns it to the activity. It then attaches
 * debounced click listeners to the register and back views, and both listeners call onViewClicked.
 * unbind undoes this by nulling all twenty assigned fields and removing both listeners, and it may
 * run only once per instance.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;

public class TradeMarkDesignActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets this to null, and a null value is how a
     * repeated unbind is detected.
     */
    private TradeMarkDesignActivity target;

    /**
     * Keeps the register view so unbind can remove its click listener without depending on the
     * activity's atvRegister field.
     */
    private View view2131296394;
    /**
     * Keeps the back view. The activity has no field for it, so this is the only reference unbind
     * can use to detach its listener.
     */
    private View view2131296313;

    @UiThread
    public TradeMarkDesignActivity_ViewBinding(TradeMarkDesignActivity target) {
        // Uses the window's decor view as the lookup root, so every id inside the content
        // hierarchy can be found. Call this after setContentView so those ids exist.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeMarkDesignActivity_ViewBinding(final TradeMarkDesignActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted text names the field in that error.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'llTopLayout'", LinearLayout.class);
        target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitleLayout'", RelativeLayout.class);
        target.etTradeMarkName = Utils.findRequiredViewAsType(source, R.id.et_trade_mark_name, "field 'etTradeMarkName'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.etIndustry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'etIndustry'", EditText.class);
        target.etSense = Utils.findRequiredViewAsType(source, R.id.et_sense, "field 'etSense'", EditText.class);
        target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
        target.rlStl = Utils.findRequiredViewAsType(source, R.id.rl_stl, "field 'rlStl'", RelativeLayout.class);
        target.ivStyle = Utils.findRequiredViewAsType(source, R.id.iv_style, "field 'ivStyle'", ImageView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
        target.scvScrollView = Utils.findRequiredViewAsType(source, R.id.scv_scroll_view, "field 'scvScrollView'", StickyScrollView.class);
        target.rvMeal = Utils.findRequiredViewAsType(source, R.id.rv_set_meal, "field 'rvMeal'", RecyclerView.class);
        target.rvCopyright = Utils.findRequiredViewAsType(source, R.id.rv_copyright, "field 'rvCopyright'", RecyclerView.class);
        target.rvStyles = Utils.findRequiredViewAsType(source, R.id.rv_styles, "field 'rvStyles'", RecyclerView.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        // The register view fills a field and also gets a click handler, so it is found once with
        // findRequiredView and cast afterwards. The listener below can then reuse the same
        // reference.
        view = Utils.findRequiredView(source, R.id.atv_register, "field 'atvRegister' and method 'onViewClicked'");
        target.atvRegister = Utils.castView(view, R.id.atv_register, "field 'atvRegister'", AlphaTextView.class);
        view2131296394 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click. This view is passed to the same onViewClicked, which tells it
        // apart by its id.
        view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
        view2131296313 = view;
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
        TradeMarkDesignActivity target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.llTopLayout = null;
        target.rlTitleLayout = null;
        target.etTradeMarkName = null;
        target.etDesc = null;
        target.etIndustry = null;
        target.etSense = null;
        target.ctlTabLayout = null;
        target.rlStl = null;
        target.ivStyle = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.scvScrollView = null;
        target.rvMeal = null;
        target.rvCopyright = null;
        target.rvStyles = null;
        target.tvBusinessName = null;
        target.atvRegister = null;

        // Removing the listeners stops the views from holding anonymous classes that capture the
        // activity.
        view2131296394.setOnClickListener(null);
        view2131296394 = null;
        view2131296313.setOnClickListener(null);
        view2131296313 = null;
    }
}
