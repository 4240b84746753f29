/*
 * RecyclerView adapter that shows a list of hot-key strings, one text row each, with a fire icon
 * on the first six rows. Rows are built through SearchHolderView, whose binding fills its two
 * views. onBindViewHolder sets the text and icon and attaches a click handler that reports the row
 * position to the listener given to setClickListener. The view type comes from the constructor
 * rather than from each item.
 */
package com.fendaren.fendaren.ui.activity.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.R;

import java.util.List;

public class SearchHotKeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_VIEW_TYPE = 0;
    private List<String> hotKeys;
    private Context context;
    private com.fendaren.fendaren.ui.activity.my.OnItemClickListener clickListener;
    private OnItemClickListener onItemClickListener;
    private int itemViewType;
    private boolean expanded = false;

    /**
     * Leaves hotKeys null, so getItemCount reports zero rows until a list-taking constructor is
     * used.
     */
    public SearchHotKeyAdapter(Context context) {
        this.context = context;
    }

    public SearchHotKeyAdapter(Context context, List<String> hotKeys, int itemViewType) {
        this.hotKeys = hotKeys;
        this.context = context;
        this.itemViewType = itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM_VIEW_TYPE produces a holder; any other type returns null.
        return viewType == ITEM_VIEW_TYPE ? new SearchHolderView(View.inflate(context, R.layout.view_search_hotkey_item, null)) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Stores the position as a string tag, e.g. position 3 becomes "3".
        holder.itemView.setTag(position + "");
        if (holder instanceof SearchHolderView) {
            ((SearchHolderView) holder).postedContent.setText(hotKeys.get(position));
            // the first six hot keys are marked with a fire icon
            if (position < 6) {
                ((SearchHolderView) holder).fire.setVisibility(View.VISIBLE);
            } else {
                ((SearchHolderView) holder).fire.setVisibility(View.GONE);
            }
        }
        // The handler captures the position passed to this bind; a later rebind of the same holder
        // replaces it with the new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Clicks are ignored until setClickListener has supplied a listener.
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the type given to the three-argument constructor (0 with the
        // one-argument constructor), so rows are only created when that value equals
        // ITEM_VIEW_TYPE.
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of a failed size call.
        return hotKeys == null ? 0 : hotKeys.size();
    }

    public void setClickListener(com.fendaren.fendaren.ui.activity.my.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public static class SearchHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.postedContent)
        TextView postedContent;
        @BindView(R.id.fire)
        ImageView fire;

        public SearchHolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
