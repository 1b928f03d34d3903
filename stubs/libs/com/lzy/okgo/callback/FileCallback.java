// Stand-in for OkGo's FileCallback: saves the response body to destFileDir/destFileName, reporting progress.
package com.lzy.okgo.callback;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        // A null directory or file name is not filled in here. OkGo instead falls back to its
        // download folder and to a name taken from the response.
        File file = new File(dir, destFileName);
        long start = SystemClock.elapsedRealtime(), last = 0;
        Progress p = new Progress();
        p.totalSize = response.body().contentLength();
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                p.currentSize += n;
                long now = SystemClock.elapsedRealtime();
                if (now - last >= 300) {
                    last = now;
                    post(p, now - start);
                }
            }
        }
        if (p.totalSize < 0) p.totalSize = p.currentSize;
        post(p, SystemClock.elapsedRealtime() - start);
        return file;
    }

    private void post(Progress p, long elapsed) {
        final Progress copy = new Progress();
        copy.currentSize = p.currentSize;
        copy.totalSize = p.totalSize;
        copy.fraction = p.totalSize > 0 ? (float) p.currentSize / p.totalSize : 0;
        copy.speed = p.currentSize * 1000 / Math.max(elapsed, 1);
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(copy));
    }
}
