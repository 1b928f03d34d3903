// Stand-in for OkGo's Request: url, tag, headers and params, run asynchronously through okhttp.
package com.lzy.okgo.request.base;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, Object> params = new LinkedHashMap<>();
    protected Callback<T> callback;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        // isReplace is ignored, so a key holds one value. In OkGo, passing false adds a further
        // value under the same key.
        params.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.putAll(params);
        return (R) this;
    }

    /** The okhttp request for this url, method and body, headers not yet added. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /** onStart runs on the main thread, then the call goes out on okhttp's threads. */
    public void execute(final Callback<T> callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            OkGo.getInstance().getDelivery().post(() -> execute(callback));
            return;
        }
        this.callback = callback;
        callback.onStart(this);
        Call call;
        try {
            okhttp3.Request.Builder builder = generateRequest().tag(tag);
            for (Map.Entry<String, String> h : headers.entrySet()) builder.header(h.getKey(), h.getValue());
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
            OkGo.getInstance().pendingCalls().add(call);
        } catch (RuntimeException e) {
            deliver(null, callback, null, e);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // There is no retry here. OkGo retries a timed-out call up to its retry count
                // before reporting the failure.
                deliver(call, callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Any status outside 200–299 ends in onError here. OkGo treats only 404 and
                    // 5xx that way and converts other bodies.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + call.request().url());
                    T body = callback.convertResponse(response);
                    deliver(call, callback, body, null);
                } catch (Throwable e) {
                    deliver(call, callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Nothing reaches the callback of a call that was cancelled, even after its answer came. */
    private void deliver(final Call call, final Callback<T> callback, T body, Throwable e) {
        final Response<T> response = new Response<>(body, e);
        OkGo.getInstance().getDelivery().post(() -> {
            if (call != null) {
                OkGo.getInstance().pendingCalls().remove(call);
                if (call.isCanceled()) return;
            }
            if (e == null) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
