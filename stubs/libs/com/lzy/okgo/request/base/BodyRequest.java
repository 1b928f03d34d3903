// Stand-in for OkGo's BodyRequest: a request with a JSON body, a multipart body when it carries files
// (reporting upload progress), or else a form body of its params.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    protected String json;
    protected final Map<String, File> files = new LinkedHashMap<>();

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

    public R params(String key, File file) {
        files.put(key, file);
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        // Only a multipart body reports upload progress here. OkGo wraps every body, JSON and form
        // included, in its progress-reporting body.
        if (json != null) return RequestBody.create(JSON, json);
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> p : params.entrySet()) multipart.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
            for (Map.Entry<String, File> f : files.entrySet()) {
                // Every file is sent as application/octet-stream. OkGo guesses the media type from
                // the file name.
                multipart.addFormDataPart(f.getKey(), f.getValue().getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f.getValue()));
            }
            return counting(multipart.build());
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> p : params.entrySet()) form.add(p.getKey(), String.valueOf(p.getValue()));
        return form.build();
    }

    /** Reports to the callback, on the main thread, how much of the body has been written. */
    private RequestBody counting(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final Progress progress = new Progress();
                        progress.currentSize = written;
                        progress.totalSize = total;
                        progress.fraction = total > 0 ? (float) written / total : 0;
                        // This posts once per write and leaves speed at 0. OkGo throttles these
                        // updates and fills in speed.
                        OkGo.getInstance().getDelivery().post(() -> callback.uploadProgress(progress));
                    }
                });
                body.writeTo(counted);
                counted.flush();
            }
        };
    }
}
