// Stand-in for OkGo: request factories, one shared OkHttpClient, main-thread delivery, cancel by tag.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final OkHttpClient client = new OkHttpClient();
    private Handler delivery;
    /** Calls whose callbacks have not run yet: queued, running, or answered and on the way to the main thread. */
    private final Set<Call> pending = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public synchronized Handler getDelivery() {
        if (delivery == null) delivery = new Handler(Looper.getMainLooper());
        return delivery;
    }

    public Set<Call> pendingCalls() {
        return pending;
    }

    public void cancelTag(Object tag) {
        for (Call c : pending) if (tag.equals(c.request().tag())) c.cancel();
    }
}
