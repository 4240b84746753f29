/*
 * Lists MyPostBackInfo entries in a RecyclerView with one row layout, and supports an edit mode in
 * which each row shows a radio button reflecting the item's selected flag. setSelected2 only
 * stores the mode and onBindViewHolder reads it on every bind, so a change shows only after rows
 * are rebound. Binding outside edit mode clears each item's selection. Clicks go to an
 * OnItemClickListener with the bound position, and setItems refills the list in place.
 */
package com.fendaren.fendaren.ui.activity.my.post;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.MyPostBackInfo;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
import com.fendaren.fendaren.ui.activity.my.Selectable;
import com.fendaren.fendaren.ui.emotion.util.EmotionParser;
import com.fendaren.fendaren.util.ApiRequestUtils;
import com.fendaren.fendaren.util.TimeUtils;
import com.fendaren.fendaren.util.glide.AvatarTransformation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PostBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selectable {
    /**
     * onCreateViewHolder inflates a row only when the requested type equals this value.
     */
    public static int VIEW_TYPE_ITEM = 0;

    private List<MyPostBackInfo> items;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Every row reports this one type. With the one-argument constructor it stays 0, which equals
     * VIEW_TYPE_ITEM.
     */
    private int viewType;
    private boolean editMode = false;

    /**
     * Leaves items null, so getItemCount reports 0 until setItems supplies a list.
     */
    public PostBackAdapter(Context context) {
        this.context = context;
    }

    public PostBackAdapter(Context context, List<MyPostBackInfo> items, int viewType) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            return new PostHolderView(View.inflate(context, R.layout.my_post_back_item2, null));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position is stored on the row view as a string tag.
        holder.itemView.setTag("" + position);

        // All fields come from items.get(position). Content and comment text pass through
        // EmotionParser before display, and the time is formatted by TimeUtils.
        if (holder instanceof PostHolderView) {
            ((PostHolderView) holder).tv_title.setText(items.get(position).getCprUserId());
            ((PostHolderView) holder).tv_content.setText(EmotionParser.parse(1, context, ((PostHolderView) holder).tv_content, items.get(position).getCprContent()));
            ((PostHolderView) holder).tv_time.setText(TimeUtils.formatTime(items.get(position).getCprTime()));
            ((PostHolderView) holder).tv_name.setText(items.get(position).getUbiNickName());
            // A title that is null, empty or only whitespace falls back to the content, so an
            // entry with only body text still fills tv_comment.
            if (StringUtils.isNotBlank(items.get(position).getAcpTitle())) {
                ((PostHolderView) holder).tv_comment.setText(EmotionParser.parse(1, context, ((PostHolderView) holder).tv_comment, items.get(position).getAcpTitle()));
            } else {
                ((PostHolderView) holder).tv_comment.setText(EmotionParser.parse(1, context, ((PostHolderView) holder).tv_comment, items.get(position).getAcpContent()));
            }

            // The avatar path is made a full URL and loaded with full disk caching and the avatar
            // transform; lg_my_avatar shows while loading and on failure.
            Glide.with(context).load(ApiRequestUtils.toFullUrl(items.get(position).getUbiHeadSculpture()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.lg_my_avatar)
                    .error(R.drawable.lg_my_avatar)
                    .transform(new BitmapTransformation[]{new AvatarTransformation(context)})
                    .into(((PostHolderView) holder).userImage);
            // In edit mode the radio button mirrors the item's selected flag; outside edit mode it
            // is hidden.
            if (isSelected2()) {
                ((PostHolderView) holder).radio.setVisibility(View.VISIBLE);
                ((PostHolderView) holder).radio.setChecked(items.get(position).isSelected());
            } else {
                ((PostHolderView) holder).radio.setVisibility(View.GONE);
                // Selections do not survive leaving edit mode. For example, if row 3 is selected,
                // edit mode is turned off and the row is rebound, row 3 is unselected when edit
                // mode returns.
                items.get(position).setSelected(false);
            }
        }
        // The listener is read at each click, while position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }


    /**
     * All rows share one type, so every holder comes from the same recycling pool.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public static class PostHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.userImage)
        ImageView userImage;
        @BindView(R.id.radio)
        RadioButton radio;


        public PostHolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Edit mode is exposed through Selectable as isSelected2 and setSelected2. Neither notifies
     * the adapter, so the rows change only on their next bind.
     */
    @Override
    public boolean isSelected2() {
        return editMode;
    }

    @Override
    public void setSelected2(boolean selected2) {
        this.editMode = selected2;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Returns the live list, so changes made through it show after the next bind.
     */
    public List<MyPostBackInfo> getItems() {
        return items;
    }

    /**
     * Replaces contents in the existing list, creating one if none was given, so items must be
     * non-null and the caller's list passed to the constructor sees the change.
     */
    public void setItems(List<MyPostBackInfo> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
    }
}
