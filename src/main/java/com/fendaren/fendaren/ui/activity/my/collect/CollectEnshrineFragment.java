/*
 * Shows the user's collected news articles in a paged, pull-to-refresh list, and lets the user
 * select and delete them in an edit mode. The first load waits until onActivityCreated and a
 * visible user hint have both happened; lazyLoad then starts an auto refresh. Refresh and
 * load-more both send queryEnshrineList with this fragment as the callback and a page number.
 * onActionResult then reads the cache manager's recommend-news list, hands it to the adapter and
 * advances pageIndex. Selection lives on each HomeNewsInfo item, updateSelectedCount recounts it
 * after every change, and items are removed locally only after the server reports a successful
 * delete.
 */
package com.fendaren.fendaren.ui.activity.my.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.EnshrineListMark;
import com.fendaren.fendaren.business.request.DeleteEnshrineMark;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.ui.activity.home.HomeNewDetailActivity;
import com.fendaren.fendaren.ui.base.BaseFragment;
import com.fendaren.fendaren.ui.view.AlertDialogBuilder;
import com.fendaren.fendaren.ui.view.CustomResultView;
import com.fendaren.fendaren.ui.view.DividerDecoration;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的收藏中的新闻列表
 */
public class CollectEnshrineFragment extends BaseFragment implements ActionCallback{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Delete button, handled in onViewClicked; updateSelectedCount rewrites its label with the
     * number of selected items.
     */
    @BindView(R.id.tv_delNumber)
    TextView tv_delNumber;
    /**
     * Select-all / deselect-all toggle; which of the two it does depends on allSelected.
     */
    @BindView(R.id .tv_delAll)
    TextView tv_delAll;
    /**
     * Bar holding both delete controls; setEditMode shows it only while edit mode is on.
     */
    @BindView(R.id.rldel)
    RelativeLayout rldel;


    /**
     * Overlay that updateResultView switches between the empty state, the error state with retry,
     * and hidden.
     */
    @BindView(R.id.request_result)
    CustomResultView requestResult;

    /**
     * Taken from getActivity in onCreateContentView and used to start the detail activity on item
     * taps.
     */
    private Context context;

    private ClassicsHeader refreshHeader;

    /**
     * Progress drawable of the refresh header, reduced to its first layer when the header supplies
     * a LayerDrawable.
     */
    private Drawable progressDrawable;
    // 适配器对象
    private CollectEnshrineAdapter adapter;

    /**
     * Empty list the adapter starts with; loadFromCache later swaps the adapter's items for the
     * cache list through setItems.
     */
    private List<HomeNewsInfo> newsList = new ArrayList<>();

    private int selectedCount = 0;// 选中的项长度
    private boolean editMode = false;
    /**
     * True means the next tap on tv_delAll selects every item, false means it clears them all;
     * setEditMode and a successful delete reset it to true.
     */
    private boolean allSelected = true;//判断全选的一个状态

    /**
     * Next page to request: starts at 1, refreshData resets it, and loadFromCache increments it
     * only when the cached list size differs from the adapter's.
     */
    private int pageIndex = 1;
    /**
     * Makes lazyLoad start the automatic refresh at most once per fragment instance.
     */
    private boolean firstLoad = true;
    /**
     * Set in onActivityCreated; before that, lazyLoad returns without touching mRefreshLayout or
     * the business objects.
     */
    private boolean created2;
    private BusinessModule businessModule2;
    private UserPrefs businessService;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(R.layout.activity_my_recycleview, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        initFragment();
    }
    private void initFragment() {
        // UI初始化
        setupUi();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set the flag before calling lazyLoad, because a visible hint that arrived before
        // creation could not load and this call makes up for it.
        created2 = true;
        lazyLoad();
    }

    /***
     * 刷新事件
     */
    private void refreshData() {
        // A refresh starts over at page 1 with an emptied adapter, so the reply in loadFromCache
        // is compared against an empty list.
        pageIndex = 1;
        adapter.getItems().clear();//清空集合
        adapter.notifyDataSetChanged();
        EnshrineListMark request = businessModule2.getTaskMarkPool().getEnshrineListMark();
        // The reply arrives in onActionResult because this fragment is passed as the callback; the
        // page number goes as a string, e.g. "1".
        businessModule2.getServiceWrapper().queryEnshrineList(this, request, businessService.getUserId(), null, null, null, pageIndex + "", null);
    }

    //重新加载页面的方法
    private void loadPage(int page) {
        EnshrineListMark request = businessModule2.getTaskMarkPool().getEnshrineListMark();
        // Unlike refreshData, this keeps the current items; pageIndex already points at the next
        // page after the last successful load.
        businessModule2.getServiceWrapper().queryEnshrineList(this, request, businessService.getUserId(), null, null, null, page + "", null);
    }

    private void setupUi() {
        businessService = app.getUserPrefs();
        businessModule2 = app.getBusinessModule();
        // Clears the shared recommend-news cache before any query, so loadFromCache reads only
        // what this screen's requests put there.
        if (businessModule2.getCacheManager().getRecommendNews() != null) {
            businessModule2.getCacheManager().getRecommendNews().clear();//清空缓存
        }

        // The layout's refresh header must be a ClassicsHeader, or this cast throws.
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("上次更新 HH:mm", Locale.CHINA));
        progressDrawable = refreshHeader.getProgressView().getDrawable();
        if(progressDrawable instanceof LayerDrawable){
            progressDrawable =((LayerDrawable) progressDrawable).getDrawable(0);
        }
        // 设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置分割线
        mRecyclerView.addItemDecoration(new DividerDecoration());
        // 条目动画时长设为0
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        // 设置适配器
        adapter = new CollectEnshrineAdapter(getActivity(), newsList,CollectEnshrineAdapter.enshrineType);
        // The adapter starts out showing the empty newsList.
        mRecyclerView.setAdapter(adapter);


        /***
         * 设置数据中每一个选项的点击事件
         */
        adapter.setOnItemClickListener(new CollectEnshrineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In edit mode a tap flips the item's selected flag, recounts and redraws;
                // otherwise it opens the article detail.
                if(editMode){
                    if(adapter.getItems().get(position).isSelected()){
                        adapter.getItems().get(position).setSelected(false);
                    }else {
                        adapter.getItems().get(position).setSelected(true);
                    }
                    updateSelectedCount();//更新选中的条数
                    adapter.notifyDataSetChanged();
                }else {
                    Intent intent=new Intent(context, HomeNewDetailActivity.class);
                    // The item is passed under the key "LAA_NEWS_INFO" and must be Serializable
                    // for this cast to succeed.
                    intent.putExtra("LAA_NEWS_INFO",(Serializable)adapter.getItems().get(position));
                    context.startActivity(intent);

                }
            }
        });

        /**
         * 刷新加载控件的设置
         */
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 重新加载页面的方法
                loadPage(pageIndex);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (businessModule2.getCacheManager().getRecommendNews() != null) {
                    //清空缓存
                    businessModule2.getCacheManager().getRecommendNews().clear();
                }
                refreshData();
                // Re-enables load-more in case an earlier load had marked the end of the list.
                mRefreshLayout.setNoMoreData(false);
            }
        });
    }


    /***
     * 处理中心代码
     */
    @Override
    public void onActionResult(ActionResult result, ActionException e, Object context) {
        // Every reply ends both the refresh and load-more animations; finishLoadMore waits 400 ms
        // first.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(400);
        //判断本次是什么请求
        if (result instanceof EnshrineListMark && result.getTaskStatus() == 0) {
            // Only a list reply with task status 0 counts as success; any other reply goes to the
            // error view, which also empties the list.
            loadFromCache();//从缓存中加载数据
        } else {
            updateResultView(2);
        }
    }

    /***
     * 从缓存中获取数据
     */
    private void loadFromCache() {
        // A null cache list shows the empty view and stops. An empty list goes on: with an empty
        // adapter the sizes match (0 == 0), so no-more-data is set.
        List<HomeNewsInfo> list = businessModule2.getCacheManager().getRecommendNews();
        if (list == null || list.size() == 0) {
            updateResultView(1);
            if (list == null) {
                return;
            }
        }
        // Equal sizes mean the last page added nothing. Example: the adapter holds 10 and the
        // cache holds 20, so setItems runs and pageIndex goes from 2 to 3. If a later reply still
        // holds 20 against 20 items, no-more-data is set instead.
        if (adapter.getItems().size() == list.size()) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            adapter.setItems(list);//将数据放入适配器中 进行刷新
            pageIndex++;
        }
        adapter.notifyDataSetChanged();
        // Runs after the adapter is updated, so the empty-or-hide decision uses the new item
        // count.
        updateResultView(1);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May be called before the view exists; lazyLoad's created2 check covers that case.
        if (getUserVisibleHint()) {
            //初始化
            visibleToUser = true;
            lazyLoad();
        } else {
            //暂停
            visibleToUser = false;
            onLazyStop();
        }
    }

    protected boolean visibleToUser;//当前 Fragment 是否需要被显示出来

    protected void lazyLoad() {
        // Loads only after creation, only while visible, and only the first time.
        if (!created2 || !visibleToUser || !firstLoad) {
            return;
        }
        // autoRefresh fires the OnRefreshListener set in setupUi, which clears the cache and calls
        // refreshData.
        mRefreshLayout.autoRefresh();
        firstLoad = false;
    }

    /**
     * 可重写的暂停方法
     */
    protected void onLazyStop() {

    }


    /**
     * Left empty; loading goes through lazyLoad and the refresh listeners instead.
     */
    @Override
    public void loadData() {
    }

    public CollectEnshrineAdapter getAdapter() {
        return adapter;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_delNumber, R.id.tv_delAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delNumber://删除指定条目
                // Asks for confirmation before anything is sent to the server.
                new AlertDialogBuilder(getActivity())
                        .create().setTitle("删除操作!").setMessage("请确定是否删除已选中的？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Joins the selected ids with "&aueArticleIds=" between them. For
                                // example, selected ids 5 and 9 give "5&aueArticleIds=9". With
                                // nothing selected, ids stays null and is sent as null.
                                String ids =null;
                                //循环获取到集合中的aueArticleIds
                                for (int i = 0; i < adapter.getItems().size(); i++) {
                                    if (adapter.getItems().get(i).isSelected()) {
                                        if(ids==null){
                                            ids=adapter.getItems().get(i).getId();
                                        }else {
                                            ids =ids +"&aueArticleIds="+ adapter.getItems().get(i).getId();
                                        }
                                    }
                                }
                                DeleteEnshrineMark request = businessModule2.getTaskMarkPool().getDeleteEnshrineMark();
                                businessModule2.getServiceWrapper().deleteEnshrine(new ActionCallback() {
                                    @Override
                                    public void onActionResult(ActionResult result, ActionException e, Object context) {
                                        if(result instanceof DeleteEnshrineMark){
                                            // Removes the selected items only after status 0,
                                            // walking backwards so each removal does not shift the
                                            // indices still to be checked.
                                            if(result.getTaskStatus()==0){
                                                //在这里进行刷新操作
                                                for (int i = adapter.getItems().size()-1; i >=0; i--) {
                                                    if (adapter.getItems().get(i).isSelected()) {
                                                        adapter.getItems().remove(i);
                                                    }
                                                }
                                                adapter.notifyDataSetChanged();
                                                updateSelectedCount();//删除后在外面更新一下选中的条数
                                                allSelected = true;
                                                // The host must be a CollectActivity for this cast;
                                                // it is told to leave edit mode.
                                                CollectActivity activity = (CollectActivity) getActivity();
                                                if (activity != null) {
                                                    activity.setEditMode(false);
                                                }
                                            }
                                        }
                                    }
                                },request,businessService.getUserId(),ids);
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
            case R.id.tv_delAll://全选
                // On an empty list the tap does nothing, and allSelected keeps its value.
                if(adapter.getItems().size()!=0){
                    if(allSelected){
                        //全选状态取反  执行全选功能
                        for (int i = 0; i < adapter.getItems().size(); i++) {
                            adapter.getItems().get(i).setSelected(true);
                        }
                        allSelected=false;
                    }else {
                        //全选状态为true的时候执行全不选
                        for (int i = 0; i < adapter.getItems().size(); i++) {
                            adapter.getItems().get(i).setSelected(false);

                        }
                        allSelected=true;
                    }
                    updateSelectedCount();//更新选中的条数
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /***
     * 更新View
     */
    private void updateResultView(int type) {
        // Type 1 shows the empty view or hides the overlay depending on the item count; any other
        // value (2 here) clears the list and shows the error view with a retry.
        if (type == 1) {
            //判断是否需要显示view
            if (adapter.getItems().size() == 0) {
                requestResult.showEmpty();
            } else {
                requestResult.hide();
            }
        } else {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            requestResult.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry runs the same path as a pull-down refresh.
                    mRefreshLayout.autoRefresh();
                    requestResult.hide();
                }
            });
        }
    }


    /**
     * 设置适配器进入选择模式
     */
    public void setEditMode(boolean b) {
        editMode = b;
        // Reset so that the first select-all tap in a new session selects every item.
        allSelected = true;
        if (editMode) {
            rldel.setVisibility(View.VISIBLE);
        } else {
            rldel.setVisibility(View.GONE);
        }
        updateSelectedCount();
        // Passes the mode to the adapter, which decides from it how rows are drawn.
        adapter.setSelected2(b);
        adapter.notifyDataSetChanged();
    }

    /***
     *获取选中的条目数
     */
    private void updateSelectedCount() {
        // Counts from scratch each time. For example, 3 selected out of 10 sets the label to
        // "删除(3)".
        selectedCount =0;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).isSelected()) {
                selectedCount++;
            }
        }
        tv_delNumber.setText("删除(" + selectedCount + ")");
    }
}
