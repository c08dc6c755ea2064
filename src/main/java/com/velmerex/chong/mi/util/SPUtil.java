package com.velmerex.chong.mi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences工具类
 */
public class SPUtil {
    /**
     * Created eagerly. preferences stays null until init, so any earlier get or put throws
     * NullPointerException.
     */
    private static final SPUtil instance = new SPUtil();
    private SharedPreferences preferences;

    public static SPUtil getInstance() {
        return instance;
    }

    // The start hands in the app's Context before anything is read or written.
    public void init(Context context) {
        preferences = context.getSharedPreferences("mi_ad", Context.MODE_PRIVATE);
    }

    // The stored type follows the value: a Long, else a String.
    public void putData(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as an Integer, throws ClassCastException here.
            editor.putString(key, (String) value);
        }
        // apply() writes to disk later, but reads see the new value at once.
        editor.apply();
    }

    // The type read follows the default value, as in putData.
    public Object getData(String key, Object defaultValue) {
        if (defaultValue instanceof Long) {
            // Reading a key stored as a String with a Long default throws ClassCastException.
            return preferences.getLong(key, (Long) defaultValue);
        }
        return preferences.getString(key, (String) defaultValue);
    }

    // An object stored as a JSON string, or null when none is stored.
    public <T> T getObjectData(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
