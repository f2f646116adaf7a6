/*
 * Binds one trademark search result row. It loads the image with Glide and fills in the name,
 * number, applicant, class, date and status. The screen sets searchContent and type, and convert
 * reads both for every row. One of the three text lines, picked by type, is colored through
 * StringChangeColorUtils.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.QueryTMInfo;
import com.brasaro.yunhulu.framework.utils.DateUtils;

/**
 * 商标查询结果：图样、名称、状态、类别、注册号、申请人、申请日。
 * 搜索类型 "1" 高亮名称，"2" 高亮注册号，"3" 高亮申请人。
 */
public class QueryTMAdapter extends BaseQuickAdapter<QueryTMInfo, BaseViewHolder> {

    /**
     * Both fields are read on every bind, so set them before the rows are bound or refreshed.
     */
    private String searchContent;
    private String type;

    public QueryTMAdapter() {
        super(R.layout.item_query_tm);
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QueryTMInfo item) {
        // The image URL is Constant.TRADE_MARK_URL with picUrl appended. The same gray drawable
        // shows while loading and when the load fails.
        Glide.with(mContext)
                .load(Constant.TRADE_MARK_URL + item.getPicUrl())
                .placeholder(R.drawable.adapter_round_gray)
                .error(R.drawable.adapter_round_gray)
                .into((ImageView) helper.getView(R.id.iv_img));
        // Missing values fall back to "-". The label prefix is part of the text passed to
        // highlight, so the coloring runs over the whole line, prefix included.
        helper.setText(R.id.tv_name, highlight("1", TextUtils.isEmpty(item.getShowName()) ? "-" : item.getShowName()))
                .setText(R.id.tv_number, highlight("2", "注册号：" + (TextUtils.isEmpty(item.getTrademarkNo()) ? "-" : item.getTrademarkNo())))
                .setText(R.id.tv_applicant, highlight("3", "申请人：" + (TextUtils.isEmpty(item.getSqr()) ? "-" : item.getSqr())))
                .setText(R.id.tv_class, "类别：" + GroupTypeUtils.getGroupType(item.getGroupType()))
                .setText(R.id.tv_date, "申请日：" + DateUtils.toDate(item.getFsqdate()))
                .setText(R.id.tv_status, item.getStatusName())
                .setGone(R.id.tv_status, !TextUtils.isEmpty(item.getStatusName()));
    }

    /**
     * The comparison is written as forType.equals(type), so a null type never throws and just
     * leaves every line plain. For example, type "3" colors only the applicant line.
     */
    private CharSequence highlight(String forType, String text) {
        return forType.equals(type) ? StringChangeColorUtils.getMultiColorBuilder(mContext, searchContent, text) : text;
    }
}
