/*
 * Binds one list row's views onto the fields of a ViewDetailHolder and attaches its handlers. The
 * constructor looks up each id in the row view and assigns the typed view to the matching holder
 * field. For four of these views it also installs a listener that forwards to a holder method:
 * touch listeners on the user image and lower image layouts, and debounced click listeners on
 * share and point. Those four views are kept in fields so that unbind can detach their listeners
 * after clearing the holder's fields; unbind may run only once.
 */
package com.fendaren.fendaren.ui.activity.user.personalCenter;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class UserPersonalCenterListView$UserPerCenDetailAdapter$ViewDetailHolder_ViewBinding implements Unbinder {
    /**
     * Holder that receives the views; unbind sets it to null and uses that null to detect a second
     * call.
     */
    private UserPersonalCenterListView.UserPerCenDetailAdapter.ViewDetailHolder target;

    /**
     * Views that carry a listener, kept only so unbind can remove those listeners; plain views
     * need no reference here.
     */
    private View userImageLayoutView;
    private View postDownImgLayoutView;
    private View shareLayoutView;
    private View pointLayoutView;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public UserPersonalCenterListView$UserPerCenDetailAdapter$ViewDetailHolder_ViewBinding(final UserPersonalCenterListView.UserPerCenDetailAdapter.ViewDetailHolder target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception when the id is absent from the row layout,
        // and the quoted text names the field in that message.
        target.quickSendPostLayout = Utils.findRequiredViewAsType(source, R.id.quickSendPostView, "field 'quickSendPostLayout'", RelativeLayout.class);
        target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.emptyViewText, "field 'emptyViewText'", TextView.class);
        // One lookup serves both the field and its handler, so the same view is cast, remembered
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.userImageLayout, "field 'userImageLayout' and method 'onClickUserImageLayout'");
        target.userImageLayout = Utils.castView(view, R.id.userImageLayout, "field 'userImageLayout'", RelativeLayout.class);
        userImageLayoutView = view;
        // The holder's result is returned unchanged, and its touch methods return false, so the
        // touch is not consumed and the view's own press and click handling still run.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onClickUserImageLayout(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.postDownImgLayout, "field 'postDownImgLayout' and method 'onClickDownImgLayout'");
        target.postDownImgLayout = Utils.castView(view, R.id.postDownImgLayout, "field 'postDownImgLayout'", RelativeLayout.class);
        postDownImgLayoutView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onClickDownImgLayout(v, event);
            }
        });
        target.circleItemLayout = Utils.findRequiredViewAsType(source, R.id.circleItemLayout, "field 'circleItemLayout'", RelativeLayout.class);
        target.postItemLayout = Utils.findRequiredViewAsType(source, R.id.postItemLayout, "field 'postItemLayout'", RelativeLayout.class);
        target.postedTitle = Utils.findRequiredViewAsType(source, R.id.postedTitle, "field 'postedTitle'", TextView.class);
        target.postedContent = Utils.findRequiredViewAsType(source, R.id.postedContent, "field 'postedContent'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.circleImageLayout = Utils.findRequiredViewAsType(source, R.id.circleImageLayout, "field 'circleImageLayout'", RelativeLayout.class);
        // Ids and field names differ here and at postBarCount; the pairing follows the holder's
        // @BindView annotations.
        target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageCream, "field 'imageLayout'", ImageView.class);
        target.recommendImage1 = Utils.findRequiredViewAsType(source, R.id.recommendImage1, "field 'recommendImage1'", ImageView.class);
        target.recommendImage2 = Utils.findRequiredViewAsType(source, R.id.recommendImage2, "field 'recommendImage2'", ImageView.class);
        target.recommendImage3 = Utils.findRequiredViewAsType(source, R.id.recommendImage3, "field 'recommendImage3'", ImageView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
        target.recommendName = Utils.findRequiredViewAsType(source, R.id.recommendName, "field 'recommendName'", TextView.class);
        target.recommendTime = Utils.findRequiredViewAsType(source, R.id.recommendTime, "field 'recommendTime'", TextView.class);
        target.postBarCount = Utils.findRequiredViewAsType(source, R.id.replyPostBarCount, "field 'postBarCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shareLayout, "field 'shareLayout' and method 'onClickShareLayout'");
        target.shareLayout = Utils.castView(view, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
        shareLayoutView = view;
        // The debouncing listener drops a click that arrives before the main thread has run the
        // reset posted by the previous one, so a fast double tap reaches onClickShareLayout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShareLayout(v);
            }
        });
        target.commendLayout = Utils.findRequiredViewAsType(source, R.id.commendLayout, "field 'commendLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.pointLayout, "field 'pointLayout' and method 'onClickPointLayout'");
        target.pointLayout = Utils.castView(view, R.id.pointLayout, "field 'pointLayout'", RelativeLayout.class);
        pointLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPointLayout(v);
            }
        });
        target.pointCount = Utils.findRequiredViewAsType(source, R.id.pointCount, "field 'pointCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserPersonalCenterListView.UserPerCenDetailAdapter.ViewDetailHolder target = this.target;
        // A second unbind finds target null and throws, so each binding is cleared exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the holder's references to the row views.
        target.quickSendPostLayout = null;
        target.emptyViewText = null;
        target.userImageLayout = null;
        target.postDownImgLayout = null;
        target.circleItemLayout = null;
        target.postItemLayout = null;
        target.postedTitle = null;
        target.postedContent = null;
        target.linearLayout = null;
        target.circleImageLayout = null;
        target.imageLayout = null;
        target.recommendImage1 = null;
        target.recommendImage2 = null;
        target.recommendImage3 = null;
        target.userImage = null;
        target.recommendName = null;
        target.recommendTime = null;
        target.postBarCount = null;
        target.shareLayout = null;
        target.commendLayout = null;
        target.pointLayout = null;
        target.pointCount = null;

        // Each anonymous listener captures target, so removing the listeners breaks the references
        // from the views back to the holder.
        userImageLayoutView.setOnTouchListener(null);
        userImageLayoutView = null;
        postDownImgLayoutView.setOnTouchListener(null);
        postDownImgLayoutView = null;
        shareLayoutView.setOnClickListener(null);
        shareLayoutView = null;
        pointLayoutView.setOnClickListener(null);
        pointLayoutView = null;
    }
}
