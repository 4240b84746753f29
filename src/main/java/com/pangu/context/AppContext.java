package com.pangu.context;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application's preferences, kept in one SharedPreferences file. Apps extend it with their
 * own settings.
 */
public class AppContext {

    protected static final String PREFERENCES_NAME = "app_preferences";
    protected static final String KEY_REFRESH_TIME = "refresh_time";

    protected final Context context;
    protected final SharedPreferences preferences;

    public AppContext(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The time of the last list refresh (millis as text), or null to clear it.
     */
    public void setRefreshTime(String refreshTime) {
        preferences.edit().putString(KEY_REFRESH_TIME, refreshTime).apply();
    }
}
