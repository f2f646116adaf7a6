/*
 * Makes no requests itself; onDestroy only cancels any OkGo request tagged with this instance.
 */
package com.brasaro.yunhulu.cloudgourd.mvp.model;

import com.lzy.okgo.OkGo;

/**
 * Contract requests made under this model's tag; onDestroy cancels those still running.
 */
public class ElectronicContractModel {

    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
    }
}
