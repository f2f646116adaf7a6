/*
 * Hosts the app's five main pages in a ViewPager that is kept in step with a bottom
 * CommonTabLayout, and runs start-up checks when created. onCreate binds views, builds the pager
 * and tabs, starts an update check and a chat listener, applies the intent's starting page, logs
 * in again or fetches chat credentials, and reports a device id. One second later the Handler
 * checks notification permission. Tabs other than the first are open only to a logged-in user, and
 * other users are sent to login. EventBus events switch pages, refresh chat credentials or change
 * the status bar mode, and the registration lasts from initView to onDestroy.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okserver.OkDownload;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.brasaro.yunhulu.business.listener.OnPageSelectedListener;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.FullScreenUtils;
import com.brasaro.yunhulu.business.utils.StatusBarUtil;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.page.SampleFragmentPagerAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.EasemobConsumerInfo;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.helper.NotificationRemindHelper;
import com.brasaro.yunhulu.cloudgourd.helper.PermissionHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.contract.LoginContract;
import com.brasaro.yunhulu.cloudgourd.mvp.model.MineInfoModel;
import com.brasaro.yunhulu.cloudgourd.mvp.model.MonitorModel;
import com.brasaro.yunhulu.cloudgourd.mvp.presenter.AppUpdatePresenter;
import com.brasaro.yunhulu.cloudgourd.mvp.presenter.LoginPresenter;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.MainFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.MessageCenterFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.MineInfoFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.ServiceFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.VideoFragment;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * [功能]：主界面
 */
public class MainActivity extends GourdBaseActivity {

    /**
     * The Handler matches this value to run the delayed notification check.
     */
    private static final int MSG_CHECK_NOTIFICATION = 0x01;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout mCommonTabLayout;

    @BindView(R.id.vp_container)
    ViewPager mViewPager;

    /**
     * These icon arrays and mTitles are read by the same index in initTab, so all three must list
     * the five tabs in the same order and length as the fragments added in initView.
     */
    private int[] mIconUnselectIds = new int[]{
            R.drawable.tabar_home_normal,
            R.drawable.tabar_survival_normal,
            R.drawable.tabar_video_normal,
            R.drawable.tabar_message_normal,
            R.drawable.tabar_personal_normal};

    private int[] mIconSelectIds = new int[]{
            R.drawable.tabar_home_sel,
            R.drawable.tabar_survival_sel,
            R.drawable.tabar_video_sel,
            R.drawable.tabar_message_sel,
            R.drawable.tabar_personal_sel};

    private String[] mTitles = new String[]{"知学", "服务", "视频", "消息", "我的"};

    /**
     * Starting page index, read from the intent's "Tag" extra; it defaults to 0, the first page.
     */
    private int mViewTag = 0;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It is 0 until the
     * first press, so the first press always shows the hint.
     */
    private long lastBackTime;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CHECK_NOTIFICATION) {
                checkNotifyPermis();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Binding must come before initView, which uses the bound pager and tab layout.
        ButterKnife.bind(this);
        FullScreenUtils.fullScreen(this);
        StatusBarUtil.setLightMode(this);
        initView();
        initData();
        // Read after initView so that the pager already has its adapter when the intent's page is
        // selected.
        getBundle();
        checkLoginValid();
        uploadDeviceId();
        // Runs the notification-permission check 1000 ms later instead of during creation.
        handler.sendEmptyMessageDelayed(MSG_CHECK_NOTIFICATION, 1000);
    }

    /**
     * Asks for both storage permissions with request code 3, only on API 23 and later and only
     * when write access is not yet granted.
     */
    private void checkSDPeris() {
        //判断Android版本是否大于23
        if (Build.VERSION.SDK_INT >= 23) {
            boolean isGranted = PermissionHelper.checkPermissionIsGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!isGranted) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                requestPermissions(permissions, 3);
            }
        }
    }

    /**
     * Shows the notification reminder to a logged-in user whose notifications are off, at most
     * once per 7 days (604800 s × 1000 = 604,800,000 ms). The stored time starts as "0", so the
     * first check stores now and shows the reminder. A check 3 days later does nothing, and one 8
     * days later stores the new time and shows the reminder again.
     */
    private void checkNotifyPermis() {
        if (LoginHelper.isLogin() && !PermissionHelper.isNotifyPermissionOpen(this)) {
            long noticeTime = Long.parseLong(String.valueOf(PreferencesUtils.get("pref_notification_time", "0")));
            if (noticeTime == 0) {
                PreferencesUtils.put("pref_notification_time", String.valueOf(System.currentTimeMillis()));
                showNotificationRemind();
            } else {
                if (System.currentTimeMillis() - noticeTime >= 604800 * 1000L) {
                    PreferencesUtils.put("pref_notification_time", String.valueOf(System.currentTimeMillis()));
                    showNotificationRemind();
                }
            }
        }
    }

    private void showNotificationRemind() {
        // The check fires 1 second after creation, so the activity may already be closing; in that
        // case the popup is skipped.
        if (isFinishing()) {
            return;
        }
        NotificationRemindHelper notificationRemindHelper = new NotificationRemindHelper(this);
        // If the user accepts, the system notification settings open. If the user declines, the
        // reminder time is reset to now, which restarts the 7-day wait.
        notificationRemindHelper.setOnConfirmClickListener(isOpen -> {
            if (isOpen) {
                PermissionHelper.openNotifyPermissionSetting(this);
            } else {
                PreferencesUtils.put("pref_notification_time", String.valueOf(System.currentTimeMillis()));
            }
        });
        notificationRemindHelper.showPop();
    }


    /**
     * 上传设备id信息
     */
    private void uploadDeviceId() {
        // Prefers the id stored under "imei". Only when that is empty is the id taken from
        // DeviceConfig, with null turned into an empty string so that deviceMonitor always gets a
        // non-null value.
        String imei = String.valueOf(PreferencesUtils.get("imei", ""));
        if (!TextUtils.isEmpty(imei)) {
            deviceMonitor(imei);
        } else {
            String imeiCode = DeviceConfig.getDeviceIdForGeneral(this);
            if (imeiCode == null) {
                imeiCode = "";
            }
            deviceMonitor(imeiCode);
        }
    }

    private void getBundle() {
        mViewTag = getIntent().getIntExtra("Tag", 0);
        getIntent().getIntExtra("type", -1);
        // Selecting the page fires the pager listener, which moves the tab highlight to match.
        mViewPager.setCurrentItem(mViewTag);
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so onEvent receives events for the
        // activity's whole life.
        EventBusHelper.register(this);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MainFragment());
        fragmentList.add(new ServiceFragment());
        fragmentList.add(new VideoFragment());
        fragmentList.add(new MessageCenterFragment());
        fragmentList.add(new MineInfoFragment());
        // Fragment order fixes the page indexes: 0 main, 1 service, 2 video, 3 message center, 4
        // mine. onEvent and the tab icons rely on these positions.
        SampleFragmentPagerAdapter pagerAdapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        mViewPager.setAdapter(pagerAdapter);

        // With five pages, a limit of 5 keeps every page alive instead of destroying those far
        // from the current one.
        mViewPager.setOffscreenPageLimit(5);

        initTab();

    }


    private void initData() {
        checkAppNeedUpdate();
        KFHelper.registerMessageListener();
    }


    private void initTab() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mCommonTabLayout.setTabData(tabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A logged-out user may stay only on page 0. Picking another tab snaps the
                // highlight back to tab 0 and opens login, and the pager is not moved.
                if (LoginHelper.isLogin()) {
                    mViewPager.setCurrentItem(position);
                } else if (position != 0) {
                    mCommonTabLayout.setCurrentTab(0);
                    ActivityUtils.launchActivity(MainActivity.this, LoginActivity.class);
                }
                // Choosing the first tab asks for a home refresh whether or not the user is logged
                // in; refreshHomeData throttles how often that happens.
                if (position == 0) {
                    refreshHomeData();
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (0 == position) {
                    refreshHomeData();
                }
            }
        });
        // Keeps the tab highlight in step when the page changes, whether by swipe or by
        // setCurrentItem.
        mViewPager.addOnPageChangeListener(new OnPageSelectedListener() {
            @Override
            protected void onPageSelect(int position) {
                mCommonTabLayout.setCurrentTab(position);
            }
        });

        // mViewTag is still 0 here; getBundle sets the intent's page afterwards.
        mViewPager.setCurrentItem(mViewTag);
        mCommonTabLayout.setCurrentTab(mViewTag);
    }


    /**
     * 刷新首页数据
     */
    private void refreshHomeData() {
        // Posts a home refresh only if more than 3000 ms have passed since the last one, using a
        // time stored across launches. For example, a tap at 10,000 ms after one at 8,000 ms (a
        // 2,000 ms gap) is dropped, while a tap at 11,500 ms is posted and its time saved.
        long lastTime = (long) PreferencesUtils.get("pref_home_refresh_time", 0L);
        long curTime = System.currentTimeMillis();
        long time = curTime - lastTime;
        if (time > 3000) {
            EventBusHelper.post(new Event(Event.CODE_REFRESH_HOME));
            PreferencesUtils.put("pref_home_refresh_time", System.currentTimeMillis());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning false without calling super keeps the default back action from finishing
            // the activity; exit decides instead.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Leaving takes two back presses within 2000 ms. The first press shows a hint and records
        // the time, and a second press inside the window finishes the activity and ends the
        // process.
        if (System.currentTimeMillis() - lastBackTime > 2000L) {
            ToastUtil.shortToast(this, "再按一次退出程序");
            lastBackTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so that the analytics SDK records when this page is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void checkLoginValid() {
        //登录是否失效，失效则重新登录系统
        String loginTime = (String) PreferencesUtils.get("login_time", "");
        // If the saved login time has expired by DateUtils' rule, the user is logged in again with
        // the saved name and password, and the view's loginSuccess does nothing. If no time is
        // saved, or the login is still valid, chat credentials are fetched with the stored token.
        if (!TextUtils.isEmpty(loginTime)) {
            boolean isOutOfDate = DateUtils.checkTokenOutOfDate(loginTime);
            if (isOutOfDate) {
                String consumerName = String.valueOf(PreferencesUtils.get("consumer_name", ""));
                String password = String.valueOf(PreferencesUtils.get("password", ""));
                LoginPresenter loginPresenter = new LoginPresenter(new LoginContract.View() {
                    @Override
                    public void loginSuccess() {
                    }

                    @Override
                    public void showMessage(String message) {
                        ToastUtil.shortToast(message);
                    }
                });
                loginPresenter.login(this, consumerName, password);
            } else {
                getEaseMobInfo("");
            }
        } else {
            getEaseMobInfo("");
        }
     }


    private void checkAppNeedUpdate() {
        // Update checks run only for a logged-in user.
        if (LoginHelper.isLogin()) {
            AppUpdatePresenter updatePresenter = new AppUpdatePresenter();
            updatePresenter.update(this, "");
        }
    }


    private void getEaseMobInfo(String token) {
        // Does nothing when the user is logged out. An empty token falls back to the one stored
        // under "token". On a reply with data, the chat client logs in with the returned account
        // and the info is saved.
        if (LoginHelper.isLogin()) {
            String realToken = token;
            if (TextUtils.isEmpty(realToken)) {
                realToken = String.valueOf(PreferencesUtils.get("token", ""));
            }
            MineInfoModel infoModel = new MineInfoModel();
            infoModel.easeMobInfo(realToken, new JsonCallback<DataResult<EasemobConsumerInfo>>() {
                @Override
                protected void onRequestSuccess(DataResult<EasemobConsumerInfo> result) {
                    if (result != null && result.getData() != null) {
                        KFHelper.initLoginChatClient(result.getData().getEasemobConsumername(),
                                result.getData().getEasemobPassword());
                        LoginHelper.saveEaseMobInfo(result.getData());
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread because it drives the pager. CODE_MAIN_0_ITEM, CODE_MAIN_2_ITEM
     * and CODE_MAIN_3_ITEM select pages 0, 2 and 3. For CODE_LOGIN_SUCCESS the data must be a
     * String, or the cast throws. Unlisted codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        switch (event.getEventCode()) {
            case Event.CODE_MAIN_0_ITEM:
                mViewPager.setCurrentItem(0);
                break;
            case Event.CODE_MAIN_1_ITEM:
            // These codes are received but need no action on this screen.
            case Event.CODE_MAIN_GET_MSG_COUNT:
            case Event.CODE_MAIN_HIDE_MSG_COUNT:
                break;
            case Event.CODE_MAIN_2_ITEM:
                mViewPager.setCurrentItem(2);
                break;
            case Event.CODE_MAIN_3_ITEM:
                mViewPager.setCurrentItem(3);
                break;
            case Event.CODE_LOGIN_SUCCESS:
                getEaseMobInfo((String) event.getData());
                break;
            case Event.CODE_GET_EASE_INF0:
                getEaseMobInfo("");
                break;
            case Event.CODE_LIGHT_MODE:
                StatusBarUtil.setLightMode(this);
                break;
            case Event.CODE_DARK_MODE:
                StatusBarUtil.setDarkMode(this);
                break;
            default:
                break;
        }
    }


    private void deviceMonitor(String deviceId) {
        // The reply is not used; the request only reports the id.
        MonitorModel.deviceMonitor(deviceId, new JsonCallback<DataResult>() {
            @Override
            protected void onRequestSuccess(DataResult result) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
        // Clears the download manager's tasks when the main screen is destroyed.
        OkDownload.getInstance().removeAll(false);//删除所有
    }
}
