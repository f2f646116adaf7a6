/*
 * Response envelope that adds a typed payload to the status, message and result-code fields
 * inherited from RespondBean.
 */
package com.brasaro.yunhulu.business.model;

/**
 * Function: 接口返回的统一结构 {succ, msg, resCode, data}
 */
public class DataResult<T> extends RespondBean {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
