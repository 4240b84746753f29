/*
 * Binds the one image view of a post-image row to its holder's recommendImage field, in Butter
 * Knife's generated form; a missing or wrongly typed view fails during construction with an
 * exception naming the field. unbind clears that field and may run only once, since a second call
 * finds target already null.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CirclePostItemAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private CirclePostItemAdapter.RecommendViewHolder target;

  @UiThread
  public CirclePostItemAdapter$RecommendViewHolder_ViewBinding(CirclePostItemAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    target.recommendImage = Utils.findRequiredViewAsType(source, R.id.recommendImage, "field 'recommendImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePostItemAdapter.RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendImage = null;
  }
}
