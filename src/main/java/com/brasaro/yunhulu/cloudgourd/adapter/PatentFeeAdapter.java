/*
 * Shows the annual-fee schedule of a patent as a table, one StandFee per row: the year number, the
 * amount after a currency sign, the due date and the paid state. The column titles appear only in
 * the first row. A row whose due date lies within six months before or after today is coloured
 * blue, and other dated rows are coloured black. Status codes 1 and 2 become unpaid and paid
 * labels, and any other code leaves the cell blank.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.StandFee;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 专利信息费用适配器
 */

public class PatentFeeAdapter extends BaseQuickAdapter<StandFee, BaseViewHolder> {
    public PatentFeeAdapter() {
        super(R.layout.item_annual_fee_pay_info);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, StandFee item) {
        // The flag passed to setGone means visible, so only row 0 shows the titles. Every other
        // row hides them again in case the holder was recycled from row 0.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.tv_pay_year_title, true);
            helper.setGone(R.id.tv_pay_value_title, true);
            helper.setGone(R.id.tv_end_year_title, true);
            helper.setGone(R.id.tv_pay_status_title, true);
        } else {
            helper.setGone(R.id.tv_pay_year_title, false);
            helper.setGone(R.id.tv_pay_value_title, false);
            helper.setGone(R.id.tv_end_year_title, false);
            helper.setGone(R.id.tv_pay_status_title, false);
        }

        TextView tvPayYear = helper.getView(R.id.tv_pay_year);
        TextView tvPayValue = helper.getView(R.id.tv_pay_value);
        TextView tvEndYear = helper.getView(R.id.tv_end_year);
        TextView tvPayStatus = helper.getView(R.id.tv_pay_status);

        tvPayYear.setText("第" + item.getYEAR() + "年");
        tvPayValue.setText(mContext.getString(R.string.rmb) + item.getAMOUNT());

        // The six-month window is worked out from the current date on each bind, so it follows the
        // clock rather than a fixed moment.
        Calendar calendarBefore = Calendar.getInstance();
        calendarBefore.setTime(new Date());
        calendarBefore.add(Calendar.MONTH, -6);   //当前日期减去六个月的日期

        Calendar calendarAfter = Calendar.getInstance();
        calendarAfter.setTime(new Date());
        calendarAfter.add(Calendar.MONTH, 6);   //当前日期加六个月的日期

        // In yyyyMMdd form a later date always gives a larger eight-digit number, which fits in an
        // int. This lets the dates be compared as integers below.
        String before = String.valueOf(DateUtils.formatDate(calendarBefore.getTime(), "yyyyMMdd"));
        String after = String.valueOf(DateUtils.formatDate(calendarAfter.getTime(), "yyyyMMdd"));

        if (!TextUtils.isEmpty(item.getEND_DATE())) {
            // Both bounds are strict, so a due date exactly six months away is coloured black.
            // END_DATE must be a yyyyMMdd string of digits, or parseInt throws.
            if (Integer.parseInt(before) < Integer.parseInt(item.getEND_DATE()) &&
                    Integer.parseInt(item.getEND_DATE()) < Integer.parseInt(after)) {
                tvPayYear.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
                tvPayValue.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
                tvEndYear.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
                tvPayStatus.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
            } else {
                tvPayYear.setTextColor(mContext.getResources().getColor(R.color.black));
                tvPayValue.setTextColor(mContext.getResources().getColor(R.color.black));
                tvEndYear.setTextColor(mContext.getResources().getColor(R.color.black));
                tvPayStatus.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            // The displayed date comes from the business DateUtils.toDate, not from the framework
            // DateUtils used for the window.
            tvEndYear.setText(com.brasaro.yunhulu.business.utils.DateUtils.toDate(item.getEND_DATE()));
        } else {
            tvEndYear.setText("-");
        }

        // Status 1 shows unpaid, 2 shows paid, and any other value clears the text so that a
        // recycled row shows nothing.
        if (item.getSTATUS() == 1) {
            tvPayStatus.setText("未缴");
        } else if (item.getSTATUS() == 2) {
            tvPayStatus.setText("已缴");
        } else {
            tvPayStatus.setText("");
        }
    }
}
