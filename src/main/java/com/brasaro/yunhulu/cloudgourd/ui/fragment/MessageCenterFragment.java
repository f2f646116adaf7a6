/*
 * Builds the message centre list: a locally built customer-service row first, then the server's
 * message groups, each filled with its newest message. loadGroups starts the chain on every
 * resume, pull-to-refresh and message-count event. It asks for group counts, then for last
 * messages, and every path ends in showGroups, including failures and logged-out users; showGroups
 * swaps the adapter data and stops the refresh spinner. Requests are tagged with the fragment so
 * onDestroyView can cancel them, and the adapter is nulled there so late callbacks do nothing.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MessageInfo;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MessageListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemMessageActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：在线客服与各类消息分组（未读数、最新一条），点击进入对应列表
 */
public class MessageCenterFragment extends GourdBaseFragment {

    /** 系统通知的消息类型 */
    private static final int TYPE_SYSTEM = 4;
    /** 在线客服行（非服务端分组） */
    private static final int TYPE_KF = 0;

    private SmartRefreshLayout refreshLayout;
    private GroupAdapter mAdapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_message_center;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        RecyclerView rvResults = view.findViewById(R.id.rv_results);
        rvResults.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GroupAdapter();
        rvResults.setAdapter(mAdapter);
        // Login is checked before any row opens, including the customer-service row. TYPE_KF goes
        // to the chat, TYPE_SYSTEM to system messages, and any other type opens
        // MessageListActivity with that type as the "type" extra.
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            Group group = mAdapter.getItem(position);
            if (group == null || !LoginHelper.checkLogin(getActivity())) return;
            if (group.type == TYPE_KF) {
                KFHelper.startKF(getActivity(), R.string.screen_message_center);
            } else if (group.type == TYPE_SYSTEM) {
                ActivityUtils.launchActivity(getActivity(), SystemMessageActivity.class, true);
            } else {
                ActivityUtils.launchActivity(getActivity(), MessageListActivity.class, true, "type", group.type);
            }
        });
        // Only pull-down refresh is used; the list is not paged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadGroups());
        // Registered here and unregistered in onDestroyView, matching the view's lifetime.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so unread counts changed elsewhere are picked
        // up.
        loadGroups();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Both count events reload the list; other event codes are ignored.
        if (event.getEventCode() == Event.CODE_MAIN_GET_MSG_COUNT || event.getEventCode() == Event.CODE_MAIN_HIDE_MSG_COUNT) {
            loadGroups();
        }
    }

    /**
     * 先取分组统计，再取各组最新一条；未登录只显示客服行
     */
    private void loadGroups() {
        // A fresh list is built per call and shared by the two chained callbacks, so one load's
        // rows never mix with another's.
        List<Group> groups = new ArrayList<>();
        Group kf = new Group();
        kf.typeName = "在线客服";
        // The unread count comes from the local chat SDK conversation with this fixed id; no
        // conversation yet means zero.
        EMConversation kfConversation = EMClient.getInstance().chatManager().getConversation("kefuchannelimid_082246");
        kf.unReadNum = kfConversation == null ? 0 : kfConversation.getUnreadMsgCount();
        groups.add(kf);
        // Logged-out users see only the customer-service row, and no request is sent.
        if (!LoginHelper.isLogin()) {
            showGroups(groups);
            return;
        }
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<List<Group>>>post(Constant.SystemMessageCount).tag(this)
                .params("token", token)
                .execute(new JsonCallback<DataResult<List<Group>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<Group>> result) {
                        // Server groups follow the customer-service row in server order. An empty
                        // result still goes on to fetch last messages.
                        if (DataResultHelper.checkDataResultNotNull(result)) groups.addAll(result.getData());
                        lastMessages(token, groups);
                    }

                    @Override
                    protected void onRequestError(DataResult<List<Group>> result) {
                        super.onRequestError(result);
                        // On failure the list still shows the customer-service row.
                        showGroups(groups);
                    }
                });
    }

    private void lastMessages(String token, List<Group> groups) {
        OkGo.<DataResult<List<LastMsg>>>post(Constant.SystemLastMessage).tag(this)
                .params("token", token)
                .execute(new JsonCallback<DataResult<List<LastMsg>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<LastMsg>> result) {
                        if (DataResultHelper.checkDataResultNotNull(result)) {
                            for (LastMsg msg : result.getData()) {
                                // Each last message is attached to every group of the same type;
                                // if two messages share a type, the later one wins. The
                                // customer-service row has type TYPE_KF and gets a message only if
                                // the server returns that type.
                                for (Group group : groups) if (group.type == msg.type) group.last = msg;
                            }
                        }
                        showGroups(groups);
                    }

                    @Override
                    protected void onRequestError(DataResult<List<LastMsg>> result) {
                        super.onRequestError(result);
                        showGroups(groups);
                    }
                });
    }

    private void showGroups(List<Group> groups) {
        // mAdapter is null after onDestroyView, so responses that arrive later are dropped here.
        if (mAdapter == null) return;
        mAdapter.setNewData(groups);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unRegister(this);
        // Cancels every request tagged with this fragment in loadGroups and lastMessages.
        OkGo.getInstance().cancelTag(this);
        mAdapter = null;
    }

    /** 消息分组：类型、名称、未读数与最新一条 */
    static class Group {
        int type;
        String typeName;
        int unReadNum;
        /**
         * Set locally by lastMessages; transient keeps it out of field-based serialization.
         */
        transient MessageInfo last;
    }

    /** 带类型的最新消息 */
    static class LastMsg extends MessageInfo {
        /**
         * Used to match the message to a Group of the same type.
         */
        int type;
    }

    /** 分组行，沿用分类消息的行布局 */
    static class GroupAdapter extends BaseQuickAdapter<Group, BaseViewHolder> {

        GroupAdapter() {
            super(R.layout.item_message);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Group item) {
            MessageInfo last = item.last;
            // Without a last message the row shows a per-type placeholder. With one, it shows the
            // title, or the content when the title is empty.
            String content = item.type == TYPE_KF ? "有问题随时咨询在线客服" : "暂无消息";
            if (last != null) content = TextUtils.isEmpty(last.getTitle()) ? last.getContent() : last.getTitle();
            // For example, a group with 3 unread messages gets typeName plus "（3条未读）" as its title
            // and shows the dot; zero unread shows the bare name and hides the dot. The time comes
            // from the message's createAt via formatPhpTime and is blank without a message.
            helper.setText(R.id.tv_title, item.typeName + (item.unReadNum > 0 ? "（" + item.unReadNum + "条未读）" : ""))
                    .setText(R.id.tv_time, last != null ? DateUtils.formatPhpTime("yyyy-MM-dd HH:mm", last.getCreateAt()) : "")
                    .setText(R.id.tv_content, content)
                    .setVisible(R.id.v_dot, item.unReadNum > 0);
        }
    }
}
