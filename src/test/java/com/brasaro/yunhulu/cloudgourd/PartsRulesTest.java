package com.brasaro.yunhulu.cloudgourd;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.widget.FlowLayoutManager;
import com.brasaro.yunhulu.cloudgourd.widget.VerificationCodeInput;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules of the app's own widgets that jobs rest on: the SMS code boxes and the wrapping list. */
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
}
