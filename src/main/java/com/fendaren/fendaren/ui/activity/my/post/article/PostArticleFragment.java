/*
 * Shows the user's posted articles in a paged list with pull-to-refresh and load-more, plus an
 * edit mode where rows are selected and then deleted. Both loading and deleting go through the
 * business module's service wrapper with this fragment as the callback, and onActionResult handles
 * both results. For a list result it reads the page from the cache manager's top-news list and
 * merges it into the adapter. For a delete result it removes the selected rows locally. pageIndex
 * is shared by the refresh and load-more listeners. The first automatic refresh waits until the
 * view exists and the fragment is visible, and it runs once.
 */
package com.fendaren.fendaren.ui.activity.my.post.article;

import android.content.Context;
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
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.business.bean.MyCircleInfo;
import com.fendaren.fendaren.business.request.DeletePostArticleMark;
import com.fendaren.fendaren.business.request.PostArticleListMark;
import com.fendaren.fendaren.ui.activity.home.HomeNewDetailActivity;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
import com.fendaren.fendaren.ui.activity.my.post.MyPostActivity;
import com.fendaren.fendaren.ui.base.BaseFragment;
import com.fendaren.fendaren.ui.view.AlertDialogBuilder;
import com.fendaren.fendaren.ui.view.CustomResultView;
import com.fendaren.fendaren.ui.view.DividerDecoration;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class PostArticleFragment extends BaseFragment implements ActionCallback {

    private Context context;
    private PostArticleAdapter adapter;
    /**
     * Handed to the adapter when it is built; everything after that reads and changes rows through
     * adapter.getNewsList().
     */
    private List<HomeNewsInfo> articles = new ArrayList<>();
    private ClassicsHeader refreshHeader;
    /**
     * Holds the refresh header's progress drawable, taking the first layer when the view's
     * drawable is a LayerDrawable.
     */
    private Drawable progressDrawable;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_delNumber)
    TextView tv_delNumber;
    @BindView(R.id.rldel)
    RelativeLayout rldel;
    @BindView(R.id.request_result)
    CustomResultView requestResult;
    /**
     * Recomputed from scratch by updateSelectedCount each time it is needed, never adjusted by
     * one.
     */
    private int selectedCount = 0;

    private boolean editMode = false;
    /**
     * Direction of the select-all button: true means the next press selects every row, and false
     * means it clears every row. It is reset to true on refresh and after a delete.
     */
    private boolean allSelected = true;

    /**
     * Next page to request. It starts at 1, goes back to 1 on pull-to-refresh and advances only
     * when a list result adds rows.
     */
    private int pageIndex = 1;
    private boolean viewCreated;
    /**
     * Cleared after the first automatic refresh, so later visibility changes do not refresh again.
     */
    private boolean autoRefreshPending = true;

    private UserPrefs accountManager;
    private BusinessModule businessModule;

    protected boolean visibleToUser;

    @Override
    public void loadData() {

    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(R.layout.activity_my_recycleview, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        initLayout();
    }

    private void initLayout() {
        setupViews();
    }

    private void setupViews() {
        accountManager = app.getUserPrefs();
        businessModule = app.getBusinessModule();
        // 头部显示一周以内随机的上次更新时间
        Random random = new Random();
        // 7*24*60*60*1000 is 604,800,000 ms, which still fits in an int, so nextInt picks an
        // offset anywhere up to one week back.
        int lasttime = random.nextInt(7 * 24 * 60 * 60 * 1000);

        // The cast requires the layout's refresh header to be a ClassicsHeader; any other header
        // fails here with a ClassCastException.
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - lasttime));
        refreshHeader.setTimeFormat(new SimpleDateFormat("上次更新 HH:mm", Locale.CHINA));
        progressDrawable = refreshHeader.getProgressView().getDrawable();
        if (progressDrawable instanceof LayerDrawable)
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration());
        adapter = new PostArticleAdapter(getActivity(), articles);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //如果在编辑模式则改变这条item的选中状态
                if (editMode) {
                    // Flips the tapped row's selection; position indexes into
                    // adapter.getNewsList().
                    if (adapter.getNewsList().get(position).isSelected()) {
                        adapter.getNewsList().get(position).setSelected(false);
                    } else {
                        adapter.getNewsList().get(position).setSelected(true);
                    }
                    //然后更新数量用来改变底部“删除(数量)”和adapter
                    updateSelectedCount();
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode, a tap opens the detail screen with the row's id and the
                    // value 1002.
                    HomeNewDetailActivity.start(getActivity(), adapter.getNewsList().get(position).getId(), 1002);
                }
            }
        });

        //上拉加载更多，加载下一页数据
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whatever pageIndex holds now. The list result advances it only when
                // rows were added, so a failed or empty page is requested again on the next pull.
                loadArticles(pageIndex);
            }
        });

        //下拉刷新，从第一页重新加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                allSelected = true;
                // Emptying the rows here matters because the list result compares the adapter's
                // row count with the cached list's size.
                adapter.getNewsList().clear();
                businessModule.getCacheManager().setTopNews(null);
                loadArticles(pageIndex);
                // Re-enables load-more after an earlier result marked the end of the data.
                mRefreshLayout.setNoMoreData(false);
            }
        });
    }

    /**
     * The parameter hides the field. The result arrives in onActionResult as a PostArticleListMark.
     */
    private void loadArticles(int pageIndex) {
        businessModule.getServiceWrapper().queryPostArticleList(this, accountManager.getUserId(), pageIndex);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // Covers the case where the fragment became visible before its activity was created.
        autoRefreshIfReady();
    }

    protected void autoRefreshIfReady(){
        // Both onActivityCreated and setUserVisibleHint call this, in either order; only the call
        // that finds all three flags true refreshes.
        if(viewCreated && visibleToUser && autoRefreshPending){
            mRefreshLayout.autoRefresh();
            autoRefreshPending = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a visible hint can start the refresh; a hidden hint just records visibility.
        if(getUserVisibleHint()){
            visibleToUser = true;
            autoRefreshIfReady();
        }else {
            visibleToUser = false;
        }
    }

    /**
     * Example: with 2 of 5 rows selected, the label becomes "删除(2)".
     */
    private void updateSelectedCount() {
        selectedCount = 0;
        for (int i = 0; i < adapter.getNewsList().size(); i++) {
            if (adapter.getNewsList().get(i).isSelected()) {
                selectedCount = selectedCount + 1;
            }
        }
        tv_delNumber.setText("删除" + "(" + selectedCount + ")");
    }

    /**
     * Selection flags are not cleared when edit mode turns off, so the count shown on the next
     * switch includes earlier choices. The adapter receives the flag through setSelected2 before
     * it redraws.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            rldel.setVisibility(View.VISIBLE);
        } else {
            rldel.setVisibility(View.GONE);
        }
        //每次切换后更新底部删除按钮的数量
        updateSelectedCount();
        //对应通知Adapter改变item
        adapter.setSelected2(editMode);
        adapter.notifyDataSetChanged();
    }

    //结果显示
    private void showResultState(int state) {
        if (state == 1) {
            if (adapter.getNewsList().size() == 0) {
                requestResult.showEmpty();
            } else {
                requestResult.hide();
            }
        } else if (state == 2) {
            adapter.getNewsList().clear();
            adapter.notifyDataSetChanged();
            requestResult.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRefreshLayout.autoRefresh();
                    requestResult.hide();
                }
            });
        }
    }

    @OnClick({R.id.tv_delNumber, R.id.tv_delAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delAll: {
                // With no rows, the select-all flag is left as it is.
                if (adapter.getNewsList().size() == 0) {
                    break;
                }

                // Example: on the first press after a refresh every row becomes selected and the
                // flag turns false, so the next press clears them all.
                if (allSelected) {
                    for (int i = 0; i < adapter.getNewsList().size(); i++) {
                        adapter.getNewsList().get(i).setSelected(true);
                    }
                    allSelected = false;
                } else {
                    for (int i = 0; i < adapter.getNewsList().size(); i++) {
                        adapter.getNewsList().get(i).setSelected(false);
                    }
                    allSelected = true;
                }
                //然后更新数量用来改变底部“删除(数量)”和adapter
                updateSelectedCount();
                adapter.notifyDataSetChanged();

                break;
            }
            // The dialog opens whatever selectedCount is, and the choice of rows is made only when
            // the user confirms.
            case R.id.tv_delNumber: {
                // 弹窗确认后调用删除接口
                AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
                builder.create()
                        .setTitle("删除操作!")
                        .setMessage("请确定是否删除已选中的？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Deletion is requested only after confirmation. The list itself
                                // changes only when the DeletePostArticleMark result comes back.
                                deleteSelected();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
                break;
            }
        }
    }

    /**
     * The adapter decides the format of the id string; this method passes it to the service
     * unchanged.
     */
    private void deleteSelected() {
        String idArray = adapter.getSelectedIds();
        businessModule.getServiceWrapper().deletePostArticle(this, accountManager.getUserId(), idArray);
    }

    //加载与删除帖子的回调，删除成功后清除缓存并修改标题栏状态
    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object extraInfo) {
        // Every result stops both indicators, whichever one is spinning; load-more finishes after
        // a 400 ms delay.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(400);
        // A task status of 0 counts as success for both request types.
        if (result.getTaskStatus() == 0) {
            if (result instanceof PostArticleListMark) {
                // The loaded page comes from the cache manager, not from the result object.
                List<HomeNewsInfo> homeNewsInfoList = businessModule.getCacheManager().getTopNews();
                List<MyCircleInfo> myCircleInfoList = businessModule.getCacheManager().getMyCircles();
                // Equal sizes mean nothing new arrived. Example: right after a refresh the adapter
                // has 0 rows, and a cached list of 0 marks no more data and shows the empty view.
                // A cached list of 10 goes to the next branch, fills the adapter and makes
                // pageIndex 2.
                if (adapter.getNewsList().size() == homeNewsInfoList.size()) {
                    mRefreshLayout.setNoMoreData(true);
                    showResultState(1);
                } else if (homeNewsInfoList.size() > 0) {
                    adapter.updateData(homeNewsInfoList, myCircleInfoList);
                    pageIndex++;
                    adapter.notifyDataSetChanged();
                    showResultState(1);
                }
            }

            if (result instanceof DeletePostArticleMark) {
                // DeletePostArticleMark is the delete result. Cached ids are cleared, and the selected rows are
                // removed locally without reloading the list.
                businessModule.getCacheManager().setPostIds(null);
                businessModule.getCacheManager().setCircleIds(null);
                adapter.removeSelected();
                allSelected = true;
                updateSelectedCount();
                ((MyPostActivity) getActivity()).setEditMode(false);
                ToastUtil.showToast("成功删除！");
            }
        } else {
            // A failed list load shows the retry view when nothing is shown yet, and otherwise
            // keeps what is already shown. Other failures show the exception's message.
            if (result instanceof PostArticleListMark) {
                showResultState(adapter.getNewsList().size() == 0 ? 2 : 1);
            } else {
                ToastUtil.showToast(exception.getExMessage());
            }
        }
    }
}
