/*
 * Drives the video screens end to end under Robolectric. Each test opens an activity, or the main
 * screen's VideoFragment, with an Intent and waits for replies from the test server that
 * AppTestBase holds as server. It then checks texts, adapter counts, started intents, toasts and
 * dialogs. Some steps point the api.base system property at port 1 on the loopback address so that
 * requests fail, and a finally block always sets it back to the server's port so later steps reach
 * the server again. Like and download counts are read back from the server through info, so one
 * step's changes are seen by the next.
 */
package com.brasaro.yunhulu.cloudgourd.video;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.AppTestBase;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.QueryVideoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.VideoMoreActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.VideoPlayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WebActivity;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.VideoFragment;
import com.brasaro.yunhulu.cloudgourd.widget.dialog.DownloadProgressDialog;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video jobs: the tab, more videos, playing, liking, downloading, sharing and searching, each
 * driven through the app's screens against the stand-in server.
 */
public class VideoTest extends AppTestBase {

    @Test
    public void videoTabShowsPinnedVideosPerChildTypeAndSwitchesTabs() {
        signIn();
        // Tag 2 rides on the Intent. The loop below takes the VideoFragment among the attached
        // fragments; if none is attached, tab stays null and the first findViewById throws a
        // NullPointerException.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Tag", 2);
        FragmentActivity main = start(MainActivity.class, intent);
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment) tab = f.getView();
        }
        // tab is reassigned in the loop, so it is not effectively final and the lambdas passed to
        // waitFor cannot read it; page is the final copy they use.
        View page = tab;
        RecyclerView sections = page.findViewById(R.id.rv_results);
        // Waits for the server's reply before reading anything. The expected strings below are in
        // the ' | '-joined form that texts returns.
        assertTrue(waitFor(() -> texts(page).contains("商标维权")));
        String shown = texts(page);
        assertTrue(shown, shown.contains("商标课堂 | 专利课堂 | 版权课堂"));
        assertTrue(shown, shown.contains("商标注册 | 更多 | 04:02 | 商标查询的正确方法 | "));
        assertTrue(shown, shown.contains("商标维权 | 更多 | ") && shown.contains("04:20 | 商标维权案例第1讲 | 100次播放"));
        assertFalse("unpinned and empty types stay out", shown.contains("商标驳回后怎么办") || shown.contains("商标变更"));
        // Position 1 of the sections list is the second section. Its More button and its first
        // grid tile are also tapped below.
        RecyclerView grid = shownItem(sections, 1).findViewById(R.id.tv_child_videos);
        assertEquals("up to four pinned", 4, grid.getAdapter().getItemCount());

        // Position 0 of the banner goes through shownItem's ViewPager branch. Tapping it opens
        // WebActivity with the url extra checked next.
        shownItem(page.findViewById(R.id.banner_video), 0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://join.brand-site.example/video/index.html", web.getStringExtra("url"));

        // The second section's More tap passes its title, its type id 12 and video type 1 on to
        // VideoMoreActivity.
        shownItem(sections, 1).findViewById(R.id.atv_basic_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("商标维权", more.getStringExtra("title"));
        assertEquals(12, more.getIntExtra("type_id", 0));
        assertEquals(1, more.getIntExtra("video_type_id", 0));
        // The first pinned tile of that section opens the player for video 104.
        shownItem(grid, 0).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(104, play.getIntExtra("video_id", 0));

        RecyclerView tabs = page.findViewById(R.id.rv_tab_menu);
        // Tab 1 swaps in another group's sections, so the titles asserted as absent must be gone
        // once its reply arrives.
        shownItem(tabs, 1).performClick();
        assertTrue(waitFor(() -> texts(page).contains("专利申请")));
        assertFalse(texts(page).contains("商标注册") || texts(page).contains("专利年费"));
        // Tabs 0 and 2 are tapped without waiting, so tab 0's reply can arrive after tab 2 is
        // chosen. settle lets any late reply land, and the page must still show only tab 2's empty
        // state.
        shownItem(tabs, 0).performClick();
        shownItem(tabs, 2).performClick();
        assertTrue(waitFor(() -> page.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE));
        settle();
        assertFalse("the left tab's replies are dropped", texts(page).contains("商标注册"));
        assertEquals(View.GONE, sections.getVisibility());

        page.findViewById(R.id.atv_query).performClick();
        next(main, QueryVideoActivity.class);
    }

    @Test
    public void moreVideosLoadsPagesOfTwentyUntilAllAreShown() {
        // Type 12 spans two pages. The first 20 rows are already there right after start, and the
        // list ends at 25, so the second page holds 5 rows.
        VideoMoreActivity more = start(VideoMoreActivity.class, moreIntent("商标维权", 12));
        RecyclerView list = more.findViewById(R.id.rv_results);
        SmartRefreshLayout refresh = more.findViewById(R.id.refresh_layout);
        assertEquals("商标维权", ((TextView) more.findViewById(R.id.tv_title_middle)).getText().toString());
        assertEquals(20, list.getAdapter().getItemCount());
        // Makes the second page's request fail. The finally sets the server's port back even when
        // an assert throws.
        System.setProperty("api.base", "http://127.0.0.1:1");
        try {
            // autoLoadMore returns true here because a load-more request was started.
            assertTrue(refresh.autoLoadMore());
            settle();
        } finally {
            System.setProperty("api.base", "http://127.0.0.1:" + server.getPort());
        }
        assertEquals("a failed page is asked for again", 20, list.getAdapter().getItemCount());
        // The retry asks for the same page again and adds its 5 rows, giving 20 + 5 = 25.
        assertTrue(refresh.autoLoadMore());
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 25));
        settle();
        assertFalse("all shown: no more pages asked for", refresh.autoLoadMore());
        assertEquals(View.GONE, more.findViewById(R.id.rl_empty).getVisibility());
        // The first row opens video 104, the same video as the first tile on the tab.
        shownItem(list, 0).performClick();
        assertEquals(104, shadowOf(more).getNextStartedActivity().getIntExtra("video_id", 0));

        // Type 11 has only 3 videos, fewer than a page of 20, so the first load already ends the
        // list.
        VideoMoreActivity one = start(VideoMoreActivity.class, moreIntent("商标注册", 11));
        assertEquals(3, ((RecyclerView) one.findViewById(R.id.rv_results)).getAdapter().getItemCount());
        assertFalse("one page holds all", ((SmartRefreshLayout) one.findViewById(R.id.refresh_layout)).autoLoadMore());

        // Type 13 has no videos, so the empty view shows.
        VideoMoreActivity empty = start(VideoMoreActivity.class, moreIntent("商标变更", 13));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void playShowsDetailsStartsThePlayerAndOpensRecommendedServices() {
        signIn();
        VideoPlayActivity play = play(102, 1);
        String shown = texts(play.getWindow().getDecorView());
        // The expected day is formatted in the JVM's default time zone rather than written out, so
        // it follows the zone the test runs in.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1717286400000L));
        assertTrue(shown, shown.contains("商标查询的正确方法 | " + date + " | 981次播放"));
        assertTrue(shown, shown.contains("李老师") && shown.contains("52"));
        VideoView player = play.findViewById(R.id.vv_player);
        // The _upt value, 1717286400, is the millisecond value above divided by 1000.
        assertEquals("https://video.example/media/v102.mp4?_upt=1717286400", player.getUrl());
        // start_play is the button that PrepareView creates. One tap must leave the player in the
        // playing state.
        play.findViewById(R.id.start_play).performClick();
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
        // Fullscreen, landscape, then back: the next fullscreen tap starts the cycle over.
        play.findViewById(R.id.fullscreen).performClick();
        play.findViewById(R.id.fullscreen).performClick();
        play.onBackPressed();
        // Back leaves fullscreen instead of finishing the activity, and the screen returns to
        // portrait.
        assertFalse(player.isFullScreen() || play.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        // This tap enters fullscreen again without turning to landscape, the first step of a new
        // cycle.
        play.findViewById(R.id.fullscreen).performClick();
        assertTrue(player.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());

        // There is a single recommended service. Its tap opens TradeMarkRegisterActivity while
        // signed in and LoginActivity once logged out, using the same list.
        RecyclerView services = play.findViewById(R.id.rv_rec_service);
        assertEquals(1, services.getAdapter().getItemCount());
        shownItem(services, 0).performClick();
        next(play, TradeMarkRegisterActivity.class);

        LoginHelper.logout();
        shownItem(services, 0).performClick();
        next(play, LoginActivity.class);
    }

    @Test
    public void likeAndUnlikeAreKeptPerUser() {
        signIn();
        // Video 105 starts at 37 likes. A tap adds one and switches the left compound drawable to
        // the selected icon.
        VideoPlayActivity play = play(105, 2);
        TextView like = play.findViewById(R.id.atv_like);
        assertEquals("37", like.getText().toString());
        like.performClick();
        assertTrue(waitFor(() -> "38".equals(like.getText().toString())));
        assertEquals(R.drawable.video_detail_ico_like_sel, icon(like));

        // A fresh activity for the same video shows 38 and the selected icon, so the like is kept
        // by the server and not only by the first screen.
        TextView again = play(105, 2).findViewById(R.id.atv_like);
        assertEquals("38", again.getText().toString());
        assertEquals(R.drawable.video_detail_ico_like_sel, icon(again));
        // Taps toggle: the first gives 37 and the plain icon, the next gives 38 again.
        again.performClick();
        assertTrue(waitFor(() -> "37".equals(again.getText().toString())));
        assertEquals(R.drawable.video_detail_ico_like, icon(again));
        again.performClick();
        assertTrue(waitFor(() -> "38".equals(again.getText().toString())));

        // Logged out, the count still reads 38 but the icon is the plain one. A tap only shows the
        // failure toast and leaves the count alone.
        LoginHelper.logout();
        TextView other = play(105, 2).findViewById(R.id.atv_like);
        assertEquals("38", other.getText().toString());
        assertEquals("another user's like is not mine", R.drawable.video_detail_ico_like, icon(other));
        other.performClick();
        assertTrue(waitFor(() -> "点赞失败".equals(lastToast())));
        assertEquals("38", other.getText().toString());
    }

    @Test
    public void downloadFetchesTheFileWithProgressAndIsCounted() throws Exception {
        signIn();
        VideoPlayActivity play = play(104, 1);
        // The download tap shows DownloadProgressDialog at once. The dialog must be dismissed by
        // the time the success toast appears.
        play.findViewById(R.id.atv_download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadProgressDialog);
        assertTrue(waitFor(() -> "下载成功".equals(lastToast())));
        assertFalse(dialog.isShowing());
        // The first broadcast sent is the media scan for the saved file. Its data path is read
        // back to prove the server's body was written to disk.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        String saved = new String(Files.readAllBytes(new File(scan.getData().getPath()).toPath()), "UTF-8");
        assertTrue(saved.contains("发现商标被侵权怎么办"));
        // The server's download count for video 104 must reach 13 after this download.
        assertTrue(waitFor(() -> info(104).get("downNum").getAsInt() == 13));

        // A page left while its download runs is told nothing more.
        ActivityController<VideoPlayActivity> left = Robolectric.buildActivity(VideoPlayActivity.class,
                play.getIntent()).setup();
        // Lets the second activity's start-up requests finish, then clears toasts, so the null
        // below means nothing was shown after the destroy.
        settle();
        ShadowToast.reset();
        left.get().findViewById(R.id.atv_download).performClick();
        left.destroy();
        settle();
        assertEquals(null, lastToast());
    }

    @Test
    public void shareSendsTheVideoPageAndItsDownloadChoiceDownloads() {
        signIn();
        VideoPlayActivity play = play(106, 2);
        // The share button opens a popup. Its Wechat choice goes through the Platform stub, whose
        // completion, posted on the main looper, brings the success toast.
        play.findViewById(R.id.aib_share).performClick();
        View pop = lastPopup().getContentView();
        pop.findViewById(R.id.atv_share_wechat).performClick();
        assertTrue(waitFor(() -> "分享成功".equals(lastToast())));
        assertEquals(Wechat.NAME, Platform.lastName);
        // The shared link is the video share URL with the id appended as a query.
        assertEquals(Constant.VIDEO_SHARE_URL + "?id=106", Platform.lastParams.get("url"));
        assertEquals("专利年费缴纳与减缓", Platform.lastParams.get("title"));
        assertFalse(lastPopup().isShowing());

        // A second popup's download choice runs the same download as the page's button and raises
        // video 106's count to 4.
        play.findViewById(R.id.aib_share).performClick();
        lastPopup().getContentView().findViewById(R.id.atv_download).performClick();
        assertTrue(waitFor(() -> "下载成功".equals(lastToast())));
        assertTrue(waitFor(() -> info(106).get("downNum").getAsInt() == 4));
    }

    @Test
    public void searchFindsVideosByTitleAndOpensThePlayer() {
        QueryVideoActivity query = start(QueryVideoActivity.class, null);
        // An empty query shows a prompt toast instead of searching.
        query.findViewById(R.id.atv_search).performClick();
        assertEquals("请输入搜索内容", lastToast());
        RecyclerView results = query.findViewById(R.id.rv_results);
        ((EditText) query.findViewById(R.id.et_query)).setText("专利");
        // This query matches two titles. The first result opens the player with id 106 and video
        // type 22.
        query.findViewById(R.id.atv_search).performClick();
        assertTrue(waitFor(() -> results.getAdapter().getItemCount() == 2));
        String shown = texts(results);
        assertTrue(shown, shown.contains("专利年费缴纳与减缓") && shown.contains("发明专利申请要点"));
        shownItem(results, 0).performClick();
        Intent play = shadowOf(query).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(106, play.getIntExtra("video_id", 0));
        assertEquals(22, play.getIntExtra("video_type_id", 0));

        ((EditText) query.findViewById(R.id.et_query)).setText("不存在的课程");
        // A query with no match empties the list and shows the empty view.
        query.findViewById(R.id.atv_search).performClick();
        assertTrue(waitFor(() -> results.getAdapter().getItemCount() == 0));
        assertEquals(View.VISIBLE, query.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void failuresShowTheirMessages() {
        // Video 999 is unknown to the server, so opening it shows the server's message as a toast.
        // This runs before any sign-in.
        play(999, 1);
        assertEquals("视频不存在", lastToast());

        signIn();
        VideoPlayActivity play = play(101, 1);
        // While requests fail, the download shows its failure toast and dismisses its dialog, and
        // the like shows the generic network failure toast.
        System.setProperty("api.base", "http://127.0.0.1:1");
        try {
            play.findViewById(R.id.atv_download).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(waitFor(() -> "下载失败".equals(lastToast())));
            assertFalse(dialog.isShowing());
            play.findViewById(R.id.atv_like).performClick();
            assertTrue(waitFor(() -> "网络请求失败，请稍后重试".equals(lastToast())));
        } finally {
            System.setProperty("api.base", "http://127.0.0.1:" + server.getPort());
        }
    }

    private static Intent moreIntent(String title, int typeId) {
        // Every More screen opened through this helper uses video type 1.
        return new Intent(RuntimeEnvironment.getApplication(), VideoMoreActivity.class)
                .putExtra("title", title).putExtra("type_id", typeId).putExtra("video_type_id", 1);
    }

    private static VideoPlayActivity play(int id, int typeId) {
        return start(VideoPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("video_id", id).putExtra("video_type_id", typeId));
    }

    /** The view at the position of a list (laid out first if need be) or a banner's page. */
    private static View shownItem(View list, int position) {
        // Measures 1080 wide exactly and up to 20000 high, then lays out at that size so a
        // RecyclerView binds rows down to the position asked. A position that is not laid out
        // gives a null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        if (list instanceof RecyclerView) {
            return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
        }
        // Otherwise list is taken to be a ViewGroup whose first child is a ViewPager, and the
        // result is that pager's child at position.
        return ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) list).getChildAt(0)).getChildAt(position);
    }

    private static int icon(TextView view) {
        // Index 0 of the compound drawables is the left one. Robolectric's shadow gives the
        // resource id it was created from, which is compared against the like drawables.
        return shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static JsonObject info(int id) {
        // Asks the test server directly, so counts such as downNum come from the server rather
        // than from the screen.
        return post("gkl/video/getInfo", "id", String.valueOf(id)).getAsJsonObject("data");
    }
}
