/*
 * Shows a full-screen popup of admin actions for one circle post: pin or unpin it at position 0,
 * and delete it at position 1. The constructor reads the post's circle id, the user session and
 * the business module, inflates the layout and builds the list once, so show only adds the root
 * view to the window and focuses it. A tapped row is refused with a toast unless the user's role
 * allows it; otherwise it becomes a service request that uses this object as its callback. When
 * the result arrives in onActionResult, the popup is closed first, the optional DismissListener
 * gets false, and then a toast is shown. A successful request also sends a Message with the post
 * id to the application object. topFlag links the two halves: it is set when the row is tapped and
 * read when the result comes back to choose the pinned or unpinned message.
 */
package com.fendaren.fendaren.ui.activity.circle;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.SetOrCancelTopMark;
import com.fendaren.fendaren.business.request.DeleteCirclePostMark;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.ui.activity.circle.detail.CirclePostUserOperateAdapter;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

/**
 * 帖子管理员可管理状态配置弹出框
 */
public class UserOperateView implements ActionCallback {

    /**
     * These three action names are used only inside this class to pick the message code in
     * postResultEvent.
     */
    public static final String ACTION_SET_TOP_SUCCESSFUL = "set_top_sucessful";
    public static final String ACTION_CANCEL_TOP_SUCCESSFUL = "cancel_top_sucessful";
    public static final String ACTION_DEL_POST_SUCCESSFUL = "del_post_sucessful";

    private Context context;

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private float startX;
    private float startY;
    private View rootView;
    private String sourceTag;
    /**
     * Holds "1" for a pin request and "0" for an unpin; it keeps the value from the last tap until
     * a later tap changes it.
     */
    private String topFlag;

    private CirclePostUserOperateAdapter adapter;
    private BusinessModule businessModule;
    private UserPrefs userSession;

    private CirclePostDetailInfo postInfo;
    private String circleId;

    @BindView(R.id.viewPopBg)
    RelativeLayout mViewPopBg;

    @BindView(R.id.contentRecyclerView)
    RecyclerView mContentRecycleView;

    /**
     * Optional; when it is null, dismissing simply skips the notification.
     */
    DismissListener listener;

    public UserOperateView(Context context, CirclePostDetailInfo postInfo, String from) {
        this.context = context;
        sourceTag = from;
        this.postInfo = postInfo;
        // postInfo must be non-null, because its circle id is read here and then reused for every
        // request.
        circleId = postInfo.getAcpCircleId();
        userSession = ((MainApplication)MainApplication.getInstance()).getUserPrefs();
        businessModule = ((MainApplication)MainApplication.getInstance()).getBusinessModule();
        rootView = LayoutInflater.from(this.context).inflate(R.layout.view_pop, null);
        ButterKnife.bind(this, rootView);
        // The list is built once here, so showing the same instance again after a dismissal reuses
        // the same adapter.
        initLayoutParams(postInfo, from);
    }

    private void setupRecyclerView(CirclePostDetailInfo postInfo, String from) {
        mContentRecycleView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        mContentRecycleView.setNestedScrollingEnabled(false);//禁用滑动事件

        adapter = new CirclePostUserOperateAdapter(this.context, postInfo, from);
        adapter.setOnItemClickListener(new CirclePostUserOperateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any role value other than the two rejected ones goes on to the requested
                // operation.
                int role = userSession.getUserRole();
                // -1 和 0 表示没有管理权限
                if(role == -1 || role == 0){
                    ToastUtil.showToast(context.getString(R.string.no_administrator));
                    return;
                }
                // The cast requires the adapter to report the tapped view as a TextView; any other
                // view type throws ClassCastException here.
                handleOperateClick((TextView) view, position);
            }
        });
        mContentRecycleView.setAdapter(adapter);
    }

    private void handleOperateClick(TextView views, int position) {
        // The row's current text decides the direction: if it matches up_his_content, topFlag is
        // "1", and if it matches cancel_up_his_content, it is "0". Text matching neither leaves
        // topFlag unchanged, which is null on a first tap.
        if (position == 0) {
            if (views.getText().toString().equals(this.context.getString(R.string.up_his_content))) {
                topFlag = "1";
            } else if (views.getText().toString().equals(this.context.getString(R.string.cancel_up_his_content))) {
                topFlag = "0";
            }
            // Passing this as the callback routes the outcome to onActionResult.
            businessModule.getServiceWrapper().setOrCancelTop(this,
                    circleId, userSession.getUserId(), postInfo.getId(), topFlag);
        } else if (position == 1) {
            // Delete also sends the post's content type along with the circle, user and post ids.
            businessModule.getServiceWrapper().deleteCirclePost(this,
                    circleId, userSession.getUserId(), postInfo.getId(), postInfo.getAcpaContentType());
        }
    }

    @OnClick({R.id.viewPopBg})
    public void onViewBgListeners() {
        // A null window token means the view is not attached, either never shown or already
        // removed, so a repeat call after the user has closed the popup does nothing.
        if (rootView.getWindowToken() == null) {
            return;
        }
        windowManager.removeViewImmediate(rootView);
        if(listener != null){
            // Both dismissal paths here, background tap and request result, report false.
            listener.onDismiss(false);
        }
    }

    /**
     * Public, so calling it again replaces both the window params and the list adapter.
     */
    public void initLayoutParams(CirclePostDetailInfo postInfo, String from) {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        setupRecyclerView(postInfo, from);
    }

    public void show() {
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(rootView, layoutParams);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.requestFocusFromTouch();
    }

    /**
     * 发送帖子状态改变的事件通知
     */
    private void postResultEvent(String action, String id) {
        // For an action outside the three constants, what stays at 0 and the message is still
        // sent.
        Message msg = new Message();
        if (action.equals(ACTION_SET_TOP_SUCCESSFUL)) {
            msg.what = 10025;
        } else if (action.equals(ACTION_CANCEL_TOP_SUCCESSFUL)) {
            msg.what = 10026;
        } else if (action.equals(ACTION_DEL_POST_SUCCESSFUL)) {
            msg.what = 10027;
        }
        msg.obj = id;
        // The post id travels in obj, letting the receiver find which post was pinned, unpinned or
        // deleted.
        MainApplication.getInstance().sendMessage(msg);
    }

    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object o) {
        // The popup closes before the status is checked, so success and failure both dismiss it
        // and notify the listener.
        onViewBgListeners();
        // Status 0 takes the success path; any other status shows the exception's message instead.
        if (result.getTaskStatus() == 0) {
            // A SetOrCancelTopMark result is handled as a top change and a DeleteCirclePostMark result as a deletion.
            // Other result types close the popup silently.
            if(result instanceof SetOrCancelTopMark){
                // Example: after a tap that set topFlag to "1", a successful result shows
                // set_top_success and sends code 10025.
                if (topFlag.equals("1")) {
                    ToastUtil.showToast(this.context.getString(R.string.set_top_success));
                    postResultEvent(ACTION_SET_TOP_SUCCESSFUL, postInfo.getId());
                } else if (topFlag.equals("0")) {
                    ToastUtil.showToast(this.context.getString(R.string.cancel_top_success));
                    postResultEvent(ACTION_CANCEL_TOP_SUCCESSFUL, postInfo.getId());
                }
            } else if(result instanceof DeleteCirclePostMark){
                ToastUtil.showToast(this.context.getString(R.string.del_post_success));
                postResultEvent(ACTION_DEL_POST_SUCCESSFUL, postInfo.getId());
            }
        } else {
            // On a nonzero status the exception is dereferenced, so the service must supply one in
            // that case.
            ToastUtil.showToast(exception.getExMessage());
        }
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        listener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss(boolean isCanceled);
    }
}
