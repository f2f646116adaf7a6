/*
 * Covers the main screen's tabs and back-key exit, the message centre groups, the paged message
 * lists, deleting system notices and the push switches, using AppTestBase's start, next, waitFor
 * and settle helpers. row() is the common way into a list: it waits until the adapter holds enough
 * items, then forces a measure and layout at a fixed size so view holders exist, and returns the
 * holder's view. ChatReminderShareTest reuses row, text and mainRoot. Several tests check a screen
 * against the server by posting the same request with the stored token afterwards.
 */
package com.brasaro.yunhulu.cloudgourd.messages;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.PopupWindow;

import com.brasaro.yunhulu.cloudgourd.AppTestBase;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MessageCenterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MessageListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MessageSetActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MessageSettingActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchMyOrderResultActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemMessageActivity;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.MessageCenterFragment;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Main screen, message centre, message lists, system notices and push settings. */
public class MessagesTest extends AppTestBase {

    /** The row of a list at the position, laying the list out first when needed. */
    static View row(Activity a, int listId, int position) {
        // Delegates to the view form, searching from the window's decor view.
        return row(a.getWindow().getDecorView(), listId, position);
    }

    static View row(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        // position is zero-based, so the item count must exceed it before a holder can exist.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        // Lays the list out 1080 wide and up to 20000 tall so rows down to the requested position
        // get bound holders; a row below that height would give a null holder and a
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity a, int listId) {
        // Counts adapter items, not laid-out rows, so rows off screen are included.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The main screen's root: the pager above the tab strip (fragments hold their own of both ids). */
    static ViewGroup mainRoot(Activity main) {
        // The content frame's first child is the root of the activity's own layout.
        return (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void mainTabsNeedLoginTagPicksPageAndBackTwiceCloses() {
        MainActivity main = start(MainActivity.class, null);
        CommonTabLayout tabs = (CommonTabLayout) mainRoot(main).getChildAt(1);
        ViewPager pager = (ViewPager) mainRoot(main).getChildAt(0);
        // Not signed in, tab 3 needs login: tab and page stay at 0 and LoginActivity opens.
        tabs.getChildAt(3).performClick();
        assertEquals(0, tabs.getCurrentTab());
        assertEquals(0, pager.getCurrentItem());
        next(main, LoginActivity.class);

        signIn();
        // The Tag extra picks the starting page and tab together.
        MainActivity tagged = start(MainActivity.class, new Intent().putExtra("Tag", 2));
        CommonTabLayout taggedTabs = (CommonTabLayout) mainRoot(tagged).getChildAt(1);
        ViewPager taggedPager = (ViewPager) mainRoot(tagged).getChildAt(0);
        assertEquals(2, taggedPager.getCurrentItem());
        assertEquals(2, taggedTabs.getCurrentTab());
        // Once signed in, tab 4 switches the pager freely.
        taggedTabs.getChildAt(4).performClick();
        assertEquals(4, taggedPager.getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only warns with a toast and leaves the activity running.
        tagged.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(tagged.isFinishing());
        SecurityManager old = System.getSecurityManager();
        // The second back exits the process; this manager turns the exit check into a
        // SecurityException the test can catch, while the empty checkPermission lets every other
        // check pass, including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            tagged.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("second back should exit");
        } catch (SecurityException e) {
            // finish has run before the exit call, so the activity is already finishing when the
            // exception arrives.
            assertTrue(tagged.isFinishing());
        } finally {
            // Restores the previous manager so later tests run without the exit trap.
            System.setSecurityManager(old);
        }
    }

    @Test
    public void messageCentreShowsGroupsAndOpensTheirLists() {
        signIn();
        // Tag 3 opens the message centre page.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("Tag", 3));
        ViewPager pager = (ViewPager) mainRoot(main).getChildAt(0);
        assertEquals(3, pager.getCurrentItem());
        // Searches the page-3 fragment's own view for its list rather than the activity.
        RecyclerView groups = ((MessageCenterFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(3)).getView().findViewById(R.id.rv_results);
        // Waits for group content that only the server supplies, not just the fixed rows.
        waitFor(() -> texts(groups).contains("新人红包已到账"));
        // Asking for row 10 waits for eleven groups and lays the list out deep enough that all of
        // them are bound before the text is read.
        row(groups, R.id.rv_results, 10);
        String shown = texts(groups);
        // Unread counts come from the signed-in account's messages; a group with none shows its
        // name with a no-messages note.
        assertTrue(shown, shown.contains("在线客服") && shown.contains("红包消息（1条未读）")
                && shown.contains("系统通知（2条未读）") && shown.contains("竞品监控 | 暂无消息"));

        // Row 3 is the red-packet group and opens its message list; row 1 opens the system
        // notices.
        row(groups, R.id.rv_results, 3).performClick();
        MessageListActivity list = next(main, MessageListActivity.class);
        assertEquals("红包助手消息", text(list.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(texts(row(list, R.id.rv_results, 0)).contains("20元新人红包"));
        row(groups, R.id.rv_results, 1).performClick();
        next(main, SystemMessageActivity.class);

        // The stand-alone message centre activity shows groups in its own format, with a separator
        // after the name and a fee-reminder group.
        MessageCenterActivity host = start(MessageCenterActivity.class, null);
        waitFor(() -> texts(host.findViewById(R.id.rv_results)).contains("红包消息"));
        String again = texts(host.findViewById(R.id.rv_results));
        assertTrue(again, again.contains("红包消息 |") && again.contains("年费提醒（1条未读）"));
        // Its settings button leads to the push settings.
        host.findViewById(R.id.atv_msg_setting).performClick();
        next(host, MessageSetActivity.class);
    }

    @Test
    public void listsShowTitleTenAPageEmptyTextAndOpenTheOrder() {
        String token = signIn();
        // Eleven orders give eleven order-progress messages, one more than the first page of ten.
        for (int i = 0; i < 11; i++) {
            assertTrue(post("order/createOrder", "token", token, "ordertype", "A6", "dict_buz_id", "85").get("succ").getAsBoolean());
        }
        // Type 10 is the order-progress list.
        MessageListActivity list = start(MessageListActivity.class, new Intent().putExtra("type", 10));
        assertEquals("订单进度消息", text(list.getWindow().getDecorView(), R.id.tv_title));
        waitFor(() -> count(list, R.id.rv_results) == 10);
        assertEquals(10, count(list, R.id.rv_results));
        // the first pull reloads page 1 while its last row is unread; the next one fails (no
        // network), so the one after it still gets page 2
        for (int i = 0; i < 3; i++) {
            // The second pass swaps the base address for one with no server behind it; every pass
            // restores the stub server's address after settling.
            if (i == 1) System.setProperty("api.base", "http://127.0.0.1:1");
            // waitFor repeats autoLoadMore until it reports that a load started.
            waitFor(() -> ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadMore());
            settle();
            System.setProperty("api.base", "http://127.0.0.1:" + server.getPort());
        }
        // Page 2 brought the eleventh row.
        assertEquals(11, count(list, R.id.rv_results));

        String first = text(row(list, R.id.rv_results, 0), R.id.tv_content);
        // A row tap opens that order's search result with its number and type, and closes the
        // list.
        row(list, R.id.rv_results, 0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchMyOrderResultActivity.class.getName(), open.getComponent().getClassName());
        // The row's content text contains the number that was passed on.
        assertTrue(first, first.contains(open.getStringExtra("OrderNumber")));
        assertEquals("A6", open.getStringExtra("OrderType"));
        assertTrue(list.isFinishing());

        // Type 7 has no messages, so the empty layout and its text show.
        MessageListActivity empty = start(MessageListActivity.class, new Intent().putExtra("type", 7));
        assertEquals("竞争对手监控消息", text(empty.getWindow().getDecorView(), R.id.tv_title));
        waitFor(() -> empty.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals("没有最新的竞争对手消息", text(empty.getWindow().getDecorView(), R.id.tv_empty));
    }

    @Test
    public void systemNoticesDeleteOneRowThenAllThenNothingLeft() {
        signIn();
        SystemMessageActivity notices = start(SystemMessageActivity.class, null);
        // Both titles are read before deleting, since the rows are rebound afterwards.
        View second = row(notices, R.id.rv_results, 1);
        String kept = text(row(notices, R.id.rv_results, 0), R.id.tv_title);
        String gone = text(second, R.id.tv_title);
        // Deleting one row also goes through the confirm popup.
        second.findViewById(R.id.tv_delete).performClick();
        confirm("确认删除所有消息？");
        // Waits for both the success toast and the shortened list.
        waitFor(() -> "删除成功".equals(lastToast()) && count(notices, R.id.rv_results) == 1);
        assertEquals(1, count(notices, R.id.rv_results));
        assertEquals(kept, text(row(notices, R.id.rv_results, 0), R.id.tv_title));
        // The server's type 4 notice list no longer holds the deleted title.
        assertFalse(post("sysmsg/sysmsgList", "token", tokenOf(), "type", "4").toString().contains(gone));

        // Delete-all empties the list and shows the empty layout.
        notices.findViewById(R.id.aib_del).performClick();
        confirm("确认删除所有消息？");
        waitFor(() -> notices.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals("没有最新的系统通知消息", text(notices.getWindow().getDecorView(), R.id.tv_empty));
        // A fresh screen with nothing to delete only toasts.
        start(SystemMessageActivity.class, null).findViewById(R.id.aib_del).performClick();
        settle(); // lets ButterKnife's click debounce reset for the next test
        assertEquals("暂无消息可删", lastToast());
    }

    private static String tokenOf() {
        // The stored token as a string; empty when none is stored.
        return String.valueOf(PreferencesUtils.get("token", ""));
    }

    private static void confirm(String tip) {
        // Waits for a showing popup, checks that it asks the expected question, then confirms.
        waitFor(() -> lastPopup() != null && lastPopup().isShowing());
        PopupWindow pop = lastPopup();
        assertTrue(texts(pop.getContentView()).contains(tip));
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
    }

    private static boolean on(View row) {
        // Read through Checkable, so any checkable switch widget works.
        return ((Checkable) row.findViewById(R.id.sc_switch)).isChecked();
    }

    @Test
    public void pushSwitchesShowServerStateAndKeepToggles() {
        signIn();
        MessageSetActivity set = start(MessageSetActivity.class, null);
        View firstRow = row(set, R.id.rv_switch, 0);
        assertEquals("订单进度通知", text(firstRow, R.id.tv_name));
        // Four switch rows, the first being order progress.
        assertEquals(4, count(set, R.id.rv_switch));
        assertTrue(on(firstRow));
        // Turning the first switch off reaches the server: key 701 then holds 0.
        firstRow.findViewById(R.id.sc_switch).performClick();
        settle();
        // String.valueOf prints a JSON number bare, so this expects numeric 0, not the string "0".
        assertEquals("0", String.valueOf(post("consumer/notification/getInfo", "token", tokenOf())
                .getAsJsonObject("data").get("701")));

        // The SMS settings screen reads the same state, so its first switch is now off.
        MessageSettingActivity sms = start(MessageSettingActivity.class, null);
        assertEquals("短信设置", text(sms.getWindow().getDecorView(), R.id.tv_title));
        View again = row(sms, R.id.rv_switch, 0);
        assertFalse(on(again));
        // Switching it back on there makes a reopened push settings screen show it on.
        again.findViewById(R.id.sc_switch).performClick();
        settle();
        View reopened = row(start(MessageSetActivity.class, null), R.id.rv_switch, 0);
        assertTrue(on(reopened));
    }
}
