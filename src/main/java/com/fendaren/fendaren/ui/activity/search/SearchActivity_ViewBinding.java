/*
 * Connects the search screen's views to fields of SearchActivity and sends their clicks and text
 * edits to the activity's handler methods. The constructor finds each view by resource id under a
 * root view, casts it to the field's type, and stores it on the activity. For each view that gets
 * a listener, it also keeps a reference here so the listener can be removed later. unbind is meant
 * to be called once after construction: it nulls every field it set on the activity and detaches
 * each listener, and a second call throws IllegalStateException.
 */
package com.fendaren.fendaren.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind call
   * is detected.
   */
  private SearchActivity target;

  /**
   * These view references exist only so unbind can detach the listeners that the constructor
   * attached to them.
   */
  private View cancelSearchView;

  private View searchInputView;

  /**
   * The same watcher object has to be kept, because removeTextChangedListener only removes the
   * exact instance that was added.
   */
  private TextWatcher searchInputTextWatcher;

  private View stateChangeButtonView;

  private View clearHistoryButtonView;

  private View clearAllView;

  private View hotKeyAllView;

  private View clearSearchView;

  private View imageLayoutView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity window. The
   * activity's content view must already be set, or the required lookups below fail.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type. The quoted text names the field in that exception's message.
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.fragment_tabmain_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // The lookup and the cast are separate steps here because the same view object is needed both
    // for the field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.cancelSearch, "field 'mCancelSearch' and method 'onCancelSearchClick'");
    target.mCancelSearch = Utils.castView(view, R.id.cancelSearch, "field 'mCancelSearch'", TextView.class);
    cancelSearchView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still pending, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchInput, "field 'mSearchInput' and method 'onTextChanged'");
    target.mSearchInput = Utils.castView(view, R.id.searchInput, "field 'mSearchInput'", AppCompatEditText.class);
    searchInputView = view;
    // Only onTextChanged is forwarded, and it passes just the new text. The start, before and
    // count arguments are dropped, and the before and after callbacks do nothing.
    searchInputTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(searchInputTextWatcher);
    // Clicking this image calls onStateChangeBtnClick on the activity.
    view = Utils.findRequiredView(source, R.id.stateChangeButton, "field 'mStateChangeImg' and method 'onStateChangeBtnClick'");
    target.mStateChangeImg = Utils.castView(view, R.id.stateChangeButton, "field 'mStateChangeImg'", ImageView.class);
    stateChangeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStateChangeBtnClick();
      }
    });
    // Plain views that only need a field, with no listener, use the one-step typed lookup.
    target.mHotKeysList = Utils.findRequiredViewAsType(source, R.id.hotKeysList, "field 'mHotKeysList'", RecyclerView.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.searchHistoryLayout, "field 'searchHistoryLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.clearHistoryButton, "field 'mCleanHistoryImg' and method 'onClearHistoryBtnClick'");
    target.mCleanHistoryImg = Utils.castView(view, R.id.clearHistoryButton, "field 'mCleanHistoryImg'", ImageView.class);
    clearHistoryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearHistoryBtnClick();
      }
    });
    target.mSearchHisList = Utils.findRequiredViewAsType(source, R.id.searchHistoryList, "field 'mSearchHisList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_clearAll, "field 'rlClearAll' and method 'onClearAllClick'");
    target.rlClearAll = Utils.castView(view, R.id.rl_clearAll, "field 'rlClearAll'", RelativeLayout.class);
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearAllClick();
      }
    });
    target.searchHotKeyLayout = Utils.findRequiredViewAsType(source, R.id.searchHotKeyLayout, "field 'searchHotKeyLayout'", RelativeLayout.class);
    target.activity_search_data = Utils.findRequiredViewAsType(source, R.id.activity_search_data, "field 'activity_search_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_HotKeyAll, "field 'rl_HotKeyAll' and method 'onRl_HotKeyAllClick'");
    target.rl_HotKeyAll = Utils.castView(view, R.id.rl_HotKeyAll, "field 'rl_HotKeyAll'", LinearLayout.class);
    hotKeyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRl_HotKeyAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearSearch, "field 'clearSearch' and method 'onClearSearch'");
    target.clearSearch = Utils.castView(view, R.id.clearSearch, "field 'clearSearch'", ImageView.class);
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearch();
      }
    });
    // Clicks on this layout go to the activity's generic onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.imagelayout, "field 'imagelayout' and method 'onViewClicked'");
    target.imagelayout = Utils.castView(view, R.id.imagelayout, "field 'imagelayout'", RelativeLayout.class);
    imageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first while the activity's fields are still
    // reachable through it.
    SearchActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not used after this binding is torn
    // down.
    target.scrollIndicatorView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mCancelSearch = null;
    target.mSearchInput = null;
    target.mStateChangeImg = null;
    target.mHotKeysList = null;
    target.searchHistoryLayout = null;
    target.mCleanHistoryImg = null;
    target.mSearchHisList = null;
    target.rlClearAll = null;
    target.searchHotKeyLayout = null;
    target.activity_search_data = null;
    target.rl_HotKeyAll = null;
    target.clearSearch = null;
    target.imagelayout = null;
    target.rlBar = null;

    // Clearing each listener stops the views from holding the anonymous listeners, which keep a
    // reference to the activity.
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    ((TextView) searchInputView).removeTextChangedListener(searchInputTextWatcher);
    // The watcher was removed from the input view just before this line, so its reference can now
    // be dropped.
    searchInputTextWatcher = null;
    searchInputView = null;
    stateChangeButtonView.setOnClickListener(null);
    stateChangeButtonView = null;
    clearHistoryButtonView.setOnClickListener(null);
    clearHistoryButtonView = null;
    clearAllView.setOnClickListener(null);
    clearAllView = null;
    hotKeyAllView.setOnClickListener(null);
    hotKeyAllView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    imageLayoutView.setOnClickListener(null);
    imageLayoutView = null;
  }
}
