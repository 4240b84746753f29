/*
 * Binds the user's posts to RecyclerView rows. Each row shows a title (or the post text when the
 * title is blank), the circle name, the reply count and a formatted time. Below that it shows up
 * to three pictures, a video thumbnail, or the plain text when there are no pictures. Selection
 * mode, switched through the Selectable methods, shows a radio button that reflects each post's
 * selected flag. The list passed to the constructor is the one displayed, setPostList refills it
 * in place, and taps go to the registered OnItemClickListener with the row position.
 */
package com.fendaren.fendaren.ui.activity.my.post;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.MyPostHairInfo;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
import com.fendaren.fendaren.ui.activity.my.Selectable;
import com.fendaren.fendaren.util.ApiRequestUtils;
import com.fendaren.fendaren.util.ImageLoader;
import com.fendaren.fendaren.util.TimeUtils;
import com.pangu.util.StringUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PostHairAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selectable {


    private static final int TYPE_POST = 0;
    private static final int TYPE_OTHER = 1;
    /**
     * Public and shared by all instances. onCreateViewHolder builds a holder only for this type,
     * so the type given to the constructor must match it.
     */
    public static int postViewType = TYPE_POST;
    private List<MyPostHairInfo> postList;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Selection mode for the whole list, not a per-post flag. It is read back through isSelected2.
     */
    private boolean selectable = false;
    /**
     * Returned for every position, so all rows share one view type.
     */
    private int itemViewType;


    /**
     * Leaves postList null, so getItemCount reports 0.
     */
    public PostHairAdapter(Context context) {
     	this.context = context;
     }

    public PostHairAdapter(Context context, List<MyPostHairInfo> datas, int type) {
        postList = datas;
        this.context = context;
        this.itemViewType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any other view type returns null.
        if (viewType == postViewType) {
            holder = new PostHolderView(View.inflate(context, R.layout.view_circle_post_bar_item1, null));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The tag holds the bound position for code that reads it from the row view.
        holder.itemView.setTag(position);
        if (holder instanceof PostHolderView) {
            // A blank title (null, empty or whitespace) falls back to the post content.
            if (StringUtils.isBlank(postList.get(position).getAcpTitle())){
                ((PostHolderView) holder).tv_title.setText(postList.get(position).getAcpContent());
            } else {
                ((PostHolderView) holder).tv_title.setText(postList.get(position).getAcpTitle());
            }
            ((PostHolderView) holder).tv_place.setText(postList.get(position).getCircleName());
            ((PostHolderView) holder).tv_remark.setText(postList.get(position).getAcpRemark() + "回帖");
            ((PostHolderView) holder).tv_contect.setVisibility(View.GONE);
            ((PostHolderView) holder).tv_time.setText(TimeUtils.formatTime(postList.get(position).getAcpCreateTime ()));

            // Outside selection mode the post's selected flag is cleared too, so turning selection
            // off deselects each post as its row is bound again.
            if (isSelected2() ) {
                ((PostHolderView) holder).radio.setVisibility(View.VISIBLE);
                ((PostHolderView) holder).radio.setChecked(postList.get(position).isSelected());
            }else {
                ((PostHolderView)holder).radio.setVisibility(View.GONE);
                postList.get(position).setSelected(false);
            }
            MyPostHairInfo info = postList.get(position);
            // 0 picks the picture layout and 1 the video layout. A null type counts as 0.
            int acpType = 0;
            if (info.getAcpType() != null && String.valueOf(info.getAcpType()) != "0") {
                acpType = Integer.valueOf(info.getAcpType());
            }
            ((PostHolderView) holder).includeVideoView.setVisibility(View.GONE);
            // The video container is hidden on every bind first, so a recycled row from a video
            // post does not keep showing it.
            if (!StringUtils.isBlank(info.getAcpPic())){
                // Pictures come as a comma-separated list, and only the first three entries are
                // used. Example: "a.jpg,,c.jpg" shows pictures 1 and 3, while slot 2 is INVISIBLE
                // and keeps its space in the layout.
                String[] arr = info.getAcpPic().split(",");
                if (acpType == 0) {
                    if (arr.length >= 1 && !StringUtil.isEmpty(arr[0])) {
                        ((PostHolderView) holder).recommendImage1.setVisibility(View.VISIBLE);
                        // Each path goes through ApiRequestUtils.toFullUrl. Glide caches on disk
                        // with DiskCacheStrategy.ALL and shows the same placeholder while loading
                        // and on error.
                        Glide.with(context).load(ApiRequestUtils.toFullUrl(arr[0])).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder).centerCrop().into(((PostHolderView) holder).recommendImage1);
                    } else {
                        ((PostHolderView) holder).recommendImage1.setVisibility(View.INVISIBLE);
                    }
                    if (arr.length >= 2 && !StringUtil.isEmpty(arr[1])) {
                        ((PostHolderView) holder).recommendImage2.setVisibility(View.VISIBLE);
                        Glide.with(context).load(ApiRequestUtils.toFullUrl(arr[1])).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder).centerCrop().into(((PostHolderView) holder).recommendImage2);
                    } else {
                        ((PostHolderView) holder).recommendImage2.setVisibility(View.INVISIBLE);
                    }
                    if (arr.length >= 3 && !StringUtil.isEmpty(arr[2])) {
                        ((PostHolderView) holder).recommendImage3.setVisibility(View.VISIBLE);
                        Glide.with(context).load(ApiRequestUtils.toFullUrl(arr[2])).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder).centerCrop().into(((PostHolderView) holder).recommendImage3);
                    } else {
                        ((PostHolderView) holder).recommendImage3.setVisibility(View.INVISIBLE);
                    }
                } else if (acpType == 1) {
                    // Video posts remove all picture slots (GONE) and load the thumbnail from its
                    // own field, not from the picture list.
                    hideRecommendImages((PostHolderView) holder);
                    ((PostHolderView) holder).includeVideoView.setVisibility(View.VISIBLE);
                    if (arr.length > 0) {
                        ImageLoader.getInstance().loadImageCached(context, info.getAcpThumbnail(), ((PostHolderView) holder).image);
                    }
                }
            } else {
                ((PostHolderView) holder).includeVideoView.setVisibility(View.GONE);
                // With no pictures, the row shows the post text in place of media.
                hideRecommendImages((PostHolderView) holder);
                ((PostHolderView) holder).tv_contect.setVisibility(View.VISIBLE);
                ((PostHolderView) holder).tv_contect.setText(postList.get(position).getAcpContent());
            }
        }
        //事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the row is bound, so it is correct only until the list
                // changes and the row is bound again.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, position);
            }
        });
    }

    /** 隐藏 recommendImage1~3 */
    private void hideRecommendImages(PostHolderView holder){
        holder.recommendImage1.setVisibility(View.GONE);
        holder.recommendImage2.setVisibility(View.GONE);
        holder.recommendImage3.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return postList == null ? 0 : postList.size();
    }

    /**
     * @方法功能 设置Item点击回调接口
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class PostHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.postedTitle)
        TextView tv_title;
        @BindView(R.id.recommendPlace)
        TextView tv_place;
        @BindView(R.id.replyPostBarCount)
        TextView tv_remark;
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
        @BindView(R.id.includeVideoView)
        RelativeLayout includeVideoView;
        @BindView(R.id.image)
        ImageView image;

        public PostHolderView(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching view binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public List<MyPostHairInfo> getPostList() {
        return postList;
    }

    public void setPostList(List<MyPostHairInfo> postList) {
        // Refills the list in place, so the list given to the constructor sees the change, and
        // passing this adapter's own list empties it. The caller must notify the adapter.
        this.postList.clear();
        this.postList.addAll(postList);
    }

    @Override
    public boolean isSelected2() {
        return selectable;
    }

    @Override
    public void setSelected2(boolean selected) {
        // Changes only the flag; rows pick it up when they are next bound.
        this.selectable = selected;
    }
}
