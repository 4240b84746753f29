/*
 * Fills the view fields of a SearchAdapter.HomeNewsOneHolderView from its row view, and clears
 * them again on unbind. The constructor looks up eight views by id under source, and throws if an
 * id is missing or a view has another type. unbind nulls the same eight fields and throws
 * IllegalStateException if it is called a second time.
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
import com.fendaren.fendaren.ui.view.MyTextView;

public class SearchAdapter$HomeNewsOneHolderView_ViewBinding implements Unbinder {
  private SearchAdapter.HomeNewsOneHolderView target;

  @UiThread
  public SearchAdapter$HomeNewsOneHolderView_ViewBinding(SearchAdapter.HomeNewsOneHolderView target,
      View source) {
    this.target = target;

    // The title comes from recommendHeadTitle, while HomeNewsTowHolderView reads its title from
    // recommendTitle. The two layouts use different title ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.recommendHeadTitle, "field 'tv_title'", MyTextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.recommendPlace, "field 'tv_place'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.recommendTime, "field 'tv_time'", TextView.class);
    target.tv_Number = Utils.findRequiredViewAsType(source, R.id.recommendCommentNumber, "field 'tv_Number'", TextView.class);
    target.recommendImage2 = Utils.findRequiredViewAsType(source, R.id.recommendImage2, "field 'recommendImage2'", ImageView.class);
    target.recommendImage1 = Utils.findRequiredViewAsType(source, R.id.recommendImage1, "field 'recommendImage1'", ImageView.class);
    target.recommendImage3 = Utils.findRequiredViewAsType(source, R.id.recommendImage3, "field 'recommendImage3'", ImageView.class);
    // cancelImage is looked up like the rest, even though SearchAdapter always hides it when
    // binding.
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancelImage, "field 'cancelImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.HomeNewsOneHolderView target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_place = null;
    target.tv_time = null;
    target.tv_Number = null;
    target.recommendImage2 = null;
    target.recommendImage1 = null;
    target.recommendImage3 = null;
    target.cancelImage = null;
  }
}
