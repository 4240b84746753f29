/*
 * Home screen with a tab strip over a ViewPager of channel pages. It loads the selected and
 * unselected channel lists from shared preferences, or from ChannelLoader when either is empty,
 * and builds a ChannelPagerAdapter of HomeChildrenFrament pages. A ChannelDialogFragment editor
 * reorders, adds and removes channels through the ChannelChangeListener callbacks, and both lists
 * are written back after each change. Pages are cached by position in cachedFragments and
 * reorderedFragments, which can be one array or two. Handler message 10011 and EventBus LoginEvent
 * types control the new-content banner, the stroll panel, page release and adapter rebuilds.
 */
package com.fendaren.fendaren.ui.fragment.homePage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.astuetz.ColorTrackTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.ChannelLoader;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.model.Channel;
import com.fendaren.fendaren.ui.activity.MainActivity;
import com.fendaren.fendaren.ui.activity.search.SearchActivity;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.ui.base.BaseFragment;
import com.fendaren.fendaren.ui.fragment.channel.ChannelDialogFragment;
import com.fendaren.fendaren.ui.fragment.channel.callback.ChannelChangeListener;
import com.fendaren.fendaren.ui.statusbar.StatusBarUtils;
import com.fendaren.fendaren.util.SharedPrefUtil;
import com.pangu.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements ChannelChangeListener {
    private Context context;
    /**
     * These statics are shared with HomeChildrenFrament and ChannelPageView and outlive this
     * instance, so onDestroy() and onCreateContentView put them back to their defaults. -1 means no
     * page recorded.
     */
    public static int lastSelectedPage = -1;
    public static boolean isPageReady = true;
    public static boolean needRefresh = false;
    private UserPrefs channelManager;

    @Override
    public void onHandleMessage(Message message) {
        switch (message.what) {
            // obj must be a boxed int. The banner steps run only when no page is ready or the
            // value is negative: 0 records page 0, and any other value hides the stroll panel and
            // shows that value as the new-content count.
            case 10011:
                int position = (int) message.obj;
                onPageChanged();
                if (!isPageReady || position < 0) {
                    // Stored in preferences whichever branch follows.
                    channelManager.setFreshLoadDown(position);
                    if (position == 0) {
                        lastSelectedPage = position;
                    } else {
                        mStrollContent.setVisibility(View.GONE);
                        showNewContentCount(position);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Does nothing unless requestRefresh set needRefresh; the page resumed is whichever one the
     * pager shows now.
     */
    private void refreshCurrentChild() {
        if (needRefresh) {
            int position = mVp.getCurrentItem();
            // getItem() also sets isPageReady to true on every call.
            HomeChildrenFrament currChild = (HomeChildrenFrament) pagerAdapter.getItem(position);
            currChild.resumePage();
            needRefresh = false;
        }
    }

    /**
     * Stores the pager's current index, not the value carried by the message.
     */
    private void onPageChanged() {
        int position = mVp.getCurrentItem();
        channelManager.setCountViewPage(position);
    }

    /**
     * The flags are set before the lookup below. That lookup, getItem(), sets isPageReady back to
     * true.
     */
    public void requestRefresh() {
        needRefresh = true;
        isPageReady = false;
        int position = mVp.getCurrentItem();
        HomeChildrenFrament currChild = (HomeChildrenFrament) pagerAdapter.getItem(position);
        currChild.pausePage();
        // The current page fetches again right away, which also clears needRefresh.
        refreshCurrentChild();
    }

    @BindView(R.id.fendarenIcon)
    ImageView mFendaRenIcon;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.searchIcon)
    ImageView mSearchIcon;
    @BindView(R.id.tab)
    ColorTrackTabLayout mTab;
    @BindView(R.id.iconCategory)
    ImageView mIconCategory;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.strollContent)
    LinearLayout mStrollContent;
    @BindView(R.id.updateNewContent)
    TextView mUpdateNewContent;
    @BindView(R.id.searchInput)
    AppCompatEditText searchInput;

    @Override
    protected View onCreateContentView(final LayoutInflater inflater, final ViewGroup container,
                                       final Bundle savedInstanceState) {
        // Kept for showNewContentCount and onStrollBtnClick and cleared in onDestroy.
        context = getActivity();
        getActivity().getPackageName();
        StatusBarUtils.setTranslucent(getActivity(), true);
        channelManager = app.getUserPrefs();
        isPageReady = true;
        return inflater.inflate(R.layout.activity_homepage, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a return to this screen, a dialog dismissal rebuilds the adapter unless event 6006
        // sets the flag again.
        categoryChanged = false;
    }

    /**
     * Starts only while the banner is hidden, so counts that arrive while it shows are dropped. It
     * slides down from one view height above its place over 200 ms, then hides 800 ms after the
     * animation ends.
     */
    private void showNewContentCount(int count) {
        if (mUpdateNewContent.getVisibility() != View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, -0.0f
            );
            animation.setRepeatMode(Animation.REVERSE);
            animation.setDuration(200);
            mUpdateNewContent.setVisibility(View.VISIBLE);
            mUpdateNewContent.startAnimation(animation);
            // The count goes into a font tag inside the update_new_content string, and
            // Html.fromHtml renders it styled.
            String sCount = "<font color=\"#338eff\">" + count + "</font>";
            String content = context.getString(R.string.update_new_content, sCount);
            mUpdateNewContent.setText(Html.fromHtml(content));
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mUpdateNewContent.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The null check covers the view being unbound during the 800 ms wait.
                            if (mUpdateNewContent != null)
                                mUpdateNewContent.setVisibility(View.GONE);
                        }
                    }, 800);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
        isPageReady = true;
        lastSelectedPage = -1;
        needRefresh = false;
    }


    @Override
    protected void initViews(View view) {
        initViews();
        setupPageListener();
    }

    private void initViews() {
        // Unregistered in onDestroyView(). EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // Both panels start hidden; message 10011 and event 6004 show them.
        mStrollContent.setVisibility(View.GONE);
        mUpdateNewContent.setVisibility(View.GONE);
        setupContent();
    }

    private void setupPageListener() {
        // Selecting any page hides the stroll panel.
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mStrollContent.setVisibility(View.GONE);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupContent() {
        loadChannels();
        setupViewPager();
    }

    private void setupViewPager() {
        // The adapter copies selectedChannels, so later edits reach the pager only through
        // resetAdapter.
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), selectedChannels);
        mVp.setAdapter(pagerAdapter);
        mTab.setTabPaddingLeftAndRight(DisplayUtils.dip2px(getContext(), 0.0F), DisplayUtils.dip2px(getContext(), 0.0F));
        mTab.setupWithViewPager(mVp);
        mTab.setSelectedTabIndicatorHeight(0);
        mVp.setCurrentItem(0);
    }

    private SharedPrefUtil preferences;
    private List<Channel> selectedChannels = new ArrayList<>();
    private List<Channel> unselectedChannels = new ArrayList<>();
    private Gson gson = new Gson();

    /**
     * When either preference is empty, the selected channels come from ChannelLoader and only that
     * list is saved. unselectedChannels stays empty, so later launches take this branch again
     * until saveChannels or resetAdapter writes both lists.
     */
    private void loadChannels() {
        preferences = new SharedPrefUtil(getActivity());
        String selectedJson = preferences.getString("explore_title_selected", "");
        String unselectedJson = preferences.getString("explore_title_unselected", "");

        if (TextUtils.isEmpty(selectedJson)
                || TextUtils.isEmpty(unselectedJson)) {
            selectedChannels = ChannelLoader.loadHomeChannels(getContext());
            if (selectedChannels != null && selectedChannels.size() >= 0) {
                String json = gson.toJson(selectedChannels);
                preferences.putString2("explore_title_selected", json);
            }
        } else {
            List<Channel> selected = gson.fromJson(selectedJson, new TypeToken<List<Channel>>() {
            }.getType());
            List<Channel> unselected = gson.fromJson(unselectedJson, new TypeToken<List<Channel>>() {
            }.getType());
            // The parsed lists are appended to the existing field lists, while the loader branch
            // replaces the selectedChannels reference.
            selectedChannels.addAll(selected);
            unselectedChannels.addAll(unselected);
        }
    }

    @OnClick(R.id.searchIcon)
    public void onSearchIconClick() {
        startActivity(new Intent(app, SearchActivity.class));
    }

    /**
     * Set by event 6006, which has already rebuilt the adapter, so the next dialog dismissal skips
     * a second rebuild and clears the flag.
     */
    private boolean categoryChanged = false;

    @OnClick(R.id.iconCategory)
    public void onCategoryIconClick() {
        ChannelDialogFragment fragment = ChannelDialogFragment.newInstance(selectedChannels, unselectedChannels);
        fragment.setChannelListener(this);
        fragment.show(getChildFragmentManager(), "CHANNEL");

        // On dismissal the adapter is rebuilt from the edited lists unless event 6006 already did
        // it.
        fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (categoryChanged) {
                    categoryChanged = false;
                } else {
                    resetAdapter();
                }
            }
        });
    }

    /**
     * A new adapter with new empty caches makes the pager ask for every page again by position.
     * Then the first tab is selected, the tab strip's first child is widened by the category
     * icon's measured width, and both lists are stored.
     */
    private void resetAdapter() {
        // With no adapter yet, only the tab and preference steps run.
        if (pagerAdapter != null) {
            pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), selectedChannels);
            cachedFragments.clear();
            reorderedFragments.clear();
            cachedFragments = null;
            reorderedFragments = null;
            cachedFragments = new SparseArray<>();
            reorderedFragments = new SparseArray<>();
            mVp.setAdapter(pagerAdapter);
        }
        mTab.setSelectedView(0);

        ViewGroup childAt = (ViewGroup) mTab.getChildAt(0);
        childAt.setMinimumWidth(0);
        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth gives the natural width once
        // the old minimum is cleared.
        childAt.measure(0, 0);
        childAt.setMinimumWidth(childAt.getMeasuredWidth() + mIconCategory.getMeasuredWidth());
        preferences.putString2("explore_title_selected", gson.toJson(selectedChannels));
        preferences.putString2("explore_title_unselected", gson.toJson(unselectedChannels));
    }

    private void saveChannels() {
        preferences.putString2("explore_title_selected", gson.toJson(selectedChannels));
        preferences.putString2("explore_title_unselected", gson.toJson(unselectedChannels));
    }

    @Override
    public void onMoveSelected(int fromPosition, int toPosition) {
        moveItem(selectedChannels, fromPosition, toPosition);
        moveFragment(reorderedFragments, fromPosition, toPosition);
        saveChannels();
    }

    @Override
    public void onMoveToSelected(int fromPosition, int toPosition) {
        Channel channel = unselectedChannels.remove(fromPosition);
        selectedChannels.add(toPosition, channel);
        // Keyed and created by list position, like every other page.
        reorderedFragments.put(toPosition, HomeChildrenFrament.newInstance(toPosition));
        saveChannels();
    }

    @Override
    public void onMoveToUnselected(int fromPosition, int toPosition) {
        unselectedChannels.add(toPosition, selectedChannels.remove(fromPosition));
        reorderedFragments.remove(fromPosition);
        saveChannels();
    }

    @Override
    public void onChannelClick(int position, String title) {
        if (preferences != null) {
            preferences.putString2("clicked_category", title);
        }

        if (cachedFragments != null && cachedFragments != reorderedFragments && cachedFragments.size() > 0) {
            cachedFragments.clear();
            cachedFragments = null;
        }
        cachedFragments = reorderedFragments;
        if (mVp != null) {
            mVp.setCurrentItem(position);
        }
    }

    /**
     * toPosition counts in the shortened list, because removing first shifts the later items down
     * by one.
     */
    private void moveItem(List list, int fromPosition, int toPosition) {
        Object obj = list.get(fromPosition);
        list.remove(fromPosition);
        list.add(toPosition, obj);
    }

    private void moveFragment(SparseArray<Fragment> sparseArray, int fromPosition, int toPosition) {
        Fragment fragment = sparseArray.get(fromPosition);
        sparseArray.remove(fromPosition);
        sparseArray.put(toPosition, fragment);
    }

    private ChannelPagerAdapter pagerAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.searchInput)
    public void onViewClicked() {
        startActivity(new Intent(app, SearchActivity.class));
    }

    /**
     * context must be a MainActivity, since it is the activity captured in onCreateContentView.
     */
    @OnClick(R.id.strollBtn)
    public void onStrollBtnClick() {
        ((MainActivity) context).selectPopularTab();
    }

    /**
     * Page caches keyed by position. getItem and instantiateItem read cachedFragments, and the
     * editor callbacks change reorderedFragments. They are one array after instantiateItem fills
     * an empty slot or onChannelClick runs, and two separate arrays after resetAdapter.
     */
    private SparseArray<Fragment> cachedFragments = new SparseArray<>();
    private SparseArray<Fragment> reorderedFragments = new SparseArray<>();

    /**
     * Serves pages from the outer cachedFragments and creates a HomeChildrenFrament by position on
     * a miss; the count and the titles come from its own copy of the channel list.
     */
    public class ChannelPagerAdapter extends FragmentPagerAdapter {
        private boolean[] pageEnabled;
        private final FragmentManager fragmentManager;
        private List<Channel> channels;
        private int pageIndex;

        public ChannelPagerAdapter(FragmentManager fm, List<Channel> channels) {
            super(fm);
            fragmentManager = fm;
            // A copy: the editor changes selectedChannels while the pager still shows the old
            // pages, and resetAdapter builds a new adapter from the new list.
            this.channels = new ArrayList<>(channels);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The superclass may reuse a fragment the FragmentManager already holds instead of
            // calling getItem. That fragment is cached when the slot is empty, and
            // reorderedFragments is pointed at the same array so editor changes land in the live
            // cache.
            Fragment frg = (Fragment) super.instantiateItem(container, position);
            if (cachedFragments.get(position) == null) {
                cachedFragments.put(position, frg);
                reorderedFragments = cachedFragments;
            }

            return frg;
        }

        @Override
        public Fragment getItem(int position) {
            isPageReady = true;
            // A cache hit returns the same instance, so each position keeps its page until the
            // cache is replaced.
            Fragment fragment = cachedFragments.get(position);
            if (fragment == null) {
                fragment = createFragment(position);
                cachedFragments.put(position, fragment);
            }
            return fragment;
        }

        private Fragment createFragment(int position) {

            HomeChildrenFrament fragment = HomeChildrenFrament.newInstance(position);


            return fragment;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title = channels.get(position).Title;
            return title;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (event.getType() == 6003) {
            if (mStrollContent != null && mStrollContent.getVisibility() != View.GONE)
                mStrollContent.setVisibility(View.GONE);
        } else if (event.getType() == 6004) {
            if (!HomeFragment.isPageReady) {
                mStrollContent.setVisibility(View.VISIBLE);
                mUpdateNewContent.setVisibility(View.GONE);
            }
        } else if (event.getType() == 6005) {
            HomeChildrenFrament child = getCurrentChild();
            if (child != null) {
                child.releasePage();
            }
        } else if (event.getType() == 6006) {
            categoryChanged = true;
            resetAdapter();
        }
    }

    /**
     * Returns null only before an adapter exists. Otherwise getItem() may create the fragment.
     */
    private HomeChildrenFrament getCurrentChild() {
        if (pagerAdapter != null) {
            int position = mVp.getCurrentItem();
            HomeChildrenFrament currChild = (HomeChildrenFrament) pagerAdapter.getItem(position);
            return currChild;
        }
        return null;
    }

}
