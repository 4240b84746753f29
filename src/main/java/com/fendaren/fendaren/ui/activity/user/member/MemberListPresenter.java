/*
 * Shows a member list inside a BaseContentView whose content is a MemberRecyclerView given this
 * presenter. Loads go through the member request task mark from the business module's task mark
 * pool. setUserParams must come first. loadData then clears the member detail cache and starts a
 * first-page load for the stored user id and name. onRefresh and reloadMembers ask the existing
 * view to refresh.
 */
package com.fendaren.fendaren.ui.activity.user.member;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.service.action.ActionResult;
import com.pangu.ui.content.BaseContentView;
import com.pangu.ui.content.ListHost;

public class MemberListPresenter extends BaseContentView {

    private Activity activity;
    private BusinessModule businessModule;
    private ActionResult taskMark;
    private String userId;
    private String userName;

    public MemberListPresenter(Context context) {
        super(context);
    }

    /**
     * Must run before loadData, because it sets businessModule. application must be a
     * MainApplication, or the cast throws.
     */
    public void setUserParams(String userId, String userName){
        businessModule = ((MainApplication) application).getBusinessModule();
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    protected View createContentView() {
        MemberRecyclerView memberListView = new MemberRecyclerView(getContext(), this);
        return memberListView;
    }


    @Override
    public void onRefresh(ListHost listHost) {
        // contentView must be the MemberRecyclerView made in createContentView, or the cast
        // throws.
        MemberRecyclerView memberListView = (MemberRecyclerView) contentView;
        memberListView.refresh();
    }

    public void loadData() {
        taskMark = businessModule.getTaskMarkPool().getMemberRequestMark();
        try{
            // A failure to clear the cache is only printed, so the load below still runs.
            businessModule.getCacheManager().getMemberDetailCache().clear();
        } catch(Exception e) {
            e.printStackTrace();
        }
        showMembers();
    }

    private void showMembers(){
        // Resetting and setting page 1 makes every loadData start from the first page, whatever an
        // earlier load reached.
        taskMark.reset();
        taskMark.setPageIndex(1);
        MemberRecyclerView memberListView = (MemberRecyclerView) contentView;
        memberListView.setIds(userId, userName);
        memberListView.startLoading(taskMark);
    }

    public void reloadMembers(String userId, String userName){
        onRefresh(this);
    }
}
