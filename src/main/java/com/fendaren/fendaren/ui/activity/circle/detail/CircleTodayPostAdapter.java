/*
 * Adapts a list of CirclePostDetailInfo to RecyclerView rows, each bound to a PostHolderView.
 * onBindViewHolder fills in the title, circle name and formatted time, then shows up to three
 * images from a comma-separated picture field, or shows the text body when there are no pictures.
 * The select-mode flag, exposed through Selectable, decides whether each row shows a radio button.
 * replacePosts refills the list, and a row click reports its bound position to the registered
 * listener.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
import com.fendaren.fendaren.ui.activity.my.Selectable;
import com.fendaren.fendaren.util.ApiRequestUtils;
import com.fendaren.fendaren.util.TimeUtils;
import com.pangu.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CircleTodayPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selectable {
    /**
     * onCreateViewHolder builds a holder only for this type, 0; other view types get null.
     */
    public static int postViewType;
    private Context context;
    private List<CirclePostDetailInfo> postList;
    private OnItemClickListener onItemClickListener;
    private int itemViewType;
    private boolean selectMode;

    static {
        postViewType = 0;
    }

    public CircleTodayPostAdapter(Context context, List<CirclePostDetailInfo> postList, int viewType) {
        this.postList = postList;
        this.context = context;
        this.itemViewType = viewType;
        selectMode = false;
    }

    /**
     * Leaves postList null and the view type 0; getItemCount reports 0 until replacePosts creates
     * the list.
     */
    public CircleTodayPostAdapter(Context context) {
        this.context = context;
        selectMode = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == postViewType) {
            View itemView = View.inflate(context, R.layout.view_circle_post_bar_item1, null);
            return new PostHolderView(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Stores the position as a string on the row, e.g. "3" for the fourth item.
        holder.itemView.setTag(position + "");
        if (holder instanceof PostHolderView) {
            ((PostHolderView) holder).tv_title.setText(postList.get(position).getAcpContent());
            ((PostHolderView) holder).tv_place.setText(postList.get(position).getCircleName());
            ((PostHolderView) holder).tv_contect.setVisibility(View.GONE);
            ((PostHolderView) holder).tv_time.setText(TimeUtils.formatTime(Long.parseLong(postList.get(position)
                    .getAcpCreateTime())));

            // In select mode the radio mirrors each item's flag; outside it the flag is cleared,
            // so leaving select mode resets selections as rows bind again.
            if (isSelected2()) {
                ((PostHolderView) holder).radio.setVisibility(View.VISIBLE);
                ((PostHolderView) holder).radio.setChecked(postList.get(position).isSelected());
            } else {
                ((PostHolderView) holder).radio.setVisibility(View.GONE);
                postList.get(position).setSelected(false);
            }

            if (StringUtils.isNotBlank(postList.get(position).getAcpPic())) {
                // String.split drops trailing empty strings, so "a.jpg,,c.jpg" gives three entries
                // and binds images 1 and 3, leaving image 2 INVISIBLE with its space kept, while
                // "a.jpg," gives one entry.
                String[] pics = postList.get(position).getAcpPic().split(",");
                if (!StringUtil.isEmpty(pics[0])) {
                    ((PostHolderView) holder).recommendImage1.setVisibility(View.VISIBLE);
                    // Loads the full URL built from the stored path, caches it on disk and shows
                    // the placeholder while loading and on error, cropped to fill the view.
                    Glide.with(context).load(ApiRequestUtils.toFullUrl(pics[0])).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder).centerCrop().into(((PostHolderView) holder).recommendImage1);
                } else {
                    ((PostHolderView) holder).recommendImage1.setVisibility(View.INVISIBLE);
                }
                if (pics.length >= 2 && !StringUtil.isEmpty(pics[1])) {
                    ((PostHolderView) holder).recommendImage2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(ApiRequestUtils.toFullUrl(pics[1])).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder).centerCrop().into(((PostHolderView) holder).recommendImage2);
                } else {
                    ((PostHolderView) holder).recommendImage2.setVisibility(View.INVISIBLE);
                }
                if (pics.length >= 3 && !StringUtil.isEmpty(pics[2])) {
                    ((PostHolderView) holder).recommendImage3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(ApiRequestUtils.toFullUrl(pics[2])).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder).centerCrop().into(((PostHolderView) holder).recommendImage3);
                } else {
                    ((PostHolderView) holder).recommendImage3.setVisibility(View.INVISIBLE);
                }
            } else {
                ((PostHolderView) holder).recommendImage1.setVisibility(View.GONE);
                ((PostHolderView) holder).recommendImage2.setVisibility(View.GONE);
                ((PostHolderView) holder).recommendImage3.setVisibility(View.GONE);
                ((PostHolderView) holder).tv_contect.setVisibility(View.VISIBLE);
                ((PostHolderView) holder).tv_contect.setText(postList.get(position).getAcpContent());
            }

        }

        // The listener captures the position at bind time, so a click reports the index the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the type given to the constructor, so one adapter shows a single row
        // kind.
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return postList == null ? 0 : postList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<CirclePostDetailInfo> getPostList() {
        return postList;
    }

    /**
     * Fields are package-visible so the matching _ViewBinding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    public static class PostHolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.postedTitle)
        TextView tv_title;
        @BindView(R.id.recommendPlace)
        TextView tv_place;
        @BindView(R.id.recommendTime)
        TextView tv_time;
        @BindView(R.id.tv_contect)
        TextView tv_contect;
        @BindView(R.id.recommendImage2)
        ImageView recommendImage2;
        @BindView(R.id.recommendImage1)
        ImageView recommendImage1;
        @BindView(R.id.recommendImage3)
        ImageView recommendImage3;
        @BindView(R.id.radio)
        RadioButton radio;
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;

        public PostHolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Refills the existing list in place (creating one if none exists yet), so any holder of that reference sees the change. Nothing
     * is notified; the caller has to refresh the view.
     */
    public void replacePosts(List<CirclePostDetailInfo> allData) {
        if (this.postList == null) {
            this.postList = new ArrayList<CirclePostDetailInfo>();
        }
        this.postList.clear();
        this.postList.addAll(allData);
    }

    @Override
    public boolean isSelected2() {
        return selectMode;
    }

    @Override
    public void setSelected2(boolean selected) {
        this.selectMode = selected;
    }
}
