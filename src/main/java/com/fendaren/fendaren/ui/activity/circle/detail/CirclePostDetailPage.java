/*
 * Hosts the circle post detail list: createContentView builds a CirclePostDetailListView, and
 * every other public method casts contentView back to that type and forwards to it, so none of
 * them can run before the view is built. Loading starts in startLoading, which resets the task
 * mark keyed by eventId and then gives the list its parameters and its first page. reloadPosts
 * clears the post-detail cache before taking the same path. The forwarding methods map to list
 * calls by code, not by name: addItem calls updateHeadState, removeItem calls bindHeadData and
 * updateItem calls onLikeChanged.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.content.Context;
import android.view.View;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.pangu.service.action.ActionResult;
import com.pangu.ui.content.BaseContentView;
import com.pangu.ui.content.ListHost;

/**
 * Every cast below assumes contentView is the CirclePostDetailListView built in createContentView.
 */
public class CirclePostDetailPage extends BaseContentView {

    /**
     * Supplies the task mark pool used by startLoading and the cache manager used by reloadPosts.
     */
    private BusinessModule businessModule;

    public CirclePostDetailPage(Context context) {
        super(context);
        // Requires the application object to be a MainApplication; any other type fails this cast
        // with a ClassCastException while the page is being built.
        this.businessModule = ((MainApplication) this.application).getBusinessModule();
    }

    @Override
    protected View createContentView() {
        return new CirclePostDetailListView(getContext(), this);
    }

    @Override
    public void onRefresh(ListHost listHost) {
        ((CirclePostDetailListView) this.contentView).refresh();
    }

    /**
     * The task mark for eventId is reset and set to status 1 before the list gets its params; the
     * list then loads its first page of posts.
     */
    public void startLoading(CircleNewsInfo circleNewsInfo, String eventId, String threadId, int isFirstLoad, int items) {
        // Returns the mark already stored under eventId, or adds one, so repeated loads of the
        // same event reuse and reset a single mark.
        ActionResult result = this.businessModule.getTaskMarkPool().getOrAddNameItem(eventId);
        result.reset();
        result.setTaskStatus(1);
        ((CirclePostDetailListView) this.contentView).setParams(circleNewsInfo, eventId, threadId, isFirstLoad, items);
        ((CirclePostDetailListView) this.contentView).refreshPosts(circleNewsInfo, eventId, threadId, isFirstLoad, items);
    }

    public void reloadPosts(CircleNewsInfo circleNewsInfo, String eventId, String threadId, int isFirstLoad, int items) {
        // A failure while clearing the cache is only printed, and loading still goes ahead with
        // whatever the cache holds.
        try {
            this.businessModule.getCacheManager().getCirclePostDetailCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startLoading(circleNewsInfo, eventId, threadId, isFirstLoad, items);
    }

    public void addItem(Object data) {
        ((CirclePostDetailListView) this.contentView).updateHeadState(data);
    }

    public void removeItem(Object data) {
        ((CirclePostDetailListView) this.contentView).bindHeadData(data);
    }

    public CirclePostDetailListView getListview() {
        return (CirclePostDetailListView) this.contentView;
    }

    public void updateItem(Object data) {
        ((CirclePostDetailListView) this.contentView).onLikeChanged(data);
    }

    /**
     * Writes err through the list's remark and then stops its loading indicator, so a failed load
     * does not leave the spinner showing.
     */
    public void showError(String err) {
        ((CirclePostDetailListView) this.contentView).applyRemark(err);
        dismissLoading();
    }

    public void dismissLoading() {
        ((CirclePostDetailListView) this.contentView).stopLoading();
    }

    public void showEmpty(String message) {
        ((CirclePostDetailListView) this.contentView).setHeadText(message);
    }

    public void showMessage(String message) {
        ((CirclePostDetailListView) this.contentView).setHeadCount(message);
    }

    public void reload() {
        // Passes the page itself as the ListHost; onRefresh ignores its argument and only
        // refreshes the list.
        onRefresh(this);
    }
}
