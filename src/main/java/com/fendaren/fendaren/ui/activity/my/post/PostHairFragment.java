package com.fendaren.fendaren.ui.activity.my.post;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.aa;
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
import com.fendaren.fendaren.business.request.Transfer;
import com.fendaren.fendaren.business.request.Voucher;
import com.fendaren.fendaren.business.bean.MyPostHairInfo;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.ui.base.BaseFragment;
import com.fendaren.fendaren.ui.view.AlertDialogBuilder;
import com.fendaren.fendaren.ui.view.CustomResultView;
import com.fendaren.fendaren.ui.view.DividerDecoration;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
import com.pangu.task.ActionCallback;
import com.pangu.task.mark.ActionResult;
import com.pangu.service.ActionException;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Lists the user's posts page by page, with an edit mode for selecting and deleting several at
 * once. The first load starts only once the view exists and the fragment is visible.
 */
public class PostHairFragment extends BaseFragment implements ActionCallback {
    private Context context;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    h mRefreshLayout;
    @BindView(R.id.request_result)
    CustomResultView requestResult;


    private PostHairAdapter adapter;

    private List<MyPostHairInfo> postList = new ArrayList<>();

    private BusinessModule businessModule;
    private UserPrefs userSession;
    private int selectedCount = 0;
    @BindView(R.id.tv_delNumber)
    TextView tv_delNumber;
    @BindView(R.id.rldel)
    RelativeLayout rldel;
    private boolean editMode = false;
    private boolean allSelected = true;
    private int pageIndex = 1;
    private static boolean firstLoad = true;
    private ClassicsHeader refreshHeader;
    private Drawable progressDrawable;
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
        context = r();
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
    public void d(@aa Bundle savedInstanceState) {
        super.d(savedInstanceState);
        viewCreated = true;
        lazyLoad();

    }

    /**
     * Only the user id and the page number, as a string, are sent; every other argument is null.
     * The result arrives in this fragment's onRequestResult.
     */
    private void loadPage(int pageIndex) {
        Transfer voucher = businessModule.getTaskMarkPool().getTransferMark();
        businessModule.getServiceWrapper().loadMyPostHair(this, voucher, userSession.getUserId(), null
                , null, null, null
                , null, null, null, null
                , null, null, null, null
                , null, pageIndex + "", null);
    }

    private void initViews() {
        userSession = application.getUserPrefs();
        businessModule = application.getBusinessModule();
        // The cached list is cleared so posts from an earlier visit are not taken as already
        // loaded when onRequestResult compares sizes.
        if (businessModule.getCacheManager().getMyPostHairList() != null) {
            businessModule.getCacheManager().getMyPostHairList().clear();
        }
        // The random offset is below 7*24*3600*1000 = 604,800,000 ms, so the header's last-update
        // time falls up to seven days before now. The product still fits in an int.
        int random = new Random().nextInt(7 * 24 * 3600 * 1000);
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.a(new Date(System.currentTimeMillis() - random));
        refreshHeader.a(new SimpleDateFormat("上次更新 HH:mm", Locale.CHINA));
        progressDrawable = refreshHeader.getProgressView().getDrawable();
        // When the progress view holds a LayerDrawable, only its first layer is kept.
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(r()));
        mRecyclerView.a(new DividerDecoration());//对recyclerView进行分割线的设置
        adapter = new PostHairAdapter(r(), postList, PostHairAdapter.postViewType);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In edit mode a tap toggles the item's selection and recounts. Otherwise it opens
                // the post's comments by its acp id with request code 1001.
                if (editMode) {
                    if (adapter.getDataList().get(position).isSelected()) {
                        adapter.getDataList().get(position).setSelected(false);
                    } else {
                        adapter.getDataList().get(position).setSelected(true);
                    }
                    updateDeleteCount();
                    adapter.f();
                } else {
                    CircleBeautyBarCommentActivity.start(r(), adapter.getDataList().get(position).getAcpId(), 1001);
                }
            }
        });
        // loads the next page
        mRefreshLayout.b(new com.scwang.smartrefresh.layout.d.b_2() {
            @Override
            public void a(h refreshlayout) {
                loadPage(pageIndex);
            }
        });
        // starts again from the first page
        mRefreshLayout.b(new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a_(h refreshlayout) {
                // Cache, page counter and adapter list are all reset before page 1 is requested,
                // so the size comparison in onRequestResult starts from zero.
                if (businessModule.getCacheManager().getMyPostHairList() != null) {
                    businessModule.getCacheManager().getMyPostHairList().clear();
                }
                pageIndex = 1;
                adapter.getDataList().clear();
                loadPage(pageIndex);
                mRefreshLayout.v(false);
            }
        });
    }

    @Override
    public void onRequestResult(ActionResult result, ActionException failure, Object tag) {
        mRefreshLayout.A();
        mRefreshLayout.l(400);

        // A task status of 0 counts as success; any other result clears the list and shows the
        // error view.
        if (result instanceof Transfer && result.getTaskStatus() == 0) {
            List<MyPostHairInfo> list = businessModule.getCacheManager().getMyPostHairList();
            if (list == null || list.size() == 0) {
                updateResultView(1);
            }
            // An unchanged size means the new page added nothing, so the page counter stays put.
            // Otherwise the adapter takes the cached list and the next request asks for the
            // following page.
            if (adapter.getDataList().size() == list.size()) {
                mRefreshLayout.v(true);
            } else {
                adapter.setDataList(list);
                pageIndex++;
            }
            adapter.f();
            updateResultView(1);

        } else {
            updateResultView(2);
        }

    }

    @OnClick({R.id.tv_delAll, R.id.tv_delNumber})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delAll:
                if (adapter.getDataList().size() != 0) {
                    // allSelected being true means this tap selects everything; the flag flips on
                    // each tap. With an empty list the tap does nothing.
                    if (allSelected) {
                        for (int i = 0; i < adapter.getDataList().size(); i++) {
                            adapter.getDataList().get(i).setSelected(true);
                        }
                        allSelected = false;
                    } else {
                        for (int i = 0; i < adapter.getDataList().size(); i++) {
                            adapter.getDataList().get(i).setSelected(false);
                        }
                        allSelected = true;
                    }
                    updateDeleteCount();
                    adapter.f();
                }

                break;
            case R.id.tv_delNumber:
                AlertDialogBuilder alertDlgBuilder = new AlertDialogBuilder(r());
                alertDlgBuilder.builder().setTitle("删除操作!")
                        .setMessage("请确定是否删除已选中的？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For selected ids 5, 9 and 12 this builds "5&acpPostIds=9&acpPostIds=12",
                        // with no key before the first id. With nothing selected, null is sent.
                        String acpPostIds = null;
                        for (int i = 0; i < adapter.getDataList().size(); i++) {
                            if (adapter.getDataList().get(i).isSelected()) {
                                if (acpPostIds == null) {
                                    acpPostIds = adapter.getDataList().get(i).getAcpId();
                                } else {
                                    acpPostIds = acpPostIds + "&acpPostIds=" + adapter.getDataList().get(i).getAcpId();
                                }
                            }
                        }
                        Voucher voucher = businessModule.getTaskMarkPool().getVoucherMark();
                        businessModule.getServiceWrapper().deleteMyPostHair(new ActionCallback() {
                            @Override
                            public void onRequestResult(ActionResult result, ActionException failure, Object tag) {
                                if (result instanceof Voucher && result.getTaskStatus() == 0) {
                                    // Removing from the end keeps the indices of items not yet
                                    // visited valid.
                                    for (int i = adapter.getDataList().size() - 1; i >= 0; i--) {
                                        if (adapter.getDataList().get(i).isSelected()) {
                                            adapter.getDataList().remove(i);
                                        }
                                    }
                                    adapter.f();
                                    updateDeleteCount();
                                    ((MyPostActivity) r()).setTranslucentStatusFlag(false);
                                } else {
                                    Toast.makeText(r(), failure.getExMessage(), Toast.LENGTH_SHORT).show();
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

    @Override

    public void h(boolean isVisibleToUser) {
        super.h(isVisibleToUser);
        if (I()) {
            visible = true;
            lazyLoad();
        } else {
            visible = false;
            onInvisible();
        }
    }

    /**
     * Runs at most once. It needs both viewCreated and visible, so whichever of the two callers
     * sets its flag last starts the load, and needLoad stays false afterwards.
     */
    protected void lazyLoad() {
        if (!viewCreated || !visible || !needLoad) {
            return;
        } else {
            mRefreshLayout.r();
            needLoad = false;
        }
    }

    /**
     * Recounts every item rather than tracking changes, so the label stays right after select-all,
     * delete or reload.
     */
    private void updateDeleteCount() {
        selectedCount = 0;
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (adapter.getDataList().get(i).isSelected()) {
                selectedCount++;
            }
        }
        tv_delNumber.setText("删除(" + selectedCount + ")");
    }

    /**
     * Shows or hides the delete bar and passes the mode to the adapter. Selections are kept, so
     * the count is refreshed.
     */
    public void setEditMode(boolean setEdit) {
        editMode = setEdit;
        if (editMode) {
            rldel.setVisibility(View.VISIBLE);
        } else {
            rldel.setVisibility(View.GONE);

        }
        updateDeleteCount();//设计删除的数量
        adapter.setEditMode(editMode);
        adapter.f();
    }


    /**
     * 1 means a successful load: show the empty view when no items remain, else hide it. Any other
     * value clears the list and shows an error whose retry hides the error view again.
     */
    private void updateResultView(final int errorCode) {
        if (errorCode == 1) {
            if (adapter.getDataList().size() == 0) {
                requestResult.showEmpty();
            } else {
                requestResult.hide();
            }

        } else {
            adapter.getDataList().clear();
            adapter.f();
            requestResult.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRefreshLayout.r();
                    requestResult.hide();
                }
            });
        }
    }

}
