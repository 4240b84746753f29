package com.fendaren.fendaren.ui.emotion.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.fendaren.fendaren.ui.emotion.utils.EmotionMapUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the "[name]" emoji codes of a text into pictures.
 */
public class EmotionParser {

    private static final Pattern EMOTION_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * Every code found in the map of the given type becomes a picture sized to the text of the
     * TextView (1.3 times its text size); unknown codes stay as text.
     */
    public static SpannableString parse(int emotionMapType, Context context, TextView textView, String source) {
        SpannableString spannableString = new SpannableString(source);
        Map<String, Integer> emotionMap = EmotionMapUtils.getEmotionMap(emotionMapType);
        int size = (int) textView.getTextSize() * 13 / 10;
        Matcher matcher = EMOTION_PATTERN.matcher(source);
        while (matcher.find()) {
            Integer imgRes = emotionMap.get(matcher.group());
            if (imgRes != null) {
                Drawable drawable = context.getResources().getDrawable(imgRes);
                drawable.setBounds(0, 0, size, size);
                spannableString.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
