/*
 * Backs IPreference with one SharedPreferences file opened in MODE_PRIVATE. Each write goes
 * through an Editor: putValue picks the typed Editor call from the value's runtime class, and
 * apply() commits the change to memory at once and to disk later. Reads go through getValue and
 * getByType, which map a DataType to the matching getter and its fallback value. One static
 * instance serves getInstance and getNamedInstance, while the constructors give independent
 * objects.
 */
package com.solrenia.seach.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implementation of {@link IPreference}.<br> <br>This class implements primary {@link android.content.SharedPreferences} which is named as {@value #DEFAULT_PREFERENCE_NAME}
 */
class PreferenceImpl implements IPreference {
    public static final String DEFAULT_PREFERENCE_NAME = "shared_preferences";
    public static final Object LOCK = new Object();
    public static IPreference instance;
    public SharedPreferences prefs;

    public PreferenceImpl(Context context) {
        prefs = context.getSharedPreferences(DEFAULT_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public PreferenceImpl(Context context, String prefName) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Creates the shared instance on the default file when none exists yet; afterwards it returns
     * that same object, even when getNamedInstance created it on another file.
     */
    public static IPreference getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) //Need to check again one more time
            {
                initInstance(context, DEFAULT_PREFERENCE_NAME);
            }
        }
        return instance;
    }

    /**
     * Whichever of getInstance and getNamedInstance runs first fixes the file, so a later call
     * with another prefName still returns the first object.
     */
    public static IPreference getNamedInstance(Context context, String prefName) {
        synchronized (LOCK) {
            if (instance == null) //Need to check again one more time
            {
                initInstance(context, prefName);
            }
        }
        return instance;
    }

    public static synchronized void initInstance(Context context, String prefName) {
        if (instance == null) {
            instance = new PreferenceImpl(context, prefName);
        }
    }

    @Override
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        putValue(editor, key, value);
        editor.apply();
    }

    @Override
    public boolean getBoolean(String key) {
        return getValue(key, DataType.BOOLEAN);
    }

    @Override
    public long getLong(String key) {
        return getValue(key, DataType.LONG);
    }

    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }


    @Override
    public void putSortedStringSet(String key, List<String> list, Comparator<String> comparator) {
        // The TreeSet sorts by the comparator and keeps only one of any entries it rates equal, so
        // ["b", "a", "b"] is stored as a and b; with ComparatorImpl a null entry throws
        // NullPointerException.
        TreeSet<String> treeSet = new TreeSet<>(comparator);
        for (String value : list) {
            treeSet.add(value);
        }
        prefs.edit().putStringSet(key, treeSet).apply();
    }

    @Override
    public void putStringList(String key, List<String> data) {
        // The list goes in as a set, so duplicates are lost, and getStringList restores the order
        // on read.
        putSortedStringSet(key, data, new ComparatorImpl());
    }

    @Override
    public List<String> getStringList(String key) {
        // Check contains() first: an absent key yields a null set and the loop throws
        // NullPointerException. A set read back from storage keeps no order, so the list is
        // sorted again in the order putStringList stores.
        List<String> lists = new ArrayList<>();
        Set<String> stringSet = getValue(key, DataType.STRING_SET);
        for (String value : stringSet) {
            lists.add(value);
        }
        Collections.sort(lists, new ComparatorImpl());
        return lists;
    }

    @Override
    public void removeAll(List<String> keysToRemove) {
        SharedPreferences.Editor prefEditor = prefs.edit();
        for (String keyToRemove : keysToRemove) {
            prefEditor.remove(keyToRemove);
        }
        prefEditor.apply();
    }

    @Override
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    @Override
    public String getString(String key) {
        return getValue(key, DataType.STRING);
    }

    @Override
    public int getInt(String key) {
        return getValue(key, DataType.INTEGER);
    }

    @Override
    public void removeAllArray(String[] keysToRemove) {
        removeAll(Arrays.asList(keysToRemove));
    }

    @Override
    public Set<String> getStringSet(String key) {
        return getValue(key, DataType.STRING_SET);
    }

    @Override
    public <T> T getValue(String key, DataType type) {
        // The cast is unchecked, so a T that does not match the DataType fails with
        // ClassCastException only where the caller uses the result.
        return (T) getByType(key, type);
    }

    @Override
    public float getFloat(String key) {
        return getValue(key, DataType.FLOAT);
    }

    public final Object getByType(String key, DataType type) {
        switch (type) {
            case INTEGER:
                // Absent keys fall back to -1 for INTEGER, LONG and FLOAT, false for BOOLEAN, and
                // null for STRING and STRING_SET; a key stored under another type makes
                // SharedPreferences throw ClassCastException.
                return prefs.getInt(key, -1);
            case FLOAT:
                return prefs.getFloat(key, -1);
            case BOOLEAN:
                return prefs.getBoolean(key, false);
            case LONG:
                return prefs.getLong(key, -1L);
            case STRING:
                return prefs.getString(key, null);
            case STRING_SET:
                return prefs.getStringSet(key, null);
            default:
                return null;
        }
    }

    @Override
    public <T> void putAll(Map<String, T> map) {
        // All entries share one Editor and one apply(), so the map is written as one batch;
        // entries that putValue rejects are skipped.
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, T> entry : map.entrySet()) {
            putValue(editor, entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public final void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (key == null) {
            return;
        }
        // The first matching type wins; any Set is stored as Set<String> without its elements
        // being checked.
        if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value instanceof String) {
            editor.putString(key, String.valueOf(value));
        }
    }

    @Override
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Orders by String.compareTo, which compares UTF-16 code units, so "B" sorts before "a".
     */
    public class ComparatorImpl implements Comparator<String> {
        @Override
        public int compare(String first, String second) {
            return first.compareTo(second);
        }
    }
}
