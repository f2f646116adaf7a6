/*
 * Exercises the unit test list and the test screen against the stub server, reusing PracticeTest's
 * login and page helpers. list opens the course-1 list and waits for rows; startFirst and taking
 * follow the started intent into an AnserTestActivity and wait until its progress line shows.
 * Result screens are started by hand from the intent the test screen launched for a result. Their
 * result intent is handed back with receiveResult, which turns the test screen into review. record
 * reads the server's record detail for test 1.
 */
package com.brasaro.yunhulu.cloudgourd.learning;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.AppTestBase;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AllUnitTestActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnserTestActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnserUnitTestCompleteActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.brasaro.yunhulu.cloudgourd.learning.PracticeTest.login;
import static com.brasaro.yunhulu.cloudgourd.learning.PracticeTest.offline;
import static com.brasaro.yunhulu.cloudgourd.learning.PracticeTest.option;
import static com.brasaro.yunhulu.cloudgourd.learning.PracticeTest.page;
import static com.brasaro.yunhulu.cloudgourd.learning.PracticeTest.pageText;
import static com.brasaro.yunhulu.cloudgourd.learning.PracticeTest.ques;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The unit test list and taking a test: countdown, grading, finishing, the result and its review. */
@Config(shadows = PracticeTest.RealViewAnimator.class)
public class UnitTestsTest extends AppTestBase {

    static AllUnitTestActivity list() {
        AllUnitTestActivity a = start(AllUnitTestActivity.class, new Intent().putExtra("course_id", 1));
        // At least one row is awaited, so callers can read row 0 right away.
        waitFor(() -> rows(a) > 0);
        return a;
    }

    static int rows(Activity a) {
        // Counts adapter items rather than views, so rows that are not laid out still count.
        return ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.rv_results)).getAdapter().getItemCount();
    }

    static String cell(Activity a, int id) {
        // Always reads from the first row.
        return ((TextView) row(a.findViewById(R.id.rv_results), 0).findViewById(id)).getText().toString();
    }

    /** Taps the first test's start button and returns the test screen it opens. */
    static AnserTestActivity startFirst(AllUnitTestActivity a) {
        tap(row(a.findViewById(R.id.rv_results), 0).findViewById(R.id.tv_start));
        return taking(a);
    }

    static AnserTestActivity taking(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        AnserTestActivity t = next(from, AnserTestActivity.class);
        // The answered prefix in the progress line marks that the test's questions have loaded.
        waitFor(() -> page(t) != null && text(t, R.id.tv_progress_indi).startsWith("已答"));
        // A page that arrives later clears the choices made on the shown one, as a user would see.
        settle();
        return t;
    }

    static JsonObject record(String token) {
        // Always test 1. Its id is compared before and after leaving a test.
        return post("gkl/test/record/info", "token", token, "test_id", "1").getAsJsonObject("data").getAsJsonObject("detail");
    }

    @Test
    public void takingATestSubmitsShowsResultAndReview() {
        String token = login();
        AllUnitTestActivity a = list();
        assertEquals(10, rows(a));
        assertEquals("商标基础单元测试", cell(a, R.id.tv_test_name));
        assertEquals("开始测试", cell(a, R.id.tv_start));
        SmartRefreshLayout layout = a.findViewById(R.id.refresh_layout);
        // A load-more attempt with the server refused, then a real one. The list reaches 11 rows
        // only after the second, up from 10 on the first page.
        offline(layout::autoLoadMore);
        layout.autoLoadMore();
        waitFor(() -> rows(a) == 11);
        assertEquals(11, rows(a));

        AnserTestActivity t = startFirst(a);
        // Accepts 10:00 or any 09:5x, so up to ten seconds may pass before this check.
        assertTrue(text(t, R.id.tv_count_down).matches("倒计时 (10:00|09:5\\d)"));
        assertEquals("已答0/未答5", text(t, R.id.tv_progress_indi));
        assertEquals("1/5", text(t, R.id.tv_progress));
        option(t, 0);
        waitFor(() -> text(t, R.id.tv_progress_indi).equals("已答1/未答4"));
        // A single-choice tap counts at once, and the screen is expected to move to the
        // multiple-choice question; settle lets that page finish first.
        settle();
        assertTrue(ques(t).startsWith("多选"));
        option(t, 0);
        option(t, 1);
        option(t, 2);
        tap(page(t).findViewById(R.id.atv_confirm));
        waitFor(() -> ques(t).startsWith("判断"));
        settle();
        option(t, 1);
        // Three answered and progress 4/5 show the screen has moved to question four.
        waitFor(() -> text(t, R.id.tv_progress_indi).equals("已答3/未答2"));
        assertEquals("4/5", text(t, R.id.tv_progress));

        // Finishing with questions left shows the unanswered warning; confirming hands the test in
        // anyway.
        tap(t.findViewById(R.id.atv_finish));
        View pop = lastPopup().getContentView();
        assertEquals("当前您还有未答的题目，是否继续答题？", ((TextView) pop.findViewById(R.id.tv_tip)).getText().toString());
        tap(pop.findViewById(R.id.atv_exit_confirm));
        // Request code 0 marks the result launch.
        waitFor(() -> shadowOf(t).peekNextStartedActivityForResult().requestCode == 0);
        Intent done = shadowOf(t).getNextStartedActivityForResult().intent;
        AnserUnitTestCompleteActivity c = start(AnserUnitTestCompleteActivity.class, done);
        // 2 right out of 5 gives 40, so each question is worth 20 in this test.
        waitFor(() -> text(c, R.id.tv_score).equals("40分"));
        assertEquals("40分", text(c, R.id.tv_score));
        assertEquals("答对2题  答错1题  未答2题", text(c, R.id.tv_count));
        JsonObject stored = post("gkl/test/record/getById", "token", token, "id", "" + done.getIntExtra("record_id", 0))
                .getAsJsonObject("data");
        assertEquals(1, stored.get("status").getAsInt());
        assertEquals(2, stored.get("rightNum").getAsInt());

        // Tapping card 3 finishes the result screen with a result intent, which is handed back as
        // RESULT_OK to put the test screen into review.
        tap(row(c.findViewById(R.id.rv_cards), 3));
        assertTrue(c.isFinishing());
        shadowOf(t).receiveResult(done, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        waitFor(() -> page(t).findViewById(R.id.ll_analysis).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, t.findViewById(R.id.atv_finish).getVisibility());
        assertEquals(View.VISIBLE, page(t).findViewById(R.id.ll_analysis).getVisibility());
        assertEquals("标准答案：B", pageText(t, R.id.tv_right_option));
        option(t, 0);
        settle();
        assertEquals("单选 商标续展应在期满前多少个月内办理？", ques(t));
        // Ten minutes of main-looper time pass, beyond the 10:00 countdown, yet in review the
        // label keeps its countdown prefix instead of the time-up text.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertTrue(text(t, R.id.tv_count_down).startsWith("倒计时"));
    }

    @Test
    public void aListOnOnePageAsksForNoMore() {
        AllUnitTestActivity a = start(AllUnitTestActivity.class, new Intent().putExtra("course_id", 2));
        // Course 2 fits one page. rows is read straight after start, and autoLoadMore must return
        // false.
        assertEquals(1, rows(a));
        assertFalse(((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoLoadMore());
    }

    @Test
    public void leavingKeepsNothingAndOpenTestsContinueOrRestart() {
        String token = login();
        AnserTestActivity t = startFirst(list());
        option(t, 0);
        waitFor(() -> text(t, R.id.tv_progress_indi).equals("已答1/未答4"));
        // Record id before leaving. After the exit is confirmed, the server's record has a
        // different id.
        int first = record(token).get("id").getAsInt();
        tap(t.findViewById(R.id.aib_back));
        View pop = lastPopup().getContentView();
        assertEquals("您的题目还未答完，退出将不保留答题情况，是否确认退出？", ((TextView) pop.findViewById(R.id.tv_tip)).getText().toString());
        tap(pop.findViewById(R.id.atv_exit_confirm));
        waitFor(t::isFinishing);
        assertTrue(t.isFinishing());
        JsonObject fresh = record(token);
        assertTrue(fresh.get("id").getAsInt() != first);
        // Answers 1001 on the new record directly with time 30. A resumed test then starts at
        // question two with about 30 seconds used, so 09:30 or 09:2x.
        post("gkl/test/record/submit", "token", token, "record_id", fresh.get("id").getAsString(),
                "question_id", "1001", "time", "30", "answer_ids", "10012");

        AllUnitTestActivity a = list();
        assertEquals("答题中", cell(a, R.id.tv_test_status));
        tap(row(a.findViewById(R.id.rv_results), 0).findViewById(R.id.tv_start));
        tap(lastPopup().getContentView().findViewById(R.id.atv_continue_answer));
        AnserTestActivity resumed = taking(a);
        waitFor(() -> ques(resumed).startsWith("多选"));
        assertEquals("已答1/未答4", text(resumed, R.id.tv_progress_indi));
        assertEquals("2/5", text(resumed, R.id.tv_progress));
        assertTrue(text(resumed, R.id.tv_count_down).matches("倒计时 09:(30|2\\d)"));

        // The same row is tapped again while the resumed screen is still open. After restart the
        // server reports status 2 for the earlier record.
        tap(row(a.findViewById(R.id.rv_results), 0).findViewById(R.id.tv_start));
        tap(lastPopup().getContentView().findViewById(R.id.atv_restart));
        AnserTestActivity restarted = taking(a);
        assertEquals("已答0/未答5", text(restarted, R.id.tv_progress_indi));
        assertEquals(2, post("gkl/test/record/getById", "token", token, "id", fresh.get("id").getAsString())
                .getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void countdownRunsOutToTheScoreAndTheListHandsTheTestIn() {
        login();
        AllUnitTestActivity a = list();
        // Row 1 holds a two-question test, as the later 已答1/未答1 shows.
        View test = row(a.findViewById(R.id.rv_results), 1);
        tap(test.findViewById(R.id.tv_start));
        AnserTestActivity t = taking(a);
        assertEquals("单选 商标续展应在期满前多少个月内办理？", ques(t));
        option(t, 1);
        waitFor(() -> text(t, R.id.tv_progress_indi).equals("已答1/未答1"));
        // The stub server's clock is moved by 300 and the main looper by five minutes, so both
        // sides see the time run out. The screen shows the time-up text and launches the result
        // with request code 0.
        StubServer.passTime(300);
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertEquals("时间到", text(t, R.id.tv_count_down));
        assertEquals(0, shadowOf(t).peekNextStartedActivityForResult().requestCode);
        AnserUnitTestCompleteActivity c = start(AnserUnitTestCompleteActivity.class,
                shadowOf(t).getNextStartedActivityForResult().intent);
        // 1 right of 2 gives 50.
        waitFor(() -> text(c, R.id.tv_score).equals("50分"));
        assertEquals("答对1题  答错0题  未答1题", text(c, R.id.tv_count));
        // With the test screen finished, row 1 must read timed out; tapping start on it must turn
        // it into handed in.
        t.finish();

        settle();
        View expired = row(a.findViewById(R.id.rv_results), 1);
        assertEquals("已超时", text(expired, R.id.tv_test_status));
        tap(expired.findViewById(R.id.tv_start));
        waitFor(() -> text(row(a.findViewById(R.id.rv_results), 1), R.id.tv_test_status).equals("已交卷"));
        assertEquals("已交卷", text(row(a.findViewById(R.id.rv_results), 1), R.id.tv_test_status));
    }

    @Test
    public void resumedTestTakesTheWrittenAnswerLeftOpen() {
        String token = login();
        // Opens test 6's record and answers 1003 on it. The tap on row 4 below relies on that row
        // being this test, in progress with one of two done.
        String id = post("gkl/test/record/info", "token", token, "test_id", "6").getAsJsonObject("data")
                .getAsJsonObject("detail").get("id").getAsString();
        post("gkl/test/record/submit", "token", token, "record_id", id, "question_id", "1003", "answer_ids", "10031");
        AllUnitTestActivity a = list();
        tap(row(a.findViewById(R.id.rv_results), 4).findViewById(R.id.tv_start));
        tap(lastPopup().getContentView().findViewById(R.id.atv_continue_answer));
        AnserTestActivity t = taking(a);
        waitFor(() -> ques(t).startsWith("问答"));
        tap(t.findViewById(R.id.atv_finish));
        assertEquals("当前您还有未答的题目，是否继续答题？", text(lastPopup().getContentView(), R.id.tv_tip));
        tap(lastPopup().getContentView().findViewById(R.id.atv_continue_answer));
        EditText field = page(t).findViewById(R.id.et_answer);
        // The written field on the open question must still be editable after resuming.
        assertTrue(field.isEnabled());
        field.setText("期满后有6个月的宽展期");
        tap(page(t).findViewById(R.id.atv_confirm));
        waitFor(() -> text(t, R.id.tv_progress_indi).equals("已答2/未答0"));
        assertEquals("已答2/未答0", text(t, R.id.tv_progress_indi));
        tap(t.findViewById(R.id.atv_finish));
        View pop = lastPopup().getContentView();
        // With everything answered the popup asks to hand in, and the same continue button id now
        // submits.
        assertEquals("当前您的题目已经全部答完，是否交卷？", text(pop, R.id.tv_tip));
        tap(pop.findViewById(R.id.atv_continue_answer));
        waitFor(() -> shadowOf(t).peekNextStartedActivityForResult().requestCode == 0);
        Intent done = shadowOf(t).getNextStartedActivityForResult().intent;
        AnserUnitTestCompleteActivity c = start(AnserUnitTestCompleteActivity.class, done);
        waitFor(() -> text(c, R.id.tv_score).endsWith("分"));
        assertEquals("答对2题  答错0题  未答0题", text(c, R.id.tv_count));
        // Card 1 is the written question; review opens on it with confirm hidden.
        tap(row(c.findViewById(R.id.rv_cards), 1));
        shadowOf(t).receiveResult(done, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        waitFor(() -> page(t).findViewById(R.id.ll_analysis).getVisibility() == View.VISIBLE && ques(t).startsWith("问答"));
        assertEquals(View.GONE, page(t).findViewById(R.id.atv_confirm).getVisibility());
    }

    @Test
    public void leavingAOneQuestionTestSavesItsPlace() {
        login();
        // Built with a controller instead of start, so the lifecycle can be driven down to
        // destroy.
        ActivityController<AnserTestActivity> c = Robolectric.buildActivity(AnserTestActivity.class,
                new Intent().putExtra("test_id", 12)).setup();
        waitFor(() -> page(c.get()) != null && text(c.get(), R.id.tv_progress_indi).startsWith("已答"));
        assertEquals("判断 注册商标的有效期为十年。", ques(c.get()));
        c.pause().stop().destroy();
        // After destroy the stored preference holds JSON text containing testId 12.
        assertTrue(PreferencesUtils.get("pref_last_test", "").toString().contains("\"testId\":12"));
    }
}
