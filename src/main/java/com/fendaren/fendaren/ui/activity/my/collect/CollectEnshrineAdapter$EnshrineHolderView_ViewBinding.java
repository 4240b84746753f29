/*
 * Fills the eight view fields of an EnshrineHolderView from its row view and nulls them again in
 * unbind. Every lookup is required, so the layout inflated for that holder must contain each id
 * here with the expected view type, or binding throws. A second unbind throws because target is
 * already cleared.
 */
package com.fendaren.fendaren.ui.activity.my.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CollectEnshrineAdapter$EnshrineHolderView_ViewBinding implements Unbinder {
  private CollectEnshrineAdapter.EnshrineHolderView target;

  /**
   * Called with the row view the holder was built from, so the lookups search only that row.
   */
  @UiThread
  public CollectEnshrineAdapter$EnshrineHolderView_ViewBinding(
      CollectEnshrineAdapter.EnshrineHolderView target, View source) {
    this.target = target;

    target.recommendImage2 = Utils.findRequiredViewAsType(source, R.id.recommendImage2, "field 'recommendImage2'", ImageView.class);
    target.recommendImage1 = Utils.findRequiredViewAsType(source, R.id.recommendImage1, "field 'recommendImage1'", ImageView.class);
    target.recommendImage3 = Utils.findRequiredViewAsType(source, R.id.recommendImage3, "field 'recommendImage3'", ImageView.class);
    target.postedTitle = Utils.findRequiredViewAsType(source, R.id.postedTitle, "field 'postedTitle'", TextView.class);
    target.recommendTime = Utils.findRequiredViewAsType(source, R.id.recommendTime, "field 'recommendTime'", TextView.class);
    target.recommendPlace = Utils.findRequiredViewAsType(source, R.id.recommendPlace, "field 'recommendPlace'", TextView.class);
    // Field and id names differ here: recommendCommentNumber is read from replyPostBarCount, so
    // that id must stay in the row layout.
    target.recommendCommentNumber = Utils.findRequiredViewAsType(source, R.id.replyPostBarCount, "field 'recommendCommentNumber'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectEnshrineAdapter.EnshrineHolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; unlike the activity binding, no listeners were set, so nothing else
    // needs detaching.
    target.recommendImage2 = null;
    target.recommendImage1 = null;
    target.recommendImage3 = null;
    target.postedTitle = null;
    target.recommendTime = null;
    target.recommendPlace = null;
    target.recommendCommentNumber = null;
    target.radio = null;
  }
}
