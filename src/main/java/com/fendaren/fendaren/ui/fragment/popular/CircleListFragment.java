/*
 * Hosts a CircleListView and switches it between two circle tabs. bindTab takes a task mark from
 * the pool by tab index, binds it to the list, and reloads when cached entries already exist. The
 * remaining methods pass follow-state changes, refreshes and the toolbar type on to that list.
 */
package com.fendaren.fendaren.ui.fragment.popular;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.service.action.ActionResult;
import com.pangu.ui.content.BaseContentView;
import com.pangu.ui.content.ListHost;

public class CircleListFragment extends BaseContentView {

    public CircleListFragment(Context context) {
        super(context);
    }

    public CircleListFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {

        // Passes this view as the list's ListHost, so the list's refreshHost calls back into this
        // host's refreshState.
        return new CircleListView(getContext(),this);
    }

    @Override
    public void onRefresh(ListHost sender) {
        ((CircleListView)contentView).reload();
    }

    /**
     * Index 0 takes the mark keyed by strings[0] and index 1 the one keyed by strings[1]; the same
     * index becomes the toolbar type, which makes the adapter read the not-followed list (0) or
     * the followed list (1).
     */
    public void bindTab(int index,String[] strings) {
        MainApplication amApplication= (MainApplication) application;

        BusinessModule businessModule= amApplication.getBusinessModule();

        ActionResult actionResult = null;
        switch (index){
            case 0:
                actionResult=businessModule.getTaskMarkPool().getOrAddValueItem("",strings[0]);
                break;
            case 1:
                actionResult=businessModule.getTaskMarkPool().getOrAddValueItem("",strings[1]);
                break;
            default:
                break;
        }
        ((CircleListView)contentView).setCircleToolBarType(index);
        ((CircleListView)contentView).startLoading(actionResult);//绑定不同任务ID
        // Reloads at once only when the cache already holds entries for this mark and its task
        // status is neither 3 nor 1.
        if(businessModule.getCacheManager().getCircleNewsCache().getCount(actionResult)>0&&actionResult.getTaskStatus() != 3&&actionResult.getTaskStatus() != 1){//缓存中有数据时刷新列表
            ((CircleListView)contentView).reload();
        }

    }

    /**
     * 根据当前关注的状态刷新关注与否的列表
     */
    public void refreshFollow(int state){
        ((CircleListView)contentView).updateFollowState(state);
        ((CircleListView)contentView).reload();
    }

    /**
     * 刷新当前列表，重新绑定数据
     */
    public void refreshList(){
        ((CircleListView)contentView).reload();
    }

    /**
     * 设置当前商圈标志位
     */

    public void setToolBarType(int which){
        ((CircleListView)contentView).setCircleToolBarType(which);
        ((CircleListView)contentView).refresh();
    }

    /**
     * 刷新当前的状态
     */
    public void refreshView(){
       ((CircleListView)contentView).refreshHost();
    }

}
