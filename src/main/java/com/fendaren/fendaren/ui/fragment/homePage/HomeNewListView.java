/*
 * Shows a paged list of recommended news for one channel, reading its rows from the home news
 * cache keyed by taskMark. loadData and refreshNews ask the service wrapper for a page through
 * requestNews. The adapter then counts, types and binds the cached rows, asks for more when the
 * last row is drawn, and marks the last-read row with a history bar. Item clicks open the detail
 * screen and record clickedNewsId, which putCommentCount and clearCacheAndReload use later; a
 * touch on a row's cancel image blocks item clicks and opens a hint popup until it is dismissed.
 * While trackingScroll is on and HomeFragment.lastSelectedPage is at most 0, scrolling and loaded
 * results post LoginEvent messages on the EventBus.
 */
package com.fendaren.fendaren.ui.fragment.homePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.fendaren.fendaren.business.request.Pair;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.ui.activity.home.HomeNewDetailActivity;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.ui.view.ViewPopup;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ImageLoader;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.pangu.ui.browser.BaseListView;
import com.pangu.ui.content.ListHost;
import com.pangu.util.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐新闻列表View
 *
 */
public class HomeNewListView extends BaseListView<MainApplication> {
    private BusinessModule businessModule;
    private LayoutInflater inflater;
    /**
     * Static, so read positions per channel key are shared by every instance; isReadItem fills and
     * queries it.
     */
    private static HashMap<String, Integer> readPositions = new HashMap<>();
    /**
     * Set by isReadItem to the current channel when a read position is recorded, and reset to null
     * once a row matches.
     */
    private String lastReadId;

    /**
     * Null when the view is built from the AttributeSet constructor, in which case refreshState
     * does nothing.
     */
    private ListHost stateView;
    private UserPrefs dataManager;
    private Context context;

    // 存放新闻的评论数量的集合，其中key是新闻的id，value是该新闻的评论数量
    private static HashMap<String, String> commentCounts;

    /**
     * True from a cancel-image touch until its hint popup is dismissed; while it is true,
     * onItemClick ignores taps.
     */
    private boolean clickBlocked = false;
    /**
     * Computed per row in getView and read by the bind methods to show or hide the history bar.
     */
    private boolean showHistory = false;
    /**
     * Turned on by refreshNews and setDownFreshCountZexoState, and turned off after onScroll posts
     * its event.
     */
    private boolean trackingScroll = false;
    /**
     * Sent with every news request made by requestNews.
     */
    private int pageIndex = 0;
    /**
     * Compared in isReadItem with the page index stored in UserPrefs.
     */
    private int channelPosition;
    /**
     * Compared in isReadItem with the channel value of taskMark.
     */
    private String channelKey;
    /**
     * Written by getItemViewType and bindHeaderItem and read by bindItem. getView computes the
     * type first so bindItem sees that row's split, or null for a row without a face pic string.
     */
    private String[] facePics;
    /**
     * These values double as adapter view types, so they must stay within 0 to getViewTypeCount()
     * minus one.
     */
    private final int typeThreeImages = 0;
    private final int typeOneImage = 1;
    private final int typeHeader = 2;
    /**
     * Static and shared: the id of the last news opened, or whose cancel image was touched;
     * putCommentCount and clearCacheAndReload act on it.
     */
    private static String clickedNewsId;

    /**
     * Height of each list position as last seen when it was the first visible child; onScroll sums
     * these to estimate the scroll offset.
     */
    private Map<Integer, Integer> itemHeights = new HashMap<Integer, Integer>();

    public void setDownFreshCountZexoState(boolean state) {
        trackingScroll = state;
    }

    public HomeNewListView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initHelpers();
    }

    public HomeNewListView(final Context context, ListHost view) {
        super(context, view);
        this.context = context;
        this.stateView = view;
        initHelpers();
    }

    /**
     * Both constructors call this after storing context, which the inflater needs.
     */
    private void initHelpers() {
        inflater = LayoutInflater.from(context);
        businessModule = ((MainApplication) application).getBusinessModule();
        dataManager = ((MainApplication) application).getUserPrefs();
    }

    public void release() {
    }

    public void setChannel(int pageIndex, String key, int position) {
        this.channelKey = key;
        this.pageIndex = pageIndex;
        this.channelPosition = position;
    }

    /**
     * Stores the count under clickedNewsId, where it overrides that row's own remark in
     * bindCommentCount; a null count is stored as "0".
     */
    public void putCommentCount(String count) {
        if (null == commentCounts) {
            commentCounts = new HashMap<>();
        }
        count = (count == null) ? "0" : count;
        commentCounts.put(clickedNewsId, count);
    }

    @Override
    protected View createHeaderView(Context context) {
        // Assumes the header built by the superclass is a RelativeLayout; otherwise the cast
        // throws.
        RelativeLayout v = (RelativeLayout) super.createHeaderView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Index 0 makes the image the first child, so it is drawn beneath the header's existing
        // content.
        v.addView(imageView, 0);
        return v;
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (trackingScroll && HomeFragment.lastSelectedPage <= 0) {
            View c = listView.getChildAt(0);
            if (c != null) {
                // Records the height of the current first row; positions never seen as first count
                // as 0 in the sum below.
                itemHeights.put(firstVisibleItem, c.getHeight());
                int scrollY;
                int scrollItem = 0;
                for (int i = 0; i < firstVisibleItem; ++i) {
                    scrollItem += itemHeights.get(i) != null ? itemHeights.get(i) : 0;
                }
                // Example: heights 100 and 120 recorded for positions 0 and 1, firstVisibleItem 2,
                // child top -30 and padding 0 give 220 + 30 = 250 pixels.
                scrollY = scrollItem - c.getTop() + listView.getPaddingTop();
                // Fires once the list has moved at least 10 dp, then clears tracking so the event
                // is not posted again until tracking is turned back on.
                if (scrollY >= DisplayUtils.dip2px(context, 10.0F)) {
                    EventBus.getDefault().post(new LoginEvent("", 6003));
                    trackingScroll = false;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignored while a hint popup opened from a cancel image is showing.
        if (!clickBlocked) {
            HomeNewsInfo info = (HomeNewsInfo) parent.getAdapter().getItem(position);
            Intent intent = new Intent(context, HomeNewDetailActivity.class);
            // The detail screen receives the whole HomeNewsInfo under LAA_NEWS_INFO.
            intent.putExtra("LAA_NEWS_INFO", info);
            // Remembered so that a later putCommentCount or clearCacheAndReload targets this item.
            clickedNewsId = info.getId();
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void startLoading(ActionResult result) {
        super.startLoading(result);
    }

    @Override
    protected View createEmptyView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.mui__empty_view, null);

        return v;
    }

    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        // Draws a 2-pixel divider in the line_driver color between rows.
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.line_driver)));
        listView.setDividerHeight(2);
    }

    @Override
    protected void addListHeaders(ListView listView) {
        super.addListHeaders(listView);
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public boolean isRefreshing() {

        return super.isRefreshing();
    }

    /**
     * 刷新新闻数据
     */
    public void refreshState() {
        // Works only for a view built with a ListHost, which is reset before the refresh.
        if (null != stateView) {
            stateView.reset();
            refresh();
        }
    }

    public void refreshNews() {
        // Tracking is switched on before the request, so the following result and scroll can post
        // their events.
        trackingScroll = true;
        // taskMark must be a Pair; its key and value select the news list.
        requestNews((Pair) taskMark);
    }


    /**
     * Sends the pair's key and value with the user id and pageIndex; nothing is returned here, and
     * the call takes this view as its first argument.
     */
    private void requestNews(Pair localData) {
        String siteId = dataManager.getUserId();
        businessModule.getServiceWrapper().getHomeInformation(this, localData.getKey(), localData.getValue(), siteId, pageIndex);
    }

    @Override
    protected void loadData(ActionResult action) {
        // The action must be a Pair, otherwise this cast throws ClassCastException.
        requestNews((Pair) action);
    }


    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object action) {
        // The base list handles the result first, before any event is posted.
        super.onActionResult(result, exception, action);
        if (result instanceof Pair) {
            // Posts only for a Pair result with task status 0 while tracking applies; unlike
            // onScroll, this leaves tracking on.
            if (result.getTaskStatus() == 0) {
                if (trackingScroll && HomeFragment.lastSelectedPage <= 0) {
                    EventBus.getDefault().post(new LoginEvent("", 6004));
                }
            }
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new HomeRecommendNewsAdapter();

    }

    public void clearCacheAndReload() {
        // Removes the cached entry for the last clicked news id, then reloads the whole list.
        businessModule.getCacheManager().getHomeNewsCache().removeValue(clickedNewsId);
        reload();
    }

    private void showHintPopup(ImageView v, MotionEvent event, View view, String type) {
        // The tag holds the HomeNewsInfo set by the bind methods; a null tag leaves clickedNewsId
        // as it was.
        Object tag = view.getTag();
        HomeNewsInfo info = (HomeNewsInfo) tag;
        if (info != null) {
            clickedNewsId = info.getId();
        }
        HintPopupWindow item4 = new HintPopupWindow();
        // The popup is placed at the raw screen coordinates of the touch, and context must be an
        // Activity.
        item4.prepare((Activity) context, event.getRawX(), event.getRawY());
        item4.showPopupWindow(v, type);
        // Dismissing the popup is the only place that clears clickBlocked.
        item4.setDismissListener(new HintPopupWindow.DismissListener() {
            @Override
            public void onDismiss(boolean dismissed) {
                clickBlocked = false;
            }
        });
    }

    private void showPopup(View v) {
        new ViewPopup((Activity) getContext()).show(v);
    }

    /**
     * Counts and rows come straight from the home news cache for taskMark. getItemViewType
     * picks one of three row layouts.
     */
    public class HomeRecommendNewsAdapter extends BaseAdapter {


        private LayoutInflater inflater;
        private int selectedPosition = -1;


        public HomeRecommendNewsAdapter() {
            inflater = LayoutInflater.from(getContext());
        }


        @Override
        public Object getItem(int position) {
            return getNews(position);
        }

        /**
         * Records the stored read position for the page the user last viewed, under its channel,
         * then reports whether position is the read position saved for the current channel.
         */
        private boolean isReadItem(int position) {
            int index = dataManager.getCountViewPage();
            String channel = ((Pair) taskMark).getValue();
            // Only a channel whose page index and key match the stored page refreshes its entry;
            // other channels use whatever an earlier call stored.
            if (index == channelPosition && channel.equals(channelKey)) {
                lastReadId = channel;
                int lastReadPosition = dataManager.getFreshLoadDown();
                // A stored 0 becomes -1, which no row position equals, so no history bar appears;
                // a stored 5 marks row 5.
                lastReadPosition = (lastReadPosition == 0) ? -1 : lastReadPosition;
                readPositions.put(lastReadId, lastReadPosition);
            }

            boolean searched = false;

            // Keys are unique, so at most one entry can match and the loop works as a lookup by
            // channel.
            for (Map.Entry<String, Integer> data : readPositions.entrySet()) {
                String id = data.getKey();
                int readPosition = data.getValue();
                if (channel.equals(id) && position == readPosition) {
                    searched = true;
                    lastReadId = null;
                    break;
                }
            }

            return searched;
        }

        @Override
        public int getCount() {
            // Zero cached rows gives an empty list.
            int totalCount = businessModule.getCacheManager().getHomeNewsCache().getCount(taskMark);

            return totalCount;
        }

        public HomeNewsInfo getNews(int index) {
            HomeNewsInfo info = businessModule.getCacheManager().getHomeNewsCache().getItem(taskMark, index);
            return info;
        }

        /**
         * Example for article type "0": "a,b,c" gives 3 pics and the three-image layout, while "a"
         * or "" gives one element and the one-image layout. Type "1" gives the header layout, and
         * any other row with a null pic string gives the three-image layout.
         */
        @Override
        public int getItemViewType(int position) {
            int result = 0;

            HomeNewsInfo info = getNews(position);
            String images = info.getLaaFacePic();

            if (images != null) {
                // String.split drops trailing empty strings, so "a,b," gives two elements and the
                // one-image layout.
                facePics = images.split(",");

                String type = info.getArticleType();
                if (type != null) {
                    if (type.equals("1")) {     //大图

                        result = typeHeader;
                    } else if (type.equals("0")) {  //正常的列表

                        if (facePics.length > 2) {
                            result = typeThreeImages;
                        } else if (facePics.length >= 1) {
                            result = typeOneImage;
                        } else {
                            result = typeOneImage;
                        }
                    } else {

                        result = typeOneImage;
                    }
                } else {

                    result = typeOneImage;
                }
            } else {
                // Cleared so bindItem does not draw the pictures of an earlier row.
                facePics = null;
                result = "1".equals(info.getArticleType()) ? typeHeader : typeThreeImages;
            }

            return result;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reaching the last row asks the base list for the next page, each time that row is
            // bound.
            if (position == getCount() - 1) {
                loadMore(true, 0);
            }

            // Computed before the view is created or bound, so facePics belongs to this row.
            int type = getItemViewType(position);

            // A recycled view already carries the holder for this type, because the ListView only
            // hands back views of the same view type.
            if (null == convertView) {
                convertView = createItemView(parent, type, position);
            }

            String lastTime = dataManager.getLastRefreshTime();
            // The read marker is evaluated only once a last refresh time has been stored.
            if (lastTime != null && lastTime.length() > 0) {
                showHistory = isReadItem(position);
            }

            HomeNewsInfo info = getNews(position);
            String artical = info.getArticleType();
            // Type "1" binds the header holder and "0" the image holders; rows of any other or
            // null article type are returned without new data.
            if (artical != null) {
                if (artical.equals("1")) {
                    bindHeaderItem(convertView, info, position);
                } else if (artical.equals("0")) {
                    bindItem(convertView, info, type, position);
                }
            }

            return convertView;
        }


        /**
         * Picks the layout and holder by type; each holder binds itself with ButterKnife and is
         * stored as the view's tag for later binds. A type outside the three returns null.
         */
        private View createItemView(ViewGroup parent, int type, int position) {
            View v = null;

            if (type == typeThreeImages) {
                v = inflater.inflate(R.layout.home_recommend_new_view1_item, parent, false);
                ViewRecommendHolder1 holder1 = new ViewRecommendHolder1(v);
                v.setTag(holder1);
            } else if (typeOneImage == type) {
                v = inflater.inflate(R.layout.home_recommend_new_view2_item, parent, false);
                ViewRecommendHolder2 holderSingleImage = new ViewRecommendHolder2(v);
                v.setTag(holderSingleImage);
            } else if (typeHeader == type) {
                v = inflater.inflate(R.layout.home_recommend_header_view, parent, false);
                ViewRecommendHolder3 holderOneImage = new ViewRecommendHolder3(v);
                v.setTag(holderOneImage);
            }

            return v;
        }

        /**
         * Called only for article type "1", whose view type is always typeHeader, so the tag is a
         * ViewRecommendHolder3.
         */
        private void bindHeaderItem(View convertView, HomeNewsInfo info, int position) {
            Object tag = convertView.getTag();
            ViewRecommendHolder3 holder = (ViewRecommendHolder3) tag;
            if (showHistory) {
                holder.historyTextLayout.setVisibility(View.VISIBLE);
                holder.historyText.setText(buildHistoryText());
            } else {
                holder.historyTextLayout.setVisibility(View.GONE);
            }
            holder.recommendTitle.setText(info.getLaaTittle());
            String images = info.getLaaFacePic();
            if (images != null) {
                // Overwrites the shared facePics with this row's split; "," splits to zero
                // elements, which hides the picture.
                facePics = images.split(",");
                if (facePics == null || facePics.length < 1) {
                    holder.recommendImg.setVisibility(View.GONE);
                } else {
                    holder.recommendImg.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(context,holder.recommendImg, facePics[0]);
                }
            } else {
                holder.recommendImg.setVisibility(View.GONE);
            }
            String recommendTime = info.getRecommendTime();
            // recommendTime must be a decimal long; null or other text throws
            // NumberFormatException.
            String newsTime = DateUtil.formatTime(HomeNewListView.this.context, Long.valueOf(recommendTime));
            holder.recommendTime.setText(newsTime);
            holder.recommendPlace.setVisibility(View.VISIBLE);

            // A null or empty author falls back to the default_from string.
            if (info.getLaaAuthor() == null)
                holder.recommendPlace.setText(context.getString(R.string.default_from));
            else if (info.getLaaAuthor().length() == 0)
                holder.recommendPlace.setText(context.getString(R.string.default_from));
            else
                holder.recommendPlace.setText(info.getLaaAuthor());

            bindCommentCount(holder.commentCount, info);
            // The tags carry the row's info, so showHintPopup can tell which news was touched.
            holder.historyTextLayout.setTag(info);
            holder.cancelImage.setTag(info);
        }


        private Spanned buildHistoryText() {
            // Throws NumberFormatException if the stored time is not numeric; the returned text is
            // the history_text resource parsed as HTML.
            String lastReadTime = ((MainApplication) application).getUserPrefs().getLastRefreshTime();
            long lastTime = 0;
            long duration = 0;

            if (null != lastReadTime && lastReadTime.length() != 0) {
                lastTime = Long.valueOf(lastReadTime);
            }

            duration = System.currentTimeMillis() - Long.valueOf(lastTime);
            String text = context.getString(R.string.history_text);

            Spanned span = Html.fromHtml(text);

            return span;
        }

        private void bindItem(View convertView, HomeNewsInfo info, int type, int position) {
            if (type == typeThreeImages) {

                Object tag = convertView.getTag();
                ViewRecommendHolder1 holder1 = (ViewRecommendHolder1) tag;
                if (showHistory) {
                    holder1.historyTextLayout.setVisibility(View.VISIBLE);
                    holder1.historyText.setText(buildHistoryText());
                } else {
                    holder1.historyTextLayout.setVisibility(View.GONE);
                }
                holder1.recommendHeadTitle.setText(info.getLaaTittle());
                // Reset first because a recycled view may still show earlier pictures; INVISIBLE
                // keeps their space in the layout.
                holder1.image1.setVisibility(View.INVISIBLE);
                holder1.image2.setVisibility(View.INVISIBLE);
                holder1.image3.setVisibility(View.INVISIBLE);

                // Pictures appear only with three or more entries, and "a,b,c,d" loads the first
                // three; with null pics the row keeps three blank slots.
                if (facePics == null) {

                } else if (facePics.length <= 1) {

                } else if(facePics.length >= 3){
                    holder1.image1.setVisibility(View.VISIBLE);
                    holder1.image2.setVisibility(View.VISIBLE);
                    holder1.image3.setVisibility(View.VISIBLE);
                    loadImage(info, holder1.image1, facePics[0]);
                    loadImage(info, holder1.image2, facePics[1]);
                    loadImage(info, holder1.image3, facePics[2]);
                }

                String recommendTime = info.getRecommendTime();
                String newsTime = DateUtil.formatTime(HomeNewListView.this.context, Long.valueOf(recommendTime));
                holder1.recommendTime.setText(newsTime);
                holder1.recommendPlace.setVisibility(View.VISIBLE);
                if (info.getLaaAuthor() == null)
                    holder1.recommendPlace.setText(context.getString(R.string.default_from));
                else if (info.getLaaAuthor().length() == 0)
                    holder1.recommendPlace.setText(context.getString(R.string.default_from));
                else
                    holder1.recommendPlace.setText(info.getLaaAuthor());

                bindCommentCount(holder1.commentCount, info);

                holder1.historyTextLayout.setTag(info);
                holder1.cancelImage.setTag(info);
                RelativeLayout tmpRelativeLayout = holder1.layout;

            } else if (typeOneImage == type) {
                Object tag = convertView.getTag();
                ViewRecommendHolder2 holder = (ViewRecommendHolder2) tag;
                if (showHistory) {
                    holder.historyTextLayout.setVisibility(View.VISIBLE);
                    holder.historyText.setText(buildHistoryText());
                } else {
                    holder.historyTextLayout.setVisibility(View.GONE);
                }
                holder.recommendTitle.setText(info.getLaaTittle());

                // An empty first entry hides the picture, for example ",b", which splits to "" and
                // "b".
                if (facePics == null) {
                    holder.recommendImg.setVisibility(View.GONE);
                } else if (facePics.length <= 2) {
                    if ("".equals(facePics[0])) {
                        holder.recommendImg.setVisibility(View.GONE);
                    } else {
                        holder.recommendImg.setVisibility(View.VISIBLE);
                        loadImage(info, holder.recommendImg, facePics[0]);
                    }
                }

                String recommendTime = info.getRecommendTime();
                String newsTime = DateUtil.formatTime(HomeNewListView.this.context, Long.valueOf(recommendTime));
                holder.recommendTime.setText(newsTime);
                holder.recommendPlace.setVisibility(View.VISIBLE);
                if (info.getLaaAuthor() == null)
                    holder.recommendPlace.setText(context.getString(R.string.default_from));
                else if (info.getLaaAuthor().length() == 0)
                    holder.recommendPlace.setText(context.getString(R.string.default_from));
                else
                    holder.recommendPlace.setText(info.getLaaAuthor());
                bindCommentCount(holder.commentCount, info);
                holder.historyTextLayout.setTag(info);
                holder.cancelImage.setTag(info);
                RelativeLayout tmpRelativeLayout = holder.layout;
            }
        }

        /**
         * A cached count for this id wins over the row's own remark: a remark of "3" with a cached
         * "5" shows 5. Without one, the text is hidden for a null or "0" remark.
         */
        private void bindCommentCount(TextView textView, HomeNewsInfo info) {
            String id = info.getId();
            boolean saved = false;
            if (commentCounts != null && commentCounts.size() > 0) {
                for (Map.Entry<String, String> entry : commentCounts.entrySet()) {
                    Log.i("=====llf", entry.getKey() + ":" + entry.getValue() + "\t");
                    if (id.equals(entry.getKey())) {
                        textView.setVisibility(View.VISIBLE);
                        String count = entry.getValue();
                        textView.setText(context.getString(R.string.comment_text, count));
                        saved = true;
                    }
                }
            }

            if (!saved) {
                if (null == info.getLaaRemark() || "0".equals(info.getLaaRemark())) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                textView.setText(context.getString(R.string.comment_text, info.getLaaRemark()));
            }
        }


        /**
         * Goes through the image loader's cached path, unlike bindHeaderItem, which calls
         * loadImage on it directly.
         */
        private void loadImage(HomeNewsInfo info, ImageView iv, String url) {
            ImageLoader.getInstance().loadImageCached(context,url, iv);
        }

        /**
         * Holder for the three-image row; ButterKnife.bind fills its fields from the row view.
         */
        public class ViewRecommendHolder1 {

            @BindView(R.id.layout1)
            RelativeLayout layout;
            @BindView(R.id.historyTextLayout)
            RelativeLayout historyTextLayout;
            @BindView(R.id.historyText)
            TextView historyText;
            @BindView(R.id.recommendHeadTitle)
            TextView recommendHeadTitle;
            @BindView(R.id.recommendImage1)
            ImageView image1;
            @BindView(R.id.recommendImage2)
            ImageView image2;
            @BindView(R.id.recommendImage3)
            ImageView image3;
            @BindView(R.id.recommendTime)
            TextView recommendTime;
            @BindView(R.id.recommendPlace)
            TextView recommendPlace;
            @BindView(R.id.recommendCommentNumber)
            TextView commentCount;
            @BindView(R.id.cancelImage)
            ImageView cancelImage;

            public ViewRecommendHolder1(View v) {
                ButterKnife.bind(this, v);

            }

            @OnTouch(R.id.cancelImage)
            public boolean onCancelBtnClick(View v, MotionEvent event) {
                // Blocks item clicks before the popup opens; returning false leaves the touch
                // unconsumed. The popup is anchored on cancelImage with no type.
                clickBlocked = true;
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                Log.i("=====llf", "x:=" + location[0] + ", y:=" + location[1]);
                showHintPopup(cancelImage, event, v, null);
                return false;
            }

            @OnClick(R.id.historyTextLayout)
            public void onHistoryLayoutClick() {
                refreshState();
            }
        }

        public class ViewRecommendHolder2 {
            @BindView(R.id.relativelayout)
            RelativeLayout layout;
            @BindView(R.id.historyTextLayout)
            RelativeLayout historyTextLayout;
            @BindView(R.id.historyText)
            TextView historyText;
            @BindView(R.id.recommendImg)
            ImageView recommendImg;
            @BindView(R.id.recommendTitle)
            TextView recommendTitle;
            @BindView(R.id.recommendTime)
            TextView recommendTime;
            @BindView(R.id.recommendPlace)
            TextView recommendPlace;
            @BindView(R.id.recommendCommentNumber)
            TextView commentCount;
            @BindView(R.id.recommendCancel)
            ImageView cancelImage;

            public ViewRecommendHolder2(View v) {
                ButterKnife.bind(this, v);
            }

            @OnTouch(R.id.recommendCancel)
            public boolean onCancelBtnClick(View v, MotionEvent event) {
                clickBlocked = true;
                // Anchors the popup on the row picture and passes "type2", unlike the other
                // holders, which anchor on the cancel image with no type.
                showHintPopup(recommendImg, event, v, "type2");
                return false;
            }

            @OnClick(R.id.historyTextLayout)
            public void onHistoryLayoutClick() {
                refreshState();
            }
        }
    }



    /**
     * Header row holder declared on the list view itself rather than on the adapter, and created
     * for typeHeader rows.
     */
    public class ViewRecommendHolder3 {
        @BindView(R.id.relativelayout)
        RelativeLayout layout;
        @BindView(R.id.historyTextLayout)
        RelativeLayout historyTextLayout;
        @BindView(R.id.historyText)
        TextView historyText;

        @BindView(R.id.recommendBigImage)
        ImageView recommendImg;
        @BindView(R.id.recommendTitle)
        TextView recommendTitle;
        @BindView(R.id.recommendTime)
        TextView recommendTime;
        @BindView(R.id.recommendPlace)
        TextView recommendPlace;
        @BindView(R.id.recommendCommentNumber)
        TextView commentCount;
        @BindView(R.id.cancelImage)
        ImageView cancelImage;

        public ViewRecommendHolder3(View v) {
            ButterKnife.bind(this, v);
        }

        @OnTouch(R.id.cancelImage)
        public boolean onCancelBtnClick(View v, MotionEvent event) {
            clickBlocked = true;
            showHintPopup(cancelImage, event, v, null);
            return false;
        }

        @OnClick(R.id.historyTextLayout)
        public void onHistoryLayoutClick() {
            refreshState();
        }
    }
}
