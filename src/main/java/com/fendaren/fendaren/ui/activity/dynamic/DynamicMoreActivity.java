/*
 * Shows a paged, pull-to-refresh list of posts and lets the user open, like or share each row.
 * initViews sets up the header and adapter, binds the listeners, then calls autoRefresh. That
 * refresh runs reloadFirstPage, and load-more runs loadNextPage; both requests answer through
 * onActionResult. onActionResult reads the page from the cache manager, turns each DynamicsBean
 * into a row with toDynamicItem, appends it to dynamicItems and moves pageIndex on. Opening or
 * liking a row records selectedContentId, and later counts arrive in handleMessage, which patches
 * the row with that id and redraws the list.
 */
package com.fendaren.fendaren.ui.activity.dynamic;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.DynamicHotListMark;
import com.fendaren.fendaren.business.request.LikeOrDownMark;
import com.fendaren.fendaren.business.request.CirclePostItemLikeMark;
import com.fendaren.fendaren.business.bean.CirclePostItemLikeInfo;
import com.fendaren.fendaren.business.bean.DynamicsBean;
import com.fendaren.fendaren.business.bean.PointLikeOrDownInfo;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.ui.activity.home.HomeNewDetailActivity;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.fragment.dynamic.DynamicItem;
import com.fendaren.fendaren.ui.fragment.dynamic.DynamicItemClickListener;
import com.fendaren.fendaren.ui.fragment.dynamic.DynamicMultiAdapter;
import com.fendaren.fendaren.ui.view.CustomResultView;
import com.fendaren.fendaren.util.ShareUtil;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/***********************************************************************************************************************
 * <p>
 * 更多动态页面
 * <p>
 **********************************************************************************************************************/
public class DynamicMoreActivity extends BaseActivity implements ActionCallback {

    /**
     * Filled by ButterKnife.bind in onCreate through DynamicMoreActivity_ViewBinding, so these
     * fields are null until setContentView and bind have both run.
     */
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

    private DynamicMultiAdapter adapter;
    private ClassicsHeader refreshHeader;
    /**
     * The refresh header's progress image, or its layer 0 when the image is a LayerDrawable; set
     * once in initViews.
     */
    private Drawable progressDrawable;

    private BusinessModule businessModule;
    private UserPrefs userSession;

    /**
     * Raw list handed to DynamicMultiAdapter; onActionResult clears and appends to it, and the
     * update methods bound their loops by its size while reading rows through adapter.getData().
     */
    private List dynamicItems = new ArrayList();// 动态列表集合

    /**
     * 1-based number of the next page to ask for; it advances only after a successful DynamicHotListMark
     * result, so a failed load asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Rows asked per request; a returned page of any other length takes the short-page branch in
     * onActionResult.
     */
    private int pageSize = 6;

    /**
     * Content id of the last item opened or liked; the count updates in handleMessage go to the first
     * item with this id, not to a list position.
     */
    private String selectedContentId = "";//记录点的热帖的ID


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_dynamic);
        setupStatusBar();
        // bind must follow setContentView because it looks each bound id up in the inflated
        // layout, and initViews needs the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        // application comes from BaseActivity; the prefs give the user id for like requests and
        // the API base url for share links.
        userSession = application.getUserPrefs();
        businessModule = application.getBusinessModule();

        toobarTitle.setText (getString (R.string.dynamic_hot_more));

        // The cast requires the layout's header to be a ClassicsHeader; the time label starts at
        // now and reads like 上次更新 09:05 with this format.
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("上次更新 HH:mm", Locale.CHINA));
        progressDrawable = refreshHeader.getProgressView().getDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }

        // The adapter is built over dynamicItems, so rows added there appear after
        // notifyDataSetChanged.
        adapter = new DynamicMultiAdapter(dynamicItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Listeners are attached before autoRefresh so the refresh it starts reaches
        // reloadFirstPage and loads page 1.
        bindListeners();

        mRefreshLayout.autoRefresh();
    }

    private void bindListeners() {
        // Load-more asks for the page in pageIndex, while pull-to-refresh resets to page 1; both
        // replies come back through onActionResult.
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNextPage();
            }
        });
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadFirstPage();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Stored before opening the page so a reply or like count posted back through
                // handleMessage lands on this item.
                selectedContentId = ((DynamicItem) DynamicMoreActivity.this.adapter.getData().get(position)).getContentId ();

                // Only item type 2 opens a page, and toDynamicItem builds every row as type 2.
                // contentType 1 opens HomeNewDetailActivity passing 1002, and any other
                // contentType opens CircleBeautyBarCommentActivity passing 1001.
                if (((DynamicItem) DynamicMoreActivity.this.adapter.getData().get(position)).getItemType() == 2) {

                    if (((DynamicItem) DynamicMoreActivity.this.adapter.getData().get(position)).getContentType() == 1) {//点价页
                        HomeNewDetailActivity.start(DynamicMoreActivity.this, ((DynamicItem) DynamicMoreActivity.this.adapter.getData().get(position)).getContentId(), 1002);
                    } else {// 热帖
                        CircleBeautyBarCommentActivity.start (DynamicMoreActivity.this, ((DynamicItem) DynamicMoreActivity.this.adapter.getData().get(position)).getContentId(), 1001);
                    }
                }
            }
        });

        // The like control sends a request from onLikeClicked; the row itself is changed only when
        // the result reaches handleMessage.
        adapter.setPointClickListener(new DynamicItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Recorded so the like result handled in handleMessage (10015 or 10016) finds this
                // item.
                selectedContentId = ((DynamicItem) DynamicMoreActivity.this.adapter.getData().get(position)).getContentId();
                onLikeClicked((DynamicItem) DynamicMoreActivity.this.adapter.getData().get(position));
            }
        });
        // Sharing needs no stored id because the whole row is passed to shareDynamic.
        adapter.setShareClickListener(new DynamicItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                shareDynamic((DynamicItem) DynamicMoreActivity.this.adapter.getData().get(position));
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Every counting case patches the row whose content id equals selectedContentId, so a
        // result applies to the row last opened or liked. For example, a 10003 message with obj 12
        // sets that row's remark to 12.
        switch (message.what) {
            case 10001: // 发布热帖评论成功>>>回复热帖
                if (message.obj != null) {
                    // For 10001, obj is a map whose key_value_remark entry holds the new reply
                    // count as text.
                    HashMap<String, String> map = (HashMap<String, String>) message.obj;
                    String remark = map.get("key_value_remark");

                    updateRemark(remark);

                }

                break;
            case 10003:
                updateRemark(String.valueOf(message.obj));
                break;
            case 10015: // 点赞/取消点赞热帖成功>>>点赞

                if (message.obj != null) {
                    CirclePostItemLikeInfo circlePostItemLikeInfo = (CirclePostItemLikeInfo) message.obj;
                    updateLikeState(circlePostItemLikeInfo);
                }
                break;

            case 10016://点赞/取消点赞点价成功
                // For 10016 the result is not in obj; it is read from the cache manager, and the
                // case does nothing when the cache holds none.
                if (businessModule.getCacheManager().getPointLikeOrDown() != null) {
                    PointLikeOrDownInfo result = businessModule.getCacheManager().getPointLikeOrDown();
                    updatePointLikeState(result);
                }


                break;
            case 10017: // 关注/取消关注用户成功
                // Follow state is redrawn by the adapter itself, with no lookup by
                // selectedContentId.
                adapter.updateFollowStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the server like count and like flag, both parsed from strings, onto the first row
     * whose id matches selectedContentId. It redraws the list even when no row matches, and an
     * empty list parses nothing.
     */
    private void updateLikeState(CirclePostItemLikeInfo circlePostItemLikeInfo) {

        for (int i = 0; i < dynamicItems.size(); i++) {
            String contentId = ((DynamicItem) adapter.getData().get(i)).getContentId();
            int laud = Integer.parseInt(circlePostItemLikeInfo.getLaud());
            if (contentId != null && contentId.equals(selectedContentId)) {
                ((DynamicItem) adapter.getData().get(i)).setLaud(laud);
                ((DynamicItem) adapter.getData().get(i)).setIsLaud(Integer.parseInt(circlePostItemLikeInfo.getIsLaud()));
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same matching as updateLikeState, but the count comes from getLaaLaud of the point result.
     */
    private void updatePointLikeState(PointLikeOrDownInfo circlePostItemLikeInfo) {

        for (int i = 0; i < dynamicItems.size(); i++) {
            String contentId = ((DynamicItem) adapter.getData().get(i)).getContentId();
            int laud = Integer.parseInt(circlePostItemLikeInfo.getLaaLaud());
            if (contentId != null && contentId.equals(selectedContentId)) {
                ((DynamicItem) adapter.getData().get(i)).setLaud(laud);
                ((DynamicItem) adapter.getData().get(i)).setIsLaud(Integer.parseInt(circlePostItemLikeInfo.getIsLaud()));
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * remarkCount must be a decimal integer string such as "12"; parseInt throws
     * NumberFormatException on anything else once a matching row is reached, and without a match
     * only the redraw runs.
     */
    public void updateRemark(String remarkCount) {

        for (int i = 0; i < dynamicItems.size(); i++) {
            String contentId = ((DynamicItem) adapter.getData().get(i)).getContentId();
            if (contentId != null && contentId.equals(selectedContentId)) {
                ((DynamicItem) adapter.getData().get(i)).setRemark(Integer.parseInt(remarkCount));
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // Asks for page pageIndex with pageSize rows, both sent as strings, e.g. "3" and "6"; the
        // reply arrives in onActionResult.
        DynamicHotListMark booking = businessModule.getTaskMarkPool().getDynamicHotListMark();
        businessModule.getServiceWrapper().getDynamicHotList(this, booking, pageIndex + "", pageSize + "");
    }

    /**
     * 重新加载第一页
     */
    private void reloadFirstPage() {
        // Passes false to the same call that onActionResult passes true to on a short page, then
        // asks for page 1.
        mRefreshLayout.setNoMoreData(false);
        pageIndex = 1;
        DynamicHotListMark booking = businessModule.getTaskMarkPool().getDynamicHotListMark();
        businessModule.getServiceWrapper().getDynamicHotList(this, booking, pageIndex + "", pageSize + "");
    }

    @OnClick({R.id.rl_commonBackImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_commonBackImg:
                // The back area just closes this screen.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Every row is built as item type 2, the type the item click opens. pics is split on commas,
     * so "a.jpg,b.jpg" gives two entries. A null or blank string leaves pics unset, which
     * shareDynamic treats as having no thumbnail.
     */
    private DynamicItem toDynamicItem(DynamicsBean dynamicsBean) {
        DynamicItem item = new DynamicItem(2);
        item.setEnshrine(dynamicsBean.getEnshrine()); // 收藏人数
        item.setContent(dynamicsBean.getContent());// 内容
        item.setTitle(dynamicsBean.getTitle());// 标题
        item.setUserNickName(dynamicsBean.getUserNickName());// 用户昵称
        item.setCreateTime(dynamicsBean.getCreateTime());// 发表时间
        item.setContentId(dynamicsBean.getContentId());//id
        item.setContentType(dynamicsBean.getContentType());//动态页的类型
        item.setRemark(dynamicsBean.getRemark());//回复数量
        item.setLaud(dynamicsBean.getLaud());//点赞数量

        item.setIsLaud(dynamicsBean.getIsLaud());//是否点赞
        item.setUserHeadSculpture(dynamicsBean.getUserHeadSculpture());//用户图像

        if (StringUtils.isNotBlank(dynamicsBean.getPics())) {
            String[] pics = dynamicsBean.getPics().split(",");// 图片
            item.setPics(pics);
        }
        return item;
    }


    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object tag) {
        // Both finish calls run for every result, including failures and like results, so the
        // header and footer spinners always stop.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Only a DynamicHotListMark result with code 0 changes the list; like requests made with LikeOrDownMark or
        // CirclePostItemLikeMark marks skip this branch.
        if (result instanceof DynamicHotListMark && result.getTaskStatus() == 0) {
            // A first page (the first load or a pull to refresh) replaces what is listed.
            if (pageIndex == 1) {
                dynamicItems.clear();
            }
            // Advanced before the page is read, so after page 1 succeeds the next loadNextPage
            // asks for page 2.
            pageIndex++;
            List<DynamicsBean> pageData = businessModule.getCacheManager().getDynamics();
            // Any page length other than pageSize ends paging. For example, 4 rows with pageSize 6
            // stops load-more until reloadFirstPage clears the flag.
            if (pageData.size() != pageSize) {
                mRefreshLayout.setNoMoreData(true);
            }
            // Rows are appended in server order after those kept.
            for (int i = 0; i < pageData.size(); i++) {
                DynamicsBean dynamicsBean = pageData.get(i);
                dynamicItems.add(toDynamicItem(dynamicsBean));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the opposite of the item's current like state; only contentType 1 and 2 send anything,
     * and the list changes later through handleMessage.
     */
    private void onLikeClicked(DynamicItem item) {

        // For point rows, isLaud 0 sends 1 and isLaud 1 sends 0; any other value sends no request.
        if (item.getContentType() == 1) {//点价页
            if (item.getIsLaud() == 0) {

                LikeOrDownMark tariff = businessModule.getTaskMarkPool().getLikeOrDownMark();
                businessModule.getServiceWrapper().setLikeOrDown(this, tariff, item.getContentId(), 1, userSession.getUserId());
            } else if (item.getIsLaud() == 1) {

                LikeOrDownMark tariff = businessModule.getTaskMarkPool().getLikeOrDownMark();
                businessModule.getServiceWrapper().setLikeOrDown(this, tariff, item.getContentId(), 0, userSession.getUserId());
            }
        } else if (item.getContentType() == 2) {//热帖
            // For post rows, any isLaud above 0 counts as liked and sends 0; zero or below sends
            // 1.
            int isLiked = 0;
            CirclePostItemLikeMark wharf = businessModule.getTaskMarkPool().getCirclePostItemLikeMark();//生成任务
            if (item != null) {
                if (item.getIsLaud() > 0) {
                    isLiked = 0;// 取消点赞操作
                } else {
                    isLiked = 1;// 点赞操作
                }

            }
            businessModule.getServiceWrapper().setCirclePostItemLike(this, wharf, userSession.getUserId(), item.getContentId(), isLiked);
        }
    }


    /**
     * Each outcome shows a toast except onStart, which does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A failure on WEIXIN or WEIXIN_CIRCLE, or on QQ or QZONE, first checks whether the
            // matching client is installed. If it is missing, the not-installed message replaces
            // the generic failure toast.
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                boolean isWxInstalled = UMShareAPI.get(DynamicMoreActivity.this).isInstall(DynamicMoreActivity.this, SHARE_MEDIA.WEIXIN);
                if (!isWxInstalled) {
                    ToastUtil.showToast(getString(R.string.share_not_wx_message));
                    return;
                }
            } else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
                boolean isQQInstalled = UMShareAPI.get(DynamicMoreActivity.this).isInstall(DynamicMoreActivity.this, SHARE_MEDIA.QQ);
                if (!isQQInstalled) {
                    ToastUtil.showToast(getString(R.string.share_not_qq_message));
                    return;
                }
            }
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast("取消分享");
        }
    };

    /**
     * The first picture becomes the thumbnail, or null when there is none. The link is the API
     * base url plus app/wap/content/index/, the content type and the content id, so type 2 with id
     * 88 ends in index/2/88. Types other than 1 and 2 share nothing.
     */
    private void shareDynamic(DynamicItem item) {
        String thumbImageUrl = null;
        if (item.getPics() != null && item.getPics().length != 0) {
            if (item.getPics().length != 0) {
                thumbImageUrl = item.getPics()[0];
            }
        }

        if (item.getContentType() == 1) {//点价
            ShareUtil.shareWebPageWithBoard(this, userSession.getApiBaseUrl() + "app/wap/content/index/1/" + item.getContentId(), item.getTitle(), item.getContent(), getString(R.string.app_share_title), thumbImageUrl, shareListener);
        } else if (item.getContentType() == 2) {// 热帖
            ShareUtil.shareWebPageWithBoard(this, userSession.getApiBaseUrl() + "app/wap/content/index/2/" + item.getContentId(), item.getTitle(), item.getContent(), getString(R.string.app_share_title), thumbImageUrl, shareListener);
        }
    }

}
