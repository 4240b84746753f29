/*
 * Shows a list of image paths as square thumbnails loaded with Glide, and a trailing sentinel
 * entry draws the add-image button instead of a photo. The adapter keeps the caller's own list
 * object, so the activity and the adapter see the same entries. addImages keeps the sentinel last.
 * Taps on a cell and on its delete icon go to listeners together with the position bound for that
 * cell.
 */
package com.fendaren.fendaren.ui.activity.circle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fendaren.fendaren.R;

import java.util.List;

public class CircleImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> images;
    private Context context;
    private int itemSize;
    private final LinearLayout.LayoutParams itemLayoutParams;
    private OnItemClickListener itemClickListener;
    private OnItemDeleteListener deleteListener;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolderView(View.inflate(context, R.layout.view_circle_image_item, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag("" + position);
        holder.itemView.setLayoutParams(itemLayoutParams);
        if (holder instanceof ImageHolderView) {
            // The sentinel string marks the add-button slot: it gets the add drawable and a hidden
            // delete icon, so delete is only offered on real images.
            if (images.get(position).equals("添加按钮")) {
                Glide.with(context).load(R.drawable.lg_circle_addimage).into(((ImageHolderView)holder).image);
                ((ImageHolderView)holder).imageD.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(images.get(position)).into(((ImageHolderView)holder).image);
                ((ImageHolderView)holder).imageD.setVisibility(View.VISIBLE);
            }
            ((ImageHolderView)holder).imageD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time. The delete listener is called
                    // without a null check, so setDeleteListener must run before any cell is
                    // bound.
                    deleteListener.onItemDelete(view,position);
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public void addImages(List<String> list) {
        // Strips the trailing sentinel, appends the new paths, then re-adds the sentinel whenever
        // the list is non-empty. For example, [a, S] plus [b, c] becomes [a, b, c, S], and adding
        // an empty list to an empty list leaves it empty.
        if(images.size()!=0&&"添加按钮".equals(images.get(images.size()-1))){
            images.remove(images.size()-1);
        }
        images.addAll(list);
        if(images.size()!=0){
            images.add("添加按钮");
        }
    }

    public List<String> getImages() {
        return images;
    }

    public CircleImageAdapter(Context context,List<String> list) {
        // The list is stored, not copied, so edits made on either side are shared and need
        // notifyDataSetChanged to show.
        this.images = list;
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Each cell is a third of the display width: 1080 px gives 360 px squares, matching a
        // three-span grid.
        this.itemSize = wm.getDefaultDisplay().getWidth() / 3;
        itemLayoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public static class ImageHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.Image)
        ImageView image;
        @BindView(R.id.imaged)
        ImageView imageD;

        public ImageHolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
    public interface OnItemDeleteListener {
        void onItemDelete(View v, int position);
    }

}
