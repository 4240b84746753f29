/*
 * Connects CircleBeautyBarCommentActivity's @BindView fields to views found by id under a root
 * view, and routes clicks on the back button to onBackBtnClick. The one-argument constructor uses
 * the activity window's decor view as that root. unbind reverses this once: it nulls every bound
 * field, removes the click listener and rejects a second call.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CircleBeautyBarCommentActivity_ViewBinding implements Unbinder {
  private CircleBeautyBarCommentActivity target;

  private View backView;

  @UiThread
  public CircleBeautyBarCommentActivity_ViewBinding(CircleBeautyBarCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleBeautyBarCommentActivity_ViewBinding(final CircleBeautyBarCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under the root, and the AsType form also throws when
    // the view has another class; the quoted text names the field in that error.
    target.mToolbarPostView = Utils.findRequiredViewAsType(source, R.id.toolbarPostView, "field 'mToolbarPostView'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toobarTitle, "field 'mToolbarTitle'", TextView.class);
    target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.toobarRightTitle, "field 'mRightTitle'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.emotionviewMain, "field 'mReplyLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_commonBackImg, "method 'onBackBtnClick'");
    backView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched, so a fast double tap normally calls onBackBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleBeautyBarCommentActivity target = this.target;
    // target is cleared first, so any later unbind throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarPostView = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRightTitle = null;
    target.mLoadingView = null;
    target.mContent = null;
    target.mReplyLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
