/*
 * Binds the views of one post row to the fields of a ViewDetailHolder and routes touches and
 * clicks on four of those views to the holder's handler methods. The constructor does all the
 * lookups and listener wiring in one pass, and unbind undoes it. Four View fields keep the views
 * that carry listeners so that unbind can detach them. unbind may run once per instance; a second
 * call throws, because target is already null.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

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
import com.fendaren.fendaren.ui.activity.video.VideoSuperPlayer;

public class CirclePostDetailListView$CirclePostDetailAdapter$ViewDetailHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private CirclePostDetailListView.CirclePostDetailAdapter.ViewDetailHolder target;

  /**
   * Kept only so unbind can remove the touch listener. The anonymous listener holds a reference to
   * target.
   */
  private View userImageLayoutView;

  private View postDownImgLayoutView;

  private View shareLayoutView;

  private View pointLayoutView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public CirclePostDetailListView$CirclePostDetailAdapter$ViewDetailHolder_ViewBinding(final CirclePostDetailListView.CirclePostDetailAdapter.ViewDetailHolder target, View source) {
    this.target = target;

    View view;
    target.topImageLayout = Utils.findRequiredViewAsType(source, R.id.topImageLayout, "field 'topImageLayout'", RelativeLayout.class);
    target.quickSendPostLayout = Utils.findRequiredViewAsType(source, R.id.quickSendPostView, "field 'quickSendPostLayout'", RelativeLayout.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.emptyViewText, "field 'emptyViewText'", TextView.class);
    // The view is fetched raw and cast separately because the same View object needs both a typed
    // field on the holder and a listener.
    view = Utils.findRequiredView(source, R.id.userImageLayout, "field 'userImageLayout' and method 'onClickUserImageLayout'");
    target.userImageLayout = Utils.castView(view, R.id.userImageLayout, "field 'userImageLayout'", RelativeLayout.class);
    userImageLayoutView = view;
    // The listener passes on the holder's return value. The holder methods return false, so the
    // touch is not consumed and the list can still handle it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClickUserImageLayout(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.postDownImgLayout, "field 'postDownImgLayout' and method 'onClickDownImgLayout'");
    target.postDownImgLayout = Utils.castView(view, R.id.postDownImgLayout, "field 'postDownImgLayout'", RelativeLayout.class);
    postDownImgLayoutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClickDownImgLayout(v, event);
      }
    });
    target.circleImageLayout = Utils.findRequiredViewAsType(source, R.id.circleImageLayout, "field 'circleImageLayout'", RelativeLayout.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageCream, "field 'imageLayout'", ImageView.class);
    target.circleItemLayout = Utils.findRequiredViewAsType(source, R.id.circleItemLayout, "field 'circleItemLayout'", RelativeLayout.class);
    target.postItemLayout = Utils.findRequiredViewAsType(source, R.id.postItemLayout, "field 'postItemLayout'", RelativeLayout.class);
    target.postedTitle = Utils.findRequiredViewAsType(source, R.id.postedTitle, "field 'postedTitle'", TextView.class);
    target.postedContent = Utils.findRequiredViewAsType(source, R.id.postedContent, "field 'postedContent'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.recommendName = Utils.findRequiredViewAsType(source, R.id.recommendName, "field 'recommendName'", TextView.class);
    target.recommendTime = Utils.findRequiredViewAsType(source, R.id.recommendTime, "field 'recommendTime'", TextView.class);
    target.postBarCount = Utils.findRequiredViewAsType(source, R.id.replyPostBarCount, "field 'postBarCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareLayout, "field 'shareLayout' and method 'onClickShareLayout'");
    target.shareLayout = Utils.castView(view, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    shareLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending. This keeps a quick double tap from sharing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareLayout(v);
      }
    });
    target.commendLayout = Utils.findRequiredViewAsType(source, R.id.commendLayout, "field 'commendLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pointLayout, "field 'pointLayout' and method 'onClickPointLayout'");
    target.pointLayout = Utils.castView(view, R.id.pointLayout, "field 'pointLayout'", RelativeLayout.class);
    pointLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPointLayout(v);
      }
    });
    target.pointCount = Utils.findRequiredViewAsType(source, R.id.pointCount, "field 'pointCount'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.includeImgView, "field 'linearLayout'", RelativeLayout.class);
    target.recommendImage1 = Utils.findRequiredViewAsType(source, R.id.recommendImage1, "field 'recommendImage1'", ImageView.class);
    target.recommendImage2 = Utils.findRequiredViewAsType(source, R.id.recommendImage2, "field 'recommendImage2'", ImageView.class);
    target.recommendImage3 = Utils.findRequiredViewAsType(source, R.id.recommendImage3, "field 'recommendImage3'", ImageView.class);
    target.includeVideoView = Utils.findRequiredViewAsType(source, R.id.includeVideoView, "field 'includeVideoView'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.playBtnView = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtnView'", ImageView.class);
    // The video player is cast to the project's VideoSuperPlayer type. The layout must declare
    // that class for the id video, or the cast fails here.
    target.videoViewLayout = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoViewLayout'", VideoSuperPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the holder's fields can
    // still be nulled below.
    CirclePostDetailListView.CirclePostDetailAdapter.ViewDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImageLayout = null;
    target.quickSendPostLayout = null;
    target.emptyViewText = null;
    target.userImageLayout = null;
    target.postDownImgLayout = null;
    target.circleImageLayout = null;
    target.imageLayout = null;
    target.circleItemLayout = null;
    target.postItemLayout = null;
    target.postedTitle = null;
    target.postedContent = null;
    target.userImage = null;
    target.recommendName = null;
    target.recommendTime = null;
    target.postBarCount = null;
    target.shareLayout = null;
    target.commendLayout = null;
    target.pointLayout = null;
    target.pointCount = null;
    target.linearLayout = null;
    target.recommendImage1 = null;
    target.recommendImage2 = null;
    target.recommendImage3 = null;
    target.includeVideoView = null;
    target.image = null;
    target.playBtnView = null;
    target.videoViewLayout = null;

    // Removing the listeners breaks the link from the views back to the holder. The saved view
    // fields are then dropped too.
    userImageLayoutView.setOnTouchListener(null);
    userImageLayoutView = null;
    postDownImgLayoutView.setOnTouchListener(null);
    postDownImgLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    pointLayoutView.setOnClickListener(null);
    pointLayoutView = null;
  }
}
