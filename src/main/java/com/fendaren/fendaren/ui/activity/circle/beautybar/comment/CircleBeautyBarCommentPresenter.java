/*
 * Drives the comment list for one beauty-bar post. It stores the post id and details, builds a
 * CircleBeautyBarCommentListView as its content and starts loads on it. setPostInfo must run
 * before any load, because that is where businessModule is fetched. Every load clears the shared
 * comment cache, takes the pooled comment mark, resets it to page 1 and then pushes the post,
 * activity and mark into the list view.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.comment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.ui.view.dialog.LoadingDialog;
import com.pangu.service.action.ActionResult;
import com.pangu.ui.content.BaseContentView;
import com.pangu.ui.content.ListHost;

public class CircleBeautyBarCommentPresenter extends BaseContentView {

    private String postId;

    private BusinessModule businessModule;

    /**
     * The pooled comment mark taken by the last startTask; the list view loads against it.
     */
    private ActionResult taskMark;

    private Activity activity;

    private CirclePostDetailInfo postDetail;

    public CircleBeautyBarCommentPresenter(Context context) {
        super(context);
    }

    public void setPostInfo(String postId, CirclePostDetailInfo postDetail) {
        this.businessModule = ((MainApplication) application).getBusinessModule();
        this.postId = postId;
        this.postDetail = postDetail;
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    @Override
    protected View createContentView() {
        // The presenter passes itself as the list's ListHost, which is how a pull-to-refresh on
        // the list reaches onRefresh here.
        return new CircleBeautyBarCommentListView(getContext(), this);
    }

    public CircleBeautyBarCommentListView getListview() {
        return (CircleBeautyBarCommentListView) contentView;
    }

    private ActionResult getATaskMark() {
        return this.businessModule.getTaskMarkPool().getBeautyBarCommentMark();
    }

    @Override
    public void onRefresh(ListHost host) {
        ((CircleBeautyBarCommentListView) contentView).isRefreshing();
        loadData();
    }

    public void loadData() {
        // The cache is cleared first so that rows cached by an earlier load are not shown
        // alongside the new page-1 result.
        clearCache();
        startTask();
    }

    private void clearCache() {
        try {
            this.businessModule.getCacheManager().getCircleBeautyBarCommentCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startTask(){
        taskMark = getATaskMark();

        // The pooled mark may be reused, so it is reset and set to page 1 to start the listing
        // from the first page.
        taskMark.reset();

        taskMark.setPageIndex(1);

        bindListView();
    }

    /**
     * Post info and activity are set before startLoading so that the list's first request and its
     * rows can use them.
     */
    private void bindListView() {
        ((CircleBeautyBarCommentListView) contentView).setPostInfo(postDetail, postId);
        ((CircleBeautyBarCommentListView) contentView).setActivity(activity);
        ((CircleBeautyBarCommentListView) contentView).startLoading(taskMark);
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        // This starts a fresh load and only then hands the dialog to the list view.
        this.loadData();
        ((CircleBeautyBarCommentListView) contentView).setLoadingDialog(loadingDialog);
    }

    public void finishRefresh() {
        ((CircleBeautyBarCommentListView) contentView).setHighlighted(true);

        stopLoading();
    }

    public void stopLoading() {
        ((CircleBeautyBarCommentListView) contentView).stopLoading();
    }
}
