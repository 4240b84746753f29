/*
 * Shows a user's posts as a list under a header view, and each row offers a like toggle and
 * sharing. loadData asks the service wrapper for the posts. onActionResult then copies the answer
 * into a secondary cache under taskMark and refreshes, and the adapter reads its rows from that
 * cache, showing one placeholder row when the cache is empty. A like tap goes through toggleLaud,
 * and its answer is stored by post id in a static map that bindLaud prefers over the post's own
 * count and like flag. Comment counts set through setRemark are looked up the same way by
 * bindRemark.
 */
package com.fendaren.fendaren.ui.activity.user.personalCenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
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
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ImageLoader;
import com.fendaren.fendaren.util.ShareUtil;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.AMApplication;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.pangu.ui.browser.AbstractListBrowser;
import com.pangu.util.DisplayUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class UserPersonalCenterListView extends AbstractListBrowser<AMApplication> {


    private CircleNewsInfo circleNews;



    private BusinessModule businessModule;
    private UserPrefs userManager;
    /**
     * Set by getCount: false while the cache under taskMark is empty and the list shows only the
     * placeholder row.
     */
    private boolean hasData = false;


    private String sortOrder;
    /**
     * Only the value 1 makes bindPost show a ranked badge on each row; at 0 the badge is hidden.
     */
    private int creamStyle = 0;
    /**
     * Filled by loadData from the stored user id and sent with each like request, so loadData must
     * have run before toggleLaud.
     */
    private String sessionId;


    private int scrollPosition;

    private int totalCount;
    private int pageIndex;
    private int pageSize;
    private int listHeight;

    /**
     * Set by the holder's touch handlers on the user image and lower image layouts.
     */
    private boolean touched = false;
    /**
     * Post of the last like tap; setLaudCount and setRemark store their values under this id.
     */
    private String currentPostId;
    private String searchKeyword;
    /**
     * Static, so both maps are shared by every instance of this view and outlive it; each maps a
     * post id to a count string that overrides the post's own field when its row is bound.
     */
    private static HashMap<String, String> remarksById;
    private static HashMap<String, String> laudCountsById;
    private Context context;
    private UserHeadDetailView headerView;


    /**
     * 友盟分享监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A share to WEIXIN or WEIXIN_CIRCLE checks whether the WEIXIN client is installed,
            // and QQ or QZONE checks for QQ; when the client is missing, a specific message
            // replaces the generic failure toast. The casts need context to be an Activity.
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.showToast(context.getString(R.string.share_not_wx_message));
                    return;
                }
            } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
                if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    ToastUtil.showToast(context.getString(R.string.share_not_qq_message));
                    return;
                }
            }
            ToastUtil.showToast("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast("取消分享");
        }
    };




    /**
     * The context is kept for resources and sharing, where it is cast to Activity; application
     * must be a MainApplication for the casts below.
     */
    public UserPersonalCenterListView(Context context) {
        super(context);
        this.context = context;
        this.businessModule = ((MainApplication) application).getBusinessModule();
        this.userManager = ((MainApplication) application).getUserPrefs();
    }

    @Override
    protected View createEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.mui__empty_view, null);
    }

    public void onDataChanged() {

    }



    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        // Rows are drawn without dividers; both a null drawable and a zero height are set.
        listView.setDivider(null);
        listView.setDividerHeight(0);

    }

    /**
     * 添加头部
     * @param view
     */
    @Override
    protected void addListHeaders(ListView view) {
        super.addListHeaders(view);
        LinearLayout layout = new LinearLayout(getContext());
        // 1 is LinearLayout.VERTICAL; the header is wrapped in this container before it is added
        // to the list.
        layout.setOrientation(1);
        headerView = new UserHeadDetailView(this.context);
        layout.addView(headerView);
        view.addHeaderView(layout);
    }
    @Override
    public void reload() {
        super.reload();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new UserPerCenDetailAdapter();
    }


    @Override
    protected void loadData(ActionResult actionResult) {
        // The posts of the user the mark is named after, in every circle (queryType 2), asked as
        // the viewer, who is also the one sessionId likes as.
        sessionId = userManager.getUserId();
        // The shared list cache is cleared first, so what onActionResult later copies under
        // taskMark holds only this request's posts.
        businessModule.getCacheManager().getCirclePosts().clear();
        businessModule.getServiceWrapper().getTodayList(this, actionResult, sessionId, null, "2", null, "1", null, ((CirclePostDetailMark) actionResult).getLabel());
        refreshView();
    }

    private void refreshView() {

    }

    /**
     * Rows come from the secondary cache under the browser's taskMark; a row whose cached item is
     * null is drawn as the empty placeholder, and a real post is drawn through bindPost.
     */
    public class UserPerCenDetailAdapter extends BaseAdapter {

        private LayoutInflater inflater = LayoutInflater.from(UserPersonalCenterListView.this.getContext());
        private Context context = UserPersonalCenterListView.this.getContext();
        private String[] imageUrls;

        @Override
        public int getCount() {
            // An empty cache still reports one row, so getView can draw the placeholder instead of
            // nothing, and hasData records which case applies. Example: 0 cached posts give a
            // count of 1 and hasData false; 7 give 7 and hasData true.
            int count = UserPersonalCenterListView.this.businessModule.getCacheManager().getCirclePostDetailSecondaryCache().getCount(UserPersonalCenterListView.this.taskMark);
            if (count == 0) {
                hasData = false;
                count = count + 1;
            } else {
                hasData = true;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            Object postInfo = UserPersonalCenterListView.this.businessModule.getCacheManager().getCirclePostDetailSecondaryCache().getItem(UserPersonalCenterListView.this.taskMark, position);
            // A missing item is replaced by its position as an Integer, so the result is never
            // null; getView checks the cache itself before it casts.
            if (postInfo == null) {
                postInfo = position;
            }

            return postInfo;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Paging: drawing the last row asks for the next page while more posts remain.
            // Example: pageIndex 2, pageSize 10 and totalCount 35 give 20 < 35, so loadMore runs;
            // with a totalCount of 20 it does not. No page is asked for while pageIndex is 0.
            if (UserPersonalCenterListView.this.pageIndex != 0) {
                if (position == (getCount() - 1) && ((UserPersonalCenterListView.this.pageIndex * UserPersonalCenterListView.this.pageSize) < UserPersonalCenterListView.this.totalCount)) {
                    UserPersonalCenterListView.this.loadMore(true, 0);
                }
            }
            ViewDetailHolder holder = null;
            // A recycled row carries its holder in the tag, so the bindings run once per inflated
            // view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_circle_item, parent, false);
                holder = new ViewDetailHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewDetailHolder) convertView.getTag();
            }
            // The cache is queried directly rather than through getItem, whose substitute Integer
            // would never be null.
            if (businessModule.getCacheManager().getCirclePostDetailSecondaryCache().getItem(UserPersonalCenterListView.this.taskMark, position) == null) {
                holder.postItemLayout.setVisibility(View.GONE);
                // The placeholder text is set only when the user prefs report an empty content
                // list; otherwise the quick-send layout keeps the visibility it had.
                if (Boolean.valueOf(userManager.isContentListNull())) {
                    holder.quickSendPostLayout.setVisibility(View.VISIBLE);
                    holder.emptyViewText.setText(context.getString(R.string.empty_post));
                }
            } else {
                // Both layouts are set explicitly because this view may have been the placeholder
                // before.
                holder.quickSendPostLayout.setVisibility(View.GONE);
                holder.postItemLayout.setVisibility(View.VISIBLE);
                bindPost((CirclePostDetailInfo) getItem(position), holder, position);
            }
            return convertView;
        }

        private void bindPost(final CirclePostDetailInfo info, final ViewDetailHolder holder, final int index) {
            ImageLoader.getInstance().loadCircleImage(context, info.getPostUserHeadSculpture(), holder.userImage);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.circleImageLayout.getLayoutParams();
            // With creamStyle 1 the badge follows the position: 0 gets the top badge and a 3dp top
            // margin, 1 gets orange, 2 gets yellow and any later row gets blue. The rows after 0
            // get a 1dp top margin, and every row gets a 5dp left margin.
            if (creamStyle == 1) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                final int left = DisplayUtils.dip2px(context, 5.0F);
                final int top = DisplayUtils.dip2px(context, 1.0F);
                final int firstTop = DisplayUtils.dip2px(context, 3.0F);
                layoutParams.setMargins(left, top, 0, 0);
                if (index == 0) {
                    layoutParams.setMargins(left, firstTop, 0, 0);
                    holder.imageLayout.setImageResource(R.drawable.lg_cream_top);
                } else if (index == 1) {
                    holder.imageLayout.setImageResource(R.drawable.lg_cream_orange);

                } else if (index == 2) {
                    holder.imageLayout.setImageResource(R.drawable.lg_cream_yellow);
                } else {
                    holder.imageLayout.setImageResource(R.drawable.lg_cream_blue);
                }
            } else {
                holder.imageLayout.setVisibility(View.GONE);
                holder.imageLayout.setImageResource(0);
                layoutParams.setMargins(0, DisplayUtils.dip2px(context, 3.0F), 0, 0);
            }
            holder.recommendName.setText(info.getPostUserNickName());
            try {
                // acpCreateTime is parsed as a long and formatted as month-day hour:minute; a
                // ParseException is printed and leaves the time text unchanged.
                String dateDiff = DateUtil.format(Long.valueOf(info.getAcpCreateTime()), "MM-dd HH:mm");
                holder.recommendTime.setText(dateDiff);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Visibility is reset before each check because the row may be recycled from a post
            // that hid it.
            holder.postedTitle.setVisibility(View.VISIBLE);
            if (info.getAcpTitle() != null && info.getAcpTitle().length() != 0) {
                holder.postedTitle.setText(info.getAcpTitle());
            } else {
                holder.postedTitle.setVisibility(View.GONE);
            }
            holder.postedContent.setVisibility(View.VISIBLE);
            if (info.getAcpContent() != null && info.getAcpContent().length() != 0) {
                // The text is set in a posted Runnable, so it runs later on the view's thread;
                // info, holder and index are final for the capture.
                holder.postedContent.post(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("==========post:" + index + " :: " + info.getAcpContent().replace(" ", "").length());
                        // Length is counted with spaces removed, but the cut takes the first 110
                        // characters of the text as it is. Example: 150 characters holding 20
                        // spaces count as 130, which reaches 110, so the first 110 characters are
                        // shown, followed by "..." and the chk_more string in a font tag.
                        if (info.getAcpContent().replace(" ", "").length() >= 110) {
                            String lookAll = "<font color=\"#499ae2\">" + context.getString(R.string.chk_more) + "</font>";
                            final String content = info.getAcpContent().substring(0, 110);
                            // The excerpt is HTML-escaped before Html.fromHtml, so markup inside
                            // the post shows as text and only the appended font tag is rendered.
                            holder.postedContent.setText(Html.fromHtml(TextUtils.htmlEncode(content) + "..." + lookAll));
                        } else {
                            holder.postedContent.setText(info.getAcpContent());
                        }
                    }
                });
            } else {
                holder.postedContent.setVisibility(View.GONE);
            }
            String acpPic = info.getAcpPic();
            if (acpPic != null) {
                // Paths are comma-separated. All three slots start INVISIBLE, which keeps their
                // space, and only as many slots as there are paths, up to three, are shown. An
                // empty first path, as from an empty string, leaves all three invisible, and paths
                // past the third are ignored.
                imageUrls = acpPic.split(",");
                holder.linearLayout.setVisibility(View.VISIBLE);
                holder.recommendImage1.setVisibility(View.INVISIBLE);
                holder.recommendImage2.setVisibility(View.INVISIBLE);
                holder.recommendImage3.setVisibility(View.INVISIBLE);
                if (imageUrls.length > 0 && !"".equals(imageUrls[0])) {
                    if (imageUrls.length == 1) {
                        holder.recommendImage1.setVisibility(View.VISIBLE);
                        // A path that does not start with http is made absolute from the API base.
                        // Example: "/a.jpg" becomes the base followed by "lg_app_file/a.jpg".
                        if (!imageUrls[0].startsWith("http")) {
                            imageUrls[0] = userManager.getApiBaseUrl() + "lg_app_file" + imageUrls[0];
                        }
                        loadImage(holder.recommendImage1, imageUrls[0]);
                    } else if (imageUrls.length == 2) {
                        holder.recommendImage1.setVisibility(View.VISIBLE);
                        holder.recommendImage2.setVisibility(View.VISIBLE);
                        if (!imageUrls[0].startsWith("http")) {
                            imageUrls[0] = userManager.getApiBaseUrl() + "lg_app_file" + imageUrls[0];
                        }
                        if (!imageUrls[1].startsWith("http")) {
                            imageUrls[1] = userManager.getApiBaseUrl() + "lg_app_file" + imageUrls[1];
                        }
                        loadImage(holder.recommendImage1, imageUrls[0]);
                        loadImage(holder.recommendImage2, imageUrls[1]);
                    } else if (imageUrls.length >= 3) {
                        holder.recommendImage1.setVisibility(View.VISIBLE);
                        holder.recommendImage2.setVisibility(View.VISIBLE);
                        holder.recommendImage3.setVisibility(View.VISIBLE);
                        if (!imageUrls[0].startsWith("http")) {
                            imageUrls[0] = userManager.getApiBaseUrl() + "lg_app_file" + imageUrls[0];
                        }
                        if (!imageUrls[1].startsWith("http")) {
                            imageUrls[1] = userManager.getApiBaseUrl() + "lg_app_file" + imageUrls[1];
                        }
                        if (!imageUrls[2].startsWith("http")) {
                            imageUrls[2] = userManager.getApiBaseUrl() + "lg_app_file" + imageUrls[2];
                        }
                        loadImage(holder.recommendImage1, imageUrls[0]);
                        loadImage(holder.recommendImage2, imageUrls[1]);
                        loadImage(holder.recommendImage3, imageUrls[2]);
                    }
                }
            } else {
                holder.linearLayout.setVisibility(View.GONE);
                holder.recommendImage1.setVisibility(View.GONE);
                holder.recommendImage2.setVisibility(View.GONE);
                holder.recommendImage3.setVisibility(View.GONE);
            }
            bindRemark(holder.postBarCount, info);
            bindLaud(info, holder);
            holder.postDownImgLayout.setVisibility(View.VISIBLE);
            // The post goes into each clickable layout's tag, which is how the holder's handlers
            // know which post was tapped.
            holder.postDownImgLayout.setTag(info);
            holder.userImageLayout.setTag(info);
            holder.pointLayout.setTag(info);
            holder.shareLayout.setTag(info);
        }

        /**
         * A comment count stored by setRemark for this post id overrides the post's acpRemark.
         */
        private void bindRemark(TextView remark, CirclePostDetailInfo post) {
            String postId = post.getId();
            boolean found = false;
            if (remarksById != null && remarksById.size() > 0) {
                for (Map.Entry<String, String> entry : remarksById.entrySet()) {
                    if (postId.equals(entry.getKey())) {
                        remark.setText(entry.getValue());
                        found = true;
                    }
                }
            }
            if (!found) {
                remark.setText(post.getAcpRemark());
            }
        }

        /**
         * The icon comes from comparing the stored count with the server's acpLaud and isLaud.
         * Example: with isLaud 0 and acpLaud 5, a stored 6 shows lg_praise_p and a stored 5 shows
         * lg_praise. With isLaud 1 and acpLaud 5, a stored 4 shows lg_praise and a stored 5 shows
         * lg_praise_p.
         */
        private void bindLaud(CirclePostDetailInfo post, ViewDetailHolder holder) {
            String postId = post.getId();
            boolean found = false;
            if (laudCountsById != null && laudCountsById.size() > 0) {
                for (Map.Entry<String, String> entry : laudCountsById.entrySet()) {
                    if (postId.equals(entry.getKey())) {
                        String laudCount = entry.getValue();
                        Drawable point = null;
                        // Both counts are compared as integers, so both strings must hold numbers.
                        if (((post.getIsLaud() == 0) && (Integer.valueOf(laudCount).intValue() == Integer.valueOf(post.getAcpLaud()).intValue()))
                                || ((post.getIsLaud() > 0) && (Integer.valueOf(laudCount) < Integer.valueOf(post.getAcpLaud())))) {
                            point = context.getResources().getDrawable(R.drawable.lg_praise);
                        } else {
                            point = context.getResources().getDrawable(R.drawable.lg_praise_p);
                        }
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // first set to its minimum size.
                        point.setBounds(0, 0, point.getMinimumWidth(), point.getMinimumHeight());
                        holder.pointCount.setCompoundDrawables(point, null, null, null);
                        holder.pointCount.setText(laudCount);
                        found = true;
                    }
                }
            }
            // Without a stored count, the icon follows isLaud alone and the text is the post's
            // acpLaud.
            if (!found) {
                Drawable point = null;
                if (post.getIsLaud() == 0) {
                    point = context.getResources().getDrawable(R.drawable.lg_praise);
                } else {
                    point = context.getResources().getDrawable(R.drawable.lg_praise_p);
                }
                point.setBounds(0, 0, point.getMinimumWidth(), point.getMinimumHeight());
                holder.pointCount.setCompoundDrawables(point, null, null, null);
                String replyCount = post.getAcpLaud();
                holder.pointCount.setText(replyCount);
            }
        }

        public class ViewDetailHolder {
            @BindView(R.id.quickSendPostView)
            RelativeLayout quickSendPostLayout;
            @BindView(R.id.emptyViewText)
            TextView emptyViewText;
            @BindView(R.id.userImageLayout)
            RelativeLayout userImageLayout;
            @BindView(R.id.postDownImgLayout)
            RelativeLayout postDownImgLayout;
            @BindView(R.id.circleItemLayout)
            RelativeLayout circleItemLayout;
            @BindView(R.id.postItemLayout)
            RelativeLayout postItemLayout;
            @BindView(R.id.postedTitle)
            TextView postedTitle;
            @BindView(R.id.postedContent)
            TextView postedContent;
            @BindView(R.id.linearLayout)
            LinearLayout linearLayout;
            @BindView(R.id.circleImageLayout)
            RelativeLayout circleImageLayout;
            @BindView(R.id.imageCream)
            ImageView imageLayout;
            @BindView(R.id.recommendImage1)
            ImageView recommendImage1;
            @BindView(R.id.recommendImage2)
            ImageView recommendImage2;
            @BindView(R.id.recommendImage3)
            ImageView recommendImage3;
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

            public ViewDetailHolder(View view) {
                ButterKnife.bind(this, view);
            }

            /**
             * Returning false leaves the touch unconsumed, so the layout's normal handling
             * continues; the only effect is setting touched.
             */
            @OnTouch(R.id.postDownImgLayout)
            public boolean onClickDownImgLayout(View view, MotionEvent event) {
                touched = true;
                return false;
            }

            @OnTouch(R.id.userImageLayout)
            public boolean onClickUserImageLayout(View view, MotionEvent event) {
                touched = true;
                return false;
            }

            /**
             * The post comes from the tag that bindPost set; a view without one is ignored.
             */
            @OnClick(R.id.pointLayout)
            public void onClickPointLayout(View view) {
                final CirclePostDetailInfo post = (CirclePostDetailInfo) view.getTag();
                if (post != null) {
                    toggleLaud(post);
                }
            }

            @OnClick(R.id.shareLayout)
            public void onClickShareLayout(View view) {
                final CirclePostDetailInfo post = (CirclePostDetailInfo) view.getTag();
                if (post != null) {
                    share(post);
                }
            }
        }

        private void loadImage(ImageView recommendImage, String imageUrl) {
            ImageLoader.getInstance().loadImage(context, recommendImage, imageUrl);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return false;
    }

    @Override
    public void onActionResult(ActionResult actionResult, ActionException e, Object o) {
        super.onActionResult(actionResult, e, o);
        // Only a task status of 0 is handled here; any other status is left to the superclass.
        if (actionResult.getTaskStatus() == 0) {
            // A like's answer is the post's new count, which toggleLaud and the row then read.
            if (actionResult instanceof CirclePostItemLikeMark) {
                setLaudCount(businessModule.getCacheManager().getPostItemLike().getLaud());
            }
            // The list's answer went to getCirclePosts; the rows read it under the list's mark.
            businessModule.getCacheManager().getCirclePostDetailSecondaryCache().put(taskMark, businessModule.getCacheManager().getCirclePosts());
            refresh();
        }
    }

    /**
     * Stores a comment count under currentPostId, the post of the last like tap; a null count is
     * stored as "0", and the map is created on first use.
     */
    public void setRemark(String remark) {
        if (remarksById == null) {
            remarksById = new HashMap<String, String>();
        }
        if (remark == null) {
            remark = "0";
        }
        remarksById.put(currentPostId, remark);
    }

    /**
     * Same storage for like counts, fed by onActionResult with the count from the like answer.
     */
    private void setLaudCount(String laud) {
        if (laudCountsById == null) {
            laudCountsById = new HashMap<String, String>();
        }
        if (laud == null) {
            laud = "0";
        }
        laudCountsById.put(currentPostId, laud);
    }

    /**
     * 分享事件触发
     *
     * @param post
     */
    private void share(CirclePostDetailInfo post) {
        String acpContent = post.getAcpContent();
        String acpTitle = post.getAcpTitle();
        // The share link is built from the API base and the post id; only the first image path is
        // passed, and no image at all when acpPic is null or empty. context must be an Activity.
        String shareUrl = userManager.getApiBaseUrl() + "lg_app/wap/content/index/2/" + post.getId();
        String acpPic = null;
        if (post.getAcpPic() != null && post.getAcpPic().length() != 0&&post.getAcpPic().split(",").length!=0) {
            acpPic = post.getAcpPic().split(",")[0];
        }
        ShareUtil.shareWebPageWithBoard((Activity) this.context, shareUrl, acpTitle, acpContent, context.getString(R.string.app_share_title), acpPic, shareListener);
    }

    /**
     * 点赞事件触发
     *
     * @param post
     */
    private void toggleLaud(CirclePostDetailInfo post) {
        // Recorded before the request so onActionResult stores the answer's count under this post.
        currentPostId = post.getId();
        CirclePostItemLikeMark wharf = businessModule.getTaskMarkPool().getCirclePostItemLikeMark();
        boolean found = false;
        boolean lauding = false;
        // 本地已记录点赞数时，以本地记录决定点赞或取消
        if (laudCountsById != null && laudCountsById.size() > 0) {
            String postId = post.getId();
            for (Map.Entry<String, String> entry : laudCountsById.entrySet()) {
                if (postId.equals(entry.getKey())) {
                    String laudCount = entry.getValue();
                    // Same rule as bindLaud: lauding is true when the row shows the unliked icon,
                    // so the tap asks for a like.
                    lauding = ((post.getIsLaud() == 0) && (Integer.valueOf(laudCount).intValue() == Integer.valueOf(post.getAcpLaud()).intValue()))
                            || ((post.getIsLaud() > 0) && (Integer.valueOf(laudCount) < Integer.valueOf(post.getAcpLaud())));
                    found = true;
                    break;
                }
            }
        }
        // 1 asks for a like and 0 for its removal; a stored count decides, and without one
        // laudTarget uses isLaud. Example: isLaud 0, acpLaud 5 and a stored 6 make lauding false
        // but found true, so 0 is sent.
        int laudAction;
        if (lauding) {
            laudAction = 1;
        } else if (found) {
            laudAction = 0;
        } else {
            laudAction = laudTarget(post);
        }
        businessModule.getServiceWrapper().setCirclePostItemLike(this, wharf, sessionId, post.getId(), laudAction);
    }

    /**
     * 点赞与取消点赞的条件
     *
     * @param post
     * @return
     */
    private int laudTarget(CirclePostDetailInfo post) {
        // A post already liked, with isLaud above 0, gets 0; any other post gets 1.
        return post.getIsLaud() > 0 ? 0 : 1;
    }
}
