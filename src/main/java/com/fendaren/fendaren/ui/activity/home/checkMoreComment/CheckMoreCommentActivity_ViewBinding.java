/*
 * Connects CheckMoreCommentActivity's @BindView fields and its back click to views inside the
 * activity window, and disconnects them in unbind. The one-argument constructor searches the
 * window's decor view, so it only finds views after setContentView. Each required lookup throws an
 * exception naming the field if the id is missing or the view has the wrong type. The back click
 * is debounced and calls onCommonBackBtnClick.
 */
package com.fendaren.fendaren.ui.activity.home.checkMoreComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

/**
 * <b>note</b> 查看更多评论页
 */
public class CheckMoreCommentActivity_ViewBinding implements Unbinder {
  private CheckMoreCommentActivity target;

  /**
   * Kept so unbind can remove the listener. The click target is the rl_commonBackImg row around
   * the back image, not the image itself.
   */
  private View commonBackView;

  @UiThread
  public CheckMoreCommentActivity_ViewBinding(CheckMoreCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckMoreCommentActivity_ViewBinding(final CheckMoreCommentActivity target, View source) {
    this.target = target;

    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", LinearLayout.class);
    target.mToolBar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toobarTitle, "field 'mToolbarTitle'", TextView.class);
    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackImg, "field 'commonBackBtn'", ImageView.class);
    commonBackView = Utils.findRequiredView(source, R.id.rl_commonBackImg, "method 'onCommonBackBtnClick'");
    commonBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommonBackBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckMoreCommentActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContent = null;
    target.mToolBar = null;
    target.mToolbarTitle = null;
    target.commonBackBtn = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
