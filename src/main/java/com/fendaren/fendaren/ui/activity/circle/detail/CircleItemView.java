/*
 * Builds a vertical list of post items from CirclePostDetailInfo records and puts it into a given
 * container. showPosts inflates one item layout per post, wraps it in a ViewHolder, fills in its
 * text, up to three images and a formatted time, and appends it. Each item's root layout carries
 * its post as a tag. The holder's click handler reads that tag to open
 * CircleBeautyBarCommentActivity with the post as an extra. The activity stored by showPosts is
 * used by fillHolder, loadImage and the click handler, so showPosts must run first.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.util.DateUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子帖子item
 */

public class CircleItemView implements ActionCallback {
    private Activity activity;
    private BusinessModule businessModule;
    private LinearLayout itemContainer;
    private String[] picUrls;
    /**
     * One holder is added per inflated item, in the same order as postList.
     */
    private List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private List<CirclePostDetailInfo> postList;
    private String source;

    /**
     * activity, source and businessModule are stored before the empty check. A null or empty list
     * therefore still sets them, but it leaves linearLayout untouched and builds no items.
     */
    public void showPosts(Activity activity, final LinearLayout linearLayout,
                              List<CirclePostDetailInfo> posts, String source) {
        this.activity = activity;
        this.source = source;
        businessModule = ((MainApplication) activity.getApplication()).getBusinessModule();
        if (posts == null || posts.size() == 0) {
            return;
        }
        postList = posts;

        // A new container is made on every call. SHOW_DIVIDER_MIDDLE draws dividers only between
        // items, so three posts give two dividers.
        itemContainer = new LinearLayout(activity);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setDividerDrawable(activity.getResources().getDrawable(R.drawable.linearlayout_line_dirver));
        itemContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        for (int i = 0; i < postList.size(); i++) {
            // The item is inflated without a parent and is only attached by the addView call
            // below.
            View view = LayoutInflater.from(activity).inflate(R.layout.view_circle_item, null);
            ViewHolder holder = new ViewHolder(view);
            fillHolder(postList.get(i), holder);
            holders.add(holder);
            // Adding at index i keeps the items in the same order as postList.
            itemContainer.addView(view, i);
        }

        // Existing children are removed so the new list replaces earlier content. When
        // linearLayout is null, the items are built but never shown.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            linearLayout.addView(itemContainer);
        }
    }


    @Override
    public void onActionResult(ActionResult result, ActionException error, Object attachment) {

    }

    private void fillHolder(CirclePostDetailInfo circlePostInfo, ViewHolder holder) {
        holder.postedTitle.setText(circlePostInfo.getCircleName());
        holder.postedContent.setText(circlePostInfo.getAcpContent());
        // The picture field is a comma-separated list. For example "a.jpg,b.jpg" splits into two
        // URLs, while an empty string splits into a single empty entry, which the check below
        // treats as having no images.
        picUrls = circlePostInfo.getAcpPic().split(",");
        // All three images are hidden first, with INVISIBLE keeping their space. Then only as many
        // are shown as there are URLs, so four URLs still show three images and the fourth is
        // ignored.
        holder.recommendImage1.setVisibility(View.INVISIBLE);
        holder.recommendImage2.setVisibility(View.INVISIBLE);
        holder.recommendImage3.setVisibility(View.INVISIBLE);
        if (picUrls.length > 0 && !"".equals(picUrls[0])) {
            if (picUrls.length == 1) {
                holder.recommendImage1.setVisibility(View.VISIBLE);
                loadImage(holder.recommendImage1, picUrls[0]);
            } else if (picUrls.length == 2) {
                holder.recommendImage1.setVisibility(View.VISIBLE);
                holder.recommendImage2.setVisibility(View.VISIBLE);
                loadImage(holder.recommendImage1, picUrls[0]);
                loadImage(holder.recommendImage2, picUrls[1]);
            } else if (picUrls.length >= 3) {
                holder.recommendImage1.setVisibility(View.VISIBLE);
                holder.recommendImage2.setVisibility(View.VISIBLE);
                holder.recommendImage3.setVisibility(View.VISIBLE);
                loadImage(holder.recommendImage1, picUrls[0]);
                loadImage(holder.recommendImage2, picUrls[1]);
                loadImage(holder.recommendImage3, picUrls[2]);
            }
        }
        // The reply count from getAcpRemark is inserted into the reply_post_count format string.
        holder.postBarCount.setText(activity.getString(R.string.reply_post_count, circlePostInfo.getAcpRemark()));
        holder.recommendName.setText(circlePostInfo.getCircleName());
        try {
            // The creation time is read as a long and formatted as month-day hour:minute. If a
            // ParseException occurs, it is printed and the time text is left unchanged.
            holder.recommendTime.setText(DateUtil.format(Long.valueOf(circlePostInfo.getAcpCreateTime()), "MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The tag is the post that onCircleItemLayoutClick sends to the comment screen.
        holder.circleItemLayout.setTag(circlePostInfo);
    }

    /**
     * 加载帖子图片
     */
    private void loadImage(ImageView imageView, String url) {
        // Shows the loading placeholder until the image arrives, then resizes the image to the
        // home item dimensions and center-crops it into the view.
        Picasso.with(activity)
            .load(url)
            .placeholder(R.drawable.loading_anim)
            .resizeDimen(R.dimen.home_item_width, R.dimen.home_item_height)
            .centerCrop()
            .into(imageView);
    }

    /**
     * The class is non-static so its click handler can use the outer activity field set by
     * showPosts.
     */
    public class ViewHolder {
        @BindView(R.id.circleItemLayout)
        RelativeLayout circleItemLayout;
        @BindView(R.id.postedTitle)
        TextView postedTitle;
        @BindView(R.id.postedContent)
        TextView postedContent;
        @BindView(R.id.recommendImage1)
        ImageView recommendImage1;
        @BindView(R.id.recommendImage2)
        ImageView recommendImage2;
        @BindView(R.id.recommendImage3)
        ImageView recommendImage3;
        @BindView(R.id.recommendName)
        TextView recommendName;
        @BindView(R.id.recommendTime)
        TextView recommendTime;
        @BindView(R.id.replyPostBarCount)
        TextView postBarCount;

        public ViewHolder(View view) {
            // Fills the annotated fields from the item view and registers the click handler. It
            // throws if any of the ids is missing from the view.
            ButterKnife.bind(this, view);
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.circleItemLayout)
        public void onCircleItemLayoutClick(View view) {
            // The post comes from the tag that fillHolder set on this root layout, so clicking
            // before fillHolder would pass null.
            Intent intent = new Intent(activity, CircleBeautyBarCommentActivity.class);
            intent.putExtra("CIRCLE_POST_INFO", (CirclePostDetailInfo) view.getTag());
            activity.startActivity(intent);
        }
    }
}
