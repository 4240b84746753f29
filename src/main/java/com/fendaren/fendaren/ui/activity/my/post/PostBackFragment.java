/*
 * Shows the user's replies as a paged, pull-to-refresh list with a selection mode for deleting
 * several rows at once. Loading starts once the view exists and the page is visible. It runs as an
 * automatic refresh that resets the page counter and asks the service wrapper for page 1. Each
 * response arrives in onActionResult, which reads the rows gathered so far from the cache manager,
 * not from the callback. Pulling up asks for the next page the same way. In edit mode, taps toggle
 * row selection, and the delete bar sends the selected ids to the server and removes those rows on
 * success.
 */
package com.fendaren.fendaren.ui.activity.my.post;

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
import com.fendaren.fendaren.business.request.DeletePostBackMark;
import com.fendaren.fendaren.business.request.PostBackListMark;
import com.fendaren.fendaren.business.bean.MyPostBackInfo;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class PostBackFragment extends BaseFragment implements ActionCallback {

    private Drawable progressDrawable;
    private Context context;
    private PostBackAdapter adapter;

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

    private ClassicsHeader refreshHeader;
    private List<MyPostBackInfo> postList = new ArrayList<>();
    /**
     * Number of rows selected right now. updateDeleteCount recounts it from scratch after every
     * change.
     */
    private int selectedCount = 0;
    private boolean editMode = false;
    /**
     * State of the select-all toggle: true means the next tap selects every row, false means the
     * next tap clears them. It starts true and is set back to true after a successful delete.
     */
    private boolean allSelected = true;
    /**
     * Next page number to request. It is 1 after a refresh and moves on only when a response
     * brings rows the adapter did not already have.
     */
    private int pageIndex = 1;
    private BusinessModule businessModule5;
    private UserPrefs session;

    @Override
    public void loadData() {

    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View v = inflater.inflate(R.layout.activity_my_recycleview, container, false);
        return v;
    }

    @Override
    protected void initViews(View view) {
        init();
    }

    private void init() {
        setupViews();
    }

    private static boolean firstLoad = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Works with the visible flag to gate lazyLoad: whichever of this call and
        // setUserVisibleHint(true) comes last starts the first load.
        viewCreated = true;
        lazyLoad();
    }

    private void requestPostList(int pageNo) {
        PostBackListMark withdrawal = businessModule5.getTaskMarkPool().getPostBackListMark();
        // Only the user id and the page number (as a string) are sent, and the other filter
        // arguments are null. The response comes back through this fragment's onActionResult.
        businessModule5.getServiceWrapper().queryPostBackList(this, withdrawal, session.getUserId(), null, null,
                null, null, null, null, pageNo + "", null);
    }

    private void setupViews() {
        session = app.getUserPrefs();
        businessModule5 = app.getBusinessModule();
        // Clears replies cached from an earlier visit so the first response starts from an empty
        // cache. onActionResult compares that cache against the adapter.
        if (businessModule5.getCacheManager().getMyReplies() != null) {
            businessModule5.getCacheManager().getMyReplies().clear();
        }
        //模拟上次刷新完成的时间
        int time = new Random().nextInt(1000 * 60 * 60 * 24 * 7);
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // time is a random offset from 0 up to just under 604,800,000 ms (7 days), so the header
        // shows a last-update time somewhere in the past week.
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - time));
        refreshHeader.setTimeFormat(new SimpleDateFormat("上次更新 HH:mm", Locale.CHINA));
        progressDrawable = refreshHeader.getProgressView().getDrawable();
        // When the header's spinner image is a LayerDrawable, only its first layer is kept.
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration());
        // The adapter is built over postList. Row data is afterwards read and changed through
        // adapter.getItems().
        adapter = new PostBackAdapter(getActivity(), postList, PostBackAdapter.VIEW_TYPE_ITEM);
        mRecyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In edit mode a tap flips the row's selected flag and updates the delete counter.
                // Otherwise it opens the comment screen for the row's post id, with request code
                // 1001.
                if (editMode) {
                    if (adapter.getItems().get(position).isSelected()) {
                        adapter.getItems().get(position).setSelected(false);
                    } else {
                        adapter.getItems().get(position).setSelected(true);
                    }
                    updateDeleteCount();
                    adapter.notifyDataSetChanged();
                } else {
                    CircleBeautyBarCommentActivity.start(getActivity(), adapter.getItems().get(position).getCprPostId(), 1001);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex already points past the last page received, so this fetches the next
                // one.
                requestPostList(pageIndex);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh wipes the cache, the page counter and the visible rows before asking
                // for page 1, so the response rebuilds the list from nothing. setNoMoreData(false)
                // turns load-more back on after an earlier end of list.
                if (businessModule5.getCacheManager().getMyReplies() != null) {
                    businessModule5.getCacheManager().getMyReplies().clear();
                }
                pageIndex = 1;
                adapter.getItems().clear();
                requestPostList(pageIndex);
                mRefreshLayout.setNoMoreData(false);
            }
        });
    }

    @Override
    public void onActionResult(ActionResult result, ActionException excetion, Object attachment) {
        // Both loading indicators stop on every result, success or not. The load-more footer
        // closes after a 400 ms delay.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(400);
        // Only a PostBackListMark result with status 0 updates rows. Any other result leads to the error
        // view.
        if (result instanceof PostBackListMark && result.getTaskStatus() == 0) {
            // Rows come from the cache manager, which holds every page received since the last
            // refresh.
            List<MyPostBackInfo> list = businessModule5.getCacheManager().getMyReplies();

            // A null cache shows the result state and stops here. An empty but non-null list
            // carries on: it matches the empty adapter and is marked as no more data.
            if (list == null || list.size() == 0) {
                showResult(1);
                if (list == null) {
                    return;
                }
            }
            // Equal sizes mean the latest page added nothing. Example: the adapter shows 20 and
            // the cache still holds 20 after a load-more, so load-more is switched off. If the
            // cache held 30, the adapter would take the list and pageIndex would go from 3 to 4.
            if (adapter.getItems().size() == list.size()) {
                //当两者大小一致的时候说明已经加载完成了
                mRefreshLayout.setNoMoreData(true);
            } else {
                adapter.setItems(list);
                pageIndex++;
            }
            adapter.notifyDataSetChanged();
            showResult(1);

        } else {
            showResult(2);
        }
    }

    /**
     * 加载结果 1 成功 2 失败
     */
    private void showResult(int type) {
        // Type 1 shows the empty view only when no rows are left. Any other type counts as
        // failure: the rows are dropped and the error view offers a retry that runs a full
        // refresh.
        if (type == 1) {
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
                    mRefreshLayout.autoRefresh();
                    requestResult.hide();
                }
            });
        }
    }

    @OnClick({R.id.tv_delNumber, R.id.tv_delAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delNumber:
                // Asks for confirmation before deleting. Cancel only closes the dialog.
                new AlertDialogBuilder(getActivity())
                        .create().setTitle("删除操作!").setMessage("请确定是否删除已选中的？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Joins the selected rows' ids with "&remarkIds=" between them.
                                // For example, ids 7, 9 and 12 give "7&remarkIds=9&remarkIds=12".
                                // str stays null when no row is selected.
                                String str = null;
                                for (int i = 0; i < adapter.getItems().size(); i++) {
                                    if (adapter.getItems().get(i).isSelected()) {
                                        if (str == null) {
                                            str = adapter.getItems().get(i).getCprId();
                                        } else {
                                            str = str + "&remarkIds=" + adapter.getItems().get(i).getCprId();
                                        }
                                    }
                                }
                                DeletePostBackMark receipt = businessModule5.getTaskMarkPool().getDeletePostBackMark();
                                businessModule5.getServiceWrapper().deletePostBack(new ActionCallback() {
                                    @Override
                                    public void onActionResult(ActionResult result, ActionException excetion, Object attachment) {
                                        if (result instanceof DeletePostBackMark && result.getTaskStatus() == 0) {
                                            // Walks backwards so that removing a row does not
                                            // shift the indices of rows not yet checked.
                                            for (int i = adapter.getItems().size() - 1; i >= 0; i--) {
                                                if (adapter.getItems().get(i).isSelected()) {
                                                    adapter.getItems().remove(i);
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                            // Resets select-all so its next tap selects every
                                            // remaining row. It then updates the counter and asks
                                            // the hosting MyPostActivity to leave edit mode; the
                                            // cast requires that activity as host.
                                            allSelected = true;
                                            updateDeleteCount();
                                            ((MyPostActivity) getActivity()).setEditMode(false);
                                        } else {
                                            // On failure the rows stay as they were and the
                                            // server's message is shown.
                                            Toast.makeText(getActivity(), excetion.getExMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, receipt, session.getUserId(), str);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.tv_delAll://全选或全不选
                // An empty list has nothing to select, and the toggle state is left as it is.
                if (adapter.getItems().size() == 0) {
                    return;
                }
                if (allSelected) {
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        adapter.getItems().get(i).setSelected(true);
                    }
                    allSelected = false;
                } else {
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        adapter.getItems().get(i).setSelected(false);
                    }
                    allSelected = true;
                }
                updateDeleteCount();
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility feeds lazyLoad. Becoming hidden only calls the onLazyStop hook.
        if (getUserVisibleHint()) {
            visible = true;
            lazyLoad();
        } else {
            visible = false;
            onLazyStop();
        }
    }

    protected boolean visible;
    private boolean viewCreated;
    /**
     * Cleared after the first automatic refresh, so later visibility changes do not reload the
     * list.
     */
    private boolean needsRefresh = true;

    protected void lazyLoad() {
        if (!viewCreated || !visible) {
            return;
        }

        if (needsRefresh) {
            // autoRefresh fires the OnRefreshListener set in setupViews, which makes the actual
            // page-1 request.
            mRefreshLayout.autoRefresh();
            needsRefresh = false;
        }
    }

    protected void onLazyStop() {
    }

    private void updateDeleteCount() {
        // Counting afresh each time keeps the label right after toggles, select-all and deletions.
        selectedCount = 0;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).isSelected()) {
                selectedCount = selectedCount + 1;
            }
        }
        tv_delNumber.setText("删除(" + selectedCount + ")");
    }

    // 处理显示和隐藏删除选项，以及让条目变成可选择
    public void setEditMode(boolean mode) {
        // Row selection flags are left as they are. The counter is recomputed and the adapter's
        // selection mode set before the redraw.
        editMode = mode;
        if (mode) {
            rldel.setVisibility(View.VISIBLE);
        } else {
            rldel.setVisibility(View.GONE);
        }
        updateDeleteCount();
        adapter.setSelected2(mode);
        adapter.notifyDataSetChanged();
    }

    public PostBackFragment() {
    }
}
