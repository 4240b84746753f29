/*
 * Shows search results as RecyclerView rows built from HomeNewsInfo items. Each item's item_type
 * chooses between a three-image row and a single-image row. onBindViewHolder then branches on the
 * holder's class to fill in the title, author, formatted time, comment count and pictures.
 * replaceItems swaps the data in place and refreshes the list. Row clicks are reported through the
 * OnItemClickListener set with setItemClickListener.
 */
package com.fendaren.fendaren.ui.activity.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
import com.fendaren.fendaren.ui.view.MyTextView;
import com.fendaren.fendaren.util.ApiRequestUtils;
import com.fendaren.fendaren.util.TimeUtils;
import com.pangu.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * items can be null until replaceItems runs when this adapter is built with the single-argument
 * constructor.
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  private List<HomeNewsInfo> items;
  private OnItemClickListener itemClickListener;
  /**
   * Stored by setKeyword and returned by getKeyword. Binding does not read it.
   */
  private String keyword;

  /**
   * The list is kept by reference, so replaceItems later clears and refills the caller's own list
   * object.
   */
  public SearchAdapter(Context context, List<HomeNewsInfo> items){
    this.items = items;
    this.context = context;
  }

  /**
   * With no list, getItemCount reports 0 until replaceItems supplies data.
   */
  public SearchAdapter(Context context){
    this.context = context;
  }
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Types 0 and 3 both use the three-image layout and holder. Type 1 uses the single-image
    // layout.
    if(viewType == 0){
      return new HomeNewsOneHolderView(View.inflate(context, R.layout.home_recommend_new_view1_item,null));
    }else if(viewType == 1) {
      return new HomeNewsTowHolderView(View.inflate(context, R.layout.home_recommend_new_view2_item,null));
    }else if(viewType == 3){
      return  new HomeNewsOneHolderView(View.inflate(context, R.layout.home_recommend_new_view1_item,null));
    }
    return null;
  }

  /**
   * Branches on the holder's class rather than the view type, so types 0 and 3 both take the first
   * branch.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Stores the position as a string tag on the row view, for example the string "5" for position
    // 5.
    holder.itemView.setTag("" + position);

    if(holder instanceof HomeNewsOneHolderView) {
      ((HomeNewsOneHolderView) holder).tv_time.setText(TimeUtils.formatTime(items.get(position).getLaaPublicTime()));
      ((HomeNewsOneHolderView) holder).tv_place.setText(items.get(position).getLaaAuthor());
      ((HomeNewsOneHolderView) holder).tv_title.setHtmlText(Html.fromHtml(items.get(position).getLaaTittle()));
      // A remark of "0" hides the comment count. Any other value is shown with a prefix, so "12"
      // displays as 评论 12.
      if ("0".equals(items.get(position).getLaaRemark())) {
        ((HomeNewsOneHolderView) holder).tv_Number.setVisibility(View.GONE);
      } else {
        ((HomeNewsOneHolderView) holder).tv_Number.setVisibility(View.VISIBLE);
        ((HomeNewsOneHolderView) holder).tv_Number.setText("评论 " + items.get(position).getLaaRemark());
      }
        ((HomeNewsOneHolderView) holder).cancelImage.setVisibility(View.GONE);

      // The picture value is a comma-separated list of paths, and each path is expanded with
      // toFullUrl before loading.
      final String imgUrl = items.get(position).getLaaFacePic();
      // A blank value hides all three slots.
      if (StringUtils.isNotBlank(imgUrl)) {
        // Missing or empty parts hide their slot. For "a.jpg,,c.jpg", slots 1 and 3 load and slot
        // 2 is hidden. For "a.jpg," split drops the trailing empty part, giving length 1, so slots
        // 2 and 3 are hidden.
        String[] images = imgUrl.split(",");
        //设置第一个图片
        if (!StringUtil.isEmpty(images[0])) {
          ((HomeNewsOneHolderView) holder).recommendImage1.setVisibility(View.VISIBLE);
          // Picasso shows the placeholder while loading, resizes to the item dimension resources,
          // then center-crops. Empty slots use INVISIBLE rather than GONE, so they keep their
          // space and the row layout does not shift.
          Picasso.with(context)
              .load(ApiRequestUtils.toFullUrl(images[0]))
              .placeholder(R.drawable.no_image_placeholder)
              .resizeDimen(R.dimen.home_item_width,R.dimen.home_item_height)
              .centerCrop()
              .into(((HomeNewsOneHolderView) holder).recommendImage1);
        }else{
          ((HomeNewsOneHolderView) holder).recommendImage1.setVisibility(View.INVISIBLE);
        }
        //设置第二个图片
        if(images.length >= 2 && !StringUtil.isEmpty(images[1])){
          ((HomeNewsOneHolderView) holder).recommendImage2.setVisibility(View.VISIBLE);
          Picasso.with(context)
              .load(ApiRequestUtils.toFullUrl(images[1]))
              .placeholder(R.drawable.no_image_placeholder)
              .resizeDimen(R.dimen.home_item_width,R.dimen.home_item_height)
              .centerCrop()
              .into(((HomeNewsOneHolderView) holder).recommendImage2);
        }else{
          ((HomeNewsOneHolderView) holder).recommendImage2.setVisibility(View.INVISIBLE);
        }
        //设置第三个图片
        if(images.length >= 3 && !StringUtil.isEmpty(images[2])){
          ((HomeNewsOneHolderView) holder).recommendImage3.setVisibility(View.VISIBLE);
          Picasso.with(context)
              .load(ApiRequestUtils.toFullUrl(images[2]))
              .placeholder(R.drawable.no_image_placeholder)
              .resizeDimen(R.dimen.home_item_width,R.dimen.home_item_height)
              .centerCrop()
              .into(((HomeNewsOneHolderView) holder).recommendImage3);
        }else{
          ((HomeNewsOneHolderView) holder).recommendImage3.setVisibility(View.INVISIBLE);
        }
      } else {
        ((HomeNewsOneHolderView) holder).recommendImage1.setVisibility(View.INVISIBLE);
        ((HomeNewsOneHolderView) holder).recommendImage2.setVisibility(View.INVISIBLE);
        ((HomeNewsOneHolderView) holder).recommendImage3.setVisibility(View.INVISIBLE);
      }
    }
    // The single-image row uses the whole picture value as one URL and does not split it on
    // commas.
    if(holder instanceof HomeNewsTowHolderView){
      ((HomeNewsTowHolderView)holder).tv_time.setText(TimeUtils.formatTime(items.get(position).getLaaPublicTime()));
      ((HomeNewsTowHolderView)holder).tv_place.setText(items.get(position).getLaaAuthor());
      ((HomeNewsTowHolderView)holder).tv_title.setHtmlText(Html.fromHtml(items.get(position).getLaaTittle()));
      if("0".equals(items.get(position).getLaaRemark())){
        ((HomeNewsTowHolderView)holder).tv_Number.setVisibility(View.GONE);
      }else {
        ((HomeNewsTowHolderView)holder).tv_Number.setVisibility(View.VISIBLE);
        ((HomeNewsTowHolderView)holder).tv_Number.setText("评论 "+items.get(position).getLaaRemark());
      }
      ((HomeNewsTowHolderView)holder).recommendCancel.setVisibility(View.GONE);
      ((HomeNewsTowHolderView) holder).recommendCancel.setVisibility(View.GONE);
      // Glide caches on disk, shows the placeholder while loading, and shows the same drawable if
      // the load fails.
      Glide.with(context)
          .load(ApiRequestUtils.toFullUrl(items.get(position).getLaaFacePic()))
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(R.drawable.no_image_placeholder)
          .error(R.drawable.no_image_placeholder)
          .centerCrop()
          .into(((HomeNewsTowHolderView) holder).recommendImg);
    }

    // A new listener is set on every bind and captures the position at that time.
    // setItemClickListener must be called before any row is clicked, since the listener is called
    // without a null check.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        itemClickListener.onItemClick(view, position);
      }
    });

  }
  /**
   * The type comes from each item's item_type, so values other than 0, 1 and 3 have no matching
   * layout in onCreateViewHolder.
   */
  @Override
  public int getItemViewType(int position) {
    return items.get(position).getItem_type();
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so no binding or view-type lookup touches it.
    return items == null ? 0 : items.size();
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Returns the adapter's live list, the same object that replaceItems refills.
   */
  public List<HomeNewsInfo> getItems() {
    return items;
  }

  public String getKeyword() {
    return keyword;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  /**
   * 替换列表，并通知变化
   */
  public void replaceItems(List<HomeNewsInfo> list) {
    // Needed when the adapter was built without a list, so that clear and addAll have a target.
    if (items == null) {
      items = new ArrayList<>();
    }
    // Clearing and refilling keeps the same list object instead of replacing the reference.
    items.clear();
    items.addAll(list);
    // Rebinds every visible row, since no finer change range is computed.
    notifyDataSetChanged();
  }

  /**
   * Holder for the three-image row. Its fields are package-private so the matching binding class
   * can assign them.
   */
  public static class HomeNewsOneHolderView extends RecyclerView.ViewHolder{

    @BindView(R.id.recommendHeadTitle)
    MyTextView tv_title;
    @BindView(R.id.recommendPlace)
    TextView tv_place;
    @BindView(R.id.recommendTime)
    TextView tv_time;
    @BindView(R.id.recommendCommentNumber)
    TextView tv_Number;
    @BindView(R.id.recommendImage1)
    ImageView recommendImage1;
    @BindView(R.id.recommendImage2)
    ImageView recommendImage2;
    @BindView(R.id.recommendImage3)
    ImageView recommendImage3;
    @BindView(R.id.cancelImage)
    ImageView cancelImage;//不在感兴趣图片

    public HomeNewsOneHolderView(View itemView) {
      super(itemView);
      // ButterKnife.bind fills the annotated fields from itemView, and throws if a required id is
      // missing from the inflated layout.
      ButterKnife.bind(this,itemView);
    }
  }
  /**
   * Holder for the single-image row, bound the same way from its own layout.
   */
  public static class HomeNewsTowHolderView extends RecyclerView.ViewHolder{

    @BindView(R.id.recommendTitle)
    MyTextView tv_title;
    @BindView(R.id.recommendPlace)
    TextView tv_place;
    @BindView(R.id.recommendTime)
    TextView tv_time;
    @BindView(R.id.recommendCommentNumber)
    TextView tv_Number;

    @BindView(R.id.recommendImg)
    ImageView recommendImg;

    @BindView(R.id.recommendCancel)
    ImageView recommendCancel;

    public HomeNewsTowHolderView(View itemView) {
      super(itemView);
      ButterKnife.bind(this,itemView);
    }
  }
}
