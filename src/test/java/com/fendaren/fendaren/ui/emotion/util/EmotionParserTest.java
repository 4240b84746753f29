package com.fendaren.fendaren.ui.emotion.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.fendaren.fendaren.ui.emotion.utils.EmotionMapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The emoji rule comments and the keyboard rest on: every name the keyboard offers becomes a
 * picture sized to the text, anything else in brackets stays text.
 */
@RunWith(RobolectricTestRunner.class)
public class EmotionParserTest {

    @Test
    public void knownNamesBecomePicturesUnknownStayText() {
        Context context = RuntimeEnvironment.getApplication();
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        StringBuilder text = new StringBuilder("看[不存在]");
        for (String name : EmotionMapUtils.getEmotionMap(1).keySet()) {
            text.append(name).append('!');
        }
        SpannableString parsed = EmotionParser.parse(1, context, view, text.toString());
        ImageSpan[] spans = parsed.getSpans(0, parsed.length(), ImageSpan.class);
        assertEquals(EmotionMapUtils.getEmotionMap(1).size(), spans.length);
        int at = "看[不存在]".length();
        for (int i = 0; i < spans.length; i++) {
            String name = parsed.subSequence(parsed.getSpanStart(spans[i]), parsed.getSpanEnd(spans[i])).toString();
            assertEquals(text.indexOf(name, at), parsed.getSpanStart(spans[i]));
            assertEquals(26, spans[i].getDrawable().getBounds().width());
        }
        assertEquals(0, parsed.getSpans(0, at, ImageSpan.class).length);
        assertEquals(0, EmotionParser.parse(2, context, view, "[微笑]").getSpans(0, 4, ImageSpan.class).length);
    }
}
