/*
 * Binds the three child views of a forward-list row into a UserViewHolder and later releases them.
 * The constructor looks up each view by id in the row's root view and assigns it to the matching
 * field. unbind drops those references and can run only once per binding.
 */
package com.fendaren.fendaren.ui.activity.my.post.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class ArticleForwardToCircleAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private ArticleForwardToCircleAdapter.UserViewHolder target;

  @UiThread
  public ArticleForwardToCircleAdapter$UserViewHolder_ViewBinding(
      ArticleForwardToCircleAdapter.UserViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not of the given class;
    // the string names the field in that error.
    target.articleForwardItemLayout = Utils.findRequiredViewAsType(source, R.id.articleForwardItemLayout, "field 'articleForwardItemLayout'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleForwardToCircleAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind call fails the check
    // above.
    this.target = null;

    target.articleForwardItemLayout = null;
    target.checkBox = null;
    target.content = null;
  }
}
