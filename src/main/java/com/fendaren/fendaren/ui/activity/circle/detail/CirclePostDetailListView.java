/*
 * Shows the posts of one circle section as a paged list under a header built from the circle's
 * news info, and handles opening, liking and sharing posts. refreshPosts and reloadPosts store the
 * query parameters and start a load. loadData then asks the service wrapper for posts,
 * onActionResult records the paging numbers, and the adapter reads rows from the shared
 * post-detail cache, asking for the next page when the last row is bound. Comment and like counts
 * changed elsewhere are kept in two static maps keyed by currentPostId. When binding a row, the
 * adapter prefers those saved values over the server's.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import butterknife.OnTouch;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.CirclePostDetailMark;
import com.fendaren.fendaren.business.request.CirclePostItemLikeMark;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.business.bean.CirclePostItemLikeInfo;
import com.fendaren.fendaren.business.bean.PointLikeOrDownInfo;
import com.fendaren.fendaren.ui.activity.circle.UserOperateView;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.ui.activity.home.HomeNewDetailActivity;
import com.fendaren.fendaren.ui.activity.user.personalCenter.UserPersonalCenterActivity;
import com.fendaren.fendaren.ui.activity.video.VideoSuperPlayer;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ImageLoader;
import com.fendaren.fendaren.util.ShareUtil;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.AMApplication;
import com.pangu.bean.PageInfo;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.pangu.ui.browser.BaseListView;
import com.pangu.ui.content.ListHost;
import com.pangu.util.DisplayUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class CirclePostDetailListView extends BaseListView<AMApplication>
{
	/**
	 * The context is cast to Activity for sharing and is used to start activities, so it must be
	 * an Activity for sharePost and the share error checks.
	 */
	private Context hostContext;

	private BusinessModule businessModule;

	private String channelId;

	private String sectionId;

	/**
	 * totalCount, pageSize and pageCount are written only by onActionResult from a
	 * CirclePostDetailMark page info. Until then pageSize stays 0.
	 */
	private int totalCount;

	private int pageSize;

	private int pageCount;

	private int displayMode = 0; // 0：不过滤 1：精华显示

	/**
	 * Set on any touch of a row's down-image area and cleared when the operate view is dismissed.
	 * While it is true, onItemClick does nothing.
	 */
	private boolean touchingDownImage = false;

	private UserPrefs userSession;

	/**
	 * Set by onItemClick and togglePointLike. A later applyRemark or onLikeChanged stores its
	 * count under whichever post was opened or liked last.
	 */
	private String currentPostId;

	private CircleNewsInfo newsInfo;

	private String lacUserId;

	private int headType;

	/**
	 * These maps are static, so they are shared by every instance and outlive it. Each maps a post
	 * id to a count kept as a string.
	 */
	private static HashMap<String, String> remarkTexts;

	private static HashMap<String, String> laudCounts;

	private CirclePostHeadView headView;

	private boolean hasPosts = false;

	public CirclePostDetailListView(Context context, ListHost host)
	{
		super(context, host);
		hostContext = context;
		// application comes from BaseListView and must be a MainApplication.
		businessModule = ((MainApplication) application).getBusinessModule();
		userSession = ((MainApplication) application).getUserPrefs();
	}

	@Override
	protected View createEmptyView()
	{
		// The layout is inflated with no parent, so layout params from its root element are not
		// applied until the base class adds it.
		return LayoutInflater.from(getContext()).inflate(R.layout.mui__empty_view, null);
	}

	/**
	 * 刷新列表
	 *
	 */
	public void refreshPosts(CircleNewsInfo newInfo, String channelId, String sectionId, int headType, int displayMode)
	{
		// The task mark is reset to page 1 so a refresh starts from the first page. setParams must
		// run before startLoading because loadData reads channelId, sectionId, displayMode and
		// lacUserId.
		ActionResult t = businessModule.getTaskMarkPool().getOrAddNameItem(channelId);
		t.reset();
		t.setPageIndex(1);
		setParams(newInfo, channelId, sectionId, headType, displayMode);
		startLoading(t);
	}

	/**
	 * 重新加载列表(清空缓存加载)
	 *
	 */
	public void reloadPosts(CircleNewsInfo newInfo, String channelId, String sectionId, int headType, int displayMode)
	{
		// Clears the entire post-detail cache, not only this channel's entries. If the clear
		// throws, the error is printed and the refresh still runs.
		try
		{
			businessModule.getCacheManager().getCirclePostDetailCache().clear();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		refreshPosts(newInfo, channelId, sectionId, headType, displayMode);
	}

	public void applyRemark(String commentNum)
	{
		// The count is stored under the post last opened; refresh then rebinds the rows, and
		// bindPostBarCount picks up the new value.
		saveRemark(commentNum);
		refresh();
	}

	public void setParams(CircleNewsInfo newInfo, String channelId, String sectionId, int headType, int displayMode)
	{
		this.newsInfo = newInfo;
		this.channelId = channelId;
		this.sectionId = sectionId;
		this.headType = headType;
		this.displayMode = displayMode;
		// newInfo must not be null, because its lac user id is read here.
		this.lacUserId = newInfo.getLacUserId();
	}

	@Override
	protected void setListViewParameters(ListView listView)
	{
		super.setListViewParameters(listView);
		// Removing the divider and setting its height to 0 leaves rows flush against each other.
		listView.setDivider(null);
		listView.setDividerHeight(0);
	}

	@Override
	protected void addListHeaders(ListView listView)
	{
		super.addListHeaders(listView);

		LinearLayout headLayout = new LinearLayout(getContext());
		headLayout.setOrientation(LinearLayout.VERTICAL);
		// headView exists only once this method has run, so setHeadCount, setHeadText,
		// bindHeadData and updateHeadState do nothing before then.
		headView = new CirclePostHeadView(hostContext);
		// The header reads newsInfo and headType as they stand at this moment. Changing them later
		// through setParams does not rebind it.
		headView.bindData(newsInfo, headType);
		headView.setPostBar("post_all");

		headLayout.addView(headView);

		listView.addHeaderView(headLayout);
	}

	public void setHeadCount(String uspParentNum)
	{
		if (headView != null)
		{
			headView.follow(uspParentNum);
		}
	}

	public void setHeadText(String title)
	{
		if (headView != null)
		{
			headView.unfollow(title);
		}
	}

	@Override
	public void refresh()
	{
		super.refresh();
	}

	@Override
	protected BaseAdapter createAdapter()
	{
		return new CirclePostDetailAdapter();
	}

	@Override
	protected void loadData(ActionResult task)
	{
		requestPosts();
	}

	private void requestPosts()
	{
		// This view is passed as the callback, and the result arrives in onActionResult.
		businessModule.getServiceWrapper().getCirclePostDetail(this, this.channelId, this.sectionId, this.displayMode, lacUserId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Clicks are ignored while the down-image menu is in use, and on the single placeholder
		// row that getCount adds when there are no posts.
		if (!touchingDownImage && hasPosts)
		{
			// parent.getAdapter() is the list's header-wrapping adapter. The header row therefore
			// yields null and is skipped by the check below.
			CirclePostDetailInfo info = (CirclePostDetailInfo) parent.getAdapter().getItem(position);
			if (info != null)
			{
				currentPostId = info.getId();

				String testType = info.getAcpaContentType();
				if (testType != null)
				{
					// Content type "1" opens the news detail screen with code 1002, and "0" opens
					// the comment screen with the whole post attached. Any other value does
					// nothing.
					if (testType.equals("1"))
					{
						HomeNewDetailActivity.start(getContext(), info.getId(), 1002);
					}
					else if (testType.equals("0"))
					{
						Intent intent = new Intent(hostContext, CircleBeautyBarCommentActivity.class);
						intent.putExtra("CIRCLE_POST_INFO", info);
						hostContext.startActivity(intent);
					}
				}
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		return false;
	}

	@Override
	public void onActionResult(ActionResult task, ActionException exceptionCode, Object attachedData)
	{
		// The base class handles the list state first; this method only adds the paging figures.
		super.onActionResult(task, exceptionCode, attachedData);
		if (task.getTaskStatus() == 0)
		{
			if (task instanceof CirclePostDetailMark)
			{
				CirclePostDetailMark tTask = (CirclePostDetailMark) task;
				PageInfo info = tTask.getPageInfo();
				if (info != null)
				{
					pageSize = info.getPageSize();
					totalCount = info.getTotalCount();
					// For example, start 20 with pageSize 10 gives 20 / 10 + 1 = 3. getView
					// multiplies this back by pageSize and compares the result with totalCount.
					pageCount = info.getStart() / pageSize + 1;
				}
			}
			else if (task instanceof CirclePostItemLikeMark)
			{

			}
		}
	}

	public void bindHeadData(Object attachedData)
	{
		if (headView != null)
		{
			headView.updateFansCount(attachedData);
		}
	}

	public void updateHeadState(Object attachedData)
	{
		if (headView != null)
		{
			headView.updatePostCount(attachedData);
		}
	}

	public void onLikeChanged(Object attachedData)
	{
		// The new count is read from the cache entry that matches the result type. If neither type
		// matches, value stays null and saveLaud stores "0".
		String value = null;
		if (attachedData instanceof CirclePostItemLikeInfo)
		{
			value = businessModule.getCacheManager().getPostItemLike().getLaud();
		}
		else if (attachedData instanceof PointLikeOrDownInfo)
		{
			value = businessModule.getCacheManager().getPointLikeOrDown().getLaaLaud();
		}
		saveLaud(value);
		refresh();
	}

	/**
	 * Creates the map on first use. A null count is stored as "0", and a later call for the same
	 * post overwrites the earlier one.
	 */
	public void saveRemark(String commentNum)
	{
		if (remarkTexts == null)
		{
			remarkTexts = new HashMap<String, String>();
		}
		// 如果commentNum为null，则评论数设为0
		if (commentNum == null)
		{
			commentNum = "0";
		}
		remarkTexts.put(currentPostId, commentNum);
	}

	private void saveLaud(String laud)
	{
		if (laudCounts == null)
		{
			laudCounts = new HashMap<String, String>();
		}
		// 如果不存在，则点赞数设置为0
		if (laud == null)
		{
			laud = "0";
		}
		laudCounts.put(currentPostId, laud);
	}

	public void onPostChanged(String postId, String result)
	{

	}

	private void sharePost(CirclePostDetailInfo info)
	{
		String shareImage = null;
		String type = null;
		// Content type "1" takes the image from getLaaFacePic and adds "1/" to the link. Content
		// type "0" takes it from getAcpPic and adds "2/".
		String acpaContentType = info.getAcpaContentType();
		if (acpaContentType != null)
		{
			if (acpaContentType.equals("1"))
			{
				// The length check on the split result excludes strings made only of commas, since
				// ",,".split(",") returns an empty array. Otherwise the first listed picture is
				// used.
				if (info.getLaaFacePic() != null && info.getLaaFacePic().length() != 0
						&& info.getLaaFacePic().split(",").length != 0)
				{
					String[] acpPics = info.getLaaFacePic().split(",");
					shareImage = acpPics[0];
				}
				type = "1/";
			}
			else if (acpaContentType.equals("0"))
			{
				if (info.getAcpPic() != null && info.getAcpPic().length() != 0 && info.getAcpPic().split(",").length != 0)
				{
					String[] acpPics = info.getAcpPic().split(",");
					shareImage = acpPics[0];
				}
				type = "2/";
			}
		}
		// 分享，需要收集的数据 info.getAcpTitle() info.getAcpContent() 转发的网址
		String url = userSession.getApiBaseUrl() + "app/wap/content/index/" + type + info.getId();
		ShareUtil.shareWebPageWithBoard((Activity) hostContext, url, info.getAcpTitle(), info.getAcpContent(),
				hostContext.getString(R.string.app_share_title), shareImage, shareListener);
	}

	/**
	 * Decides whether to send a like or an unlike, then picks the request by content type. Content
	 * type "1" goes through setLikeOrDown with the like-or-down mark. Any other value goes through
	 * setCirclePostItemLike.
	 */
	private void togglePointLike(CirclePostDetailInfo info)
	{
		ActionResult t = null;
		int paraType = 0;
		currentPostId = info.getId();
		String acpaContentType = info.getAcpaContentType();
		if (acpaContentType != null)
		{
			if (acpaContentType.equals("1"))
			{
				paraType = 1;
				t = businessModule.getTaskMarkPool().getLikeOrDownMark();
			}
			else if (acpaContentType.equals("0"))
			{
				paraType = 0;
				t = businessModule.getTaskMarkPool().getCirclePostItemLikeMark();
			}
		}

		int likeOrDown = 0;
		boolean change2like = false;
		boolean change2down = false;
		// A count saved locally by onLikeChanged takes priority over the server's isLaud flag when
		// working out the current state. The same test is used by bindPointCount to pick the icon.
		if (laudCounts != null && laudCounts.size() > 0)
		{
			String postId = info.getId();
			for (Map.Entry<String, String> entry : laudCounts.entrySet())
			{
				if (postId.equals(entry.getKey()))
				{
					String value = entry.getValue();
					// 本地点赞数表明当前为未点赞状态
					if ((info.getIsLaud() == 0 && Integer.valueOf(value).equals(Integer.valueOf(info.getAcpLaud()))) || (info.getIsLaud() > 0  && Integer.valueOf(value) < Integer.valueOf(info.getAcpLaud())))
					{
						change2like = true;
					}
					else
					{
						change2down = true;
					}
				}
			}
		}
		if (laudCounts != null && laudCounts.size() > 0)
		{
			if (change2like)
			{
				likeOrDown = 1;
			}
			else if (change2down)
			{
				likeOrDown = 0;
			}
			else
			{
				// If no count is saved for this post, the server flag decides through laudAction.
				likeOrDown = laudAction(info);
			}
		}
		else
		{
			likeOrDown = laudAction(info);
		}

		if (paraType != 0)
		{
			int mode = 0;
			// likeOrDown is only ever 0 or 1, so mode always ends up equal to it.
			if (likeOrDown == 0)
			{
				mode = 0;
			}
			else if (likeOrDown == 1)
			{
				mode = 1;
			}
			else
			{
				mode = 1;
			}
			businessModule.getServiceWrapper().setLikeOrDown(this, t, info.getId(), mode, userSession.getUserId());
		}
		else
		{
			// This route also sends the section id, which setLikeOrDown does not take.
			businessModule.getServiceWrapper().setCirclePostItemLike(this, t, this.sectionId, info.getId(), likeOrDown);
		}
	}

	// 获取是点赞/取消点赞 0-取消点赞，1-点赞
	private int laudAction(CirclePostDetailInfo info)
	{
		if (info.getIsLaud() > 0)
		{
			return 0;
		}
		else
		{
			return 1;
		}
	}

	/**
	 * Reports the outcome of a share as a toast. onStart shows nothing.
	 */
	private UMShareListener shareListener = new UMShareListener()
	{
		@Override
		public void onStart(SHARE_MEDIA share_media)
		{

		}

		@Override
		public void onResult(SHARE_MEDIA share_media)
		{
			ToastUtil.showToast("分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable)
		{
			// For the WEIXIN platforms or the QQ platforms, if the matching app is not installed,
			// a specific message replaces the generic failure toast and the method returns early.
			if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE)
			{
				boolean iswxinstall = UMShareAPI.get(CirclePostDetailListView.this.hostContext).isInstall((Activity) CirclePostDetailListView.this.hostContext, SHARE_MEDIA.WEIXIN);
				if (!iswxinstall)
				{
					ToastUtil.showToast(CirclePostDetailListView.this.hostContext.getString(R.string.share_not_wx_message));
					return;
				}
			}
			else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE)
			{
				boolean isqqinstall = UMShareAPI.get(CirclePostDetailListView.this.hostContext).isInstall((Activity) CirclePostDetailListView.this.hostContext, SHARE_MEDIA.QQ);
				if (!isqqinstall)
				{
					ToastUtil.showToast(CirclePostDetailListView.this.hostContext.getString(R.string.share_not_qq_message));
					return;
				}
			}
			ToastUtil.showToast("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media)
		{
			ToastUtil.showToast("取消分享");
		}
	};


	/**
	 * 贴子内容列表适配器
	 */
	public class CirclePostDetailAdapter extends BaseAdapter
	{
		private LayoutInflater inflater = LayoutInflater.from(getContext());

		private Context adapterContext = getContext();

		/**
		 * Shared by all rows. bindImages overwrites it for each row just before showPictures or
		 * showVideo reads it.
		 */
		private String[] imageUrls;

		@Override
		public int getCount()
		{
			// An empty cache reports 1 so the placeholder row can show the quick-post prompt.
			// hasPosts records which case applies, for onItemClick.
			int count = businessModule.getCacheManager().getCirclePostDetailCache().getCount(taskMark);
			if (count == 0)
			{
				hasPosts = false;
				return count + 1;
			}
			else
			{
				hasPosts = true;
				return count;
			}
		}

		@Override
		public Object getItem(int position)
		{
			// When the cache has no item at this position, the boxed position is returned, so
			// callers must check the type before casting.
			Object object = (CirclePostDetailInfo) businessModule.getCacheManager().getCirclePostDetailCache()
					.getItem(taskMark, position);
			if (object == null)
			{
				object = position;
			}
			return object;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent)
		{
			// 发现自己已经处于最后一页了，但是总数没有读完，那就接着读吧
			if (pageSize != 0)
			{
				// Only the last row triggers loading, and getCount is called again here, so a
				// placeholder row at position 0 also takes this path.
				if (position == getCount() - 1)
				{
					// The next page loads when the last row is bound and fewer posts than
					// totalCount are covered. For example, pageSize 10, pageCount 3 and totalCount
					// 45 gives 30 < 45, so loading continues. pageSize stays 0 until the first CirclePostDetailMark
					// result, which keeps paging off before then.
					if (pageSize * pageCount < totalCount)
					{
						loadMore(true, 0);
					}
				}
			}

			// A recycled row already carries its holder in the tag, so only new rows are inflated.
			if (view == null)
			{
				view = inflateView(parent);
			}
			bindViewAt(view, position);
			return view;
		}

		private View inflateView(ViewGroup parent)
		{
			View view = inflater.inflate(R.layout.view_circle_item, parent, false);
			ViewDetailHolder holder = new ViewDetailHolder(view);
			view.setTag(holder);
			return view;
		}

		private void bindViewAt(View view, int position)
		{
			ViewDetailHolder holder = (ViewDetailHolder) view.getTag();

			CirclePostDetailInfo info = (CirclePostDetailInfo) businessModule
					.getCacheManager().getCirclePostDetailCache().getItem(taskMark, position);
			// A null item means the placeholder row. Its post layout is hidden, and the quick-post
			// prompt is shown only to a logged-in user.
			if (info == null)
			{
				holder.postItemLayout.setVisibility(View.GONE);
				// 帖吧发帖
				if (Boolean.valueOf(userSession.isLogin()))
				{
					holder.quickSendPostLayout.setVisibility(View.VISIBLE);
					holder.emptyViewText.setText(adapterContext.getString(R.string.empty_post));
				}
			}
			else
			{
				holder.quickSendPostLayout.setVisibility(View.GONE);
				holder.postItemLayout.setVisibility(View.VISIBLE);

				// getItem returns the same cache entry fetched above, so this is the non-null
				// info.
				CirclePostDetailInfo item = (CirclePostDetailInfo) getItem(position);
				bindItemViews(item, holder, position);
			}
		}

		private void showOperateView(CirclePostDetailInfo info, RelativeLayout userImageLayout, MotionEvent event)
		{
			// The menu is built with the circle's group id. Dismissing it clears
			// touchingDownImage, which lets item clicks work again.
			UserOperateView operateView = new UserOperateView(adapterContext, info, newsInfo.getGroupId());
			operateView.show();
			operateView.setOnDismissListener(new UserOperateView.DismissListener()
			{
				@Override
				public void onDismiss(boolean refresh)
				{
					touchingDownImage = false;
				}
			});
		}

		/**
		 * Hides the image strip, the three thumbnails and the video area for posts with no
		 * pictures.
		 */
		private void hideContentViews(ViewDetailHolder holder)
		{
			holder.linearLayout.setVisibility(View.GONE);
			holder.recommendImage1.setVisibility(View.GONE);
			holder.recommendImage2.setVisibility(View.GONE);
			holder.recommendImage3.setVisibility(View.GONE);
			holder.includeVideoView.setVisibility(View.GONE);
		}

		private void updateTopImage(CirclePostDetailInfo info, ViewDetailHolder holder)
		{
			// "1" shows the pinned badge and "0" hides it. A null or other value leaves the badge
			// as the recycled row had it.
			if (info.getAcpaIsTop() != null)
			{
				if (info.getAcpaIsTop().equals("1"))
				{
					holder.topImageLayout.setVisibility(View.VISIBLE);
					holder.topImageLayout.setBackgroundResource(R.drawable.lg_top);
				}
				else if (info.getAcpaIsTop().equals("0"))
				{
					holder.topImageLayout.setVisibility(View.GONE);
					holder.topImageLayout.setBackgroundResource(0);
				}
			}
		}

		private void updateCreamImage(ViewDetailHolder holder, int position)
		{
			RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) holder.circleImageLayout.getLayoutParams();
			// In display mode 1, each row gets a rank badge by position: 0 gets the top badge and
			// a 3dp top margin, 1 orange, 2 yellow, and 3 or more blue with a 1dp top margin. In
			// other modes the badge is hidden and the margin is 3dp.
			if (displayMode == 1)
			{
				holder.imageLayout.setVisibility(View.VISIBLE);
				int left = DisplayUtils.dip2px(adapterContext, 5);
				int top = DisplayUtils.dip2px(adapterContext, 1);
				int topFirst = DisplayUtils.dip2px(adapterContext, 3);
				lparams.setMargins(left, top, 0, 0);
				if (position == 0)
				{
					lparams.setMargins(left, topFirst, 0, 0);
					holder.imageLayout.setImageResource(R.drawable.lg_cream_top);
				}
				else if (position == 1)
				{
					holder.imageLayout.setImageResource(R.drawable.lg_cream_orange);
				}
				else if (position == 2)
				{
					holder.imageLayout.setImageResource(R.drawable.lg_cream_yellow);
				}
				else
				{
					holder.imageLayout.setImageResource(R.drawable.lg_cream_blue);
				}
			}
			else
			{
				holder.imageLayout.setVisibility(View.GONE);
				holder.imageLayout.setImageResource(0);
				lparams.setMargins(0, DisplayUtils.dip2px(adapterContext, 3), 0, 0);
			}
		}

		private void bindImages(CirclePostDetailInfo info, ViewDetailHolder holder)
		{
			int type = 0;
			// The nested conditional is null only when getAcpType() is null, so any non-null value
			// is parsed as an integer here.
			if ((info.getAcpType() == null ? null : "0" != info.getAcpType() ? info.getAcpType() : "0") != null)
			{
				type = Integer.valueOf(info.getAcpType());
			}
			String testType = info.getAcpaContentType();

			if (testType != null)
			{
				if (testType.equals("1"))
				{
					String laaPics = info.getLaaFacePic();
					if (laaPics != null && !"".equals(laaPics))
					{
						imageUrls = laaPics.split(",");
						showPictures(holder);
					}
					else
					{
						hideContentViews(holder);
					}
				}
				else if (testType.equals("0"))
				{
					String acpPics = info.getAcpPic();
					if (acpPics != null && !"".equals(acpPics))
					{
						// For content type "0", acpType 0 shows the pictures and 1 shows the
						// video. Other acpType values change neither view.
						imageUrls = acpPics.split(",");
						// 图片
						if (type == 0)
						{
							showPictures(holder);
						}
						// 视频
						else if (type == 1)
						{
							showVideo(holder, info);
						}
					}
					else
					{
						hideContentViews(holder);
					}
				}
			}
		}

		private void bindHeader(CirclePostDetailInfo info, ViewDetailHolder holder, int position)
		{
			ImageLoader.getInstance().loadImageWithPlaceholderAlt(adapterContext, holder.userImage,
					info.getPostUserHeadSculpture());
			holder.recommendName.setText(info.getPostUserNickName());
			try
			{
				// The creation time is parsed as a long and formatted as month-day hour:minute. A
				// parse failure is printed and leaves the previous text.
				holder.recommendTime.setText(DateUtil.format(Long.valueOf(info.getAcpCreateTime()), "MM-dd HH:mm"));
			} catch (ParseException e1)
			{
				e1.printStackTrace();
			}

			holder.postedTitle.setVisibility(View.VISIBLE);
			if (info.getAcpTitle() != null && info.getAcpTitle().length() != 0)
			{
				holder.postedTitle.setText(info.getAcpTitle());
			}
			else
			{
				holder.postedTitle.setVisibility(View.GONE);
			}

			holder.postedContent.setVisibility(View.VISIBLE);
			if (info.getAcpContent() != null && info.getAcpContent().length() != 0)
			{
				// The text is set in a posted Runnable, so it is applied after the current layout
				// pass.
				holder.postedContent.post(new Runnable()
				{
					@Override
					public void run()
					{
						System.out.println("==========post:" + position + " :: " + info.getAcpContent().replace(" ", "").length());
						// The length test ignores spaces, but the cut keeps the original text. A
						// 150-character body with 10 spaces counts as 140, so its first 110
						// characters are shown, followed by "..." and the colored "more" link. A
						// 115-character body with 10 spaces counts as 105 and is shown whole.
						if (info.getAcpContent().replace(" ", "").length() >= 110)
						{
							String string = adapterContext.getString(R.string.chk_more);
							String tail = "<font color=\"#499ae2\">" + string + "</font>";
							String substring = info.getAcpContent().substring(0, 110);
							holder.postedContent.setText(Html.fromHtml(substring + "..." + tail));
						}
						else
						{
							holder.postedContent.setText(info.getAcpContent());
						}
					}
				});
			}
			else
			{
				holder.postedContent.setVisibility(View.GONE);
			}

		}

		private void bindItemViews(CirclePostDetailInfo info, ViewDetailHolder holder, int position)
		{
			updateCreamImage(holder, position);
			updateTopImage(info, holder);
			bindHeader(info, holder, position);

			bindImages(info, holder);
			bindPostBarCount(holder.postBarCount, info);
			bindPointCount(info, holder);

			holder.postDownImgLayout.setVisibility(View.VISIBLE);
			// Each tag holds the row's post so the touch and click handlers can find it.
			// Placeholder rows never get these tags set.
			holder.postDownImgLayout.setTag(info);
			holder.userImageLayout.setTag(info);
			holder.pointLayout.setTag(info);
			holder.shareLayout.setTag(info);
		}

		/**
		 * 显示视频
		 *
		 * @param holder
		 * @param info
		 */
		private void showVideo(ViewDetailHolder holder, CirclePostDetailInfo info)
		{
			holder.linearLayout.setVisibility(View.GONE);
			holder.includeVideoView.setVisibility(View.VISIBLE);
			// 加载视频缩略图
			if (imageUrls.length > 0)
			{
				ImageView view = holder.image;
				loadImage(view, info.getAcpThumbnail());
			}
		}

		/**
		 * 显示图片
		 *
		 * @param holder
		 */
		private void showPictures(ViewDetailHolder holder)
		{
			holder.linearLayout.setVisibility(View.VISIBLE);
			holder.includeVideoView.setVisibility(View.GONE);
			// All three thumbnails start INVISIBLE, so their slots are kept. Only as many as there
			// are URLs, up to three, are made visible, and any URLs past the third are ignored.
			holder.recommendImage1.setVisibility(View.INVISIBLE);
			holder.recommendImage2.setVisibility(View.INVISIBLE);
			holder.recommendImage3.setVisibility(View.INVISIBLE);
			if (imageUrls.length > 0)
			{
				if (imageUrls.length == 1)
				{
					holder.recommendImage1.setVisibility(View.VISIBLE);
					if (!imageUrls[0].startsWith("http"))
					{
						// A URL that does not start with "http" gets the API base URL and
						// "app_file" prefixed. The shared array is rewritten in place.
						imageUrls[0] = userSession.getApiBaseUrl() + "app_file" + imageUrls[0];
					}
					loadImage(holder.recommendImage1, imageUrls[0]);
				}
				else if (imageUrls.length == 2)
				{
					holder.recommendImage1.setVisibility(View.VISIBLE);
					holder.recommendImage2.setVisibility(View.VISIBLE);
					if (!imageUrls[0].startsWith("http"))
					{
						imageUrls[0] = userSession.getApiBaseUrl() + "app_file" + imageUrls[0];
					}
					if (!imageUrls[1].startsWith("http"))
					{
						imageUrls[1] = userSession.getApiBaseUrl() + "app_file" + imageUrls[1];
					}
					loadImage(holder.recommendImage1, imageUrls[0]);
					loadImage(holder.recommendImage2, imageUrls[1]);
				}
				else if (imageUrls.length >= 3)
				{
					holder.recommendImage1.setVisibility(View.VISIBLE);
					holder.recommendImage2.setVisibility(View.VISIBLE);
					holder.recommendImage3.setVisibility(View.VISIBLE);
					if (!imageUrls[0].startsWith("http"))
					{
						imageUrls[0] = userSession.getApiBaseUrl() + "app_file" + imageUrls[0];
					}
					if (!imageUrls[1].startsWith("http"))
					{
						imageUrls[1] = userSession.getApiBaseUrl() + "app_file" + imageUrls[1];
					}
					if (!imageUrls[2].startsWith("http"))
					{
						imageUrls[2] = userSession.getApiBaseUrl() + "app_file" + imageUrls[2];
					}
					loadImage(holder.recommendImage1, imageUrls[0]);
					loadImage(holder.recommendImage2, imageUrls[1]);
					loadImage(holder.recommendImage3, imageUrls[2]);
				}
			}
		}

		private void bindPostBarCount(TextView postBarCount, CirclePostDetailInfo info)
		{
			// Uses the comment count saved by applyRemark for this post when one exists. Otherwise
			// it falls back to the server's getAcpRemark.
			boolean hasFound = false;
			String postId = info.getId();
			if (remarkTexts != null && remarkTexts.size() > 0)
			{
				for (Map.Entry<String, String> entry : remarkTexts.entrySet())
				{
					if (postId.equals(entry.getKey()))
					{
						String value = entry.getValue();
						postBarCount.setText(value);
						hasFound = true;
					}
				}
			}

			if (!hasFound)
			{
				postBarCount.setText(info.getAcpRemark());
			}
		}

		private void bindPointCount(CirclePostDetailInfo info, ViewDetailHolder holder)
		{
			boolean hasFound = false;
			String postId = info.getId();
			if (laudCounts != null && laudCounts.size() > 0)
			{
				for (Map.Entry<String, String> entry : laudCounts.entrySet())
				{
					if (postId.equals(entry.getKey()))
					{
						String value = entry.getValue();
						Drawable empty = null;
						// 没点赞的页面
						if ((info.getIsLaud() == 0 && Integer.valueOf(value).equals(Integer.valueOf(info.getAcpLaud()))) || (info.getIsLaud() > 0  && Integer.valueOf(value) < Integer.valueOf(info.getAcpLaud())))
						{
							empty = adapterContext.getResources().getDrawable(R.drawable.lg_praise);
						}
						// 点赞页面
						else
						{
							empty = adapterContext.getResources().getDrawable(R.drawable.lg_praise_p);
						}

						// setCompoundDrawables draws using the drawable's own bounds, so the
						// bounds must be set first or the icon draws with zero size.
						empty.setBounds(0, 0, empty.getMinimumWidth(), empty.getMinimumHeight());
						holder.pointCount.setCompoundDrawables(empty, null, null, null);
						holder.pointCount.setText(value);
						hasFound = true;
					}
				}
			}

			// With no saved count, the server flag alone picks the icon, and the server count is
			// shown.
			if (!hasFound)
			{
				Drawable empty;
				if (info.getIsLaud() == 0)
				{
					empty = adapterContext.getResources().getDrawable(R.drawable.lg_praise);
				}
				else
				{
					empty = adapterContext.getResources().getDrawable(R.drawable.lg_praise_p);
				}

				empty.setBounds(0, 0, empty.getMinimumWidth(), empty.getMinimumHeight());
				holder.pointCount.setCompoundDrawables(empty, null, null, null);
				String laud = info.getAcpLaud();
				holder.pointCount.setText(laud);
			}
		}

		private void loadImage(ImageView view, String url)
		{
			// The width and height are passed as dimension resource ids, not pixel values.
			ImageLoader.getInstance().loadResizedPicasso(adapterContext, url, view, R.dimen.circle_item_width,
					R.dimen.circle_item_height);
		}

		/**
		 * Holds one row's views. ButterKnife fills the fields and wires the four handlers below
		 * through the generated binding class.
		 */
		public class ViewDetailHolder
		{
			@BindView(R.id.circleItemLayout)
			RelativeLayout circleItemLayout;

			@BindView(R.id.postItemLayout)
			RelativeLayout postItemLayout;

			@BindView(R.id.topImageLayout)
			RelativeLayout topImageLayout;

			@BindView(R.id.quickSendPostView)
			RelativeLayout quickSendPostLayout;

			@BindView(R.id.emptyViewText)
			TextView emptyViewText;

			@BindView(R.id.postedTitle)
			TextView postedTitle;

			@BindView(R.id.postedContent)
			TextView postedContent;

			@BindView(R.id.userImageLayout)
			RelativeLayout userImageLayout;

			@BindView(R.id.postDownImgLayout)
			RelativeLayout postDownImgLayout;

			@BindView(R.id.circleImageLayout)
			RelativeLayout circleImageLayout;

			@BindView(R.id.imageCream)
			ImageView imageLayout;

			@BindView(R.id.userImage)
			ImageView userImage;

			@BindView(R.id.recommendName)
			TextView recommendName;

			@BindView(R.id.recommendTime)
			TextView recommendTime;

			@BindView(R.id.replyPostBarCount)
			TextView postBarCount;

			@BindView(R.id.shareLayout)
			RelativeLayout shareLayout;

			@BindView(R.id.commendLayout)
			RelativeLayout commendLayout;

			@BindView(R.id.pointLayout)
			RelativeLayout pointLayout;

			@BindView(R.id.pointCount)
			TextView pointCount;

			@BindView(R.id.recommendImage1)
			ImageView recommendImage1;

			@BindView(R.id.recommendImage2)
			ImageView recommendImage2;

			@BindView(R.id.recommendImage3)
			ImageView recommendImage3;

			@BindView(R.id.includeVideoView)
			RelativeLayout includeVideoView;

			@BindView(R.id.image)
			ImageView image;

			@BindView(R.id.playBtn)
			ImageView playBtnView;

			@BindView(R.id.video)
			VideoSuperPlayer videoViewLayout;

			@BindView(R.id.includeImgView)
			RelativeLayout linearLayout;

			public ViewDetailHolder(View view)
			{
				ButterKnife.bind(this, view);
			}

			@OnTouch(R.id.postDownImgLayout)
			public boolean onClickDownImgLayout(View v, MotionEvent event)
			{
				// This is set on every touch event, not only on press; the menu opens once, when the
				// touch goes down. Returning false leaves the event unconsumed.
				touchingDownImage = true;
				CirclePostDetailInfo info = (CirclePostDetailInfo) v.getTag();
				if (info != null && event.getAction() == MotionEvent.ACTION_DOWN)
				{
					showOperateView(info, userImageLayout, event);
				}
				return false;
			}

			@OnTouch(R.id.userImageLayout)
			public boolean onClickUserImageLayout(View v, MotionEvent event)
			{
				// The author's page opens once per tap, when the touch goes up.
				CirclePostDetailInfo info = (CirclePostDetailInfo) v.getTag();
				if (info != null && event.getAction() == MotionEvent.ACTION_UP)
				{
					Intent intent = new Intent(hostContext, UserPersonalCenterActivity.class);
					intent.putExtra("USER_ID", info.getAcpUserId());
					hostContext.startActivity(intent);
				}
				return false;
			}

			/**
			 * The click reaches this method through the debouncing listener. A row that has no
			 * post in its tag is not shared.
			 */
			@OnClick(R.id.shareLayout)
			public void onClickShareLayout(View v)
			{
				CirclePostDetailInfo info = (CirclePostDetailInfo) v.getTag();
				if (info != null)
				{
					sharePost(info);
				}
			}

			@OnClick(R.id.pointLayout)
			public void onClickPointLayout(View v)
			{
				// A row that has no post in its tag is ignored. Otherwise the post's like state is
				// toggled.
				CirclePostDetailInfo info = (CirclePostDetailInfo) v.getTag();
				if (info != null)
				{
					togglePointLike(info);
				}
			}
		}

	}
}
