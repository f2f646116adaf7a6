package com.brasaro.yunhulu.cloudgourd.ui.activity;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseBusTipActivity;

public class CRTMActivity extends BaseBusTipActivity {

    @Override
    protected int getTip() {
        return R.string.tm_copyright_tip;
    }

    @Override
    protected int getTipSecond() {
        return R.string.tm_copyright_tip_second;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"服务流程", "服务价值", "所需材料", "常见问题"};
    }

    @Override
    protected String[] getImgs() {
        return new String[]{"anser_detail_sbbq_fwlc.png",
                "anser_detail_sbbq_fwjz.png",
                "anser_detail_sbbq_sxcl.png",
                "anser_detail_sbbq_cjwt.png"};
    }

    @Override
    protected String getIndex() {
        return "104";
    }


    @Override
    protected int getBusinessName() {
        return R.string.trademark_copyright;
    }

    @Override
    protected String getDictKey() {
        // The same key name that the literature and video screens return.
        return "dict_copyright_id";
    }

    @Override
    protected String getOrderCode() {
        return "A2";
    }
}
