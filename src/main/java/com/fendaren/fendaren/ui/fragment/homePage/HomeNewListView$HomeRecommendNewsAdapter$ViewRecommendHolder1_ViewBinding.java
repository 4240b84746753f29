/*
 * Binds the child views of a three-image news row holder and wires its two handlers, then undoes
 * both. The constructor looks up each required child of the row view and assigns it to a holder
 * field. It attaches a debounced click listener that calls onHistoryLayoutClick and a touch
 * listener that forwards to onCancelBtnClick, and keeps both listened views. unbind clears the
 * holder fields and detaches those two listeners, and may run only once per binding.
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

public class HomeNewListView$HomeRecommendNewsAdapter$ViewRecommendHolder1_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind reads the null and throws.
   */
  private HomeNewListView.HomeRecommendNewsAdapter.ViewRecommendHolder1 target;

  /**
   * The history layout view, kept so unbind can still remove its click listener after the holder
   * field has been cleared.
   */
  private View view2131231172;

  /**
   * The cancel image view, kept for the same reason so its touch listener can be removed.
   */
  private View view2131230941;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public HomeNewListView$HomeRecommendNewsAdapter$ViewRecommendHolder1_ViewBinding(final HomeNewListView.HomeRecommendNewsAdapter.ViewRecommendHolder1 target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or names a view of another
    // class, putting the quoted field text in the message, so a layout change fails while the row
    // is built rather than later on a null field.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.historyTextLayout, "field 'historyTextLayout' and method 'onHistoryLayoutClick'");
    target.historyTextLayout = Utils.castView(view, R.id.historyTextLayout, "field 'historyTextLayout'", RelativeLayout.class);
    view2131231172 = view;
    // The debounced listener ignores extra clicks that arrive before the first one has been
    // handled and the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryLayoutClick();
      }
    });
    target.historyText = Utils.findRequiredViewAsType(source, R.id.historyText, "field 'historyText'", TextView.class);
    target.recommendHeadTitle = Utils.findRequiredViewAsType(source, R.id.recommendHeadTitle, "field 'recommendHeadTitle'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.recommendImage1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.recommendImage2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.recommendImage3, "field 'image3'", ImageView.class);
    target.recommendTime = Utils.findRequiredViewAsType(source, R.id.recommendTime, "field 'recommendTime'", TextView.class);
    target.recommendPlace = Utils.findRequiredViewAsType(source, R.id.recommendPlace, "field 'recommendPlace'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.recommendCommentNumber, "field 'commentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelImage, "field 'cancelImage' and method 'onCancelBtnClick'");
    target.cancelImage = Utils.castView(view, R.id.cancelImage, "field 'cancelImage'", ImageView.class);
    view2131230941 = view;
    // The holder's boolean is returned as is; false leaves the event unconsumed, so the image's
    // own touch handling still runs.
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
    HomeNewListView.HomeRecommendNewsAdapter.ViewRecommendHolder1 target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.historyTextLayout = null;
    target.historyText = null;
    target.recommendHeadTitle = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.recommendTime = null;
    target.recommendPlace = null;
    target.commentCount = null;
    target.cancelImage = null;

    // The listened views are detached after the fields because only these private references still
    // point to them.
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131230941.setOnTouchListener(null);
    view2131230941 = null;
  }
}
