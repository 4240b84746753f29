/*
 * Inserts emoji names into one bound EditText when an item in an emoji grid is tapped. A single
 * shared instance keeps the application context and the current EditText. setEditText must be
 * called before any tap reaches the listener that createEmojiClickListener returns. In that
 * listener, the adapter's last item acts as a delete key; any other item inserts its name at the
 * cursor and re-parses the whole text into a spannable at the given size.
 */
package com.fendaren.fendaren.ui.emotion.common;

import android.content.Context;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import com.fendaren.fendaren.ui.emotion.adapter.EmojiAdapter;
import com.fendaren.fendaren.ui.emotion.util.EmotionParser;

public class EmojiInputHelper {

    private static EmojiInputHelper instance;
    private static Context appContext;
    private EditText editText;

    public static EmojiInputHelper getInstance(Context context) {
        // Overwritten on every call, even after the instance exists, so the parser gets the
        // application context of the most recent context passed in.
        appContext = context.getApplicationContext();
        // The first call creates the instance under the class lock; later calls return that same
        // object.
        if (instance == null) {
            synchronized (EmojiInputHelper.class) {
                if (instance == null) {
                    instance = new EmojiInputHelper();
                }
            }
        }
        return instance;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    // Emoji 点击监听器
    public AdapterView.OnItemClickListener createEmojiClickListener(final int size) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                // Taps in grids whose adapter is not an EmojiAdapter are ignored.
                if (adapter instanceof EmojiAdapter) {
                    EmojiAdapter emojiAdapter = (EmojiAdapter) adapter;

                    // The last cell deletes: only an ACTION_DOWN DEL event is sent to the field,
                    // as though backspace were pressed.
                    if (position == emojiAdapter.getCount() - 1) {
                        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        String emoji = emojiAdapter.getEmotionName(position);
                        // The name is inserted at the selection start; for example, text "ab" with
                        // the cursor at 1 and name "[x]" becomes "a[x]b", and the cursor moves to
                        // 1 + 3 = 4.
                        int cursorPosition = editText.getSelectionStart();
                        StringBuilder sb = new StringBuilder(editText.getText().toString());
                        sb.insert(cursorPosition, emoji);

                        // The whole text is parsed again, so emoji already present stay rendered
                        // after setText replaces the content.
                        SpannableString spannableString = EmotionParser.parse(size, appContext, editText, sb.toString());
                        editText.setText(spannableString);
                        editText.setSelection(cursorPosition + emoji.length());
                    }
                }
            }
        };
    }
}
