/*
 * Hosts one channel list on the home screen. setChannel resolves the channel's title: the
 * recommend channel becomes the stored interest category, or else all channel titles joined with
 * commas. It then gets or adds that title's ActionResult in the business module's task-mark pool
 * and hands both to a HomeNewListView content view, which does the loading. The other public
 * methods forward pause, resume, refresh, remark and reload requests to that view. setChannel must
 * follow the Context constructor, and onRefresh clears the static HomeFragment.isPageReady before
 * resetting.
 */
package com.fendaren.fendaren.ui.fragment.homePage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.model.Channel;
import com.pangu.service.action.ActionResult;
import com.pangu.ui.content.BaseContentView;
import com.pangu.ui.content.ListHost;

import java.util.List;

public class ChannelPageView extends BaseContentView {
	private int currentIndex;
	private BusinessModule businessModule;
	private UserPrefs channelManager;
	/**
	 * Set by getChannelTitle when the channel at the location is the recommend one; setChannel
	 * clears it first so a previous channel's value cannot carry over.
	 */
	private boolean isRecommend = false;

	public ChannelPageView(Context context) {
		super(context);
		// application must be a MainApplication. Only this constructor sets businessModule and
		// channelManager, and setChannel needs both.
		businessModule = ((MainApplication) application).getBusinessModule();
		channelManager = ((MainApplication) application.getApplicationContext()).getUserPrefs();
	}

	public ChannelPageView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	@Override
	protected View createContentView() {
		return new HomeNewListView(getContext(), this);
	}

	@Override
	public void onRefresh(ListHost listhost) {
		HomeFragment.isPageReady = false;
		setDownFreshCountZexoState(true);
		reset();
	}

	/**
	 * Example: titles [R, A, B], where R equals the recommend_text string, with location 0 and no
	 * stored interest category, returns "R,A,B," with a trailing comma; any other channel returns
	 * its own title unchanged.
	 */
	private String getChannelTitle(List<Channel> channels, int location) {
		String channelTitle;
		channelTitle = channels.get(location).Title;
		if (application.getString(R.string.recommend_text).equals(channelTitle)) {
			isRecommend = true;
			if (channelManager.getInterestCategory() != null) {
				channelTitle = channelManager.getInterestCategory();
			} else {
				// Without a stored interest category, join all channel titles
				String title = null;
				for (Channel category : channels) {
					// Starting from null on the first channel keeps a literal "null" out of the
					// joined text.
					title = (title == null) ? category.Title + "," : title + category.Title + ",";
				}
				channelTitle = title;
			}

		}
		return channelTitle;
	}

	public void setChannel(int location, List<Channel> channels) {
		currentIndex = location;
		isRecommend = false;
		String channelTitle = getChannelTitle(channels, location);
		int refreshCount;
		// Gives 1 for the recommend channel in all three outcomes of getChannelTitle, because
		// isRecommend is set even when the title is replaced, and 0 for every other channel.
		if (application.getString(R.string.recommend_text).equals(channelTitle) || isRecommend == true) {
			refreshCount = 1;
		} else {
			refreshCount = 0;
		}
		ActionResult localActionResult = getTaskMark(channelTitle);

		// A pending toolbar click sends the shared result back to page 1 and consumes the flag, so
		// only the first setChannel after that click resets it.
		if (channelManager.isClickCategoryToolbar()) {
			localActionResult.reset();
			localActionResult.setPageIndex(1);
			channelManager.setClickCategoryToolbar(false);
		}
		((HomeNewListView) contentView).setChannel(refreshCount, channelTitle, currentIndex);
		((HomeNewListView) contentView).startLoading(localActionResult);
	}

	private ActionResult getTaskMark(String channelTitle) {
		return businessModule.getTaskMarkPool().getOrAddPairItem("", channelTitle);
	}

	/**
	 * Reached from HomeChildrenFrament when message 10001 arrives; the list is redrawn right after
	 * the remark is stored.
	 */
	public void setRemark(String remark) {
		((HomeNewListView) contentView).putCommentCount(remark);
		((HomeNewListView) contentView).refresh();
	}

	public void pauseList() {
		((HomeNewListView) contentView).pause();
	}

	public void refreshList() {
		((HomeNewListView) contentView).refresh();

	}

	public void resumeList() {
		((HomeNewListView) contentView).resume();
	}

	/**
	 * Takes the same path as a pull-to-refresh, passing this view as the ListHost.
	 */
	public void startLoading() {
		onRefresh(this);
	}

	public void stopLoading() {
		// Reached from the "not interested" confirmation: drops the marked item and re-shows the list.
		((HomeNewListView) contentView).clearCacheAndReload();
	}

	/**
	 * Forwarded unchanged; onRefresh passes true before every reset.
	 */
	public void setDownFreshCountZexoState(boolean b) {
		((HomeNewListView) contentView).setDownFreshCountZexoState(b);
	}
}
