/*
 * Reuses the CRLiteratureActivity registration screen for compiled albums. It overrides only the
 * hooks that supply the tip strings, four detail image file names, the business index "109" and
 * the business name.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * 汇编图册著作权登记：与文字作品相同的表单，业务编号 109
 */
public class CRAlbumActivity extends CRLiteratureActivity {

    @Override
    protected int getTip() {
        return R.string.cr_album_tip;
    }

    @Override
    protected int getTipSecond() {
        return R.string.cr_album_tip_second;
    }

    @Override
    protected String[] getImgs() {
        return new String[]{"anser_detail_hbtc_fwlc.png",
                "anser_detail_hbtc_fwjz.png",
                "anser_detail_hbtc_sxcl.png",
                "anser_detail_hbtc_cjwt.png"};
    }

    @Override
    protected String getIndex() {
        return "109";
    }

    @Override
    protected int getBusinessName() {
        return R.string.album_copyright;
    }
}
