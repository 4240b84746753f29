/*
 * Connects FeedBackActivity's annotated fields and handlers to its layout. Each field is looked up
 * in the given view tree. The back and submit views get debounced click listeners that call
 * onViewClicked, and both text fields get TextWatchers that pass each change to onTextChanged.
 * unbind reverses this by nulling the activity's fields and detaching every listener it added. The
 * stored views and watchers are kept so unbind can reach them.
 */
package com.fendaren.fendaren.ui.activity.my.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View backView;
  private View submitView;
  private View contactView;
  private TextWatcher contactWatcher;
  private View contentView;
  private TextWatcher contentWatcher;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity activity) {
    // Uses the window's decor view as the root for all lookups.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_image = Utils.findRequiredViewAsType(source, R.id.recyclerView_image, "field 'recyclerView_image'", RecyclerView.class);
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.commonBackImg, "field 'commonBackImg'", ImageView.class);
    // For views that also carry a handler, findRequiredView and castView are called separately.
    // That way the same View is kept in backView or submitView and its listener can be cleared in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_commonBackImg, "field 'rl_commonBackImg' and method 'onViewClicked'");
    target.rl_commonBackImg = Utils.castView(view, R.id.rl_commonBackImg, "field 'rl_commonBackImg'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toobarTitle = Utils.findRequiredViewAsType(source, R.id.toobarTitle, "field 'toobarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etContact, "field 'etContact' and method 'onTextChanged'");
    target.etContact = Utils.castView(view, R.id.etContact, "field 'etContact'", EditText.class);
    contactView = view;
    // Only the on-change callback forwards, and only the text; the before and after callbacks are
    // empty.
    contactWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(contactWatcher);
    view = Utils.findRequiredView(source, R.id.etContent, "field 'etContent' and method 'onTextChanged'");
    target.etContent = Utils.castView(view, R.id.etContent, "field 'etContent'", EditText.class);
    contentView = view;
    contentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(contentWatcher);
    // scroll_view is bound as a plain field with no handler, so unbind only nulls it.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView_image = null;
    target.commonBackImg = null;
    target.rl_commonBackImg = null;
    target.toobarTitle = null;
    target.submitBtn = null;
    target.etContact = null;
    target.etContent = null;
    target.scroll_view = null;

    // Detaching the listeners drops the views' references to these anonymous objects, which hold
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    ((TextView) contactView).removeTextChangedListener(contactWatcher);
    contactWatcher = null;
    contactView = null;
    ((TextView) contentView).removeTextChangedListener(contentWatcher);
    contentWatcher = null;
    contentView = null;
  }
}
