// Stand-in for OkGo 3 (com.lzy.okgo): the state of a download.
package com.lzy.okgo.model;

/**
 * How far a download is: bytes done, total bytes, fraction, file path and status.
 */
public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public int status = NONE;
    public int priority;
    public Throwable exception;
}
