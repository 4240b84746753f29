/*
 * Shows the channel editor as one RecyclerView list in which two header rows split the channels,
 * and each channel's group is its itemType. Taps and long presses change that type, report the
 * move to the ChannelDragListener and rebind rows; moving the data itself is left to the listener.
 * editMode is shared by every row: header 1's button and a long press change it, and it decides
 * both the delete icons and what a tap on a selected channel does.
 */
package com.fendaren.fendaren.ui.fragment.channel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.model.Channel;
import com.fendaren.fendaren.ui.fragment.channel.callback.ChannelDragListener;

import java.util.List;

/**
 * Channel editor grid: header 1, the selected channels (type 3), header 2, the unselected
 * channels (type 4). A moved channel's type is switched before the listener is told, and the
 * target is the end of the selected group or the start of the unselected one.
 */
public class ChannelAdapter extends BaseMultiItemQuickAdapter<Channel, BaseViewHolder> {
    /**
     * Used only to read the edit button's text; setContext replaces it.
     */
    private Context context;
    /**
     * Must be set through setDragListener before rows are tapped or long-pressed, since every
     * handler calls it without a check.
     */
    private ChannelDragListener dragListener;
    /**
     * One flag for the whole list; each change is followed by notifyDataSetChanged so every row is
     * bound again with the new value.
     */
    private boolean editMode;

    public ChannelAdapter(Context context, List<Channel> data) {
        super(data);
        this.context = context;
        // Both headers share one layout and convert hides the edit button on header 2; types 3 and
        // 4 share a layout and differ by background and delete icon.
        addItemType(1, R.layout.item_channel_title);
        addItemType(2, R.layout.item_channel_title);
        addItemType(3, R.layout.item_channel);
        addItemType(4, R.layout.item_channel);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDragListener(ChannelDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Number of selected channels (type 3).
     */
    public int getSelectedSize() {
        // Counts the current types, so calling it before a row's type is switched gives a size
        // that still includes that row.
        int size = 0;
        for (Channel channel : getData()) {
            if (channel.getItemType() == 3) {
                size++;
            }
        }
        return size;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Channel item) {
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
                helper.setText(R.id.tvTitle, item.Title);
                TextView edit = helper.getView(R.id.tvEdit);
                edit.setVisibility(helper.getItemViewType() == 1 ? View.VISIBLE : View.GONE);
                edit.setText(context.getString(editMode ? R.string.channel_done : R.string.channel_edit));
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editMode = !editMode;
                        notifyDataSetChanged();
                    }
                });
                break;
            case 3:
                helper.setText(R.id.tvChannel, item.Title);
                helper.getView(R.id.tvChannel).setBackgroundResource(R.drawable.channel_item_bg);
                helper.getView(R.id.ivDelete).setVisibility(editMode ? View.VISIBLE : View.GONE);
                // Listeners are set again on each bind because rows are recycled and the captured
                // item and holder change.
                helper.getView(R.id.tvChannel).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Edit mode is turned on before the drag starts, so the delete icons show
                        // during the drag; returning true keeps the tap listener from firing as
                        // well.
                        if (!editMode) {
                            editMode = true;
                            notifyDataSetChanged();
                        }
                        dragListener.startDrag(helper);
                        return true;
                    }
                });
                helper.getView(R.id.tvChannel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at tap time rather than bind time, since the row may have moved
                        // since it was bound.
                        int position = helper.getAdapterPosition();
                        if (editMode) {
                            // Computed before the type switch. With 3 selected channels at
                            // positions 1 to 3 and header 2 at 4, tapping position 2 gives to = 4;
                            // once the channel is moved there, header 2 sits at 3 and the channel
                            // is the first unselected one.
                            int to = getSelectedSize() + 1;
                            item.setItemType(4);
                            dragListener.onMoveToUnselected(position, to);
                            // Rebinds the row at the target position so it is drawn with its
                            // switched type.
                            notifyItemChanged(to);
                        } else {
                            // Minus one for header 1 at position 0, giving the index among the
                            // selected channels.
                            dragListener.onChannelClick(position - 1, item.Title);
                        }
                    }
                });
                break;
            case 4:
                helper.setText(R.id.tvChannel, item.Title);
                helper.getView(R.id.tvChannel).setBackgroundResource(R.drawable.channel_other_bg);
                helper.getView(R.id.ivDelete).setVisibility(View.GONE);
                // Unselected channels have no long press, so they can never start a drag from
                // here.
                helper.getView(R.id.tvChannel).setOnLongClickListener(null);
                helper.getView(R.id.tvChannel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = helper.getAdapterPosition();
                        // With 3 selected channels at 1 to 3 and header 2 at 4, a tap on an
                        // unselected channel gives to = 4; once it is moved there, header 2 shifts
                        // to 5 and the channel is the last selected one.
                        int to = getSelectedSize() + 1;
                        item.setItemType(3);
                        dragListener.onMoveToSelected(position, to);
                        notifyItemChanged(to);
                    }
                });
                break;
            default:
                break;
        }
    }
}
