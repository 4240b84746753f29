/*
 * Builds the comment list shown under an article and handles taps on its rows. bindComments reads
 * the comments for a request key from the business module's article comment cache, inflates a row
 * for each of the first five, fills each through a ButterKnife-bound ViewHolder and
 * bindCommentItem, and adds a "check more" row when a sixth comment exists. Each row's layout and
 * upvote view carry their ArticleCommentInfo as a tag, which the ViewHolder click handlers read
 * back. An upvote sends a laud request with this object as callback, and onActionResult then
 * refreshes the detail screen's comments and, one second later, its article detail. activity and
 * business are set only by bindComments, so it must run before any handler.
 */
package com.fendaren.fendaren.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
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
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.CopyPopup;
import com.fendaren.fendaren.business.request.ArticleCommentsMark;
import com.fendaren.fendaren.business.request.LaudTaskMark;
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.fendaren.fendaren.ui.activity.home.checkMoreComment.CheckMoreCommentActivity;
import com.fendaren.fendaren.ui.activity.home.commentReply.HomeCommentReplyActivity;
import com.fendaren.fendaren.ui.emotion.util.EmotionParser;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ImageLoader;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CommentItemView implements ActionCallback {

    /**
     * A new vertical container is created on each bindComments call that receives a
     * ArticleCommentsMark; this is what gets added into the caller's layout.
     */
    private LinearLayout commentListLayout;
    private Activity activity;
    private BusinessModule business;
    private String articleId;
    /**
     * Holders from every bindComments call are appended here and never removed by this class.
     */
    private List<ViewHolder> viewHolders = new ArrayList<>();

    /**
     * Only a ArticleCommentsMark produces rows. Any other value, including null, still stores activity,
     * articleId and business but leaves both layouts unchanged.
     */
    public void bindComments(Activity context, LinearLayout commentListView,
                             Object beacon, String articleId) {

        this.activity = context;
        this.articleId = articleId;
        business = ((MainApplication) context.getApplication())
                .getBusinessModule();

        if (beacon instanceof ArticleCommentsMark) {
            int size = business.getCacheManager().getArticleCommentCache()
                    .getCount((ArticleCommentsMark) beacon);

            commentListLayout = new LinearLayout(context);
            commentListLayout.setOrientation(LinearLayout.VERTICAL);

            // Clearing first leaves the caller's layout showing only the new list. With a null
            // commentListView the list is still built, and is reachable only through
            // getCommentListLayout.
            if (commentListView != null) {
                commentListView.removeAllViews();
            }

            // Example: a cache count of 8 yields rows for indices 0 to 4, the "check more" row at
            // index 5, and indices 6 and 7 fetch their item but add nothing. A count of 3 yields
            // three rows and no "check more" row.
            for (int i = 0; i < size; i++) {

                ArticleCommentInfo commentInfo = business.getCacheManager()
                        .getArticleCommentCache().getItem((ArticleCommentsMark) beacon, i);

                if (i <= 4) {
                    // Inflated with a null parent, so the root's XML layout params are dropped and
                    // the container's defaults apply when the row is added.
                    View view = LayoutInflater.from(context).inflate(
                            R.layout.view_comment_item, null);

                    // The ViewHolder constructor performs the ButterKnife binding, so its fields
                    // are ready before bindCommentItem runs.
                    ViewHolder holder = new ViewHolder(view);

                    bindCommentItem(commentInfo, holder, i);

                    viewHolders.add(holder);

                    commentListLayout.addView(view);

                } else if (i == 5) {
                    View view = LayoutInflater.from(context).inflate(
                            R.layout.view_check_more, null);

                    commentListLayout.addView(view);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Reads the articleId field at click time, so a later bindComments
                            // call changes the id this row sends.
                            Intent intent = new Intent(activity, CheckMoreCommentActivity.class);
                            intent.putExtra("ARTICLE_ID", CommentItemView.this.articleId);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.dialog_bottom_slide_in, 0);
                        }
                    });
                }
            }

            // The container is attached once, after every row has been added to it.
            if (commentListView != null) {
                commentListView.addView(commentListLayout);
            }
        }
    }

    /**
     * Fills one row from commentInfo and tags its clickable views; i is not read.
     */
    private void bindCommentItem(final ArticleCommentInfo commentInfo,
                                 final ViewHolder holder, int i) {

        holder.userName.setText(commentInfo.getNickName());
        // The raw content is passed to EmotionParser.parse together with the target TextView, and
        // the returned SpannableString is what is displayed.
        SpannableString span = EmotionParser.parse(1,
                activity, holder.commentContent, commentInfo.getAarContent());
        holder.commentContent.setText(span);

        // Integer.valueOf throws NumberFormatException for a null or non-numeric reply count,
        // which ends binding of this row at this point.
        int commentNumInt = Integer.valueOf(commentInfo.getReplyNum());

        // Background is reset first so a zero count shows no background. Example: "0" shows
        // reply_text, "3" shows reply_count_tips formatted with "3" over write_f4f5f6_bg.
        holder.commentCount.setBackgroundResource(0);

        if (commentNumInt == 0) {
            holder.commentCount.setText(activity.getString(R.string.reply_text));
        }else{
            holder.commentCount.setBackgroundResource(R.drawable.write_f4f5f6_bg);
            holder.commentCount.setText(activity.getString(R.string.reply_count_tips, "" + commentNumInt));
        }

        // A null or "0" laud string stays 0 without parsing; any other value is parsed, so "12" is
        // displayed as "12".
        int laudNum = 0;
        if (commentInfo.getAarLaud() != null && !"0".equals(commentInfo.getAarLaud()))
            laudNum = Integer.valueOf(commentInfo.getAarLaud());

        //点赞
        if (commentInfo.getIsLaud() != null && !"0".equals(commentInfo.getIsLaud())) {
            // Any isLaud value other than null or "0" counts as already liked and gets the pressed
            // icon in orange.
            Drawable drawable = activity.getResources().getDrawable(R.drawable.lg_icon_like_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//一定要加，可以防止对图片的缩放
            // setCompoundDrawables draws with the bounds already on the drawable, which is why
            // setBounds precedes it in both branches.
            holder.commentLike.setCompoundDrawables(drawable, null, null, null);
            holder.commentLike.setTextColor(activity.getResources().getColor(R.color.orange));
        }else{
            Drawable drawable = activity.getResources().getDrawable(R.drawable.lg_icon_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//一定要加，可以防止对图片的缩放
            holder.commentLike.setCompoundDrawables(drawable, null, null, null);
            holder.commentLike.setTextColor(activity.getResources().getColor(R.color.common_font));
        }

        holder.commentLike.setText("" + laudNum);

        // On a ParseException the time view keeps whatever text it had before; only the stack
        // trace is printed.
        try {
            String commentTime = DateUtil.format(
                    commentInfo.getAarTime(), "MM-dd HH:mm");
            holder.commentTime.setText(commentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ImageLoader.getInstance().loadImageWithPlaceholderAlt(
                activity, holder.replyUserImg, commentInfo.getUbiHeadSculpture());

        // Returning false leaves the long press unconsumed, so the view's default long-click
        // handling still runs after the copy popup is shown.
        holder.commentContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CopyPopup.showCopyPopup(activity,holder.commentContent);
                return false;
            }
        });

        // These tags are what onCommentReplyClick and onCommentUpvoteClick read back and cast to
        // ArticleCommentInfo.
        holder.commentLayout.setTag(commentInfo);
        holder.commentLike.setTag(commentInfo);
    }

    /**
     * Null until bindComments has run with a ArticleCommentsMark.
     */
    public LinearLayout getCommentListLayout() {
        return commentListLayout;
    }

    /**
     * 评论点赞
     */
    private void sendCommentUpvote(ArticleCommentInfo commentInfo) {

        // The token is read fresh for each upvote, and passing this as callback routes the outcome
        // to onActionResult.
        final UserPrefs userPrefs = new UserPrefs(business.getAMApplication());

        String token = userPrefs.getToken();
        LaudTaskMark task = business.getTaskMarkPool()
                .getLaudTaskMark();
        business.getServiceWrapper().commendPoint(this,
                task, token, commentInfo.getId(), 0);
    }

    /**
     * An inner class, so its handlers reach the enclosing activity field and sendCommentUpvote.
     */
    public class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.commentLayout)
        public void onCommentReplyClick(View v) {

            // What a tap does depends on the host activity; in any activity other than these two
            // it does nothing.
            if(activity instanceof HomeCommentReplyActivity){
                //评论回复页面的评论列表
                ArticleCommentInfo info = (ArticleCommentInfo) v.getTag();
                ((HomeCommentReplyActivity)activity).insertEmotion(info);

            }else if(activity instanceof HomeNewDetailActivity){
                //新闻详情页面的评论列表
                Intent intent = new Intent(activity,HomeCommentReplyActivity.class);
                intent.putExtra("ARTICLE_COMMENT_INFO", (ArticleCommentInfo) v.getTag());
                intent.putExtra("FROM_WHICH_INTO",1);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.dialog_bottom_slide_in,0);
            }
        }

        /**
         * 评论点赞
         */
        @OnClick(R.id.commentUpvote)
        public void onCommentUpvoteClick(View v) {

            // The tag is set by bindCommentItem; the null check skips a view whose tag was never
            // set.
            ArticleCommentInfo commentInfo = (ArticleCommentInfo) v.getTag();
            if (commentInfo != null) {
                sendCommentUpvote(commentInfo);
            }
        }

        @BindView(R.id.commentLayout)
        RelativeLayout commentLayout;

        @BindView(R.id.replyUserImage)
        ImageView replyUserImg;

        @BindView(R.id.userName)
        TextView userName;

        @BindView(R.id.commentUpvote)
        TextView commentLike;

        @BindView(R.id.commentContent)
        TextView commentContent;

        @BindView(R.id.commentTime)
        TextView commentTime;

        @BindView(R.id.commentCount)
        TextView commentCount;

    }

    @Override
    public void onActionResult(ActionResult result, ActionException error, Object userData) {

        // Only a zero result code from a LaudTaskMark task triggers a refresh, and only on the detail
        // screen.
        if (result.getTaskStatus() == 0) {
            if (result instanceof LaudTaskMark) {
                if(activity instanceof HomeNewDetailActivity){
                    //刷新评论列表
                    ((HomeNewDetailActivity) activity).requestCommentList();
                    // new Handler() uses the calling thread's Looper, so this callback must run on
                    // a Looper thread; requestDetail runs 1000 ms after requestCommentList.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((HomeNewDetailActivity) activity).requestDetail();
                        }
                    }, 1000);
                }
            }
        }
    }
}
