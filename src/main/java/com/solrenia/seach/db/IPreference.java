/*
 * Declares a key-value store over Android SharedPreferences: typed put and get calls, bulk put and
 * remove, and string lists kept as sorted sets. DataType picks which typed getter answers a
 * getValue call. Callers reach an implementation through the holder constant, as in
 * IPreference.holder.getPreference(context).
 */
package com.solrenia.seach.db;

import android.content.Context;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base interface for preference.<br>
 * It consolidate all preference implementations.<br>
 * Currently it doesn't support the listener mode {@link SharedPreferences.OnSharedPreferenceChangeListener}.
 */
public interface IPreference {

    /**
     * Interface fields are implicitly public static final, so every caller shares this one holder.
     */
    IPreferenceHolder holder = new IPreferenceHolder();

    <T> void put(String key, T value);

    boolean getBoolean(String key);

    long getLong(String key);

    void clear();

    boolean contains(String key);

    void putSortedStringSet(String key, List<String> list, Comparator<String> comparator);

    void putStringList(String key, List<String> data);

    List<String> getStringList(String key);

    void removeAll(List<String> keysToRemove);

    Map<String, ?> getAll();

    String getString(String key);

    int getInt(String key);

    void removeAllArray(String[] keysToRemove);

    Set<String> getStringSet(String key);

    <T> T getValue(String key, DataType type);

    float getFloat(String key);

    <T> void putAll(Map<String, T> map);

    void remove(String key);

    enum DataType {
        INTEGER,
        LONG,
        BOOLEAN,
        FLOAT,
        STRING,
        STRING_SET,
        ;
    }

    /**
     * The first two methods return the one process-wide instance, so the name given to
     * getNamedPreference counts only when no instance exists yet; newPreference builds a separate
     * object on each call.
     */
    class IPreferenceHolder {
        public IPreference getPreference(Context context) {
            return PreferenceImpl.getInstance(context);
        }

        public IPreference getNamedPreference(Context context, String prefName) {
            return PreferenceImpl.getNamedInstance(context, prefName);
        }

        public IPreference newPreference(Context context, String prefName) {
            return new PreferenceImpl(context, prefName);
        }
    }

}
