package com.brasaro.yunhulu.cloudgourd.ui.activity;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseBusTipActivity;

public class CRLiteratureActivity extends BaseBusTipActivity {

    @Override
    protected int getTip() {
        return R.string.cr_literature_tip;
    }

    @Override
    protected int getTipSecond() {
        return R.string.cr_literature_tip_second;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"服务流程", "服务价值", "所需材料", "常见问题"};
    }

    @Override
    protected String[] getImgs() {
        return new String[]{"anser_detail_wxzzq_fwlc.png",
                "anser_detail_wxzzq_fwjz.png",
                "anser_detail_wxzzq_sxcl.png",
                "anser_detail_wxzzq_cjwt.png"};
    }

    @Override
    protected String getIndex() {
        return "106";
    }

    @Override
    protected int getBusinessName() {
        return R.string.literature_copyright;
    }

    @Override
    protected String getDictKey() {
        // The same parameter name that CRSoftwareActivity uses when it posts its index with an
        // order.
        return "dict_copyright_id";
    }

    @Override
    protected String getOrderCode() {
        return "A2";
    }

}
