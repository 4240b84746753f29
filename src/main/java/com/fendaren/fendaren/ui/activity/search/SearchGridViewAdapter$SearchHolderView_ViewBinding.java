/*
 * Fills the three view fields of a SearchGridViewAdapter.SearchHolderView from its row view, and
 * clears them in unbind. Each lookup throws if the id is missing or the view type does not match.
 * A second unbind throws IllegalStateException.
 */
package com.fendaren.fendaren.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class SearchGridViewAdapter$SearchHolderView_ViewBinding implements Unbinder {
  private SearchGridViewAdapter.SearchHolderView target;

  @UiThread
  public SearchGridViewAdapter$SearchHolderView_ViewBinding(
      SearchGridViewAdapter.SearchHolderView target, View source) {
    this.target = target;

    target.postedContent = Utils.findRequiredViewAsType(source, R.id.postedContent, "field 'postedContent'", TextView.class);
    target.delButton = Utils.findRequiredViewAsType(source, R.id.delButton, "field 'delButton'", ImageView.class);
    // rl_del is the area whose visibility and click handling SearchGridViewAdapter controls for
    // deletion.
    target.rl_del = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rl_del'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGridViewAdapter.SearchHolderView target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postedContent = null;
    target.delButton = null;
    target.rl_del = null;
  }
}
