/*
 * A pop-up filter that lists group types as checkable rows and reports the chosen ones as one
 * comma-separated string. initView sets up the list and its adapter, setGroupInfo then fills the
 * rows from a GroupInfo through initFilter, and showPop(View) drops the window below an anchor
 * view. Row taps and the select-all row flip each FilterBean's select flag, and the select-all
 * icon's visibility serves as the all-selected state. Confirm joins the selected beans' group
 * types and passes the string to the OnCheckedListener.
 */
package com.brasaro.yunhulu.cloudgourd.helper.pop;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.TMGroupTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.FilterBean;
import com.brasaro.yunhulu.cloudgourd.bean.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 组类型过滤器
 */

public class TMGroupTypePop extends BasePopHelper {

    /**
     * Filled by the view binding from the popup layout; it must be bound before initView runs,
     * since initView configures it.
     */
    @BindView(R.id.rv_class_filter)
    RecyclerView rvClassFilter;
    /**
     * Its visibility is the select-all state: VISIBLE after select-all, GONE after clear-all,
     * after any row is unchecked, and after each setGroupInfo.
     */
    @BindView(R.id.iv_pitch_all)
    ImageView ivPitchAll;
    private TMGroupTypeAdapter typeAdapter;
    /**
     * Read by initFilter, so it must be set and non-null before initFilter runs; setGroupInfo
     * assigns it first.
     */
    private GroupInfo groupInfo;
    /**
     * Receives the joined type string on confirm; while it is null, confirm neither reports a
     * result nor closes the popup.
     */
    private OnCheckedListener onCheckedListener;

    public TMGroupTypePop(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View view) {
        rvClassFilter.setLayoutManager(new LinearLayoutManager(activity));
        rvClassFilter.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.divider_color)));
        // The adapter starts empty and rows arrive only through setGroupInfo, which uses this
        // adapter, so initView must run before setGroupInfo.
        typeAdapter = new TMGroupTypeAdapter();
        rvClassFilter.setAdapter(typeAdapter);


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_classify_filter;
    }

    @Override
    public void showPop() {

    }

    /**
     * The binding class routes clicks from these three views here; any other id falls to default
     * and is ignored.
     */
    @OnClick({R.id.rl_all, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                //全选
                if (ivPitchAll.getVisibility() == View.GONE) {
                    checkOrCancelAll(true);
                    ivPitchAll.setVisibility(View.VISIBLE);
                } else {
                    checkOrCancelAll(false);
                    ivPitchAll.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_cancel:
                dismissPop();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * Appends the group type of each selected row in adapter order, each followed by a comma; if
     * the selected beans' types are A and C, the builder holds "A,C," and the last comma is then
     * removed, giving "A,C". With nothing selected the result is an empty string.
     */
    private void confirm() {

        StringBuilder stringBuilder = new StringBuilder();

        List<FilterBean> data = typeAdapter.getData();
        for (FilterBean bean : data) {
            if (bean.isSelect()) {
                stringBuilder.append(bean.getGroupType());
                stringBuilder.append(",");
            }
        }

        // The check skips deleteCharAt when nothing was appended, where lastIndexOf would give -1;
        // otherwise only the final comma is deleted.
        if (stringBuilder.toString().contains(",")) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        }

        // The popup is dismissed first and the listener gets the string afterwards.
        if (onCheckedListener != null) {
            dismissPop();
            onCheckedListener.onChecked(stringBuilder.toString());
        }

    }

    /**
     * Sets every row's flag to the same value and redraws the whole list once; updating the
     * select-all icon is left to the caller.
     */
    private void checkOrCancelAll(boolean isSelect) {
        List<FilterBean> data = typeAdapter.getData();
        for (FilterBean bean : data) {
            bean.setSelect(isSelect);
        }
        typeAdapter.notifyDataSetChanged();

    }

    /**
     * 塞组信息
     *
     * @param groupInfo
     */
    public void setGroupInfo(GroupInfo groupInfo) {

        // Each call builds fresh beans from the new info, so earlier selections and the select-all
        // mark are dropped. The click listener is reassigned each time, and the last one wins.
        this.groupInfo = groupInfo;
        // initFilter reads the groupInfo field, so the assignment above must come before this
        // call.
        List<FilterBean> typeList = initFilter();
        typeAdapter.setNewData(typeList);
        ivPitchAll.setVisibility(View.GONE);

        // A tap flips only that row; unchecking one hides the select-all icon, but checking the
        // last unchecked row does not show it again.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterBean filterBean = typeAdapter.getItem(position);
            // A null item is ignored rather than toggled.
            if (filterBean == null) return;
            filterBean.setSelect(!filterBean.isSelect());
            if (!filterBean.isSelect()) {
                ivPitchAll.setVisibility(View.GONE);
            }
            typeAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 展示PopupWindow
     *
     * @param titleBar
     */
    public void showPop(View titleBar) {

        // Shows only when the window exists and is not already showing, so repeated calls while it
        // is visible do nothing.
        if (popupWindow != null && !popupWindow.isShowing()) {

            PopupWindowUtils.showPopupDownMatch(titleBar, popupWindow, activity, contentView, 0, 0);

        }
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    /**
     * Callback for confirm; type is the comma-joined group types of the selected rows and may be
     * empty.
     */
    public interface OnCheckedListener {
        void onChecked(String type);
    }

    /**
     * 设置过滤条件
     *
     * @return
     */
    private List<FilterBean> initFilter() {

        // Builds one bean per code from "01" to "45", in that order, which is both the row order
        // and the order confirm joins types in. Each bean takes what GroupTypeUtils.getGroupType
        // returns for the code, the matching GroupInfo getter's value through String.valueOf, and
        // the code itself; adding a type means adding a line here with its getter.
        List<FilterBean> filterList = new ArrayList<>();
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("01"), String.valueOf(groupInfo.get_$01()), "01"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("02"), String.valueOf(groupInfo.get_$02()), "02"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("03"), String.valueOf(groupInfo.get_$03()), "03"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("04"), String.valueOf(groupInfo.get_$04()), "04"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("05"), String.valueOf(groupInfo.get_$05()), "05"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("06"), String.valueOf(groupInfo.get_$06()), "06"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("07"), String.valueOf(groupInfo.get_$07()), "07"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("08"), String.valueOf(groupInfo.get_$08()), "08"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("09"), String.valueOf(groupInfo.get_$09()), "09"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("10"), String.valueOf(groupInfo.get_$10()), "10"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("11"), String.valueOf(groupInfo.get_$11()), "11"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("12"), String.valueOf(groupInfo.get_$12()), "12"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("13"), String.valueOf(groupInfo.get_$13()), "13"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("14"), String.valueOf(groupInfo.get_$14()), "14"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("15"), String.valueOf(groupInfo.get_$15()), "15"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("16"), String.valueOf(groupInfo.get_$16()), "16"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("17"), String.valueOf(groupInfo.get_$17()), "17"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("18"), String.valueOf(groupInfo.get_$18()), "18"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("19"), String.valueOf(groupInfo.get_$19()), "19"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("20"), String.valueOf(groupInfo.get_$20()), "20"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("21"), String.valueOf(groupInfo.get_$21()), "21"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("22"), String.valueOf(groupInfo.get_$22()), "22"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("23"), String.valueOf(groupInfo.get_$23()), "23"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("24"), String.valueOf(groupInfo.get_$24()), "24"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("25"), String.valueOf(groupInfo.get_$25()), "25"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("26"), String.valueOf(groupInfo.get_$26()), "26"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("27"), String.valueOf(groupInfo.get_$27()), "27"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("28"), String.valueOf(groupInfo.get_$28()), "28"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("29"), String.valueOf(groupInfo.get_$29()), "29"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("30"), String.valueOf(groupInfo.get_$30()), "30"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("31"), String.valueOf(groupInfo.get_$31()), "31"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("32"), String.valueOf(groupInfo.get_$32()), "32"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("33"), String.valueOf(groupInfo.get_$33()), "33"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("34"), String.valueOf(groupInfo.get_$34()), "34"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("35"), String.valueOf(groupInfo.get_$35()), "35"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("36"), String.valueOf(groupInfo.get_$36()), "36"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("37"), String.valueOf(groupInfo.get_$37()), "37"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("38"), String.valueOf(groupInfo.get_$38()), "38"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("39"), String.valueOf(groupInfo.get_$39()), "39"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("40"), String.valueOf(groupInfo.get_$40()), "40"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("41"), String.valueOf(groupInfo.get_$41()), "41"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("42"), String.valueOf(groupInfo.get_$42()), "42"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("43"), String.valueOf(groupInfo.get_$43()), "43"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("44"), String.valueOf(groupInfo.get_$44()), "44"));
        filterList.add(new FilterBean(GroupTypeUtils.getGroupType("45"), String.valueOf(groupInfo.get_$45()), "45"));

        return filterList;
    }

}
