/*
 * Shows the user's own posts in a paged, pull-to-refresh list, with an edit mode for selecting and
 * deleting posts. Loading is lazy: lazyLoad starts an auto refresh only once the activity exists
 * and the page is visible. The refresh listener then resets state and requests page 1, and
 * load-more requests pageIndex. onActionResult takes the whole list from the cache manager, not
 * from the result, and compares its size with the adapter's to detect the last page. Selection
 * lives on each MyPostHairInfo item, and updateDeleteCount recounts it. Deleting sends the
 * selected ids and removes items locally only after a successful reply.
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
import com.fendaren.fendaren.business.request.PostHairListMark;
import com.fendaren.fendaren.business.request.DeletePostHairMark;
import com.fendaren.fendaren.business.bean.MyPostHairInfo;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.ui.base.BaseFragment;
import com.fendaren.fendaren.ui.view.AlertDialogBuilder;
import com.fendaren.fendaren.ui.view.CustomResultView;
import com.fendaren.fendaren.ui.view.DividerDecoration;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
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

public class PostHairFragment extends BaseFragment implements ActionCallback {
    private Context context;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.request_result)
    CustomResultView requestResult;


    private PostHairAdapter adapter;

    private List<MyPostHairInfo> postList = new ArrayList<>();

    private BusinessModule businessModule;
    private UserPrefs userSession;
    /**
     * Rebuilt from zero by updateDeleteCount on every change, so it always matches the items' own
     * selected flags.
     */
    private int selectedCount = 0;
    @BindView(R.id.tv_delNumber)
    TextView tv_delNumber;
    @BindView(R.id.rldel)
    RelativeLayout rldel;
    /**
     * When true, tapping an item toggles its selection instead of opening the comment screen.
     */
    private boolean editMode = false;
    /**
     * True means the next tap on tv_delAll selects every item, and false means it clears them all;
     * a successful delete sets it back to true.
     */
    private boolean allSelected = true;
    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh, and advances only when a
     * result makes the cached list longer than the adapter's.
     */
    private int pageIndex = 1;
    private static boolean firstLoad = true;
    private ClassicsHeader refreshHeader;
    private Drawable progressDrawable;
    /**
     * viewCreated, visible and needLoad together gate lazyLoad; needLoad drops to false after the
     * first auto refresh, so later visibility changes do not reload.
     */
    private boolean viewCreated;
    protected boolean visible;
    private boolean needLoad = true;


    @Override
    public void loadData() {

    }

    protected void onInvisible() {

    }


    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.activity_my_recycleview, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {

        init();

    }

    private void init() {


        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        lazyLoad();

    }

    /**
     * Only the user id and the page number, as a string, are sent; every other argument is null.
     * The result arrives in this fragment's onActionResult.
     */
    private void loadPage(int pageIndex) {
        PostHairListMark voucher = businessModule.getTaskMarkPool().getPostHairListMark();
        businessModule.getServiceWrapper().queryPostHairList(this, voucher, userSession.getUserId(), null
                , null, null, null
                , null, null, null, null
                , null, null, null, null
                , null, pageIndex + "", null);
    }

    /**
     * The listeners registered here read businessModule, userSession and adapter, so those are
     * assigned before any listener can fire.
     */
    private void initViews() {
        userSession = app.getUserPrefs();
        businessModule = app.getBusinessModule();
        // The cached list is cleared so posts from an earlier visit are not taken as already
        // loaded when onActionResult compares sizes.
        if (businessModule.getCacheManager().getMyPosts() != null) {
            businessModule.getCacheManager().getMyPosts().clear();
        }
        // Bound is 7*24*3600*1000 = 604,800,000 ms, one week, which fits in an int; the header's
        // last-update time becomes a random moment within the past week.
        int random = new Random().nextInt(7 * 24 * 3600 * 1000);
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - random));
        refreshHeader.setTimeFormat(new SimpleDateFormat("上次更新 HH:mm", Locale.CHINA));
        progressDrawable = refreshHeader.getProgressView().getDrawable();
        // When the progress view holds a layer drawable, only its first layer is kept.
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration());//对recyclerView进行分割线的设置
        adapter = new PostHairAdapter(getActivity(), postList, PostHairAdapter.postViewType);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In edit mode each tap flips one item's flag, then the count label and the whole
                // list are redrawn.
                if (editMode) {
                    if (adapter.getPostList().get(position).isSelected()) {
                        adapter.getPostList().get(position).setSelected(false);
                    } else {
                        adapter.getPostList().get(position).setSelected(true);
                    }
                    updateDeleteCount();
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode the tapped post's id opens the comment screen with request
                    // code 1001.
                    CircleBeautyBarCommentActivity.start(getActivity(), adapter.getPostList().get(position).getAcpId(), 1001);
                }
            }
        });
        // loads the next page
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex already points past the last page that added items, so a repeat after
                // an empty page asks for the same page again.
                loadPage(pageIndex);
            }
        });
        // starts again from the first page
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cache, page counter and adapter list are all reset before page 1 is requested,
                // so the size comparison in onActionResult starts from zero.
                if (businessModule.getCacheManager().getMyPosts() != null) {
                    businessModule.getCacheManager().getMyPosts().clear();
                }
                pageIndex = 1;
                adapter.getPostList().clear();
                loadPage(pageIndex);
                // Clears any earlier end-of-list state so load-more works again after a refresh.
                mRefreshLayout.setNoMoreData(false);
            }
        });
    }

    @Override
    public void onActionResult(ActionResult result, ActionException failure, Object tag) {
        // Both indicators are finished whichever one started the request; the load-more one closes
        // after a 400 ms delay.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(400);

        // Success needs a PostHairListMark with status 0; anything else shows the error view,
        // which also empties the list.
        if (result instanceof PostHairListMark && result.getTaskStatus() == 0) {
            List<MyPostHairInfo> list = businessModule.getCacheManager().getMyPosts();
            // A null cache shows the empty or hidden state and stops; an empty but non-null cache
            // continues to the size comparison.
            if (list == null || list.size() == 0) {
                updateResultView(1);
                if (list == null) {
                    return;
                }
            }
            // Example: the adapter has 10 items; a cache of 10 means the last request added
            // nothing, so no more data; a cache of 20 replaces the adapter list and moves
            // pageIndex from 2 to 3.
            if (adapter.getPostList().size() == list.size()) {
                mRefreshLayout.setNoMoreData(true);
            } else {
                adapter.setPostList(list);
                pageIndex++;
            }
            adapter.notifyDataSetChanged();
            updateResultView(1);

        } else {
            updateResultView(2);
        }

    }

    @OnClick({R.id.tv_delAll, R.id.tv_delNumber})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delAll:
                // With an empty list nothing happens, and allSelected does not flip.
                if (adapter.getPostList().size() != 0) {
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
                    updateDeleteCount();
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.tv_delNumber:
                AlertDialogBuilder alertDlgBuilder = new AlertDialogBuilder(getActivity());
                alertDlgBuilder.create().setTitle("删除操作!")
                        .setMessage("请确定是否删除已选中的？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selected ids a, b, c become "a&acpPostIds=b&acpPostIds=c"; with nothing
                        // selected the value stays null and is passed as is.
                        String acpPostIds = null;
                        for (int i = 0; i < adapter.getPostList().size(); i++) {
                            if (adapter.getPostList().get(i).isSelected()) {
                                if (acpPostIds == null) {
                                    acpPostIds = adapter.getPostList().get(i).getAcpId();
                                } else {
                                    acpPostIds = acpPostIds + "&acpPostIds=" + adapter.getPostList().get(i).getAcpId();
                                }
                            }
                        }
                        DeletePostHairMark voucher = businessModule.getTaskMarkPool().getDeletePostHairMark();
                        businessModule.getServiceWrapper().deletePostHair(new ActionCallback() {
                            @Override
                            public void onActionResult(ActionResult result, ActionException failure, Object tag) {
                                if (result instanceof DeletePostHairMark && result.getTaskStatus() == 0) {
                                    // Walks backwards so that removing index i does not shift
                                    // items not yet visited.
                                    for (int i = adapter.getPostList().size() - 1; i >= 0; i--) {
                                        if (adapter.getPostList().get(i).isSelected()) {
                                            adapter.getPostList().remove(i);
                                        }
                                    }
                                    // After redrawing, the select-all toggle and count are reset,
                                    // and edit mode is ended through the host activity, which must
                                    // be a MyPostActivity for the cast to succeed.
                                    adapter.notifyDataSetChanged();
                                    allSelected = true;
                                    updateDeleteCount();
                                    ((MyPostActivity) getActivity()).setEditMode(false);
                                } else {
                                    // On any other outcome the failure's message is shown and the
                                    // list is left untouched.
                                    Toast.makeText(getActivity(), failure.getExMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, voucher, userSession.getUserId(), null, acpPostIds);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
        }
    }

    /**
     * Records visibility; becoming visible may trigger the first load, and hiding calls the empty
     * onInvisible hook.
     */
    @Override

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visible = true;
            lazyLoad();
        } else {
            visible = false;
            onInvisible();
        }
    }

    /**
     * Called from both onActivityCreated and setUserVisibleHint because either can happen last;
     * the refresh starts only when all three flags allow it, and only once.
     */
    protected void lazyLoad() {
        if (!viewCreated || !visible || !needLoad) {
            return;
        } else {
            mRefreshLayout.autoRefresh();
            needLoad = false;
        }
    }

    /**
     * Example: 3 of 5 items selected makes the label read 删除(3).
     */
    private void updateDeleteCount() {
        selectedCount = 0;
        for (int i = 0; i < adapter.getPostList().size(); i++) {
            if (adapter.getPostList().get(i).isSelected()) {
                selectedCount++;
            }
        }
        tv_delNumber.setText("删除(" + selectedCount + ")");
    }

    /**
     * Called from the host activity: shows or hides the delete bar, recounts, and passes the flag
     * to the adapter; selections are kept when edit mode ends.
     */
    public void setEditMode(boolean setEdit) {
        editMode = setEdit;
        if (editMode) {
            rldel.setVisibility(View.VISIBLE);
        } else {
            rldel.setVisibility(View.GONE);

        }
        updateDeleteCount();//设计删除的数量
        adapter.setSelected2(editMode);
        adapter.notifyDataSetChanged();
    }


    /**
     * Code 1 shows the empty view when the adapter list is empty and hides the result view
     * otherwise. Any other code clears the list and shows an error whose retry starts an auto
     * refresh and hides the error view.
     */
    private void updateResultView(final int errorCode) {
        if (errorCode == 1) {
            if (adapter.getPostList().size() == 0) {
                requestResult.showEmpty();
            } else {
                requestResult.hide();
            }

        } else {
            adapter.getPostList().clear();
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

}
