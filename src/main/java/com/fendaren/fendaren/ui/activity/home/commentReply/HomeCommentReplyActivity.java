/*
 * Shows one comment with its replies and likes, for either a circle post comment or an article
 * comment. The FROM_WHICH_INTO extra picks the mode in initViews. Mode 0 reads a
 * CircleBeautyBarCommentInfo and lists replies through CircleCommentReplyPresenter, and mode 1
 * reads an ArticleCommentInfo and uses CommentReplyView. The emotion fragment at the bottom writes
 * replies, and onTaskResult then raises the shown reply count and reloads the reply view. Like
 * data comes from commendPoint requests: onActionResult reads the CommendPointInfo from the cache
 * and restyles the like bar.
 */
package com.fendaren.fendaren.ui.activity.home.commentReply;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.fendaren.fendaren.business.bean.CircleBeautyBarCommentInfo;
import com.fendaren.fendaren.business.bean.CommendPointInfo;
import com.fendaren.fendaren.business.bean.PostItemUserPointInfo;
import com.fendaren.fendaren.business.request.CirclePostAddCommentMark;
import com.fendaren.fendaren.business.request.LaudTaskMark;
import com.fendaren.fendaren.business.request.SendPostCommentMark;
import com.fendaren.fendaren.ui.activity.circle.beautybar.replyComment.CircleCommentReplyPresenter;
import com.fendaren.fendaren.ui.activity.home.CommentItemView;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.emotion.util.EmotionParser;
import com.fendaren.fendaren.ui.fragment.emotion.EmotionMainFragment;
import com.fendaren.fendaren.ui.view.dialog.LoadingDialog;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ImageLoader;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

import java.text.ParseException;
import java.util.List;

/**
 * 文章评论界面/圈子评论界面
 */
public class HomeCommentReplyActivity extends BaseActivity implements EmotionMainFragment.EmotionListener, ActionCallback {

    @BindView(R.id.userImage)
    ImageView mUserImage;
    @BindView(R.id.commentUserName)
    TextView mCommentUserName;
    @BindView(R.id.commentUserTitle)
    TextView mCommentUserTitle;
    @BindView(R.id.commentTime)
    TextView mCommentTime;
    /**
     * Reply count label in the toolbar; updateReplyCount reads its own text back to compute the
     * next value.
     */
    @BindView(R.id.replyCount)
    TextView mReplyCountToolBar;
    @BindView(R.id.closeImage)
    ImageView mCloseBtn;
    @BindView(R.id.image1)
    ImageView mImageView1;
    @BindView(R.id.image2)
    ImageView mImageView2;
    @BindView(R.id.image3)
    ImageView mImageView3;
    @BindView(R.id.likeText)
    TextView mLikeCountTxt;
    @BindView(R.id.howManyLiked)
    TextView mHowManyLiked;
    @BindView(R.id.commentedLayout)
    LinearLayout mContentLayout;
    @BindView(R.id.emotionviewMainLayout)
    RelativeLayout mEmotionViewMainLayout;
    /**
     * Like bar, kept invisible until the first like result arrives in showPointInfo.
     */
    @BindView(R.id.likedLayout)
    RelativeLayout mPointRrelativeLayout;

    private Context context;
    private BusinessModule businessModule;
    private EmotionMainFragment emotionFragment;
    private UserPrefs userSession;
    private ArticleCommentInfo articleCommentInfo;
    private CircleBeautyBarCommentInfo circleCommentInfo;
    private CommentItemView commentItemView;
    private CommentReplyView articleReplyView;
    private CircleCommentReplyPresenter beautyReplyView;
    /**
     * postId holds the circle post id or the article id, depending on the mode, and commentId is
     * the id of the shown comment. Both go to the reply view and to every like request.
     */
    private String userToken, postId, commentId;
    /**
     * Overwritten in initViews from the intent: 0 is circle mode, 1 is article mode, and any other
     * value skips both mode branches.
     */
    private int fromWhich = 1;
    /**
     * Stays 0 until the first reply is sent; after that it follows the toolbar text.
     */
    private int replyCount = 0;
    private int pointType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set before initViews because its helpers build strings and drawables through
        // it; initViews uses the bound view fields, so it runs after setContentView.
        context = this;
        setContentView(R.layout.activity_comment_reply);
        setupStatusBar();
        initViews();
        // Attached after initViews because emotionFragment is created there.
        bindEmotionListener();
    }

    private void initViews() {
        // The like bar and the avatars stay hidden until showPointInfo has data.
        mPointRrelativeLayout.setVisibility(View.INVISIBLE);
        mImageView1.setVisibility(View.GONE);
        mImageView2.setVisibility(View.GONE);
        mImageView3.setVisibility(View.GONE);
        businessModule = application.getBusinessModule();
        userSession = new UserPrefs(application);
        userToken = userSession.getToken();
        Intent intent = getIntent();
        // A missing extra gives 0, which selects circle mode.
        fromWhich = intent.getIntExtra("FROM_WHICH_INTO", 0);

        // The fragment must exist before the mode branches call setTargetInfo on it.
        initEmotionFragment();
        if (fromWhich == 0) {
            // In circle mode the comment arrives as a serializable extra and also becomes the
            // fragment's reply target.
            circleCommentInfo = (CircleBeautyBarCommentInfo) intent.getSerializableExtra("CIRCLE_BEAUTYBAR_COMMENT_INFO");
            showCircleComment();
            postId = circleCommentInfo.getCprPostId();
            commentId = circleCommentInfo.getId();
            emotionFragment.setTargetInfo(circleCommentInfo);
        } else if (fromWhich == 1) {
            articleCommentInfo = (ArticleCommentInfo) intent.getSerializableExtra("ARTICLE_COMMENT_INFO");
            showArticleComment();
            postId = articleCommentInfo.getAarArticleId();
            commentId = articleCommentInfo.getId();
            emotionFragment.setTargetInfo(articleCommentInfo);
        }

        // Creates the reply view for the mode and adds it under the header, after removing any
        // earlier one.
        if (fromWhich == 0) {
            if (mContentLayout != null) {
                mContentLayout.removeView(beautyReplyView);
            }
            beautyReplyView = new CircleCommentReplyPresenter(this);
            // The presenter gets the ids and the token and then loads at once, whereas the article
            // view reloads from the cache.
            beautyReplyView.setParams(postId, commentId, userToken);
            beautyReplyView.loadData();
            mContentLayout.addView(beautyReplyView);
        } else if (fromWhich == 1) {
            if (mContentLayout != null) {
                mContentLayout.removeView(articleReplyView);
            }
            articleReplyView = new CommentReplyView(this);
            articleReplyView.setCommentIds(postId, commentId);
            articleReplyView.reloadWithCache();
            mContentLayout.addView(articleReplyView);
        }

        // The fragment gets the same mode value, 0 or 1.
        emotionFragment.setReplyMode(fromWhich);
        // Starts the first like query, whose result fills the like bar.
        requestPointInfo();

    }

    /**
     * Reloads the replies for the current mode; CommentReplyListView calls it after a like on a
     * reply succeeds. It does nothing if the reply view for the mode was never created.
     */
    public void refreshReplies() {
        if (fromWhich == 0) {
            if (beautyReplyView != null) {
                beautyReplyView.setParams(postId, commentId, userToken);
                beautyReplyView.startTask();
            }
        } else if (fromWhich == 1) {
            if (articleReplyView != null) {
                articleReplyView.setCommentIds(postId, commentId);
                articleReplyView.reload();
            }
        }
    }

    private void initEmotionFragment() {
        // add emotionFragment
        // 构建编辑类表情的EmotionMainFragment
        Bundle bundle = new Bundle();
        // These bundle keys are read by EmotionMainFragment: the fragment binds to its edit text,
        // runs in reply mode and keeps the bar's edit text and button shown.
        bundle.putBoolean("bind_to_edittext", true);
        bundle.putString("bind_from_which", "bind_from_reply");
        bundle.putBoolean("hide bar's editText and btn", false);
        emotionFragment = (EmotionMainFragment) EmotionMainFragment.createFragment(EmotionMainFragment.class, bundle);
        emotionFragment.setAnchorView(mContentLayout);
        // 替换fragment
        //创建修改实例
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.emotionviewMain, emotionFragment);
        fragmentTransaction.addToBackStack((String) null);
        //提交修改
        fragmentTransaction.commit();
        // 初始化底部布局
        new Handler().postDelayed(new Runnable() {
            public void run() {
                emotionFragment.setEmotionTargetView(mEmotionViewMainLayout);
            }
        }, 1000);
    }

    private void showCircleComment() {
        if (circleCommentInfo != null) {
            // A circle comment carries replyNum and cprTime as strings, so both are parsed to
            // numbers here, and the like count is passed as "0".
            showReplyCount(Integer.valueOf(circleCommentInfo.getReplyNum()));
            showCommentHeader(circleCommentInfo.getUbiNickName(), circleCommentInfo.getCprContent(),
                    "0", Long.valueOf(circleCommentInfo.getCprTime()), circleCommentInfo.getUbiHeadSculpture());
        }
    }

    private void showArticleComment() {
        if (articleCommentInfo != null) {
            showReplyCount(Integer.valueOf(articleCommentInfo.getReplyNum()));
            showCommentHeader(articleCommentInfo.getNickName(), articleCommentInfo.getAarContent(),
                    articleCommentInfo.getAarLaud(), articleCommentInfo.getAarTime(), articleCommentInfo.getUbiHeadSculpture());
        }
    }

    /**
     * 设置回复数显示
     */
    private void showReplyCount(int count) {
        // Example: a count of 0 shows the no_reply string, and 5 fills have_reply with "5".
        if (count == 0) {
            mReplyCountToolBar.setText(context.getString(R.string.no_reply));
        } else {
            mReplyCountToolBar.setText(context.getString(R.string.have_reply, "" + count));
        }
    }

    private void showCommentHeader(String userName, String content, String likeCount, long time, String headUrl) {
        mCommentUserName.setText(userName);
        // The comment text goes through EmotionParser, which returns a SpannableString for the
        // title view.
        SpannableString ss = EmotionParser.parse(1, context, mCommentUserTitle, content);
        mCommentUserTitle.setText(ss);
        loadImage(mUserImage, headUrl);

        // If parsing fails, the time view keeps the text it already had.
        try {
            mCommentTime.setText(DateUtil.format(time, "MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setLikedStyle() {
        Drawable likeDrawable = context.getResources().getDrawable(R.drawable.lg_icon_like_press);
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
        mLikeCountTxt.setCompoundDrawables(likeDrawable, null, null, null);
        mLikeCountTxt.setTextColor(context.getResources().getColor(R.color.orange));
    }

    private void setUnlikedStyle() {
        Drawable likeDrawable = context.getResources().getDrawable(R.drawable.lg_icon_like);
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
        mLikeCountTxt.setCompoundDrawables(likeDrawable, null, null, null);
        mLikeCountTxt.setTextColor(context.getResources().getColor(R.color.common_font));
    }

    /**
     * Shows the result of the first query and of a like tap alike: the button follows the
     * reader's own like (isLaud), the count and avatars follow the response.
     */
    private void showPointInfo(CommendPointInfo pointInfo) {
        // Example: a laud of "7" shows 7; null or "0" shows 0.
        int likeCount;
        if (pointInfo.getLaud() == null
                || "0".equals(pointInfo.getLaud())) {
            likeCount = 0;
        } else {
            likeCount = Integer.valueOf(pointInfo.getLaud());
        }
        mLikeCountTxt.setText("" + likeCount);
        // 把赞的按钮点亮
        if (pointInfo.getIsLaud() == null
                || "0".equals(pointInfo.getIsLaud())) {
            setUnlikedStyle();
        } else {
            setLikedStyle();
        }
        mPointRrelativeLayout.setVisibility(View.VISIBLE);

        // Avatars come from the cached liker list, one to three of them; the ones of an earlier,
        // longer list are hidden first. The text uses likeCount from the response, which need not
        // match the list size.
        mImageView1.setVisibility(View.GONE);
        mImageView2.setVisibility(View.GONE);
        mImageView3.setVisibility(View.GONE);
        List<PostItemUserPointInfo> infoList = businessModule.getCacheManager().getPostItemUserPointsB();
        // A list longer than three matches no branch, so no avatar shows while the count text
        // still does.
        if (infoList != null && infoList.size() > 0) {
            if (infoList.size() == 1) {
                mImageView1.setVisibility(View.VISIBLE);
                loadImage(mImageView1, infoList.get(0).getUbiHeadSculpture());
            } else if (infoList.size() == 2) {
                mImageView1.setVisibility(View.VISIBLE);
                mImageView2.setVisibility(View.VISIBLE);
                loadImage(mImageView1, infoList.get(0).getUbiHeadSculpture());
                loadImage(mImageView2, infoList.get(1).getUbiHeadSculpture());
            } else if (infoList.size() == 3) {
                mImageView1.setVisibility(View.VISIBLE);
                mImageView2.setVisibility(View.VISIBLE);
                mImageView3.setVisibility(View.VISIBLE);
                loadImage(mImageView1, infoList.get(0).getUbiHeadSculpture());
                loadImage(mImageView2, infoList.get(1).getUbiHeadSculpture());
                loadImage(mImageView3, infoList.get(2).getUbiHeadSculpture());
            }
            mHowManyLiked.setVisibility(View.VISIBLE);
            mHowManyLiked.setText(context.getString(R.string.how_many_liked, likeCount));
        } else {
            // With no likers cached, the text is hidden but keeps its space in the layout.
            mHowManyLiked.setVisibility(View.INVISIBLE);
        }
    }

    private void loadImage(ImageView imageView, String url) {
        // The header image and every avatar load resized to the commend_width and commend_height
        // dimensions.
        ImageLoader.getInstance().loadResizedPicassoAlt(context, url, imageView, R.dimen.commend_width, R.dimen.commend_height);
    }

    private void bindEmotionListener() {
        if (emotionFragment != null) {
            emotionFragment.setActionListener((EmotionMainFragment.EmotionListener) this);
        }
    }

    /**
     * Passes the given object to the emotion fragment as its reply target; CommentReplyListView
     * passes the tapped reply.
     */
    public void insertEmotion(Object obj) {
        emotionFragment.setReplyTarget(obj);
    }

    /**
     * First query: type 3 for a circle comment, 1 for an article comment. pointType records the
     * type sent.
     */
    private void requestPointInfo() {
        LaudTaskMark requestTask = businessModule.getTaskMarkPool().getLaudTaskMark();
        if (fromWhich == 0) {
            pointType = 3;
            businessModule.getServiceWrapper().commendPoint(this, requestTask, userToken, commentId, 3);
        } else if (fromWhich == 1) {
            pointType = 1;
            businessModule.getServiceWrapper().commendPoint(this, requestTask, userToken, commentId, 1);
        }
    }

    /**
     * A tap sends type 2 for a circle comment and 0 for an article comment. The result is styled
     * like the first query in showPointInfo.
     */
    @OnClick(R.id.likeText)
    public void onUserPointClick() {
        LaudTaskMark requestTask = businessModule.getTaskMarkPool().getLaudTaskMark();
        if (fromWhich == 0) {
            pointType = 2;
            businessModule.getServiceWrapper().commendPoint(this, requestTask, userToken, commentId, 2);
        } else if (fromWhich == 1) {
            pointType = 0;
            businessModule.getServiceWrapper().commendPoint(this, requestTask, userToken, commentId, 0);
        }
    }

    @OnClick(R.id.closeImage)
    public void onCloseBtnClick() {
        finish();
    }

    /**
     * The back key finishes the activity only while the emotion panel is closed; with the panel
     * open, nothing happens here. Every path returns false, so the key is never reported as
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回监听
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 判断是否表情状态
            if (!emotionFragment.isEmotionShown()) {
                onCloseBtnClick();
                return false;
            }
        }
        return false;
    }


    @Override
    public void onCommentClick() {
    }
    
    /**
     * Raises the toolbar count by one after a reply is sent. On the first call replyCount is 0 and
     * the base is the comment's replyNum, so "4" gives 5. A negative replyNum leaves replyCount at
     * 0, and the toolbar then shows 0. Later calls drop the last three characters of the toolbar
     * text, parse the rest and add one, so a text holding 5 gives 6.
     */
    private void updateReplyCount() {
        if (replyCount == 0) {
            if (fromWhich == 1) {
                if (articleCommentInfo != null) {
                    if (Integer.valueOf(articleCommentInfo.getReplyNum()) >= 0) {
                        replyCount = Integer.valueOf(articleCommentInfo.getReplyNum()) + 1;
                    }
                }
            } else if (fromWhich == 0) {
                if (circleCommentInfo != null) {
                    if (Integer.valueOf(circleCommentInfo.getReplyNum()) >= 0) {
                        replyCount = Integer.valueOf(circleCommentInfo.getReplyNum()) + 1;
                    }
                }
            }
        } else {
            String replyStr = mReplyCountToolBar.getText().toString();
            replyCount = Integer.valueOf(replyStr.substring(0, replyStr.length() - 3).trim()) + 1;
        }
        mReplyCountToolBar.setText(context.getString(R.string.have_reply, "" + replyCount));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, and then the emotion panel is reset.
        emotionFragment.resetEmotionPanel();
    }

    @Override
    public void onTaskResult(ActionResult task, final LoadingDialog dialog) {
        // After 800 ms, and only if a loading dialog was passed in, the dialog is closed and the
        // success toast is shown; the reload below does not wait for this.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    ToastUtil.showToast(context.getString(R.string.comment_success));
                }
            }
        }, 800);
        // SendPostCommentMark belongs to article mode and CirclePostAddCommentMark to circle mode. Each uses the reply view
        // created for that mode in initViews.
        if (task instanceof SendPostCommentMark) {
            // An article reply also sets the UserPrefs comment-reply flag and reloads the list
            // from the cache.
            userSession.setCommentReply(true);
            updateReplyCount();
            articleReplyView.reloadWithCache();
        } else if (task instanceof CirclePostAddCommentMark) {
            updateReplyCount();
            beautyReplyView.reload();
        }
    }

    @Override
    public void onActionResult(ActionResult task, ActionException error, Object sender) {
        // Any status other than 0 shows the request-failed toast, whatever the task type.
        if (task.getTaskStatus() == 0) {
            if (task instanceof LaudTaskMark) {
                // The like data is read from the cache manager, not from the task; a null entry
                // leaves the like bar as it was.
                CommendPointInfo pointInfo = businessModule.getCacheManager().getCommendPoint();
                if (pointInfo != null) {
                    userSession.setCommentReply(true);
                    showPointInfo(pointInfo);
                }
            }
        } else {
            ToastUtil.showToast(context.getString(R.string.request_fail));
        }
    }
}
