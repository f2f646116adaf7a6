// Stand-in for OkGo 3 (com.lzy.okgo): the request builder shared by GET and POST, run on OkHttp 3.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Collects url, tag, headers and params, then sends them with OkHttp. When the system property
 * api.base is set, scheme, host and port of the url are replaced by that origin.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected final String method;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, File file, String fileName) {
        params.put(key, file, fileName);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** The url as sent: moved to api.base when that property is set. */
    public static HttpUrl resolve(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        // The api.base system property is a rule of this stub only; OkGo sends the url as given.
        String base = System.getProperty("api.base");
        if (base != null && !base.isEmpty()) {
            HttpUrl origin = HttpUrl.get(base);
            httpUrl = httpUrl.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
        }
        return httpUrl;
    }

    /** Builds the OkHttp request: GET params in the query, POST params as a form or multipart body. */
    public okhttp3.Request generateRequest() {
        HttpUrl.Builder urlBuilder = resolve(url).newBuilder();
        RequestBody body = null;
        if ("GET".equals(method)) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    urlBuilder.addQueryParameter(e.getKey(), v);
                }
            }
        } else if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    form.add(e.getKey(), v);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), v);
                }
            }
            for (Map.Entry<String, List<HttpParams.FileWrapper>> e : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper f : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), f.fileName,
                            RequestBody.create(MediaType.parse(f.contentType), f.file));
                }
            }
            body = multipart.build();
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build()).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.method(method, body).build();
    }

    /**
     * onStart runs now on the caller's thread, convertResponse on a background thread, then onSuccess
     * or onError and finally onFinish on the main thread. A cancelled request reports nothing more.
     */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        } catch (RuntimeException e) {
            deliver(callback, Response.<T>error(e));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(callback, Response.<T>error(e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                try {
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    response = Response.success(callback.convertResponse(raw));
                } catch (Throwable e) {
                    response = Response.error(e);
                } finally {
                    raw.close();
                }
                if (!call.isCanceled()) {
                    deliver(callback, response);
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            // Only onSuccess or onError followed by onFinish is ever called in this stub.
            // onCacheSuccess and uploadProgress never are, since it keeps no cache and does not
            // track the body it sends. OkGo calls the first when a cache mode finds a cached
            // reply, and the second while a POST body is written.
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
