/*
 * Shows one paged message list whose kind is fixed by the "type" argument. It loads pages through
 * the business module's service wrapper and reads each result back from the matching cache list. A
 * pull-to-refresh clears that cache and asks for page 1, a load-more asks for the current page,
 * and onActionResult hands the cached list to the adapter and advances page when the list grew.
 * The first refresh starts by itself once the activity is created and the fragment is visible. An
 * edit mode, switched through setEditMode, lets items be selected one by one or all at once and
 * deleted on the server, after which they are removed locally.
 */
package com.fendaren.fendaren.ui.activity.my.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.UserMessageListMark;
import com.fendaren.fendaren.business.request.NoticeMessageListMark;
import com.fendaren.fendaren.business.request.MessageListMark;
import com.fendaren.fendaren.business.request.ReadMessageMark;
import com.fendaren.fendaren.business.request.DeleteMessageMark;
import com.fendaren.fendaren.business.bean.MessageInfo;
import com.fendaren.fendaren.business.bean.MyMessageInfo;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.ui.activity.home.HomeNewDetailActivity;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
import com.fendaren.fendaren.ui.base.BaseFragment;
import com.fendaren.fendaren.ui.view.AlertDialogBuilder;
import com.fendaren.fendaren.ui.view.CustomResultView;
import com.fendaren.fendaren.ui.view.DividerDecoration;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消息通知
 */
public class NoticeFragment extends BaseFragment implements ActionCallback {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.request_result)
    CustomResultView requestResult;
    private ClassicsHeader classicsHeader;
    private Drawable progressDrawable;
    private MessageAdapter adapter;
    /**
     * Initial list handed to the adapter; afterwards every read goes through
     * adapter.getMessages(), since showMessages passes each new cached list to
     * adapter.setMessages.
     */
    private List<MyMessageInfo> messages = new ArrayList<>();
    private UserPrefs userSession;
    private BusinessModule businessModule;
    /**
     * Number of selected items, recomputed from scratch by updateDeleteCount.
     */
    private int selectedCount = 0;

    /**
     * Decides whether a tap toggles selection or opens the item; changed only through setEditMode.
     */
    private boolean editMode = false;
    /**
     * True means the next tap on tv_delAll selects every item; each tap on a non-empty list flips
     * it.
     */
    private boolean allSelected = true;
    /**
     * Next page to request: starts at 1, goes back to 1 on refresh, and is incremented only when a
     * response makes the shown list longer.
     */
    private int page = 1;
    /**
     * Message kind from the arguments; 0, 2 and 3 each pick a request and a cache list, and any
     * other value makes loading and cache clearing do nothing.
     */
    private int type;
    private static boolean autoLoadFlag = true;
    /**
     * The hosting activity, captured in onCreateContentView; the delete callback casts it to
     * MessageActivity.
     */
    private Context context;
    protected boolean isVisibleToUser;
    private boolean activityCreated;


    @BindView(R.id.tv_delNumber)
    TextView tv_delNumber;
    @BindView(R.id.rldel)
    RelativeLayout rldel;

    /**
     * One-shot flag, so autoRefreshIfReady fires only the first time all its conditions hold.
     */
    private boolean needsRefresh = true;

    /**
     * Stores type under the "type" key that onCreate reads back.
     */
    public static NoticeFragment newInstance(int type) {
        NoticeFragment noticeFragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        noticeFragment.setArguments(bundle);
        return noticeFragment;
    }


    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.activity_my_recycleview, container, false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0, the notice list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    protected void initViews(View view) {
        init();
    }

    @Override
    public void loadData() {

    }

    private void init() {
        setupViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The auto refresh needs both this flag and visibility, so whichever of the two arrives
        // last triggers it.
        activityCreated = true;
        autoRefreshIfReady();
    }

    /**
     * The type selects both the request and the cache list it fills: 0 uses NoticeMessageListMark and g(), 2 uses
     * MessageListMark and e(), 3 uses UserMessageListMark and h(). clearCache and onActionResult must keep the
     * same pairing.
     */
    private void loadData(int page) {

        if (type == 0) {
            NoticeMessageListMark pagerByTag = businessModule.getTaskMarkPool().getNoticeMessageListMark();
            // Each kind sends the token, the type and the page as strings, with every other
            // argument null; the result comes back to onActionResult on this fragment.
            businessModule.getServiceWrapper().queryNoticeMessageList(this, pagerByTag, userSession.getToken(),
                    type + "", null, null,
                    null, null, page + "", null, null);
        } else if (type == 2) {
            MessageListMark coupon = businessModule.getTaskMarkPool().getMessageListMark();
            businessModule.getServiceWrapper().queryMessageList(this, coupon, userSession.getToken(), type + "", null,
                    null,
                    null, null, page + "", null, null);
        } else if (type == 3) {
            UserMessageListMark coupon = businessModule.getTaskMarkPool().getUserMessageListMark();
            businessModule.getServiceWrapper().queryUserMessageList(this, coupon, userSession.getToken(), type + "", null,
                    null,
                    null, null, page + "", null, null);
        }

    }

    private void setupViews() {

        // userSession and businessModule must be set before clearCache, which reads the business
        // module.
        userSession = app.getUserPrefs();
        businessModule = app.getBusinessModule();
        // Empties this type's cache list before the first load, so earlier entries are not shown
        // with it.
        clearCache();

        // The cast needs the refresh layout's header to be a ClassicsHeader; any other header type
        // throws ClassCastException here.
        classicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        classicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        // The header shows the last update time as HH:mm after a fixed prefix.
        SimpleDateFormat format = new SimpleDateFormat("上次更新 HH:mm", Locale.CHINA);
        classicsHeader.setTimeFormat(format);
        //noinspection ConstantConditions

        progressDrawable = classicsHeader.getProgressView().getDrawable();
        // A layered progress drawable is reduced to its first layer.
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration());

        adapter = new MessageAdapter(getActivity(), messages);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // In edit mode a tap only toggles the item's selection and refreshes the delete
                // count; no navigation or read marking happens.
                if (editMode) {
                    if (adapter.getMessages().get(position).isSelected()) {
                        adapter.getMessages().get(position).setSelected(false);
                    } else {
                        adapter.getMessages().get(position).setSelected(true);
                    }
                    updateDeleteCount();
                    adapter.notifyDataSetChanged();
                } else {

                    // Outside edit mode the item's aumContent is parsed as JSON into MessageInfo.
                    // Comment and topic items open the post with request code 1001, informational
                    // items open the article with 1002, and any other subtype opens nothing.
                    if (adapter.getMessages().get(position).getAumSubType() == MessageAdapter.TYPE_COMMENT) {
                        MessageInfo messageInfo2 = JSON.parseObject(adapter.getMessages().get(position).getAumContent(), MessageInfo.class);
                        CircleBeautyBarCommentActivity.start(getActivity(), messageInfo2.getPostId(), 1001);
                    } else if (adapter.getMessages().get(position).getAumSubType() == MessageAdapter.TYPE_INFOMAT) {
                        MessageInfo messageInfo2 = JSON.parseObject(adapter.getMessages().get(position).getAumContent(), MessageInfo.class);
                        HomeNewDetailActivity.start(getActivity(), messageInfo2.getArticleId(), 1002);
                    } else if (adapter.getMessages().get(position).getAumSubType() == MessageAdapter.TYPE_TOPIC) {
                        MessageInfo messageInfo2 = JSON.parseObject(adapter.getMessages().get(position).getAumContent(), MessageInfo.class);
                        CircleBeautyBarCommentActivity.start(getActivity(), messageInfo2.getPostId(), 1001);
                    }

                    // Unread items ("0") get a read request, and the local flag is set to "1" at
                    // once without waiting for the reply, so a second tap sends no further
                    // request.
                    if ("0".equals(adapter.getMessages().get(position).getAumRead())) {
                        ReadMessageMark markRead = businessModule.getTaskMarkPool().getReadMessageMark();
                        // The reply comes back through onActionResult, whose ReadMessageMark
                        // branch only redraws the list.
                        businessModule.getServiceWrapper().markMessageRead(getCallback(), markRead, userSession.getToken(), adapter.getMessages().get(position).getAumId());
                        adapter.getMessages().get(position).setAumRead("1");
                    }


                }
            }
        });


        // load the next page
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page already points at the next page, since showMessages advances it after each
                // load that grew the list.
                loadData(page);
            }
        });
        // reload from the first page
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The cache and the shown list are both emptied before the request, so the size
                // check in showMessages starts from zero; for example, a first page of 10 compares
                // 0 with 10, which shows the list and moves page to 2.
                clearCache();
                page = 1;
                adapter.getMessages().clear();
                loadData(page);
                // Turns load-more back on, since showMessages may have switched it off.
                mRefreshLayout.setNoMoreData(false);
            }
        });

    }


    /**
     * Each type clears the same cache list that onActionResult reads for it; a null list is left
     * alone.
     */
    private void clearCache() {
        if (type == 0) {
            if (businessModule.getCacheManager().getUnreadMessages() != null) {
                businessModule.getCacheManager().getUnreadMessages().clear();
            }

        } else if (type == 2) {
            if (businessModule.getCacheManager().getMyMessages() != null) {
                businessModule.getCacheManager().getMyMessages().clear();
            }
        } else if (type == 3) {
            if (businessModule.getCacheManager().getPendingMessages() != null) {
                businessModule.getCacheManager().getPendingMessages().clear();
            }
        }
    }

    /**
     * Returns this fragment, so markRead results land in onActionResult.
     */
    private ActionCallback getCallback() {
        return this;
    }

    /**
     * This one callback serves the list loads and markRead (ReadMessageMark). A markRead result only
     * refreshes the list; any other result, or a non-zero load code, goes to showState(2), which
     * empties the shown list.
     */
    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object context) {

        // Both the refresh and the load-more indicator stop on every result, whatever its kind;
        // the load-more one stops after a 400 delay.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(400);

        // A list load counts as a success only with status 0, and then reads the cache list paired
        // with its type in loadData.
        if (result instanceof MessageListMark && result.getTaskStatus() == 0) {
            List<MyMessageInfo> data = businessModule.getCacheManager().getMyMessages();
            showMessages(data);
        } else if (result instanceof NoticeMessageListMark && result.getTaskStatus() == 0) {
            List<MyMessageInfo> data = businessModule.getCacheManager().getUnreadMessages();
            showMessages(data);
        } else if (result instanceof UserMessageListMark && result.getTaskStatus() == 0) {
            List<MyMessageInfo> data = businessModule.getCacheManager().getPendingMessages();
            showMessages(data);
        } else if (result instanceof ReadMessageMark) {
            adapter.notifyDataSetChanged();
        } else {
            showState(2);
        }
        // Redraws once more after every branch, so the screen matches whatever the branches
        // changed.
        adapter.notifyDataSetChanged();
    }


    private void showMessages(List<MyMessageInfo> data) {

        // Null or empty data shows the empty view; null stops here, while an empty list goes on to
        // the size check.
        if (data == null || data.size() == 0) {
            showState(1);
            if (data == null) {
                return;
            }
        }


        // Equal sizes mean the last load added nothing, so load-more is switched off and page
        // stays. For example, 20 shown and 20 cached ends paging, while 20 shown and 30 cached
        // swaps in the 30 and moves page on by one.
        if (adapter.getMessages().size() == data.size()) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            adapter.setMessages(data);
            page++;
        }

        // Picks the empty or the content view from the list now held by the adapter.
        showState(1);

    }


    @OnClick({R.id.tv_delAll, R.id.tv_delNumber})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delAll:
                // An empty list ignores the tap and leaves allSelected unchanged.
                if (adapter.getMessages().size() == 0) {
                    return;
                } else {
                    if (allSelected) {
                        for (int i = 0; i < adapter.getMessages().size(); i++) {
                            adapter.getMessages().get(i).setSelected(true);
                        }
                        allSelected = false;
                    } else {
                        for (int i = 0; i < adapter.getMessages().size(); i++) {
                            adapter.getMessages().get(i).setSelected(false);
                        }
                        allSelected = true;
                    }
                    updateDeleteCount();
                    adapter.notifyDataSetChanged();
                }
                break;
            // Asks for confirmation, then sends the ids of all selected items in one delete
            // request.
            case R.id.tv_delNumber:

                AlertDialogBuilder _alertDialog = new AlertDialogBuilder(getActivity());
                _alertDialog.create()
                        .setTitle("删除操作!")
                        .setMessage("请确定是否删除已选中的？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Selected ids are joined with commas, so ids a and b give "a,b";
                                // with nothing selected, str stays null.
                                String str = null;
                                for (int i = 0; i < adapter.getMessages().size(); i++) {
                                    if (adapter.getMessages().get(i).isSelected()) {
                                        if (str == null) {
                                            str = adapter.getMessages().get(i).getAumId();
                                        } else {
                                            str += "," + adapter.getMessages().get(i).getAumId();
                                        }
                                    }
                                }

                                /**
                                 * 应用层业务逻辑处理
                                 */
                                DeleteMessageMark markRead = businessModule.getTaskMarkPool().getDeleteMessageMark();
                                // The delete uses its own callback, so its result never reaches
                                // this fragment's onActionResult.
                                businessModule.getServiceWrapper().deleteMessage(new ActionCallback() {
                                    @Override
                                    public void onActionResult(ActionResult result, ActionException exception, Object context) {
                                        // On success the host MessageActivity refreshes its unread
                                        // state, the selected items are removed locally, the count
                                        // is redone and edit mode is left. Any other result
                                        // changes nothing on screen.
                                        if (result instanceof DeleteMessageMark && result.getTaskStatus() == 0) {

                                            ((MessageActivity) NoticeFragment.this.context).refreshUnread();
                                            // Walking backwards keeps the indices of items not yet
                                            // visited valid while selected ones are removed.
                                            for (int i = adapter.getMessages().size() - 1; i >= 0; i--) {
                                                if (adapter.getMessages().get(i).isSelected()) {
                                                    adapter.getMessages().remove(i);
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                            updateDeleteCount();
                                            ((MessageActivity) getActivity()).setEditMode(false);
                                        }
                                    }
                                }, markRead, userSession.getToken(), str);

                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records visibility from the hint, and on becoming visible tries the one-shot auto
        // refresh.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            autoRefreshIfReady();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    protected void autoRefreshIfReady() {
        // All three must hold: the activity is created, the fragment is visible, and no auto
        // refresh has run yet. autoRefresh runs the layout's refresh listener, which loads page 1.
        if (activityCreated && isVisibleToUser && needsRefresh) {
            mRefreshLayout.autoRefresh();
            needsRefresh = false;
        }
    }

    /**
     * Empty hook, called when the fragment becomes hidden.
     */
    protected void onInvisible() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void updateDeleteCount() {
        // Counted from scratch, so the number stays right after single toggles, select-all and
        // deletions; the label shows it in parentheses.
        selectedCount = 0;
        for (int i = 0; i < adapter.getMessages().size(); i++) {
            if (adapter.getMessages().get(i).isSelected()) {
                selectedCount++;
            }
        }
        tv_delNumber.setText("删除(" + selectedCount + ")");
    }


    public void setEditMode(boolean edit) {
        editMode = edit;
        // If the views are not bound yet, only the flag is stored, and the bar, count and adapter
        // are left untouched.
        if (rldel != null) {
            if (edit) {
                rldel.setVisibility(View.VISIBLE);
            } else {
                rldel.setVisibility(View.GONE);
            }
            updateDeleteCount();
            // The adapter gets the edit flag and is redrawn, so items can show their selection
            // state.
            adapter.setSelected2(edit);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 1 shows the empty or content view depending on the list size. Any other value clears the
     * list and installs a retry listener that calls mRefreshLayout.autoRefresh(), as autoRefreshIfReady
     * does.
     */
    private void showState(int type) {
        // The parameter hides the type field, so this choice depends only on the argument.
        if (type == 1) {
            if (adapter.getMessages().size() == 0) {
                requestResult.showEmpty();
            } else {
                requestResult.hide();
            }
        } else {
            adapter.getMessages().clear();
            adapter.notifyDataSetChanged();
            requestResult.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRefreshLayout.autoRefresh();
                    requestResult.hide();
                }
            });
        }
    }
}
