// Stand-in for okserver 2 (com.lzy.okserver): one download, written to a file on a background thread.
package com.lzy.okserver.download;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Fetches the request's body into the download folder and reports progress to its listeners.
 */
public class DownloadTask {
    public final Progress progress = new Progress();
    private final Request<File, ? extends Request> mRequest;
    private final Map<Object, DownloadListener> mListeners = new LinkedHashMap<>();
    private volatile Call mCall;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        mRequest = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        String name = "download";
        for (String segment : Request.resolve(request.getUrl()).pathSegments()) {
            if (!segment.isEmpty()) {
                name = segment;
            }
        }
        progress.fileName = name;
        progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
    }

    public DownloadTask priority(int priority) {
        // The priority is only stored in this stub and does not change the run order, unlike
        // okserver, whose thread pool runs higher-priority tasks first.
        progress.priority = priority;
        return this;
    }

    /** OkDownload keeps every task in memory from request on, so there is nothing more to store. */
    public DownloadTask save() {
        // Nothing is persisted in this stub, so tasks are gone after a restart of the process,
        // unlike okserver, which saves them to its database.
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            mListeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        mListeners.remove(tag);
    }

    /** Starts (again) from the beginning unless the task is already running. */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        progress.status = Progress.WAITING;
        // Every start begins again at byte zero in this stub, unlike okserver, which resumes from
        // the bytes already in the file.
        progress.currentSize = 0;
        progress.totalSize = -1;
        progress.fraction = 0;
        progress.exception = null;
        for (DownloadListener l : mListeners.values()) {
            l.onStart(progress);
        }
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(this::run);
    }

    /** Drops what the task has (a running download stops, its file goes) and starts it afresh. */
    public void restart() {
        if (mCall != null) {
            mCall.cancel();
        }
        new File(progress.filePath).delete();
        progress.status = Progress.NONE;
        start();
    }

    private void run() {
        File file = new File(progress.filePath);
        Call call = null;
        try {
            call = mCall = OkGo.getInstance().getOkHttpClient().newCall(mRequest.generateRequest());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                file.getParentFile().mkdirs();
                progress.totalSize = response.body().contentLength();
                progress.status = Progress.LOADING;
                byte[] buffer = new byte[8192];
                long last = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                        long now = SystemClock.uptimeMillis();
                        if (now - last >= 100) {
                            last = now;
                            post(() -> {
                                for (DownloadListener l : mListeners.values()) {
                                    l.onProgress(progress);
                                }
                            });
                        }
                    }
                }
            }
            if (progress.totalSize <= 0) {
                progress.totalSize = progress.currentSize;
            }
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            post(() -> {
                for (DownloadListener l : mListeners.values()) {
                    l.onProgress(progress);
                    l.onFinish(file, progress);
                }
            });
        } catch (Exception e) {
            if (call != null && call.isCanceled()) {
                return;
            }
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(() -> {
                for (DownloadListener l : mListeners.values()) {
                    l.onError(progress);
                }
            });
        }
    }

    private void post(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }

    /** Stops the download, tells the listeners, forgets the task and, when asked, deletes its file. */
    public void remove(boolean isDeleteFile) {
        if (mCall != null) {
            mCall.cancel();
        }
        progress.status = Progress.NONE;
        if (isDeleteFile) {
            new File(progress.filePath).delete();
        }
        for (DownloadListener l : mListeners.values()) {
            l.onRemove(progress);
        }
        mListeners.clear();
        OkDownload.getInstance().removeTask(progress.tag);
    }
}
