/*
 * Connects CirclePostHeadView's annotated fields and click handlers to views found in the inflated
 * header, and clears them again in unbind. The constructor looks up each required view by id and
 * casts it where a field needs a specific type. It also attaches DebouncingOnClickListener
 * instances that forward taps to the header's handler methods. It keeps its own references to
 * every clicked view so that unbind can detach those listeners later. ButterKnife.bind(this,
 * rootView) in the header reaches the two-argument constructor.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CirclePostHeadView_ViewBinding implements Unbinder {
  private CirclePostHeadView target;

  private View beautyImageView;
  private View postCreamView;
  private View allLayoutView;
  private View memberLayoutView;

  @UiThread
  public CirclePostHeadView_ViewBinding(CirclePostHeadView target) {
    // With one argument, the target is also the root searched for children. This fits because the
    // header inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public CirclePostHeadView_ViewBinding(final CirclePostHeadView target, View source) {
    this.target = target;

    View view;
    // When an id is missing from the layout, findRequiredView throws IllegalStateException naming
    // the quoted field or method. A layout change that drops one of these ids therefore fails at
    // bind time.
    target.mPostBarBg = Utils.findRequiredViewAsType(source, R.id.postBarBg, "field 'mPostBarBg'", ImageView.class);
    // beautyImage is both a field and a click target. It is found once, cast for the field, and
    // kept in beautyImageView for unbind.
    view = Utils.findRequiredView(source, R.id.beautyImage, "field 'mBeautyImage' and method 'onPostUserHeadClick'");
    target.mBeautyImage = Utils.castView(view, R.id.beautyImage, "field 'mBeautyImage'", ImageView.class);
    beautyImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostUserHeadClick();
      }
    });
    target.mPostBarTitle = Utils.findRequiredViewAsType(source, R.id.postBarTitle, "field 'mPostBarTitle'", TextView.class);
    target.mPostBarCircle = Utils.findRequiredViewAsType(source, R.id.postBarCircle, "field 'mPostBarCircle'", TextView.class);
    target.mPostCount = Utils.findRequiredViewAsType(source, R.id.postCount, "field 'mPostCount'", TextView.class);
    target.mFansCount = Utils.findRequiredViewAsType(source, R.id.fansCount, "field 'mFansCount'", TextView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.followStatus, "field 'mFollowBtn'", TextView.class);
    target.mPostAll = Utils.findRequiredViewAsType(source, R.id.postAll, "field 'mPostAll'", TextView.class);
    target.mPostAllLine = Utils.findRequiredViewAsType(source, R.id.postAllLine, "field 'mPostAllLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.postCream, "field 'mPostCream' and method 'onClickPostCreamBar'");
    target.mPostCream = Utils.castView(view, R.id.postCream, "field 'mPostCream'", TextView.class);
    postCreamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPostCreamBar();
      }
    });
    target.mPostCreamLine = Utils.findRequiredViewAsType(source, R.id.postCreamLine, "field 'mPostCreamLine'", TextView.class);
    // AllLayout and memberLayout have click handlers but no fields, so the only references to them
    // are these locals.
    view = Utils.findRequiredView(source, R.id.AllLayout, "method 'onClickPostAllBar'");
    allLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPostAllBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.memberLayout, "method 'onMemberLayoutClick'");
    memberLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePostHeadView target = this.target;
    // A second unbind throws because target is cleared on the first call. After unbind, every
    // bound field on the header is null, so the header must not touch those views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPostBarBg = null;
    target.mBeautyImage = null;
    target.mPostBarTitle = null;
    target.mPostBarCircle = null;
    target.mPostCount = null;
    target.mFansCount = null;
    target.mFollowBtn = null;
    target.mPostAll = null;
    target.mPostAllLine = null;
    target.mPostCream = null;
    target.mPostCreamLine = null;

    // Listeners are removed through the kept references because the header's fields are already
    // null at this point.
    beautyImageView.setOnClickListener(null);
    beautyImageView = null;
    postCreamView.setOnClickListener(null);
    postCreamView = null;
    allLayoutView.setOnClickListener(null);
    allLayoutView = null;
    memberLayoutView.setOnClickListener(null);
    memberLayoutView = null;
  }
}
