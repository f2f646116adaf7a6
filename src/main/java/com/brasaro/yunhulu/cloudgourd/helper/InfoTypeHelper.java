/*
 * Dropdown list of DictInfo categories shown below an anchor view. Tapping an item marks it as the
 * only selected one, notifies OnTypeItemClickListener and closes the list. setData installs the
 * list together with its click handler. showPop(parent, selectedDict) re-marks the selection by id
 * before showing. setData relies on verticalAdapter, which initView creates.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.InfoTypeVericalAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;

import java.util.List;

/**
 * Describe: 信息发布类别选择
 * <br>
 */

public class InfoTypeHelper extends BasePopHelper {
    private OnTypeItemClickListener onTypeItemClickListener;

    private InfoTypeVericalAdapter verticalAdapter;

    public InfoTypeHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pop_info_type_menu;
    }

    @Override
    protected void initView(View view) {
        RecyclerView rvType = view.findViewById(R.id.rv_type);
        rvType.setLayoutManager(new LinearLayoutManager(activity));
        rvType.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.gray_line)));
        verticalAdapter = new InfoTypeVericalAdapter();
        rvType.setAdapter(verticalAdapter);
    }

    public void setData(List<DictInfo> list) {
        // A null list keeps the previous data and click handler.
        if (list == null) {
            return;
        }
        verticalAdapter.setNewData(list);
        // The handler captures this list, so each setData call replaces both data and handler
        // together.
        verticalAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single choice: every item's flag is rewritten, e.g. tapping position 2 of 4 sets
            // only index 2 to true.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(i == position);
            }
            verticalAdapter.notifyDataSetChanged();

            DictInfo dictInfo = list.get(position);
            // A null entry is still flagged in the loop above but is neither reported nor
            // dismissed.
            if (dictInfo == null) {
                return;
            }
            if (onTypeItemClickListener != null) {
                onTypeItemClickListener.onTypeItemClick(dictInfo);
            }
            dismissPop();
        });
    }

    @Override
    public void showPop() {

    }

    /**
     * Anchors the list below parent with no offset; does nothing while already showing.
     */
    public void showPop(View parent) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            PopupWindowUtils.showPopupDown(parent, popupWindow, activity, contentView, 0, 0);
        }
    }

    public void showPop(View parent, DictInfo selectedDict) {
        // Works on the adapter's current data, so it reflects the last setData; a null
        // selectedDict keeps the existing flags.
        List<DictInfo> data = verticalAdapter.getData();
        if (selectedDict != null) {
            for (DictInfo dict : data) {
                // Matching is by id; the item with the given id becomes the only selected one.
                dict.setSelected(dict.getId() == selectedDict.getId());
            }
            verticalAdapter.setNewData(data);
        }
        if (popupWindow != null && !popupWindow.isShowing()) {
            PopupWindowUtils.showPopupDown(parent, popupWindow, activity, contentView, 0, 0);
        }
    }

    public void setOnTypeItemClickListener(OnTypeItemClickListener onTypeItemClickListener) {
        this.onTypeItemClickListener = onTypeItemClickListener;
    }

    public interface OnTypeItemClickListener {
        void onTypeItemClick(DictInfo dictInfo);
    }
}
