/*
 * Exercises searching: the service tab's query box and grids in MainActivity, the trademark,
 * patent and agency pages of QueryResultActivity, and their detail screens. results() starts the
 * result screen with query_type and content extras and waits until both the trademark and patent
 * pages print a count; page() finds a fragment's view, rows() forces a list to lay out so any row
 * can be taken by position, and click() idles the main looper between taps. get() calls the test
 * server directly, which failuresShowTheirMessages uses to drive it to its query-limit reply
 * first.
 */
package com.brasaro.yunhulu.cloudgourd.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.AppTestBase;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.*;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.QueryPatentFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.QueryTMAgencyFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.QueryTMFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.ServiceFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;
import java.util.stream.IntStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The search jobs: service tab, trademark, patent and agency searches and their detail screens. */
public class SearchJobsTest extends AppTestBase {

    private static String get(String pathAndQuery) throws Exception {
        // Reaches the server through the port of AppTestBase's server; the \A delimiter makes
        // next() return the whole body as one token.
        URL url = new URL("http://127.0.0.1:" + server.getPort() + "/" + pathAndQuery);
        try (Scanner s = new Scanner(url.openStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    private static View page(FragmentActivity a, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the given class, and fails the test
        // if none is attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static QueryResultActivity results(int type, String content) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QueryResultActivity.class)
                .putExtra("query_type", type).putExtra("content", content);
        QueryResultActivity a = start(QueryResultActivity.class, i);
        // The two pages load independently, so both counts are awaited; the agency page is awaited
        // separately by the tests that read it.
        waitFor(() -> !count(page(a, QueryTMFragment.class)).isEmpty() && !count(page(a, QueryPatentFragment.class)).isEmpty());
        return a;
    }

    private static String count(View page) {
        return ((TextView) page.findViewById(R.id.tv_search_quantity)).getText().toString();
    }

    private static RecyclerView rows(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // An exact 1080 width with an unspecified height lets the list lay out rows without a
        // screen-height cut-off, so later positions such as 34 in the class filter have view
        // holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static View row(View root, int id, int position) {
        // A position that has no holder throws a NullPointerException here.
        return rows(root, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertHas(String all, String part) {
        // The failure message shows both the missing part and the whole text searched.
        assertTrue(part + " not in " + all, all.contains(part));
    }

    /** Clicks and lets the main looper run, so the next bound click is not swallowed as a double tap. */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void search(Activity a, String text) {
        EditText et = a.findViewById(R.id.et_query_content);
        et.setText(text);
        // Fires the action the field is configured for, as the keyboard's action key would, so the
        // screen's editor listener runs the search.
        et.onEditorAction(et.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle();
    }

    @Test
    public void serviceTabSearchesAndOpensServices() {
        // The Tag extra of 1 opens main on the service tab.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Tag", 1));
        View tab = page(main, ServiceFragment.class);
        ViewGroup tabs = tab.findViewById(R.id.ctl_tab_layout);
        EditText et = tab.findViewById(R.id.et_query_content);
        String[] hints = {"请输入商标名", "请输入申请人名称", "请输入商标代理名称"};
        String[] toasts = {"请输入商标名", "请输入专利名", "请输入商标代理名称"};
        // Runs the tabs from 2 down to 0; each sets its own hint and, with an empty box, refuses
        // with its own toast; the patent tab's toast differs from its hint. No screen may start.
        for (int i = 2; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            assertEquals(hints[i], et.getHint().toString());
            click(tab.findViewById(R.id.atv_query));
            assertEquals(toasts[i], lastToast());
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        tabs.getChildAt(1).performClick();
        et.setText("青禾");
        // Tab 1 with text starts the result screen with query_type 1 and the typed content.
        et.onEditorAction(et.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        Intent query = shadowOf(main).getNextStartedActivity();
        assertEquals(QueryResultActivity.class.getName(), query.getComponent().getClassName());
        assertEquals(1, query.getIntExtra("query_type", -1));
        assertEquals("青禾", query.getStringExtra("content"));

        // A grid tap while signed out opens login; after signIn() the taps below open the service
        // screens.
        row(tab, R.id.rv_tm, 0).performClick();
        next(main, LoginActivity.class);
        signIn();
        // Each row is a grid list id followed by pairs of screen class and expected index extra,
        // one pair per position in order.
        Object[][] grids = {{R.id.rv_tm, TradeMarkRegisterActivity.class, 1, TradeMarkDesignActivity.class, 119,
                TMExtensionActivity.class, 93, TMChangeActivity.class, 89},
                {R.id.rv_patent, PatentReqesutActivity.class, 1004, PatentReqesutActivity.class, 1005,
                        PatentReqesutActivity.class, 1006, PatentOfficeActivity.class, 1007},
                {R.id.rv_copyright, CRSoftwareActivity.class, 108, CRTMActivity.class, 104, CRArtActivity.class, 105,
                        CRLiteratureActivity.class, 106, CRVideoActivity.class, 107, CRAlbumActivity.class, 109}};
        for (Object[] grid : grids) {
            // The bound i * 2 + 1 < length walks the pairs; the trademark row has nine entries, so
            // i runs 0 to 3.
            for (int i = 0; i * 2 + 1 < grid.length; i++) {
                click(row(tab, (Integer) grid[0], i));
                Intent opened = shadowOf(main).getNextStartedActivity();
                assertEquals(((Class<?>) grid[i * 2 + 1]).getName(), opened.getComponent().getClassName());
                assertEquals(grid[i * 2 + 2], opened.getIntExtra("index", -1));
                // The first three patent cells open one screen class and differ only by
                // patent_type 13, 15 and 16.
                if (grid[0].equals(R.id.rv_patent) && i < 3) assertEquals(new int[]{13, 15, 16}[i], opened.getIntExtra("patent_type", 0));
            }
        }
        View album = row(tab, R.id.rv_copyright, 5);
        assertEquals("汇编图册", ((TextView) album.findViewById(R.id.tv_name)).getText().toString());
        album.performClick();
        assertFalse(next(main, CRAlbumActivity.class).isFinishing());
    }

    @Test
    public void trademarkResultsBySubTypeWithLoadMore() {
        signIn();
        QueryResultActivity a = results(0, "青禾");
        View tm = page(a, QueryTMFragment.class);
        // The longer term matches 4 trademarks, the shorter 12; the first page holds 10 and
        // load-more appends the last 2.
        assertEquals("已为您找到4个结果", count(tm));
        search(a, "禾");
        assertEquals("已为您找到12个结果", count(tm));
        RecyclerView rv = tm.findViewById(R.id.rv_results);
        assertEquals(10, rv.getAdapter().getItemCount());
        TextView name = row(tm, R.id.rv_results, 0).findViewById(R.id.tv_name);
        assertEquals("青禾", name.getText().toString());
        // The match is highlighted as one color span over the matched name.
        assertEquals(1, ((Spanned) name.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) tm.findViewById(R.id.refresh_layout)).autoLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals(12, rv.getAdapter().getItemCount());
        assertHas(texts(row(tm, R.id.rv_results, 11)), "禾光");

        // Row 1 of the type popup switches to registration-number search; an empty search then
        // asks for that number, and exact numbers find one row or none, with the empty view shown.
        click(a.findViewById(R.id.atv_type_name));
        click(row(lastPopup().getContentView(), R.id.rv_types, 1));
        assertEquals("注册号", ((TextView) a.findViewById(R.id.atv_type_name)).getText().toString());
        search(a, "");
        assertEquals("请输入注册号", lastToast());
        search(a, "30000004");
        assertEquals("已为您找到1个结果", count(tm));
        assertHas(texts(row(tm, R.id.rv_results, 0)), "星河 | 注册商标 | 类别：第25类 服装鞋帽 | 注册号：30000004");
        search(a, "39999999");
        assertEquals("已为您找到0个结果", count(tm));
        assertTrue(tm.findViewById(R.id.rl_empty).isShown());
    }

    @Test
    public void classFilterNarrowsToTickedClasses() {
        signIn();
        QueryResultActivity a = results(0, "无此商标");
        View tm = page(a, QueryTMFragment.class);
        // With no matches the filter popup still lists all 45 classes, each with a count of 0.
        assertTrue(tm.findViewById(R.id.rl_empty).isShown());
        click(tm.findViewById(R.id.tv_classify_filter));
        View pop = lastPopup().getContentView();
        assertTrue(lastPopup().isShowing());
        assertEquals(45, rows(pop, R.id.rv_class_filter).getAdapter().getItemCount());
        assertEquals("第1类 化学原料 | 0 |", texts(row(pop, R.id.rv_class_filter, 0)));
        click(pop.findViewById(R.id.tv_cancel));
        assertFalse(lastPopup().isShowing());

        // After the new search the counts come from the new results; pop still holds the view from
        // the first opening, so the popup reuses its content view.
        search(a, "禾");
        click(tm.findViewById(R.id.tv_classify_filter));
        assertEquals("第35类 广告销售 | 2 |", texts(row(pop, R.id.rv_class_filter, 34)));
        // Rows 8 and 34 tick classes 9 and 35; confirming narrows the 12 results to the 3 in those
        // classes.
        click(row(pop, R.id.rv_class_filter, 8));
        click(row(pop, R.id.rv_class_filter, 34));
        click(pop.findViewById(R.id.tv_confirm));
        settle();
        assertEquals("已为您找到3个结果", count(tm));
        RecyclerView rv = tm.findViewById(R.id.rv_results);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertHas(texts(row(tm, R.id.rv_results, 2)), "瑞禾 | 商标申请中 | 类别：第35类 广告销售 | 注册号：30000007");
    }

    @Test
    public void eachResultPageSendsItsOwnSubType() {
        signIn();
        // Query type 1 finds patents but no trademarks or agencies, so each page queries with its
        // own sub type, not only the screen's.
        QueryResultActivity a = results(1, "北京");
        assertEquals("已为您找到3个结果", count(page(a, QueryPatentFragment.class)));
        assertEquals("已为您找到0个结果", count(page(a, QueryTMFragment.class)));
        View ag = page(a, QueryTMAgencyFragment.class);
        waitFor(() -> !count(ag).isEmpty());
        assertEquals("已为您找到0个结果", count(ag));
    }

    @Test
    public void trademarkDetailShowsFieldsProcedureAndShares() {
        signIn();
        QueryResultActivity a = results(0, "青禾");
        click(row(page(a, QueryTMFragment.class), R.id.rv_results, 0));
        TradeMarkDetailActivity d = next(a, TradeMarkDetailActivity.class);
        String all = texts(d.getWindow().getDecorView());
        for (String part : new String[]{"青禾", "商标分类：第9类 科学仪器", "注册号：30000001", "0901:计算机软件\n0907:手机",
                "2018-03-12", "2019-04-27", "2019-01-27", "初审公告期号：1632", "专用权期限：20190427 - 20290426",
                "北京青禾科技有限公司", "北京市海淀区中关村大街1号", "青禾知识产权代理有限公司", "注册商标"}) {
            assertHas(all, part);
        }
        // Procedure row 2 carries the registration date and status; share then opens a dialog.
        assertEquals("2019-04-27 | 核准注册 |", texts(row(d.getWindow().getDecorView(), R.id.rv_application_procedure, 2)));
        click(d.findViewById(R.id.aib_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void patentResultsAndHighSearch() {
        signIn();
        QueryResultActivity a = results(1, "青禾");
        View pt = page(a, QueryPatentFragment.class);
        assertEquals("已为您找到3个结果", count(pt));
        View first = row(pt, R.id.rv_results, 0);
        for (String part : new String[]{"一种商标图像检索方法及系统", "有效", "专利号：CN201910123456.7", "申请人：北京青禾科技有限公司", "申请日：2019-03-15"}) {
            assertHas(texts(first), part);
        }
        // The inventor line has exactly one highlight span within its first 20 characters.
        assertEquals(1, ((Spanned) ((TextView) first.findViewById(R.id.tv_inventor)).getText()).getSpans(0, 20, ForegroundColorSpan.class).length);
        assertHas(texts(row(pt, R.id.rv_results, 1)), "审中");

        ((EditText) a.findViewById(R.id.et_query_content)).setText("");
        click(pt.findViewById(R.id.atv_high_search));
        assertEquals("请输入搜索内容", lastToast());
        ((EditText) a.findViewById(R.id.et_query_content)).setText("青禾");
        click(pt.findViewById(R.id.atv_high_search));
        View pop = lastPopup().getContentView();
        ((EditText) pop.findViewById(R.id.et_inventor)).setText("张明");
        // Inventor, patent type row 0 and status row 2 together narrow the list to one result.
        click(row(pop, R.id.rv_patent_types, 0));
        click(row(pop, R.id.rv_patent_status, 2));
        click(pop.findViewById(R.id.atv_retrieval));
        settle();
        assertEquals("已为您找到1个结果", count(pt));
        assertHas(texts(row(pt, R.id.rv_results, 0)), "一种专利年费自动提醒方法");

        click(pt.findViewById(R.id.atv_high_search));
        // Reset clears the earlier inventor, type and status, so only applicant and sort row 1
        // apply: 3 results, the default first row now last.
        click(pop.findViewById(R.id.atv_reset));
        ((EditText) pop.findViewById(R.id.et_applicant)).setText("北京青禾");
        click(row(pop, R.id.rv_time_sort, 1));
        click(pop.findViewById(R.id.atv_retrieval));
        settle();
        assertEquals("已为您找到3个结果", count(pt));
        assertHas(texts(row(pt, R.id.rv_results, 0)), "一种电子合同签署方法");
        assertHas(texts(row(pt, R.id.rv_results, 2)), "一种商标图像检索方法及系统");

        // Time row 3 keeps patents applied for more than two years before the current year; the
        // count is worked out from the fixture years 2019, 2023 and 2025, so the check holds in
        // any year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        click(pt.findViewById(R.id.atv_high_search));
        ((EditText) pop.findViewById(R.id.et_patent_name)).setText("方法");
        click(row(pop, R.id.rv_patent_time_apply, 3));
        click(pop.findViewById(R.id.atv_retrieval));
        settle();
        assertEquals("已为您找到" + IntStream.of(2019, 2023, 2025).filter(y -> y < year - 2).count() + "个结果", count(pt));

        // A plain search drops the advanced filters and brings back the default order.
        search(a, "青禾");
        assertEquals("已为您找到3个结果", count(pt));
        assertHas(texts(row(pt, R.id.rv_results, 0)), "一种商标图像检索方法及系统");
    }

    @Test
    public void patentDetailFoldsAbstractAndFeeTable() {
        signIn();
        QueryResultActivity a = results(1, "青禾");
        click(row(page(a, QueryPatentFragment.class), R.id.rv_results, 0));
        PatentDetailActivity d = next(a, PatentDetailActivity.class);
        View root = d.getWindow().getDecorView();
        RecyclerView fees = root.findViewById(R.id.rv_annual_fee);
        // The fee table loads after the screen opens, so its rows are awaited before anything is
        // read.
        waitFor(() -> fees.getAdapter().getItemCount() > 0);
        for (String part : new String[]{"一种商标图像检索方法及系统", "有效", "申请号：    201910123456.7", "申请日：    2019-03-15",
                "发明人：    张明；李华", "申请人：    北京青禾科技有限公司", "公告号：    CN109900001A", "公告日：    2019-06-28",
                "G06F16/583", "青禾知识产权代理有限公司"}) {
            assertHas(texts(root), part);
        }
        TextView open = d.findViewById(R.id.tv_open);
        TextView info = d.findViewById(R.id.tv_info);
        // The abstract starts expanded; folding sets 2 lines, unfolding 100.
        assertEquals("收起", open.getText().toString());
        click(open);
        assertEquals("展开", open.getText().toString());
        assertEquals(2, info.getMaxLines());
        click(open);
        assertEquals(100, info.getMaxLines());

        // The full fee table shows 20 years; folding leaves 2 rows and swaps the icon, unfolding
        // restores all 20.
        assertEquals(20, fees.getAdapter().getItemCount());
        assertHas(texts(row(root, R.id.rv_annual_fee, 0)), "第1年 | ￥135 | 2019-03-15 | 已缴");
        assertHas(texts(row(root, R.id.rv_annual_fee, 6)), "第7年 | ￥2000 | 2025-03-15 | 未缴");
        ImageView fold = d.findViewById(R.id.iv_open);
        click(fold);
        assertEquals(2, fees.getAdapter().getItemCount());
        assertEquals(d.getDrawable(R.mipmap.patentlist_unfold).getConstantState(), fold.getDrawable().getConstantState());
        click(fold);
        assertEquals(20, fees.getAdapter().getItemCount());
        assertEquals(d.getDrawable(R.mipmap.patentlist_fold).getConstantState(), fold.getDrawable().getConstantState());
    }

    @Test
    public void agencyResultsAndDetailCounts() {
        signIn();
        QueryResultActivity a = results(2, "代理");
        View ag = page(a, QueryTMAgencyFragment.class);
        // The agency page's count arrives apart from the other pages, so it is awaited here.
        waitFor(() -> !count(ag).isEmpty());
        assertEquals("已为您找到2个结果", count(ag));
        click(row(ag, R.id.rv_results, 0));
        TradeMarkAgencyDetailActivity d = next(a, TradeMarkAgencyDetailActivity.class);
        settle();
        assertHas(texts(d.getWindow().getDecorView()), "青禾知识产权代理有限公司");
        assertHas(texts(d.getWindow().getDecorView()), "010-66660001");
        // The three counters are read from the detail screen in the same order as want.
        int[] ids = {R.id.tv_new_application, R.id.tv_first_trial_announcement, R.id.tv_registered_successfully};
        String[] want = {"1", "1", "2"};
        for (int i = 0; i < 3; i++) {
            assertEquals(want[i], ((TextView) d.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void failuresShowTheirMessages() throws Exception {
        // 51 direct requests on the trademark search path come before the app's own query; the app
        // then shows the no-data toast and, last, the query-limit toast, with the empty view
        // shown.
        for (int i = 0; i <= 50; i++) get("search/new_trademark/index?type=1&value=x");
        QueryResultActivity a = results(0, "青禾");
        View tm = page(a, QueryTMFragment.class);
        assertTrue(ShadowToast.showedToast("暂无数据"));
        assertEquals("查询次数达到上限", lastToast());
        assertTrue(tm.findViewById(R.id.rl_empty).isShown());

        // An unknown patent number gives the not-found toast, and an agency detail started without
        // extras asks for the agency name.
        start(PatentDetailActivity.class, new Intent().putExtra("patent_no", "CN000"));
        assertEquals("未找到该专利", lastToast());
        start(TradeMarkAgencyDetailActivity.class, new Intent());
        assertEquals("代理机构名称不能为空", lastToast());
    }
}
