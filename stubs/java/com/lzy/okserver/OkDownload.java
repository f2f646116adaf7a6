// Stand-in for okserver 2 (com.lzy.okserver): the download manager.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the download tasks by tag; a tag asked for again gives the same task.
 */
public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> mTasks = new LinkedHashMap<>();
    private String mFolder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        synchronized (INSTANCE.mTasks) {
            DownloadTask task = INSTANCE.mTasks.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                INSTANCE.mTasks.put(tag, task);
            }
            return task;
        }
    }

    /** The task kept under the tag, or null. */
    public DownloadTask getTask(String tag) {
        synchronized (mTasks) {
            return mTasks.get(tag);
        }
    }

    public String getFolder() {
        if (mFolder == null) {
            mFolder = new File(Environment.getExternalStorageDirectory(), "download").getAbsolutePath();
        }
        return mFolder;
    }

    /** Stops and forgets every task; the files go too when isDeleteFile is true. */
    public void removeAll(boolean isDeleteFile) {
        ArrayList<DownloadTask> tasks;
        synchronized (mTasks) {
            tasks = new ArrayList<>(mTasks.values());
        }
        for (DownloadTask task : tasks) {
            task.remove(isDeleteFile);
        }
    }

    public void removeTask(String tag) {
        synchronized (mTasks) {
            mTasks.remove(tag);
        }
    }
}
