package com.fendaren.fendaren.ui.fragment.channel.callback;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Told by the channel adapter with adapter positions; startDrag begins dragging a selected channel.
 */
public interface ChannelDragListener extends ChannelChangeListener {
    void startDrag(BaseViewHolder viewHolder);
}
