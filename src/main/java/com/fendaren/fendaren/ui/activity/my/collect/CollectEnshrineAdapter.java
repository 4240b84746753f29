/*
 * Lists collected news entries in a RecyclerView with two row layouts, chosen per item by how many
 * comma-separated cover pictures it has. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills title, time, source, comment count and
 * images from the HomeNewsInfo at that position. An editMode flag, set through setSelected2, shows
 * a radio per row that reflects the item's selected flag; outside edit mode, binding hides the
 * radio and clears that flag. Row taps go with their position to an optional listener.
 */
package com.fendaren.fendaren.ui.activity.my.collect;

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
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.ui.activity.my.Selectable;
import com.fendaren.fendaren.util.ApiRequestUtils;
import com.fendaren.fendaren.util.TimeUtils;
import com.pangu.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>描述：收藏的资讯Adapter</p>
 */
public class CollectEnshrineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selectable{
    /**
     * View type codes shared by all instances: getItemViewType returns one of them, and
     * onCreateViewHolder maps 0 to the multi-image row and 1 to the single-image row.
     */
    public static int enshrineType = 0;
    public static int newsType = 1;
    /**
     * Read only at bind time, so rows already on screen change their radio only after being
     * rebound, e.g. by notifyDataSetChanged.
     */
    private boolean editMode = false;
    /**
     * Overwritten by each getItemViewType call, so the tag from the three-argument constructor
     * only holds until the first item is typed.
     */
    private int itemType;
    private Context context;
    /**
     * Stays null with the one-argument constructor until setItems creates it; getItemCount reports
     * 0 meanwhile.
     */
    private List<HomeNewsInfo> items;
    private OnItemClickListener itemClickListener;


    public CollectEnshrineAdapter(Context context) {
        this.context = context;
    }

    public CollectEnshrineAdapter(Context context, List<HomeNewsInfo> items, int tag) {
        this.items = items;
        this.context = context;
        itemType = tag;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which returns only enshrineType or newsType.
        if (viewType == enshrineType) {
            return new EnshrineHolderView(View.inflate(context, R.layout.view_circle_post_bar_item1, null));
        } else if (viewType == newsType) {
            return new HomeNewsTowHolderView(View.inflate(context, R.layout.home_recommend_new_view3_item, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Tags the row with its position as text, e.g. "3" for the fourth item.
        holder.itemView.setTag(position + "");
        //设置标题
        if (holder instanceof EnshrineHolderView) {
            ((EnshrineHolderView) holder).postedTitle.setText(items.get(position).getLaaTittle());
            // A null or blank enshrine time clears the label instead of being formatted.
            if (StringUtils.isNotBlank(items.get(position).getEnshrineTime())) {
                ((EnshrineHolderView) holder).recommendTime.setText(TimeUtils.formatTime(items.get(position)
                        .getEnshrineTime()));
            } else {
                ((EnshrineHolderView) holder).recommendTime.setText("");
            }
            // A null or empty author shows default_from; a whitespace-only author has non-zero
            // length and is shown as is.
            if (items.get(position).getLaaAuthor() == null) {
                ((EnshrineHolderView) holder).recommendPlace.setText(context.getString(R.string.default_from));
            } else {//来源
                if (items.get(position).getLaaAuthor().length() == 0) {
                    ((EnshrineHolderView) holder).recommendPlace.setText(context.getString(R.string.default_from));
                } else {
                    ((EnshrineHolderView) holder).recommendPlace.setText(items.get(position).getLaaAuthor());
                }
            }

            //如果items.get(position).getLaaRemark()=0设置成不可见，要不然设置成可见
            if("0".equals(items.get(position).getLaaRemark())){
                ((EnshrineHolderView) holder).recommendCommentNumber.setVisibility(View.GONE);
            }else{
                ((EnshrineHolderView) holder).recommendCommentNumber.setVisibility(View.VISIBLE);
                ((EnshrineHolderView) holder).recommendCommentNumber.setText("评论"+items.get(position).getLaaRemark());
            }
            // In edit mode the radio mirrors the item's selected flag; otherwise it hides and the
            // flag is reset, so selections on the model are cleared whenever a row is bound
            // outside edit mode.
            if (isSelected2()) {
                ((EnshrineHolderView) holder).radio.setVisibility(View.VISIBLE);
                ((EnshrineHolderView) holder).radio.setChecked(items.get(position).isSelected());
            } else {
                ((EnshrineHolderView) holder).radio.setVisibility(View.GONE);
                items.get(position).setSelected(false);
            }
            // With no cover pictures, all three images are GONE and take no space; with pictures,
            // an unused slot is INVISIBLE and keeps its space.
            if (StringUtils.isNotBlank(items.get(position).getLaaFacePic())) {
                // For example, "a.jpg,b.jpg" gives two paths: images 1 and 2 load and image 3
                // turns INVISIBLE; "a.jpg,,c.jpg" leaves image 2 INVISIBLE because its entry is
                // empty.
                String[] imgs = items.get(position).getLaaFacePic().split(",");
                // A leading comma, as in ",b.jpg", makes imgs[0] empty, so image 1 hides while
                // image 2 still loads.
                if (!StringUtil.isEmpty(imgs[0])) {
                    ((EnshrineHolderView) holder).recommendImage1.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(ApiRequestUtils.toFullUrl(imgs[0]))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.no_image_placeholder)
                            .error(R.drawable.no_image_placeholder)
                            .centerCrop()
                            .into(((EnshrineHolderView) holder).recommendImage1);
                } else {
                    ((EnshrineHolderView) holder).recommendImage1.setVisibility(View.INVISIBLE);
                }
                // The length checks cover fewer than three paths; entries after the third are
                // never shown.
                if (imgs.length >= 2 && !StringUtil.isEmpty(imgs[1])) {
                    ((EnshrineHolderView) holder).recommendImage2.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(ApiRequestUtils.toFullUrl(imgs[1]))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.no_image_placeholder)
                            .error(R.drawable.no_image_placeholder)
                            .centerCrop()
                            .into(((EnshrineHolderView) holder).recommendImage2);
                } else {
                    ((EnshrineHolderView) holder).recommendImage2.setVisibility(View.INVISIBLE);
                }
                if (imgs.length >= 3 && !StringUtil.isEmpty(imgs[2])) {
                    ((EnshrineHolderView) holder).recommendImage3.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(ApiRequestUtils.toFullUrl(imgs[2]))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.no_image_placeholder)
                            .error(R.drawable.no_image_placeholder)
                            .centerCrop()
                            .into(((EnshrineHolderView) holder).recommendImage3);
                } else {
                    ((EnshrineHolderView) holder).recommendImage3.setVisibility(View.INVISIBLE);
                }
            } else {
                ((EnshrineHolderView) holder).recommendImage1.setVisibility(View.GONE);
                ((EnshrineHolderView) holder).recommendImage2.setVisibility(View.GONE);
                ((EnshrineHolderView) holder).recommendImage3.setVisibility(View.GONE);
            }
            //单张图
        } else if (holder instanceof HomeNewsTowHolderView) {
            // Same time rule as the multi-image row: a null or blank time clears the label.
            if (StringUtils.isNotBlank(items.get(position).getEnshrineTime())) {
                ((HomeNewsTowHolderView) holder).tv_time.setText(TimeUtils.formatTime(items.get(position)
                        .getEnshrineTime()));
            } else {
                ((HomeNewsTowHolderView) holder).tv_time.setText("");
            }
            //设置来源
            ((HomeNewsTowHolderView) holder).tv_place.setText(items.get(position).getLaaAuthor());
            //设置标题
            ((HomeNewsTowHolderView) holder).tv_title.setText(items.get(position).getLaaTittle());
            //设置评论人数
            if("0".equals(items.get(position).getLaaRemark())){
                ((HomeNewsTowHolderView) holder).tv_Number.setVisibility(View.GONE);
            }else{
                ((HomeNewsTowHolderView) holder).tv_Number.setVisibility(View.VISIBLE);
                ((HomeNewsTowHolderView) holder).tv_Number.setText("评论 "+ items.get(position).getLaaRemark());
            }
            ((HomeNewsTowHolderView) holder).recommendCancel.setVisibility(View.GONE);
            //设置显示的图片
            ((HomeNewsTowHolderView) holder).recommendCancel.setVisibility(View.GONE);
            // This row exists only when splitting by comma yields exactly one entry, e.g. "a.jpg",
            // so the whole field is loaded as one path.
            Glide.with(context)
                    .load(ApiRequestUtils.toFullUrl(items.get(position).getLaaFacePic()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.no_image_placeholder)
                    .error(R.drawable.no_image_placeholder)
                    .centerCrop()
                    .into(((HomeNewsTowHolderView) holder).recommendImg);
            // Same edit-mode rule as the multi-image row, including clearing the selected flag
            // outside edit mode.
            if (isSelected2()) {
                ((HomeNewsTowHolderView) holder).radio.setVisibility(View.VISIBLE);
                ((HomeNewsTowHolderView) holder).radio.setChecked(items.get(position).isSelected());
            } else {
                ((HomeNewsTowHolderView) holder).radio.setVisibility(View.GONE);
                items.get(position).setSelected(false);
            }
        }
        // The listener field is read at tap time, so a listener set after binding still gets
        // clicks; the position passed is the one captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollectEnshrineAdapter.this.itemClickListener != null)
                    CollectEnshrineAdapter.this.itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Worked cases: "a.jpg" splits into one entry and gives newsType; "a.jpg,b.jpg" gives
        // enshrineType; a null or blank field also gives enshrineType, whose row then hides all
        // three images.
        if (StringUtils.isNotBlank(items.get(position).getLaaFacePic())) {
            if (items.get(position).getLaaFacePic().split(",").length == 1) {
                itemType = newsType;
            } else {
                itemType = enshrineType;
            }
        } else {
            itemType = enshrineType;
        }
        return itemType;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<HomeNewsInfo> getItems() {
        return items;
    }

    /**
     * Replaces the contents of the existing list in place and does not notify, so callers refresh
     * the view themselves. infos must not be null, and passing getItems() itself leaves the list
     * empty because clear runs before addAll.
     */
    public void setItems(List<HomeNewsInfo> infos) {
        if (items == null) {
            items = new ArrayList<HomeNewsInfo>();
        }
        items.clear();
        items.addAll(infos);
    }

    @Override
    public void setSelected2(boolean select) {
        this.editMode = select;
    }

    @Override
    public boolean isSelected2() {
        return editMode;
    }

    /*监听item中的事件*/
    public static interface OnItemClickListener {
        /**
         * postion is the position captured when the row was last bound.
         */
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Row for items with no cover picture or with two or more: three image slots plus title, time,
     * source, comment count and radio.
     */
    public static class EnshrineHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.recommendImage2)
        ImageView recommendImage2;
        @BindView(R.id.recommendImage1)
        ImageView recommendImage1;
        @BindView(R.id.recommendImage3)
        ImageView recommendImage3;
        @BindView(R.id.postedTitle)
        TextView postedTitle; //标题
        @BindView(R.id.recommendTime)
        TextView recommendTime; //时间
        @BindView(R.id.recommendPlace)
        TextView recommendPlace;//来源，为空时显示默认来源
        @BindView(R.id.replyPostBarCount)
        TextView recommendCommentNumber; //评论条数
        @BindView(R.id.radio)
        RadioButton radio;

        public EnshrineHolderView(View convertview) {
            super(convertview);
            ButterKnife.bind(this, convertview);
        }
    }

    /**
     * Row for items whose picture field splits into exactly one entry.
     */
    public static class HomeNewsTowHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.recommendTitle)
        TextView tv_title;
        @BindView(R.id.recommendPlace)
        TextView tv_place;
        @BindView(R.id.recommendTime)
        TextView tv_time;
        @BindView(R.id.recommendImg)
        ImageView recommendImg;
        @BindView(R.id.recommendCancel)
        ImageView recommendCancel;
        @BindView(R.id.recommendCommentNumber)
        TextView tv_Number;
        @BindView(R.id.radio)
        RadioButton radio;

        public HomeNewsTowHolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
