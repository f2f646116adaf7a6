/*
 * Shows the message center as a standalone screen by placing a MessageCenterFragment in the
 * layout's container. A back button closes the screen and a settings link opens message settings.
 * Both buttons go to one onClick, which tells them apart by view id.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.MessageCenterFragment;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;

/**
 * [功能]：消息中心
 * <p>
 */
public class MessageCenterActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    AlphaImageButton ivBack;

    @BindView(R.id.atv_msg_setting)
    AlphaTextView atvMsgSetting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_center);

        // Binding must come before initView, which sets listeners on the bound buttons.
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        // The activity itself is the click listener for both buttons.
        ivBack.setOnClickListener(this);
        atvMsgSetting.setOnClickListener(this);
        beginTransaction();
    }

    private void beginTransaction() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in fl_container, so after this commit the
        // container holds a single message-center fragment.
        fragmentTransaction.replace(R.id.fl_container, new MessageCenterFragment());
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.atv_msg_setting) {
            ActivityUtils.launchActivity(this, MessageSetActivity.class, true);
        }
    }
}
