/*
 * Lazily created singleton that builds an EmotiomComplateFragment for an emotion map type by
 * putting the type into a Bundle under EMOTION_MAP_TYPE_KEY, the key the fragment reads back in
 * initViews.
 */
package com.fendaren.fendaren.ui.emotion;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Description：表情Fragment提供者
 */
public class EmotionFragmentFactory {
    public static final String EMOTION_MAP_TYPE_KEY = "EMOTION_MAP_TYPE";

    private static EmotionFragmentFactory instance;

    private EmotionFragmentFactory() {

    }

    public static EmotionFragmentFactory getInstance() {
        if (instance == null) {
            synchronized (EmotionFragmentFactory.class) {
                // Checked again inside the lock, so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new EmotionFragmentFactory();
                }
            }
        }
        return instance;
    }

    public Fragment createFragment(int emotionType) {
        Bundle args = new Bundle();
        args.putInt(EMOTION_MAP_TYPE_KEY, emotionType);
        // The cast assumes the base createFragment returns an instance of the class passed to it.
        EmotiomComplateFragment f = (EmotiomComplateFragment) EmotiomComplateFragment.createFragment(EmotiomComplateFragment.class, args);
        return f;
    }
}
