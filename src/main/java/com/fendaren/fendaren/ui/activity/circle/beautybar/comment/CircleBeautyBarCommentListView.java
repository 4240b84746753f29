/*
 * Shows the paged comment list under a beauty-bar post, with the post itself as a list header, and
 * handles upvoting comments. Loads go through the business module's service wrapper, and results
 * return to onActionResult, which records paging numbers for comment pages and, after an upvote,
 * caches the returned like state and refreshes. The adapter reads rows from a comment cache keyed
 * by the base class's taskMark, asks for the next page when the last row is drawn, and binds each
 * row through ButterKnife-bound holders. setPostInfo and setActivity must be called before headers
 * are added or data is loaded, since both read their values.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.CopyPopup;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.CircleBeautyBarCommentInfo;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.business.bean.CommendPointInfo;
import com.fendaren.fendaren.business.request.LaudTaskMark;
import com.fendaren.fendaren.business.request.BeautyBarCommentMark;
import com.fendaren.fendaren.ui.activity.home.commentReply.HomeCommentReplyActivity;
import com.fendaren.fendaren.ui.emotion.util.EmotionParser;
import com.fendaren.fendaren.ui.view.dialog.LoadingDialog;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ImageLoader;
import com.pangu.bean.PageInfo;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.pangu.ui.browser.BaseListView;
import com.pangu.ui.content.ListHost;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CircleBeautyBarCommentListView  extends BaseListView<MainApplication>{
	private BusinessModule businessModule;
	private String postId;

	/**
	 * Set by the adapter's getCount as a side effect; onItemClick reads it to ignore taps on the
	 * placeholder row drawn when the cache has no comments.
	 */
	private boolean isEmpty = false;
	private BeautyBarCommentMark commentTask;
	/**
	 * Paging state from the last comment page: rows per page, rows on the server, and pages loaded
	 * so far. pageSize stays 0 until a page with page info arrives, and while it is 0 no further
	 * page is requested.
	 */
	private int pageSize, totalCount, pageCount;
	
	private CirclePostDetailInfo postDetail;
	private CircleBeautyBarCommentHead headView;
	private Context context;
	private UserPrefs userSession;
	
	private Activity activity;
	private LoadingDialog loadingDialog;
	/**
	 * When true, the next bind of the row whose id equals selectedCommentId shows one more reply
	 * than the data holds, and then the flag clears itself.
	 */
	private boolean highlighted;
	/**
	 * Id of the comment last tapped or upvoted; it is also the key under which cachePoint stores
	 * an upvote result.
	 */
	private String selectedCommentId;
	/**
	 * Static, so like states cached after an upvote outlive this view and are shared by every
	 * instance; maps a comment id to its latest like count and liked flag, which override the
	 * comment's own values in showLikeState.
	 */
	private static HashMap<String, CommendPointInfo> pointCache;
	/**
	 * Sets none of context, businessModule or userSession, which the loading, binding and upvoting
	 * methods all read.
	 */
	public CircleBeautyBarCommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleBeautyBarCommentListView(Context context,
			ListHost listHost) {
		super(context, listHost);
		this.context = context;
		businessModule = application.getBusinessModule();
		userSession = application.getUserPrefs();
	}
	
	/**
	 * Creates the map lazily; a null result is ignored, and a non-null one replaces any earlier
	 * entry for the same selectedCommentId, so the latest upvote response wins.
	 */
	private void cachePoint(CommendPointInfo commendPoint) {
		if (pointCache == null) {
			pointCache = new HashMap<>();
		}
		if (commendPoint != null) {
			pointCache.put(selectedCommentId, commendPoint);
		}
	}
	
	@Override
	protected View createEmptyView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.mui__empty_view, null);
	}
	
	@Override
	public void refresh() {
		super.refresh();
	}
	

	@Override
	protected BaseAdapter createAdapter() {
		return new CommentReplyAdapter();
	}

	
	@Override
	protected void setListViewParameters(ListView listView) {
		super.setListViewParameters(listView);
		listView.setDivider(null);
		listView.setDividerHeight(0);
	}

	@Override
	protected void loadData(ActionResult result) {
 		// Ignores result and reads postDetail.getId() and postId, so setPostInfo must have run
 		// with a non-null postDetail before the first load.
 		businessModule.getServiceWrapper().getBeautyBarComments(this, postDetail.getId(), postId, null);
	}
	
	@Override
	public void onActionResult(ActionResult actionResult,
			ActionException actionException, Object bundle) {
		super.onActionResult(actionResult, actionException, bundle);
		
		// The dialog is dismissed for every result, success or failure, so a caller that shows it
		// before a request sees it close either way.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		
		// Status 0 is treated as success; any other status only gets the base handling and the
		// dismissal above.
		if (actionResult.getTaskStatus() == 0) {
			// A post with no comments comes back with no page info.
			if (actionResult instanceof BeautyBarCommentMark && ((BeautyBarCommentMark) actionResult).getPageInfo() != null) {
				PageInfo pageInfo = ((BeautyBarCommentMark)actionResult).getPageInfo();
				pageSize = pageInfo.getPageSize();
				totalCount = pageInfo.getTotalCount();
				// Derives the pages loaded so far from the offset of the page just received: start
				// 20 with pageSize 10 gives 20/10 + 1 = 3.
				pageCount = pageInfo.getStart()/pageSize + 1;
			} else if (actionResult instanceof LaudTaskMark) {
				// After an upvote, the like state is cached and the list refreshed only when
				// hosted by CircleBeautyBarCommentActivity; under any other context the response
				// changes nothing here.
				if (context instanceof CircleBeautyBarCommentActivity) {
					// cachePoint files the cached upvote response under selectedCommentId, which
					// upvoteComment set before sending the request.
					cachePoint(businessModule.getCacheManager().getCommendPoint());
					refresh();
				}
			}
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// While the list is empty the single row is a placeholder whose getItem value is an
		// Integer, so the cast below must not run.
		if (!isEmpty) {
			CircleBeautyBarCommentInfo commentInfo = (CircleBeautyBarCommentInfo) parent.getAdapter().getItem(position);
			if (commentInfo != null) {
				selectedCommentId = commentInfo.getId();
				// The branch is chosen by the activity given to setActivity, not by context; under
				// any other activity type a tap only records selectedCommentId.
				if (activity instanceof HomeCommentReplyActivity) {
					((HomeCommentReplyActivity)context).insertEmotion(commentInfo);
				} else if (activity instanceof CircleBeautyBarCommentActivity) {
					Intent intent = new Intent(context, HomeCommentReplyActivity.class);
					intent.putExtra("CIRCLE_BEAUTYBAR_COMMENT_INFO", commentInfo);
					intent.putExtra("FROM_WHICH_INTO", 0);
					context.startActivity(intent);
					// Replaces the default enter animation with a slide in from the bottom, while
					// 0 gives the leaving screen no exit animation.
					activity.overridePendingTransition(R.anim.dialog_bottom_slide_in, 0);
				}
			}

		}
	}
	
	@Override
	protected void addListHeaders(ListView listView) {
		super.addListHeaders(listView);
		LinearLayout linear = new LinearLayout(getContext());
		linear.setOrientation(LinearLayout.VERTICAL);
		// activity and postDetail are read here, so both must already be set when addListHeaders
		// runs.
		headView = new CircleBeautyBarCommentHead(activity, postDetail, 0);
		linear.addView(headView);
		listView.addHeaderView(linear);
	}

	public void setPostInfo(CirclePostDetailInfo postDetail, String postId) {
		this.postDetail = postDetail;
		this.postId = postId;
	}
	
	/**
	 * Needed before headers are added and before any row binds, since both the header and the
	 * reply-count texts use it.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * The dialog is only ever dismissed here, in onActionResult; showing it is up to the caller.
	 */
	public void setLoadingDialog(LoadingDialog dialog) {
		this.loadingDialog = dialog;
	}
	
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}
	
	
	/**
	 * A cached upvote result with this comment's id wins over the comment's own fields. Counts
	 * arrive as strings: null or "0" show 0, anything else is parsed as an int. A liked flag other
	 * than null or "0" gives the pressed icon in orange, otherwise the plain icon in the normal
	 * font colour.
	 */
	private void showLikeState(CircleBeautyBarCommentInfo commentInfo, TextView commentLike) {
		boolean isCommend = false;
		int likeCount = 0;
		CommendPointInfo commendPoint = null;
		if (pointCache != null && pointCache.size() > 0) {
			String id = commentInfo.getId();
			Set<Map.Entry<String, CommendPointInfo>> set = pointCache.entrySet();
			// Compares this comment's id with every cache key; since map keys are unique, at most
			// one entry matches.
			for (Map.Entry<String, CommendPointInfo> mapEntry : set) {
				if (id.equals(mapEntry.getKey())) {
					commendPoint = mapEntry.getValue();
					
					isCommend = true;
					break;
				}
			}
		}
		
		if (isCommend) {
			if (commendPoint != null) {
				if (commendPoint.getLaud() != null && !"0".equals(commendPoint.getLaud())) {
					likeCount = Integer.valueOf(commendPoint.getLaud());
				}
				
				if (commendPoint.getIsLaud() != null && !"0".equals(commendPoint.getIsLaud())) {
					Drawable drawable= context.getResources().getDrawable(R.drawable.lg_icon_like_press);
					// setCompoundDrawables draws with the drawable's own bounds, so they are set
					// first; without them the icon would have zero size.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					commentLike.setCompoundDrawables(drawable, null, null, null);
					commentLike.setTextColor(context.getResources().getColor(R.color.orange));
				} else {
					Drawable drawable= context.getResources().getDrawable(R.drawable.lg_icon_like);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					commentLike.setCompoundDrawables(drawable, null, null, null);
					commentLike.setTextColor(context.getResources().getColor(R.color.common_font));
				}
				
				// Concatenating with an empty string gives the count's decimal text, so 5 becomes
				// "5".
				commentLike.setText("" + likeCount);
			}
			
		} else {
			if (commentInfo.getCprLaud() != null && !"0".equals(commentInfo.getCprLaud())) {
				likeCount = Integer.valueOf(commentInfo.getCprLaud());
			}

			if (commentInfo.getIsLaud() != null && !"0".equals(commentInfo.getIsLaud())) {
				Drawable drawable= context.getResources().getDrawable(R.drawable.lg_icon_like_press);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				commentLike.setCompoundDrawables(drawable, null, null, null);
				commentLike.setTextColor(context.getResources().getColor(R.color.orange));
			} else {
				Drawable drawable= context.getResources().getDrawable(R.drawable.lg_icon_like);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				commentLike.setCompoundDrawables(drawable, null, null, null);
				commentLike.setTextColor(context.getResources().getColor(R.color.common_font));
			}
			
			commentLike.setText("" + likeCount);
		}
	}
	
	
	/**
	 * Sends the upvote with the user's stored token; the response comes back to onActionResult
	 * through its LaudTaskMark branch.
	 */
	private void upvoteComment(CircleBeautyBarCommentInfo commentInfo) {
		UserPrefs userPrefs = new UserPrefs(businessModule.getAMApplication());
		String usertoken = userPrefs.getToken();
		
		// Set before the request so the LaudTaskMark branch of onActionResult caches the result under
		// this comment's id.
		selectedCommentId = commentInfo.getId();
		LaudTaskMark task = businessModule.getTaskMarkPool().getLaudTaskMark();
		businessModule.getServiceWrapper().commendPoint(CircleBeautyBarCommentListView.this, task, usertoken, commentInfo.getId(), 2);
	}

	/**
	 * Holds no rows itself; every count and item is read from the cache manager's comment cache
	 * under taskMark.
	 */
	public class CommentReplyAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater = LayoutInflater.from(getContext());

		CommentReplyAdapter() {
			context = getContext();
		}

		@Override
		public int getCount() {
			// With no cached comments the count is forced to 1 so the list draws one placeholder
			// row, and isEmpty records that case.
			int count = businessModule.getCacheManager().getCircleBeautyBarCommentCache().getCount(taskMark);
			if (count == 0) {
				isEmpty = true;
				++count;
			} else {
 				isEmpty = false;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, as an Integer, when the cache has nothing there, so
			// callers must check isEmpty or the type before casting.
			Object obj = businessModule.getCacheManager().getCircleBeautyBarCommentCache().getItem(taskMark, position);
			if (obj == null) {
				return position;
			} else {
				return obj;
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Requests the next page when the last row is drawn and more remain: pageSize 10,
			// pageCount 2 and totalCount 25 give 20 < 25, so loadMore runs; with totalCount 20 it
			// does not.
			if (pageSize != 0 && position == getCount()-1 && pageSize*pageCount<totalCount) {
				loadMore(true, 0);
			}
			
			ViewHolder holder;
			// Each inflated row gets one holder, stored in its tag so recycled rows reuse it.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.view_beauty_bar_comment, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Object object = businessModule.getCacheManager().getCircleBeautyBarCommentCache().getItem(taskMark, position);
			// No cached item means the placeholder row. The empty message is made visible only
			// while the session's content-list-null flag is set, and the flag is then cleared, so
			// this runs once per time it is set.
			if (object == null) {
				holder.commentLayout.setVisibility(View.GONE);
				if (userSession.isContentListNull()) {
					holder.quickSendPostLayout.setVisibility(View.VISIBLE);
					holder.emptyViewText.setText(context.getString(R.string.empty_comment));
					userSession.setContentListNull(false);
				}
			} else {
				holder.quickSendPostLayout.setVisibility(View.GONE);
				holder.commentLayout.setVisibility(View.VISIBLE);
				// The same cache lookup just returned an object, so getItem hands a real comment
				// to the cast.
				bindComment((CircleBeautyBarCommentInfo)getItem(position), holder, position);
			}
			return convertView;
		}
		
		
		@SuppressWarnings("deprecation")
		private void bindComment(CircleBeautyBarCommentInfo commentInfo, final ViewHolder holder, int position) {
			if (commentInfo.getUbiNickName() == null) {
				holder.userName.setText(commentInfo.getCprUserId());
			} else {
				holder.userName.setText(commentInfo.getUbiNickName());
			}

			holder.commentContent.setText(EmotionParser.parse(1, context, holder.commentContent, commentInfo.getCprContent()));
			
			int replyCount = Integer.valueOf(commentInfo.getReplyNum());
			holder.commentCount.setBackgroundResource(0);
			
			// Only the first row shows the reply-post layout and divider line; both visibilities
			// are set on every bind because recycled rows keep what they last showed.
			if (position == 0) {
				holder.replyPostLayoutp.setVisibility(View.VISIBLE);
				holder.commentLine.setVisibility(View.VISIBLE);
			} else {
				holder.replyPostLayoutp.setVisibility(View.GONE);
				holder.commentLine.setVisibility(View.GONE);
			}
			
			// Shows replyCount + 1, so 3 replies display as 4, then clears highlighted so later
			// binds of this row show the data's own count.
			if (highlighted && commentInfo.getId().equals(selectedCommentId)) {
				holder.commentCount.setText(activity.getString(R.string.reply_count_tips, (replyCount+1) + ""));
				setHighlighted(false);
			} else {
				if (replyCount == 0) {
					holder.commentCount.setText(activity.getString(R.string.reply_text));
				} else {
					// The background was reset to none above, so only rows that have replies keep
					// this one after recycling.
					holder.commentCount.setBackgroundResource(R.drawable.write_f4f5f6_bg);
					holder.commentCount.setText(activity.getString(R.string.reply_count_tips, replyCount + ""));
				}
			}

			showLikeState(commentInfo, holder.commentLike);
			
			ImageLoader.getInstance().loadResizedPicassoAlt(context, commentInfo.getUbiHeadSculpture(), holder.replyUserImg, R.dimen.commend_width, R.dimen.commend_height);
			try {
				// A ParseException from the formatting is only logged, leaving a recycled row's
				// time text as it was.
				holder.commentTime.setText(DateUtil.format(Long.valueOf(commentInfo.getCprTime()), "MM-dd HH:mm"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			holder.replyPostLayoutp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			
			holder.commentContent.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					CopyPopup.showCopyPopup(activity, holder.commentContent);
					// Returning false leaves the long press unconsumed, so other long-click
					// handling can still run after the copy popup opens.
					return false;
				}
			});
			
			// The upvote click handler reads the comment back from this tag, so it is refreshed on
			// every bind of a recycled row.
			holder.commentLike.setTag(commentInfo);
		}
		
		/**
		 * Its fields are filled by the generated binding during ButterKnife.bind, which assigns
		 * them directly and so needs them non-private.
		 */
		public class ViewHolder {
			@BindView(R.id.quickSendPostView)
			RelativeLayout quickSendPostLayout;
			@BindView(R.id.emptyViewText)
			TextView emptyViewText;
			
			@BindView(R.id.postCommentLayout)
			RelativeLayout postCommentLayout;
			@BindView(R.id.replyPostLayout)
			RelativeLayout replyPostLayoutp;
			
			@BindView(R.id.commentLine)
			View commentLine;
			@BindView(R.id.commentLayout)
			RelativeLayout commentLayout;
			@BindView(R.id.repliesCount)
			TextView reliesCount;
			@BindView(R.id.replyTimeDesc)
			TextView replyTimeDesc;
			@BindView(R.id.replyUserImage)
			ImageView replyUserImg;
			@BindView(R.id.userName)
			TextView userName;
			@BindView(R.id.commentUpvote)
			TextView commentLike;
			@BindView(R.id.commentContent)
			TextView commentContent;
			@BindView(R.id.commentTime)
			TextView commentTime;
			@BindView(R.id.commentCount)
			TextView commentCount;
			
			public ViewHolder(View v) {
				ButterKnife.bind(this, v);
			}
			
			@OnClick(R.id.commentUpvote)
			public void onCommentUpvoteClick(View view) {
				// A row bound before any comment data has a null tag, and then the tap is ignored.
				CircleBeautyBarCommentInfo commentInfo = (CircleBeautyBarCommentInfo) view.getTag();
				if (commentInfo != null) {
					upvoteComment(commentInfo);
				}
			}
		}
	}
}
