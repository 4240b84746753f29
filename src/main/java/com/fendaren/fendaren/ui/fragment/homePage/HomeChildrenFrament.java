/*
 * One page of the home pager. It reads the stored list of selected channels, builds a
 * ChannelPageView for the channel at its "type" argument and returns that view as its content.
 * HomeFragment drives it through pausePage, resumePage and releasePage. loadData resumes it only
 * when the static HomeFragment.lastSelectedPage is 0 and no refresh is pending.
 */
package com.fendaren.fendaren.ui.fragment.homePage;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendaren.fendaren.model.Channel;
import com.fendaren.fendaren.ui.base.BaseFragment;
import com.fendaren.fendaren.util.SharedPrefUtil;
import com.pangu.ui.browser.BrowserScrollHelper;

import java.util.HashMap;
import java.util.List;

public class HomeChildrenFrament extends BaseFragment {

    private ChannelPageView pageView;
    private List<Channel> channels = null;
    public String title = null;

    @Override
    public void loadData() {
        // lastSelectedPage becomes 0 only through HomeFragment's message 10011 with the value 0,
        // and goes back to -1 in HomeFragment.onDestroy.
        if (HomeFragment.lastSelectedPage == 0 && !HomeFragment.needRefresh) {
            resumePage();
        }
    }

    /**
     * type is the channel's index in the stored selected list, and onCreateContentView reads it
     * back.
     */
    public static HomeChildrenFrament newInstance(int type) {
        HomeChildrenFrament frament = new HomeChildrenFrament();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        frament.setArguments(arguments);
        return frament;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    public void onHandleMessage(Message message) {
        switch (message.what) {
            case 10001:
                // The sender must put a HashMap of strings in obj; a missing "key_value_remark"
                // entry passes null on.
                HashMap<String, String> map = (HashMap<String, String>) message.obj;
                String remark = map.get("key_value_remark");
                if (pageView != null) {
                    pageView.setRemark(remark);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only pauses the list, and unlike pausePage it needs onCreateContentView to have run first.
     */
    public void refreshPage() {
         pageView.pauseList();
    }

    @Override
    protected View onCreateContentView(final LayoutInflater inflater, final ViewGroup container,
                                       final Bundle savedInstanceState) {
        int type = getArguments().getInt("type", 0);
        pageView = new ChannelPageView(getContext());
        // Reads the preference that HomeFragment writes in loadChannels and saveChannels, so type
        // must be a valid index into that stored list.
        String channelsStr = new SharedPrefUtil(getContext()).getString("explore_title_selected", "");
        Gson gson = new Gson();
        List<Channel> channels = gson.fromJson(channelsStr, new TypeToken<List<Channel>>() {
        }.getType());
        title = channels.get(type).Title;
        pageView.setChannel(type, channels);
        // The scroll listener is attached only when the parent fragment implements it.
        if (getParentFragment() instanceof BrowserScrollHelper.ScrollListener) {
            pageView.setScrollListener((BrowserScrollHelper.ScrollListener) getParentFragment());
        }
        return pageView;
    }

    public void pausePage() {
        if (pageView != null) {
            pageView.pauseList();
        }
    }

    public void resumePage() {
        if (pageView != null) {
            pageView.resumeList();
            // The list resumes first, then startLoading runs onRefresh, which resets it.
            pageView.startLoading();
        }
    }

    public void releasePage() {
        if (pageView != null) {
            pageView.stopLoading();
        }
    }
}
