package com.fendaren.fendaren.ui.fragment.channel.callback;

/**
 * Channel edits reported by the channel editor. Positions are indices into the selected and the
 * unselected channel lists.
 */
public interface ChannelChangeListener {
    void onMoveSelected(int fromPosition, int toPosition);

    void onMoveToSelected(int fromPosition, int toPosition);

    void onMoveToUnselected(int fromPosition, int toPosition);

    void onChannelClick(int position, String title);
}
