/*
 * Reply envelope whose data is left untyped, for replies where only the envelope fields matter.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import com.brasaro.yunhulu.business.model.RespondBean;

/**
 * Reply envelope {succ, msg, resCode, data} with untyped data.
 */
public class BaseRequestBean extends RespondBean {
    private Object data;

    public Object getData() {
        return data;
    }
}
