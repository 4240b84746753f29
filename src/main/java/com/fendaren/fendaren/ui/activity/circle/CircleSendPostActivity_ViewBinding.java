/*
 * Connects the post-composing activity's layout to its view fields and click handlers, and takes
 * those connections apart again in unbind. The one-argument constructor searches the activity's
 * whole window; the two-argument one searches any given root view. Each clickable view is also
 * kept in a private field of this class so that unbind can detach its listener. The three image
 * views and the video layout all report to the same onViewClicked(v), so the activity tells them
 * apart by the view it receives. unbind is meant to run once, and a second call throws.
 */
package com.fendaren.fendaren.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CircleSendPostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private CircleSendPostActivity target;

  /**
   * This field and the five after it are kept only so unbind can remove their click listeners;
   * views that have no click handler are not stored here.
   */
  private View cancelBtnView;

  private View sendBtnView;

  private View image1View;

  private View image2View;

  private View image3View;

  private View videoViewLayoutView;

  @UiThread
  public CircleSendPostActivity_ViewBinding(CircleSendPostActivity target) {
    // The lookup runs over the decor view, so the activity's layout must already be set; otherwise
    // a required id is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleSendPostActivity_ViewBinding(final CircleSendPostActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is absent or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'onCancelBtnClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'mCancelBtn'", TextView.class);
    cancelBtnView = view;
    // Rapid repeated taps are suppressed by the debouncing listener, so one quick double tap does
    // not run the cancel handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'mSendBtn' and method 'onSendBtnClick'");
    target.mSendBtn = Utils.castView(view, R.id.sendBtn, "field 'mSendBtn'", TextView.class);
    sendBtnView = view;
    // Same debouncing applies to send, which keeps a fast double tap from reaching onSendBtnClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onViewClicked'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so the shared handler can branch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onViewClicked'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onViewClicked'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list has no click handler, so it is bound without keeping a copy here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.videoViewLayout, "field 'mVideoViewLayout' and method 'onViewClicked'");
    target.mVideoViewLayout = Utils.castView(view, R.id.videoViewLayout, "field 'mVideoViewLayout'", RelativeLayout.class);
    videoViewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", ImageView.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'mPlayBtn'", ImageView.class);
    target.mCompressTips = Utils.findRequiredViewAsType(source, R.id.compressTips, "field 'mCompressTips'", TextView.class);
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.postTitle, "field 'postTitle'", EditText.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.postContent, "field 'postContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleSendPostActivity target = this.target;
    // A second unbind ends here with an IllegalStateException instead of touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mSendBtn = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.mRecyclerView = null;
    target.mVideoViewLayout = null;
    target.mVideoView = null;
    target.mPlayBtn = null;
    target.mCompressTips = null;
    target.postTitle = null;
    target.postContent = null;

    // Each listener holds the captured target, so removing them keeps views that outlive the
    // activity from still reaching it.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    videoViewLayoutView.setOnClickListener(null);
    videoViewLayoutView = null;
  }
}
