/*
 * Binds the title TextView and the RadioButton of a FeedBackAdapter.FeedBackHolderView from its
 * item view and clears them on unbind. ButterKnife.bind in the holder's constructor creates this
 * binding.
 */
package com.fendaren.fendaren.ui.activity.my.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class FeedBackAdapter$FeedBackHolderView_ViewBinding implements Unbinder {
  private FeedBackAdapter.FeedBackHolderView target;

  @UiThread
  public FeedBackAdapter$FeedBackHolderView_ViewBinding(FeedBackAdapter.FeedBackHolderView target,
      View source) {
    this.target = target;

    // view_feedback_item, which FeedBackAdapter inflates for its holders, must contain
    // R.id.postedContent and R.id.radio, or the lookup throws naming the field.
    target.postedContent = Utils.findRequiredViewAsType(source, R.id.postedContent, "field 'postedContent'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackAdapter.FeedBackHolderView target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postedContent = null;
    target.radio = null;
  }
}
