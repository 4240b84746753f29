/*
 * Shows a grid of image paths whose last entry may be the exact string "添加按钮". That entry is drawn
 * as an add tile with its delete badge hidden; every other entry is loaded by Glide with the badge
 * shown. Tiles are square and sized from the display width. The list is shared with the owner,
 * which edits it through getImages and then calls notifyDataSetChanged itself. Tile taps go to the
 * ItemClickListener and badge taps to the ItemDeleteListener, both with the position captured at
 * bind time.
 */
package com.fendaren.fendaren.ui.activity.my.feedback;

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

public class FDImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned by reference in the constructor, so the caller's list and this field are one
     * object; removals made by the owner change what is shown.
     */
    private List<String> images;
    private Context context;
    private ItemClickListener clickListener;
    private ItemDeleteListener deleteListener;
    /**
     * One LayoutParams instance is shared by every item view, so all tiles have the same size.
     */
    private final LinearLayout.LayoutParams layoutParams;
    private int imageSize;

    public FDImageAdapter(Context context, List<String> images) {
        this.images = images;
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Three tiles per row: a display 1080 pixels wide gives (1080 - 30) / 3 = 350 pixels per
        // side.
        imageSize = (width - 30) / 3;
        layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.view_circle_image_item, null);
        return new ImageHolderView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position + "");
        holder.itemView.setLayoutParams(layoutParams);
        if (holder instanceof ImageHolderView) {
            // Matched by string equality, so the owner must add exactly this text for the add tile
            // to appear.
            if (images.get(position).equals("添加按钮")) {
                // 添加图片按钮
                Glide.with(context).load(R.drawable.lg_circle_addimage)
                        .into(((ImageHolderView) holder).image);
                ((ImageHolderView) holder).imageD.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(images.get(position))
                        .into(((ImageHolderView) holder).image);
                ((ImageHolderView) holder).imageD.setVisibility(View.VISIBLE);
            }
            //删除按键
            ((ImageHolderView) holder).imageD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deleteListener is called without a null check, so setOnItemDeleteListener
                    // must run before any badge can be tapped.
                    deleteListener.onItemDelete(v, position);
                }
            });
        }
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加按钮点击事件，后面处理
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Expects the add entry to be last. It drops it, appends the picked paths and adds it back, so
     * [a, 添加按钮] plus [b, c] becomes [a, b, c, 添加按钮]. An empty list makes the first remove throw,
     * and nothing is notified here.
     */
    public void addImages(List<String> images) {
        //去掉添加按钮
        this.images.remove(this.images.size() - 1);
        this.images.addAll(images);
        this.images.add("添加按钮");
    }

    public List<String> getImages() {
        return images;
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemDeleteListener(ItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty grid instead of an exception.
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

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface ItemDeleteListener {
        public void onItemDelete(View view, int position);
    }


}
