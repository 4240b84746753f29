/*
 * Copies the title, content, time, name, comment, avatar and selection views of one row into a
 * PostBackAdapter.PostHolderView, and unbind sets them back to null. Every view is required, so a
 * row layout missing any of these ids fails during binding rather than at first use.
 */
package com.fendaren.fendaren.ui.activity.my.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class PostBackAdapter$PostHolderView_ViewBinding implements Unbinder {
    private PostBackAdapter.PostHolderView target;

    @UiThread
    public PostBackAdapter$PostHolderView_ViewBinding(PostBackAdapter.PostHolderView target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
        // This is the selection marker that the adapter shows only in edit mode.
        target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostBackAdapter.PostHolderView target = this.target;
        // Repeated unbind calls throw, because target is cleared before the fields below.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

        this.target = null;

        target.tv_title = null;
        target.tv_content = null;
        target.tv_time = null;
        target.tv_name = null;
        target.tv_comment = null;
        target.userImage = null;
        target.radio = null;
    }
}
