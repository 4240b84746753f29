/*
 * Shows a row of post images in a RecyclerView, one item per URL, and reports taps to a listener
 * set from outside. Each bound item loads its image through the cached image loader and passes its
 * view and position to the ItemClickListener.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.util.ImageLoader;

public class CirclePostItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private String[] imageUrls;

    public CirclePostItemAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_circle_post_item, parent, false);
        return new RecommendViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With a null or empty array nothing is bound; the cast succeeds because
        // onCreateViewHolder only creates RecommendViewHolder instances.
        if (imageUrls != null && imageUrls.length != 0) {
            RecommendViewHolder newsholder = (RecommendViewHolder) holder;
            ImageLoader.getInstance().loadImageCached(context, imageUrls[position], newsholder.recommendImage);
            
            newsholder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // itemClickListener is read at tap time, so setOnItemClickListener only has to
                    // run before the first tap, not before binding; the position is the one
                    // captured at this bind.
                    itemClickListener.onItemClick(((RecommendViewHolder)holder).itemView, position);
                }
            });
        }
    }

    /**
     * 获取项目的数量
     */
    @Override
    public int getItemCount()  {
        // The count is read straight from the array, so imageUrls must be non-null by the time the
        // RecyclerView asks for it.
        return imageUrls.length;
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recommendImage)
        ImageView recommendImage;
        public RecommendViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    private ItemClickListener itemClickListener;
    public interface ItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
