/*
 * Shows the header of a circle's post list, with its images, name, label, post and fan counts, a
 * follow button and an all/featured tab bar, and starts follow, unfollow and member-list actions
 * from it. It must be created with a CirclePostDetailActivity context, which supplies the shared
 * BusinessModule and UserPrefs. bindData fills the views and sets followState. The follow button's
 * click handler reads followState at tap time, and the callbacks in initCallback rewrite it after
 * each request. Tab taps and successful follow results are announced as EventBus LoginEvent posts,
 * and onActionResult stores the user's role after the follow-state lookup.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.LoginGuard;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.business.bean.PostFansInfo;
import com.fendaren.fendaren.business.request.CircleItemPostInfoMark;
import com.fendaren.fendaren.business.request.CancelFocusCircleMark;
import com.fendaren.fendaren.business.request.FocusCircleMark;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.ui.activity.user.member.MemberActivity;
import com.fendaren.fendaren.util.ImageLoader;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

import org.greenrobot.eventbus.EventBus;

public class CirclePostHeadView extends RelativeLayout implements ActionCallback
{
	private Context context;
	private View rootView;
	private LayoutInflater inflater;

	@BindView(R.id.postBarBg)
	ImageView mPostBarBg;
	@BindView(R.id.beautyImage)
	ImageView mBeautyImage;
	@BindView(R.id.postBarTitle)
	TextView mPostBarTitle;
	@BindView(R.id.postBarCircle)
	TextView mPostBarCircle;
	@BindView(R.id.postCount)
	TextView mPostCount;
	@BindView(R.id.fansCount)
	TextView mFansCount;
	@BindView(R.id.followStatus)
	TextView mFollowBtn;
	@BindView(R.id.postAll)
	TextView mPostAll;
	@BindView(R.id.postAllLine)
	TextView mPostAllLine;
	@BindView(R.id.postCream)
	TextView mPostCream;
	@BindView(R.id.postCreamLine)
	TextView mPostCreamLine;

	private BusinessModule businessModule; // 业务模块对象
	private UserPrefs circleBusiness; // 业务缓存对象

	private ActionCallback actionListener; // 网络请求回调接口

	private CircleNewsInfo newsInfo;
	private String postBarType = POST_ALL_TYPE; // "post_all" or "post_cream"
	/*
	 * 0：未关注显示“+关注” 
	 * 1：已经关注
	 */
	private int followState;

	public CirclePostHeadView(Context context)
	{
		super(context);

		this.context = context;

		initViews();

		initCallback();
	}

	private void initViews()
	{
		inflater = LayoutInflater.from(context);

		// Inflating with this as root attaches the layout to this view and returns this same view,
		// so ButterKnife binds fields from the header's own children.
		rootView = inflater.inflate(R.layout.view_circle_post_head_detail, this);
		ButterKnife.bind(this, rootView);

		// The cast throws ClassCastException for any other context, so this view only works inside
		// CirclePostDetailActivity.
		businessModule = ((CirclePostDetailActivity) context).getBusinessModule();
		circleBusiness = ((CirclePostDetailActivity) context).getCircleBusiness();
	}

	private void initCallback()
	{
		// Handles only follow and unfollow results. The follow-state lookup in requestFollowState
		// reports to this view's own onActionResult instead.
		actionListener = new ActionCallback()
		{
			@Override
			public void onActionResult(ActionResult actionResult, ActionException e, Object obj)
			{
				// 关注
				if (actionResult instanceof FocusCircleMark && actionResult.getTaskStatus() == 0)
				{
					ToastUtil.showToast(context.getString(R.string.fellow));

					mFollowBtn.setVisibility(GONE);
					followState = 1;
					EventBus.getDefault().post(new LoginEvent("", 6007));
				}
				// 取消关注
				else if (actionResult instanceof CancelFocusCircleMark && actionResult.getTaskStatus() == 0)
				{
					ToastUtil.showToastResId(R.string.cancle_fellow);

					mFollowBtn.setVisibility(VISIBLE);
					mFollowBtn.setBackgroundResource(R.drawable.lg_circle_post_add);
					followState = 0;
					EventBus.getDefault().post(new LoginEvent("", 6008));
				} else
				{
					// Any other outcome ends here, including a follow or unfollow whose task
					// status is not 0.
					ToastUtil.showToast(context.getString(R.string.loading_fail));
				}
			}
		};
	}

	// 1：已关注，其余：未关注
	public boolean getIsFollowedState()
	{
		if(followState==1) {
			return true;
		} else if(followState==0) {
			return false;
		}
		return false;
	}
	
	@SuppressLint("SetTextI18n")
	private void setPostCountText(String postCount)
	{
		// For example, "35" is shown as "(35)", and a null count becomes "(null)" through string
		// concatenation.
		mPostCount.setText("(" + postCount + ")");
	}

	@SuppressLint("SetTextI18n")
	private void setFansCountText(String fansCount)
	{
		// A null count becomes "0". The value is saved to UserPrefs as the group member count
		// before it is shown, so "12" is both stored and shown as "12 ".
		if (fansCount == null || "0".equals(fansCount))
		{
			fansCount = "0";
		}
		circleBusiness.setGroupMemberCount(fansCount);
		mFansCount.setText(fansCount + " ");
	}

	private void requestFollowState()
	{
		CircleItemPostInfoMark bay = businessModule.getTaskMarkPool().getCircleItemPostInfoMark();
		// Needs newsInfo to be set, which holds because bindData assigns it before calling here.
		businessModule.getServiceWrapper().getCircleItemPostInfo(this, bay, circleBusiness.getUserId(), newsInfo.getId());
	}

	public static final String POST_ALL_TYPE = "post_all";
	public static final String POST_CREAM_TYPE = "post_cream";

	public void bindData(final CircleNewsInfo circleNews, int followStatus)
	{
		// Both fields are stored even when circleNews is null. In that case no view changes and no
		// new click listener is set.
		this.newsInfo = circleNews;
		this.followState = followStatus;
		if (circleNews != null)
		{
			setPostCountText(circleNews.getLacPostNum());
			// 粉丝数和群人数，统一用了粉丝数
			setFansCountText(circleNews.getLacLockNum());

			mPostBarTitle.setText(circleNews.getLacName());
			mPostBarCircle.setText(circleNews.getLacLabelThr());

			// 1 hides the button and also asks the server for the user's role in this circle. 0
			// shows the add background. Any other value leaves the button as it was.
			if (followStatus == 1)
			{
				mFollowBtn.setVisibility(GONE);
				mFollowBtn.setBackgroundResource(R.drawable.lg_followed_bg);

				requestFollowState();
			} else if (followStatus == 0)
			{
				mFollowBtn.setVisibility(VISIBLE);
				mFollowBtn.setBackgroundResource(R.drawable.lg_circle_post_add);
			}

			ImageLoader.getInstance().loadImage(context, mBeautyImage, circleNews.getUbi_head_sculpture());
			ImageLoader.getInstance().loadImage(context, mPostBarBg, circleNews.getLacFacePic());

			// The listener reads followState when tapped, not the followStatus given here, so a
			// successful follow or unfollow callback changes what the next tap does. Nothing is
			// sent unless LoginGuard.checkLoginOrRedirect returns true.
			mFollowBtn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (LoginGuard.checkLoginOrRedirect(CirclePostHeadView.this.context))
					{
						if (followState == 0)
						{
							follow(circleNews.getId());
						} else if (followState == 1)
						{
							unfollow(circleNews.getId());
						}
					}
				}
			});
		}
	}

	public void follow(String circleId)
	{
		FocusCircleMark shipment = businessModule.getTaskMarkPool().getFocusCircleMark();
		businessModule.getServiceWrapper().focusCircle(actionListener, shipment, circleBusiness.getUserId(), circleId);
	}

	public void unfollow(String circleId)
	{
		CancelFocusCircleMark compass = businessModule.getTaskMarkPool().getCancelFocusCircleMark();
		businessModule.getServiceWrapper().cancelFocusCircle(actionListener, compass, circleBusiness.getUserId(), circleId);
	}

	public void setPostBar(String type)
	{
		postBarType = type;
		// The selected tab's text and the post count get the 499ae2 color, the other tab gets
		// 1f1f1f, and only the selected underline shows. A type that matches neither constant is
		// still stored, but nothing is repainted.
		if (POST_ALL_TYPE.equals(type))
		{
			mPostAll.setTextColor(context.getResources().getColor(R.color.common_499ae2_color));
			mPostCream.setTextColor(context.getResources().getColor(R.color.common_1f1f1f_color));
			mPostCount.setTextColor(context.getResources().getColor(R.color.common_499ae2_color));
			mPostAllLine.setVisibility(VISIBLE);
			mPostCreamLine.setVisibility(GONE);
		} else if (POST_CREAM_TYPE.equals(type))
		{
			mPostAll.setTextColor(context.getResources().getColor(R.color.common_1f1f1f_color));
			mPostCream.setTextColor(context.getResources().getColor(R.color.common_499ae2_color));
			mPostCount.setTextColor(context.getResources().getColor(R.color.common_1f1f1f_color));
			mPostAllLine.setVisibility(GONE);
			mPostCreamLine.setVisibility(VISIBLE);
		}
	}

	public void refreshPostBar()
	{
		setPostBar(postBarType);
	}

	@OnClick(R.id.AllLayout)
	public void onClickPostAllBar()
	{
		setPostBar(POST_ALL_TYPE);
		EventBus.getDefault().post(new LoginEvent("", 6001));
	}

	@OnClick(R.id.postCream)
	public void onClickPostCreamBar()
	{
		setPostBar(POST_CREAM_TYPE);
		EventBus.getDefault().post(new LoginEvent("", 6002));
	}

	/**
	 * 成员
	 */
	@OnClick(R.id.memberLayout)
	public void onMemberLayoutClick()
	{
		// Before bindData has run, the member screen still starts, but without the circle and
		// group id extras.
		Intent intent = new Intent(context, MemberActivity.class);
		// 圈ID
		if (newsInfo != null)
		{
			intent.putExtra("MEMBER_CIRCLE_ID", newsInfo.getId());
			intent.putExtra("MEMBER_GROUP_ID", newsInfo.getGroupId());
		}
		context.startActivity(intent);
	}

	public void updateFansCount(Object object)
	{
		if (object != null)
		{
			// The cast throws ClassCastException for any other type. A null object is ignored and
			// leaves the count as it was.
			PostFansInfo fansInfo1 = (PostFansInfo) object;
			setFansCountText(fansInfo1.getFansCount());
		}
	}

	public void updatePostCount(Object object)
	{
		if (object != null)
		{
			PostFansInfo fansInfo2 = (PostFansInfo) object;
			setPostCountText(fansInfo2.getPostNum());
		}
	}

	@OnClick(R.id.beautyImage)
	public void onPostUserHeadClick()
	{
		
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onActionResult(ActionResult actionResult, ActionException e, Object obj)
	{
		// 保存用户在圈内的角色
		if (actionResult.getTaskStatus() == 0 && actionResult instanceof CircleItemPostInfoMark)
		{
			// Reads the circle item from the cache manager rather than from obj. This local
			// shadows the newsInfo field, so the bound data is not replaced. Nonzero statuses and
			// other marks are ignored.
			CircleNewsInfo newsInfo = businessModule.getCacheManager().getCircleNewsItem();
			circleBusiness.setUserRole(newsInfo.getRole());
		}
	}
}
