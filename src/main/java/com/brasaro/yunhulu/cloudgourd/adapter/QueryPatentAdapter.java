/*
 * Lists patent search results. Each row shows a title, a patent number, an applicant, an
 * application date, a patent-kind icon and a status label. The search text and the search type are
 * set on the adapter before binding. The type decides which single field has the search text
 * highlighted through StringChangeColorUtils: "2" for the title, "1" for the number, and "4" or
 * "5" for the applicant. An empty field shows "-" after its label.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.utils.DateUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentInfo;

/**
 * 查询专利信息 列表适配器
 */

public class QueryPatentAdapter extends BaseQuickAdapter<PatentInfo, BaseViewHolder> {

    private String searchContent;   //搜索内容
    /**
     * While type is null or matches no code, no field is highlighted, because each check calls
     * equals on the literal.
     */
    private String type;   //搜索类型，决定高亮哪一栏

    public QueryPatentAdapter() {
        super(R.layout.item_annual_fee_search_patent);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PatentInfo item) {
        // An empty title shows "-" without highlighting, whatever the type.
        if (TextUtils.isEmpty(item.getInventionTitle())) {
            helper.setText(R.id.tv_invention_title, "-");
        } else {
            if ("2".equals(type)) {
                helper.setText(R.id.tv_invention_title, StringChangeColorUtils.getMultiColorBuilder(mContext, searchContent, item.getInventionTitle()));
            } else {
                helper.setText(R.id.tv_invention_title, item.getInventionTitle());
            }

        }

        TextView tvPatentNumber = helper.getView(R.id.tv_patent_number);
        if (TextUtils.isEmpty(item.getDocNo())) {
            tvPatentNumber.setText("专利号：" + "-");
        } else {
            // The highlight is applied to the whole labelled string, prefix included, not only to
            // the number.
            String patent = "专利号：" + item.getDocNo();
            if ("1".equals(type)) {
                tvPatentNumber.setText(StringChangeColorUtils.getMultiColorBuilder(mContext, searchContent, patent));
            } else {
                tvPatentNumber.setText(patent);
            }

        }
        //申请人
        TextView tvPatentIssuerName = helper.getView(R.id.tv_inventor);
        // If the applicant name is empty, the application name is used instead. "-" is shown only
        // when both are empty.
        String applicantName = item.getApplicantName();
        if (TextUtils.isEmpty(item.getApplicantName())) {
            applicantName = item.getApplicationName();
        }
        if (TextUtils.isEmpty(applicantName)) {
            tvPatentIssuerName.setText("申请人：" + "-");
        } else {
            String applicant = "申请人：" + applicantName;
            if ("4".equals(type) || "5".equals(type)) {
                tvPatentIssuerName.setText(StringChangeColorUtils.getMultiColorBuilder(mContext, searchContent, applicant));
            } else {
                tvPatentIssuerName.setText(applicant);
            }
        }

        //申请日期
        helper.setText(R.id.tv_application_date, "申请日：" + DateUtils.toDate(item.getApplicationDate()));

        //类型 标识：A1:外观设计,  A2：实用新型, A3：发明,
        if ("A1".equals(item.getType())) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_waiguan);
        } else if ("A2".equals(item.getType())) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_shiyong);
        } else if ("A3".equals(item.getType())) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_faming);
        } else {
            helper.setImageResource(R.id.iv_icon, 0);
        }

        //状态 status: 1 有效, 2  无效, 3 待权利恢复, 4 审中
        TextView tvStatus = helper.getView(R.id.tv_status);
        // The label is made visible again because an earlier bind with an unknown status may have
        // hidden it.
        tvStatus.setVisibility(View.VISIBLE);
        if (item.getStatus() == 1) {
            tvStatus.setText("有效");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            // Only the valid status sets horizontal padding, 5 pixels on each side.
            tvStatus.setPadding(5,0,5,0);
        } else if (item.getStatus() == 2) {
            tvStatus.setText("无效");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
        } else if (item.getStatus() == 3) {
            tvStatus.setText("待权利恢复");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.red_text));
        } else if (item.getStatus() == 4) {
            tvStatus.setText("审中");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without a
            // status line up.
            tvStatus.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * New search text affects only rows bound after this call.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * A new type affects only rows bound after this call. It uses the same codes that the checks
     * in convert compare against.
     */
    public void setType(String type) {
        this.type = type;
    }
}
