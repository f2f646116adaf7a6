/*
 * Builds a video browsing screen with three parts: a banner carousel on top, a horizontal row of
 * top-level video categories, and below it one section per subcategory holding up to four videos.
 * initView sets up the lists and starts two requests. The category reply selects the first tab and
 * fetches its subcategories, and each subcategory then gets its own video list request. The
 * selected tab id in videoTypeId is shared state that replies compare against a captured copy, so
 * replies for an abandoned tab are ignored. Sections that have videos collect in videoTypes, and
 * the count of finished requests decides when to show the empty view.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.FullScreenUtils;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.VideoAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.VideoTabMenuAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.LancherAD;
import com.brasaro.yunhulu.cloudgourd.bean.VideoInfo;
import com.brasaro.yunhulu.cloudgourd.bean.VideoInfoData;
import com.brasaro.yunhulu.cloudgourd.bean.VideoType;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.QueryVideoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.VideoMoreActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.VideoPlayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WebActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.cloudgourd.utils.BannerImageLoader;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoFragment extends GourdBaseFragment {

    @BindView(R.id.banner_video)
    Banner banner;
    @BindView(R.id.rv_tab_menu)
    RecyclerView rvTabMenu;
    @BindView(R.id.atv_query)
    AlphaTextView atvQuery;
    @BindView(R.id.rv_results)
    RecyclerView rvVideos;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Sections of the current tab whose video page came back non-empty; handed to videoAdapter and
     * cleared on every tab change.
     */
    private List<VideoType> videoTypes = new ArrayList<>();
    private VideoAdapter videoAdapter;
    /**
     * Number of video list requests of the current tab that have finished; compared with the
     * subcategory total to tell when the last one is done.
     */
    private int count;
    /**
     * Id of the selected top-level category; sent with list, play and more requests and checked by
     * callbacks to spot stale replies.
     */
    private int videoTypeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @OnClick({R.id.atv_query, R.id.aib_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.atv_query:
                ActivityUtils.launchActivity(getActivity(), QueryVideoActivity.class, true);
                break;
            case R.id.aib_kf:
                KFHelper.startKF(getActivity(), R.string.learn_video);
                break;
        }
    }

    @Override
    protected int getFragmentLayout() {
        // The layout is inflated directly in onCreateView instead.
        return 0;
    }

    private void initView() {
        int statusBarHeight = FullScreenUtils.getStatusBarHeight(getActivity());
        // A status bar height of zero or less is replaced by 25dp, then 6dp more is added, so on a
        // device reporting 0 the search box gets a top margin of 31dp.
        if (statusBarHeight <= 0) {
            statusBarHeight = ViewUtils.dp2px(getContext(), 25);
        }
        // The cast requires atvQuery's parent to be a LinearLayout, otherwise a ClassCastException
        // is thrown here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) atvQuery.getLayoutParams();
        layoutParams.topMargin = statusBarHeight + ViewUtils.dp2px(getContext(), 6);
        atvQuery.setLayoutParams(layoutParams);

        // tab数据
        rvTabMenu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // 具体种类的视频信息数据
        rvVideos.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turning off nested scrolling stops this list from dispatching its scrolls to a nested
        // scrolling parent.
        rvVideos.setNestedScrollingEnabled(false);
        videoAdapter = new VideoAdapter();
        // A click on a child view inside a section row opens the full list for that subcategory; a
        // null item at the position is ignored.
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoType item = videoAdapter.getItem(position);
            if (item == null) return;
            launchMoreActivity(item.getVideoValue(), item.getId());
        });

        // A video click opens the player with the video's id and the selected top-level category
        // id.
        videoAdapter.setOnVideoClickListener(videoInfo -> {
            Bundle bundle = new Bundle();
            bundle.putInt("video_id", videoInfo.getId());
            bundle.putInt("video_type_id", videoTypeId);
            ActivityUtils.launchActivity(getActivity(), VideoPlayActivity.class, true, bundle);
        });

        rvVideos.setAdapter(videoAdapter);

        // 加载数据
        bannerRequest();
        // The banner and category requests are independent, so their replies can arrive in either
        // order.
        videoType();

    }

    private void bannerRequest() {
        OkGo.<DataResult<List<LancherAD>>>post("https://api.portal.example/web/webBanner/show")
                .params("source", "hlzx")
                .params("type", 10).execute(new JsonCallback<DataResult<List<LancherAD>>>() {

            @Override
            protected void onRequestSuccess(DataResult<List<LancherAD>> listDataResult) {
                // Only a reply with a non-null body and data fills the banner; otherwise the
                // banner is left unset.
                if (listDataResult != null && listDataResult.getData() != null) {
                    dispatchBanner(listDataResult.getData());
                }
            }
        });
    }

    private void dispatchBanner(List<LancherAD> lancherADS) {
        List<String> imageUrls = new ArrayList<>();
        List<LancherAD> lancherADList = new ArrayList<>();

        // Entries without an image are dropped first, so lancherADList and imageUrls share indexes
        // and a banner position maps straight to its entry; for example, ads [A without image, B,
        // C] give positions 0 and 1 for B and C.
        for (LancherAD lancherAD : lancherADS) {
            if (!TextUtils.isEmpty(lancherAD.getImage())) {
                lancherADList.add(lancherAD);
            }
        }

        for (LancherAD lancherAD : lancherADList) {
            // Each image path is appended to Constant.IMAGE_URL to form the full address.
            imageUrls.add(Constant.IMAGE_URL + lancherAD.getImage());
        }

        banner.setImages(imageUrls)//banner内需要显示的图片数据
                .setBannerAnimation(Transformer.Default)//banner动画模式
                .setDelayTime(3000)//图片切换的间隔时长
                .setImageLoader(new BannerImageLoader())//图片加载器，用于加载图片
                .setOnBannerListener(position -> {
                    // A tap does nothing unless LoginHelper.checkLogin passes, and an entry with
                    // an empty url is also ignored; otherwise WebActivity opens with the entry's
                    // title and url.
                    if (LoginHelper.checkLogin(getActivity())) {
                        Bundle bundle = new Bundle();
                        LancherAD lancherAD = lancherADList.get(position);
                        if (lancherAD == null || TextUtils.isEmpty(lancherAD.getUrl())) return;
                        bundle.putString("title", lancherAD.getTitle());
                        bundle.putString("url", lancherAD.getUrl());
                        ActivityUtils.launchActivity(getActivity(), WebActivity.class, true, bundle);
                    }
                })
                .start();
    }

    private void videoType() {
        // parent_id 0 asks for the top-level categories that become the tabs.
        OkGo.<DataResult<List<VideoType>>>post("https://learn.videos.example/gkl/video/type/list")
                .params("parent_id", 0).execute(new JsonCallback<DataResult<List<VideoType>>>() {

            @Override
            protected void onRequestSuccess(DataResult<List<VideoType>> listDataResult) {
                if (listDataResult != null) {
                    dispatchVideoTypes(listDataResult.getData());
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void dispatchVideoTypes(List<VideoType> types) {
        // A null or empty category list leaves the tab row and the video area untouched.
        if (types != null && !types.isEmpty()) {
            // The first category starts selected, and its subcategories are requested before the
            // tab adapter is filled.
            VideoType videoType = types.get(0);
            videoTypeId = videoType.getId();
            videoType.setChecked(true);
            //child
            videoChildType();
            VideoTabMenuAdapter videoTabMenuAdapter = new VideoTabMenuAdapter();
            rvTabMenu.setAdapter(videoTabMenuAdapter);
            videoTabMenuAdapter.setNewData(types);
            // A tab tap moves the selection and marks only that tab checked. It then resets count
            // and videoTypes before the new subcategory request, so the finish handler counts only
            // the new tab's replies.
            videoTabMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
                videoTypeId = types.get(position).getId();
                for (int i = 0; i < types.size(); i++) {
                    types.get(i).setChecked(i == position);
                }
                videoTabMenuAdapter.notifyDataSetChanged();
                rvTabMenu.scrollToPosition(position);

                count = 0;
                videoTypes.clear();
                videoChildType();

            });
        }
    }

    private void videoChildType() {
        // Replies that arrive after another tab was chosen are dropped.
        final int tabId = videoTypeId;
        OkGo.<DataResult<List<VideoType>>>post("https://learn.videos.example/gkl/video/type/list")
                .params("parent_id", videoTypeId).execute(new JsonCallback<DataResult<List<VideoType>>>() {

            @Override
            protected void onRequestSuccess(DataResult<List<VideoType>> listDataResult) {
                if (listDataResult != null && tabId == videoTypeId) {
                    dispatchChildVideoTypes(listDataResult.getData());
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void dispatchChildVideoTypes(List<VideoType> types) {
        // Each subcategory gets one video list request, and the total is passed along so the
        // finish handler can tell when all have ended; with no subcategories the empty view is
        // shown.
        if (types != null && !types.isEmpty()) {
            fullData();
            int size = types.size();
            for (int i = 0; i < size; i++) {
                videoListRequest(types.get(i), size);
            }
        } else {
            emptyData();
        }
    }


    private void videoListRequest(VideoType videoType, int videoTypeSize) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        final int tabId = videoTypeId;
        OkGo.<DataResult<VideoInfoData>>post("https://learn.videos.example/gkl/video/list")
                .params("token", token)
                .params("page", 1)
                .params("rows", 4)
                .params("stick_flg", 1)
                .params("type_id", videoType.getId())
                .params("video_type_id", videoTypeId)
                .execute(new JsonCallback<DataResult<VideoInfoData>>() {

                    @Override
                    protected void onRequestSuccess(DataResult<VideoInfoData> videoInfoDataDataResult) {
                        if (tabId == videoTypeId && DataResultHelper.checkDataResultNotNull(videoInfoDataDataResult)) {
                            List<VideoInfo> page = videoInfoDataDataResult.getData().getPage();
                            // A subcategory whose page is null or empty gets no section.
                            if (page != null && !page.isEmpty()) {
                                videoType.setVideoInfoData(videoInfoDataDataResult.getData());
                                videoTypes.add(videoType);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A finish from an abandoned tab returns before touching count, so it
                        // cannot make the new tab's total look reached.
                        if (tabId != videoTypeId) return;
                        if (videoTypes != null) {
                            // Sorting by id after each reply keeps sections in a fixed order
                            // however the replies interleave.
                            Collections.sort(videoTypes, (o1, o2) -> o1.getId() - o2.getId());
                        }
                        videoAdapter.setNewData(videoTypes);
                        // count goes up for each finished request, and the empty view only appears
                        // when the last one ends with no sections. For example, with 3
                        // subcategories that all return empty pages, the first two finishes call
                        // fullData over an empty list and the third, with count 3 equal to size,
                        // calls emptyData.
                        count++;
                        if (count == videoTypeSize) {
                            if (videoTypes != null && videoTypes.size() == 0) {
                                emptyData();
                            } else {
                                fullData();
                            }
                        } else {
                            fullData();
                        }
                    }

                });
    }

    /**
     * Shows the empty placeholder in place of the video list.
     */
    private void emptyData() {
        rvVideos.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    private void fullData() {
        rvVideos.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
    }

    /**
     * Opens the more screen for one subcategory, passing its title, its id as type_id and the
     * selected top-level id.
     */
    private void launchMoreActivity(String title, int typeId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type_id", typeId);
        bundle.putInt("video_type_id", videoTypeId);
        ActivityUtils.launchActivity(getActivity(), VideoMoreActivity.class, true, bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posts the light mode event each time the fragment becomes visible; nothing is posted
        // when it is hidden.
        if (isVisibleToUser) {
            EventBusHelper.post(new Event(Event.CODE_LIGHT_MODE));
        }
    }
}
