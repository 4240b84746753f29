/*
 * A full-screen view added straight to the WindowManager rather than a dialog. The constructor
 * inflates and binds the layout and fixes the action from the member's role. show attaches the
 * view. onClickText sends the add or cancel request with this object as callback. onActionResult
 * removes the view and tells the DismissListener whether the role changed. onViewBgListeners
 * closes it with no change.
 */
package com.fendaren.fendaren.ui.activity.user.member;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.MemberDetailInfo;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;

/**
 * 设置/取消管理员的全屏弹出层: a member with role 1 is offered cancel, any other member set.
 */
public class MemberSetManagerView implements ActionCallback {

    @BindView(R.id.setText)
    TextView mSetText;

    private Context context;
    private View rootView;
    private WindowManager windowManager;
    private String circleId;
    private MemberDetailInfo member;
    private boolean setManager;
    private DismissListener dismissListener;

    public MemberSetManagerView(Context context, String circleId, MemberDetailInfo member) {
        this.context = context;
        this.circleId = circleId;
        this.member = member;
        // Role 1 is offered cancel; every other role, including 2, is offered set. The flag also
        // chooses the request and the success text later.
        setManager = member.getRole() != 1;
        // Inflated without a parent; its size comes from the window params set in show.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_post_top, null);
        ButterKnife.bind(this, rootView);
        mSetText.setText(setManager ? R.string.member_set_manager : R.string.member_cancel_manager);
    }

    public void show() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // RGBA_8888 gives the window an alpha channel, so a translucent layout background lets the
        // screen below show through.
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(rootView, layoutParams);
    }

    public void onViewBgListeners() {
        dismiss(false);
    }

    private void dismiss(boolean changed) {
        // The parent check lets dismiss run safely when the view was never added or is already
        // removed.
        if (rootView.getParent() != null) {
            windowManager.removeViewImmediate(rootView);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(changed);
        }
    }

    public void onClickText() {
        BusinessModule businessModule = ((MainApplication) MainApplication.getInstance()).getBusinessModule();
        if (setManager) {
            businessModule.getServiceWrapper().addAdministrator(this, circleId, member.getId());
        } else {
            businessModule.getServiceWrapper().cancelAdministrator(this, circleId, member.getId());
        }
    }

    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object extra) {
        if (result.getTaskStatus() == 0) {
            // The same setManager flag picks the success text, so it matches the request that was
            // sent.
            ToastUtil.showToast(context.getString(setManager ? R.string.member_set_manager_success : R.string.member_cancel_manager_success));
            dismiss(true);
        } else {
            // A failure reports false, so the member list is not reloaded; the server's message is
            // shown only when an exception came back.
            dismiss(false);
            if (exception != null) ToastUtil.showToast(exception.getExMessage());
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss(boolean changed);
    }
}
