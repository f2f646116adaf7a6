/*
 * Lists on/off switches for message types and sends each toggle to the server. Setup runs as a
 * chain: the dictionary entries under code "072" are fetched, then the user's current settings,
 * and only then is a SwitchAdapter built. The adapter gets one BaseFilterBean per entry, holding
 * its description, id and state. A toggle calls the open or close request for that entry's id, and
 * on failure undoSwitch sets the stored state back and redraws. mSystemInfoList is the list both
 * the adapter and undoSwitch work on.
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnSwitchClickListener;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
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

public class MessageSetActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    AlphaImageButton ivBack;
    @BindView(R.id.rv_switch)
    RecyclerView rvSwitch;

    /**
     * Dictionary entries from the first request; their order sets the order of the switches.
     */
    private List<DictValueBean.DataBean> mList = new ArrayList<>();
    /**
     * Rows shown by mAdapter, one per dictionary entry, rebuilt on each settings response.
     */
    private List<BaseFilterBean> mSystemInfoList = new ArrayList<>();
    private SwitchAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_set);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSwitch.setLayoutManager(manager);
        rvSwitch.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.bg_color)));

        // The switch list appears only after both requests succeed; the failure callbacks do
        // nothing, so the list stays empty.
        getDictValue();
    }

    //获取字典表
    private void getDictValue() {
        DictValueNetWork.DictValue("072", new SuccessCallBack<DictValueBean>() {
            @Override
            public void onSuccess(DictValueBean respond) {

                mList.clear();
                // Replaced by the response list, which getSystemInfo then walks.
                mList = respond.getData();
                getSystemInfo(mList);

            }

            @Override
            public void onFailure(RespondBean respond) {

            }
        });
    }

    //获取当前消息开关状态
    private void getSystemInfo(List<DictValueBean.DataBean> list) {
        SystemNetWork.GetSystemInfo(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean respond) {
                Gson gson = new Gson();
                Log.e("Gson", gson.toJson(respond.getData()));
                // The data is written back to JSON and read as a map from entry id to state, so
                // each field of the response data becomes a key.
                Map<String, Object> map = gson.fromJson(gson.toJson(respond.getData()),
                        new TypeToken<Map<String, Object>>() {
                        }.getType());
                mSystemInfoList.clear();
                for (int i = 0; i < list.size(); i++) {
                    // The value's string form may look like "1.0", so it is parsed as a float and
                    // truncated to int, giving 1. A missing or non-numeric value counts as 0 (off).
                    float status = 0;
                    try {
                        // The lookup key is the entry id in string form, so ids and map keys must
                        // match as text.
                        status = Float.parseFloat(StringUtils.toString(map.get(StringUtils.toString(list.get(i).getId()))));
                    } catch (NumberFormatException ignored) {
                    }
                    mSystemInfoList.add(new BaseFilterBean(list.get(i).getDescription(), StringUtils.toString(list.get(i).getId()), (int) status));
                }
                initSystemList();
            }

            @Override
            public void onFailure(RespondBean respond) {

            }
        });
    }

    private void initSystemList() {
        // A new adapter is built over mSystemInfoList each time the settings arrive.
        mAdapter = new SwitchAdapter(this, mSystemInfoList);
        rvSwitch.setAdapter(mAdapter);
        mAdapter.OnSwitchClickListener(new OnSwitchClickListener() {
            @Override
            public void OnItemClick(boolean isChecked, int position) {
                // An unchecked flag sends the open request and a checked one sends the close
                // request. The failure paths restore 0 after a failed open and 1 after a failed
                // close.
                if (!isChecked) {
                    OpenSystemInfo(mSystemInfoList.get(position).getValue());
                } else {
                    CloseSystemInfo(mSystemInfoList.get(position).getValue());
                }
            }
        });
    }

    //开启消息
    private void OpenSystemInfo(String id) {
        // A failure leaves the server's setting as it was, so the switch goes back and the reason shows.
        SystemNetWork.OpenSystemInfo(StringUtils.toString(PreferencesUtils.get("token", "")),
                id, new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean respond) {

                    }

                    @Override
                    public void onFailure(RespondBean respond) {
                        undoSwitch(id, 0, respond);
                    }
                });
    }

    //关闭消息
    private void CloseSystemInfo(String id) {
        // Mirrors OpenSystemInfo with the close request; success changes nothing locally.
        SystemNetWork.CloseSystemInfo(StringUtils.toString(PreferencesUtils.get("token", "")),
                id, new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean respond) {

                    }

                    @Override
                    public void onFailure(RespondBean respond) {
                        undoSwitch(id, 1, respond);
                    }
                });
    }

    /** Puts the switch of the message type id back to state and shows why the call failed. */
    private void undoSwitch(String id, int state, RespondBean respond) {
        showToast(respond.getMsg());
        // Every row whose id matches is reset, and then notifyDataSetChanged redraws all rows from
        // the list.
        for (BaseFilterBean bean : mSystemInfoList) {
            if (bean.getValue().equals(id)) bean.setState(state);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {
    }

}
