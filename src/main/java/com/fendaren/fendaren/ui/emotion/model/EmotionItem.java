package com.fendaren.fendaren.ui.emotion.model;

import android.graphics.drawable.Drawable;

/**
 * One tab of the emotion bar: its icon, its label and whether it is the selected tab.
 */
public class EmotionItem {
    public Drawable icon;
    public String label;
    public boolean selected;
}
