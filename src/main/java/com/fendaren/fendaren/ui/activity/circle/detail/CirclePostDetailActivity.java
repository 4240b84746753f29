/*
 * Shows a circle post detail screen. onCreate binds the views, registers with EventBus and, when a
 * CircleNewsInfo extra is present, clears the secondary post cache, creates a
 * CirclePostDetailPage, starts it loading and adds it to the content area. After that,
 * handleMessage codes and LoginEvent types drive the page: showing errors, adding, removing or
 * updating items, reloading, and switching between all posts and cream posts through sortType. A
 * scroll listener estimates the list's scroll offset. Past 70dp it makes the toolbar opaque and
 * shows the circle name. onDestroy releases the dialog, resets the user role and unregisters from
 * EventBus.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.LoginGuard;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.ui.activity.circle.CircleSendPostActivity;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.statusbar.StatusBarUtils;
import com.fendaren.fendaren.ui.view.dialog.LoadingDialog;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.pangu.util.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子内容详情界面
 *
 */
public class  CirclePostDetailActivity extends BaseActivity implements ActionCallback {

    private BusinessModule businessModule;
    /**
     * Besides the user id, this object is used to store the current post id, the content-list-null
     * flag and the user role.
     */
    private UserPrefs circleBusiness;

    private Context context;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.centerText)
    TextView mCenterText;

    @BindView(R.id.rightImage)
    ImageView mRightImage;

    @BindView(R.id.content)
    LinearLayout mCircleDetailContent;

    @BindView(R.id.allAndCreamLayout)
    RelativeLayout mAllAndCreamLayout;

    private LoadingDialog loadingDialog;
    private CirclePostDetailPage detailView;
    private String newsId;
    /**
     * Read from the WHICH_INTO_CIRCLE_DETIAL extra and passed unchanged to every load.
     */
    private int entryType;
    private String userId;
    private CircleNewsInfo newsInfo;
    private String groupId;
    private String acuId;

    /**
     * Maps a list position to the height its row had when it was the first visible child. A
     * position gets an entry only once its row has been at the top.
     */
    private  Map<Integer, Integer> itemHeights = new HashMap<>();

    /**
     * Starts from acuId and is then switched by the 6007 and 6008 events. It decides the popup
     * text and which branch event 6009 takes.
     */
    private boolean isLiked = false;

    /**
     * 0：全部话题 1：精华话题
     */
    private static int sortType = 0;

    /**
     * ButterKnife.bind must come before initViews, which uses mAllAndCreamLayout. Registering with
     * EventBus before loading lets events sent during the load reach this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this, true);
        setContentView(R.layout.activity_circle_detail);
        ButterKnife.bind(this);
        context = this;
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(context);
        businessModule = application.getBusinessModule();
        circleBusiness = new UserPrefs(application);
        userId = circleBusiness.getUserId();

        mAllAndCreamLayout.setVisibility(View.GONE);
        Intent intent = getIntent();
        // entryType defaults to 0 when the extra is absent.
        entryType = intent.getIntExtra("WHICH_INTO_CIRCLE_DETIAL", 0);
        newsInfo = (CircleNewsInfo) intent.getSerializableExtra("CIRCLE_NEWS_INFO");
        if (newsInfo != null){
            newsId = newsInfo.getId();
            groupId = newsInfo.getGroupId();
            acuId = newsInfo.getAcuId();
            // An acuId above zero marks the circle as liked. For example, "3" gives true, while
            // "0" or a null acuId gives false.
            if (acuId != null && Integer.valueOf(acuId).intValue() > 0){
                isLiked = true;
            }else{
                isLiked = false;
            }
        }else{
            // Without news info, no page is built and no scroll listener is set. detailView stays
            // null, which the other methods check for.
            return;
        }
        detailView = new CirclePostDetailPage(this);
        // clearCache also resets the static sortType to 0 before the first load, so a value left
        // by an earlier instance of this screen does not carry over.
        clearCache();

        detailView.startLoading(newsInfo,newsId,userId,entryType,sortType);
        mCircleDetailContent.addView(detailView);

        // Stores newsId as the current post id in circleBusiness.
        circleBusiness.setCurrentPostId(newsId);

        ((ListView) detailView.getListview().getAdapterView()).setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                Log.i("==========dev", "" + i);
            }

            // Estimated scroll offset = the recorded heights of all rows above the first visible
            // one, plus how far that row's top has moved above the list, plus the list's top
            // padding. For example, heights 200 and 150, firstVisibleItem 2, top -30 and padding 0
            // give 380. Rows never recorded count as 0, which makes the estimate low.
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.i("==========dev", firstVisibleItem + ":" + visibleItemCount + ":" + totalItemCount);
                View view = absListView.getChildAt(0);
                if (view != null) {
                    // Records or refreshes the height of the row now at the top, so later sums can
                    // include it.
                    itemHeights.put(firstVisibleItem, view.getHeight());
                    int scrollY = 0;
                    for (int i = 0; i < firstVisibleItem; i++) {
                        scrollY = scrollY + (itemHeights.get(i) != null ? itemHeights.get(i) : 0);
                    }
                    scrollY = scrollY - view.getTop() + absListView.getPaddingTop();

                    // At or past 70dp the toolbar background becomes fully opaque and shows the
                    // circle name. Below that it is transparent and the title is hidden.
                    if (scrollY >= DisplayUtils.dip2px(context, 70f)) {
                        mToolbar.getBackground().setAlpha(255);
                        if(newsInfo != null){
                            mCenterText.setText(newsInfo.getLacName());
                            mCenterText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mToolbar.getBackground().setAlpha(0);
                        mCenterText.setVisibility(View.GONE);
                    }
                    Log.i("==========dev", "" + scrollY);
                }
            }
        });
    }

    /**
     * Any exception from clearing the cache is printed and ignored. sortType is reset to 0 either
     * way.
     */
    private void clearCache() {
        try {
            businessModule.getCacheManager().getCirclePostDetailSecondaryCache().clear();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        sortType = 0;
    }

    private void refreshDetail() {
        if (detailView != null) {
            detailView.startLoading(newsInfo,newsId,userId,entryType,sortType);
        }
    }

    /**
     * Reloads with the current sortType, so the all or cream choice is kept.
     */
    private void reloadDetail() {
        if (detailView != null) {
            detailView.reloadPosts(newsInfo,newsId,userId,entryType,sortType);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.backImgLayout)
    public void onBackImgClick(){
        finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.sendPost)
    public void onSendPostClick(){
        // Opens the send-post screen for this newsId, with 1 as its second argument, only when
        // checkLoginOrRedirect returns true.
        if(LoginGuard.checkLoginOrRedirect(this)){
            CircleSendPostActivity.start(context, newsId, 1);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rightLayout)
    public void onRightImgClick(){
        // A new popup is made on each click. Its quit text follows the current isLiked value.
        CirclePostPopupView circlePopupWindow = new CirclePostPopupView(this);
        circlePopupWindow.updateQuitText(isLiked);
        circlePopupWindow.showAsDropDown(mRightImage);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 10001: {
                if (msg.obj != null && detailView != null) {
                    // For code 10001, msg.obj is cast to a string map, and its key_value_remark
                    // entry is the error text shown on the page.
                    HashMap<String, String> data = (HashMap<String, String>) msg.obj;
                    String problem = data.get("key_value_remark");
                    detailView.showError(problem);
                }
                break;
            }
            case 10003: {
                if (msg.obj != null && detailView != null) {
                    detailView.showError(String.valueOf(msg.obj));
                }
                break;
            }
            case 10007: {
                // Code 10007 reloads the page first and then adds msg.obj as an item, if msg.obj
                // is present.
                reloadDetail();
                if (msg.obj != null && detailView != null) {
                    detailView.addItem(msg.obj);
                }
                break;
            }
            case 10008: {
                if (detailView != null) {
                    // Unlike the other item codes, msg.obj is passed to removeItem even when it is
                    // null.
                    detailView.removeItem(msg.obj);
                }
                break;
            }
            case 10015:
            case 10016: {
                if (msg.obj != null && detailView != null) {
                    detailView.updateItem(msg.obj);
                }
                break;
            }
            case 10020: {
                // Code 10020 sets the content-list-null flag to true and closes the page's loading
                // state. Code 10021 clears the flag without touching the page.
                circleBusiness.setContentListNull(true);
                if(detailView != null){
                    detailView.dismissLoading();
                }
                break;
            }
            case 10021: {
                circleBusiness.setContentListNull(false);
                break;
            }
            case 10025:
            case 10026:
            case 10027: {
                // Codes 10025, 10026 and 10027 each trigger a reload with the current sortType.
                reloadDetail();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActionResult(ActionResult result, ActionException error, Object attachment) {
    }

    public BusinessModule getBusinessModule() {
        return businessModule;
    }

    public UserPrefs getCircleBusiness() {
        return circleBusiness;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent action) {
        // Types 6001 and 6002 switch the list between all posts and cream posts. Types 6007 and
        // 6008 only change isLiked, and type 3001 closes the screen.
        switch (action.getType()) {
            case 3001:
                finish();//返回
                break;
            case 6001:
                showAllPosts();
                break;
            case 6002:
                showCreamPosts();
                break;
            case 6007:
                isLiked = true;
                break;
            case 6008:
                isLiked = false;
                break;
            case 6009:
                if(detailView != null){
                    // When liked, the page shows its empty state for newsId. Otherwise showMessage
                    // runs only when checkLoginOrRedirect returns true.
                    if(isLiked){
                        detailView.showEmpty(newsId);
                    } else if(LoginGuard.checkLoginOrRedirect(this)){
                        detailView.showMessage(newsId);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity through onBackImgClick. false is returned for every
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) onBackImgClick();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Releases the loading dialog if it was created, sets the user role to -1 and unregisters from
     * EventBus, so no further events reach this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog != null){
            loadingDialog.release();
        }
        circleBusiness.setUserRole(-1);
         mAllAndCreamLayout.setVisibility(View.GONE);
        EventBus.getDefault().unregister(this);
    }

    private void showAllPosts() {
        // 0 selects all posts and 1 selects cream posts, as the sortType comment says. The reload
        // then passes the new value to the page.
        sortType = 0;
        reloadDetail();
    }

    private void showCreamPosts() {
        sortType = 1;
        reloadDetail();
    }
}
