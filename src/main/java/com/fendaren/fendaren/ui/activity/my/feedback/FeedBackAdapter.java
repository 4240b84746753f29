/*
 * Shows a list of ItemDataBean as rows with a title and a RadioButton that mirrors isSelected.
 * Tapping a row flips that bean's flag in place and redraws the whole list, so the owner reads the
 * choice straight from the beans it passed in. Every position reports the single viewType given to
 * the constructor, and only VIEW_TYPE_ITEM produces a holder.
 */
package com.fendaren.fendaren.ui.activity.my.feedback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.ItemDataBean;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ItemDataBean> items;
    private Context context;
    private com.fendaren.fendaren.ui.activity.my.OnItemClickListener clickListener;
    /**
     * Returned for every position by getItemViewType. onCreateViewHolder builds a holder only when
     * it equals VIEW_TYPE_ITEM.
     */
    private int viewType;
    public static final int VIEW_TYPE_ITEM = 0;

    public FeedBackAdapter(Context context, List<ItemDataBean> info, int viewType) {
        this.items = info;
        this.context = context;
        this.viewType = viewType;
    }

    /**
     * Leaves items null and viewType at its default 0, which equals VIEW_TYPE_ITEM. The count is 0
     * until a list is supplied.
     */
    public FeedBackAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_ITEM) {
            View view = View.inflate(context, R.layout.view_feedback_item, null);
            return new FeedBackHolderView(view);
        } else {
            // 其他布局
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position+"");
        if (holder instanceof FeedBackHolderView) {
            ((FeedBackHolderView) holder).postedContent.setText(items.get(position).getTitle());
            ((FeedBackHolderView) holder).radio.setVisibility(View.VISIBLE);
            ((FeedBackHolderView) holder).radio.setChecked(items.get(position).isSelected());
            // The handler captures the position at bind time. notifyDataSetChanged rebinds every
            // row, so each radio shows its bean's current flag and gets a fresh handler.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击选中和取消
                    if (items.get(position).isSelected()) {
                        // Toggles the flag on the shared bean, so the activity's itemDataList
                        // reflects the tap without any copying.
                        items.get(position).setSelected(false);
                    } else {
                        items.get(position).setSelected(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();

    }

    public void setOnItemClickListener(com.fendaren.fendaren.ui.activity.my.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<ItemDataBean> getItems() {
        return items;
    }

    /**
     * Clears and refills the existing list object instead of replacing it, so a caller holding the
     * same list sees the change. It does not notify, and it throws when items is null after the
     * one-argument constructor.
     */
    public void replaceItems(List<ItemDataBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public static class FeedBackHolderView extends RecyclerView.ViewHolder{
        @BindView(R.id.postedContent)
        TextView postedContent;
        @BindView(R.id.radio)
        RadioButton radio;

        public FeedBackHolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
