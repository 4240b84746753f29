/*
 * Wires AgreementActivity's views. The constructor looks up the back area, title and WebView and
 * stores them on the activity. It also attaches a debounced click handler to the back area that
 * calls onViewClicked. unbind reverses this, and only once.
 */
package com.fendaren.fendaren.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field is nulled.
   */
  private View rlCommonBackImgView;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_commonBackImg, "field 'rlCommonBackImg' and method 'onViewClicked'");
    target.rlCommonBackImg = Utils.castView(view, R.id.rl_commonBackImg, "field 'rlCommonBackImg'", RelativeLayout.class);
    rlCommonBackImgView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been
    // dispatched, so a quick double tap finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.toobarTitle = Utils.findRequiredViewAsType(source, R.id.toobarTitle, "field 'toobarTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommonBackImg = null;
    target.toobarTitle = null;
    target.webview = null;

    // Detaching the listener drops the anonymous handler's reference to the activity.
    rlCommonBackImgView.setOnClickListener(null);
    rlCommonBackImgView = null;
  }
}
