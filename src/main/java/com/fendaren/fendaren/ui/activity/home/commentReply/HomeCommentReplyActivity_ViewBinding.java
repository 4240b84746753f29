/*
 * Binds HomeCommentReplyActivity's view fields to views looked up under a source view and attaches
 * two debounced click handlers: the close image calls onCloseBtnClick and the like text calls
 * onUserPointClick. The one-argument constructor uses the activity window's decor view as the
 * source. Each required lookup raises an exception when the id is missing or the view has the
 * wrong type, so the layout must contain every listed id. unbind clears the fields and detaches
 * both listeners, and it may run only once.
 */
package com.fendaren.fendaren.ui.activity.home.commentReply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

/**
 * 点评回复view
 */

public class HomeCommentReplyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private HomeCommentReplyActivity target;
    /**
     * Kept only so unbind can remove the close listener; the typed field on the target is cleared
     * separately.
     */
    private View closeView;
    private View likeView;

    @UiThread
    public HomeCommentReplyActivity_ViewBinding(HomeCommentReplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeCommentReplyActivity_ViewBinding(final HomeCommentReplyActivity target, View source) {
        this.target = target;

        target.mReplyCountToolBar = Utils.findRequiredViewAsType(source, R.id.replyCount, "field 'mReplyCountToolBar'", TextView.class);
        // This variable is reused for the two views that need both a field and a click handler,
        // since the raw view is stored for listener removal before being cast.
        View view;
        view = Utils.findRequiredView(source, R.id.closeImage, "field 'mCloseBtn' and method 'onCloseBtnClick'");
        target.mCloseBtn = Utils.castView(view, R.id.closeImage, "field 'mCloseBtn'", ImageView.class);
        closeView = view;
        // The debouncing listener lets a burst of rapid taps reach the handler once, and the
        // anonymous class captures target until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseBtnClick();
            }
        });
        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'mUserImage'", ImageView.class);
        target.mCommentUserName = Utils.findRequiredViewAsType(source, R.id.commentUserName, "field 'mCommentUserName'", TextView.class);
        target.mCommentUserTitle = Utils.findRequiredViewAsType(source, R.id.commentUserTitle, "field 'mCommentUserTitle'", TextView.class);
        target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.commentTime, "field 'mCommentTime'", TextView.class);
        // The like count text itself is the click target for onUserPointClick.
        view = Utils.findRequiredView(source, R.id.likeText, "field 'mLikeCountTxt' and method 'onUserPointClick'");
        target.mLikeCountTxt = Utils.castView(view, R.id.likeText, "field 'mLikeCountTxt'", TextView.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserPointClick();
            }
        });
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.commentedLayout, "field 'mContentLayout'", LinearLayout.class);
        target.mEmotionViewMainLayout = Utils.findRequiredViewAsType(source, R.id.emotionviewMainLayout, "field 'mEmotionViewMainLayout'", RelativeLayout.class);
        target.mPointRrelativeLayout = Utils.findRequiredViewAsType(source, R.id.likedLayout, "field 'mPointRrelativeLayout'", RelativeLayout.class);
        target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImageView1'", ImageView.class);
        target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'mImageView2'", ImageView.class);
        target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'mImageView3'", ImageView.class);
        target.mHowManyLiked = Utils.findRequiredViewAsType(source, R.id.howManyLiked, "field 'mHowManyLiked'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCommentReplyActivity target = this.target;
        // A second unbind call fails here instead of dereferencing already cleared listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so even a call that fails partway leaves the guard
        // in place.
        this.target = null;

        target.mReplyCountToolBar = null;
        target.mCloseBtn = null;
        target.mUserImage = null;
        target.mCommentUserName = null;
        target.mCommentUserTitle = null;
        target.mCommentTime = null;
        target.mLikeCountTxt = null;
        target.mContentLayout = null;
        target.mEmotionViewMainLayout = null;
        target.mPointRrelativeLayout = null;
        target.mImageView1 = null;
        target.mImageView2 = null;
        target.mImageView3 = null;
        target.mHowManyLiked = null;

        // Removing the listeners drops the references the anonymous classes hold to the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        likeView.setOnClickListener(null);
        likeView = null;
    }
}
