/*
 * Connects HomeNewDetailActivity's fields to the views of its layout and routes clicks on ten of
 * those views to the activity's handler methods. The one-argument constructor searches from the
 * window's decor view; the two-argument one finds each required view by id, casts it where the
 * field has a narrower type, assigns it, and keeps every clickable view in its own field so unbind
 * can detach the listener later. The godLayout view gets a listener but no activity field. unbind
 * nulls every bound field, removes all ten listeners, and throws if called a second time.
 */
package com.fendaren.fendaren.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.view.CircleImageView2;
import com.fendaren.fendaren.ui.view.MyScrollView;
import com.fendaren.fendaren.ui.view.RichWebView;

public class HomeNewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being populated; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HomeNewDetailActivity target;

  /**
   * Each of these ten fields holds a view that received a click listener and is kept only so
   * unbind can remove it after the activity fields are nulled.
   */
  private View backBtnView;

  private View shareBtnView;

  private View followInBarView;

  private View followInDetailView;

  private View likeLayoutView;

  private View notLikeLayoutView;

  private View bannerView;

  private View pointTextView;

  private View circleUserLayoutView;

  private View godLayoutView;

  @UiThread
  public HomeNewDetailActivity_ViewBinding(HomeNewDetailActivity target) {
    // The decor view is the root of the whole window, so this must run after the content view is
    // set; otherwise the first lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNewDetailActivity_ViewBinding(final HomeNewDetailActivity target, View source) {
    this.target = target;

    View view;
    // Assigned without a cast, so the loading view may be of any View type.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.includeToolbarView, "field 'mToolbar'", Toolbar.class);
    // The description names both the field and the handler, so an absent id reports everything
    // that depended on it.
    view = Utils.findRequiredView(source, R.id.imagelayout, "field 'mBackBtn' and method 'onBackImageClick'");
    // castView fails with an error naming the field when the found view is not a RelativeLayout,
    // rather than leaving a wrongly typed field.
    target.mBackBtn = Utils.castView(view, R.id.imagelayout, "field 'mBackBtn'", RelativeLayout.class);
    backBtnView = view;
    // Debounced, so a click arriving before the previous one's reset has run on the main thread is
    // ignored and onBackImageClick is not called twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // These handlers take no arguments, so the tapped view is not passed to the activity.
        target.onBackImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sharelayout, "field 'mShareBtn' and method 'onShareBtnClick'");
    target.mShareBtn = Utils.castView(view, R.id.sharelayout, "field 'mShareBtn'", RelativeLayout.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBtnClick();
      }
    });
    // The top bar's user layout, image, title and time are bound with no listeners, so unbind only
    // nulls them.
    target.mUserTopLayout = Utils.findRequiredViewAsType(source, R.id.userTopLayout, "field 'mUserTopLayout'", RelativeLayout.class);
    target.mUserTopBarImage = Utils.findRequiredViewAsType(source, R.id.userTopImage, "field 'mUserTopBarImage'", CircleImageView2.class);
    target.mUserTopBarTitle = Utils.findRequiredViewAsType(source, R.id.userTitle, "field 'mUserTopBarTitle'", TextView.class);
    target.mUserTopBarTime = Utils.findRequiredViewAsType(source, R.id.userTime, "field 'mUserTopBarTime'", TextView.class);
    // Follow button in the top bar; a separate follow button in the article header is bound
    // further down, and each has its own handler.
    view = Utils.findRequiredView(source, R.id.followInBarLayout, "field 'mFollowInBarLayout' and method 'onFollowClickInNewsBar'");
    target.mFollowInBarLayout = Utils.castView(view, R.id.followInBarLayout, "field 'mFollowInBarLayout'", RelativeLayout.class);
    followInBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClickInNewsBar();
      }
    });
    target.mFollowBarText = Utils.findRequiredViewAsType(source, R.id.followBarText, "field 'mFollowBarText'", TextView.class);
    // Bound as MyScrollView, so the layout's view with this id must be that class or a subclass.
    target.mNewsDetailScrollView = Utils.findRequiredViewAsType(source, R.id.newsContentScrollView, "field 'mNewsDetailScrollView'", MyScrollView.class);
    target.mNewsDetailTitleTxt = Utils.findRequiredViewAsType(source, R.id.newsDetailTitle, "field 'mNewsDetailTitleTxt'", TextView.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.headDetail, "field 'mUserInfoLayout'", RelativeLayout.class);
    target.mAuthorImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'mAuthorImage'", ImageView.class);
    target.mAuthorTitleTxt = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'mAuthorTitleTxt'", TextView.class);
    target.mAuthorTimeTxt = Utils.findRequiredViewAsType(source, R.id.newsTime, "field 'mAuthorTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followInDetailLayout, "field 'mFollowInDetailLayout' and method 'onFollowClickInNewsDetail'");
    target.mFollowInDetailLayout = Utils.castView(view, R.id.followInDetailLayout, "field 'mFollowInDetailLayout'", RelativeLayout.class);
    followInDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClickInNewsDetail();
      }
    });
    target.mFollowDetailText = Utils.findRequiredViewAsType(source, R.id.followDetailText, "field 'mFollowDetailText'", TextView.class);
    // The article body view must be a RichWebView for the cast to succeed.
    target.mRichWebView = Utils.findRequiredViewAsType(source, R.id.htmlContent, "field 'mRichWebView'", RichWebView.class);
    target.mLikeOrDownLayout = Utils.findRequiredViewAsType(source, R.id.likeOrDownLayout, "field 'mLikeOrDownLayout'", LinearLayout.class);
    // Like and not-like layouts each get their own handler, while their icon and text views below
    // are bound only as fields.
    view = Utils.findRequiredView(source, R.id.likeLayout, "field 'mLikeLayout' and method 'onPointLikeBtnClick'");
    target.mLikeLayout = Utils.castView(view, R.id.likeLayout, "field 'mLikeLayout'", RelativeLayout.class);
    likeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPointLikeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notLikeLayout, "field 'mNotLikeLayout' and method 'onPointDownBtnClick'");
    target.mNotLikeLayout = Utils.castView(view, R.id.notLikeLayout, "field 'mNotLikeLayout'", RelativeLayout.class);
    notLikeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPointDownBtnClick();
      }
    });
    target.mLikeImg = Utils.findRequiredViewAsType(source, R.id.likeImage, "field 'mLikeImg'", ImageView.class);
    target.mLikeCountTxt = Utils.findRequiredViewAsType(source, R.id.likeCountText, "field 'mLikeCountTxt'", TextView.class);
    target.mNotLikeImg = Utils.findRequiredViewAsType(source, R.id.notlikeImage, "field 'mNotLikeImg'", ImageView.class);
    target.mNotLikeTxt = Utils.findRequiredViewAsType(source, R.id.notLikeText, "field 'mNotLikeTxt'", TextView.class);
    // Banner container and title are plain fields; only the banner image itself below is
    // clickable.
    target.mBannerContainerLayout = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'mBannerContainerLayout'", LinearLayout.class);
    target.mBannerTitle = Utils.findRequiredViewAsType(source, R.id.bannerTitle, "field 'mBannerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.banner, "field 'mBannerImg' and method 'onBannerImageBtnClick'");
    target.mBannerImg = Utils.castView(view, R.id.banner, "field 'mBannerImg'", ImageView.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBannerImageBtnClick();
      }
    });
    // Bound as a LinearLayout, so a different container type at this id fails binding.
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'mCommentLayout'", LinearLayout.class);
    target.mEmotionViewMainLayout = Utils.findRequiredViewAsType(source, R.id.emotionviewMainLayout, "field 'mEmotionViewMainLayout'", RelativeLayout.class);
    target.mCommentUserAndPointLayout = Utils.findRequiredViewAsType(source, R.id.commentUserAndPointLayout, "field 'mCommentUserAndPointLayout'", RelativeLayout.class);
    target.mGodCommentTxt = Utils.findRequiredViewAsType(source, R.id.godCommentTxt, "field 'mGodCommentTxt'", TextView.class);
    target.mGodCommentUser = Utils.findRequiredViewAsType(source, R.id.commentUser, "field 'mGodCommentUser'", TextView.class);
    // Within the god comment block, only the point text and the godLayout view get listeners.
    view = Utils.findRequiredView(source, R.id.pointText, "field 'mPointText' and method 'onPointClickInGodComment'");
    target.mPointText = Utils.castView(view, R.id.pointText, "field 'mPointText'", TextView.class);
    pointTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPointClickInGodComment();
      }
    });
    // The id is used as it stands in the layout; renaming it there requires changing this lookup
    // as well.
    view = Utils.findRequiredView(source, R.id.intoCicleLayout, "field 'mCircleUserLayout' and method 'onIntoCircleClick'");
    target.mCircleUserLayout = Utils.castView(view, R.id.intoCicleLayout, "field 'mCircleUserLayout'", RelativeLayout.class);
    circleUserLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIntoCircleClick();
      }
    });
    target.mCircleUserImg = Utils.findRequiredViewAsType(source, R.id.circleUserImage, "field 'mCircleUserImg'", ImageView.class);
    target.mCircleTitle = Utils.findRequiredViewAsType(source, R.id.circleTitle, "field 'mCircleTitle'", TextView.class);
    target.mCircleContent = Utils.findRequiredViewAsType(source, R.id.circleContent, "field 'mCircleContent'", TextView.class);
    // The two count fields come from the generic ids text1 and text2.
    target.mText1Count = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1Count'", TextView.class);
    target.mText2Count = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mText2Count'", TextView.class);
    // Only a method is bound to this id, so the view is kept in godLayoutView alone and no
    // activity field is set or cleared for it.
    view = Utils.findRequiredView(source, R.id.godLayout, "method 'onGodCommentPkBtnClick'");
    godLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGodCommentPkBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewDetailActivity target = this.target;
    // Guards against a second unbind; without it the listener fields below, already null, would
    // throw a less clear NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to views of this layout; the
    // listener views kept in this binding are cleared afterwards.
    target.mLoadingView = null;
    target.mToolbar = null;
    target.mBackBtn = null;
    target.mShareBtn = null;
    target.mUserTopLayout = null;
    target.mUserTopBarImage = null;
    target.mUserTopBarTitle = null;
    target.mUserTopBarTime = null;
    target.mFollowInBarLayout = null;
    target.mFollowBarText = null;
    target.mNewsDetailScrollView = null;
    target.mNewsDetailTitleTxt = null;
    target.mUserInfoLayout = null;
    target.mAuthorImage = null;
    target.mAuthorTitleTxt = null;
    target.mAuthorTimeTxt = null;
    target.mFollowInDetailLayout = null;
    target.mFollowDetailText = null;
    target.mRichWebView = null;
    target.mLikeOrDownLayout = null;
    target.mLikeLayout = null;
    target.mNotLikeLayout = null;
    target.mLikeImg = null;
    target.mLikeCountTxt = null;
    target.mNotLikeImg = null;
    target.mNotLikeTxt = null;
    target.mBannerContainerLayout = null;
    target.mBannerTitle = null;
    target.mBannerImg = null;
    target.mCommentLayout = null;
    target.mEmotionViewMainLayout = null;
    target.mCommentUserAndPointLayout = null;
    target.mGodCommentTxt = null;
    target.mGodCommentUser = null;
    target.mPointText = null;
    target.mCircleUserLayout = null;
    target.mCircleUserImg = null;
    target.mCircleTitle = null;
    target.mCircleContent = null;
    target.mText1Count = null;
    target.mText2Count = null;

    // Each listener is removed before its reference is dropped, so none of the views can still
    // call back into the activity after unbind.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    followInBarView.setOnClickListener(null);
    followInBarView = null;
    followInDetailView.setOnClickListener(null);
    followInDetailView = null;
    likeLayoutView.setOnClickListener(null);
    likeLayoutView = null;
    notLikeLayoutView.setOnClickListener(null);
    notLikeLayoutView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    pointTextView.setOnClickListener(null);
    pointTextView = null;
    circleUserLayoutView.setOnClickListener(null);
    circleUserLayoutView = null;
    godLayoutView.setOnClickListener(null);
    godLayoutView = null;
  }
}
