/*
 * Wraps a single CheckMoreCommentListView and passes it the article id, the host activity and the
 * comment task. loadComments takes the shared ArticleCommentsMark from the task pool and starts
 * the list on it. Then the cache size and task status decide whether to redraw what is cached or
 * reset the task. onRefresh from the list host and showComments both end in the list's refresh.
 */
package com.fendaren.fendaren.ui.activity.home.checkMoreComment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.pangu.service.action.ActionResult;
import com.pangu.ui.content.BaseContentView;
import com.pangu.ui.content.ListHost;

import java.util.List;

public class CheckMoreCommentView extends BaseContentView {
    /**
     * Held until loadComments passes it to the list, so setActivity must come before loadComments.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public CheckMoreCommentView(Context context) {
        super(context);
    }

    public CheckMoreCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {
        // The list gets this view as its ListHost, which is how onRefresh reaches this view.
        return new CheckMoreCommentListView(getContext(), this);
    }

    @Override
    public void onRefresh(ListHost listHost) {
        ((CheckMoreCommentListView)contentView).refresh();
    }

    /**
     * The article id and activity are set on the list before startLoading, so any load that starts
     * already uses them.
     */
    public void loadComments(String articleId) {
        ((CheckMoreCommentListView)contentView).setCurrentArticleId(articleId);
        ((CheckMoreCommentListView)contentView).setActivity(activity);
        // application is inherited from BaseContentView and is cast to MainApplication here.
        BusinessModule businessModule = ((MainApplication) application).getBusinessModule();
        ActionResult task = businessModule.getTaskMarkPool().getArticleCommentsMark();
        ((CheckMoreCommentListView)contentView).startLoading(task);
        int size = businessModule.getCacheManager().getArticleCommentCache().getCount(task);
        // cached comments are shown directly unless the task is still busy (status 3 or 1)
        if (size > 0 && task.getTaskStatus() != 3 && task.getTaskStatus() != 1 ) {
            ((CheckMoreCommentListView)contentView).refresh();
        } else {
            // If the cache is empty and the task is not in status 1, the task is reset. If rows
            // are cached but the task is in status 3 or 1, nothing more is done here.
            if (size == 0 && task.getTaskStatus() != 1) {
                task.reset();
            }
        }

    }


    public void showComments(List<ArticleCommentInfo> commentInfoList) {

        // A null or empty list is ignored. Otherwise only its size is passed on, and the list
        // refreshes from the cache, not from these items.
        if (commentInfoList != null && commentInfoList.size()>0) {
            ((CheckMoreCommentListView)contentView).setReplyCommentCount(commentInfoList.size());
            ((CheckMoreCommentListView)contentView).refresh();
        }
    }

}
