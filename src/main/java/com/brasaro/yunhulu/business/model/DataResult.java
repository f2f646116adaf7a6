package com.brasaro.yunhulu.business.model;

/**
 * Function: 接口返回的统一结构 {succ, msg, resCode, data}
 */
public class DataResult<T> {

    private boolean succ;
    private String msg;
    private String resCode;
    private T data;

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
