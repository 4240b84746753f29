/*
 * Shows an article's comments in pages, binds each row, and handles likes and row taps. Loading
 * follows the BaseListView task cycle. startLoading takes an ArticleCommentsMark, loadData
 * requests the comments, and onActionResult saves pageSize, totalCount and currentPage from the
 * result. Reaching the last row asks for the next page. A like click goes to replyToComment. Its
 * result resets the mark and makes CheckMoreCommentActivity reload. articleId and activity must be
 * set before a load, as CheckMoreCommentView.loadComments does.
 */
package com.fendaren.fendaren.ui.activity.home.checkMoreComment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.fendaren.fendaren.business.request.ArticleCommentsMark;
import com.fendaren.fendaren.business.request.LaudTaskMark;
import com.fendaren.fendaren.ui.activity.home.commentReply.HomeCommentReplyActivity;
import com.fendaren.fendaren.ui.emotion.util.EmotionParser;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ImageLoader;
import com.pangu.bean.PageInfo;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.pangu.ui.browser.BaseListView;
import com.pangu.ui.content.ListHost;

import java.text.ParseException;

/**
 * Paged list of comments for one article. Rows are read from the comment cache keyed by taskMark,
 * and paging state comes from the latest ArticleCommentsMark result.
 */
public class CheckMoreCommentListView extends BaseListView<MainApplication> {
    /**
     * Set in the (Context, ListHost) constructor. It is used to start the reply screen and for the
     * host checks in onActionResult.
     */
    private Context context;
    private BusinessModule businessModule;
    /**
     * Supplies the user id for comment requests, and stores the comment-reply flag after a like.
     */
    private UserPrefs articleHelper;
    private Activity activity;
    private String articleId;
    private String selectedCommentId;
    /**
     * The paging fields stay 0 until the first PageInfo arrives. A pageSize of 0 stops getView
     * from paging.
     */
    private int totalCount;
    private int pageSize;
    private int currentPage;
    private ArticleCommentsMark commentTask;
    private int replyCommentCount;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * This is the constructor CheckMoreCommentView uses. It takes the business module and
     * preferences from the inherited application field.
     */
    public CheckMoreCommentListView(Context context, ListHost listHost) {
        super(context, listHost);
        this.context = context;
        businessModule = application.getBusinessModule();
        articleHelper = new UserPrefs(application);
    }

    public CheckMoreCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentArticleId(String articleId){
        this.articleId = articleId;
    }

    @Override
    protected View createEmptyView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.mui__empty_view, null);
        return contentView;
    }

    @Override
    protected View createHeaderView(Context context) {
        RelativeLayout headerView = (RelativeLayout) super.createHeaderView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView headerImageView = new ImageView(context);
        headerImageView.setLayoutParams(params);
        headerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        headerView.addView(headerImageView, 0);
        return headerView;
    }

    /**
     * Keeps no copy of the rows. Count and items are read from the comment cache for the current
     * taskMark on every call, so the list follows the cache.
     */
    public class CheckMoreCommentAdapter extends BaseAdapter {
        private LayoutInflater inflater ;
        private Context context;

        public CheckMoreCommentAdapter() {
            inflater = LayoutInflater.from(getContext());
            context = CheckMoreCommentListView.this.getContext();
        }

        @Override
        public int getCount() {
            return businessModule.getCacheManager().getArticleCommentCache().getCount(taskMark);
        }

        @Override
        public Object getItem(int position) {
            return businessModule.getCacheManager().getArticleCommentCache().getItem(taskMark, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // reaching the last row loads the next page while more comments remain
            if (pageSize != 0 && position == this.getCount() - 1 && pageSize * currentPage < totalCount) {
                loadMore(true, 0);
            }
            // Recycled row views reuse the holder stored in their tag, so binding happens once per
            // inflated row.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_comment_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ArticleCommentInfo commentInfo = (ArticleCommentInfo) getItem(position);
            bindItem(commentInfo, viewHolder, position);
            return convertView;
        }

        private void bindItem(final ArticleCommentInfo articleCommentInfo, final ViewHolder holder,
                              final int position) {
            ImageLoader.getInstance().loadImageWithPlaceholderAlt(context, holder.replyUserImg, articleCommentInfo.getUbiHeadSculpture());
            holder.userName.setText(articleCommentInfo.getNickName());

            SpannableString spannableString = EmotionParser.parse(1, activity, holder.commentContent, articleCommentInfo.getAarContent());
            holder.commentContent.setText(spannableString);
            // replyNum must be numeric text, because Integer.valueOf throws on null or other text.
            // A count of 0 shows the plain reply label. Any other count goes into reply_count_tips
            // over the write_f4f5f6_bg background.
            int commentCount = Integer.valueOf(articleCommentInfo.getReplyNum());
            // The background is cleared first, so a recycled row does not keep the count
            // background from an earlier comment.
            holder.commentCount.setBackgroundResource(0);
            if (commentCount == 0) {
                holder.commentCount.setText(context.getString(R.string.reply_text));
            } else {
                holder.commentCount.setBackgroundResource(R.drawable.write_f4f5f6_bg);
                holder.commentCount.setText(context.getString(R.string.reply_count_tips, "" + commentCount));
            }
            int upvote;
            // A null or "0" laud count shows 0. Any other value is parsed and must be numeric.
            if (articleCommentInfo.getAarLaud() == null || "0".equals(articleCommentInfo.getAarLaud())) {
                upvote = 0;
            } else {
                upvote = Integer.valueOf(articleCommentInfo.getAarLaud());
            }
            // An isLaud of null or "0" shows the plain like icon in common_font color. Any other
            // value shows the pressed icon in orange.
            if (articleCommentInfo.getIsLaud() == null || "0".equals(articleCommentInfo.getIsLaud())) {
                Drawable topDrawable = context.getResources().getDrawable(R.drawable.lg_icon_like);
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size first. The icon goes in the left slot.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                holder.commentLike.setCompoundDrawables(topDrawable, null, null, null);
                holder.commentLike.setTextColor(context.getResources().getColor(R.color.common_font));

            } else {
                Drawable topDrawable = context.getResources().getDrawable(R.drawable.lg_icon_like_press);
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                holder.commentLike.setCompoundDrawables(topDrawable, null, null, null);
                holder.commentLike.setTextColor(context.getResources().getColor(R.color.orange));
            }
            holder.commentLike.setText("" + upvote);

            // If parsing fails, the time text is cleared for this row.
            try {
                // Example: a time parsed by DateUtil shows as month-day hour:minute, such as 03-07
                // 14:05.
                holder.commentTime.setText(DateUtil.format(articleCommentInfo.getAarTime(), "MM-dd HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
                holder.commentTime.setText("");
            }

            // The comment is stored on the like view so onCommentUpvoteClick can get it back. It
            // is reset on every bind, so recycled rows point at the comment they now show.
            holder.commentLike.setTag(articleCommentInfo);
        }

        public class ViewHolder {
            @BindView(R.id.commentLayout) RelativeLayout commentLayout;
            @BindView(R.id.replyUserImage) ImageView replyUserImg;
            @BindView(R.id.commentCount) TextView commentCount;
            @BindView(R.id.userName) TextView userName;
            @BindView(R.id.commentUpvote) TextView commentLike;
            @BindView(R.id.commentContent) TextView commentContent;
            @BindView(R.id.commentTime) TextView commentTime;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            @OnClick(R.id.commentUpvote)
            public void onCommentUpvoteClick(View v) {
                ArticleCommentInfo articleCommentInfo = (ArticleCommentInfo) v.getTag();
                if (articleCommentInfo != null) {
                    replyToComment(articleCommentInfo);
                }
            }
        }
    }

    /**
     * Sends a like for the comment as the stored user. The result comes back to onActionResult as
     * a LaudTaskMark.
     */
    private void replyToComment(ArticleCommentInfo articleCommentInfo) {
        // The like is sent for the user id stored in preferences, using the LaudTaskMark from the
        // shared pool. This view is the listener, so the result arrives in onActionResult.
        MainApplication application = businessModule.getAMApplication();
        UserPrefs prefs = new UserPrefs(application);
        String userId = prefs.getUserId();
        LaudTaskMark quay = businessModule.getTaskMarkPool().getLaudTaskMark();
        businessModule.getServiceWrapper().commendPoint(this, quay, userId, articleCommentInfo.getId(), 0);

    }

    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        // Removing the divider drawable and setting its height to 0 leaves no gap between rows.
        listView.setDivider(null);
        listView.setDividerHeight(0);
    }

    @Override
    public void startLoading(ActionResult task) {
        super.startLoading(task);
        // Comments the article screen loaded on the same mark are shown from the cache without a
        // request, so the paging numbers are read from the mark here too.
        if (task instanceof ArticleCommentsMark && ((ArticleCommentsMark) task).getPageInfo() != null) {
            PageInfo pageInfo = ((ArticleCommentsMark) task).getPageInfo();
            pageSize = pageInfo.getPageSize();
            totalCount = pageInfo.getTotalCount();
            // Example: start 20 with pageSize 10 gives currentPage 3, so pages count from 1.
            currentPage = pageInfo.getStart() / pageSize + 1;
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new CheckMoreCommentAdapter();
    }

    @Override
    protected void loadData(ActionResult task) {
        // The task argument is not used. Each request sends articleId, a fixed "0" and the stored
        // user id.
        String userId = articleHelper.getUserId();
        businessModule.getServiceWrapper().getArticleComments(this, articleId, "0", userId);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ArticleCommentInfo articleCommentInfo = (ArticleCommentInfo) adapterView.getAdapter().getItem(position);
        if(articleCommentInfo == null) {
            return;
        }
        selectedCommentId = articleCommentInfo.getId();
        if (activity instanceof HomeCommentReplyActivity) {
            ((HomeCommentReplyActivity)context).insertEmotion(articleCommentInfo);
        } else if (activity instanceof CheckMoreCommentActivity) {
            Intent intent = new Intent(context, HomeCommentReplyActivity.class);
            intent.putExtra("ARTICLE_COMMENT_INFO", articleCommentInfo);
            intent.putExtra("FROM_WHICH_INTO",1);
            context.startActivity(intent);
            activity.overridePendingTransition(R.anim.dialog_bottom_slide_in, 0);
        }
    }

    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object o) {
        // The base handling runs first. After that, only results whose task status is 0 update
        // this view.
        super.onActionResult(result, exception, o);
        int status = result.getTaskStatus();
        if (status == 0) {
            if (result instanceof ArticleCommentsMark) {
                PageInfo pageInfo = ((ArticleCommentsMark) result).getPageInfo();
                pageSize = pageInfo.getPageSize();
                totalCount = pageInfo.getTotalCount();
                currentPage = pageInfo.getStart() / pageSize + 1;

            } else if (result instanceof LaudTaskMark){
                // The like follow-up runs only when the list sits in CheckMoreCommentActivity.
                // Other hosts just keep the old counts.
                if (context instanceof CheckMoreCommentActivity) {
                    articleHelper.setCommentReply(true);
                    // Reset so the reload fetches the new like counts instead of showing the cache.
                    taskMark.reset();
                    ((CheckMoreCommentActivity)context).refreshComments();
                }

            }

        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return false;
    }

    public void setReplyCommentCount(int replyCommentCount) {
        this.replyCommentCount = replyCommentCount;
    }

}
