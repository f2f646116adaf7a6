/*
 * Drives the app's ordering screens under Robolectric: login() signs in and yields the main
 * screen, grid() taps a service-grid cell there, and each test picks options, checks the price the
 * screen shows and ends in apply(), which confirms the popup and opens the pay screen on the
 * stored order. see() and toast() poll with waitFor before asserting, because prices and toasts
 * arrive after asynchronous requests. listedName() asks the backend through post() for the saved
 * order, so a test checks what was stored and not only what the screen shows.
 */
package com.brasaro.yunhulu.cloudgourd.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.AppTestBase;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CRAlbumActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CRArtActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CRLiteratureActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CRSoftwareActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CRTMActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CRVideoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OfficeArchivesActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentOfficeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentReqesutActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMChangeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMExtensionActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkDesignActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkTypeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Business applications from the service grid: choices, prices, checks, and the stored order
 * opening on the pay screen.
 */
public class ServiceOrdersTest extends AppTestBase {

    /** Logs in on the app's login screen and returns the main screen it opens. */
    static Activity login() {
        // Login is sent only with both fields filled and the agreement box ticked; the phone and
        // password are values the backend accepts.
        Activity a = start(LoginActivity.class, null);
        type(a, R.id.et_phone_number, "13800138000");
        type(a, R.id.et_pass_word, "123456");
        ((CheckBox) a.findViewById(R.id.cb_check)).setChecked(true);
        a.findViewById(R.id.tv_login).performClick();
        // Passes once the login flag is set and a next screen has been started; the last toast is
        // the failure message, so a refused login reports the reason it was given.
        assertTrue(lastToast(), waitFor(() -> LoginHelper.isLogin() && shadowOf(a).peekNextStartedActivity() != null));
        return next(a, MainActivity.class);
    }

    /** Taps the entry of a service grid on the main screen and returns the screen it opens. */
    static <T extends Activity> T grid(Activity main, int gridId, int position, Class<T> type) {
        // The position picks the cell in the grid's adapter order; the started screen is then
        // taken as the expected type.
        tap(main.findViewById(gridId), position, 0);
        return next(main, type);
    }

    /**
     * Logs in first, so every call made this way starts from a fresh login screen.
     */
    static <T extends Activity> T grid(int gridId, int position, Class<T> type) {
        return grid(login(), gridId, position, type);
    }

    /** Waits until the view shows the text, then checks it. */
    static void see(Activity a, int id, String expected) {
        // The result of waitFor is ignored; the assertion below is what fails, naming both the
        // expected and the actual text.
        waitFor(() -> text(a, id).equals(expected));
        assertEquals(expected, text(a, id));
    }

    /** Waits for the toast, then checks it. */
    static void toast(String expected) {
        // Compares with expected as the receiver, so a null from lastToast() before any toast
        // simply keeps the wait going.
        waitFor(() -> expected.equals(lastToast()));
        assertEquals(expected, lastToast());
    }

    static void type(Object in, int id, String text) {
        // Accepts an activity, searched through its decor view, or a view such as a popup's
        // content view; any other object fails the cast.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Applies, confirms the popup and returns the pay screen, which shows the stored order's total. */
    static BaseOrderPayActivity apply(Activity a, String total) {
        a.findViewById(R.id.atv_register).performClick();
        // The apply button only opens a confirmation popup; its confirm button is what creates the
        // order and starts the pay screen.
        lastPopup().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        BaseOrderPayActivity pay = next(a, BaseOrderPayActivity.class);
        // The pay screen prints the total with two decimals, so a screen price of "￥2560" is
        // checked here as "￥2560.00".
        see(pay, R.id.tv_total_price, total);
        return pay;
    }

    /** The name under which My Orders lists the order that the pay screen shows. */
    static String listedName(BaseOrderPayActivity pay) {
        // Looks the order up by the stored login token and the order number the pay screen shows,
        // then reads data.orderName from the response; it fails if the reply has no data object.
        return post("order/orderDetail", "token", String.valueOf(PreferencesUtils.get("token", "")),
                "orderno", text(pay, R.id.tv_order_number)).getAsJsonObject("data").get("orderName").getAsString();
    }

    @Test
    public void registerTrademarkOrdersTheChosenMealAndClasses() {
        TradeMarkRegisterActivity a = grid(R.id.rv_tm, 0, TradeMarkRegisterActivity.class);
        // Before any choice the base price shows and applying is refused with the toast asking for
        // an international class.
        see(a, R.id.tv_price, "￥300");
        a.findViewById(R.id.atv_register).performClick();
        toast("请选择国际分类");

        // Meal row 1 raises the price to 1280, the amount that the class count below multiplies.
        tap(a.findViewById(R.id.rv_set_meal), 1, 0);
        see(a, R.id.tv_price, "￥1280");

        // Recommend popup: a tick from a first search is dropped by a second search.
        a.findViewById(R.id.tv_recommend_classify).performClick();
        View pop = lastPopup().getContentView();
        // The second search replaces the list, so the row ticked in the first search is not
        // carried to the confirm; the field gets a whole-category label and the price stays at
        // 1280.
        search(pop, "软件");
        tap(pop.findViewById(R.id.rv_recommend), 0, R.id.tv_check);
        search(pop, "咖啡");
        tap(pop.findViewById(R.id.rv_recommend), 0, R.id.tv_check);
        pop.findViewById(R.id.tv_pop_confirm).performClick();
        assertEquals("全品类-30类", text(a, R.id.tv_international_classify));
        see(a, R.id.tv_price, "￥1280");

        // The class screen returns two classes.
        a.findViewById(R.id.tv_international_classify).performClick();
        // The request intent is kept so the class screen's result can be handed back with
        // receiveResult, because Robolectric does not route activity results on its own.
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        TradeMarkTypeActivity types = next(a, TradeMarkTypeActivity.class);
        // The list holds 45 rows, one per class; rows 0 and 34 tick classes 01 and 35.
        waitFor(() -> ((RecyclerView) types.findViewById(R.id.rv_types)).getAdapter().getItemCount() == 45);
        tap(types.findViewById(R.id.rv_types), 0, 0);
        tap(types.findViewById(R.id.rv_types), 34, 0);
        types.findViewById(R.id.btn_right_text).performClick();
        shadowOf(a).receiveResult(asked, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("01类,35类", text(a, R.id.tv_international_classify));
        // Two classes at 1280 each: 2 × 1280 = 2560.
        see(a, R.id.tv_price, "￥2560");

        type(a, R.id.et_tm_name, "青禾");
        BaseOrderPayActivity pay = apply(a, "￥2560.00");
        // The order number read from the pay screen is also what listedName would send.
        assertTrue(text(pay, R.id.tv_order_number).startsWith("A0"));
    }

    private static void search(View pop, String keyword) {
        type(pop, R.id.et_search, keyword);
        pop.findViewById(R.id.tv_search).performClick();
        // Waits for the adapter and then settles, so the tap that follows lands on the rows of
        // this search and not the previous one.
        waitFor(() -> ((RecyclerView) pop.findViewById(R.id.rv_recommend)).getAdapter() != null);
        settle();
    }

    @Test
    public void designOrderFollowsMealStyleAndCopyrightOption() {
        TradeMarkDesignActivity a = grid(R.id.rv_tm, 1, TradeMarkDesignActivity.class);
        see(a, R.id.tv_price, "￥1299");
        tap(a.findViewById(R.id.rv_set_meal), 1, 0);
        see(a, R.id.tv_price, "￥3299");
        RecyclerView options = a.findViewById(R.id.rv_copyright);
        assertEquals(1, options.getAdapter().getItemCount());
        tap(a.findViewById(R.id.rv_set_meal), 0, 0);
        tap(a.findViewById(R.id.rv_copyright), 1, 0);
        see(a, R.id.tv_price, "￥999");
        tap(a.findViewById(R.id.rv_styles), 1, 0);
        // Style row 1 swaps the preview image's model to the style_en.png image.
        assertTrue(waitFor(() -> String.valueOf(model(a.findViewById(R.id.iv_style))).endsWith("style_en.png")));
        type(a, R.id.et_trade_mark_name, "青禾");
        apply(a, "￥999.00");
        // The success toast is still checked after the pay screen has opened.
        toast("创建成功");
    }

    @Test
    public void renewalExtensionAndChangeOrderTheChosenService() {
        Activity main = login();
        TMExtensionActivity a = grid(main, R.id.rv_tm, 2, TMExtensionActivity.class);
        // Row 2 of the trademark grid opens at 1500 and its order is stored under one service
        // name; after tapping tv_extension the price is 1800 and the second order gets the other
        // name, so one screen stores two distinct services.
        see(a, R.id.tv_price, "￥1500");
        assertEquals("商标续展", listedName(apply(a, "￥1500.00")));
        a.findViewById(R.id.tv_extension).performClick();
        see(a, R.id.tv_price, "￥1800");
        assertEquals("商标宽展", listedName(apply(a, "￥1800.00")));

        // Started directly with an index extra of 88, the screen opens on the 1800 option instead
        // of the 1500 default.
        TMExtensionActivity renewal = start(TMExtensionActivity.class,
                new Intent().putExtra("index", 88));
        see(renewal, R.id.tv_price, "￥1800");

        TMChangeActivity change = grid(main, R.id.rv_tm, 3, TMChangeActivity.class);
        see(change, R.id.tv_price, "￥800");
        // The change screen's fourth section image is loaded from its own FAQ asset.
        assertTrue(String.valueOf(model(change.findViewById(R.id.iv_4))).endsWith("anser_detail_sbbg_cjwt.png"));
        apply(change, "￥800.00");
    }

    @Test
    public void copyrightFormsOrderTheirService() {
        Activity main = login();
        Class<?>[] screens = {CRTMActivity.class, CRLiteratureActivity.class, CRVideoActivity.class, CRAlbumActivity.class};
        int[] positions = {1, 3, 4, 5};
        String[] prices = {"1200", "600", "1200", "600"};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity a = grid(main, R.id.rv_copyright, positions[i], (Class<Activity>) screens[i]);
            see(a, R.id.tv_price, "￥" + prices[i]);
            apply(a, "￥" + prices[i] + ".00");
        }
    }

    @Test
    public void softwareOrderTakesThePackageFromItsPopup() {
        CRSoftwareActivity a = grid(R.id.rv_copyright, 0, CRSoftwareActivity.class);
        see(a, R.id.tv_price, "￥1500");
        // ll_meal opens the package popup; its row 1 updates the screen price, the popup price and
        // the result label at once, before the popup is confirmed.
        a.findViewById(R.id.ll_meal).performClick();
        View pop = lastPopup().getContentView();
        tap(pop.findViewById(R.id.rv_type), 1, 0);
        see(a, R.id.tv_price, "￥2800");
        assertEquals("￥2800", text(pop, R.id.tv_price));
        assertEquals("软件著作权（加急，30个工作日）", text(a, R.id.tv_result));
        pop.findViewById(R.id.tv_confirm).performClick();
        apply(a, "￥2800.00");
    }

    @Test
    public void artOrderCountsAreaUrgencyAndSeries() {
        CRArtActivity a = grid(R.id.rv_copyright, 2, CRArtActivity.class);
        // A row only changes the choice shown; the order button orders it.
        a.findViewById(R.id.all_area).performClick();
        settle();
        View pop = lastPopup().getContentView();
        // The popup prints prices with one decimal; applying from it here only copies 300.0 to the
        // screen and starts nothing.
        see(a, pop, "￥300.0");
        pop.findViewById(R.id.atv_apply).performClick();
        settle();
        assertEquals("￥300.0", text(a, R.id.tv_price));
        assertNull(shadowOf(a).peekNextStartedActivity());
        // The order button shows the same popup again, so the pop reference taken above still
        // points at the live content view; urgency stays hidden until an area row that offers it
        // is chosen.
        a.findViewById(R.id.atv_register).performClick();
        settle();
        assertEquals(View.GONE, pop.findViewById(R.id.ll_urgent).getVisibility());
        tap(pop.findViewById(R.id.rv_area_type), 1, 0);
        tap(pop.findViewById(R.id.rv_urgent_type), 1, 0);
        // Area row 1 with urgency row 1 gives 700.0; the series switch sets the count to 2, so 700
        // × 2 = 1400.0, and reduce is disabled at that minimum.
        see(a, pop, "￥700.0");
        pop.findViewById(R.id.tv_series).performClick();
        see(a, pop, "￥1400.0");
        assertFalse(pop.findViewById(R.id.atv_reduce).isEnabled());
        // Adding makes the count 3, giving 3 × 700 = 2100.0; reducing returns to 2 and disables
        // reduce again.
        pop.findViewById(R.id.atv_add).performClick();
        see(a, pop, "￥2100.0");
        pop.findViewById(R.id.atv_reduce).performClick();
        assertEquals("2", text(pop, R.id.tv_num));
        assertFalse(pop.findViewById(R.id.atv_reduce).isEnabled());
        see(a, pop, "￥1400.0");
        // A typed count of 0 is accepted by the field but refused at apply; the toast history is
        // reset so toast() waits for this message and not an older one.
        type(pop, R.id.tv_num, "0");
        settle();
        ShadowToast.reset();
        pop.findViewById(R.id.atv_apply).performClick();
        toast("请选择正确的数量");
        type(pop, R.id.tv_num, "3");
        see(a, pop, "￥2100.0");

        // Area row 0 hides urgency and shows 300.0; area row 1 without urgency is 500.0, series
        // doubles it to 1000.0, and a typed count of 3 gives 1500.0, which the pay screen shows as
        // 1500.00.
        tap(pop.findViewById(R.id.rv_area_type), 0, 0);
        assertEquals(View.GONE, pop.findViewById(R.id.ll_urgent).getVisibility());
        see(a, pop, "￥300.0");
        tap(pop.findViewById(R.id.rv_area_type), 1, 0);
        see(a, pop, "￥500.0");
        pop.findViewById(R.id.tv_series).performClick();
        see(a, pop, "￥1000.0");
        type(pop, R.id.tv_num, "3");
        see(a, pop, "￥1500.0");
        pop.findViewById(R.id.atv_apply).performClick();
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        BaseOrderPayActivity pay = next(a, BaseOrderPayActivity.class);
        see(pay, R.id.tv_total_price, "￥1500.00");
        // After ordering, the series label remains and the stored order name comes from the
        // backend.
        assertEquals("系列版权", text(a, R.id.tv_series));
        assertEquals("美术作品著作权登记-省版权局登记", listedName(pay));
    }

    private static void see(Activity a, View pop, String price) {
        // Polls the popup's own tv_price, not the screen's.
        waitFor(() -> text(pop, R.id.tv_price).equals(price));
        assertEquals(price, text(pop, R.id.tv_price));
    }

    @Test
    public void patentOrderNeedsMealAndReduction() {
        PatentReqesutActivity a = grid(R.id.rv_patent, 0, PatentReqesutActivity.class);
        // Register is refused twice in order: first with no meal, then with no fee-reduction
        // choice; the meal list must first load its two rows.
        a.findViewById(R.id.atv_register).performClick();
        toast("请选择套餐");
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_meal)).getAdapter().getItemCount() == 2);
        tap(a.findViewById(R.id.rv_meal), 1, 0);
        a.findViewById(R.id.atv_register).performClick();
        toast("请选择官费减免参数");
        tap(a.findViewById(R.id.rv_offices), 1, 0);
        // Meal row 1 with office row 1 gives 5518.
        see(a, R.id.tv_price, "￥5518");
        type(a, R.id.et_name, "一种茶杯");
        apply(a, "￥5518.00");
    }

    @Test
    public void feeReductionFilingChecksChoicesAndForm() {
        PatentOfficeActivity office = grid(R.id.rv_patent, 3, PatentOfficeActivity.class);
        String[] toasts = {"请选择备案类型", "请选择年份", "请选择国家/地区"};
        int[] lists = {R.id.rv_record_type, R.id.rv_years, R.id.rv_countries};
        // Each press names the next unset choice in a fixed order, record type, year, country; the
        // loop sets that one before pressing again, record type on row 1 and the others on row 0.
        for (int i = 0; i < 3; i++) {
            office.findViewById(R.id.atv_request).performClick();
            toast(toasts[i]);
            tap(office.findViewById(lists[i]), i == 0 ? 1 : 0, 0);
        }
        // With all three set, request opens the form titled for enterprise filing.
        office.findViewById(R.id.atv_request).performClick();
        OfficeArchivesActivity a = next(office, OfficeArchivesActivity.class);
        assertEquals("企业备案费减备案信息", text(a, R.id.tv_title));
        // Submit checks fields in order: name first, an enterprise income cap, then the phone
        // format; success finishes both the form and the choice screen.
        a.findViewById(R.id.atv_submit).performClick();
        toast("请输入企业名称");
        type(a, R.id.et_name, "青禾科技有限公司");
        type(a, R.id.et_id_no, "91110108MA00000001");
        type(a, R.id.et_income, "1200000");
        a.findViewById(R.id.atv_submit).performClick();
        toast("纳税所得额不能大于100万元");
        type(a, R.id.et_income, "500000");
        type(a, R.id.et_register_addr, "北京市海淀区");
        type(a, R.id.et_contact, "张明");
        type(a, R.id.et_phone, "12345");
        type(a, R.id.et_addr, "北京市海淀区中关村");
        a.findViewById(R.id.atv_submit).performClick();
        toast("手机号格式不正确");
        type(a, R.id.et_phone, "13800138000");
        a.findViewById(R.id.atv_submit).performClick();
        toast("申请成功");
        assertTrue(a.isFinishing() && office.isFinishing());

        // Started directly with a type_id of 986 and the personal type name, the form asks for
        // last year's income, caps it and rejects "." as not a number.
        OfficeArchivesActivity personal = start(OfficeArchivesActivity.class, new Intent()
                .putExtra("type_id", 986).putExtra("type_name", "个人备案").putExtra("year", "2024").putExtra("country", "中国"));
        type(personal, R.id.et_name, "张明");
        type(personal, R.id.et_id_no, "110101199001011234");
        personal.findViewById(R.id.atv_submit).performClick();
        toast("请输入上年度收入");
        type(personal, R.id.et_income, "60000");
        personal.findViewById(R.id.atv_submit).performClick();
        toast("年收入不能大于6万元");
        type(personal, R.id.et_income, ".");
        personal.findViewById(R.id.atv_submit).performClick();
        toast("请输入正确的上年度收入");
    }

    /** Tabs follow the scroll, also at the bottom of a landscape page, and a tapped tab stays. */
    @Test
    @Config(qualifiers = "land")
    public void businessPagesKeepTheTappedTabWhileScrolling() {
        // In landscape each business page keeps tab 1 after the tap and a 10 px scroll.
        assertEquals(1, tabAfterTappingSecond(start(PatentReqesutActivity.class, null)));
        assertEquals(1, tabAfterTappingSecond(start(TMChangeActivity.class, null)));
        TradeMarkDesignActivity design = start(TradeMarkDesignActivity.class, null);
        assertEquals(1, tabAfterTappingSecond(design));
        View scroll = design.findViewById(R.id.scv_scroll_view);
        // Scrolls far past the end and then up one pixel; at the bottom the last tab, 3, is
        // current.
        scroll.scrollTo(0, 100000);
        scroll.scrollBy(0, -1);
        assertEquals(3, ((CommonTabLayout) design.findViewById(R.id.ctl_tab_layout)).getCurrentTab());
    }

    /** Lays the four sections out at 800 px, taps the second tab, scrolls on a little; the tab shown. */
    private static int tabAfterTappingSecond(Activity a) {
        // Fixed 800 px heights give the four sections room to scroll regardless of what the images
        // load.
        for (int id : new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4}) {
            a.findViewById(id).getLayoutParams().height = 800;
            a.findViewById(id).requestLayout();
        }
        settle();
        CommonTabLayout tabs = a.findViewById(R.id.ctl_tab_layout);
        // Tapping the second tab scrolls to its section; the small scroll after it must not move
        // the tab back.
        tabs.getChildAt(1).performClick();
        a.findViewById(R.id.scv_scroll_view).scrollBy(0, 10);
        return tabs.getCurrentTab();
    }
}
