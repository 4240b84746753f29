/*
 * Shows a circle post's detail screen: a toolbar, a CircleBeautyBarCommentPresenter view added
 * into the content layout, and an EmotionMainFragment reply bar placed in the emotion container.
 * The post either arrives serialized in the launch intent or is fetched by id. In both cases
 * setupPostDetail builds the presenter and, 800 ms later, fills the reply bar from the post.
 * commentView stays null until that setup, so refreshComments, onTaskResult and onCommentClick
 * check it first. Service results, Handler messages and main-thread EventBus login events then
 * update the list, the reply bar and the user preferences.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.comment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.CirclePostDetailInfoMark;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.fragment.emotion.EmotionMainFragment;
import com.fendaren.fendaren.ui.view.dialog.LoadingDialog;
import com.fendaren.fendaren.util.ScaleHelper;
import com.fendaren.fendaren.util.ToastUtil;
import com.fendaren.fendaren.video.videoPlay.VideoPlayerManager;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.pangu.ui.browser.BrowserScrollHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子帖子详情
 */

public class CircleBeautyBarCommentActivity extends BaseActivity implements EmotionMainFragment.EmotionListener, ActionCallback, BrowserScrollHelper.ScrollListener {

    @BindView(R.id.toolbarPostView)
    RelativeLayout mToolbarPostView;
    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.toobarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.toobarRightTitle)
    TextView mRightTitle;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.emotionviewMain)
    FrameLayout mReplyLayout;

    private boolean active = true;
    /**
     * Read from the SHOW_SOFT_KEY_WORK extra only on the serialized-post path, so it stays false
     * when the post is fetched by id; when true, the keyboard opens once the delayed setup runs.
     */
    private boolean showSoftKey = false;
    /**
     * Set true in onCreate and false in onStop and nowhere else, so the delayed rebind in onResume
     * runs only on resumes that follow a stop.
     */
    private boolean visible = false;
    private boolean replyEnabled = false;

    private String postId;
    private CirclePostDetailInfo postDetail;
    /**
     * Id from the CIRCLE_POST_INFO_ID extra, used only on the fetch-by-id path.
     */
    private String postInfoId;
    private BusinessModule businessModule;
    private EmotionMainFragment emotionFragment;
    private UserPrefs userManager;
    private Context context;
    /**
     * Last dialog handed over by onTaskResult, kept so onDestroy can dismiss it.
     */
    private LoadingDialog loadingDialog;
    private int startType;
    /**
     * Null until setupPostDetail runs, which on the fetch path happens only after a successful
     * detail result.
     */
    private CircleBeautyBarCommentPresenter commentView;

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_beauty_bar_comment);
        setupStatusBar();
        visible = true;
        replyEnabled = false;
        context = CircleBeautyBarCommentActivity.this;
        // initData creates emotionFragment through initToolbar before setEmotionCallback registers
        // this activity as its listener; if the two calls were swapped, the null check would leave
        // the listener unset.
        initData();
        setEmotionCallback();
    }

    private void setLoadingVisible(int visibility) {
        mLoadingView.setVisibility(visibility);
    }

    /**
     * Enters full screen through the ScaleHelper singleton that onDestroy releases.
     */
    public void scaleFull(View v) {
        ScaleHelper manager = ScaleHelper.getInstance(this);
        manager.enterFullScreen();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the fetch-by-id path this does nothing on the first resume, because the presenter is
        // built only when the result arrives; onActionResult then reloads by itself.
        refreshComments();
        // After 500 ms, rebinds the reply bar's edit text, but only when the screen had been
        // stopped before (visible is false).
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (emotionFragment != null && !visible) {
                    emotionFragment.bindEditText();
                }
            }
        }, 500L);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the screen as stopped for the next onResume and releases the shared video player.
        visible = false;
        VideoPlayerManager.getInstance().releasePlayer();
    }

    private void refreshComments() {
        if (commentView != null) commentView.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScaleHelper manager = ScaleHelper.getInstance(context);
        manager.release();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // emotionFragment is set during onCreate by initToolbar, so it is present here.
        emotionFragment.resetEmotionPanel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen only when the player is not full screen and the emotion panel
        // is hidden; false is returned in every case, so the key is reported as not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK && !VideoPlayerManager.getInstance().isFullScreen() && !emotionFragment.isEmotionShown()) {////如果没有表情弹出显示且播放器未全屏时返回才会执行
            onBackBtnClick();
        }
        return false;
    }

    private void initToolbar() {
        mToolbarPostView.setVisibility(View.VISIBLE);
        mRightTitle.setVisibility(View.GONE);
        // The reply fragment is created here, so it exists before either launch path in initData
        // runs.
        initEmotionFragment();
        setLoadingVisible(View.GONE);
    }

    private void initData() {
        // Registered before any result can arrive; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initToolbar();
        businessModule = application.getBusinessModule();
        userManager = application.getUserPrefs();
        Intent intent = getIntent();
        startType = intent.getIntExtra("START_ACTIVITY_TYPE", 0);
        // With type 1001 only the id is passed. The post is fetched, the spinner stays until
        // onActionResult, and setup happens there.
        if (startType == 1001) {
            setLoadingVisible(View.VISIBLE);
            postInfoId = intent.getStringExtra("CIRCLE_POST_INFO_ID");
            CirclePostDetailInfoMark postDetailAction = businessModule.getTaskMarkPool().getCirclePostDetailInfoMark();
            businessModule.getServiceWrapper().getCirclePostDetailInfo(this, postDetailAction, postInfoId, userManager.getUserId());
        } else {
            // Any startType other than 1001 expects the full post under CIRCLE_POST_INFO; if that
            // extra is missing, no presenter is built and nothing past the toolbar and reply bar
            // is set up.
            postDetail = (CirclePostDetailInfo) intent.getSerializableExtra("CIRCLE_POST_INFO");
            if (postDetail != null) {
                showSoftKey = intent.getBooleanExtra("SHOW_SOFT_KEY_WORK", false);
                setupPostDetail();
            }
        }
    }

    private void showKeyboardIfNeeded() {
        // Both the fragment and its panel must exist; when either is still null after the delay,
        // the keyboard request is dropped.
        if (showSoftKey && emotionFragment != null && emotionFragment.emotionPanel != null) {
            emotionFragment.emotionPanel.showKeyboard();
        }
    }

    private void setEmotionCallback() {
        if (emotionFragment != null) {
            emotionFragment.setActionListener(this);
        }
    }

    private void initEmotionFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_to_edittext", true);
        bundle.putString("bind_from_which", "bind_from_circle_post");
        bundle.putBoolean("hide bar's editText and btn", false);
        emotionFragment = (EmotionMainFragment) EmotionMainFragment.createFragment(EmotionMainFragment.class, bundle);
        emotionFragment.setAnchorView(mContent);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.emotionviewMain, emotionFragment);
        transaction.addToBackStack((String) null);
        // commit() is asynchronous, so the fragment's views and handler may not exist right after
        // this; later work on the fragment is delayed and null-checked.
        transaction.commit();
        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 1000L);
    }

    private void setupPostDetail() {
        mToolbarTitle.setText(context.getString(R.string.post_detail));
        postId = postDetail.getId();
        // A new presenter is created on each call; on the fetch path it is built once the result
        // arrives.
        commentView = new CircleBeautyBarCommentPresenter(this);
        commentView.setPostInfo(userManager.getUserId(), postDetail);
        commentView.setActivity(this);
        commentView.setScrollListener(this);
        mContent.addView(commentView);
        // The 800 ms delay gives the committed fragment time to attach before its handler and
        // panel are used.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fillPostDetail();
                showKeyboardIfNeeded();
            }
        }, 800L);
    }

    private void fillPostDetail() {
        // Skipped when the fragment's handler is not ready yet; the remark and progress are then
        // not shown.
        if (emotionFragment != null && emotionFragment.actionHandler != null) {
            String acpRemark = postDetail.getAcpRemark();
            int enshrine = postDetail.getEnshrine();
            emotionFragment.setTargetInfo(postDetail);
            emotionFragment.actionHandler.showMessage(acpRemark);
            // The post's enshrine count is passed as the progress value.
            emotionFragment.actionHandler.updateProgress(enshrine);
        }
    }

    @OnClick(R.id.rl_commonBackImg)
    public void onBackBtnClick() {
        finish();
    }

    @Override
    public void onActionResult(ActionResult actionResult, ActionException exception, Object userData) {
        // The spinner is hidden on every result, failed ones included. Only a successful CirclePostDetailInfoMark
        // result sets up the post.
        setLoadingVisible(View.GONE);
        if ((actionResult.getTaskStatus() == 0) &&
                (actionResult instanceof CirclePostDetailInfoMark)) {
            // The post is read from the cache manager's current detail, not from the result
            // object.
            postDetail = businessModule.getCacheManager().getCurrentPostDetail();
            setupPostDetail();
            // commentView now exists, so this reload reaches the presenter; the reload in onResume
            // ran before the presenter did.
            refreshComments();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 10005 ends the presenter's refresh, 10009 confirms a posted comment and bumps the reply
        // bar's count, 10020 and 10021 set and clear the user's content-list-null flag, and any
        // other code is ignored.
        switch (msg.what) {
            case 10005:
                commentView.finishRefresh();
                break;
            case 10009:
                ToastUtil.showToast(context.getString(R.string.comment_success));
                refreshEmotion();
                break;
            case 10020:
                userManager.setContentListNull(true);
                commentView.stopLoading();
                break;
            case 10021:
                userManager.setContentListNull(false);
                break;
        }
    }

    private void refreshEmotion() {
        emotionFragment.increaseCommentCount();
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollStop() {

    }

    /**
     * Puts only the id and type extras, which the fetch-by-id branch of initData reads when
     * startType is 1001.
     */
    public static void start(Context context, String postId, int startType) {
        Intent intent = new Intent();
        intent.setClass(context, CircleBeautyBarCommentActivity.class);
        intent.putExtra("CIRCLE_POST_INFO_ID", postId);
        intent.putExtra("START_ACTIVITY_TYPE", startType);
        context.startActivity(intent);
    }

    /**
     * 加载数据开始
     */
    @Override
    public void onTaskResult(ActionResult actionResult, LoadingDialog dialog) {
        // Stored first so onDestroy can dismiss it; the same dialog is then shown, given the
        // loading text and passed to the presenter if one exists.
        loadingDialog = dialog;
        if (dialog != null) dialog.show();
        if (loadingDialog != null) {
            loadingDialog.showMessage(context.getString(R.string.loading));
        }
        if (commentView != null) {
            commentView.setLoadingDialog(loadingDialog);
        }
    }

    @Override
    public void onCommentClick() {
        if (commentView != null) {
            // Jumps the comment list to adapter position 1.
            commentView.getListview().getAdapterView().setSelection(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Type 6019 enables replies and 6020 disables them; other login event types leave
        // replyEnabled unchanged.
        switch (event.getType()) {
            case 6019:
                replyEnabled = true;
                break;
            case 6020:
                replyEnabled = false;
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
