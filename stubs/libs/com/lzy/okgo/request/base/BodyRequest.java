// Stand-in for OkGo's BodyRequest: a request with a JSON body, or else a form body of its params.
package com.lzy.okgo.request.base;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    protected String json;

    public BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R upJson(JSONObject json) {
        return upJson(json.toString());
    }

    protected RequestBody generateRequestBody() {
        if (json != null) return RequestBody.create(JSON, json);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> p : params.entrySet()) form.add(p.getKey(), String.valueOf(p.getValue()));
        return form.build();
    }
}
