/*
 * Presenter for the reply list of one comment. It holds the post, comment and user ids, creates a
 * CircleCommentReplyListView as its content and starts loads on it. setParams must be called
 * before loadData, because that is where businessModule is fetched. Each load, including a
 * pull-to-refresh through reload, clears the same comment cache the post's comment list uses. It
 * then takes the pooled comment mark at page 1 and passes the ids, activity and mark to the list
 * view.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.replyComment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.service.action.ActionResult;
import com.pangu.ui.content.BaseContentView;
import com.pangu.ui.content.ListHost;

public class CircleCommentReplyPresenter extends BaseContentView {

    private BusinessModule businessModule;

    private ActionResult taskMark;

    private Activity activity;

    private String postId;

    private String commentId;

    private String userId;

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    public CircleCommentReplyPresenter(Context context) {
        super(context);
    }

    public CircleCommentReplyPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParams(String postId, String commentId, String userId) {
        this.businessModule = ((MainApplication) application).getBusinessModule();
        this.postId = postId;
        this.commentId = commentId;
        this.userId = userId;
    }

    @Override
    protected View createContentView() {
        // Passes itself as the list's ListHost so that a refresh on the list reaches onRefresh.
        return new CircleCommentReplyListView(getContext(), this);
    }

    @Override
    public void onRefresh(ListHost host) {
        ((CircleCommentReplyListView) contentView).isRefreshing();
        reload();
    }

    private ActionResult getATaskMark() {
        return this.businessModule.getTaskMarkPool().getBeautyBarCommentMark();
    }

    public void loadData() {
        // A failure to clear the cache is only logged, and the load still starts.
        try {
            this.businessModule.getCacheManager().getCircleBeautyBarCommentCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startTask();
    }

    public void startTask() {
        taskMark = getATaskMark();

        // Resetting the pooled mark and setting page 1 restarts paging from the first page.
        taskMark.reset();

        taskMark.setPageIndex(1);

        ((CircleCommentReplyListView) contentView).setParams(postId, commentId, userId);
        ((CircleCommentReplyListView) contentView).setActivity(activity);
        ((CircleCommentReplyListView) contentView).startLoading(taskMark);
    }

    public void reload() {
        loadData();
    }
}
