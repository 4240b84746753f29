/*
 * Binds the four child views of an article row into a PostHolderView and releases them again. Each
 * lookup in the constructor requires a view with the id to exist in the row, with the given class,
 * and throws otherwise. unbind clears the fields and throws IllegalStateException on a second
 * call.
 */
package com.fendaren.fendaren.ui.activity.my.post.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class PostArticleAdapter$PostHolderView_ViewBinding implements Unbinder {
  private PostArticleAdapter.PostHolderView target;

  @UiThread
  public PostArticleAdapter$PostHolderView_ViewBinding(PostArticleAdapter.PostHolderView target,
      View source) {
    this.target = target;

    target.articleTitleLayout = Utils.findRequiredViewAsType(source, R.id.articleTitleLayout, "field 'articleTitleLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
    target.postDownImgLayout = Utils.findRequiredViewAsType(source, R.id.postDownImgLayout, "field 'postDownImgLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostArticleAdapter.PostHolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so the check above catches any later call.
    this.target = null;

    target.articleTitleLayout = null;
    target.tvTitle = null;
    target.radio = null;
    target.postDownImgLayout = null;
  }
}
