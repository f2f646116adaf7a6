/*
 * Places orders through the app's own network calls, then drives the pay screen, the result
 * screens, the order list with its filters, cancel, pay and search, and the bank accounts list.
 * order() blocks on waitFor until the callback has stored the new order number, so each test has
 * real orders on the stub server before any screen opens. click() idles the main looper after
 * every tap so the next bound click is not taken for a double tap. login, see and toast come from
 * ServiceOrdersTest. StubServer.markPaid switches an order to paid on the stub server, and only
 * after that does online pay reach the success screen.
 */
package com.brasaro.yunhulu.cloudgourd.orders;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.AppTestBase;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BankAccountActivity;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.network.TradeMarkServiceNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyOrderListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PaySuccessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchMyOrderResultActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SignElecContractActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WaitPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static com.brasaro.yunhulu.cloudgourd.orders.ServiceOrdersTest.login;
import static com.brasaro.yunhulu.cloudgourd.orders.ServiceOrdersTest.see;
import static com.brasaro.yunhulu.cloudgourd.orders.ServiceOrdersTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying an order (online stays unpaid, offline waits, paid when the server says so), my orders with
 * filters, paging, cancel, pay and search, and the bank accounts.
 */
public class PayAndMyOrdersTest extends AppTestBase {

    /** Places an order through the app's order requests (A4 change, else A0 registration). */
    private static String order(String type) {
        // The token that login stored.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // One-slot array so the anonymous callback can hand the number back.
        String[] no = new String[1];
        SuccessCallBack<CreateOrderBean> done = new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean bean) {
                no[0] = bean.getData();
            }

            @Override
            public void onFailure(RespondBean bean) {
            }
        };
        // Only "A4" places a change order; any other type places an A0 registration.
        if ("A4".equals(type)) {
            TradeMarkServiceNetWork.CreateOrder(token, "A4", "89", done);
        } else {
            // The A0 order carries 300, matching the ￥300.00 total on the pay screen, and the
            // applicant name that the order list later shows.
            PayNetWork.CreateOrder(token, "A0", "85", "1", "151", "300", "青禾", "青禾科技", done);
        }
        assertTrue(waitFor(() -> no[0] != null));
        return no[0];
    }

    /** Clicks a view; the looper then runs so the next bound click is not swallowed as a double tap. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static BaseOrderPayActivity payScreen(String type, String no) {
        // The pay screen takes the order by type and number; see checks that the number shows,
        // which means the order loaded.
        BaseOrderPayActivity pay = start(BaseOrderPayActivity.class,
                new Intent().putExtra("OrderType", type).putExtra("OrderNumber", no));
        see(pay, R.id.tv_order_number, no);
        return pay;
    }

    /** The order list shown by a result screen "go to order" opens. */
    private static RecyclerView goToOrder(Activity result) {
        // Opens the order search result, which must hold just this one order.
        click(result, R.id.tv_go_order);
        RecyclerView rv = next(result, SearchMyOrderResultActivity.class).findViewById(R.id.rv_results);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        return rv;
    }

    @Test
    public void onlinePayStaysUnpaidUntilTheServerSaysPaid() {
        login();
        String no = order("A0");
        BaseOrderPayActivity pay = payScreen("A0", no);
        // The A0 total is 300, with a 20 red packet available.
        see(pay, R.id.tv_total_price, "￥300.00");
        assertEquals("未签署", text(pay, R.id.tv_signed));
        see(pay, R.id.tv_red_package_describe, "可用红包￥20");
        // Checking the red packet takes it off: 300 − 20 = 280.
        click(pay, R.id.cb_red_package);
        see(pay, R.id.tv_actual_price, "￥280.00");
        click(pay, R.id.rl_invoice);
        // Polled, since the invoice box may not be checked right after the tap.
        assertTrue(waitFor(() -> ((CheckBox) pay.findViewById(R.id.cb_invoice)).isChecked()));

        // The contract row opens electronic signing for this order number.
        click(pay, R.id.rl_line_contract);
        Intent contract = shadowOf(pay).getNextStartedActivity();
        assertEquals(SignElecContractActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(no, contract.getStringExtra("OrderNumber"));

        // Paying with no method chosen only toasts.
        click(pay, R.id.tv_confirm_pay);
        toast("请选择支付方式");
        click(pay, R.id.rl_ali_pay);
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_ali_pay)).isChecked());
        // Alipay against an unpaid order reports pay unfinished and opens nothing.
        click(pay, R.id.tv_confirm_pay);
        toast("支付未完成");
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Once the stub server marks the order paid, the same tap leads to the success screen.
        assertTrue(StubServer.markPaid(no));
        click(pay, R.id.tv_confirm_pay);
        assertTrue(waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null));
        PaySuccessActivity success = next(pay, PaySuccessActivity.class);
        assertTrue(texts(success.getWindow().getDecorView()).contains("支付成功"));
        // The order now shows as paid at the discounted 280.
        View row = row(goToOrder(success), 0);
        assertEquals("支付成功", text(row, R.id.tv_order_status));
        assertEquals("￥280.00", text(row, R.id.tv_price));
    }

    @Test
    public void offlinePayShowsTheBankAndWaits() {
        login();
        String no = order("A4");
        BaseOrderPayActivity pay = payScreen("A4", no);
        // Choosing offline pay reveals the bank transfer block.
        click(pay, R.id.rl_under_line_pay);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_bank_transfer).getVisibility());
        // Copying puts the screen_bank_info string on the clipboard.
        click(pay, R.id.tv_copy_opening_information);
        toast("已复制开户信息至剪切板");
        assertEquals(pay.getString(R.string.screen_bank_info), clip());
        // Confirming offline pay goes straight to the waiting screen; no markPaid is needed.
        click(pay, R.id.tv_confirm_pay);
        assertTrue(waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null));
        WaitPayActivity wait = next(pay, WaitPayActivity.class);
        assertTrue(texts(wait.getWindow().getDecorView()).contains("提交完成"));
        assertEquals("订单编号：" + no, text(row(goToOrder(wait), 0), R.id.tv_order_number));
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // First item of the primary clip; throws if nothing was copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void myOrdersFilterPageCancelPayAndSearch() {
        Activity main = login();
        // Eleven A0 orders then one A4, twelve in all: the A4 is newest and first is oldest.
        String first = order("A0"), last = null;
        for (int i = 0; i < 10; i++) last = order("A0");
        String change = order("A4");
        click(main, R.id.atv_mine_order);
        MyOrderListActivity list = next(main, MyOrderListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_results);
        // The first page holds ten.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 10));
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Loading more brings the last two; index 11, the twelfth and oldest row, is first.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() > 10));
        assertEquals("订单编号：" + first, text(row(rv, 11), R.id.tv_order_number));
        View top = row(rv, 0);
        // Newest first: the change order heads the list, unpaid, at 800.
        assertEquals("订单编号：" + change, text(top, R.id.tv_order_number));
        assertEquals("商标变更 | 待支付 | ￥800.00", text(top, R.id.tv_order_name) + " | "
                + text(top, R.id.tv_order_status) + " | " + text(top, R.id.tv_price));
        // Row 1 is the newest A0, showing the applicant given in order().
        assertEquals("申请主体：青禾科技", text(row(rv, 1), R.id.tv_co2));

        // Cancel the change order: its row keeps no pay button after the refresh.
        filter(list, R.id.rl_business_type, 3);
        assertEquals("商标续展/变更", text(list, R.id.tv_business_type));
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() < 10));
        tap(rv, 0, R.id.tv_cancel_order);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("订单已取消");
        waitFor(() -> "已取消".equals(text(row(rv, 0), R.id.tv_order_status)));
        assertEquals("订单编号：" + change + " | 已取消", text(row(rv, 0), R.id.tv_order_number) + " | "
                + text(row(rv, 0), R.id.tv_order_status));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_pay).getVisibility());
        // Status option 4 lists just the cancelled order, and option 3 matches none of these
        // orders.
        filter(list, R.id.rl_order_status, 4);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 1));
        filter(list, R.id.rl_order_status, 3);
        assertTrue(waitFor(() -> list.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE));

        // All types with status option 1 no longer include the cancelled change order, so the
        // newest A0 heads the list.
        filter(list, R.id.rl_business_type, 0);
        filter(list, R.id.rl_order_status, 1);
        // Copied into a final local so the lambda can read it.
        String newest = last;
        assertTrue(waitFor(() -> text(row(rv, 0), R.id.tv_order_number).equals("订单编号：" + newest)));
        // Its pay button opens the pay screen for that order number.
        tap(rv, 0, R.id.tv_pay);
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(BaseOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(last, pay.getStringExtra("OrderNumber"));

        click(list, R.id.aib_search);
        AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
        // The search dialog's only EditText takes the oldest order's number; the result screen
        // must list just that order.
        find(search.getWindow().getDecorView()).setText(first);
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the search's posted work before the result activity is looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView found = next(list, SearchMyOrderResultActivity.class).findViewById(R.id.rv_results);
        assertTrue(waitFor(() -> found.getAdapter().getItemCount() == 1));
        assertEquals("订单编号：" + first, text(row(found, 0), R.id.tv_order_number));
    }

    private static void filter(Activity list, int bar, int position) {
        list.findViewById(bar).performClick();
        // Taps the option at position in the popup's list, with 0 in place of a child view id.
        tap(lastPopup().getContentView(), position, 0);
    }

    /**
     * Depth-first search for the first EditText under view; null when there is none.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = find(((ViewGroup) view).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void bankAccountLongPressCopiesIt() {
        BankAccountActivity a = start(BankAccountActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv_service_point);
        // Bank accounts need no login and list three entries.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("示例单位丙", text(row(rv, 2), R.id.tv_company_name));
        // Long-pressing entry 1 copies its name, bank, account and tax number, one per line.
        row(rv, 1).performLongClick();
        toast("已复制开户信息至剪切板");
        assertEquals("示例单位乙\n开户行：工商银行苏州工业园区支行\n账号：0000000000000000002\n税号：000000000000000002", clip());
    }
}
