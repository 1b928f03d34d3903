// Stand-in for OkGo's Progress: the state of an upload or a download.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
    public long speed;
    public float fraction;
}
