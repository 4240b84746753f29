/*
 * Fills the seven fields of a ViewFollowNewsPublicHolder from a source view by resource id and
 * clears them again in unbind. Each findRequiredViewAsType call throws when the id is absent from
 * source or the view has the wrong type, so source must contain all seven. No click listeners are
 * bound, so unbinding only nulls the fields.
 */
package com.fendaren.fendaren.ui.fragment.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class ViewFollowNewsPublicHolder_ViewBinding implements Unbinder {
    private ViewFollowNewsPublicHolder target;

    @UiThread
    public ViewFollowNewsPublicHolder_ViewBinding(ViewFollowNewsPublicHolder target, View source) {
        this.target = target;

        // Lookups run in field order, so the first missing id stops binding and leaves the later
        // fields null.
        target.userFollowImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userFollowImage'", ImageView.class);
        target.followTitle = Utils.findRequiredViewAsType(source, R.id.followTitle, "field 'followTitle'", TextView.class);
        target.followTime = Utils.findRequiredViewAsType(source, R.id.followTime, "field 'followTime'", TextView.class);
        target.followAccount = Utils.findRequiredViewAsType(source, R.id.followAccount, "field 'followAccount'", TextView.class);
        target.likeValue = Utils.findRequiredViewAsType(source, R.id.likeValue, "field 'likeValue'", TextView.class);
        target.commentValue = Utils.findRequiredViewAsType(source, R.id.commentValue, "field 'commentValue'", TextView.class);
        target.shareValue = Utils.findRequiredViewAsType(source, R.id.shareValue, "field 'shareValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewFollowNewsPublicHolder target = this.target;
        // unbind works once: target is cleared before the fields, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userFollowImage = null;
        target.followTitle = null;
        target.followTime = null;
        target.followAccount = null;
        target.likeValue = null;
        target.commentValue = null;
        target.shareValue = null;
    }
}
