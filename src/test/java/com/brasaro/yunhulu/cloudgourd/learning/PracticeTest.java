/*
 * Drives the learning screens in Robolectric against a local stub server. Each test logs in a new
 * account, seeds answers with direct HTTP posts, opens an activity, then taps, flings and types on
 * the shown question page. It checks both the text on screen and the counts the server stored. The
 * static helpers find the current page of the vf_container flipper and act on it, so they only
 * work once that flipper has a child. offline, fling and arrive control when network replies reach
 * the screen, so tests can reproduce failed and late requests; UnitTestsTest reuses these helpers
 * through static imports.
 */
package com.brasaro.yunhulu.cloudgourd.learning;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import com.brasaro.yunhulu.cloudgourd.AppTestBase;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.Question;
import com.brasaro.yunhulu.cloudgourd.entity.FlipQues;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnserErrorActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnserSeqActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnserSeqCompleteActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnserSeqUnAnserActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import okhttp3.Dispatcher;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Learning home, sequential practice, its result screen, the error book and unanswered practice. */
@Config(shadows = PracticeTest.RealViewAnimator.class)
public class PracticeTest extends AppTestBase {

    /**
     * Robolectric's own ViewAnimator shadow keeps an index past the last child where the framework
     * wraps to 0 (the first page added would stay hidden); this one lets the framework code run.
     */
    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {
    }

    /**
     * Counter shared by every caller of login and never reset in this code. Each login increments
     * it, so every call builds a different phone number and therefore a new account.
     */
    static int users;

    /** Logs a fresh account in over SMS, as the app stores it, so each test starts with no answers. */
    static String login() {
        // Zero-padded four-digit suffix: the third login gives 13912340003. Past 9999 logins the
        // format widens and the number gains a digit.
        String phone = "1391234" + String.format("%04d", ++users);
        // Has the stub server issue a code first, because the login post below reads it back
        // through StubServer.lastSmsCode. The serialNum is derived from the phone, so both posts
        // send the same value.
        post("consumer/sendNewSmsVerifyCode", "phone", phone, "serialNum", "s" + phone);
        String token = post("consumer/smsLogin2", "consumername", phone, "serialNum", "s" + phone,
                "smsCode", StubServer.lastSmsCode(phone)).getAsJsonObject("data").get("token").getAsString();
        // Stores the token the way the app does, so activities started afterwards find it; the
        // third argument is passed empty.
        LoginHelper.saveLoginData(token, phone, "");
        // Marks the answer guide as already shown, so practice screens don't open its popup.
        // practiceChecksCardFontAndGuide sets it back to 0 to test the guide.
        PreferencesUtils.put("pref_anser_guide", 1);
        return token;
    }

    /**
     * Posts one choice answer to the server without the UI, to seed state before a screen opens.
     * ids holds the chosen option ids, and type_id is always 1 here.
     */
    static JsonObject answer(String token, int course, int question, String ids) {
        return post("gkl/question/submit", "token", token, "course_id", "" + course, "question_id", "" + question,
                "type_id", "1", "answer_ids", ids);
    }

    /**
     * Null until the flipper has a child. Every question helper below goes through this, so each
     * acts on whichever question is visible at call time.
     */
    static View page(Activity a) {
        return ((ViewFlipper) a.findViewById(R.id.vf_container)).getCurrentView();
    }

    /** Taps option i of the shown question. */
    static void option(Activity a, int i) {
        // i is the zero-based row in the shown page's rv_answers list.
        tap(row(page(a).findViewById(R.id.rv_answers), i));
    }

    static String pageText(Activity a, int id) {
        return ((TextView) page(a).findViewById(id)).getText().toString();
    }

    /** The shown question: its type tag and stem. */
    static String ques(Activity a) {
        // Collapses whitespace runs into single spaces, so a tag and stem on separate lines
        // compare as "tag stem".
        return pageText(a, R.id.tv_ques).replaceAll("\\s+", " ").trim();
    }

    /** A quick horizontal fling across the shown question: forward moves right to left. */
    static void swipe(Activity a, boolean forward) {
        // settle then runs the queued work and replies, so the next question is on screen when
        // this returns.
        fling(a, forward);
        settle();
    }

    /** The fling alone: replies on their way are not handed to the screen yet. */
    static void fling(Activity a, boolean forward) {
        // The page is read once before the gesture, so all three events go to the same view even
        // if the flipper changes pages partway through.
        View v = page(a);
        long t = SystemClock.uptimeMillis();
        // x runs from 900 to 100 going forward and the reverse going back, at a fixed y of 400.
        // The middle move lands at 500, giving an 800-pixel travel over 40 ms.
        float from = forward ? 900 : 100, to = forward ? 100 : 900;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 400, 0));
    }

    /** Runs the step with the server out of reach, as on a lost connection, and lets it fail. */
    static void offline(Runnable step) {
        // Points api.base at port 1 on the loopback address, where the connection is expected to
        // be refused. settle runs while the address is still wrong, so the failure is delivered
        // before the real one returns.
        System.setProperty("api.base", "http://127.0.0.1:1");
        try {
            step.run();
            settle();
        } finally {
            // Runs even if the step or settle throws, so later requests in the same test reach the
            // stub server again.
            System.setProperty("api.base", "http://127.0.0.1:" + server.getPort());
        }
    }

    /** Waits until the replies of the requests in flight are queued, handing none to the screen. */
    static void arrive() throws InterruptedException {
        // Polls every 10 ms for at most 500 rounds, about five seconds, and returns even if calls
        // are still running. Nothing here runs the main looper, so posted callbacks stay queued
        // until the next settle or waitFor.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++) Thread.sleep(10);
    }

    static AnserSeqActivity practice(int course) {
        AnserSeqActivity a = start(AnserSeqActivity.class, new Intent().putExtra("course_id", course));
        // Waits for more than one flipper child, not just one, before the test starts acting.
        waitFor(() -> ((ViewFlipper) a.findViewById(R.id.vf_container)).getChildCount() > 1);
        return a;
    }

    @Test
    public void homeShowsCourseProgressAndSwitches() {
        String token = login();
        // One question of course 2 is answered before home loads. The checks after switching tabs
        // rely on it: 4 unanswered and 20% progress, which fits five questions with one done.
        answer(token, 2, 1011, "10112");
        MainActivity main = start(MainActivity.class, null);
        // The first count, 5, belongs to the course shown at start, which has nothing answered for
        // this new account.
        waitFor(() -> text(main, R.id.tv_un_answer_count).equals("未做题5"));
        assertEquals("未做题5", text(main, R.id.tv_un_answer_count));
        assertEquals("开始答题", text(main, R.id.atv_start_answer));
        View tabs = main.findViewById(R.id.rv_tab_menu);
        assertEquals("专利基础", ((TextView) row(tabs, 1).findViewById(R.id.tv_tab_name)).getText().toString());
        tap(row(tabs, 1));
        waitFor(() -> text(main, R.id.tv_un_answer_count).equals("未做题4"));
        assertEquals("学习进度20%", text(main, R.id.tv_pra_progress));
        assertEquals("继续答题", text(main, R.id.atv_start_answer));
        tap(main.findViewById(R.id.atv_start_answer));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Tab 1 leads to course 2, the course seeded above, as the started intent's extra shows.
        assertEquals(2, shadowOf(main).peekNextStartedActivity().getIntExtra("course_id", 0));
        AnserSeqActivity seq = next(main, AnserSeqActivity.class);
        waitFor(() -> page(seq) != null && pageText(seq, R.id.tv_ques).contains("实用新型专利权"));
        assertTrue(pageText(seq, R.id.tv_ques).contains("实用新型专利权的期限"));
    }

    @Test
    public void sequentialPracticeGradesAndEndsOnResult() throws Exception {
        String token = login();
        AnserSeqActivity a = practice(1);
        assertEquals("单选 我国商标注册申请由哪个机构审查？", ques(a));
        waitFor(() -> text(a, R.id.tv_progress).equals("1/5"));
        // The first tap runs with the server refused, then the same option is tapped online. The
        // right count reaching only 1 shows that the failed submit left the question answerable.
        offline(() -> option(a, 0));
        option(a, 0);
        waitFor(() -> text(a, R.id.tv_right_count).equals("1"));
        assertEquals("标准答案：A", pageText(a, R.id.tv_right_option));
        assertTrue(pageText(a, R.id.tv_right_analysis).contains("商标局审查"));

        // Two flings in a row, settled once, advance a single question: progress reads 2/5 and the
        // screen has not finished.
        fling(a, true);
        fling(a, true);
        settle();
        assertFalse(a.isFinishing());
        assertEquals("2/5", text(a, R.id.tv_progress));
        option(a, 0);
        // Two options are selected on the multiple-choice question. The analysis stays hidden
        // until confirm, and the graded result counts as wrong.
        option(a, 1);
        assertEquals(View.GONE, page(a).findViewById(R.id.ll_analysis).getVisibility());
        tap(page(a).findViewById(R.id.atv_confirm));
        waitFor(() -> text(a, R.id.tv_error_count).equals("1"));
        assertEquals("标准答案：A、B、C", pageText(a, R.id.tv_right_option));

        fling(a, true);
        // The next reply is allowed to arrive but is not yet handed to the screen, so the option
        // tap below runs before it is delivered.
        arrive();
        option(a, 0);
        waitFor(() -> text(a, R.id.tv_right_count).equals("2"));
        // After option 1 the swipes pass question four unanswered. That is why the server reports
        // NOT_ANSWER_NUM 1 below and swiping back shows 4/5.
        option(a, 1);
        swipe(a, true);
        swipe(a, true);
        assertEquals("问答 简述商标续展的宽展期。", ques(a));
        ((EditText) page(a).findViewById(R.id.et_answer)).setText("期满后有6个月的宽展期");
        tap(page(a).findViewById(R.id.atv_confirm));
        waitFor(() -> text(a, R.id.tv_right_count).equals("3"));
        // The server's own tallies confirm the screen's counts were stored: 3 right and 1
        // unanswered, which with the one wrong covers all five questions.
        JsonObject counts = post("gkl/question/answerNum", "token", token, "course_id", "1").getAsJsonObject("data");
        assertEquals(3, counts.get("RIGHT_NUM").getAsInt());
        assertEquals(1, counts.get("NOT_ANSWER_NUM").getAsInt());

        // One swipe back, then two forward swipes that go past the last question and start the
        // result screen with the counts as string extras.
        swipe(a, false);
        assertEquals("4/5", text(a, R.id.tv_progress));
        swipe(a, true);
        swipe(a, true);
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(AnserSeqCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("3", done.getStringExtra("right_num"));
        assertEquals("1", done.getStringExtra("error_num"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void practiceChecksCardFontAndGuide() {
        login();
        // Undoes login's guide flag so the guide popup shows; the screen is expected to set it
        // back to 1 once shown.
        PreferencesUtils.put("pref_anser_guide", 0);
        AnserSeqActivity a = practice(1);
        waitFor(() -> lastPopup() != null && lastPopup().isShowing());
        assertEquals(1, PreferencesUtils.get("pref_anser_guide", 0));
        lastPopup().dismiss();

        tap(a.findViewById(R.id.ll_progress));
        // The answer card popup is kept; the later tap on row 4 reuses its views without reopening
        // it.
        View card = lastPopup().getContentView();
        assertEquals("1/5", ((TextView) card.findViewById(R.id.tv_progress)).getText().toString());
        tap(row(card.findViewById(R.id.rv_results), 1));
        waitFor(() -> ques(a).startsWith("多选"));
        assertEquals("2/5", text(a, R.id.tv_progress));
        // Tapping the same option twice leaves nothing selected, so confirm shows the
        // choose-an-answer toast.
        option(a, 0);
        option(a, 0);
        tap(page(a).findViewById(R.id.atv_confirm));
        assertEquals("请选择答案", lastToast());

        tap(row(card.findViewById(R.id.rv_results), 4));
        waitFor(() -> ques(a).startsWith("问答"));
        EditText field = page(a).findViewById(R.id.et_answer);
        View confirm = page(a).findViewById(R.id.atv_confirm);
        // Confirm shows only while the text field is non-empty.
        field.setText("宽展期");
        assertEquals(View.VISIBLE, confirm.getVisibility());
        field.setText("");
        assertEquals(View.GONE, confirm.getVisibility());
        tap(confirm);
        assertEquals("请填写答案", lastToast());

        tap(a.findViewById(R.id.atv_setting));
        ((SeekBar) lastPopup().getContentView().findViewById(R.id.sb_font_size)).setProgress(100);
        assertEquals(24, PreferencesUtils.get("pref_anser_font_size", 16));
        // Expected size in pixels is 24 sp times scaledDensity, for example 24 px at a scale of
        // 1.0. The 0.5 tolerance absorbs rounding.
        float px = 24 * a.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(px, ((TextView) page(a).findViewById(R.id.tv_ques)).getTextSize(), 0.5f);
        // The token is read back from the preferences that login filled.
        JsonObject stored = post("gkl/question/getTotalNum", "token", PreferencesUtils.get("token", "").toString(),
                "course_id", "1").getAsJsonObject("data");
        assertEquals(5, stored.get("total_consumer_num").getAsInt());
    }

    @Test
    public void modeButtonsWithoutAQuestionOnlySwitchTheMode() {
        login();
        // Course 99 yields no questions, so the empty view is expected. The mode taps must not
        // fail while no page is shown.
        AnserSeqActivity a = start(AnserSeqActivity.class, new Intent().putExtra("course_id", 99));
        tap(a, R.id.tv_recite_mode);
        tap(a, R.id.tv_answer_mode);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void flipEntriesOfOneQuestionAreEqual() {
        Question q = new Question();
        // Two entries built from the same Question with a null second argument must be equal.
        assertEquals(new FlipQues(q, null), new FlipQues(q, null));
    }

    static AnserSeqCompleteActivity result(int from) {
        // right_num and error_num go in as strings, but the counts checked later come from the
        // server. resultScreenOpensErrorsUnansweredAndRestart passes 4 and still expects 2 right.
        Intent i = new Intent().putExtra("course_id", 1).putExtra("from", from)
                .putExtra("right_num", "4").putExtra("error_num", "0");
        AnserSeqCompleteActivity a = start(AnserSeqCompleteActivity.class, i);
        // A filled-in unanswered count marks that the server reply has been shown.
        waitFor(() -> !text(a, R.id.tv_un_answer_count).isEmpty());
        return a;
    }

    @Test
    public void resultScreenOpensErrorsUnansweredAndRestart() {
        String token = login();
        // Three seeded answers in course 1 make the result screen show 2 right, 1 wrong and 2
        // unanswered, so one of these ids is a wrong choice.
        answer(token, 1, 1001, "10011");
        answer(token, 1, 1002, "10021");
        answer(token, 1, 1003, "10031");
        AnserSeqCompleteActivity a = result(0);
        waitFor(() -> text(a, R.id.tv_right_count).equals("2"));
        assertEquals("1", text(a, R.id.tv_error_count));
        assertEquals("2", text(a, R.id.tv_un_answer_count));
        // Each button finishes the result screen and opens its list, so a new result screen is
        // started for every check.
        tap(a.findViewById(R.id.all_error));
        waitFor(a::isFinishing);
        next(a, AnserErrorActivity.class);

        AnserSeqCompleteActivity b = result(0);
        tap(b.findViewById(R.id.all_unanswer));
        waitFor(b::isFinishing);
        next(b, AnserSeqUnAnserActivity.class);

        AnserSeqCompleteActivity c = result(0);
        tap(c.findViewById(R.id.all_restart));
        waitFor(c::isFinishing);
        assertEquals(5, post("gkl/question/getTotalNum", "token", token, "course_id", "1")
                .getAsJsonObject("data").get("total_consumer_num").getAsInt());
        AnserSeqActivity seq = next(c, AnserSeqActivity.class);
        waitFor(() -> page(seq) != null);
        assertTrue(ques(seq).startsWith("单选 我国商标注册申请"));
    }

    @Test
    public void resultScreenFontReturnsToItsSize() {
        AnserSeqCompleteActivity a = result(1);
        // Size before any change. Moving the bar to the top and back to 0 must restore it within
        // 0.01 px; no login is done here.
        float size = ((TextView) a.findViewById(R.id.tv_right_count)).getTextSize();
        tap(a.findViewById(R.id.atv_setting));
        SeekBar bar = lastPopup().getContentView().findViewById(R.id.sb_font_size);
        bar.setProgress(100);
        bar.setProgress(0);
        assertEquals(size, ((TextView) a.findViewById(R.id.tv_right_count)).getTextSize(), 0.01f);
    }

    @Test
    public void resultScreenSaysWhenNothingIsLeft() {
        String token = login();
        for (int id = 1001; id <= 1004; id++) {
            // Reads each choice question's options and keeps those with rightFlg 1, so every
            // answer sent is correct. ids gets each id element's JSON text and a trailing comma.
            JsonObject q = post("gkl/question/getInfo", "token", token, "question_id", "" + id).getAsJsonObject("data");
            StringBuilder ids = new StringBuilder();
            for (com.google.gson.JsonElement op : q.getAsJsonArray("answersList")) {
                if (op.getAsJsonObject().get("rightFlg").getAsInt() == 1) ids.append(op.getAsJsonObject().get("id")).append(',');
            }
            answer(token, 1, id, ids.toString());
        }
        // The written question 1005 is submitted with answer_content instead of ids, and without
        // course_id.
        post("gkl/question/submit", "token", token, "question_id", "1005", "type_id", "1", "answer_content", "6个月");
        AnserSeqCompleteActivity a = result(1);
        assertEquals("4", text(a, R.id.tv_right_count));
        assertEquals("0", text(a, R.id.tv_un_answer_count));
        tap(a.findViewById(R.id.all_error));
        waitFor(() -> lastToast() != null);
        assertEquals("暂无错题", lastToast());
        tap(a.findViewById(R.id.all_unanswer));
        waitFor(() -> "暂无未做题".equals(lastToast()));
        assertEquals("暂无未做题", lastToast());
        // Neither empty-list toast may start another activity.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void errorBookAnswersDeletesAndEnds() {
        String token = login();
        // Two wrong answers put questions 1004 and 1002 in the error book; home then shows 3
        // unanswered for course 1.
        answer(token, 1, 1004, "10041");
        answer(token, 1, 1002, "10024");
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> text(main, R.id.tv_un_answer_count).equals("未做题3"));
        tap(main.findViewById(R.id.atv_pra_error));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        AnserErrorActivity a = next(main, AnserErrorActivity.class);
        waitFor(() -> page(a) != null && text(a, R.id.tv_progress).equals("1/2"));
        assertEquals("单选 商标续展应在期满前多少个月内办理？", ques(a));
        // Offline first, then the same option online, as in the practice test.
        offline(() -> option(a, 1));
        option(a, 1);
        waitFor(() -> page(a).findViewById(R.id.ll_analysis).getVisibility() == View.VISIBLE);
        assertEquals("标准答案：B", pageText(a, R.id.tv_right_option));
        // A correct answer in the error book leaves the course's right count on the server at 0.
        assertEquals(0, post("gkl/question/answerNum", "token", token, "course_id", "1")
                .getAsJsonObject("data").get("RIGHT_NUM").getAsInt());

        tap(a.findViewById(R.id.atv_delete));
        waitFor(() -> lastToast() != null);
        assertEquals("删除成功", lastToast());
        waitFor(() -> text(a, R.id.tv_progress).equals("1/1"));
        assertEquals("多选 下列哪些可以作为商标申请注册？", ques(a));
        // The server's error list drops to 1 after the delete.
        assertEquals(1, post("gkl/error/question/list", "token", token, "course_id", "1")
                .getAsJsonObject("data").get("totalRecord").getAsInt());
        // A forward swipe on the only remaining error shows the last-error toast instead of
        // moving.
        swipe(a, true);
        assertEquals("当前已是最后一道错题", lastToast());
        tap(a.findViewById(R.id.atv_delete));
        waitFor(() -> text(a, R.id.tv_progress).equals("0/0"));
        assertEquals("0/0", text(a, R.id.tv_progress));
    }

    @Test
    public void removingTheLastErrorShowsThePreviousOne() {
        String token = login();
        answer(token, 1, 1004, "10041");
        answer(token, 1, 1002, "10024");
        AnserErrorActivity a = start(AnserErrorActivity.class, new Intent().putExtra("course_id", 1));
        waitFor(() -> page(a) != null && text(a, R.id.tv_progress).equals("1/2"));
        // Moves to the second and last error, so the delete below removes the final entry and the
        // screen falls back to the previous one at 1/1.
        swipe(a, true);
        assertEquals("多选 下列哪些可以作为商标申请注册？", ques(a));
        tap(a.findViewById(R.id.atv_delete));
        waitFor(() -> text(a, R.id.tv_progress).equals("1/1"));
        assertEquals("1/1", text(a, R.id.tv_progress));
        assertEquals("单选 商标续展应在期满前多少个月内办理？", ques(a));
        swipe(a, false);
        tap(a.findViewById(R.id.atv_delete));
        waitFor(() -> text(a, R.id.tv_progress).equals("0/0"));
        assertEquals("删除成功", lastToast());
    }

    @Test
    public void unansweredPracticeSkipsEarlierAnswersAndEnds() {
        String token = login();
        // Two answered questions leave three unanswered, so the list starts at 1/3 and skips 1001
        // and 1003.
        answer(token, 1, 1001, "10011");
        answer(token, 1, 1003, "10032");
        AnserSeqUnAnserActivity a = start(AnserSeqUnAnserActivity.class, new Intent().putExtra("course_id", 1));
        waitFor(() -> page(a) != null && text(a, R.id.tv_progress).equals("1/3"));
        assertEquals("多选 下列哪些可以作为商标申请注册？", ques(a));
        // Two flings settled once move a single question here too.
        fling(a, true);
        fling(a, true);
        settle();
        assertFalse(a.isFinishing());
        assertEquals("单选 商标续展应在期满前多少个月内办理？", ques(a));
        offline(() -> option(a, 1));
        option(a, 1);
        waitFor(() -> text(a, R.id.tv_right_count).equals("1"));
        assertEquals("0", text(a, R.id.tv_error_count));
        swipe(a, true);
        assertEquals("问答 简述商标续展的宽展期。", ques(a));
        // A forward swipe on the last unanswered question starts the result screen, with right_num
        // 1 counted from this session.
        swipe(a, true);
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(AnserSeqCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("1", done.getStringExtra("right_num"));
        assertTrue(a.isFinishing());
    }
}
