// Stand-in for OkGo's GetRequest: a GET with the params in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> p : params.entrySet()) u.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
        return new okhttp3.Request.Builder().url(u.build()).get();
    }
}
