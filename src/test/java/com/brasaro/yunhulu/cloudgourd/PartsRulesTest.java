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
        VerificationCodeInput input = new VerificationCodeInput(activity, null);
        List<String> codes = new ArrayList<>();
        input.setOnCompleteListener(codes::add);
        ((EditText) input.getChildAt(0)).setText("1");
        ((EditText) input.getChildAt(1)).setText("2");
        ((EditText) input.getChildAt(2)).setText("3");
        assertTrue(codes.isEmpty());
        ((EditText) input.getChildAt(3)).setText("4");
        input.reset();
        ((EditText) input.getChildAt(0)).setText("5678");
        assertEquals("[1234, 5678]", codes.toString());
    }

    @Test
    public void flowLayoutWrapsItemsThatDoNotFitTheRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new FlowLayoutManager());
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
        answers.get(1).setChecked(true);
        assertEquals("[gray, main, gray]", marks(list, activity));
        ques.setErrorAnswerFlg(1);
        adapter.setAnswerIds("2");
        adapter.notifyDataSetChanged();
        assertEquals("[right, wrong, gray]", marks(list, activity));
    }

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
}
