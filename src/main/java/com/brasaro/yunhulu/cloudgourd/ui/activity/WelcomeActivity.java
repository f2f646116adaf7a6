/*
 * Presents a full-screen guide of four image pages in a ViewPager with a row of indicator dots
 * that follows the selected page. A jump button leaves the guide at any time, opening the login
 * screen and closing this one. The indicator views are not created here; they come from the
 * layout, and updateIndiUI restyles whichever children llIndi holds.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaro.yunhulu.business.listener.OnPageSelectedListener;
import com.brasaro.yunhulu.business.utils.FullScreenUtils;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.page.ViewPagerAdapter;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页面
 */

public class WelcomeActivity extends GourdBaseActivity {

    @BindView(R.id.vp_welcome) ViewPager vpWelcome;
    @BindView(R.id.ll_indi) LinearLayout llIndi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Applied after the content view is set, so the full-screen flags act on the inflated
        // window.
        FullScreenUtils.fullScreen(this);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Page order in this list is the swipe order, and a page's index is what updateIndiUI
        // compares with indicator indexes.
        List<View> list = new ArrayList<>();
        list.add(createItem(R.drawable.guide_pic1));
        list.add(createItem(R.drawable.guide_pic2));
        list.add(createItem(R.drawable.guide_pic3));
        list.add(createItem(R.drawable.guide_pic4));
        vpWelcome.setAdapter(new ViewPagerAdapter(list));
        // Only page selection is observed; the indicators are not set here, so they keep their
        // layout styling until the first page change.
        vpWelcome.addOnPageChangeListener(new OnPageSelectedListener() {
            @Override
            protected void onPageSelect(int position) {
                updateIndiUI(position);
            }
        });
    }

    @OnClick(R.id.atv_jump)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.atv_jump:
                launchLoginActivity();
                // The login screen is started before this activity finishes, so the user can't go
                // back to the guide.
                finish();
                break;
        }
    }

    private void launchLoginActivity() {
        ActivityUtils.launchActivity(this, LoginActivity.class, true);
    }

    private View createItem(int pic) {
        // Inflated without a parent, so the ViewPager adapter decides how each page is attached.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_welcome, null);
        ImageView imageView = view.findViewById(R.id.iv_img);
        imageView.setImageResource(pic);
        return view;
    }

    private void updateIndiUI(int position) {
        // Walks every indicator child; if position is past the last child, every dot gets the
        // normal style.
        for (int i = 0; i < llIndi.getChildCount(); ++i) {
            View indi = llIndi.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indi.getLayoutParams();
            if (i == position) {
                indi.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_wel_indi_select));
                // Example: selecting page 2 makes child 2 a 16dp-wide selected bar and leaves the
                // others as 6dp dots.
                layoutParams.width = ViewUtils.dp2px(this, 16);
            } else {
                indi.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_wel_indi_normal));
                layoutParams.width = ViewUtils.dp2px(this, 6);
            }
            // Height is 6dp for every indicator, so only the width and background tell the
            // selected one apart.
            layoutParams.height = ViewUtils.dp2px(this, 6);
            // Setting the params again is what makes the changed width and height take effect.
            indi.setLayoutParams(layoutParams);
        }
    }
}
