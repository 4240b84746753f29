package com.fendaren.fendaren.business;

import android.content.Context;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.model.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The default home channels, from the home_channels array. Each channel's TitleCode is its index
 * in that array.
 */
public class ChannelLoader {

    public static List<Channel> loadHomeChannels(Context context) {
        String[] titles = context.getResources().getStringArray(R.array.home_channels);
        List<Channel> channels = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            channels.add(new Channel(3, titles[i], String.valueOf(i)));
        }
        return channels;
    }
}
