package com.brasaro.yunhulu.cloudgourd.ui.activity;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseBusTipActivity;

public class CRVideoActivity extends BaseBusTipActivity {

    @Override
    protected int getTip() {
        return R.string.cr_video_tip;
    }

    @Override
    protected int getTipSecond() {
        return R.string.cr_video_tip_second;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"服务流程", "服务价值", "所需材料", "常见问题"};
    }

    @Override
    protected String[] getImgs() {
        return new String[]{"anser_detail_yyzzq_fwlc.png",
                "anser_detail_yyzzq_fwjz.png",
                "anser_detail_yyzzq_sxcl.png",
                "anser_detail_yyzzq_cjwt.png"};
    }

    @Override
    protected String getIndex() {
        return "107";
    }

    @Override
    protected int getBusinessName() {
        return R.string.video_copyright;
    }

    @Override
    protected String getDictKey() {
        // The same key name that the literature and trademark screens return.
        return "dict_copyright_id";
    }

    @Override
    protected String getOrderCode() {
        return "A2";
    }
}
