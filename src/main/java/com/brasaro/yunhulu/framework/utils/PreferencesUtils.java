/*
 * Stores and reads default SharedPreferences through BaseApplication's context. put picks the
 * typed setter from the value's runtime class. get picks the typed getter from the default value's
 * class, so a key must be read with a default of the same type it was stored with.
 */
package com.brasaro.yunhulu.framework.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brasaro.yunhulu.framework.BaseApplication;

/**
 * Function: SharedPreferences 存取，类型由默认值（或存入的值）决定
 */
public class PreferencesUtils {

    /**
     * The preferences are fetched on every call. This fails if BaseApplication's instance doesn't
     * exist yet.
     */
    private static SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
    }

    /**
     * 存入 Boolean、String、Integer、Long、Float，其余按 String 保存
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString. For example, a Double 1.5 is stored as
            // "1.5" and can only be read back with a String default. A null value is passed to
            // putString as null, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk asynchronously. A get right after put still sees the new value in
        // memory.
        editor.apply();
    }

    /**
     * 读取，返回与默认值同类型的值
     */
    public static Object get(String key, Object defaultValue) {
        // Reading a key with a default of a different type than the stored value throws
        // ClassCastException from SharedPreferences.
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any default that isn't Boolean, Integer, Long or Float reads the key as a String. A null
        // default returns null when the key is missing.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
