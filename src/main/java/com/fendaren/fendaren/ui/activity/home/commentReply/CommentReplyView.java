/*
 * Hosts a CommentReplyListView as its content and drives its loading for one comment.
 * setCommentIds must run before reload or reloadWithCache, because it is the only place
 * businessModule is assigned and both reload paths use it to fetch the task mark. Each reload
 * takes the reply-comment mark from the pool, resets it to page 1, passes the ids and activity to
 * the list view, then starts loading. reloadWithCache also clears the article comment secondary
 * cache first. onRefresh is handed straight to the list view.
 */
package com.fendaren.fendaren.ui.activity.home.commentReply;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.service.action.ActionResult;
import com.pangu.ui.content.BaseContentView;
import com.pangu.ui.content.ListHost;

/**
 *
 * 点评回复列表View
 */

public class CommentReplyView extends BaseContentView {


    private BusinessModule businessModule;
    private ActionResult taskMark;
    private String commentId;
    private String targetId;
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public CommentReplyView(Context context) {
        super(context);
    }

    public CommentReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommentIds(String commentId, String targetId) {
        // The inherited application object is cast to MainApplication to reach the business
        // module, which later supplies the task mark pool and cache manager.
        businessModule = ((MainApplication) application).getBusinessModule();
        this.commentId = commentId;
        this.targetId =targetId;
    }


    @Override
    protected View createContentView() {
        return new CommentReplyListView(getContext(), this);
    }

    @Override
    public void onRefresh(ListHost listHost) {
        ((CommentReplyListView) contentView).refresh();
    }


    /**
     * The mark comes from the business module's task mark pool, so paging state lives in that pool
     * object rather than in this view.
     */
    private ActionResult getATaskMark() {
        return businessModule.getTaskMarkPool().getReplyCommentMark();
    }


    public void reloadWithCache() {
        taskMark = getATaskMark();
        // A failure while clearing the cache is only logged, so the reload still goes ahead with
        // whatever the cache holds.
        try {
            businessModule.getCacheManager().getArticleCommentSecondaryCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The mark is reset before the page index is set, so loading starts again from the first
        // page.
        taskMark.reset();
        taskMark.setPageIndex(1);
        ((CommentReplyListView) contentView).setIds(commentId,targetId);
        ((CommentReplyListView) contentView).setActivity(activity);
        ((CommentReplyListView) contentView).startLoading(taskMark);
    }


    public void reload() {
        taskMark = getATaskMark();
        taskMark.reset();
        taskMark.setPageIndex(1);
        ((CommentReplyListView) contentView).setIds(commentId,targetId);
        ((CommentReplyListView) contentView).setActivity(activity);
        ((CommentReplyListView) contentView).startLoading(taskMark);
    }
}
