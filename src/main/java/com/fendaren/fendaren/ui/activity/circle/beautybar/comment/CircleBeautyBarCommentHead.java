/*
 * Builds the header shown above a post's comments: author avatar and nickname, created time,
 * optional title, body text, and either an embedded video or a three-column staggered picture
 * grid. The constructor inflates and binds the layout, then fillPostViews fills it from postDetail
 * and asks the service for the like status. Answers come back through onActionResult, which reads
 * the like list and like info from the cache manager. refreshLikes rebuilds the liker text and
 * sets the liked flag, and both the icon and the next like click depend on that flag.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.comment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.CirclePostItemLikeInfoMark;
import com.fendaren.fendaren.business.request.CirclePostItemLikeMark;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.business.bean.CirclePostItemLikeInfo;
import com.fendaren.fendaren.business.bean.PostItemUserPointInfo;
import com.fendaren.fendaren.ui.activity.image.ImagesActivity;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ImageLoader;
import com.fendaren.fendaren.video.videoPlay.VideoController;
import com.pangu.context.AppContext;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

import java.text.ParseException;
import java.util.List;

/**
 * 帖子详情的头部
 */
public class CircleBeautyBarCommentHead extends LinearLayout implements ActionCallback{
    @BindView(R.id.circlePostLayout)
    LinearLayout mCirclePostLayout;
    @BindView(R.id.userImage)
    ImageView mUserImage;
    @BindView(R.id.beautyTitle)
    TextView mbeautyTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.postedTitle)
    TextView mPostedTitle;
    @BindView(R.id.postedReply)
    TextView mPostedReply;
    @BindView(R.id.linearLayout)
    RelativeLayout mLinearLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.likeImage)
    ImageView mLikeImage;
    @BindView(R.id.howManyLiked)
    TextView mHowManyLiked;
    @BindView(R.id.circlePostUseLayout)
    RelativeLayout mCirclePostUseLayout;
    @BindView(R.id.includeDetailVideoView)
    LinearLayout mIncludeDetailVideoView;

    private AppContext appService;
    /**
     * Set true by refreshLikes when the current user is among the likers, and reset to false
     * before each refresh after a like action; it decides both the icon and the state sent on the
     * next click.
     */
    private boolean liked = false;
    private String userId;
    private BusinessModule businessModule;
    private String pendingText;
    private VideoController videoPlayer;
    private CirclePostItemAdapter picAdapter;
    private String postId;
    private CirclePostDetailInfo postDetail;
    private CirclePostItemLikeInfo likeInfo;
    /**
     * Never changed in this class, so getIsMayReturn always returns true.
     */
    private boolean mayReturn = true;
    private Activity activity;
    private String postType;
    private CircleVideoViewHead videoView;
    private int viewType;

    public CircleBeautyBarCommentHead(Activity activity, CirclePostDetailInfo postInfo, int viewType) {
        super(activity);
        this.activity = activity;
        this.postDetail = postInfo;
        this.viewType = viewType;
        appService = ((MainApplication) MainApplication.getInstance()).getUserPrefs();
        // Inflating with this as root attaches the layout to the header before the fields are
        // bound, so fillPostViews can use them.
        ButterKnife.bind(this, LayoutInflater.from(activity).inflate(R.layout.view_beauty_bar_head_content, this));
        fillPostViews();
        onInitialized();
    }

    private void fillPostViews() {
        if(postDetail != null) {
            //是否是视频
            String acpType = postDetail.getAcpType();
            // A null or "0" type is a picture post, and "1" is a video post; any other value
            // matches neither branch and leaves both views as inflated.
            if (acpType == null || "0".equals(acpType)) {
                postType = "0";
            } else {
                postType = acpType;
            }
            if (postType.equals("1")) {//视频
                mRecyclerView.setVisibility(View.GONE);
                mIncludeDetailVideoView.setVisibility(View.VISIBLE);
                videoView = new CircleVideoViewHead(activity, postDetail, viewType);
                mIncludeDetailVideoView.addView(videoView);
                playVideo();
            } else if (postType.equals("0")) {//图片
                mRecyclerView.setVisibility(View.VISIBLE);
                mIncludeDetailVideoView.setVisibility(View.GONE);
            }
            MainApplication application = (MainApplication) activity.getApplicationContext();
            UserPrefs prefs = application.getUserPrefs();
            businessModule = application.getBusinessModule();
            userId = prefs.getUserId();
            postId = postDetail.getId();
            mbeautyTitle.setText(postDetail.getPostUserNickName());
            if (postDetail.getAcpTitle() != null && postDetail.getAcpTitle().length() != 0) {
                mPostedTitle.setVisibility(View.VISIBLE);
                mPostedTitle.setText(postDetail.getAcpTitle());
            } else {
                mPostedTitle.setVisibility(View.GONE);
            }
            if (postDetail.getAcpContent() != null)
                mPostedReply.setText(postDetail.getAcpContent());
            ImageLoader.getInstance().loadImageWithPlaceholderAlt(activity, mUserImage, postDetail.getPostUserHeadSculpture());

            // Runs for every type, so a video post that also carries a picture string still shows
            // the grid block.
            setupPicGrid();

            try {
                // The create time string is read as a long and printed as month-day hour:minute;
                // on ParseException the trace is printed and the time view keeps its text.
                mTime.setText(DateUtil.format(Long.valueOf(postDetail.getAcpCreateTime()), "MM-dd HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The like status is requested last, after userId, postId and businessModule are set
            // above.
            loadLikeStatus();
        }
    }

    private void playVideo() {
        videoView.initPlayer();
    }

    private void onInitialized() {
    }

    public boolean getIsMayReturn(){
        return mayReturn;
    }

    private void setupPicGrid() {
        String pics = postDetail.getAcpPic();
        if (pics != null) {
            // Example: "a,b" gives two cells; an empty string gives one empty entry and hides the
            // block; split drops trailing empty entries, so "a,," gives one cell.
            String[] picArray = pics.split(",");
            if (picArray.length > 0 && !"".equals(picArray[0])) {
                mLinearLayout.setVisibility(View.VISIBLE);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);//瀑布流
                mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                picAdapter = new CirclePostItemAdapter(activity, picArray);
                picAdapter.setOnItemClickListener(new CirclePostItemAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The viewer gets the whole comma string plus the tapped position, not the
                        // split array.
                        ImagesActivity.start(getContext(), postDetail.getAcpPic(), position);
                    }
                });
                mRecyclerView.setAdapter(picAdapter);
            } else {
                mLinearLayout.setVisibility(View.GONE);
            }
        } else {
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The answer arrives in onActionResult as a CirclePostItemLikeInfoMark result.
     */
    private void loadLikeStatus() {
        CirclePostItemLikeInfoMark likerListAction = businessModule.getTaskMarkPool().getCirclePostItemLikeInfoMark();
        businessModule.getServiceWrapper().getCirclePostItemLikeInfo(this, likerListAction, userId, postId);
    }

    @OnClick(R.id.likeImage)
    public void onPointBtnClick() {
        CirclePostItemLikeMark likeAction = businessModule.getTaskMarkPool().getCirclePostItemLikeMark();
        // Sends 0 when the user already likes the post and 1 otherwise; the answer arrives in
        // onActionResult as a CirclePostItemLikeMark.
        int state = liked ? 0 : 1;
        businessModule.getServiceWrapper().setCirclePostItemLike(this, likeAction, userId, postId, state);
    }

    @Override
    public void onActionResult(ActionResult actionResult, ActionException exception, Object userData) {
        // Only results with status 0 are handled; all others are ignored.
        if (actionResult.getTaskStatus() == 0) {
            if (actionResult instanceof CirclePostItemLikeInfoMark) {
                refreshLikes();
                if (postDetail != null) {
                    setPointImageStates(postDetail.getIsLaud());
                }
            } else if (actionResult instanceof CirclePostItemLikeMark) {
                // liked is cleared so that refreshLikes can recompute it from the updated liker
                // list; if the user is no longer in that list, it stays false.
                liked = false;
                //操作点赞后的结果，用于刷新列表
                likeInfo = businessModule.getCacheManager().getPostItemLike();
                refreshLikes();
                String isLaud = likeInfo.getLaud();
                // A missing laud value counts as 0.
                setPointImageStates((isLaud==null)?0:Integer.valueOf(isLaud));
            }
        }
    }

    private void setPointImageStates(int isLike){
        // The icon follows the liked field: pressed when true, plain when false.
        if (!liked) {
            mLikeImage.setImageResource(R.drawable.lg_icon_like);
        } else {
            mLikeImage.setImageResource(R.drawable.lg_icon_like_press);
        }
    }

    private void refreshLikes() {
        List<PostItemUserPointInfo> userList = businessModule.getCacheManager().getPostItemUserPoints();
        // A null or empty liker list hides the count text.
        if (userList != null && userList.size() > 0) {
            mHowManyLiked.setVisibility(View.VISIBLE);
            String userIds = null;
            for (PostItemUserPointInfo info : userList) {
                // Nicknames are joined with commas in list order; for example, likers x and y give
                // "x,y".
                if (userIds == null) {
                    userIds = info.getNickName();
                } else {
                    userIds += "," + info.getNickName();
                }
                // liked is only set true here and never reset, so one match is enough.
                if (info.getUserId().equals(userId)) {
                    liked = true;
                }
            }
            CirclePostItemLikeInfo likeInfo = businessModule.getCacheManager().getPostItemLike();
            if (likeInfo != null) {
                // The text is the joined names followed by the formatted like count, with a null
                // laud counted as 0; without like info the line is hidden even when likers exist.
                mHowManyLiked.setText(userIds + getContext().getString(R.string.point_user_name_number, (likeInfo.getLaud() == null) ? 0 : Integer.valueOf(likeInfo.getLaud())));
            } else {
                mHowManyLiked.setVisibility(View.GONE);
            }
        } else {
            mHowManyLiked.setVisibility(View.GONE);
        }
    }
}
