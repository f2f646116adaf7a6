// Stand-in for OkGo 3 (com.lzy.okgo): request parameters, plain values and files.
package com.lzy.okgo.model;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keeps parameters in insertion order. A put replaces earlier values of the key unless isReplace is false.
 */
public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (isReplace.length == 0 || isReplace[0]) {
            values.clear();
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, File file, String fileName) {
        if (key == null || file == null) {
            return;
        }
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(new FileWrapper(file, fileName));
    }

    /** A file to upload with the name it is sent under and its guessed content type. */
    public static class FileWrapper {
        public final File file;
        public final String fileName;
        /**
         * This is a String in this stub, while in OkGo 3 the wrapper's contentType is an OkHttp
         * MediaType.
         */
        public final String contentType;

        public FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName == null ? file.getName() : fileName;
            String type = URLConnection.getFileNameMap().getContentTypeFor(this.fileName);
            this.contentType = type == null ? "application/octet-stream" : type;
        }
    }
}
