/*
 * Colors the status bar on API 21 and later directly through the window: the translucent flag is
 * cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so setStatusBarColor takes effect.
 * setTranslucent switches between a fully transparent bar over full-screen content and the
 * system's translucent bar. setColorForCollapsingToolbar pads the toolbar and starts transparent
 * or colored according to the scroll position. It then animates between the two as the
 * AppBarLayout crosses the scrim trigger, through the single shared animator in
 * animateStatusBarColor.
 */
package com.fendaren.fendaren.ui.statusbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class StatusBarLollipopHelper {

    /**
     * One animator is shared by all windows, so starting a color animation anywhere cancels the
     * one in progress.
     */
    private static ValueAnimator colorAnimator;

    /**
     * Holds the last offset listener per AppBarLayout, weakly on both sides, so a repeat call can
     * remove it before adding a new one.
     */
    private static final Map<AppBarLayout, WeakReference<AppBarLayout.OnOffsetChangedListener>> offsetListeners = new WeakHashMap<>();


    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // A failed lookup leaves the id at 0 and the returned height at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    /**
     * 设置状态栏颜色，支持5.0以上版本
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Clears the translucent flag that setTranslucent may have set; while that flag is on, the
        // window's status bar color does not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Resets every system UI flag. This drops the full-screen layout set by setTranslucent and
        // also the light-icon flag set by setStatusBarMode, so setStatusBarMode has to be called
        // after this.
        window.getDecorView().setSystemUiVisibility(0);
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            // Requests a new insets pass so the changed fitsSystemWindows takes effect right away.
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * 使状态栏透明,支持5.0以上版本
     *
     * @param activity 需要设置的activity
     */
    static void setTranslucent(Activity activity, boolean hasFocus) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // When true, the bar is transparent and content is laid out behind it, with the stable
        // flag keeping the insets constant. When false, the system draws its translucent bar and
        // the default layout returns.
        if (hasFocus) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Zero also clears any light-icon flag set earlier.
            window.getDecorView().setSystemUiVisibility(0);
        }
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * 结合 CollapsingToolbarLayout、AppBarLayout 和 Toolbar 来实现渐变显示的效果
     *
     * @param appBarLayout            AppBarLayout
     * @param collapsingToolbarLayout CollapsingToolbarLayout
     * @param toolbar                 Toolbar
     * @param color                   状态栏颜色值
     */
    static void setColorForCollapsingToolbar(final Activity activity, final AppBarLayout appBarLayout, final CollapsingToolbarLayout collapsingToolbarLayout,
                                             final Toolbar toolbar, final int color) {

        // 设置状态栏透明
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The bar starts transparent; the offset check further down sets the real starting color.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(0);

        // Replacing the layout's own inset handling keeps it from applying the insets itself; the
        // toolbar padding added below supplies the status bar offset instead.
        ViewCompat.setOnApplyWindowInsetsListener(collapsingToolbarLayout, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                // 原样返回，不消费 insets
                return insets;
            }
        });

        // 设置内容布局
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }

        ((View) appBarLayout.getParent()).setFitsSystemWindows(false);
        appBarLayout.setFitsSystemWindows(false);
        toolbar.setFitsSystemWindows(false);

        // 设置Toolbar到状态栏的距离
        if (toolbar.getTag() == null) {
            // Runs once per toolbar, guarded by the tag: height and top padding grow by the status
            // bar height. For example, 168 px with no padding and a 63 px bar become 231 px tall
            // with 63 px top padding. The tag true then replaces whatever tag the toolbar had.
            int statusBarHeight = getStatusBarHeight(activity);
            CollapsingToolbarLayout.LayoutParams toolbarLayoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            toolbarLayoutParams.height += statusBarHeight;
            toolbar.setLayoutParams(toolbarLayoutParams);
            toolbar.setPadding(toolbar.getPaddingLeft(), statusBarHeight + toolbar.getPaddingTop(), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            toolbar.setTag(true);
        }

        // 结合 AppBarLayout 和 CollapsingToolbarLayout 来实现颜色渐变显示
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof AppBarLayout.Behavior) {
            // The bar is colored at once only if the layout has already collapsed past the
            // trigger. Height 600 and trigger 200 give a threshold of 400, so offset -450 picks
            // the color and -300 picks transparent.
            if (Math.abs(((AppBarLayout.Behavior) behavior).getTopAndBottomOffset()) > appBarLayout.getHeight() - collapsingToolbarLayout.getScrimVisibleHeightTrigger()) {
                window.setStatusBarColor(color);
            } else {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            // Without an AppBarLayout.Behavior there is no offset to read, so the bar starts
            // transparent.
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        collapsingToolbarLayout.setFitsSystemWindows(false);
        // 让CollapsingToolbarLayout的第一个view，不要预留系统空间。也就是setFitsSystemWindows(false)
        collapsingToolbarLayout.getChildAt(0).setFitsSystemWindows(false);

        // The layout's own status bar scrim uses the same color, so it matches the window color
        // once collapsed.
        collapsingToolbarLayout.setStatusBarScrimColor(color);
        WeakReference<AppBarLayout.OnOffsetChangedListener> oldListenerRef = offsetListeners.get(appBarLayout);
        AppBarLayout.OnOffsetChangedListener oldListener = oldListenerRef != null ? oldListenerRef.get() : null;
        // Removes the listener a previous call registered on this AppBarLayout, so two listeners
        // do not drive the same window toward different colors.
        if (oldListener != null) {
            appBarLayout.removeOnOffsetChangedListener(oldListener);
        }
        AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) > appBarLayout.getHeight() - collapsingToolbarLayout.getScrimVisibleHeightTrigger()) {
                    // Each animation starts from whatever color the window shows now, so an
                    // interrupted fade continues from where it stopped. While the color is between
                    // the two targets, each callback restarts the animation from there.
                    if (window.getStatusBarColor() != color) {
                        animateStatusBarColor(window.getStatusBarColor(), color, collapsingToolbarLayout.getScrimAnimationDuration(), window);
                    }
                } else {
                    if (window.getStatusBarColor() != Color.TRANSPARENT) {
                        animateStatusBarColor(window.getStatusBarColor(), Color.TRANSPARENT, collapsingToolbarLayout.getScrimAnimationDuration(), window);
                    }
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        // The weak reference stays reachable as long as the AppBarLayout holds the listener.
        offsetListeners.put(appBarLayout, new WeakReference<>(offsetListener));
    }


    /**
     * 状态栏颜色渐变动画，会先取消上一次未完成的动画
     */
    static void animateStatusBarColor(int startColor, int endColor, long duration, final Window window) {

        // Cancelling the previous animator stops it from writing its colors over the new one.
        if (colorAnimator != null) colorAnimator.cancel();

        // ofArgb interpolates each ARGB channel separately, so a fade to TRANSPARENT also fades
        // alpha.
        colorAnimator = ValueAnimator.ofArgb(startColor, endColor).setDuration(
                duration);
        colorAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (window != null)
                            window.setStatusBarColor((Integer) animation.getAnimatedValue());
                    }

                });
        colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The field is cleared only if it still refers to this animation, so an older
                // animator ending late cannot drop the reference to a newer one.
                if (colorAnimator == animation) colorAnimator = null;
            }
        });
        colorAnimator.start();
    }
}
