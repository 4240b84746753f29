/*
 * Shows the circle list for one of two tabs, chosen by circleToolBarType. A load fetches circle
 * information for the bound mark, splits the cached entries into followed and not-followed by
 * acuId, and writes both lists as JSON to shared prefs. The adapter reads those prefs back for
 * every count, item and row. Tapping a row opens the detail screen. Tapping a row's follow button
 * records selectedId and sends a follow or unfollow request; updateFollowState later uses
 * selectedId to move that entry between the two stored lists.
 */
package com.fendaren.fendaren.ui.fragment.popular;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.LoginGuard;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.business.cache.CircleNewsCache;
import com.fendaren.fendaren.business.request.CancelFocusCircleMark;
import com.fendaren.fendaren.business.request.CircleInformationMark;
import com.fendaren.fendaren.business.request.FocusCircleMark;
import com.fendaren.fendaren.ui.activity.circle.detail.CirclePostDetailActivity;
import com.fendaren.fendaren.util.ImageLoader;
import com.fendaren.fendaren.util.SharedPrefUtil;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;
import com.pangu.ui.browser.BaseListView;
import com.pangu.ui.content.ListHost;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 商圈ListView
 */

public class CircleListView extends BaseListView<MainApplication> {

    /**
     * Set when a row or its follow button is tapped and read later by updateFollowState to find
     * which entry moves between the two lists.
     */
    private String selectedId;//用于记录以后网络请求返回时，处理
    /**
     * Set in initModule, which only the ListHost constructor calls; the AttributeSet constructor
     * leaves this and context, host and cache null.
     */
    private BusinessModule businessModule;
    /**
     * Entries with a positive acuId go to followedList and the rest to notFollowList. Both are
     * rebuilt on every successful load.
     */
    private List<CircleNewsInfo> followedList = new ArrayList<>();
    private List<CircleNewsInfo> notFollowList = new ArrayList<>();
    private UserPrefs accountHelper;

    /**
     * 0 shows the not-followed list and 1 the followed list; for any other value getCount returns
     * 0 and the list is empty.
     */
    private int circleToolBarType;

    private Gson gson=new Gson();
    private Context context;
    private ListHost host;
    /**
     * Holds the two lists under the keys "followed" and "not_follow"; these stored lists, not
     * followedList and notFollowList, are what the rows display.
     */
    private SharedPrefUtil cache;

    public CircleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * application is read in initModule after super returns, so it must already be set by the base
     * constructor.
     */
    public CircleListView(Context context, ListHost bindingHost) {
        super(context, bindingHost);
        this.context = context;
        this.host=bindingHost;
        cache=new SharedPrefUtil(context);

        initModule();

    }

    /**
     * 刷新当前的状态
     */
    public void refreshHost() {
        // host is null when the view was built through the AttributeSet constructor.
        if (host != null)
            host.refreshState();
    }


    /**
     *  初始化业务层
     */
    private void initModule() {
        businessModule = application.getBusinessModule();

    }

    /**
     * 设置当前商圈的类型
     */
    public void setCircleToolBarType(int type){
        this.circleToolBarType=type;
    }


    @Override
    protected View createHeaderView(Context context) {
        return super.createHeaderView(context);
    }

    @Override
    public void startLoading(ActionResult taskMark) {
        super.startLoading(taskMark);
    }

    @Override
    protected View createEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.mui__empty_view, null);
    }

    @Override
    public void reload() {
        super.reload();
    }

    /**
     * 创建列表适配器
     */
    @Override
    protected BaseAdapter createAdapter() {
        return new CircleViewAdapter();
    }

    /******接口回调和业务处理开始*******/

    @Override
    protected void loadData(ActionResult taskMark) {
        // The bound task mark must be a CircleInformationMark, or this cast throws.
        CircleInformationMark host = (CircleInformationMark) taskMark;
        // The user id is re-read on every load, so a change of account applies to the next
        // request; this view is passed as the listener, so the response arrives in onActionResult.
        accountHelper=application.getUserPrefs();
        businessModule.getServiceWrapper().getCircleInformation(this,host.getHost(),host.getPort(),accountHelper.getUserId());
    }

    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        listView.setDividerHeight(1);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item comes from the stored list for the current tab and is null only when that list
        // is empty.
        CircleNewsInfo circleNewsInfo=(CircleNewsInfo) adapterView.getAdapter().getItem(i);
        if(circleNewsInfo!=null){
        selectedId=circleNewsInfo.getId();
            //进入详情页面
            Intent intent=new Intent(context, CirclePostDetailActivity.class);
            // The detail screen receives the tab type and the whole entry as extras.
            intent.putExtra("WHICH_INTO_CIRCLE_DETIAL",circleToolBarType);
            intent.putExtra("CIRCLE_NEWS_INFO",circleNewsInfo);
            context.startActivity(intent);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    /**
     * 网络请求响应结果回调处理
     */
    @Override
    public void onActionResult(ActionResult taskMark, ActionException actionException, Object o) {
        super.onActionResult(taskMark, actionException, o);
        // Status 0 is the only success case; any other status, whatever the mark type, shows the
        // loading-failure toast.
        if(taskMark.getTaskStatus()==0){
            if(taskMark instanceof CircleInformationMark){
                // The lists must be split and written to prefs before refresh, because
                // the adapter reads only prefs.
                loadLists();
                refresh();
            }else if(taskMark instanceof FocusCircleMark){
                //关注成功
                ToastUtil.showToast(context.getString(R.string.fellow));
            }else if(taskMark instanceof CancelFocusCircleMark){
                //取关成功
                ToastUtil.showToast(context.getString(R.string.cancle_fellow));

            }

        }else{
            ToastUtil.showToast(context.getString(R.string.loading_fail));
        }

    }

    @Override
    public void refresh() {
        super.refresh();
    }

    /******接口回调和业务处理结束*******/

    /******业务处理开始*******/

    private void loadLists(){
        if(notFollowList!=null)
        notFollowList.clear();
        if(followedList!=null)
        followedList.clear();
        List<CircleNewsInfo> newList1=new ArrayList<>();
        List<CircleNewsInfo> newList2=new ArrayList<>();

        CircleNewsCache circleNewsCache=businessModule.getCacheManager().getCircleNewsCache();
        CircleNewsInfo newsInfo;
        if(circleNewsCache!=null){
            // Reads the entries of taskMark, the mark last bound through startLoading.
            int count=circleNewsCache.getCount(taskMark);
            for(int i=0;i<count;i++){
                newsInfo=circleNewsCache.getItem(taskMark,i);
                // A positive acuId counts as followed.
                if(newsInfo.getAcuId()!=null && Integer.valueOf(newsInfo.getAcuId())>0){
                    newList1.add(newsInfo);
                }else {
                    newList2.add(newsInfo);
                }

            }
        }

        followedList=newList1;
        notFollowList=newList2;
        // Both keys are overwritten from this one load, so the two tabs show complementary halves
        // of the same result.
        saveLists(newList1,newList2);
    }

    /**
     * 根据按钮的状态，来更新显示
     */
    public void updateFollowState(int oneOfTheButtonTag){
        // Both tabs store under the same keys, so the move starts from the stored lists, not from
        // this tab's copy of its last load.
        Type listType = new TypeToken<List<CircleNewsInfo>>() {}.getType();
        followedList = gson.fromJson(cache.getString("followed", "[]"), listType);
        notFollowList = gson.fromJson(cache.getString("not_follow", "[]"), listType);
        //当关注按钮点击的时候，我们需要修改自己的notFollowList列表,并且写入cache
        if(oneOfTheButtonTag==10002){
            for(int i=0;i<notFollowList.size();i++){
                // Matching is by id against selectedId, so a row tap or follow click must have set
                // it first; while selectedId is null, no entry matches.
                if(notFollowList.get(i).getId().equals(selectedId)){
                    followedList.add(notFollowList.get(i));
                    notFollowList.remove(i);
                }
            }
        }else if(oneOfTheButtonTag==10004){
            for(int i=0;i<followedList.size();i++){
                if(followedList.get(i).getId().equals(selectedId)){
                    notFollowList.add(followedList.get(i));
                    followedList.remove(i);
                }
            }
        }
        //写入本地
        saveLists(followedList,notFollowList);
        // refresh makes the adapter re-read the lists just written.
        refresh();
    }

    private void saveLists(List<CircleNewsInfo> list1,List<CircleNewsInfo> list2){
        String followedsString=gson.toJson(list1);
        String notFollowsString=gson.toJson(list2);
        // These keys must match the ones read in updateFollowState and in the adapter's getCount
        // and getNewsItem.
        cache.putString2("followed",followedsString);
        cache.putString2("not_follow",notFollowsString);

    }

    /**
     * 发起网络请求,取消关注
     */
    private void requestUnfollow(String uid,CircleNewsInfo circleNewsInfo){
        // Only a toast answers success, reached in onActionResult as a CancelFocusCircleMark mark; the lists
        // are not changed there.
        CancelFocusCircleMark taskMark=businessModule.getTaskMarkPool().getCancelFocusCircleMark();
        businessModule.getServiceWrapper().cancelFocusCircle(this,taskMark,uid,circleNewsInfo.getId());
    }

    /**
     * 发起网络请求,关注
     */
    private void requestFollow(String uid,CircleNewsInfo circleNewsInfo){
        // Only a toast answers success, reached in onActionResult as a FocusCircleMark mark; the lists
        // are not changed there.
        FocusCircleMark taskMark=businessModule.getTaskMarkPool().getFocusCircleMark();
        businessModule.getServiceWrapper().focusCircle(this,taskMark,uid,circleNewsInfo.getId());
    }

    /******业务处理结束*******/


    /******适配器开始*******/
    public class CircleViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;

        public CircleViewAdapter() {
            inflater = LayoutInflater.from(getContext());
            this.context=getContext();

        }

        /**
         * Parses the whole stored JSON list on every call; a missing key or a stored JSON null
         * gives 0.
         */
        private int countFromCache(String whichList) {
            List<CircleNewsInfo> list = new ArrayList<>();
            String string = cache.getString(whichList, null);
            if (string != null) {
                list = gson.fromJson(string, new TypeToken<List<CircleNewsInfo>>() {
                }.getType());
            }
            if (list != null && list.size() > 0) {
                return list.size();
            } else {
                return 0;
            }

        }

        private CircleNewsInfo getCachedItem(String whichList, int position) {
            //数据从本地缓存中取出，二级设置两个key来存储数据
            List<CircleNewsInfo> list = new ArrayList<>();
            String string = cache.getString(whichList, null);
            if (string != null) {
                list = gson.fromJson(string, new TypeToken<List<CircleNewsInfo>>() {
                }.getType());
            }
            if (list != null && list.size() > 0) {
                // Expects position to be below the count that countFromCache returns for the same
                // key.
                return list.get(position);
            }else{
                return null;
            }

        }

        @Override
        public int getCount() {
            int count=0;
            if (circleToolBarType == 1) {
                count = countFromCache("followed");
            } else if (circleToolBarType == 0) {
                count = countFromCache("not_follow");

            }

            return count;
        }

        @Override
        public Object getItem(int position) {
            return getNewsItem(position);
        }

        public CircleNewsInfo getNewsItem(int position) {
            CircleNewsInfo newsInfo=null;
            if (circleToolBarType == 1) {
                newsInfo = getCachedItem("followed", position);
            } else if (circleToolBarType == 0) {
                newsInfo = getCachedItem("not_follow", position);

            }

            return newsInfo;
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, not circle ids, so an entry's id changes when entries move
            // between the lists.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Every time the last row is drawn, loadMore(true, 0) is called again.
            if (position == getCount() - 1) {
                loadMore(true,0);
            }

            if (convertView == null)
                convertView = createView(parent);

            bindView(convertView, getNewsItem(position));

            return convertView;
        }

        private void bindView(View convertView, CircleNewsInfo circleNewsInfo) {
            // The holder was attached in createView, so recycled rows reuse it without another
            // lookup.
            ViewCircleHolder circleHolder = (ViewCircleHolder) convertView.getTag();
            // The button image follows the tab, not the entry: lg_followed_bg on the followed tab
            // and lg_add_follow_bg on the other.
            circleHolder.addFollow.setVisibility(View.VISIBLE);
            if (circleToolBarType == 1) {
                circleHolder.addFollow.setImageResource(R.drawable.lg_followed_bg);
            } else if (circleToolBarType == 0) {
                circleHolder.addFollow.setImageResource(R.drawable.lg_add_follow_bg);
            }
            ImageLoader.getInstance().loadImage(context,circleHolder.bigCircleImage,circleNewsInfo.getLacFacePic());
            ImageLoader.getInstance().loadImageWithPlaceholderAlt(context,circleHolder.smallCircleImage,circleNewsInfo.getUbi_head_sculpture());
            // The count is appended directly after the label string, e.g. a post label followed by
            // 12 shows the label then "12".
            circleHolder.postNumber.setText(context.getString(R.string.post_count)+circleNewsInfo.getLacPostNum());
            circleHolder.groupNumber.setText(context.getString(R.string.fans_count)+circleNewsInfo.getLacLockNum());
            circleHolder.title.setText(circleNewsInfo.getLacName());
            circleHolder.content.setText(circleNewsInfo.getLacLabelThr());

            //将circleNewsInfo数据设置到“关注”按钮Tag中
            circleHolder.addFollow.setTag(circleNewsInfo);


        }

        private View createView(ViewGroup parent) {
            View convertView = inflater.inflate(R.layout.circle_view_item2, parent, false);
            convertView.setTag(new ViewCircleHolder(convertView));
            return convertView;
        }

        public class ViewCircleHolder {
            @BindView(R.id.bigCircleImage)
            ImageView bigCircleImage;
            @BindView(R.id.smallCircleImage)
            ImageView smallCircleImage;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.content)
            TextView content;
            @BindView(R.id.addFollow)
            ImageView addFollow;
            @BindView(R.id.postNumber)
            TextView postNumber;//帖子数
            @BindView(R.id.groupNumber)
            TextView groupNumber;//粉丝数

            public ViewCircleHolder(View view) {
                // Fills the annotated fields from the row view and wires clicks on the follow
                // button to onAddFollowClick.
                ButterKnife.bind(this, view);

            }

            @OnClick(R.id.addFollow)
            public void onAddFollowClick(View clickView){

                // If checkLoginOrRedirect returns false, no request is sent and selectedId is left
                // unchanged.
                if (LoginGuard.checkLoginOrRedirect(context)){
                    //关注或者取消关注
                    CircleNewsInfo circleNewsInfo = (CircleNewsInfo) clickView.getTag();
                    UserPrefs userPrefs=new UserPrefs(businessModule.getAMApplication());
                    if(circleNewsInfo!=null){
                        selectedId=circleNewsInfo.getId();
                        // The followed tab's button unfollows and the other tab's follows, as its
                        // image shows; a circle just moved between the tabs has no acuId yet.
                        if (circleToolBarType == 1) {
                            requestUnfollow(userPrefs.getUserId(),circleNewsInfo);
                        } else {
                            requestFollow(userPrefs.getUserId(),circleNewsInfo);
                        }
                    }
                }
            }

        }

    }
    /******适配器结束*******/

}
