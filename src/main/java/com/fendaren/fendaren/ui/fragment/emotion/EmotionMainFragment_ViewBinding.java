/*
 * Connects the fragment's view fields to views in the given layout and forwards taps on four of
 * them to the fragment's handler methods. The constructor fills the fields in order and throws as
 * soon as a required id is absent or has the wrong type, so the layout must keep every id listed
 * here. unbind() undoes this work exactly once: it clears the fields, removes the four click
 * listeners and drops the binding's own references.
 */
package com.fendaren.fendaren.ui.fragment.emotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class EmotionMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind() sets it to null, and that null is how a second
   * unbind() is detected.
   */
  private EmotionMainFragment target;

  /**
   * These are the views that carry click listeners. They are kept only so unbind() can detach
   * those listeners after the fragment's own fields have been cleared.
   */
  private View commentFrameView;
  private View favorView;
  private View repostView;
  private View postBtnView;

  @UiThread
  public EmotionMainFragment_ViewBinding(final EmotionMainFragment target, View source) {
    this.target = target;

    View view;
    target.mReplyCommentLayout = Utils.findRequiredViewAsType(source, R.id.writelinearLayout, "field 'mReplyCommentLayout'", LinearLayout.class);
    target.mWriteCommentEdt = Utils.findRequiredViewAsType(source, R.id.writeCommentEdt, "field 'mWriteCommentEdt'", EditText.class);
    target.mEditViewLayout = Utils.findRequiredViewAsType(source, R.id.editViewLayout, "field 'mEditViewLayout'", RelativeLayout.class);
    // The view is first found untyped so that the same instance can both be cast into the field
    // and receive the listener.
    view = Utils.findRequiredView(source, R.id.actionCommontLayout, "field 'mCommentFrameLayout' and method 'onActionCommontLayoutClick'");
    target.mCommentFrameLayout = Utils.castView(view, R.id.actionCommontLayout, "field 'mCommentFrameLayout'", FrameLayout.class);
    commentFrameView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // handled the previous one, so a quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionCommontLayoutClick();
      }
    });
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'mCommentCount'", TextView.class);
    target.mViewCommentLayout = Utils.findRequiredViewAsType(source, R.id.viewCommentLayout, "field 'mViewCommentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.actionFavor, "field 'mActionFavor' and method 'onActionFavorClick'");
    target.mActionFavor = Utils.castView(view, R.id.actionFavor, "field 'mActionFavor'", ImageView.class);
    favorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionFavorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionRepost, "field 'mActionRepost' and method 'onActionRepost'");
    target.mActionRepost = Utils.castView(view, R.id.actionRepost, "field 'mActionRepost'", ImageView.class);
    repostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionRepost();
      }
    });
    target.mPostLayout = Utils.findRequiredViewAsType(source, R.id.postLayout, "field 'mPostLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.postBtn, "field 'mPostBtn' and method 'onPostBtnClick'");
    target.mPostBtn = Utils.castView(view, R.id.postBtn, "field 'mPostBtn'", TextView.class);
    postBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostBtnClick();
      }
    });
    target.mEmotionBtn = Utils.findRequiredViewAsType(source, R.id.emotionBtn, "field 'mEmotionBtn'", ImageView.class);
    target.mLlEemotionLayout = Utils.findRequiredViewAsType(source, R.id.llEemotionLayout, "field 'mLlEemotionLayout'", LinearLayout.class);
    target.mRecyclerviewHorizontal = Utils.findRequiredViewAsType(source, R.id.recyclerviewHorizontal, "field 'mRecyclerviewHorizontal'", RecyclerView.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.vpEmotionviewLayout, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmotionMainFragment target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReplyCommentLayout = null;
    target.mWriteCommentEdt = null;
    target.mEditViewLayout = null;
    target.mCommentFrameLayout = null;
    target.mCommentCount = null;
    target.mViewCommentLayout = null;
    target.mActionFavor = null;
    target.mActionRepost = null;
    target.mPostLayout = null;
    target.mPostBtn = null;
    target.mEmotionBtn = null;
    target.mLlEemotionLayout = null;
    target.mRecyclerviewHorizontal = null;
    target.mViewPage = null;

    // The listeners are removed through the saved views because the fragment's fields were just
    // cleared. Without this step the views would still hold callbacks into the fragment.
    commentFrameView.setOnClickListener(null);
    commentFrameView = null;
    favorView.setOnClickListener(null);
    favorView = null;
    repostView.setOnClickListener(null);
    repostView = null;
    postBtnView.setOnClickListener(null);
    postBtnView = null;
  }
}
