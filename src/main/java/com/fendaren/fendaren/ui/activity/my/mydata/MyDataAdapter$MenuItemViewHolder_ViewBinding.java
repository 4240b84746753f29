/*
 * Copies the views of one menu row into a MyDataAdapter.MenuItemViewHolder, and unbind clears them
 * again. The constructor looks up each id in the given row view and stores the view in the
 * matching holder field. unbind sets those same fields to null and works only once per binding.
 */
package com.fendaren.fendaren.ui.activity.my.mydata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class MyDataAdapter$MenuItemViewHolder_ViewBinding implements Unbinder {
    private MyDataAdapter.MenuItemViewHolder target;

    @UiThread
    public MyDataAdapter$MenuItemViewHolder_ViewBinding(MyDataAdapter.MenuItemViewHolder target, View source) {
        this.target = target;

        // title is looked up as required, so a row layout without R.id.title throws here. Every
        // other view is optional and stays null when the inflated layout lacks it, which is why
        // the adapter null-checks those fields.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.icon = Utils.findOptionalViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.icon02 = Utils.findOptionalViewAsType(source, R.id.icon02, "field 'icon02'", ImageView.class);
        target.chevron = Utils.findOptionalViewAsType(source, R.id.chevron, "field 'chevron'", ImageView.class);
        target.textData = Utils.findOptionalViewAsType(source, R.id.textdata, "field 'textData'", TextView.class);
        target.notification = Utils.findOptionalViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
        target.lineView = Utils.findOptionalViewAsType(source, R.id.line, "field 'lineView'", TextView.class);
        target.rl_item_bg = Utils.findOptionalViewAsType(source, R.id.rl_item_bg, "field 'rl_item_bg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDataAdapter.MenuItemViewHolder target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

        // target is cleared before the fields, so the check above catches any repeat call.
        this.target = null;

        target.title = null;
        target.icon = null;
        target.icon02 = null;
        target.chevron = null;
        target.textData = null;
        target.notification = null;
        target.lineView = null;
        target.rl_item_bg = null;
    }
}
