/*
 * Shows one video's details and player, loads a grid of related services, and handles like, share
 * and download actions. onCreate binds the views and starts two independent POST requests. Only a
 * successful detail request fills videoInfo and then sets the text views, videoUrl and the player
 * controller, so like, download and the fullscreen controls depend on that first response.
 * videoOrentition is shared by the controller's fullscreen button, the fullscreen title's back
 * button and onBackPressed, and moves through 0, 1, 2 and back to 0. A download runs as an
 * OkDownload task keyed by videoUrl, and onDestroy detaches this page's listener from it.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.BitmapUtils;
import com.brasaro.yunhulu.business.utils.FullScreenUtils;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.VideoRecServiceAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.VideoInfo;
import com.brasaro.yunhulu.cloudgourd.bean.VideoRecData;
import com.brasaro.yunhulu.cloudgourd.bean.VideoRecService;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.helper.VideoSharePop;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.IntentUtils;
import com.brasaro.yunhulu.cloudgourd.widget.controller.StandardVideoController;
import com.brasaro.yunhulu.cloudgourd.widget.dialog.DownloadProgressDialog;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.File;
import java.util.List;

public class VideoPlayActivity extends GourdBaseActivity {

    @BindView(R.id.aib_back) AlphaImageButton aibBack;
    @BindView(R.id.aib_kf) AlphaImageButton aibKF;
    @BindView(R.id.tv_video_title) TextView tvVideoTitle;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_play_count) TextView tvPlayCount;
    @BindView(R.id.tv_author) TextView tvAuthor;
    @BindView(R.id.atv_download) AlphaTextView atvDownload;
    @BindView(R.id.atv_like) AlphaTextView atvLike;
    @BindView(R.id.vv_player) VideoView vvPlayer;
    @BindView(R.id.rv_rec_service) RecyclerView rvRecService;
    @BindView(R.id.tv_empty_service) TextView tvEmptyService;
    @BindView(R.id.rl_video_container) RelativeLayout rlVideoContainer;
    /**
     * Null until the detail request succeeds. praise() changes its like count and like flag in
     * place, so it is the single source for every like display.
     */
    private VideoInfo videoInfo;
    private VideoSharePop sharePop;
    /**
     * Stays null until setUpPlayerView builds it. It is the player source, the download URL, the
     * download task tag and the listener tag, all at once.
     */
    private String videoUrl;
    /**
     * Fullscreen cycle state: 0 is inline portrait, 1 is player fullscreen, 2 is fullscreen with
     * landscape forced. Only 0, 1 and 2 are ever assigned.
     */
    private int videoOrentition = 0;
    /**
     * Created in setUpPlayerView. updatePraiseUI writes to it, so it must run after the player is
     * set up.
     */
    private VodControlView vodControlView;
    /**
     * A new dialog is made on each download start and dismissed on error, finish or remove.
     */
    private DownloadProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Must follow setContentView so the bound views exist, and must precede init, which uses
        // aibBack and the other fields.
        ButterKnife.bind(this);
        FullScreenUtils.fullScreen(this);
        init();
    }

    /**
     * The share id has no bound field but still routes here through its click listener.
     */
    @OnClick({R.id.aib_back, R.id.atv_like, R.id.atv_download, R.id.aib_kf, R.id.aib_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_back:
                finish();
                break;
            case R.id.aib_kf:
                KFHelper.startKF(this, R.string.learn_video_info);
                break;
            case R.id.aib_share:
                share();
                break;
            case R.id.atv_download:
                download();
                break;
            case R.id.atv_like:
                praise();
                break;
        }
    }

    /**
     * Both requests are sent at once and may finish in either order. This is harmless because they
     * write to separate views.
     */
    private void init() {
        compatStatusBar();
        videoInfoRequest();
        recServiceRequest();
    }

    /**
     * Pushes the back button below the status bar, because the page is drawn full screen. When the
     * reported height is 0 or less, 25dp is used instead. The cast needs aibBack's parent to be a
     * RelativeLayout.
     */
    private void compatStatusBar() {
        int statusBarHeight = FullScreenUtils.getStatusBarHeight(this);
        if (statusBarHeight <= 0) statusBarHeight = ViewUtils.dp2px(this, 25);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) aibBack.getLayoutParams();
        params.topMargin = statusBarHeight;
        aibBack.setLayoutParams(params);
    }

    private void recServiceRequest() {
        Intent intent = getIntent();
        // A missing extra sends -1 as the type id.
        int typeId = intent.getIntExtra("video_type_id", -1);
        HttpParams params = new HttpParams();
        params.put("video_type_id", typeId);
        OkGo.<DataResult<VideoRecData>>post("https://learn.example/gkl/video/project/info")
                .params(params)
                .execute(new JsonCallback<DataResult<VideoRecData>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<VideoRecData> dataResult) {
                        // A rejected result, a null list or an empty list all show the empty text
                        // in place of the grid, as does a request error.
                        if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                            List<VideoRecService> recServices = dataResult.getData().getItemList();
                            if (recServices == null || recServices.isEmpty()) {
                                emptyService();
                            } else {
                                rvRecService.setVisibility(View.VISIBLE);
                                tvEmptyService.setVisibility(View.GONE);
                                dispatchServices(recServices);
                            }
                        } else {
                            emptyService();
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<VideoRecData> dataResult) {
                        super.onRequestError(dataResult);
                        emptyService();
                    }
                });
    }

    private void emptyService() {
        rvRecService.setVisibility(View.GONE);
        tvEmptyService.setVisibility(View.VISIBLE);
    }

    /**
     * Lays the services out in a two-column grid with nested scrolling turned off. Each call
     * builds a fresh adapter.
     */
    private void dispatchServices(List<VideoRecService> recServices) {
        rvRecService.setLayoutManager(new GridLayoutManager(this, 2));
        rvRecService.setNestedScrollingEnabled(false);
        VideoRecServiceAdapter adapter = new VideoRecServiceAdapter();
        adapter.setNewData(recServices);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            VideoRecService item = adapter.getItem(position);
            // Skips a position that no longer maps to an item.
            if (item == null) return;
            // Opens whatever target the item's dict value names, through IntentUtils.
            IntentUtils.intent(VideoPlayActivity.this, item.getDictValue());
        });
        rvRecService.setAdapter(adapter);
    }

    private void videoInfoRequest() {
        // A missing stored token becomes the empty string through String.valueOf. A missing video
        // id sends -1.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        Intent intent = getIntent();
        int id = intent.getIntExtra("video_id", -1);
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", id);
        OkGo.<DataResult<VideoInfo>>post("https://learn.example/gkl/video/getInfo")
                .params(params)
                .execute(new DialogCallback<DataResult<VideoInfo>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<VideoInfo> dataResult) {
                        if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                            // Storing the data before showVideoInfo matters, because that method
                            // returns early while videoInfo is null.
                            videoInfo = dataResult.getData();
                            showVideoInfo();
                        } else {
                            // The request came back but held no usable data, so a message built
                            // from the result is shown and the page stays empty.
                            showToast(getErrorMsg("获取视频详情失败", dataResult));
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<VideoInfo> dataResult) {
                        super.onRequestError(dataResult);
                        showToast(getErrorMsg(R.string.request_error, dataResult));
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void showVideoInfo() {
        if (videoInfo == null) return;
        // An empty or null title or author shows "-".
        tvVideoTitle.setText(TextUtils.isEmpty(videoInfo.getTitle()) ? "-" : videoInfo.getTitle());
        tvDate.setText(DateUtils.formatYYMMDD(videoInfo.getCreateAt()));
        tvPlayCount.setText(videoInfo.getPlayNum() + "次播放");
        tvAuthor.setText(TextUtils.isEmpty(videoInfo.getAuthor()) ? "-" : videoInfo.getAuthor());
        atvLike.setText(String.valueOf(videoInfo.getPraiseNum()));
        // The player must be set up before updatePraiseUI, because that call writes to
        // vodControlView, which setUpPlayerView creates.
        setUpPlayerView();
        updatePraiseUI();
    }

    private void setUpPlayerView() {
        // The URL is the fixed host, then the video path, then "?_upt=" and the upt value. For
        // example, path "a/b.mp4" with upt "x" gives host + "a/b.mp4?_upt=x".
        videoUrl = "https://video.example/" + videoInfo.getVideoUrl() + "?_upt=" + videoInfo.get_upt();
        StandardVideoController controller = new StandardVideoController(this);
        // Automatic rotation is turned off, so orientation changes come only from the fullscreen
        // handling below.
        controller.setEnableOrientation(false);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        // Screen type 0 picks the horizontal placeholder. Any other value picks the vertical one.
        thumb.setImageResource(videoInfo.getScreenType() == 0
                ? R.drawable.video_detail_img_horizontal
                : R.drawable.video_detail_img_vertical);
        Handler handler = new Handler();
        // After 100 ms a frame is taken from the remote video off the main thread, and then replaces
        // the placeholder. A null frame keeps the placeholder.
        handler.postDelayed(() -> new Thread(() -> {
            Bitmap netVideoBitmap = BitmapUtils.getNetVideoBitmap(videoUrl);
            if (netVideoBitmap == null) return;
            runOnUiThread(() -> thumb.setImageBitmap(netVideoBitmap));
        }).start(), 100);
        prepareView.findViewById(R.id.start_play).setOnClickListener(view -> vvPlayer.start());//点击播放
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(this));//自动完成播放界面
        controller.addControlComponent(new ErrorView(this));//错误界面
        vodControlView = new VodControlView(this);
        vodControlView.setOnViewClickListener(view -> {
            //点赞、横竖全屏
            if (view.getId() == R.id.fullscreen) {
                // Each tap moves the state one step. From 0 it goes to 1, and the player enters
                // fullscreen. From 1 it goes to 2, landscape is forced and the help button is
                // hidden. From 2 it goes back to 0, portrait returns and fullscreen ends. Three
                // taps therefore return to the inline portrait view.
                if (videoOrentition == 0) {
                    videoOrentition = 1;
                    vvPlayer.startFullScreen();
                    aibKF.setVisibility(View.VISIBLE);
                } else if (videoOrentition == 1) {
                    videoOrentition = 2;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    aibKF.setVisibility(View.GONE);
                } else if (videoOrentition == 2) {
                    videoOrentition = 0;
                    Activity activity = PlayerUtils.scanForActivity(VideoPlayActivity.this);
                    // Orientation and fullscreen are only reset while the host activity is still
                    // live. The state still returns to 0 either way.
                    if (activity != null && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        vvPlayer.stopFullScreen();
                    }
                    aibKF.setVisibility(View.VISIBLE);
                }
                // The control view is given the new state after every step so that its fullscreen
                // UI matches.
                vodControlView.setVideoFullUI(videoOrentition);
            } else if (view.getId() == R.id.aib_full_title_back) {
                Activity activity = PlayerUtils.scanForActivity(VideoPlayActivity.this);
                if (activity != null && !activity.isFinishing()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    vvPlayer.stopFullScreen();
                }
                videoOrentition = 0;
                vodControlView.setVideoFullUI(videoOrentition);
            } else if (view.getId() == R.id.aib_share) {
                share();
            } else if (view.getId() == R.id.atv_full_like) {
                praise();
            }
        });
        // Passes the title and the current counts to the control view. Later like changes reach it
        // only through updatePraiseUI.
        vodControlView.setVideoInfo(
                videoInfo.getTitle(),
                videoInfo.getPraiseNum(),
                videoInfo.getPlayNum(),
                videoInfo.getDownNum());
        controller.addControlComponent(vodControlView);
        controller.addControlComponent(new GestureView(this));//手势控制拖动快进
        controller.setCanChangePosition(true);//设置是否还可以拖动进度
        vvPlayer.setVideoController(controller);
        vvPlayer.setUrl(videoUrl);
        vvPlayer.addOnStateChangeListener(mOnStateChangeListener);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) rlVideoContainer.getLayoutParams();
        // Screen type 0 gets a 210dp container and 16:9 scaling. Any other value gets 666dp and
        // the default scaling. The cast needs the container's parent to be a LinearLayout.
        if (videoInfo.getScreenType() == 0) {
            layoutParams.height = ViewUtils.dp2px(this, 210);
            rlVideoContainer.setLayoutParams(layoutParams);
            vvPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        } else {
            layoutParams.height = ViewUtils.dp2px(this, 666);
            rlVideoContainer.setLayoutParams(layoutParams);
            vvPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        }
    }

    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PLAYING:
                    vvPlayer.getVideoSize();
                    break;
            }
        }
    };

    /**
     * Writes the count and the like icon to the page's like button and to the control view alike.
     * A flag of 1 shows the selected icon.
     */
    private void updatePraiseUI() {
        atvLike.setText(String.valueOf(videoInfo.getPraiseNum()));
        ViewUtils.setDrawableLeft(this, atvLike, videoInfo.getPraiseFlg() == 1 ?
                R.drawable.video_detail_ico_like_sel :
                R.drawable.video_detail_ico_like);
        vodControlView.setVideoLike(videoInfo.getPraiseNum());
        vodControlView.updatePraiseUI(videoInfo.getPraiseFlg());
    }

    private void praise() {
        // video details not loaded yet
        if (videoInfo == null) return;
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", videoInfo.getId());
        PostRequest postRequest;
        // A flag of 1 means already liked, so the cancel endpoint is called. Any other flag calls
        // the like endpoint.
        if (videoInfo.getPraiseFlg() == 1) {
            postRequest = OkGo.post("https://learn.example/gkl/video/cancelCollection");
        } else {
            postRequest = OkGo.post("https://learn.example/gkl/video/collection");
        }
        postRequest.params(params)
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult dataResult) {
                        if (DataResultHelper.checkDataResultSucceed(dataResult)) {
                            // The count is changed using the flag as it was before the toggle. For
                            // example, flag 1 and count 10 become count 9 and flag 0. Flipping the
                            // flag first would move the count the wrong way.
                            if (videoInfo.getPraiseFlg() == 1)
                                videoInfo.setPraiseNum(videoInfo.getPraiseNum() - 1);
                            else videoInfo.setPraiseNum(videoInfo.getPraiseNum() + 1);
                            videoInfo.setPraiseFlg(videoInfo.getPraiseFlg() == 1 ? 0 : 1);
                            updatePraiseUI();
                        } else {
                            // The flag is unchanged on failure, so it still names the action that
                            // failed.
                            showToast(videoInfo.getPraiseFlg() == 1 ?
                                    "取消点赞失败" : "点赞失败");
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult dataResult) {
                        super.onRequestError(dataResult);
                        showToast(R.string.request_error);
                    }
                });
    }

    private void download() {
        // video url is only known once the details are loaded
        if (TextUtils.isEmpty(videoUrl)) return;
        // The task and its listener both use videoUrl as their tag. onDestroy uses the same tag to
        // find the task and detach the listener.
        GetRequest<File> request = OkGo.get(videoUrl);
        OkDownload.request(videoUrl, request)
                .priority(0)
                .save()
                .register(new DownloadListener(videoUrl) {
                    @Override
                    public void onStart(Progress progress) {
                        progressDialog = new DownloadProgressDialog(VideoPlayActivity.this);
                        progressDialog.show();
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // Casting to float before dividing keeps the fraction. For example, 5MB of
                        // 20MB gives 0.25 * 100 = 25.
                        int percent = (int) ((float) progress.currentSize / progress.totalSize * 100);
                        progressDialog.setEndProgress(percent);
                    }

                    @Override
                    public void onError(Progress progress) {
                        showToast(R.string.download_error);
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        showToast(R.string.download_success);
                        // The saved file is announced to the media scanner, and then the download
                        // is reported to the server.
                        if (file != null) notifyLocalImg(file);
                        uploadDownload();
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onRemove(Progress progress) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                })
                .start();
    }

    /**
     * Broadcasts a media-scanner request for the saved file, so media apps can list it.
     */
    private void notifyLocalImg(File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    /**
     * Reports the download of this video id. The response is ignored, and a failure is handled
     * only by JsonCallback's defaults.
     */
    private void uploadDownload() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", videoInfo.getId());
        OkGo.<DataResult>post("https://learn.example/gkl/video/download")
                .params(params)
                .execute(new JsonCallback<DataResult>() {
                    @Override
                    protected void onRequestSuccess(DataResult dataResult) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is paused and resumed along with the page's lifecycle.
        if (vvPlayer != null) vvPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vvPlayer != null) vvPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released before the download listener is detached.
        if (vvPlayer != null) vvPlayer.release();
        // A download still running goes on without this page's listener.
        DownloadTask task = OkDownload.getInstance().getTask(videoUrl);
        if (task != null) task.unRegister(videoUrl);
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, for example to leave fullscreen. Only if it declines does
        // the activity close. Leaving fullscreen so turns the page upright and starts the
        // fullscreen button's cycle over, as the fullscreen title's back button does.
        if (vvPlayer == null || !vvPlayer.onBackPressed()) {
            super.onBackPressed();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoOrentition = 0;
            vodControlView.setVideoFullUI(videoOrentition);
            aibKF.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The popup is built once and reused. The video info is refreshed on each open. The popup's
     * download button calls download(), so it keeps the same empty-URL guard.
     */
    public void share() {
        if (sharePop == null) sharePop = new VideoSharePop(this);
        sharePop.setVideoInfo(videoInfo);
        sharePop.setOnVideoDownloadClickListener(this::download);
        sharePop.showPop();
    }

}
