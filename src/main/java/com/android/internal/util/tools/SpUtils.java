/*
 * Each call fetches the preferences through prefs() and either opens a fresh editor for a single
 * value or reads one. The overload is picked by the static type of the value or the default, and
 * the Boolean-named methods only delegate.
 */
package com.android.internal.util.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.money.common.ContextHolder;

import java.util.Set;

/**
 * Key/value store over one SharedPreferences file of the application context. get returns the
 * default's type; writes are applied asynchronously.
 */
public class SpUtils {

    private static final String FILE_NAME = "sp_utils";
    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Looked up on each call, so a new application context (a new Robolectric test) is used.
        return ContextHolder.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once, so a get right after a put returns the new
        // value even before the disk write finishes.
        prefs().edit().putString(key, value).apply();
    }

    public void put(String key, Set<String> value) {
        // A null set removes the key.
        prefs().edit().putStringSet(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /**
     * Reading a key with a default of a type other than the one it was stored with throws
     * ClassCastException from SharedPreferences, for example get("k", 0) on a key put as a String.
     */
    public String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public Set<String> get(String key, Set<String> defValue) {
        return prefs().getStringSet(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public float get(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return get(key, defValue);
    }

    /**
     * Null when nothing is stored.
     */
    public String getString(String key) {
        // The cast is needed because a bare null matches both the String and the Set<String>
        // overloads and would not compile.
        return get(key, (String) null);
    }
}
