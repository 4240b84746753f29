/*
 * Wraps a single private SharedPreferences file, "mob_config_pref", with typed getters and setters
 * plus a few key constants. Every instance opens the same file, so values written through one
 * instance are visible to all others. Each setter commits synchronously before returning.
 */
package com.fendaren.fendaren.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtil {

    public static final String EXPLORE_TITLE_SELECTED = "explore_title_selected";

    public static final String EXPLORE_TITLE_UNSELECTED = "explore_title_unselected";

    /**
     * 用户最后一次点击的频道
     */
    public static final String CLICKED_CATEGORY = "clicked_category";

    /**
     * 已关注
     */
    public static final String FOLLOWED = "followed";

    /**
     * 未关注
     */
    public static final String NOT_FOLLOW = "not_follow";

    private SharedPreferences prefs;
    private Context context;
    private static final String PREF_NAME = "mob_config_pref";

    private SharedPrefUtil instance;

    public SharedPrefUtil(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }


    /**
     * 取值
     *
     * @param key
     * @param defValue
     * @return
     */

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * 存取
     *
     * @param key
     * @param value
     */

    public void putInt2(String key, int value) {
        // commit() writes to disk on the calling thread and blocks until done. Its success flag is
        // discarded.
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * 取值
     *
     * @param key
     * @param defValue
     * @return
     */

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * 存取
     *
     * @param key
     * @param value
     */

    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * 取值
     *
     * @param key
     * @param def
     * @return
     */
    public String getString(String key, String def) {
        // prefs is assigned in the constructor, so the default is returned only if
        // getSharedPreferences gave back null.
        if (prefs != null) {
            return prefs.getString(key, def);
        }
        return def;
    }

    /**
     * 存值
     *
     * @param key
     * @param value
     */
    public void putString2(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).commit();
        }

    }

    /**
     * 清空
     */
    public void clear2() {
        if (prefs != null) {
            // Clears every key in the shared file, including ones written through other instances.
            prefs.edit().clear().commit();
        }

    }
}
