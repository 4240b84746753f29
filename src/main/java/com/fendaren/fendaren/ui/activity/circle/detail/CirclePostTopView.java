/*
 * Shows a full-screen overlay, added directly to the WindowManager, whose single text toggles a
 * post's pinned state in its circle. The constructor reads the circle id and current pin flag from
 * the post detail, takes the shared UserPrefs and BusinessModule from MainApplication, inflates
 * and binds the layout, and prepares the window parameters. show() then adds the view. Tapping the
 * text sends a set-or-cancel request with this object as the callback. onActionResult closes the
 * overlay, shows a toast and forwards a message through MainApplication. Tapping the background
 * only closes the overlay and passes false to the DismissListener.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.business.request.SetOrCancelTopMark;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

/**
 * 帖子置顶/取消置顶的全屏弹出层
 */
public class CirclePostTopView implements ActionCallback {
  public static final String SET_TOP_ACTION = "set_top_sucessful";
  public static final String CANCEL_TOP_ACTION = "cancel_top_sucessful";

  private Context context;
  private View rootView;

  private WindowManager.LayoutParams layoutParams;
  private WindowManager windowManager;
  DismissListener dismissListener;

  @BindView(R.id.setText)
  TextView mSetText;

  private String topStatus;
  private CirclePostDetailInfo postDetail;
  private String postId;
  private String circleId;
  /**
   * "1" requests pinning and "0" unpinning. It is set from the visible text when tapped and read
   * again in onActionResult to choose the toast and the message.
   */
  private String topState;

  private BusinessModule businessModule; // 业务模块对象
  private UserPrefs circleBusiness; // 业务缓存对象

  public CirclePostTopView(Context context, CirclePostDetailInfo postDetail, String postId) {
    this.context = context;
    this.postId = postId;
    this.postDetail = postDetail;
    circleId = postDetail.getAcpCircleId();
    topStatus = postDetail.getAcpaIsTop(); //用于设置文字状态 "1"是置顶状态 "0"是未置顶状态

    circleBusiness = ((MainApplication) MainApplication.getInstance()).getUserPrefs();
    businessModule = ((MainApplication) MainApplication.getInstance()).getBusinessModule();

    rootView = LayoutInflater.from(context).inflate(R.layout.view_post_top, null);
    ButterKnife.bind(this, rootView);

    initViews();
  }

  @SuppressLint("WrongConstant")
  @OnClick(R.id.viewUserSetBg)
  public void onViewBgListeners() {
    // windowManager is assigned only in show(), so this must not run before show().
    // removeViewImmediate detaches the view synchronously rather than on a later frame.
    windowManager.removeViewImmediate(rootView);
    if (dismissListener != null) {
      dismissListener.onDismiss(false);
    }
  }

  private void initViews() {
    //设置settext文字
    if (topStatus != null) {
      if (topStatus.equals("1")) {
        mSetText.setText(context.getString(R.string.cancel_up_his_content));
      } else if (topStatus.equals("0")) {
        mSetText.setText(context.getString(R.string.up_his_content));
      }
    }

    layoutParams = new WindowManager.LayoutParams();
    // Covers the whole screen from the top-left corner. The RGBA_8888 format allows translucent
    // pixels in the overlay.
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.format = PixelFormat.RGBA_8888;
    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
  }

  public void show() {
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    windowManager.addView(rootView, layoutParams);
    rootView.setFocusable(true);
    rootView.setFocusableInTouchMode(true);
    rootView.requestFocus();
    rootView.requestFocusFromTouch();
  }

  public interface DismissListener {
    void onDismiss(boolean isOutsideTouch);
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  /**
   * 点击置顶或者取消置顶的请求事件
   */
  @OnClick(R.id.setText)
  public void onClickText() {
    //显示up_his_content时topState传"1"；显示cancel_up_his_content时传"0"
    if (mSetText.getText().toString().equals(context.getString(R.string.up_his_content))) {
      topState = "1";
    } else if (mSetText.getText().toString().equals(context.getString(R.string.cancel_up_his_content))) {
      topState = "0";
    }

    businessModule.getServiceWrapper().setOrCancelTop(this, circleId, circleBusiness.getUserId(), postDetail.getId(), topState);
  }

  private void sendTopMessage(String msgtype, String postId) {
    Message msg = new Message();
    // A type that matches neither constant leaves what at 0. obj carries the post id for the
    // receiver.
    if (msgtype.equals(SET_TOP_ACTION)) {
      msg.what = 10025;
    } else if (msgtype.equals(CANCEL_TOP_ACTION)) {
      msg.what = 10026;
    }
    msg.obj = postId;
    MainApplication.getInstance().sendMessage(msg);
  }

  @Override
  public void onActionResult(ActionResult actionResult, ActionException e, Object obj) {
    // The overlay closes first if it is still shown, whatever the outcome. On a nonzero code the
    // toast reads e, so e is expected to be non-null then.
    if (rootView.getParent() != null) {
      onViewBgListeners();
    }
    if (actionResult.getTaskStatus() == 0) {
      // Only SetOrCancelTopMark results get a success toast. topState picks the toast and the
      // message, which carries postDetail's id rather than the postId field.
      if (actionResult instanceof SetOrCancelTopMark) {
        if (topState.equals("1")) {
          ToastUtil.showToast(context.getString(R.string.set_top_success));
          sendTopMessage(SET_TOP_ACTION, postDetail.getId());
        } else if (topState.equals("0")) {
          ToastUtil.showToast(context.getString(R.string.cancel_top_success));
          sendTopMessage(CANCEL_TOP_ACTION, postDetail.getId());
        }
      }
    } else {
      ToastUtil.showToast(e.getExMessage());
    }
  }
}
