/*
 * Binds the views of the large-image header row holder, which is declared directly in
 * HomeNewListView rather than inside its adapter. It reads the big picture from recommendBigImage
 * and the cancel control from cancelImage. It hooks onHistoryLayoutClick to a debounced click and
 * onCancelBtnClick to raw touches, and unbind reverses all of it a single time.
 */
package com.fendaren.fendaren.ui.fragment.homePage;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class HomeNewListView$ViewRecommendHolder3_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which also marks the binding as spent.
   */
  private HomeNewListView.ViewRecommendHolder3 target;

  /**
   * Held only for unbind, which needs the view after the holder field has been cleared.
   */
  private View view2131231172;

  private View view2131230941;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public HomeNewListView$ViewRecommendHolder3_ViewBinding(final HomeNewListView.ViewRecommendHolder3 target,
      View source) {
    this.target = target;

    View view;
    // The lookups run in field order, and the first missing or wrongly typed view throws, leaving
    // the later fields unset.
    target.layout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.historyTextLayout, "field 'historyTextLayout' and method 'onHistoryLayoutClick'");
    target.historyTextLayout = Utils.castView(view, R.id.historyTextLayout, "field 'historyTextLayout'", RelativeLayout.class);
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryLayoutClick();
      }
    });
    target.historyText = Utils.findRequiredViewAsType(source, R.id.historyText, "field 'historyText'", TextView.class);
    // Only this holder maps recommendImg to recommendBigImage; the adapter's single-image holder
    // maps it to recommendImg.
    target.recommendImg = Utils.findRequiredViewAsType(source, R.id.recommendBigImage, "field 'recommendImg'", ImageView.class);
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommendTitle, "field 'recommendTitle'", TextView.class);
    target.recommendTime = Utils.findRequiredViewAsType(source, R.id.recommendTime, "field 'recommendTime'", TextView.class);
    target.recommendPlace = Utils.findRequiredViewAsType(source, R.id.recommendPlace, "field 'recommendPlace'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.recommendCommentNumber, "field 'commentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelImage, "field 'cancelImage' and method 'onCancelBtnClick'");
    target.cancelImage = Utils.castView(view, R.id.cancelImage, "field 'cancelImage'", ImageView.class);
    view2131230941 = view;
    // The listener captures target, so it keeps the holder reachable until unbind removes it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onCancelBtnClick(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewListView.ViewRecommendHolder3 target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.historyTextLayout = null;
    target.historyText = null;
    target.recommendImg = null;
    target.recommendTitle = null;
    target.recommendTime = null;
    target.recommendPlace = null;
    target.commentCount = null;
    target.cancelImage = null;

    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131230941.setOnTouchListener(null);
    view2131230941 = null;
  }
}
