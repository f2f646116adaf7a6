/*
 * Adapter that derives a start type from each unit test's record. The type sets the status and
 * button texts, and a tap on the start button passes it with the position to the registered
 * listener.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.UnitTest;
import com.brasaro.yunhulu.cloudgourd.bean.UnitTestRecord;

/**
 * 单元测试列表适配器。开始按钮把测试记录的状态交给监听：
 * 1 有未交卷且未超时的记录，3 未交卷但时间已用完，4 已交卷，0 没有记录或已放弃。
 */
public class AllUnitTestAdapter extends BaseQuickAdapter<UnitTest, BaseViewHolder> {

    private OnStartClickListener mStartClickListener;

    public AllUnitTestAdapter() {
        super(R.layout.item_all_unit_test);
    }

    public void setOnStartClickListener(OnStartClickListener listener) {
        this.mStartClickListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UnitTest item) {
        // Example: a record with status 0, useTime 600 and totalTime 1800 gives type 1, showing
        // "答题中" and "继续答题". Type 3 keeps the "开始测试" button text.
        int type = getStartType(item.getTestRecord());
        helper.setText(R.id.tv_test_name, TextUtils.isEmpty(item.getName()) ? "-" : item.getName())
                .setText(R.id.tv_test_status, type == 1 ? "答题中" : type == 3 ? "已超时" : type == 4 ? "已交卷" : "未开始")
                .setText(R.id.tv_start, type == 1 ? "继续答题" : type == 4 ? "重新测试" : "开始测试");
        // The type is captured at bind time, and the click listener is replaced on each bind.
        helper.getView(R.id.tv_start).setOnClickListener(v -> {
            int pos = helper.getAdapterPosition();
            // getAdapterPosition is read at click time and is negative once the item is gone, so
            // stale clicks are dropped.
            if (mStartClickListener != null && pos >= 0) {
                mStartClickListener.onStartClick(pos, type);
            }
        });
    }

    /**
     * 记录状态 0 进行中、1 已交卷、2 已放弃；进行中的记录用时达到总时长即为超时。
     */
    private int getStartType(UnitTestRecord record) {
        if (record == null || record.getStatus() == 2) {
            return 0;
        }
        if (record.getStatus() == 1) {
            return 4;
        }
        // Any status other than 1 or 2 counts as in progress; a record with useTime 0 and
        // totalTime 0 counts as timed out and returns 3.
        return record.getUseTime() >= record.getTotalTime() ? 3 : 1;
    }

    public interface OnStartClickListener {
        void onStartClick(int pos, int type);
    }
}
