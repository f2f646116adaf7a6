// Stand-in for OkGo 3 (com.lzy.okgo): the result handed to callbacks.
package com.lzy.okgo.model;

import okhttp3.Call;

/**
 * The converted body of a successful request, or the exception of a failed one.
 */
public final class Response<T> {
    private T body;
    private Throwable exception;
    private Call rawCall;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, Call call, okhttp3.Response raw) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawCall = call;
        response.rawResponse = raw;
        return response;
    }

    public static <T> Response<T> error(Call call, okhttp3.Response raw, Throwable exception) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.rawCall = call;
        response.rawResponse = raw;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public Call getRawCall() {
        return rawCall;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
