/*
 * Binds HomeFragment's view fields from a source view, wires four click handlers, and undoes both
 * in unbind. Each required lookup throws if the id is missing, and the typed lookups also throw
 * when the view has the wrong type. Clicks on searchIcon, iconCategory, searchInput and strollBtn
 * reach the fragment through DebouncingOnClickListener, which drops a click that arrives before
 * the previous one's re-enable post has run. The four listener views are kept only so that unbind
 * can detach them.
 */
package com.fendaren.fendaren.ui.fragment.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.ColorTrackTabLayout;
import com.fendaren.fendaren.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View searchIconView;
    private View iconCategoryView;
    private View searchInputView;
    private View strollBtnView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mFendaRenIcon = Utils.findRequiredViewAsType(source, R.id.fendarenIcon, "field 'mFendaRenIcon'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // findRequiredView and castView are used instead of findRequiredViewAsType because the
        // untyped view is also needed for the click listener.
        view = Utils.findRequiredView(source, R.id.searchIcon, "field 'mSearchIcon' and method 'onSearchIconClick'");
        target.mSearchIcon = Utils.castView(view, R.id.searchIcon, "field 'mSearchIcon'", ImageView.class);
        searchIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchIconClick();
            }
        });
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", ColorTrackTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iconCategory, "field 'mIconCategory' and method 'onCategoryIconClick'");
        target.mIconCategory = Utils.castView(view, R.id.iconCategory, "field 'mIconCategory'", ImageView.class);
        iconCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCategoryIconClick();
            }
        });
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mStrollContent = Utils.findRequiredViewAsType(source, R.id.strollContent, "field 'mStrollContent'", LinearLayout.class);
        target.mUpdateNewContent = Utils.findRequiredViewAsType(source, R.id.updateNewContent, "field 'mUpdateNewContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.searchInput, "field 'searchInput' and method 'onViewClicked'");
        target.searchInput = Utils.castView(view, R.id.searchInput, "field 'searchInput'", AppCompatEditText.class);
        searchInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // strollBtn has no field on the fragment; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.strollBtn, "method 'onStrollBtnClick'");
        strollBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStrollBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail at the check.
        this.target = null;

        // After this the fragment holds no references to the bound views.
        target.mFendaRenIcon = null;
        target.mToolbar = null;
        target.mSearchIcon = null;
        target.mTab = null;
        target.mIconCategory = null;
        target.mVp = null;
        target.mStrollContent = null;
        target.mUpdateNewContent = null;
        target.searchInput = null;

        // The anonymous listeners capture target, so detaching them stops the views from holding
        // the fragment.
        searchIconView.setOnClickListener(null);
        searchIconView = null;
        iconCategoryView.setOnClickListener(null);
        iconCategoryView = null;
        searchInputView.setOnClickListener(null);
        searchInputView = null;
        strollBtnView.setOnClickListener(null);
        strollBtnView = null;
    }
}
