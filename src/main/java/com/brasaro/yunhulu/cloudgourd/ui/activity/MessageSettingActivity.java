/*
 * Builds a list of on/off switches for message settings. It first fetches dictionary entries with
 * code "072", then the user's current settings, and pairs the two by entry id into BaseFilterBean
 * rows for SwitchAdapter. The two requests are chained because the settings pass needs the entry
 * list, and the adapter is created only once both have answered; if either request fails, no list
 * is shown. Toggling a row sends an open or close request for that entry's id, and a failed
 * request resets that row's state through undoSwitch and redraws the list.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnSwitchClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SwitchAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseFilterBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.DictValueBean;
import com.brasaro.yunhulu.cloudgourd.network.DictValueNetWork;
import com.brasaro.yunhulu.cloudgourd.network.SystemNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageSettingActivity extends GourdBaseActivity {

    @BindView(R.id.rv_switch)
    RecyclerView rvSwitch;
    /**
     * Stays null until initSystemList runs, which happens only after both requests succeed.
     * undoSwitch can only run after a row has been clicked, so the adapter exists by then.
     */
    private SwitchAdapter mAdapter;
    /**
     * Dictionary entries. The first response replaces this list outright rather than filling it.
     */
    private List<DictValueBean.DataBean> mList = new ArrayList<>();
    /**
     * Row models handed to the adapter, which undoSwitch edits in place before calling
     * notifyDataSetChanged.
     */
    private List<BaseFilterBean> mSystemInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        // Starts the request chain; the rows arrive asynchronously, after initView has set the
        // layout manager.
        getDictValue();
    }

    private void initView() {
        showBackBtn();
        setTitle("短信设置");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSwitch.setLayoutManager(layoutManager);
        rvSwitch.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.bg_color)));
    }

    private void getDictValue() {
        DictValueNetWork.DictValue("072", new SuccessCallBack<DictValueBean>() {
            @Override
            public void onSuccess(DictValueBean dictValueBean) {
                mList.clear();
                mList = dictValueBean.getData();
                // The settings request is started only from here, so it always follows a
                // successful dictionary response.
                getSystemInfo(mList);
            }

            @Override
            public void onFailure(RespondBean respondBean) {
            }
        });
    }

    private void getSystemInfo(List<DictValueBean.DataBean> list) {
        SystemNetWork.GetSystemInfo(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean baseRequestBean) {
                Gson gson = new Gson();
                Log.e("Gson", gson.toJson(baseRequestBean.getData()));
                // getData() is written to JSON and read back as a Map keyed by entry id. Gson's
                // untyped Map returns numbers as Double, which is why the loop below goes through
                // float.
                Map<String, Object> map = gson.fromJson(gson.toJson(baseRequestBean.getData()),
                        new TypeToken<Map<String, Object>>() {
                        }.getType());
                // Cleared so that a repeated response does not append duplicate rows.
                mSystemInfoList.clear();

                for (int i = 0; i < list.size(); i++) {
                    // The status value is turned to text, parsed as a float and truncated, so a
                    // Double 1.0 becomes 1. A missing or non-numeric value counts as 0 (off).
                    float status = 0;
                    try {
                        status = Float.parseFloat(StringUtils.toString(map.get(StringUtils.toString(list.get(i).getId()))));
                    } catch (NumberFormatException ignored) {
                    }
                    // Each row takes the entry description as its label, the id as its value (used
                    // for open, close and undo), and the truncated status as its state. For
                    // example, id 5 with a stored 1.0 gives value "5" and state 1.
                    mSystemInfoList.add(new BaseFilterBean(list.get(i).getDescription(), StringUtils.toString(list.get(i).getId()), (int) status));
                }
                // Builds a fresh adapter on every successful response, replacing any earlier one.
                initSystemList();
            }

            @Override
            public void onFailure(RespondBean respondBean) {

            }
        });
    }

    private void initSystemList() {
        mAdapter = new SwitchAdapter(this, mSystemInfoList);
        rvSwitch.setAdapter(mAdapter);
        mAdapter.OnSwitchClickListener(new OnSwitchClickListener() {
            @Override
            public void OnItemClick(boolean isChecked, int position) {
                // An unchecked report sends open and a checked one sends close. The undo states
                // match this: an open failure restores 0 and a close failure restores 1.
                if (!isChecked)
                    OpenSystemInfo(mSystemInfoList.get(position).getValue());
                else
                    CloseSystemInfo(mSystemInfoList.get(position).getValue());
            }
        });
    }

    /**
     * Success is ignored, so the switch keeps the state the adapter shows; a failure leaves the
     * server's setting as it was, so the switch goes back and the reason shows.
     */
    private void OpenSystemInfo(String value) {
        SystemNetWork.OpenSystemInfo(StringUtils.toString(PreferencesUtils.get("token", "")), value, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean baseRequestBean) {
            }

            @Override
            public void onFailure(RespondBean respondBean) {
                undoSwitch(value, 0, respondBean);
            }
        });
    }

    /**
     * Mirror of OpenSystemInfo; on failure the row goes back to state 1.
     */
    private void CloseSystemInfo(String value) {
        SystemNetWork.CloseSystemInfo(StringUtils.toString(PreferencesUtils.get("token", "")), value, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean baseRequestBean) {
            }

            @Override
            public void onFailure(RespondBean respondBean) {
                undoSwitch(value, 1, respondBean);
            }
        });
    }

    /** Puts the switch of the entry value back to state and shows why the call failed. */
    private void undoSwitch(String value, int state, RespondBean respond) {
        showToast(respond.getMsg());
        for (BaseFilterBean bean : mSystemInfoList) {
            // Matches by the entry id string, so every row sharing that id is reset.
            if (bean.getValue().equals(value)) bean.setState(state);
        }
        // Redraws all rows so the switch shows the restored state.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Overrides the supertype's click handler; no view on this screen is wired to the activity
     * itself, so it does nothing.
     */
    @Override
    public void onClick(View v) {
    }

}
