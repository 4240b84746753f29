/*
 * Builds each tab as a plain ImageView sized in code and binds its icon, label and selection
 * background from the EmotionItem. Taps and long taps go to one OnTabClickListener, together with
 * the position and the whole list. The selected flag is only read here: a listener that changes it
 * must notify the adapter before the grey background moves.
 */
package com.fendaren.fendaren.ui.emotion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendaren.fendaren.ui.emotion.model.EmotionItem;
import com.pangu.util.DisplayUtils;

import java.util.List;

/**
 * The tab bar under the emotion keyboard: one icon per emoji set, the selected one on a grey
 * background.
 */
public class EmotionTabAdapter extends RecyclerView.Adapter<EmotionTabAdapter.TabHolder> {

    private Context context;
    private List<EmotionItem> datas;
    private OnTabClickListener onTabClickListener;

    public EmotionTabAdapter(Context context, List<EmotionItem> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // dip2px turns dp into pixels: at density 2, the 8 dp padding is 16 px and the 56 dp width
        // is 112 px.
        int padding = DisplayUtils.dip2px(context, 8);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.dip2px(context, 56),
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new TabHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final TabHolder holder, int position) {
        EmotionItem item = datas.get(position);
        holder.icon.setImageDrawable(item.icon);
        holder.icon.setContentDescription(item.label);
        // The background is set in both cases because recycled holders would otherwise keep the
        // previous tab's colour.
        holder.icon.setBackgroundColor(item.selected ? 0xFFDDDDDD : Color.TRANSPARENT);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabClickListener != null) {
                    // The position is read at tap time, not captured at bind time, so it stays
                    // correct after items move. It can be RecyclerView.NO_POSITION during a layout
                    // change.
                    onTabClickListener.onTabClick(v, holder.getAdapterPosition(), datas);
                }
            }
        });
        holder.icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onTabClickListener != null) {
                    onTabClickListener.onTabLongClick(v, holder.getAdapterPosition(), datas);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        TabHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(View view, int position, List<EmotionItem> datas);

        void onTabLongClick(View view, int position, List<EmotionItem> datas);
    }
}
