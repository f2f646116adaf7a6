/*
 * Trademark service screen with two options, normal and extension, built on BaseBusTipActivity,
 * which receives this screen's tab titles, image names, string resources, layout and order code
 * "A4" through the overridden getters. The current choice lives in index as a string, and the base
 * reads it through getIndex. A click on either option stores the new code, calls the base's
 * baseGetPrice, then restyles both options so the chosen one takes the theme color and outline.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseBusTipActivity;

public class TMExtensionActivity extends BaseBusTipActivity {

    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_extension)
    TextView tvExtension;
    /**
     * The "index" extra (93 or 88, 93 when missing) picks the first price and highlighted tab.
     */
    private String index="93";

    @Override
    protected void initChildData() {
        // The int extra is turned into a string so that getIndex and the string comparison in
        // changeUI both see the same form, for example 88 becomes "88".
        index = String.valueOf(getIntent().getIntExtra("index", 93));
        changeUI(index);
    }


    @Override
    protected String[] getTitles() {
        // Four titles, listed in the same order as the four image names in getImgs.
        return new String[]{"服务流程","服务价值","所需材料","常见问题"};
    }

    @Override
    protected String getIndex() {
        return index;
    }

    @Override
    protected String[] getImgs() {
        return new String[]{"anser_detail_sbxz_fwlc.png","anser_detail_sbxz_fwjz.png","anser_detail_sbxz_sxcl.png","anser_detail_sbxz_cjwt.png"};
    }

    @Override
    protected int getBusinessName() {
        return  R.string.trade_mark_extension;
    }

    @Override
    protected int getTip() {
        return  R.string.tm_extension_tip;
    }

    @Override
    protected int getTipSecond() {
        return R.string.tm_extension_tip_second;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_cr_tm_extension;
    }

    @Override
    protected String getOrderCode() {
        return "A4";
    }

    @OnClick({R.id.tv_normal, R.id.tv_extension})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_normal:
                index="93";
                // index is set before baseGetPrice, so any read through getIndex during that call
                // already sees the new choice.
                baseGetPrice();
                changeUI(index);
                break;
            case R.id.tv_extension:
                index="88";
                baseGetPrice();
                changeUI(index);
                break;
        }
    }
    /**
     * Only "93" highlights the normal option; "88" and any other value highlight the extension
     * option.
     */
    private void changeUI(String type){
        if ("93".equals(type)){
            tvNormal.setTextColor(getResources().getColor(R.color.main_color));
            tvNormal.setBackground(getResources().getDrawable(R.drawable.shape_theme_stroke_1_radius_5_white));
            tvExtension.setTextColor(getResources().getColor(R.color.black));
            tvExtension.setBackground(getResources().getDrawable(R.drawable.shape_stroke_gray_5));
        }else {
            tvNormal.setTextColor(getResources().getColor(R.color.black));
            tvNormal.setBackground(getResources().getDrawable(R.drawable.shape_stroke_gray_5));
            tvExtension.setTextColor(getResources().getColor(R.color.main_color));
            tvExtension.setBackground(getResources().getDrawable(R.drawable.shape_theme_stroke_1_radius_5_white));
        }
    }
}
