/*
 * Checks the app's own widgets and adapters without going through their screens. Each test builds
 * the part on a plain Activity, feeds it data, lays it out by hand or with settle(), and reads
 * back the text, positions, colours or scroll offsets. The parts covered are the SMS code boxes,
 * the wrapping flow layout, the answer option colours, the two sticky scroll views and the wrap
 * pager.
 */
package com.brasaro.yunhulu.cloudgourd;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.adapter.AnswerOpAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Answer;
import com.brasaro.yunhulu.cloudgourd.bean.Question;
import com.brasaro.yunhulu.cloudgourd.widget.FlowLayoutManager;
import com.brasaro.yunhulu.cloudgourd.widget.VerificationCodeInput;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules of the app's own parts that jobs rest on: the SMS code boxes, the wrapping list, the option marks. */
public class PartsRulesTest extends AppTestBase {

    @Test
    public void codeInputReportsTheWholeCodeOnceEveryBoxIsFilled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Created on its own, it holds its boxes as EditText children. The test fills the first
        // four.
        VerificationCodeInput input = new VerificationCodeInput(activity, null);
        List<String> codes = new ArrayList<>();
        input.setOnCompleteListener(codes::add);
        ((EditText) input.getChildAt(0)).setText("1");
        ((EditText) input.getChildAt(1)).setText("2");
        ((EditText) input.getChildAt(2)).setText("3");
        // Three filled boxes report nothing yet.
        assertTrue(codes.isEmpty());
        ((EditText) input.getChildAt(3)).setText("4");
        // The fourth box completed "1234". After reset, typing "5678" into the first box spreads
        // the digits over all four and completes a second code.
        input.reset();
        ((EditText) input.getChildAt(0)).setText("5678");
        assertEquals("[1234, 5678]", codes.toString());
    }

    @Test
    public void flowLayoutWrapsItemsThatDoNotFitTheRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new FlowLayoutManager());
        // Five items, each 100×40 px, with nothing to bind.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView item = new TextView(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 40));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // In a 320 px row, three 100 px items fit (300 px) but a fourth would need 400. So items
        // 0–2 share the first row and items 3–4 wrap to the second.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        assertEquals(5, list.getChildCount());
        View first = list.getChildAt(0);
        View third = list.getChildAt(2);
        View fourth = list.getChildAt(3);
        assertEquals(first.getTop(), third.getTop());
        assertTrue(third.getLeft() > first.getLeft());
        assertEquals(first.getLeft(), fourth.getLeft());
        assertTrue(fourth.getTop() >= first.getBottom());
    }

    @Test
    public void optionsShowTheChoiceThenRightAndWrongOnceAnswered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only A is marked right (rightFlg 1). B has id 2, which the test later gives as the
        // chosen answer.
        List<Answer> answers = new Gson().fromJson("[{id:1,code:'A',rightFlg:1},{id:2,code:'B'},{id:3,code:'C'}]",
                new TypeToken<List<Answer>>() {
                }.getType());
        Question ques = new Question();
        AnswerOpAdapter adapter = new AnswerOpAdapter();
        adapter.setQues(ques);
        adapter.setNewData(answers);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Before the question is answered, only the checked option B takes the main colour and the
        // others stay gray.
        answers.get(1).setChecked(true);
        assertEquals("[gray, main, gray]", marks(list, activity));
        // Once the question is flagged as answered wrongly with answer id 2, the right option A
        // shows as right, the chosen B as wrong, and C stays gray.
        ques.setErrorAnswerFlg(1);
        adapter.setAnswerIds("2");
        adapter.notifyDataSetChanged();
        assertEquals("[right, wrong, gray]", marks(list, activity));
    }

    /**
     * Lays the list out 800 wide so rows are bound, then maps each row's option text colour to a
     * label. Any colour other than right, wrong or main reads as "gray".
     */
    private static String marks(RecyclerView list, Activity activity) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        List<String> marks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            int color = ((TextView) list.getChildAt(i).findViewById(R.id.tv_option)).getCurrentTextColor();
            marks.add(color == ContextCompat.getColor(activity, R.color.adapter_right) ? "right"
                    : color == ContextCompat.getColor(activity, R.color.adapter_wrong) ? "wrong"
                    : color == ContextCompat.getColor(activity, R.color.adapter_main) ? "main" : "gray");
        }
        return marks.toString();
    }

    @Test
    public void stickScrollViewScrollsPastTheBannerAndKeepsTheTappedTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.brasaro.yunhulu.cloudgourd.widget.CommonStickScrollView view =
                new com.brasaro.yunhulu.cloudgourd.widget.CommonStickScrollView(activity, null);
        view.setImages(new String[]{"1.png", "2.png", "3.png", "4.png", "5.png"});
        view.setTabData(new String[]{"服务流程", "服务价值", "所需材料", "常见问题"});
        ViewGroup column = (ViewGroup) view.getChildAt(0);
        // Children from index 2 on are given 400 px each. That fixes the height of each tab's
        // section, which the expected scroll offset below depends on.
        for (int i = 2; i < column.getChildCount(); i++) {
            column.getChildAt(i).getLayoutParams().height = 400;
        }
        // 300 px is far shorter than the content, so the view can scroll.
        activity.setContentView(view, new ViewGroup.LayoutParams(-1, 300));
        settle();
        com.flyco.tablayout.CommonTabLayout tabs = view.findViewById(R.id.ctl_tab_layout);
        tabs.getChildAt(1).performClick();
        // The expected offset is dp2px(170) plus one 400 px section, less 100 px. So tapping the
        // second tab scrolls by an amount that depends on screen density.
        assertEquals(com.brasaro.yunhulu.business.utils.ViewUtils.dp2px(activity, 170) + 400 - 100, view.getScrollY());
        // A small scroll after the tap must not move the tab selection off the tapped tab.
        view.scrollBy(0, 10);
        assertEquals(1, tabs.getCurrentTab());
    }

    @Test
    public void stickyHelperKeepsTheTappedTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.LinearLayout root = new android.widget.LinearLayout(activity);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.RelativeLayout title = new android.widget.RelativeLayout(activity);
        com.flyco.tablayout.CommonTabLayout tabs = new com.flyco.tablayout.CommonTabLayout(activity);
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> entities = new ArrayList<>();
        android.widget.LinearLayout column = new android.widget.LinearLayout(activity);
        column.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.LinearLayout top = new android.widget.LinearLayout(activity);
        // 500 px above the sections, then four 800 px sections, inside a scroll view only 300 px
        // tall.
        column.addView(top, -1, 500);
        android.widget.ImageView[] images = new android.widget.ImageView[4];
        for (int i = 0; i < 4; i++) {
            entities.add(new com.brasaro.yunhulu.cloudgourd.entity.TabEntity("第" + i + "节"));
            images[i] = new android.widget.ImageView(activity);
            column.addView(images[i], -1, 800);
        }
        tabs.setTabData(entities);
        com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView scroll = new com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView(activity);
        scroll.addView(column);
        root.addView(title, -1, 40);
        root.addView(tabs, -1, 40);
        root.addView(scroll, -1, 300);
        activity.setContentView(root);
        // The helper ties the scroll view, the top block, the title, the tabs and the four
        // sections together. The test keeps no reference to it.
        new com.brasaro.yunhulu.cloudgourd.helper.StickyHelper(scroll, top, title, tabs,
                images[0], images[1], images[2], images[3]);
        settle();
        tabs.getChildAt(1).performClick();
        scroll.scrollBy(0, 10);
        // As with CommonStickScrollView, scrolling 10 px after tapping tab 1 leaves tab 1
        // selected.
        assertEquals(1, tabs.getCurrentTab());
    }

    @Test
    public void wrapPagerSkipsAnEmptyListAndShowsPagesWhenTheFirstImageFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.brasaro.yunhulu.cloudgourd.widget.WrapViewPager pager = new com.brasaro.yunhulu.cloudgourd.widget.WrapViewPager(activity);
        activity.setContentView(pager);
        // An empty list sets no adapter. The wait below only passes once the two-address list has
        // been given.
        pager.setData(new ArrayList<>());
        String missing = System.getProperty("api.base") + "/uploads/none.png";
        pager.setData(java.util.Arrays.asList(missing, missing));
        assertTrue(waitFor(() -> pager.getAdapter() != null));
        // One page per address, even though both addresses are the same.
        assertEquals(2, pager.getAdapter().getCount());
    }
}
