/*
 * Shows the replies to a single comment and lets the user like a reply or pick one to answer. When
 * the cache is empty, getCount reports one placeholder row and getView hides it. When the last row
 * is drawn and more replies remain, the next page is requested. A like goes out through a
 * LaudTaskMark, and its result makes the hosting HomeCommentReplyActivity refresh its replies.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.replyComment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.CopyPopup;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.LaudTaskMark;
import com.fendaren.fendaren.business.request.BeautyBarCommentMark;
import com.fendaren.fendaren.business.bean.CircleBeautyBarCommentInfo;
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
 * Lists the replies to one comment. The rows are read from the comment cache keyed by
 * taskMark, and paging state is taken from each reply-list result.
 */
public class CircleCommentReplyListView extends BaseListView<MainApplication> {

    private BusinessModule businessModule;

    private Context context;

    private Activity activity;

    private BeautyBarCommentMark replyListTask;

    private String postId;

    private String commentId;

    private String userId;

    /**
     * pageSize, totalCount and currentPage come from the latest reply-list page info. pageSize
     * stays 0 until the first page info arrives, which keeps getView from requesting more.
     */
    private int pageSize;

    private int totalCount;

    private int currentPage;

    /**
     * Set by getCount. It is true while the only row is the empty placeholder, and onItemClick
     * then ignores taps.
     */
    private boolean hasNoComments = false;

    public CircleCommentReplyListView(Context context, ListHost host) {
        super(context, host);
        this.context = context;
        businessModule = application.getBusinessModule();
    }

    public CircleCommentReplyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    public void setParams(String postId, String commentId, String userId) {
        this.postId = postId;
        this.commentId = commentId;
        this.userId = userId;
    }

    @Override
    protected View createEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.mui__empty_view, null);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new CommentReplyAdapter();
    }

    public class CommentReplyAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        private Context context;

        public CommentReplyAdapter() {
            inflater = LayoutInflater.from(getContext());
            context = getContext();
        }

        @Override
        public int getCount() {
            int count = businessModule.getCacheManager().getCircleBeautyBarCommentCache().getCount(taskMark);
            // Example: a cached count of 0 returns 1 with hasNoComments true; a count of 3 returns
            // 3.
            if (count == 0) {
                // keep one row so the list still shows when there are no replies
                hasNoComments = true;
                count++;
            } else {
                hasNoComments = false;
            }
            return count;
        }

        @Override
        public Object getItem(int i) {
            CircleBeautyBarCommentInfo tempReplyInfo = (CircleBeautyBarCommentInfo) businessModule.getCacheManager().getCircleBeautyBarCommentCache().getItem(taskMark, i);
            // For an index with no cached item, the position itself is returned as an Integer
            // rather than null.
            return tempReplyInfo == null ? Integer.valueOf(i) : tempReplyInfo;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Example: with pageSize 10, currentPage 2 and totalCount 25, 20 < 25, so drawing the
            // last row requests the next page; with totalCount 20 no request is made.
            if (pageSize != 0 && position == getCount() - 1) {
                if ((pageSize * currentPage) < totalCount)
                    loadMore(true, 0);
            }
            ViewHolder holder;
            // Rows are recycled. A new row is inflated only when none is passed in, and its holder
            // travels in the view's tag.
            if (view == null) {
                view = inflater.inflate(R.layout.view_comment_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // An empty cache slot, such as the placeholder row, hides the whole comment layout. A
            // recycled row may have been hidden this way, so the other branch makes it visible
            // again.
            if (businessModule.getCacheManager().getCircleBeautyBarCommentCache().getItem(taskMark, position) == null)
                holder.commentLayout.setVisibility(View.GONE);
            else {
                holder.commentLayout.setVisibility(View.VISIBLE);
                final CircleBeautyBarCommentInfo tempReplyInfo = (CircleBeautyBarCommentInfo) getItem(position);
                bindItem(tempReplyInfo, holder);
            }
            return view;
        }

        private void bindItem(CircleBeautyBarCommentInfo tempReplyInfo, final ViewHolder holder) {
            // Falls back to the user id when the reply has no nickname.
            if (tempReplyInfo.getUbiNickName() == null) {
                holder.userName.setText(tempReplyInfo.getCprUserId());
            } else {
                holder.userName.setText(tempReplyInfo.getUbiNickName());
            }
            CharSequence emotionContent = EmotionParser.parse(1, context, holder.commentContent, tempReplyInfo.getCprContent());
            holder.commentContent.setText(emotionContent);

            // Clears any background and shows a fixed reply label instead of a count.
            holder.commentCount.setBackgroundResource(0);
            holder.commentCount.setText(context.getString(R.string.reply_text));

            // Like count: null or "0" gives 0; otherwise the string is parsed, so "12" gives 12.
            int praiseCount = tempReplyInfo.getCprLaud() != null && !"0".equals(tempReplyInfo.getCprLaud()) ? Integer.valueOf(tempReplyInfo.getCprLaud()) : 0;

            // A reply that is not liked (isLaud null or "0") shows the plain icon in the common
            // font color; any other value shows the pressed icon in orange.
            if("0".equals(tempReplyInfo.getIsLaud()) || tempReplyInfo.getIsLaud() == null){
                Drawable drawable = context.getResources().getDrawable(R.drawable.lg_icon_like);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.commentLike.setCompoundDrawables(drawable, null, null, null);
                holder.commentLike.setTextColor(context.getResources().getColor(R.color.common_font));
            }else{
                Drawable drawable = context.getResources().getDrawable(R.drawable.lg_icon_like_press);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.commentLike.setCompoundDrawables(drawable, null, null, null);
                holder.commentLike.setTextColor(context.getResources().getColor(R.color.orange));
            }
            holder.commentLike.setText(""+praiseCount);

            // On a ParseException the error is only logged, and the time view keeps whatever text
            // it had before.
            try {
                String time = DateUtil.format(Long.valueOf(tempReplyInfo.getCprTime()), "MM-dd HH:mm");
                holder.commentTime.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            ImageLoader.getInstance().loadResizedPicassoAlt(context,
                                                            tempReplyInfo.getUbiHeadSculpture(),
                                                            holder.replyUserImg,
                                                            R.dimen.commend_width,
                                                            R.dimen.commend_height);
            holder.commentContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CopyPopup.showCopyPopup(context, holder.commentContent);
                    // Returning false leaves the long click unconsumed, so the event is not marked
                    // handled by this listener.
                    return false;
                }
            });
            // The upvote handler reads the reply back from this tag.
            holder.commentLike.setTag(tempReplyInfo);
        }

        public class ViewHolder {

            @BindView(R.id.commentLayout)
            RelativeLayout commentLayout;

            @BindView(R.id.replyCommentLayout)
            RelativeLayout replyCommentLayout;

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

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            @OnClick(R.id.commentUpvote)
            public void onCommentUpvoteClick(View v){
                CircleBeautyBarCommentInfo commentInfo = (CircleBeautyBarCommentInfo)v.getTag();
                // A like is sent only when the tag holds a reply that is not yet liked; a liked
                // reply or a missing tag does nothing.
                if (commentInfo != null && (commentInfo.getIsLaud() == null || "0".equals(commentInfo.getIsLaud()))) {
                    likeComment(commentInfo);
                }
            }
        }
    }

    @Override
    protected void loadData(ActionResult actionResult) {
        // Requests the replies for the stored post, user and comment ids, with this view receiving
        // the result. setParams must have run first.
        businessModule.getServiceWrapper().getBeautyBarComments(CircleCommentReplyListView.this,
                                             postId,
                                             userId,
                                             commentId);
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    @Override
    protected void addListHeaders(ListView listView) {
        super.addListHeaders(listView);
    }

    @Override
    protected void setListViewParameters(ListView lv) {
        super.setListViewParameters(lv);
        // Removes row dividers so the items sit directly against each other.
        lv.setDivider(null);
        lv.setDividerHeight(0);
    }

    @Override
    public boolean isRefreshing() {
        return super.isRefreshing();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Tapping the placeholder row does nothing.
        if (hasNoComments)
            return;

        // The tapped reply is handed to the hosting HomeCommentReplyActivity through
        // insertEmotion.
        CircleBeautyBarCommentInfo replyInfo = (CircleBeautyBarCommentInfo) adapterView.getAdapter().getItem(position);
        if (replyInfo == null) {
            return;
        }

        ((MainApplication) application.getApplicationContext()).getUserPrefs().getUserId();

        ((HomeCommentReplyActivity)context).insertEmotion(replyInfo);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return false;
    }

    @Override
    public void onActionResult(ActionResult actionResult, ActionException e, Object o) {
        super.onActionResult(actionResult, e, o);

        // Only results with task status 0 update paging or trigger a refresh.
        if (actionResult.getTaskStatus() == 0) {
            // A comment with no replies comes back with no page info.
            if (actionResult instanceof BeautyBarCommentMark && ((BeautyBarCommentMark) actionResult).getPageInfo() != null) {
                PageInfo pageInfo = ((BeautyBarCommentMark) actionResult).getPageInfo();
                pageSize = pageInfo.getPageSize();
                totalCount = pageInfo.getTotalCount();
                // Converts the result's start offset to a page number. Example: start 20 with
                // pageSize 10 gives currentPage 3.
                currentPage = pageInfo.getStart() / pageSize + 1;

                application.sendEmptyMessage(10005);
            }
            else if(actionResult instanceof LaudTaskMark){
                // After a like completes, the list is refreshed only when it is hosted in a
                // HomeCommentReplyActivity.
                if(context instanceof HomeCommentReplyActivity){
                    ((HomeCommentReplyActivity)context).refreshReplies();
                }
            }
        }
    }

    /**
     * CircleBeautybar评论点赞
     */
    private void likeComment(CircleBeautyBarCommentInfo commentInfo) {
        // Reads the current user id and sends a like for the reply on the pooled laud mark; the
        // result comes back to onActionResult.
        UserPrefs userPrefs = new UserPrefs(businessModule.getAMApplication());
        String uid = userPrefs.getUserId();
        LaudTaskMark laudTaskMark = businessModule.getTaskMarkPool().getLaudTaskMark();
        businessModule.getServiceWrapper().commendPoint(CircleCommentReplyListView.this , laudTaskMark, uid, commentInfo.getId(), 2);
    }
}
