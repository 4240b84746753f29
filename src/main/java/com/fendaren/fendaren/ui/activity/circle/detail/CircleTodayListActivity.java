/*
 * Shows a paged, pull-to-refresh list of a circle's posts and lets the user pick one as the
 * circle's topic. Each page request goes through the service wrapper with this activity as
 * callback. onActionResult then reads the list held by the shared cache manager and puts it in the
 * adapter, advancing pageIndex only when that list grew. Tapping the right toolbar label toggles a
 * single-choice mode in the adapter, and outside that mode a tap opens the post's comment screen.
 * Confirming a chosen post sends a topic-detail request, whose success posts an EventBus notice
 * and closes the screen.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.StupTopicDetailMark;
import com.fendaren.fendaren.business.request.TodayListMark;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
import com.fendaren.fendaren.ui.activity.my.post.PostHairAdapter;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.view.AlertDialogBuilder;
import com.fendaren.fendaren.ui.view.CustomResultView;
import com.fendaren.fendaren.ui.view.DividerDecoration;
import com.fendaren.fendaren.util.DynamicTimeFormat;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.service.action.ActionResult;
import com.pangu.action.ActionCallback;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 发帖选择话题
 */
public class CircleTodayListActivity extends BaseActivity implements ActionCallback{
    private UserPrefs accountManager;
    private BusinessModule businessModule;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rl_commonBackImg)
    RelativeLayout rlCommonBackImg;
    @BindView(R.id.toobarTitle)
    TextView toobarTitle;
    @BindView(R.id.toobarRightTitle)
    TextView toobarRightTitle;
    @BindView(R.id.request_result)
    CustomResultView requestResult;
    @BindView(R.id.rl_selected)
    RelativeLayout rlSelected;
    private CircleTodayPostAdapter postAdapter;
    private ClassicsHeader refreshHeader;
    private Drawable progressDrawable;
    private List<CirclePostDetailInfo> postList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Pull-to-refresh resets it to 1, and onActionResult
     * raises it by one when a page adds posts.
     */
    private int pageIndex = 1;
    private String circleId;
    /**
     * Id of the chosen post. It stays empty until a post is first selected, and the confirm bar
     * checks for that.
     */
    private String selectedId = "";
    /**
     * Read from the intent and passed unchanged into every list request.
     */
    private String groupMasterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_today_list);
        setupStatusBar();
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        toobarTitle.setText(getString(R.string.group_info_topic_select));
        toobarRightTitle.setText(getString(R.string.group_info_topic_select_sub));
        circleId = getIntent().getStringExtra("circleId");
        groupMasterId = getIntent().getStringExtra("group_master_id");
        accountManager = application.getUserPrefs();
        businessModule = application.getBusinessModule();
        // The cached post list is shared through the cache manager. It is cleared so a previous
        // screen's posts are not counted as already loaded, because onActionResult compares sizes
        // against it.
        if (businessModule.getCacheManager().getCirclePosts() != null) {
            businessModule.getCacheManager().getCirclePosts().clear();
        }
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // For a layered progress drawable only its first layer is kept.
        progressDrawable = refreshHeader.getProgressView().getDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration());
        postAdapter = new CircleTodayPostAdapter(this, postList, PostHairAdapter.postViewType);
        mRecyclerView.setAdapter(postAdapter);
        postAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In selection mode a tap toggles the row. Tapping the selected row clears it and
                // hides the confirm bar. Tapping another row clears every row's flag first, then
                // marks that row, records its id and shows the bar.
                if (postAdapter.isSelected2()) {
                    //只选中一条数据
                    if (postAdapter.getPostList().get(position).isSelected()) {
                        postAdapter.getPostList().get(position).setSelected(false);
                        rlSelected.setVisibility(View.GONE);
                    } else {
                        for (int i = 0; i < postAdapter.getPostList().size(); i++) {
                            postAdapter.getPostList().get(i).setSelected(false);
                        }
                        postAdapter.getPostList().get(position).setSelected(true);
                        selectedId = postAdapter.getPostList().get(position).getId();
                        rlSelected.setVisibility(View.VISIBLE);
                    }
                    postAdapter.notifyDataSetChanged();
                } else {
                    // Outside selection mode the post's comment screen opens with request code
                    // 1001.
                    CircleBeautyBarCommentActivity.start(CircleTodayListActivity.this,
                            postAdapter.getPostList().get(position).getId(), 1001);
                }
            }
        });
        // 加载下一页
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex only advances in onActionResult once new posts arrive, so a failed or
                // empty page is requested again next time.
                requestPostList(pageIndex);
            }
        });
        // 下拉刷新，从第一页重新加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both the cache and the adapter list are emptied before page 1 is requested, so
                // the size comparison in onActionResult starts from zero. setNoMoreData(false)
                // then allows loading more again after an earlier end.
                if(businessModule.getCacheManager().getCirclePosts() != null){
                    businessModule.getCacheManager().getCirclePosts().clear();
                }
                pageIndex = 1;
                postAdapter.getPostList().clear();
                requestPostList(pageIndex);
                mRefreshLayout.setNoMoreData(false);
            }
        });
        // autoRefresh runs the refresh listener above, which is how the first page gets loaded.
        mRefreshLayout.autoRefresh();
    }

    private void requestPostList(int index) {
        // The task mark comes from the shared pool. The page number is sent as a decimal string,
        // so page 2 goes out as "2", and the other fixed and null arguments pass through
        // unchanged.
        TodayListMark task = businessModule.getTaskMarkPool().getTodayListMark();
        businessModule.getServiceWrapper().getTodayList(this, task, accountManager.getUserId(), circleId, "3", null, index + "", null, groupMasterId);
    }


    @OnClick({R.id.rl_commonBackImg, R.id.toobarRightTitle, R.id.rl_selected})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_commonBackImg:
                finish();
                break;
            case R.id.toobarRightTitle:
                // The current mode is read back from the label's text. "选择" switches to selection
                // mode and shows "取消", and any other text switches back. notifyDataSetChanged then
                // redraws every row for the new mode.
                if ("选择".equals(toobarRightTitle.getText().toString())) {
                    toobarRightTitle.setText("取消");
                    postAdapter.setSelected2(true);
                } else {
                    toobarRightTitle.setText("选择");
                    postAdapter.setSelected2(false);
                }
                postAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_selected:
                // Without a chosen id a toast asks the user to pick one first. With one, a confirm
                // dialog stands before the request is sent.
                if (!"".equals(selectedId)) {
                    new AlertDialogBuilder(this).create().setTitle("选择话题").setMessage("请确定是否选择当前话题？")
                            .setPositiveButton("确认选择", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StupTopicDetailMark task = businessModule.getTaskMarkPool().getStupTopicDetailMark();
                                    // The outcome comes back to onActionResult as a StupTopicDetailMark result.
                                    businessModule.getServiceWrapper().getStupTopicDetail(CircleTodayListActivity.this, task, accountManager.getUserId(), circleId, selectedId);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    Toast.makeText(this, getString(R.string.group_info_topic_select_title), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    public static void start(Context context, String circleId, String groupMasterId) {
        Intent intent = new Intent();
        // These extra keys must match the ones setupViews reads. A missing extra is read back as
        // null and is then sent as null in the list request.
        intent.putExtra("circleId", circleId);
        intent.putExtra("group_master_id", groupMasterId);
        intent.setClass(context, CircleTodayListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object attacha) {
        // Both spinners stop on every result, and the load-more one finishes after a 400 ms delay.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(400);
        // TodayListMark results carry post-list pages and StupTopicDetailMark results carry the topic choice. Anything
        // else, including a non-zero code, goes to the error branch.
        if (result instanceof TodayListMark && result.getTaskStatus() == 0) {
            List<CirclePostDetailInfo> currentList = businessModule.getCacheManager().getCirclePosts();
            // A null cache means nothing has been stored, so only the empty-or-list view is
            // updated.
            if (currentList == null) {//首次加载的界面数据显示
                updateResultView(1);
                return;
            }
            // Example: the adapter shows 10 posts and pageIndex is 2. If the cache now holds 20,
            // those 20 replace the list and pageIndex becomes 3. If it still holds 10, no more
            // pages are offered and pageIndex stays 2.
            if (postAdapter.getPostList().size() == currentList.size()) {
                mRefreshLayout.setNoMoreData(true);
            } else {
                postAdapter.replacePosts(currentList);
                pageIndex += 1;
            }
            postAdapter.notifyDataSetChanged();
            updateResultView(1);
        } else if (result instanceof StupTopicDetailMark && result.getTaskStatus() == 0) {
            // Listeners on the default EventBus get a LoginEvent with code 2001 and a success
            // message before this screen closes.
            EventBus.getDefault().post(new LoginEvent(getString(R.string.group_info_modify_info_success), 2001));
            ToastUtil.showLongToast(this, getString(R.string.group_info_topic_select_success));
            finish();
        } else {
            // Any failure shows the service's message, then clears the list and shows a retry
            // view.
            Toast.makeText(this, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            updateResultView(2);
        }
    }

    /**
     * size is a mode flag, not a count. A value of 1 shows the empty view or hides the result
     * view, depending on whether the adapter holds posts. Any other value clears the list and
     * shows the error view.
     */
    private void updateResultView(int size) {
        if (size == 1) {
            if (postAdapter.getPostList().size() == 0) {
                requestResult.showEmpty();
            } else {
                requestResult.hide();
            }
        } else {
            postAdapter.getPostList().clear();
            postAdapter.notifyDataSetChanged();
            requestResult.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reuses the pull-to-refresh path, so it restarts from page 1 with a
                    // cleared cache.
                    mRefreshLayout.autoRefresh();
                    requestResult.hide();
                }
            });
        }
    }
}
