/*
 * Turns an OkGo reply into the object type named where the callback is created, found by walking
 * the generic superclasses at runtime. Subclasses implement onRequestSuccess and may override
 * onRequestError. The methods of and deliver adapt this to SuccessCallBack users: they parse to a
 * JsonObject first, check the envelope's succ, then parse again into the bean class.
 */
package com.brasaro.yunhulu.cloudgourd.network.callback;

import android.util.Log;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses the reply body with Gson into the callback's type argument and hands it to
 * onRequestSuccess; network, HTTP or parse failures go to onRequestError.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // A reply without a body yields null data rather than an error.
        return body == null ? null : new Gson().fromJson(body.charStream(), getType());
    }

    /** The type argument given where the callback is created (e.g. DataResult&lt;Question&gt;). */
    private Type getType() {
        // Starts at the runtime class, usually an anonymous subclass, and climbs until
        // JsonCallback. For new DialogCallback<DataResult<SMSLogin>>(){...} the first step finds
        // DialogCallback<DataResult<SMSLogin>> and returns DataResult<SMSLogin>. DialogCallback's
        // own JsonCallback<T> is never reached with a usable argument, because T is a type
        // variable.
        for (Class<?> cls = getClass(); cls != JsonCallback.class; cls = cls.getSuperclass()) {
            Type sup = cls.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                // Takes the first type argument, which for every subclass shown here is T.
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) return arg;
            }
        }
        // With no concrete argument anywhere, Gson parses into an untyped Object.
        return Object.class;
    }

    @Override
    public void onSuccess(Response<T> response) {
        onRequestSuccess(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        // The body passed on may be null, so onRequestError overrides must not assume they get
        // data.
        super.onError(response);
        Log.w("JsonCallback", "request failed", response.getException());
        onRequestError(response.body());
    }

    /** The parsed reply (succ may be false: callers check it). */
    protected abstract void onRequestSuccess(T data);

    /** No usable reply: network error, bad status or unparsable body. */
    protected void onRequestError(T data) {
    }

    /** A callback for SuccessCallBack calls: see {@link #deliver}. */
    public static <B> JsonCallback<JsonObject> of(final Class<B> cls, final SuccessCallBack<B> callBack) {
        return new JsonCallback<JsonObject>() {
            @Override
            protected void onRequestSuccess(JsonObject json) {
                deliver(json, cls, callBack);
            }

            @Override
            protected void onRequestError(JsonObject json) {
                deliver(null, cls, callBack);
            }
        };
    }

    /**
     * A reply with succ true goes to onSuccess parsed as cls; any other reply, or none, to
     * onFailure with its envelope (msg request_error when there was no reply).
     */
    public static <B> void deliver(JsonObject json, Class<B> cls, SuccessCallBack<B> callBack) {
        Gson gson = new Gson();
        // The envelope is parsed first only to read succ. The same JsonObject is then parsed again
        // as cls, so the bean sees the full reply.
        RespondBean respond = json == null ? null : gson.fromJson(json, RespondBean.class);
        if (respond != null && respond.isSucc()) {
            callBack.onSuccess(gson.fromJson(json, cls));
            return;
        }
        // Example: no reply gives onFailure a new RespondBean whose msg is the request_error
        // string, while a reply with succ false passes its own envelope on unchanged.
        if (respond == null) {
            respond = new RespondBean();
            respond.setMsg(GourdApp.getMyApplicationContext().getString(R.string.request_error));
        }
        callBack.onFailure(respond);
    }
}
