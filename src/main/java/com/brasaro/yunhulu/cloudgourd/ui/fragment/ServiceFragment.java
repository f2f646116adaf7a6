/*
 * Shows the service tab: a search box whose search type is set by three tabs, and three
 * four-column grids of service entries. The tab listener records the selected index in queryType
 * and changes the hint. A search from the button or the keyboard reads that index and the typed
 * text and opens QueryResultActivity with them. Each grid's click listener opens the entry at the
 * tapped position through IntentUtils.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.utils.PhoneUtils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.AllServiceChildAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.helper.MyServiceDataHelper;
import com.brasaro.yunhulu.cloudgourd.ui.activity.QueryResultActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.cloudgourd.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends GourdBaseFragment {
    @BindView(R.id.et_query_content)
    EditText etQueryContent;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.rv_tm)
    RecyclerView rvTm;
    @BindView(R.id.rv_patent)
    RecyclerView rvPatent;
    @BindView(R.id.rv_copyright)
    RecyclerView rvCopyright;

    /**
     * Index of the selected tab: 0 trademark, 1 patent/applicant, 2 trademark agent. It starts at
     * 0, matching the first tab, and is sent as "query_type".
     */
    private int queryType;

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    /**
     * The fragment inflates its own layout here; binding must come before init because init uses
     * every bound view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    protected void init() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // The order of these titles fixes the queryType values that query() and the receiving
        // screen see.
        String[] titles = {"查商标", "查专利", "商标代理"};
        for (int i = 0; i < titles.length; i++) {
            TabEntity tabEntity = new TabEntity(titles[i]);
            tabEntities.add(tabEntity);
        }
        ctlTabLayout.setTabData(tabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                queryType = position;
                if (position == 0) {
                    etQueryContent.setHint("请输入商标名");
                } else if (position == 1) {
                    etQueryContent.setHint("请输入申请人名称");
                } else {
                    etQueryContent.setHint("请输入商标代理名称");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        rvTm.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvPatent.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvCopyright.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // The list is final because the click listener captures it; a tapped position indexes the
        // same list the adapter shows.
        final List<MyServiceBean> tmData = MyServiceDataHelper.getTMService();
        AllServiceChildAdapter tmAdapter = new AllServiceChildAdapter();
        tmAdapter.setNewData(tmData);
        tmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtils.intent(getActivity(), tmData.get(position), "服务");
            }
        });
        rvTm.setAdapter(tmAdapter);

        final List<MyServiceBean> patentData = MyServiceDataHelper.getPatentService();
        AllServiceChildAdapter patentAdapter = new AllServiceChildAdapter();
        patentAdapter.setNewData(patentData);
        patentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtils.intent(getActivity(), patentData.get(position), "服务");
            }
        });
        rvPatent.setAdapter(patentAdapter);

        final List<MyServiceBean> copyrightData = MyServiceDataHelper.getCopyrightService();
        AllServiceChildAdapter copyrightAdapter = new AllServiceChildAdapter();
        copyrightAdapter.setNewData(copyrightData);
        copyrightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtils.intent(getActivity(), copyrightData.get(position), "服务");
            }
        });
        rvCopyright.setAdapter(copyrightAdapter);

        // The keyboard's search action runs the same query as the search button and returns true
        // to consume the event; other actions are left to the default handling.
        etQueryContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.atv_query, R.id.aib_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.atv_query:
                query();
                break;
            case R.id.aib_kf:
                // Passes the activity and the service string resource to KFHelper.startKF.
                KFHelper.startKF(getActivity(), R.string.service);
                break;
        }
    }

    private void query() {
        // The keyboard is hidden first, so it closes even when the input is rejected.
        PhoneUtils.hideSoftKeyboard(getActivity(), etQueryContent);

        // Only a fully empty box is rejected; whitespace-only text passes. The message depends on
        // queryType, and nothing is launched.
        if (TextUtils.isEmpty(etQueryContent.getText().toString())) {
            if (queryType == 0) {
                ToastUtil.shortToast("请输入商标名");
            } else if (queryType == 1) {
                ToastUtil.shortToast("请输入专利名");
            } else {
                ToastUtil.shortToast("请输入商标代理名称");
            }
            return;
        }
        // The receiving screen gets "query_type" (0 to 2) and "content" (the raw text).
        Bundle bundle = new Bundle();
        bundle.putInt("query_type", queryType);
        bundle.putString("content", etQueryContent.getText().toString());
        ActivityUtils.launchActivity(getActivity(), QueryResultActivity.class, true, bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventBusHelper.post(new Event(Event.CODE_DARK_MODE));
        }
    }
}
