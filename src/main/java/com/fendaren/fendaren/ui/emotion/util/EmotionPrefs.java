package com.fendaren.fendaren.ui.emotion.util;

import android.content.Context;

/**
 * Small int settings of the emotion bar, kept in their own preferences file.
 */
public class EmotionPrefs {

    private static final String PREFS_NAME = "emotion_prefs";

    public static void saveInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
