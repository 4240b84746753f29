/*
 * Looks up the user fragment's views inside the given root, stores typed references in the
 * fragment's fields, and routes clicks on seven views to the fragment's onViewClicked handlers.
 * The constructor does all lookups and listener wiring at once, and unbind undoes them. The seven
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after the fragment's fields are cleared.
 */
package com.fendaren.fendaren.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class NewUserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private NewUserFragment target;

  /**
   * Clickable views are kept here apart from the fragment's fields, because the three login images
   * have no fragment field and unbind needs all seven to remove their listeners.
   */
  private View loginLayout;

  private View notLoginLayout;

  private View userImage;

  private View image_set;

  private View appLoginImg;

  private View wxLoginImg;

  private View qqLoginImg;

  @UiThread
  public NewUserFragment_ViewBinding(final NewUserFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the id is missing from source or the
    // view has another type, so a layout change fails here rather than later as a null field.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // Lookup and cast are split so the same view can be both stored in the fragment field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.loginLayout, "field 'mUserLoginLayout' and method 'onViewClicked'");
    target.mUserLoginLayout = Utils.castView(view, R.id.loginLayout, "field 'mUserLoginLayout'", RelativeLayout.class);
    loginLayout = view;
    // Debounced listeners ignore a rapid repeat click, and each forwards the clicked view so the
    // shared handler can tell its sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notLoginLayout, "field 'mUserNotLoginLayout' and method 'onViewClicked'");
    target.mUserNotLoginLayout = Utils.castView(view, R.id.notLoginLayout, "field 'mUserNotLoginLayout'", RelativeLayout.class);
    notLoginLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCollectionTxt = Utils.findRequiredViewAsType(source, R.id.collection_text, "field 'mCollectionTxt'", TextView.class);
    target.mFollowTxt = Utils.findRequiredViewAsType(source, R.id.follow_text, "field 'mFollowTxt'", TextView.class);
    target.mHistoryTxt = Utils.findRequiredViewAsType(source, R.id.history_text, "field 'mHistoryTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userImage, "field 'userImage' and method 'onViewClicked'");
    target.userImage = Utils.castView(view, R.id.userImage, "field 'userImage'", ImageView.class);
    userImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_set, "field 'image_set' and method 'onViewClicked'");
    target.image_set = Utils.castView(view, R.id.image_set, "field 'image_set'", ImageView.class);
    image_set = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other clickable views, this image calls the overload of onViewClicked that
        // takes no view.
        target.onViewClicked();
      }
    });
    target.mUserMenuList = Utils.findRequiredViewAsType(source, R.id.user_menu_list, "field 'mUserMenuList'", RecyclerView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userTitle = Utils.findRequiredViewAsType(source, R.id.userTitle, "field 'userTitle'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    // These three login images are bound only for clicks; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.app_login_img, "method 'onViewClicked'");
    appLoginImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_img, "method 'onViewClicked'");
    wxLoginImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login_img, "method 'onViewClicked'");
    qqLoginImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mUserLoginLayout = null;
    target.mUserNotLoginLayout = null;
    target.mCollectionTxt = null;
    target.mFollowTxt = null;
    target.mHistoryTxt = null;
    target.userImage = null;
    target.image_set = null;
    target.mUserMenuList = null;
    target.userName = null;
    target.userTitle = null;
    target.parent = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that keeps the fragment reachable.
    loginLayout.setOnClickListener(null);
    loginLayout = null;
    notLoginLayout.setOnClickListener(null);
    notLoginLayout = null;
    userImage.setOnClickListener(null);
    userImage = null;
    image_set.setOnClickListener(null);
    image_set = null;
    appLoginImg.setOnClickListener(null);
    appLoginImg = null;
    wxLoginImg.setOnClickListener(null);
    wxLoginImg = null;
    qqLoginImg.setOnClickListener(null);
    qqLoginImg = null;
  }
}
