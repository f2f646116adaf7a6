/*
 * Shows one parent video category as a list of sub-types, each with a few videos. It reads the
 * parent id from its arguments, fetches the sub-types, hands them to VideoAdapter, and then sends
 * one video-list request per sub-type. Each response is attached to its VideoType and the whole
 * adapter redraws. A shared counter of finished requests decides whether the list or the empty
 * view is shown. Tapping a sub-type header opens VideoMoreActivity, and tapping a video opens
 * VideoPlayActivity.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.VideoAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.VideoInfoData;
import com.brasaro.yunhulu.cloudgourd.bean.VideoType;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.VideoMoreActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.VideoPlayActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.cloudgourd.widget.scroll.NeLinearLayoutManager;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

public class BaseViewFragment extends GourdBaseFragment {

  @BindView(R.id.rv_videos)
  RecyclerView rvVideos;
  @BindView(R.id.rl_empty)
  RelativeLayout rlEmpty;
  private VideoAdapter videoAdapter;
  /**
   * count tallies finished per-sub-type requests for this instance and is never reset. videoTypeId
   * is the parent category id.
   */
  private int count, videoTypeId;

  @Override
  protected int getFragmentLayout() {
    // Returns 0 because onCreateView inflates base_video_fragment directly.
    return 0;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.base_video_fragment, container, false);
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  private void initView() {
    // Without an arguments bundle videoTypeId stays 0. With one but no key it becomes -1.
    if (getArguments() != null) {
      videoTypeId = getArguments().getInt("video_type_id", -1);
    }
    rvVideos.setLayoutManager(new NeLinearLayoutManager(getContext()));
    rvVideos.setNestedScrollingEnabled(false);
    videoAdapter = new VideoAdapter();
    // A null item at that position is ignored. Otherwise the sub-type's name and id open the
    // more-videos screen.
    videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      VideoType item = videoAdapter.getItem(position);
      if (item == null) return;
      launchMoreActivity(item.getVideoValue(), item.getId());
    });
    videoAdapter.setOnVideoClickListener(videoInfo -> {
      Bundle bundle = new Bundle();
      bundle.putInt("video_id", videoInfo.getId());
      // The play screen receives both the chosen video's id and the parent category id.
      bundle.putInt("video_type_id", videoTypeId);
      ActivityUtils.launchActivity(getActivity(), VideoPlayActivity.class, true, bundle);
    });
    rvVideos.setAdapter(videoAdapter);
    videoChildType();
  }

  private void videoChildType() {
    // A null body is skipped without showing the empty view, so the list keeps its initial state.
    OkGo.<DataResult<List<VideoType>>>post("https://api.example/gkl/video/type/list")
      .params("parent_id", videoTypeId)
      .execute(new JsonCallback<DataResult<List<VideoType>>>() {
        @Override
        protected void onRequestSuccess(DataResult<List<VideoType>> body) {
          if (body != null) {
            dispatchVideoTypes(body.getData());
          }
        }
      });
  }

  @SuppressLint("SetTextI18n")
  private void dispatchVideoTypes(List<VideoType> videoTypeList) {
    // A null or empty sub-type list shows the empty view and sends no video requests.
    if (videoTypeList == null || videoTypeList.isEmpty()) {
      emptyData();
    } else {
      // Sub-types appear first without videos. Each one fills in when its own request returns.
      videoAdapter.setNewData(videoTypeList);
      // One request is sent per sub-type, each given the list size.
      for (int i = 0; i < videoTypeList.size(); i++) {
        // For example, three sub-types start three requests, each carrying size 3.
        videoListRequest(videoTypeList.get(i), videoTypeList.size());
      }
    }
  }

  private void videoListRequest(VideoType videoType, int size) {
    // The stored token is turned into a string, with an empty string as the default when none is
    // saved.
    String token = String.valueOf(PreferencesUtils.get("token", ""));
    PostRequest<DataResult<VideoInfoData>> request = OkGo.<DataResult<VideoInfoData>>post("https://api.example/gkl/video/list");
    request.params("token", token);
    // Only page 1 with 4 rows is fetched per sub-type.
    request.params("page", 1);
    request.params("rows", 4);
    request.params("stick_flg", 1);
    request.params("type_id", videoType.getId());
    request.params("video_type_id", videoTypeId);
    request.execute(new JsonCallback<DataResult<VideoInfoData>>() {
      @Override
      protected void onRequestSuccess(DataResult<VideoInfoData> body) {
        if (DataResultHelper.checkDataResultNotNull(body)) {
          // Mutates the VideoType held by the adapter, then redraws every row, because the exact
          // position is not tracked here.
          videoType.setVideoInfoData(body.getData());
          videoAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        // OkGo calls onFinish after success or failure, so every request counts.
        count++;
        // Trace with size 3. The first and second finishes (count 1 and 2) show the list and hide
        // the empty view. The third (count 3), with 3 adapter items, returns without changing
        // visibility.
        if (count == size && videoAdapter.getItemCount() == size) return;
        rvVideos.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
      }
    });
  }

  private void emptyData() {
    rvVideos.setVisibility(View.GONE);
    rlEmpty.setVisibility(View.VISIBLE);
  }

  /**
   * The same parent id is passed so the more-videos screen stays within this category.
   */
  private void launchMoreActivity(String videoValue, int id) {
    Bundle bundle = new Bundle();
    bundle.putString("title", videoValue);
    bundle.putInt("type_id", id);
    bundle.putInt("video_type_id", videoTypeId);
    ActivityUtils.launchActivity(getActivity(), VideoMoreActivity.class, true, bundle);
  }
}
