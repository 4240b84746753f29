package com.fendaren.fendaren.ui.emotion.utils;

import com.fendaren.fendaren.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emoji names and their pictures. A name is written in the text as "[name]"; the map keeps
 * the order in which the keyboard shows them.
 */
public class EmotionMapUtils {

    /**
     * The classic emoji set, the one type the app uses.
     */
    public static final int EMOTION_CLASSIC_TYPE = 1;

    private static final Map<String, Integer> EMOTION_CLASSIC_MAP = new LinkedHashMap<>();

    static {
        EMOTION_CLASSIC_MAP.put("[微笑]", R.drawable.emoji_weixiao);
        EMOTION_CLASSIC_MAP.put("[大笑]", R.drawable.emoji_daxiao);
        EMOTION_CLASSIC_MAP.put("[哭]", R.drawable.emoji_ku);
        EMOTION_CLASSIC_MAP.put("[赞]", R.drawable.emoji_zan);
        EMOTION_CLASSIC_MAP.put("[爱心]", R.drawable.emoji_aixin);
        EMOTION_CLASSIC_MAP.put("[生气]", R.drawable.emoji_shengqi);
        EMOTION_CLASSIC_MAP.put("[惊讶]", R.drawable.emoji_jingya);
        EMOTION_CLASSIC_MAP.put("[再见]", R.drawable.emoji_zaijian);
    }

    /**
     * Name to drawable id for the given type; an unknown type has no emoji.
     */
    public static Map<String, Integer> getEmotionMap(int type) {
        if (type == EMOTION_CLASSIC_TYPE) {
            return EMOTION_CLASSIC_MAP;
        }
        return Collections.emptyMap();
    }
}
