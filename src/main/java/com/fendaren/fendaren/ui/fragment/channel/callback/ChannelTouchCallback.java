/*
 * Keeps drag and drop inside the selected channels of the editor and passes each step of a drag to
 * the ChannelDragListener as a pair of adapter positions.
 */
package com.fendaren.fendaren.ui.fragment.channel.callback;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drags selected channels (row type 3) among themselves. Drags start only through startDrag.
 */
public class ChannelTouchCallback extends ItemTouchHelper.Callback {
    private final ChannelDragListener listener;

    public ChannelTouchCallback(ChannelDragListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Headers and unselected channels get no flags, so they cannot be dragged.
        if (viewHolder.getItemViewType() != 3) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // All four directions because the channels sit in a grid; no swipe flags are given, so
        // onSwiped is never reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Refusing a target that isn't type 3 keeps a dragged channel from crossing a header into
        // the unselected group.
        if (target.getItemViewType() != 3) {
            return false;
        }
        listener.onMoveSelected(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
