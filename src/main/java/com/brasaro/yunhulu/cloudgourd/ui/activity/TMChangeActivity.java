/*
 * Overrides that give BaseBusTipActivity the content for one business tip screen: four image file
 * names paired in order with four tab titles, a business-name string, two tip strings, the fixed
 * index "89" and the order code "A4".
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseBusTipActivity;

public class TMChangeActivity extends BaseBusTipActivity {

    @Override
    protected String[] getImgs() {
        // The images and the titles from getTitles share the same order, one image per title, so
        // both arrays must keep the same length and ordering.
        return new String[]{"anser_detail_sbbg_fwlc.png",
                "anser_detail_sbbg_fwjz.png",
                "anser_detail_sbbg_sxcl.png",
                "anser_detail_sbbg_cjwt.png"};
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"服务流程", "服务价值", "所需材料", "常见问题"};
    }

    @Override
    protected int getBusinessName() {
        return R.string.trade_mark_change;
    }

    @Override
    protected String getIndex() {
        return "89";
    }

    @Override
    protected int getTip() {
        return R.string.tm_change_tip;
    }

    @Override
    protected int getTipSecond() {
        return R.string.tm_change_tip_second;
    }

    @Override
    protected String getOrderCode() {
        return "A4";
    }

}
