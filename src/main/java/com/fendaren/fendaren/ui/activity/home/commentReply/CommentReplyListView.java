/*
 * Shows the replies to an article comment as a list that loads page by page. The adapter reads
 * every row from the article comment secondary cache under taskMark. loadData asks the service
 * wrapper for replies, and onActionResult records the page info that getView uses to request the
 * next page when the last row is drawn. A like tap on a row sends a like request, and its success
 * makes the host HomeCommentReplyActivity reload the replies. A row tap hands that reply to the
 * activity as the reply target.
 */
package com.fendaren.fendaren.ui.activity.home.commentReply;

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
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.fendaren.fendaren.business.request.ReplyCommentMark;
import com.fendaren.fendaren.business.request.LaudTaskMark;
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
 * Replies to one comment, shown page by page from the article comment cache under taskMark. Call
 * setIds before the first load, because loadData sends both ids as they are.
 */
public class CommentReplyListView extends BaseListView<MainApplication> {

    private String articleId;
    private String commentId;
    // 总共有多少条数据
    private int totalCount;
    /**
     * Rewritten by every getCount call: true while the cache is empty and the adapter reports its
     * single placeholder row. onItemClick reads it to ignore taps on that row.
     */
    private boolean emptyState = false;
    // 每页大小
    private int pageSize;
    // 当前是第几页
    private int currentPage;
    private Context context;
    private UserPrefs userSession;
    private BusinessModule businessModule;
    private Activity activity;
    private ReplyCommentMark penalty;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setIds(String articleId, String commentId) {
        this.articleId = articleId;
        this.commentId = commentId;
    }

    /**
     * Only this constructor fills context, businessModule and userSession. The adapter and
     * loadData read all three, so the AttributeSet constructor leaves them null.
     */
    public CommentReplyListView(Context context, ListHost page) {
        super(context, page);
        this.context = context;
        businessModule = application.getBusinessModule();
        userSession = new UserPrefs(application);
    }

    public CommentReplyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isRefreshing() {
        return super.isRefreshing();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        listView.setDivider(null);
        listView.setDividerHeight(0);
    }

    @Override
    protected View createEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.mui__empty_view, null);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new CommentReplyAdapter();
    }

    /**
     * Keeps no copy of the data: each call asks the cache, so the rows reflect whatever the cache
     * holds when the list asks.
     */
    public class CommentReplyAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;

        public CommentReplyAdapter() {
            inflater = LayoutInflater.from(getContext());
            context = getContext();
        }

        /**
         * Example: zero cached replies gives 1 and sets emptyState; three cached replies give 3
         * and clear it.
         */
        @Override
        public int getCount() {
            int count = businessModule.getCacheManager().getArticleCommentSecondaryCache().getCount(taskMark);
            if (count == 0) {
                // keep one row so the empty placeholder item is shown
                emptyState = true;
                count++;
            } else {
                emptyState = false;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            ArticleCommentInfo commentItemInfo = (ArticleCommentInfo) businessModule.getCacheManager()
                    .getArticleCommentSecondaryCache().getItem(taskMark, position);
            // A missing entry returns the position as an Integer, so callers must check emptyState
            // or the type before casting to ArticleCommentInfo.
            return commentItemInfo != null ? commentItemInfo : position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {

            // Requests the next page when the last row is drawn and fewer rows than totalCount
            // have been paged in. Example: pageSize 10, currentPage 2 and totalCount 25 give 20 <
            // 25, so loadMore runs; with totalCount 20 it does not. A pageSize of 0 means no page
            // info has arrived yet.
            if (pageSize != 0 && position == getCount() - 1 && pageSize * currentPage < totalCount) {
                loadMore(true, 0);
            }

            ViewHolder holder = null;

            // A recycled row reuses the holder stored in its tag; a new row gets a fresh holder
            // bound through ButterKnife.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_comment_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ArticleCommentInfo commentObj = (ArticleCommentInfo) businessModule.getCacheManager()
                    .getArticleCommentSecondaryCache().getItem(taskMark, position);
            // A null entry is the placeholder row from getCount, so the row content is hidden
            // instead of bound.
            if (commentObj == null) {
                holder.commentLayout.setVisibility(GONE);
            } else {
                holder.commentLayout.setVisibility(VISIBLE);
                bindComment((ArticleCommentInfo) getItem(position), holder);

            }
            return convertView;
        }

        /**
         * Fills one possibly recycled row. Every view it touches is set on each call, so nothing
         * from the row's earlier comment stays visible.
         */
        private void bindComment(ArticleCommentInfo commentObj, final ViewHolder holder) {
            ImageLoader.getInstance().loadImageWithPlaceholderAlt(context, holder.replyUserImg, commentObj.getUbiHeadSculpture());
            holder.userName.setText(commentObj.getNickName());
            String content = commentObj.getAarContent();
            holder.commentContent.setText(EmotionParser.parse(1, context, holder.commentContent, content));
            int replyCount = Integer.valueOf(commentObj.getReplyNum());
            holder.commentCount.setBackgroundResource(0);
            holder.commentCount.setText(context.getString(R.string.reply_text));
            int commentLikeCount;
            // A null or "0" like count shows 0; any other value is parsed, for example "12" shows
            // 12.
            if (commentObj.getAarLaud() == null
                    || "0".equals(commentObj.getAarLaud())) {
                commentLikeCount = 0;
            } else {
                commentLikeCount = Integer.valueOf(commentObj.getAarLaud());
            }
            // isLaud null or "0" means the reader has not liked this reply, which gets the plain
            // icon in the common font colour; any other value gets the pressed icon in orange.
            if (commentObj.getIsLaud() == null
                    || "0".equals(commentObj.getIsLaud())) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.lg_icon_like);
                // Compound drawables need bounds, so they are set to the drawable's own minimum
                // size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.commentLike.setCompoundDrawables(drawable, null, null, null);
                holder.commentLike.setTextColor(context.getResources().getColor(R.color.common_font));
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.lg_icon_like_press);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.commentLike.setCompoundDrawables(drawable, null, null, null);
                holder.commentLike.setTextColor(context.getResources().getColor(R.color.orange));
            }
            holder.commentLike.setText("" + commentLikeCount);

            // If DateUtil throws, the time view is cleared so a recycled row shows no earlier time.
            try {
                holder.commentTime.setText(DateUtil.format(commentObj.getAarTime(), "MM-dd HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
                holder.commentTime.setText("");
            }
            // A long press opens the copy popup for the content; returning false leaves the event
            // unconsumed.
            holder.commentContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    CopyPopup.showCopyPopup(context, holder.commentContent);
                    return false;
                }
            });
            // The tag carries the reply to onCommentUpvoteClick, which receives only the clicked
            // view.
            holder.commentLike.setTag(commentObj);
        }

        public class ViewHolder {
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

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            /**
             * Sends a like only when the tagged reply is not yet liked. A tap on an already liked
             * reply does nothing, and no unlike request is sent from here.
             */
            @OnClick(R.id.commentUpvote)
            public void onCommentUpvoteClick(View view) {
                ArticleCommentInfo commentObj = (ArticleCommentInfo) view.getTag();
                if (commentObj != null) {
                    if (commentObj.getIsLaud() == null
                            || "0".equals(commentObj.getIsLaud())) {
                        likeComment(commentObj);
                    }
                }
            }
        }
    }

    @Override
    protected void loadData(ActionResult task) {
        // The result comes back to onActionResult, which reads the paging fields from it; the
        // token is read from UserPrefs at call time.
        businessModule.getServiceWrapper().getReplyComments(this, articleId, commentId, userSession.getToken());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder row's item is an Integer, so the emptyState check keeps it away from the
        // cast below.
        if (!emptyState) {
            ArticleCommentInfo commentObj = (ArticleCommentInfo) parent.getAdapter().getItem(position);
            // context must be a HomeCommentReplyActivity for the cast to succeed; the tapped reply
            // is passed on through insertEmotion.
            if (commentObj != null) {
                String token = ((MainApplication) application.getApplicationContext()).getUserPrefs().getToken();
                ((HomeCommentReplyActivity) context).insertEmotion(commentObj);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Long presses on list rows are not handled.
        return false;
    }

    @Override
    public void onActionResult(ActionResult task, ActionException error, Object sender) {
        // The base list view handles the result first, then the paging fields and the like result
        // are processed here.
        super.onActionResult(task, error, sender);
        if (task.getTaskStatus() == 0) {
            // A comment with no replies comes back without page info, and the paging stays unset.
            if (task instanceof ReplyCommentMark && ((ReplyCommentMark) task).getPageInfo() != null) {
                PageInfo pageInfo = ((ReplyCommentMark) task).getPageInfo();
                pageSize = pageInfo.getPageSize();
                totalCount = pageInfo.getTotalCount();
                // start is the zero-based offset of the page: start 20 with pageSize 10 gives 20 /
                // 10 + 1 = page 3.
                currentPage = pageInfo.getStart() / pageSize + 1;
            } else if (task instanceof LaudTaskMark) {
                // A LaudTaskMark reaches this view only from likeComment, which registers this
                // view as the callback. The activity then reloads the replies, so the new like
                // state is read back from the server.
                if (context instanceof HomeCommentReplyActivity) {
                    userSession.setCommentReply(true);
                    ((HomeCommentReplyActivity) context).refreshReplies();
                }
            }
        } else if (task.getTaskStatus() == 2) {

        }
    }

    /**
     * Sends type 0 with the reply's id. The result comes back to onActionResult as a LaudTaskMark task.
     */
    private void likeComment(ArticleCommentInfo commentObj) {
        String token = new UserPrefs(businessModule.getAMApplication()).getToken();
        // Each like request takes its LaudTaskMark from the task mark pool.
        LaudTaskMark requestTask = businessModule.getTaskMarkPool().getLaudTaskMark();
        businessModule.getServiceWrapper().commendPoint(this, requestTask, token, commentObj.getId(), 0);
    }
}
