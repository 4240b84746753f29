/*
 * Shows one home-feed article with its comments, like and down buttons, circle card, advert banner
 * and share action. Each service call gets this activity as its ActionCallback, and onActionResult
 * picks the next step from the result's type, reading the data back from the cache manager. An
 * intent that carries a serialized HomeNewsInfo goes straight to the detail request; the
 * article-id path first fetches the news info and then requests the detail. Every detail request
 * is followed one second later by a fresh comment-list request. An EmotionMainFragment provides
 * the comment bar, and scroll events show or hide a copy of the author header pinned at the top.
 */
package com.fendaren.fendaren.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.LoginGuard;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.AdverInfo;
import com.fendaren.fendaren.business.bean.CircleEntranceInfo;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.business.bean.HomeNewsDetailInfo;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.business.bean.HotRemarkInfo;
import com.fendaren.fendaren.business.bean.PointLikeOrDownInfo;
import com.fendaren.fendaren.business.bean.PostFansInfo;
import com.fendaren.fendaren.business.request.CircleItemPostInfoMark;
import com.fendaren.fendaren.business.request.ArticleCommentsMark;
import com.fendaren.fendaren.business.request.FollowUserMark;
import com.fendaren.fendaren.business.request.HomeNewsInfoMark;
import com.fendaren.fendaren.business.request.LaudTaskMark;
import com.fendaren.fendaren.business.request.LikeOrDownMark;
import com.fendaren.fendaren.business.request.HomeNewsDetailMark;
import com.fendaren.fendaren.business.service.impl.PointLikeOrDownLoader;
import com.fendaren.fendaren.ui.activity.circle.detail.CirclePostDetailActivity;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.emotion.util.EmotionParser;
import com.fendaren.fendaren.ui.fragment.emotion.EmotionMainFragment;
import com.fendaren.fendaren.ui.view.CircleImageView2;
import com.fendaren.fendaren.ui.view.MyScrollView;
import com.fendaren.fendaren.ui.view.RichWebView;
import com.fendaren.fendaren.ui.view.dialog.LoadingDialog;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ImageLoader;
import com.fendaren.fendaren.util.ShareUtil;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three callbacks. EmotionListener carries comment-bar events (onTaskResult,
 * onCommentClick), OnScrollListener carries scroll positions from the content scroll view, and
 * ActionCallback receives the results of the service tasks.
 */
public class HomeNewDetailActivity extends BaseActivity implements EmotionMainFragment.EmotionListener, MyScrollView.OnScrollListener, ActionCallback {

    /**
     * Article summary, taken from the intent or, on the article-id path, from the cache manager's
     * news item. Its id becomes newsId, and shareNews reads its title, cover pictures and id.
     */
    private HomeNewsInfo newsInfo;
    /**
     * Key for every detail, comment and like/down request. It stays null until newsInfo has been
     * resolved.
     */
    private String newsId;
    private BusinessModule businessModule;
    /**
     * Detail read from the cache in bindAllContent. Every bind method, shareNews and requestFollow
     * do nothing while it is null.
     */
    private HomeNewsDetailInfo newsDetailInfo;
    /**
     * Foreign URL of the first advert, set by bindBanner. A banner tap opens it only once it is
     * set.
     */
    private String bannerUrl;
    /**
     * Like/down state from the cache. The like and down buttons send a request only when it is
     * non-null and their flag reads "0".
     */
    private PointLikeOrDownInfo pointLikeInfo;
    private UserPrefs app;
    /**
     * Both this and sessionKey are read from the same getToken call in initData.
     */
    private String userToken;
    private Context context;
    /**
     * Id of the hot comment, set by bindHotComment and sent with the laud request when its point
     * text is tapped.
     */
    private String hotRemarkId;
    /**
     * Height and bottom edge of the in-article author header, measured in onWindowFocusChanged
     * after layout. onScroll compares the scroll offset against them.
     */
    private int userInfoHeight;
    private int userInfoBottom;
    private LoadingDialog loadingDialog;
    private WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    private int screenWidth;
    /**
     * Replaced by a new instance each time a comment-list result arrives.
     */
    private CommentItemView commentItemView;
    /**
     * Read from the intent extra in initData, with 0 when the extra is absent. It selects which
     * entry path loads the article.
     */
    private int startActivityType;
    private String articleId;
    private int scrollTop;
    private String authorUserId;
    private CircleEntranceInfo circleEntranceInfo;
    /**
     * Carries the delayed comment reloads, and onDestroy removes its pending callbacks. The other
     * delayed tasks post to Handler instances created on the spot.
     */
    public android.os.Handler handler = new android.os.Handler();
    private String sessionKey;
    /**
     * One third of the display height, for example 640 on a display that is 1920 pixels tall.
     */
    private int scrollThreshold;
    /**
     * True from onCreate and false after onStop. The delayed task in onResume rebinds the comment
     * edit text only when it is false, which is when the activity comes back after being stopped.
     */
    private boolean isVisible = false;
    /**
     * Set only by a follow tap in the pinned top bar. refreshUserBarIfNeeded reads it once on the
     * next full bind and then clears it.
     */
    private boolean followFromBar = false;
    /**
     * Created by setupEmotionFragment, which both entry paths call from initData before anything
     * else uses the fragment.
     */
    private EmotionMainFragment emotionFragment;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.text1)
    TextView mText1Count;
    @BindView(R.id.text2)
    TextView mText2Count;
    @BindView(R.id.followDetailText)
    TextView mFollowDetailText;
    @BindView(R.id.followBarText)
    TextView mFollowBarText;
    @BindView(R.id.likeImage)
    ImageView mLikeImg;
    @BindView(R.id.likeLayout)
    RelativeLayout mLikeLayout;
    @BindView(R.id.notlikeImage)
    ImageView mNotLikeImg;
    @BindView(R.id.notLikeText)
    TextView mNotLikeTxt;
    @BindView(R.id.notLikeLayout)
    RelativeLayout mNotLikeLayout;
    @BindView(R.id.headDetail)
    RelativeLayout mUserInfoLayout;
    @BindView(R.id.followInDetailLayout)
    RelativeLayout mFollowInDetailLayout;
    @BindView(R.id.followInBarLayout)
    RelativeLayout mFollowInBarLayout;
    @BindView(R.id.likeCountText)
    TextView mLikeCountTxt;
    @BindView(R.id.likeOrDownLayout)
    LinearLayout mLikeOrDownLayout;
    @BindView(R.id.bannerContainer)
    LinearLayout mBannerContainerLayout;
    @BindView(R.id.emotionviewMainLayout)
    RelativeLayout mEmotionViewMainLayout;
    @BindView(R.id.bannerTitle)
    TextView mBannerTitle;
    @BindView(R.id.banner)
    ImageView mBannerImg;
    @BindView(R.id.includeToolbarView)
    Toolbar mToolbar;
    @BindView(R.id.imagelayout)
    RelativeLayout mBackBtn;
    @BindView(R.id.sharelayout)
    RelativeLayout mShareBtn;
    @BindView(R.id.intoCicleLayout)
    RelativeLayout mCircleUserLayout;
    @BindView(R.id.circleUserImage)
    ImageView mCircleUserImg;
    @BindView(R.id.circleTitle)
    TextView mCircleTitle;
    @BindView(R.id.circleContent)
    TextView mCircleContent;
    @BindView(R.id.pointText)
    TextView mPointText;
    @BindView(R.id.commentLayout)
    LinearLayout mCommentLayout;
    @BindView(R.id.htmlContent)
    RichWebView mRichWebView;
    @BindView(R.id.newsContentScrollView)
    MyScrollView mNewsDetailScrollView;
    @BindView(R.id.godCommentTxt)
    TextView mGodCommentTxt;
    @BindView(R.id.newsTitle)
    TextView mAuthorTitleTxt;
    @BindView(R.id.newsTime)
    TextView mAuthorTimeTxt;
    @BindView(R.id.userImage)
    ImageView mAuthorImage;
    @BindView(R.id.newsDetailTitle)
    TextView mNewsDetailTitleTxt;
    @BindView(R.id.commentUser)
    TextView mGodCommentUser;
    @BindView(R.id.commentUserAndPointLayout)
    RelativeLayout mCommentUserAndPointLayout;
    @BindView(R.id.userTopLayout)
    RelativeLayout mUserTopLayout;
    @BindView(R.id.userTopImage)
    CircleImageView2 mUserTopBarImage;
    @BindView(R.id.userTime)
    TextView mUserTopBarTime;
    @BindView(R.id.userTitle)
    TextView mUserTopBarTitle;

    /**
     * Reports each share outcome with a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // On an error from one of the WEIXIN or QQ platforms, it first checks whether that
            // platform's client is installed. If the client is missing, it shows the matching
            // message instead of the error text.
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                if (!UMShareAPI.get(HomeNewDetailActivity.this).isInstall(HomeNewDetailActivity.this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.showToast(getString(R.string.share_not_wx_message));
                    return;
                }
            } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
                if (!UMShareAPI.get(HomeNewDetailActivity.this).isInstall(HomeNewDetailActivity.this, SHARE_MEDIA.QQ)) {
                    ToastUtil.showToast(getString(R.string.share_not_qq_message));
                    return;
                }
            }
            ToastUtil.showToast("分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast("取消分享");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData touches the bound view fields, so the layout is set first.
        this.setContentView(R.layout.activity_news_detail);
        setupStatusBar();
        this.context = this;
        // Set before the first onResume, so that onResume does not rebind the edit text when the
        // activity first starts.
        isVisible = true;
        initData();
        // Runs after initData, because initData creates emotionFragment and only a non-null
        // fragment gets this activity as its action listener.
        setupScrollAndWidth();
    }

    private void initData() {
        // Balanced by the unregister call in onDestroy. While registered, onEventMain receives
        // LoginEvent posts on the main thread.
        EventBus.getDefault().register(this);
        // The circle card, like/down bar and banner stay hidden until the detail result lets their
        // bind methods show them.
        mCircleUserLayout.setVisibility(View.GONE);
        mLikeOrDownLayout.setVisibility(View.GONE);
        mBannerContainerLayout.setVisibility(View.GONE);
        businessModule = application.getBusinessModule();
        app = new UserPrefs(application);
        userToken = app.getToken();
        sessionKey = app.getToken();
        // The loading view stays up until the detail result arrives and hideLoading removes it. If
        // the intent carries no news info, no request is made and it never goes away.
        showLoading();
        startActivityType = getIntent().getIntExtra("START_ACTIVITY_TYPE", 0);
        // 1002: opened with an article id only, the news info is loaded first
        if (startActivityType == 1002) {
            loadArticleById();
        } else {
            loadNewsFromIntent();
        }
        // Computed after the load request has been started. The request itself runs
        // asynchronously.
        scrollThreshold = getWindowManager().getDefaultDisplay().getHeight() / 3;
    }

    /**
     * Builds the comment-bar fragment from a Bundle of flags, anchors it to the comment list
     * layout and places it in the emotionviewMain container.
     */
    private void setupEmotionFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_to_edittext", true);
        bundle.putString("bind_from_which", "bind_from_home");
        bundle.putBoolean("hide bar's editText and btn", false);
        emotionFragment = (EmotionMainFragment) EmotionMainFragment.createFragment(EmotionMainFragment.class, bundle);
        emotionFragment.setAnchorView(mCommentLayout);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.emotionviewMain, emotionFragment);
        // commit only schedules the transaction. The fragment's views and handlers may not exist
        // yet when the calls that follow run, which is why callers check emotionPanel and
        // actionHandler for null.
        fragmentTransaction.commit();
    }

    private void setupScrollAndWidth() {
        if (emotionFragment != null) {
            emotionFragment.setActionListener(this);
        }
        mNewsDetailScrollView.setOnScrollListener(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Screen width from the default display. It is stored here, but no shown method reads it.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
    }

    private void loadNewsFromIntent() {
        setupEmotionFragment();
        // With no "LAA_NEWS_INFO" extra, newsInfo stays null, no request goes out and newsId stays
        // null.
        newsInfo = (HomeNewsInfo) getIntent().getSerializableExtra("LAA_NEWS_INFO");
        if (newsInfo != null) {
            newsId = newsInfo.getId();
            requestNewsDetail();
        }
    }

    /**
     * Fills the in-article author header and title from the detail's content info. When the author
     * is null or empty, the header is hidden and authorUserId is cleared.
     */
    private void bindNewsContent() {
        if (newsDetailInfo != null) {
            HomeNewsInfo info = newsDetailInfo.getHomeContentInfo();
            ImageLoader.getInstance().loadImageWithPlaceholderAlt(context, mAuthorImage, info.getLaaUserHeadPic());
            mNewsDetailTitleTxt.setText(info.getLaaTittle());
            // Made visible first, then hidden again on the no-author branch below, so each bind
            // starts from a visible header.
            mUserInfoLayout.setVisibility(View.VISIBLE);
            if (info.getLaaAuthor() == null || info.getLaaAuthor().length() == 0) {
                mUserInfoLayout.setVisibility(View.GONE);
                authorUserId = null;
            } else {
                authorUserId = info.getAuthorUserId();
                // A null focus value means the author is not followed yet, which gives the blue
                // follow button. Any non-null value gives the grey followed style. requestFollow
                // uses the same test to choose follow or cancel.
                if (newsDetailInfo.getIsAuthorFocus() == null) {
                    mFollowDetailText.setText(R.string.follow_text);
                    mFollowDetailText.setTextColor(context.getResources().getColor(R.color.white));
                    mFollowInDetailLayout.setBackgroundResource(R.drawable.common_blue_bg);
                } else {
                    mFollowInDetailLayout.setBackgroundResource(R.drawable.common_989898_bg);
                    mFollowDetailText.setText(R.string.followed_text);
                    mFollowDetailText.setTextColor(context.getResources().getColor(R.color.commmon_989898_bg));
                }
                mAuthorTitleTxt.setText(info.getLaaAuthor());
                // The publish time must be a numeric string. Long.valueOf throws
                // NumberFormatException for anything else, including null.
                mAuthorTimeTxt.setText(DateUtil.formatTime(context, Long.valueOf(info.getLaaPublicTime()).longValue()));
            }
        }
    }

    /**
     * Only the first advert in the list is shown. An empty or null list hides the banner
     * container.
     */
    private void bindBanner() {
        if (newsDetailInfo != null) {
            List<AdverInfo> bannerList = newsDetailInfo.getAdverInfoList();
            if (bannerList != null && bannerList.size() > 0) {
                AdverInfo info = bannerList.get(0);
                mBannerContainerLayout.setVisibility(View.VISIBLE);
                mBannerTitle.setText(info.getAdTitle());
                ImageLoader.getInstance().loadImage(context, mBannerImg, info.getAdContent());
                // Stored for onBannerImageBtnClick. It is not cleared when a later bind finds no
                // adverts.
                bannerUrl = info.getAdForeignUrl();
            } else {
                mBannerContainerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the first circle entry as a card. If that first entry is null, the card keeps whatever
     * visibility it already had, which is gone on the first load.
     */
    private void bindCircle() {
        if (newsDetailInfo != null) {
            List<CircleEntranceInfo> circleInfoList = newsDetailInfo.getCircleEntranceInfoList();
            if (circleInfoList != null && circleInfoList.size() > 0) {
                circleEntranceInfo = circleInfoList.get(0);
                if (circleEntranceInfo != null) {
                    mCircleUserLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(context, mCircleUserImg, circleEntranceInfo.getCircleFacePic());
                    // The counts are appended to their label strings. updateFansCount later
                    // overwrites them from PostFansInfo messages.
                    mText1Count.setText(context.getString(R.string.post_count) + circleEntranceInfo.getCirclePostNum());
                    mText2Count.setText(context.getString(R.string.fans_count) + circleEntranceInfo.getCircleLockNum());
                    mCircleTitle.setText(circleEntranceInfo.getCircleName());
                    mCircleContent.setText(circleEntranceInfo.getCircleDesc());
                }
            } else {
                mCircleUserLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the hot comment with its author and laud count, or hides the author/point row and
     * shows the empty text when the detail has no hot comment.
     */
    private void bindHotComment() {
        if (newsDetailInfo != null) {
            HotRemarkInfo hotRemarkInfo = newsDetailInfo.getHotRemarkInfo();
            if (hotRemarkInfo == null) {
                mCommentUserAndPointLayout.setVisibility(View.GONE);
                mGodCommentTxt.setText(context.getString(R.string.god_comment_null));
            } else {
                mCommentUserAndPointLayout.setVisibility(View.VISIBLE);
                hotRemarkId = hotRemarkInfo.getId();
                // Only the string "0" gives the normal icon and font color. Any other value,
                // including null, gives the pressed icon in orange.
                if ("0".equals((hotRemarkInfo.getIsLaud()))) {
                    Drawable nav_up = context.getResources().getDrawable(R.drawable.lg_icon_like);
                    // setCompoundDrawables draws a drawable within its own bounds, so the bounds
                    // are set to its minimum size first; with empty bounds the icon would not
                    // appear.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mPointText.setCompoundDrawables(nav_up, null, null, null);
                    mPointText.setTextColor(context.getResources().getColor(R.color.common_font));
                } else {
                    Drawable nav_up = context.getResources().getDrawable(R.drawable.lg_icon_like_press);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mPointText.setCompoundDrawables(nav_up, null, null, null);
                    mPointText.setTextColor(context.getResources().getColor(R.color.orange));
                }
                mPointText.setText(hotRemarkInfo.getAarLaud());

                // The hot comment text goes through EmotionParser before display, like other
                // comment text that may contain emotion markup.
                mGodCommentTxt.setText(EmotionParser.parse(1, context, mGodCommentTxt, hotRemarkInfo.getHotContent()));
                mGodCommentUser.setText(hotRemarkInfo.getNickName());
            }
        }
    }

    /**
     * Loads the article HTML into the rich web view, then binds the like/down bar and the circle
     * card one second later.
     */
    private void bindHtmlContent() {
        if (newsDetailInfo != null) {
            HomeNewsInfo info = newsDetailInfo.getHomeContentInfo();
            mRichWebView.loadContent(info.getLaaContent());
        }
        // This task uses a fresh Handler, so onDestroy does not remove it. It runs even when the
        // detail is null, and then both bind methods do nothing.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindLikeState();
                bindCircle();
            }
        }, 1000);
    }

    /**
     * Shows the like/down bar. Each button gets the pressed image, background and red count color
     * when the detail says the user already clicked it; otherwise it gets the normal style.
     */
    private void bindLikeState() {
        if (newsDetailInfo != null) {
            mLikeOrDownLayout.setVisibility(View.VISIBLE);
            // The background is reset to 0 before the chosen drawable is applied. The same pattern
            // is used for the down button below.
            mLikeLayout.setBackgroundResource(0);
            if (newsDetailInfo.isClickLike()) {
                mLikeImg.setImageResource(R.drawable.lg_news_detail_like_press);
                mLikeLayout.setBackgroundResource(R.drawable.lg_detail_like_or_notlike_p);
                mLikeCountTxt.setTextColor(getResources().getColor(R.color.common_ff5050_color));
            } else {
                mLikeImg.setImageResource(R.drawable.lg_news_detail_like_normal);
                mLikeLayout.setBackgroundResource(R.drawable.lg_detail_like_or_notlike);
                mLikeCountTxt.setTextColor(getResources().getColor(R.color.common_4a4a4a_color));
            }
            mLikeCountTxt.setText(newsDetailInfo.getLaaLaud());
            mNotLikeLayout.setBackgroundResource(0);
            if (newsDetailInfo.isClickVilify()) {
                mNotLikeImg.setImageResource(R.drawable.lg_news_detail_down_press);
                mNotLikeLayout.setBackgroundResource(R.drawable.lg_detail_like_or_notlike_p);
                mNotLikeTxt.setTextColor(getResources().getColor(R.color.common_ff5050_color));
            } else {
                mNotLikeImg.setImageResource(R.drawable.lg_news_detail_down_normal);
                mNotLikeLayout.setBackgroundResource(R.drawable.lg_detail_like_or_notlike);
                mNotLikeTxt.setTextColor(getResources().getColor(R.color.common_4a4a4a_color));
            }
            mNotLikeTxt.setText(newsDetailInfo.getLaaVilify());
        }
    }

    /**
     * Linear search of the cached hot-news list for the first item whose id equals newsId. It
     * returns null when the list is null, empty or has no match. newsId must be non-null, because
     * equals is called on it.
     */
    private HomeNewsInfo findCachedNews(String newsId) {
        List<HomeNewsInfo> homeNewsList = businessModule.getCacheManager().getHotNews();
        if (homeNewsList != null && homeNewsList.size() > 0) {
            for (HomeNewsInfo newsInfo : homeNewsList) {
                if (newsId.equals(newsInfo.getId())) {
                    return newsInfo;
                }
            }
        }
        return null;
    }

    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        // Hides the loading view only if it is showing, so repeated detail results do not change
        // it again.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the detail at once, then after one second clears the comment cache and requests the
     * comments. The delayed task is on the shared handler, which onDestroy clears.
     */
    private void requestNewsDetail() {
        requestDetail();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadDetail();
            }
        }, 1000);
    }

    public void requestDetail() {
        // The mark comes from the task pool under the key newsId, and the service reports back
        // through onActionResult as a HomeNewsDetailMark.
        HomeNewsDetailMark token = businessModule.getTaskMarkPool().getOrAddKeyedItem(newsId);
        businessModule.getServiceWrapper().getHomeNewsDetail(this, token, userToken, newsId);
    }

    private void reloadDetail() {
        // Failures while clearing the comment cache are caught and printed, so the comment request
        // below still goes out.
        try {
            businessModule.getCacheManager().getArticleCommentCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestCommentList();
    }

    public void requestCommentList() {
        // The shared comment mark from the pool is not passed to the request; only its page info
        // is reset here. The result comes back as an ArticleCommentsMark and is handed to
        // bindComments.
        ArticleCommentsMark beacon = businessModule.getTaskMarkPool().getArticleCommentsMark();
        beacon.setPageInfo(null);
        businessModule.getServiceWrapper().getArticleComments(this, newsId, "0", userToken);
    }

    /**
     * Hands the pool's shared comment mark to the article comment cache's onRequestFinished.
     */
    private void saveCommentCache() {
        ArticleCommentsMark beacon = businessModule.getTaskMarkPool().getArticleCommentsMark();
        businessModule.getCacheManager().getArticleCommentCache().onRequestFinished(beacon);
    }

    @OnClick(R.id.intoCicleLayout)
    public void onIntoCircleClick() {
        // circleId stays null when no circle entry has been bound yet, and the request is still
        // sent with it. A successful result opens the post through openCirclePost.
        String circleId = null;
        if (circleEntranceInfo != null) {
            circleId = circleEntranceInfo.getCircleId();
        }
        CircleItemPostInfoMark bay = businessModule.getTaskMarkPool().getCircleItemPostInfoMark();
        businessModule.getServiceWrapper().getCircleItemPostInfo(this, bay, userToken, circleId);
    }

    @OnClick(R.id.likeLayout)
    public void onPointLikeBtnClick() {
        // Sends a like request, with value 1, only if the current state shows no like ("0").
        // Repeated taps after a like do nothing. The result is handled by updatePointLikeView.
        if (pointLikeInfo != null) {
            if ("0".equals(pointLikeInfo.getIsLaud())) {
                LikeOrDownMark tariff = businessModule.getTaskMarkPool().getLikeOrDownMark();
                businessModule.getServiceWrapper().setLikeOrDown(this, tariff, newsId, 1, userToken);
            }
        }
    }

    @OnClick(R.id.notLikeLayout)
    public void onPointDownBtnClick() {
        // Mirrors the like button: sends value 0 only if the state shows no down vote ("0").
        if (pointLikeInfo != null) {
            if ("0".equals(pointLikeInfo.getIsVilify())) {
                LikeOrDownMark tariff = businessModule.getTaskMarkPool().getLikeOrDownMark();
                businessModule.getServiceWrapper().setLikeOrDown(this, tariff, newsId, 0, userToken);
            }
        }
    }

    @OnClick(R.id.godLayout)
    public void onGodCommentPkBtnClick() {
        // The emotion panel may not exist yet right after the fragment commit, so the tap is
        // ignored until it does.
        if (emotionFragment != null) {
            if (emotionFragment.emotionPanel != null) {
                emotionFragment.emotionPanel.showKeyboard();
            }
        }
    }

    @OnClick(R.id.banner)
    public void onBannerImageBtnClick() {
        // Does nothing until bindBanner has stored an advert URL.
        if (bannerUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerUrl));
            startActivity(intent);
        }
    }

    @OnClick(R.id.sharelayout)
    public void onShareBtnClick() {
        shareNews();
    }

    @OnClick(R.id.pointText)
    public void onPointClickInGodComment() {
        // Lauds the hot comment whose id bindHotComment stored. A successful result reruns both
        // the detail and the comment requests, so the point count and icon are redrawn from fresh
        // data.
        LaudTaskMark quay = businessModule.getTaskMarkPool().getLaudTaskMark();
        businessModule.getServiceWrapper().commendPoint(this, quay, userToken, hotRemarkId, 0);
    }

    @OnClick(R.id.imagelayout)
    public void onBackImageClick() {
        // Both the back image and the back key in onKeyDown end the activity through this method.
        this.finish();
    }

    /**
     * Central dispatch for task results. Each successful mark type starts its own next step, for
     * example HomeNewsInfoMark continues the article-id path with a detail request, and
     * FollowUserMark refreshes the detail to pick up the new follow state.
     */
    @Override
    public void onActionResult(final ActionResult result, ActionException exception, Object extra) {
        // status 0: the task finished, status 2: the task failed
        if (result.getTaskStatus() == 0) {
            if (result instanceof HomeNewsDetailMark) {
                hideLoading();
                bindAllContent();
            } else if (result instanceof ArticleCommentsMark) {
                // loadingDialog is only non-null after onTaskResult has stored it for a posted
                // comment. The success toast and the scroll to the comments therefore follow only
                // that path, and the dialog is cleared so later comment results skip this block.
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                        ToastUtil.showToast(context.getString(R.string.comment_success));
                        scrollToComment();
                    }
                }
                bindComments((ArticleCommentsMark) result);
            } else if (result instanceof LikeOrDownMark) {
                updatePointLikeView();
            } else if (result instanceof HomeNewsInfoMark) {
                // On the article-id path the fetched summary is read from the cache. A null item
                // leaves newsId unset and no detail request is made.
                newsInfo = businessModule.getCacheManager().getNewsItem();
                if (newsInfo != null) {
                    newsId = newsInfo.getId();
                    requestNewsDetail();
                }
            } else if (result instanceof CircleItemPostInfoMark) {
                openCirclePost();
            } else if (result instanceof LaudTaskMark) {
                requestDetail();
                requestCommentList();
            } else if (result instanceof FollowUserMark) {
                requestDetail();
            }
        } else if (result.getTaskStatus() == 2) {
            // On failure only the dialog is dismissed. The reference is kept, so a later
            // successful comment result will dismiss it again and show the success toast.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Opens the circle post detail from the cached circle news item, passing a mode flag. The flag
     * is 1 when acuId parses to a positive number, for example "12", and 0 when acuId is null or
     * "0". A non-numeric acuId throws NumberFormatException.
     */
    private void openCirclePost() {
        CircleNewsInfo postInfo = businessModule.getCacheManager().getCircleNewsItem();
        if (postInfo != null) {
            int openWhich = 0;
            if (postInfo.getAcuId() != null && Integer.valueOf(postInfo.getAcuId()).intValue() > 0) {
                openWhich = 1;
            }
            Intent intent = new Intent(context, CirclePostDetailActivity.class);
            intent.putExtra("WHICH_INTO_CIRCLE_DETIAL", openWhich);
            intent.putExtra("CIRCLE_NEWS_INFO", postInfo);
            context.startActivity(intent);
        }
    }

    /**
     * Waits 300 ms after the comment result, then scrolls to the comment list through
     * onCommentClick.
     */
    private void scrollToComment() {
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onCommentClick();
            }
        }, 300);
    }

    /**
     * Receives messages passed to it by BaseActivity's handleMessage chain. Only the two codes
     * below are handled here, and every other message is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // both carry the circle's post and fans counts
            case 10007:
            case 10008:
                updateFansCount(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites the post and fans counts only while the circle card is visible, so a message
     * never changes a hidden card.
     */
    private void updateFansCount(Message msg) {
        PostFansInfo postFansInfo = (PostFansInfo) msg.obj;
        if (postFansInfo != null) {
            if (mCircleUserLayout.getVisibility() == View.VISIBLE) {
                mText1Count.setText(context.getString(R.string.post_count) + postFansInfo.getPostNum());
                mText2Count.setText(context.getString(R.string.fans_count) + postFansInfo.getFansCount());
            }
        }
    }

    /**
     * Reads the detail and like state from the cache first, because every binder below depends on
     * them. The pinned-bar refresh runs before the content binds.
     */
    private void bindAllContent() {
        mNewsDetailScrollView.setVisibility(View.VISIBLE);
        // The emotion main layout is hidden whenever fresh content is bound.
        mEmotionViewMainLayout.setVisibility(View.GONE);
        newsDetailInfo = businessModule.getCacheManager().getHomeNewsDetail();
        pointLikeInfo = businessModule.getCacheManager().getPointLikeOrDown();
        refreshUserBarIfNeeded();
        bindNewsContent();
        bindRemark();
        bindHtmlContent();
        bindHotComment();
        bindBanner();
    }

    /**
     * Points the fragment's emotion output at the main emotion layout.
     */
    private void showEmotionView() {
        emotionFragment.setEmotionTargetView(mEmotionViewMainLayout);
    }

    /**
     * Passes the article's remark text and its enshrine count to the comment bar. It is skipped
     * until the fragment's actionHandler exists and the detail is loaded.
     */
    private void bindRemark() {
        if (emotionFragment != null && emotionFragment.actionHandler != null && newsDetailInfo != null) {
            HomeNewsInfo info = newsDetailInfo.getHomeContentInfo();
            String remark = info.getLaaRemark();
            String enshrineId = newsDetailInfo.getEnshrineId();
            // A null enshrine id counts as 0, and "5" becomes 5. A non-numeric value throws
            // NumberFormatException.
            int enshrineCount = enshrineId == null ? 0 : Integer.valueOf(enshrineId).intValue();
            // The fragment gets the summary newsInfo, not the detail's content info.
            emotionFragment.setTargetInfo(newsInfo);
            emotionFragment.actionHandler.showMessage(remark);
            emotionFragment.actionHandler.updateProgress(enshrineCount);
        }
    }

    private void bindComments(ArticleCommentsMark beacon) {
        // A non-null circle-type remark from the cache replaces the message shown in the comment
        // bar before the comment list is drawn.
        String remark = businessModule.getCacheManager().getCircleTypeRemark();
        if ((remark != null)) {
            if (emotionFragment != null) {
                if (emotionFragment.actionHandler != null) {
                    emotionFragment.actionHandler.showMessage(remark);
                }
            }
        }
        // A new CommentItemView renders each comment result into mCommentLayout for the current
        // newsId.
        commentItemView = new CommentItemView();
        commentItemView.bindComments(this, mCommentLayout, beacon, newsId);
    }

    /**
     * Redraws the like/down bar from the cached like state after a LikeOrDownMark result. It
     * branches on the static PointLikeOrDownLoader.pageSize: 1 styles the like button as pressed
     * and the down button as normal, 0 does the reverse, and any other value only makes the bar
     * visible.
     */
    private void updatePointLikeView() {
        pointLikeInfo = businessModule.getCacheManager().getPointLikeOrDown();
        if (pointLikeInfo != null) {
            mLikeOrDownLayout.setVisibility(View.VISIBLE);
            if (PointLikeOrDownLoader.pageSize == 1) {
                mLikeCountTxt.setTextColor(getResources().getColor(R.color.common_ff5050_color));
                mLikeLayout.setBackgroundResource(0);
                mLikeImg.setImageResource(R.drawable.lg_news_detail_like_press);
                mLikeLayout.setBackgroundResource(R.drawable.lg_detail_like_or_notlike_p);
                mNotLikeImg.setImageResource(R.drawable.lg_news_detail_down_normal);
                mNotLikeLayout.setBackgroundResource(R.drawable.lg_detail_like_or_notlike);
                mNotLikeTxt.setTextColor(getResources().getColor(R.color.common_4a4a4a_color));
                mLikeCountTxt.setText(pointLikeInfo.getLaaLaud());
                mNotLikeTxt.setText(pointLikeInfo.getLaaVilify());
            } else if (PointLikeOrDownLoader.pageSize == 0) {
                mNotLikeTxt.setTextColor(getResources().getColor(R.color.common_ff5050_color));
                mNotLikeLayout.setBackgroundResource(0);
                mNotLikeImg.setImageResource(R.drawable.lg_news_detail_down_press);
                mNotLikeLayout.setBackgroundResource(R.drawable.lg_detail_like_or_notlike_p);
                mLikeImg.setImageResource(R.drawable.lg_news_detail_like_normal);
                mLikeLayout.setBackgroundResource(R.drawable.lg_detail_like_or_notlike);
                mLikeCountTxt.setTextColor(getResources().getColor(R.color.common_4a4a4a_color));
                mNotLikeTxt.setText(pointLikeInfo.getLaaVilify());
                mLikeCountTxt.setText((pointLikeInfo.getLaaLaud()));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A comment-reply flag in the user preferences triggers one comment reload, and the flag
        // is cleared so the reload happens only once for each reply.
        if (app.isCommentReply()) {
            reloadDetail();
            app.setCommentReply(false);
        }
        // After 500 ms, the comment edit text is rebound only if onStop has run since onCreate.
        // This task uses its own Handler, so onDestroy does not remove it.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (emotionFragment != null) {
                    if (!isVisible) {
                        emotionFragment.bindEditText();
                    }
                }
            }
        }, 500);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending comment reloads posted on the shared handler, so they cannot run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.release();
        }
        EventBus.getDefault().unregister(this);
        // Runs after the EventBus unregister and calls the fragment directly, so emotionFragment
        // must have been created.
        emotionFragment.resetEmotionPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(LoginEvent event) {
        // 4001 starts sharing, 10001 applies the text size setting
        if (event.getType() == 4001) {
            shareNews();
        } else if (event.getType() == 10001) {
            // Reapplies the text size stored in the user preferences to the article web view.
            mRichWebView.setTextSize(app.getTextSize());
        }
    }

    /**
     * Opens the share board with the article's web URL, title, summary and first cover image. It
     * does nothing until the detail has loaded.
     */
    private void shareNews() {
        String imgUrl = null;
        if (newsDetailInfo != null) {
            if (newsInfo.getLaaFacePic() != null && newsInfo.getLaaFacePic().length() != 0) {
                // The first entry of the comma-separated cover list is used, so "a.jpg,b.jpg"
                // gives "a.jpg". A string made only of commas splits to an empty array, and imgUrl
                // then stays null.
                if (newsInfo.getLaaFacePic().split(",").length != 0) {
                    imgUrl = newsInfo.getLaaFacePic().split(",")[0];
                }
            }
            String content = "";
            // The share summary is the title when the tabloid is null or empty. A tabloid longer than 48
            // characters is cut to its first 48: a 60-character one keeps indexes 0 to 47.
            if (newsDetailInfo.getHomeContentInfo().getLaaTabloid() == null || "".equals(newsDetailInfo.getHomeContentInfo().getLaaTabloid())) {
                content = newsInfo.getLaaTittle();
            } else if (newsDetailInfo.getHomeContentInfo().getLaaTabloid().length() > 48) {
                content = newsDetailInfo.getHomeContentInfo().getLaaTabloid().substring(0, 48);
            } else {
                content = newsDetailInfo.getHomeContentInfo().getLaaTabloid();
            }
            // The share URL is the API base URL from the preferences, a fixed path and the article
            // id.
            String url = app.getApiBaseUrl() + "app/wap/content/index/1/" + newsInfo.getId();
            ShareUtil.shareWebPageWithBoard(this,
                    url,
                    newsInfo.getLaaTittle(),
                    content,
                    getString(R.string.app_share_title),
                    imgUrl,
                    shareListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the activity only when the emotion panel is not shown. Every key,
        // including back, returns false and is left unconsumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !emotionFragment.isEmotionShown()) {
            onBackImageClick();
        }
        return false;
    }

    /**
     * Static launcher for the article-id path. It puts the article id and the start type into the
     * intent, and initData reads the start type to choose how the article is loaded.
     */
    public static void start(Context context, String articleId, int startType) {
        Intent intent = new Intent();
        intent.putExtra("articleId", articleId);
        intent.putExtra("START_ACTIVITY_TYPE", startType);
        intent.setClass(context, HomeNewDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Creates the comment bar, then fetches the news info for the intent's article id. A
     * HomeNewsInfoMark result in onActionResult continues with the detail request.
     */
    public void loadArticleById() {
        setupEmotionFragment();
        articleId = getIntent().getStringExtra("articleId");
        HomeNewsInfoMark parcel = businessModule.getTaskMarkPool().getHomeNewsInfoMark();
        businessModule.getServiceWrapper().fetchHomeNewsInfo(HomeNewDetailActivity.this, parcel, userToken, articleId);
    }

    /**
     * Called by the comment bar with a comment task's result. It keeps the loading dialog so the
     * next successful comment-list result can dismiss it, show the success toast and scroll to the
     * comments. The list itself is reloaded 600 ms later on the shared handler.
     */
    @Override
    public void onTaskResult(ActionResult result, LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (this.loadingDialog != null) {
            this.loadingDialog.showMessage(context.getString(R.string.loading));
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadDetail();
            }
        }, 600);
    }

    @Override
    public void onCommentClick() {
        // Posted to the scroll view's queue, so it runs after pending layout. The view then
        // scrolls to the bottom, where the comment list is, and shows the pinned author bar.
        mNewsDetailScrollView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mCommentLayout.getLocationOnScreen(location);
                mNewsDetailScrollView.fullScroll(View.FOCUS_DOWN);
                bindUserTopBar();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured only on focus gain, after layout has given the header its size. Each later
        // focus gain measures it again.
        if (hasFocus) {
            userInfoHeight = mUserInfoLayout.getHeight();
            userInfoBottom = mUserInfoLayout.getBottom();
            scrollTop = mNewsDetailScrollView.getTop();
        }
    }

    /**
     * Redraws the pinned bar once after a follow tap in that bar, then clears the flag so later
     * full binds skip it.
     */
    private void refreshUserBarIfNeeded() {
        if (followFromBar) {
            bindUserTopBar();
        }
        followFromBar = false;
    }

    /**
     * Fills the pinned top bar with the same author, head picture and follow style that
     * bindNewsContent uses for the in-article header. The bar is hidden when the author is null or
     * empty.
     */
    private void bindUserTopBar() {
        if (newsDetailInfo != null) {
            mUserTopLayout.setVisibility(View.VISIBLE);
            HomeNewsInfo info = newsDetailInfo.getHomeContentInfo();
            ImageLoader.getInstance().loadImageWithPlaceholderAlt(context, mUserTopBarImage, info.getLaaUserHeadPic());
            mNewsDetailTitleTxt.setText(info.getLaaTittle());
            if (info.getLaaAuthor() == null || info.getLaaAuthor().length() == 0) {
                mUserTopLayout.setVisibility(View.GONE);
            } else {
                if (newsDetailInfo.getIsAuthorFocus() == null) {
                    mFollowBarText.setText(R.string.follow_text);
                    mFollowInBarLayout.setBackgroundResource(R.drawable.common_blue_bg);
                    mFollowBarText.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    mFollowInBarLayout.setBackgroundResource(R.drawable.common_989898_bg);
                    mFollowBarText.setText(R.string.followed_text);
                    mFollowBarText.setTextColor(context.getResources().getColor(R.color.commmon_989898_bg));
                }
                mUserTopBarTitle.setText(info.getLaaAuthor());
                // Like bindNewsContent, this needs a numeric publish time string.
                mUserTopBarTime.setText(DateUtil.formatTime(context, Long.valueOf(info.getLaaPublicTime()).longValue()));
            }
        }
    }

    /**
     * Any scroll hides the emotion panels. A scroll offset at or past the header bottom shows the
     * pinned bar, and smaller offsets hide it. For example, with a bottom of 400 and a height of
     * 150, scrollY 450 shows the bar and scrollY 200 hides it.
     */
    @Override
    public void onScroll(int scrollY) {
        if (emotionFragment != null) {
            if (emotionFragment.emotionPanel != null) {
                emotionFragment.emotionPanel.hideAll();
            }
        }
        if (scrollY >= userInfoBottom) {
            bindUserTopBar();
        } else if (scrollY <= (userInfoBottom + userInfoHeight)) {
            mUserTopLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.followInDetailLayout)
    public void onFollowClickInNewsDetail() {
        // The follow request is sent only when the login check passes. The flag is cleared so the
        // next full bind does not redraw the pinned bar.
        if (LoginGuard.checkLoginOrRedirect(context)) {
            followFromBar = false;
            requestFollow(authorUserId, "1");
        }
    }

    @OnClick(R.id.followInBarLayout)
    public void onFollowClickInNewsBar() {
        if (LoginGuard.checkLoginOrRedirect(context)) {
            // Marks the tap as coming from the top bar. The FollowUserMark result then reloads the detail,
            // and bindAllContent redraws the bar from the new follow state.
            followFromBar = true;
            requestFollow(authorUserId, "1");
        }
    }

    /**
     * Sends "1" to follow when the author is not followed yet (null focus) and "0" otherwise, so
     * the same button toggles the follow. A FollowUserMark result reruns requestDetail, and the
     * new state comes from there. It does nothing until the detail is loaded.
     */
    private void requestFollow(String authorUserId, String remarkType) {
        if (newsDetailInfo != null) {
            FollowUserMark margin = businessModule.getTaskMarkPool().getFollowUserMark();
            if (newsDetailInfo.getIsAuthorFocus() == null) {
                businessModule.getServiceWrapper().followOrCancelUser(this, margin, authorUserId, remarkType, "1");
            } else {
                businessModule.getServiceWrapper().followOrCancelUser(this, margin, authorUserId, remarkType, "0");
            }
        }
    }
}
