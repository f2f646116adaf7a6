// Stand-in for OkGo 3 (com.lzy.okgo): a GET request, params go into the query.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * GET request; its params are appended to the URL's query.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url, "GET");
    }
}
