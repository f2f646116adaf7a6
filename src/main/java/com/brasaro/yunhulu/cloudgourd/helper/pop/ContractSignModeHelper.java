/*
 * Offers two signing modes and a cancel button, and reports the chosen mode as an int to one
 * listener.
 */
package com.brasaro.yunhulu.cloudgourd.helper.pop;

import android.app.Activity;
import android.view.View;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Asks how to sign a contract: 1 with the seal password, 2 by hand.
 */
public class ContractSignModeHelper extends BasePopHelper implements View.OnClickListener {

    private static final int MODE_SEAL = 1;
    private static final int MODE_HAND = 2;

    private OnContractModeListener onContractModeListener;

    public ContractSignModeHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pop_contract_sign_mode;
    }

    @Override
    protected void initView(View contentView) {
        findViewById(R.id.tv_seal_sign).setOnClickListener(this);
        findViewById(R.id.tv_hand_sign).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every button closes the popup first. Cancel, or a missing listener, ends there with no
        // callback.
        dismissPop();
        if (v.getId() == R.id.tv_cancel || onContractModeListener == null) return;
        // Any id other than the seal button maps to MODE_HAND. A new button wired to this listener
        // would need its own case here, or it would report hand signing.
        onContractModeListener.onContractMode(v.getId() == R.id.tv_seal_sign ? MODE_SEAL : MODE_HAND);
    }

    public void setOnContractModeListener(OnContractModeListener listener) {
        onContractModeListener = listener;
    }

    public interface OnContractModeListener {
        void onContractMode(int mode);
    }
}
