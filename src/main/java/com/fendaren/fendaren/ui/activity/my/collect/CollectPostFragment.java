/*
 * Shows the current user's collected posts in a paged, pull-to-refresh list and lets the user
 * select and delete them. A refresh clears both the cached post list and the shown list, then
 * requests page one. The reply arrives in onActionResult, which copies the cached posts into the
 * adapter and either advances the page or marks the end of the data. Edit mode is switched from
 * outside through setEditMode; in edit mode, item taps toggle selection and the delete bar is
 * shown, whose buttons select all or delete the selected posts with a separate request. The first
 * refresh runs only once the activity is created and the fragment is visible, whichever happens
 * last.
 */
package com.fendaren.fendaren.ui.activity.my.collect;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.DeleteEnshrinePostMark;
import com.fendaren.fendaren.business.request.EnshrinePostListMark;
import com.fendaren.fendaren.business.bean.CollectPostInfo;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.ui.base.BaseFragment;
import com.fendaren.fendaren.ui.view.AlertDialogBuilder;
import com.fendaren.fendaren.ui.view.CustomResultView;
import com.fendaren.fendaren.ui.view.DividerDecoration;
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

public class CollectPostFragment extends BaseFragment implements ActionCallback {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_delNumber)
    TextView tv_delNumber;
    @BindView(R.id.tv_delAll)
    TextView tv_delAll;
    @BindView(R.id.rldel)
    RelativeLayout rldel;
    @BindView(R.id.request_result)
    CustomResultView requestResult;
    private List<CollectPostInfo> collectPosts = new ArrayList<>();
    private BusinessModule businessModule3;
    private ClassicsHeader refreshHeader;
    private Drawable progressDrawable;
    private Context context;
    private CollectPostAdapter adapter;
    private UserPrefs user;
    /**
     * Recomputed from scratch by updateSelectedCount; it only feeds the delete button's label.
     */
    private int selectedCount = 0;
    private boolean editMode = false;
    /**
     * This is not the current selection state but what the next select-all tap does: true selects
     * every post, false clears them all.
     */
    private boolean allSelected = true;
    /**
     * The next page to request. A refresh resets it to 1, and it is advanced only when a reply
     * makes the list grow.
     */
    private int page = 1;
    private static boolean firstLoadDone = true;
    /**
     * Cleared after the first automatic refresh, so loadDataIfNeeded starts it at most once per
     * fragment instance.
     */
    private boolean pendingLoad = true;
    private boolean viewCreated;
    protected boolean visible;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.activity_my_recycleview, container, false);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        initViews();
    }

    private void initViews() {
        setupViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Together with visible, this gates the first automatic refresh, because the visibility
        // hint may arrive before or after the activity is created.
        viewCreated = true;
        loadDataIfNeeded();
    }

    /**
     * Queries one page for the current user; only the user id and the page are filled, and the
     * other arguments are null. The reply comes back to this fragment's onActionResult, not as a
     * return value.
     */
    private void requestPosts(int page) {

        EnshrinePostListMark remittance = businessModule3.getTaskMarkPool().getEnshrinePostListMark();
        businessModule3.getServiceWrapper().queryPostList(this, remittance, user.getUserId(), null, null, null, null, null, "" + page, null);
    }

    @Override
    public void loadData() {

    }

    private void setupViews() {
        user = app.getUserPrefs();
        businessModule3 = app.getBusinessModule();
        // Empties cached posts left from before this view was set up, so the first successful
        // reply does not show them.
        if (businessModule3.getCacheManager().getCollectedPosts() != null) {
            businessModule3.getCacheManager().getCollectedPosts().clear();
        }
        // The cast requires the layout's refresh header to be a ClassicsHeader; otherwise it
        // throws ClassCastException.
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("上次更新 HH:mm", Locale.CHINA));
        progressDrawable = refreshHeader.getProgressView().getDrawable();
        // When the progress view draws a layered drawable, only its first layer is kept.
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration());
        // Later code reads and edits the posts only through adapter.getPostList().
        adapter = new CollectPostAdapter(getActivity(), collectPosts, 1);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new CollectPostAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In edit mode a tap flips the post's selection and recounts the label, instead of
                // opening the post.
                if (editMode) {
                    if (adapter.getPostList().get(position).isSelected()) {
                        adapter.getPostList().get(position).setSelected(false);
                    } else {
                        adapter.getPostList().get(position).setSelected(true);
                    }
                    updateSelectedCount();
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode, opens the post's comment screen, passing the post's id
                    // and 1001.
                    CircleBeautyBarCommentActivity.start(getActivity(), adapter.getPostList().get(position).getCpePostId(), 1001);
                }
            }

        });
        // 加载更多：按当前页码继续请求
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page has already been advanced past the last page that grew the list, so this
                // asks for the following one.
                requestPosts(page);
            }
        });
        // 下拉刷新：清空缓存和列表后从第一页重新请求
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (businessModule3.getCacheManager().getCollectedPosts() != null) {
                    businessModule3.getCacheManager().getCollectedPosts().clear();
                }
                page = 1;
                adapter.getPostList().clear();
                requestPosts(page);
                // Turns load-more back on, since an earlier reply may have marked the end of the
                // data.
                mRefreshLayout.setNoMoreData(false);

            }
        });
    }

    @Override
    public void onActionResult(ActionResult ret, ActionException exception, Object extObject) {
        // Both indicators are closed on every reply, because either a refresh or a load-more may
        // have started this request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(400);

        // Only a EnshrinePostListMark reply with status 0 counts as success. Anything else clears the list
        // through the error view.
        if (ret instanceof EnshrinePostListMark && ret.getTaskStatus() == 0) {
            loadCachedPosts();
        } else {
            updateResultView(2);
        }
    }

    /**
     * Tells whether the reply added posts by comparing list sizes. For example, with 10 shown and
     * 20 cached, the list becomes the 20 cached posts and page goes from 2 to 3. With 20 shown and
     * 20 cached, the list is left alone and no more data is marked.
     */
    private void loadCachedPosts() {
        List<CollectPostInfo> postInfos = businessModule3.getCacheManager().getCollectedPosts();
        // A null cache shows the empty view and stops. An empty cache also shows it but carries
        // on: with an empty adapter both sizes are 0, so no more data is marked.
        if (postInfos == null || postInfos.size() == 0) {
            updateResultView(1);
            if (postInfos == null) {
                return;
            }
        }
        if (adapter.getPostList().size() == postInfos.size()) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            adapter.replaceData(postInfos);
            page++;
        }
        adapter.notifyDataSetChanged();
        updateResultView(1);
    }

    /**
     * Both delete-bar buttons land here; clicks on other views fall through the switch and do
     * nothing.
     */
    @OnClick({R.id.tv_delNumber, R.id.tv_delAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delNumber:
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getActivity());
                alertDialogBuilder.create().setTitle("删除操作!").setMessage("请确定是否删除已选中的？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 选中帖子的 id 以 "&cpePostIds=" 拼接
                        String cpePostIds = null;
                        // Joins the ids of selected posts in list order. For example, selected ids
                        // A, B and C give "A&cpePostIds=B&cpePostIds=C".
                        for (int i = 0; i < adapter.getPostList().size(); i++) {
                            if (adapter.getPostList().get(i).isSelected()) {
                                if (cpePostIds == null) {
                                    cpePostIds = adapter.getPostList().get(i).getCpePostId();
                                } else {
                                    cpePostIds = cpePostIds + "&cpePostIds=" + adapter.getPostList().get(i).getCpePostId();
                                }
                            }

                        }
                        // If nothing is selected, cpePostIds is still null when it is sent.
                        DeleteEnshrinePostMark channel = businessModule3.getTaskMarkPool().getDeleteEnshrinePostMark();
                        ActionCallback callback = new ActionCallback() {
                            @Override
                            public void onActionResult(ActionResult ret, ActionException exception, Object extObject) {
                                if (ret instanceof DeleteEnshrinePostMark && ret.getTaskStatus() == 0) {
                                    // Walks backwards, so removing an item does not shift the
                                    // indices still to be visited.
                                    for (int i = adapter.getPostList().size() - 1; i >= 0; i--) {
                                        if (adapter.getPostList().get(i).isSelected()) {
                                            adapter.getPostList().remove(i);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Resets the toggle so the next select-all tap selects every
                                    // remaining post.
                                    allSelected = true;
                                    updateSelectedCount();
                                    ((CollectActivity) getActivity()).setEditMode(false);

                                } else {
                                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                }

                            }
                        };
                        businessModule3.getServiceWrapper().deleteEnshrinePost(callback, channel, user.getUserId(), cpePostIds);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();

                break;
            case R.id.tv_delAll:
                // On an empty list the toggle flag is left unchanged, so the next tap still does
                // the same thing.
                if (adapter.getPostList().size() == 0) {
                    return;
                }
                if (allSelected) {
                    for (int i = 0; i < adapter.getPostList().size(); i++) {
                        adapter.getPostList().get(i).setSelected(true);
                    }
                    allSelected = false;
                } else {
                    for (int i = 0; i < adapter.getPostList().size(); i++) {
                        adapter.getPostList().get(i).setSelected(false);
                    }
                    allSelected = true;
                }
                updateSelectedCount();
                adapter.notifyDataSetChanged();
                break;
            default:

        }
    }

    /**
     * 更新请求结果
     * 此方法主要用于显示布局判断
     * 1 请求成功
     * 其他 请求失败
     *
     * @param status 请求结果状态
     */
    private void updateResultView(int status) {
        // 请求成功，获得结果
        if (status == 1) {
            // 无数据
            if (adapter.getPostList().size() == 0) {
                requestResult.showEmpty();
            } else {
                requestResult.hide();
            }
        }
        // 请求失败或者响应异常
        else {
            // 清空列表数据
            adapter.getPostList().clear();
            adapter.notifyDataSetChanged();
            requestResult.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry goes through the layout's refresh, which triggers the refresh
                    // listener and so starts again from page one.
                    mRefreshLayout.autoRefresh();
                    requestResult.hide();
                }
            });
        }
    }

    /**
     * Selections are not cleared here, so the recount keeps the label matching whatever stays
     * selected after leaving edit mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            rldel.setVisibility(View.VISIBLE);
        } else {
            rldel.setVisibility(View.GONE);
        }
        updateSelectedCount();
        adapter.setSelected2(editMode);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the visible flag changes on hide; onInvisible is empty.
        if (getUserVisibleHint()) {
            visible = true;
            loadDataIfNeeded();
        } else {
            visible = false;
            onInvisible();
        }
    }

    // 视图已创建、可见且尚未加载时才自动刷新一次
    protected void loadDataIfNeeded() {
        if (viewCreated && visible && pendingLoad) {
            mRefreshLayout.autoRefresh();
            pendingLoad = false;
        }
    }

    protected void onInvisible() {}

    /**
     * Counts across the whole list on every call rather than tracking changes, so it stays right
     * after select-all or removal. For example, three selected posts give 删除(3).
     */
    private void updateSelectedCount() {
        selectedCount = 0;
        for (int i = 0; i < adapter.getPostList().size(); i++) {
            if (adapter.getPostList().get(i).isSelected()) {
                selectedCount++;
            }
        }
        tv_delNumber.setText("删除(" + selectedCount + ")");
    }

}
