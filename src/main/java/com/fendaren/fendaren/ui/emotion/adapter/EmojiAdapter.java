/*
 * Fills one grid page. Each cell is a square ImageView of itemWidth made in getView, and its
 * picture is looked up by name in the EmotionMapUtils map for emotionMapType. The cell after the
 * names is the delete key, whose item is null, so callers tell a delete tap by position ==
 * getCount() - 1.
 */
package com.fendaren.fendaren.ui.emotion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.emotion.utils.EmotionMapUtils;

import java.util.List;

/**
 * One page of the emoji grid: the given names, then one delete key in the last cell.
 */
public class EmojiAdapter extends BaseAdapter {

    private Context context;
    private List<String> emotionNames;
    private int itemWidth;
    private int emotionMapType;

    public EmojiAdapter(Context context, List<String> emotionNames, int itemWidth, int emotionMapType) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
        this.emotionMapType = emotionMapType;
    }

    @Override
    public int getCount() {
        // One extra cell for the delete key, so an empty name list still gives a page with just
        // that key.
        return emotionNames.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < emotionNames.size() ? emotionNames.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getEmotionName(int position) {
        // Unlike getItem, this has no guard and throws for the delete position.
        return emotionNames.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // An eighth of the width on each side: a 96 px cell gets 12 px padding and a 72 px
            // picture.
            int padding = itemWidth / 8;
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        }
        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.ic_emoji_delete);
        } else {
            imageView.setImageResource(EmotionMapUtils.getEmotionMap(emotionMapType).get(emotionNames.get(position)));
        }
        return imageView;
    }
}
