/*
 * Connects a hot-key row holder to its layout. The constructor finds the required postedContent
 * TextView and fire ImageView under the row view and stores them on the holder. unbind nulls both
 * fields again, so construction must come first and unbind works only once.
 */
package com.fendaren.fendaren.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class SearchHotKeyAdapter$SearchHolderView_ViewBinding implements Unbinder {
  private SearchHotKeyAdapter.SearchHolderView target;

  @UiThread
  public SearchHotKeyAdapter$SearchHolderView_ViewBinding(SearchHotKeyAdapter.SearchHolderView target,
      View source) {
    this.target = target;

    target.postedContent = Utils.findRequiredViewAsType(source, R.id.postedContent, "field 'postedContent'", TextView.class);
    target.fire = Utils.findRequiredViewAsType(source, R.id.fire, "field 'fire'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotKeyAdapter.SearchHolderView target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postedContent = null;
    target.fire = null;
  }
}
