// Stand-in for OkGo 3 (com.lzy.okgo): a POST request with a form or multipart body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * POST request; its params form the body (multipart when a file is among them).
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url, "POST");
    }
}
