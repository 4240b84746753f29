/*
 * Emulates a colored status bar on KitKat, where the window cannot color it. The status bar is
 * made translucent, a plain View of status bar height in the chosen color is added to the top of
 * the decor view, and the content's first child is pushed down by a matching top margin. Both
 * changes are tagged so they can be found and undone, and setTranslucent removes them so content
 * runs under the bar. setColorForCollapsingToolbar instead pads the toolbar and fades the fake bar
 * in and out as the AppBarLayout crosses the scrim trigger, keeping one offset listener per
 * AppBarLayout.
 */
package com.fendaren.fendaren.ui.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

@TargetApi(Build.VERSION_CODES.KITKAT)
class StatusBarKitKatHelper {

    /**
     * Marks the colored View added to the decor view, so removeStatusBarView can find it again.
     */
    private static final String STATUS_BAR_VIEW_TAG = "statusBarView";
    /**
     * Set on the content child once its top margin has grown, so addTopMargin and removeTopMargin
     * each act once; it replaces any tag the view carried.
     */
    private static final String MARGIN_ADDED_TAG = "marginAdded";
    /**
     * Remembers the offset listener last registered per AppBarLayout so a repeat call can
     * unregister it; weak keys and weak listener references keep the map from holding layouts or
     * listeners alive.
     */
    private static final Map<AppBarLayout, WeakReference<AppBarLayout.OnOffsetChangedListener>> OFFSET_LISTENERS =
            new WeakHashMap<AppBarLayout, WeakReference<AppBarLayout.OnOffsetChangedListener>>();

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        // Reads the platform dimen named status_bar_height; if the lookup fails the id is 0, the
        // height stays 0 and no space is reserved.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // getDimensionPixelOffset truncates to whole pixels, e.g. 24dp at density 3.0 gives
            // 72.
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    /**
     * 添加假的状态栏
     */
    private static View addStatusBarView(Activity activity, int color, int statusBarHeight) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        View statusBarView = new View(activity);
        // FrameLayout params suit the decor view, which is a FrameLayout; the view is full width,
        // exactly one status bar tall, and pinned to the top by gravity.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        statusBarView.setTag(STATUS_BAR_VIEW_TAG);

        // Added as the last child, it draws above the content in the area left behind the
        // translucent status bar.
        decorView.addView(statusBarView);
        // The view is returned so setColorForCollapsingToolbar can fade its alpha.
        return statusBarView;
    }

    /**
     * 删除假的状态栏
     */
    private static void removeStatusBarView(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // findViewWithTag compares tags with equals and returns only the first match, so callers
        // remove before every add to keep at most one fake bar.
        View statusView = decorView.findViewWithTag(STATUS_BAR_VIEW_TAG);
        if (statusView != null) {
            decorView.removeView(statusView);
        }
    }

    /**
     * 预留出状态栏的位置
     */
    private static void addTopMargin(View view, int margin) {
        // The tag check makes repeat calls harmless: with a 63 px status bar and a starting margin
        // of 0, the first call sets 63 and a second call leaves it at 63.
        if (view != null && !MARGIN_ADDED_TAG.equals(view.getTag())) {
            // The cast requires a FrameLayout parent, which the content frame's first child has.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin += margin;
            view.setLayoutParams(layoutParams);
            view.setTag(MARGIN_ADDED_TAG);
        }
    }

    /**
     * 撤消占位
     */
    private static void removeTopMargin(View view, int margin) {
        // This only undoes a margin that addTopMargin added. It subtracts the height passed in
        // now, which has to match the one that was added.
        if (view != null && MARGIN_ADDED_TAG.equals(view.getTag())) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin -= margin;
            view.setLayoutParams(layoutParams);
            // Clearing the tag lets a later addTopMargin add the margin again.
            view.setTag(null);
        }
    }

    /**
     * 修改状态栏颜色，支持4.4以上版本
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag lets the window extend under the status bar, where the fake colored
        // view is then drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 设置内容布局
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        // The child may be null before a content view is set; addTopMargin and the check below
        // both skip a null child.
        View mChildView = mContentView.getChildAt(0);
        int statusBarHeight = getStatusBarHeight(activity);
        // 移除假的 statusBarView
        removeStatusBarView(activity);
        // 添加 statusBarView 到布局中
        addStatusBarView(activity, color, statusBarHeight);
        // 为内容布局预留状态栏高度的上边距
        addTopMargin(mChildView, statusBarHeight);

        // Turning off fitsSystemWindows stops the child from also padding itself by the status bar
        // inset, which would double the space already given by the margin.
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
        }
    }

    /**
     * 使状态栏透明，支持4.4以上版本
     *
     * @param activity 需要设置的activity
     */
    static void setTranslucent(Activity activity) {
        // 设置状态栏透明
        Window window = activity.getWindow();
        // This sets the same flag as setColor, but nothing is drawn behind it, so the content
        // shows through the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 设置内容布局
        View childAt = ((ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT)).getChildAt(0);

        // 移除假的 statusBarView
        removeStatusBarView(activity);
        // 移除 top Margin
        int statusBarHeight = getStatusBarHeight(activity);
        // Takes back the margin setColor may have added, so the content moves up under the status
        // bar.
        removeTopMargin(childAt, statusBarHeight);

        if (childAt != null) {
            ViewCompat.setFitsSystemWindows(childAt, false);
        }
    }

    /**
     * 结合 AppBarLayout、CollapsingToolbarLayout 和 Toolbar 实现状态栏渐变色的显示效果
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
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 设置内容布局,并设置 fitsSystemWindows 为 false，表示不需要预留系统空间
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        // A content view must already be set, since its first child is used directly.
        mContentView.getChildAt(0).setFitsSystemWindows(false);

        ((View) appBarLayout.getParent()).setFitsSystemWindows(false);

        // The AppBarLayout, the CollapsingToolbarLayout and the toolbar also stop fitting system
        // windows, so only the explicit toolbar padding below accounts for the status bar.
        appBarLayout.setFitsSystemWindows(false);
        collapsingToolbarLayout.setFitsSystemWindows(false);
        // 让CollapsingToolbarLayout的第一个view，不要预留系统空间。也就是setFitsSystemWindows(false)
        collapsingToolbarLayout.getChildAt(0).setFitsSystemWindows(false);
        toolbar.setFitsSystemWindows(false);

        // 设置Toolbar到状态栏的距离
        if (toolbar.getTag() == null) {
            // Runs once per toolbar: height and top padding both grow by the status bar height.
            // For example, a 168 px toolbar with 0 padding and a 63 px bar becomes 231 px tall
            // with 63 px top padding. Setting the tag to true stops repeat calls from growing it
            // again, and replaces any tag the toolbar held.
            int statusBarHeight = getStatusBarHeight(activity);
            CollapsingToolbarLayout.LayoutParams toolbarLayoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            toolbarLayoutParams.height += statusBarHeight;
            toolbar.setLayoutParams(toolbarLayoutParams);
            toolbar.setPadding(toolbar.getPaddingLeft(), statusBarHeight + toolbar.getPaddingTop(), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            toolbar.setTag(true);
        }

        int statusBarHeight = getStatusBarHeight(activity);
        removeStatusBarView(activity);
        // Takes back any margin left by an earlier setColor, because this layout draws under the
        // status bar, then adds a fresh fake bar to fade.
        removeTopMargin(mContentView.getChildAt(0), statusBarHeight);
        final View statusView = addStatusBarView(activity, color, statusBarHeight);
        // 结合 AppBarLayout 和 CollapsingToolbarLayout 来实现颜色渐变显示
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof AppBarLayout.Behavior) {
            // The fake bar starts visible only if the layout has already collapsed past the scrim
            // trigger. For example, height 600 and trigger 200 give a threshold of 400, so offset
            // -450 yields alpha 1 and -300 yields 0.
            if (Math.abs(((AppBarLayout.Behavior) behavior).getTopAndBottomOffset()) > appBarLayout.getHeight() - collapsingToolbarLayout.getScrimVisibleHeightTrigger()) {
                statusView.setAlpha(1);
            } else {
                statusView.setAlpha(0);
            }
        } else {
            // Without an AppBarLayout.Behavior there is no offset to read, so the bar starts
            // hidden.
            statusView.setAlpha(0);
        }

        // Unregisters the listener from an earlier call on the same AppBarLayout, which would
        // otherwise keep fading the fake bar that was just removed.
        WeakReference<AppBarLayout.OnOffsetChangedListener> previous = OFFSET_LISTENERS.get(appBarLayout);
        if (previous != null && previous.get() != null) {
            appBarLayout.removeOnOffsetChangedListener(previous.get());
        }
        AppBarLayout.OnOffsetChangedListener listener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Applies the same threshold as the initial check, recomputed on every offset
                // change.
                if (Math.abs(verticalOffset) > appBarLayout.getHeight() - collapsingToolbarLayout.getScrimVisibleHeightTrigger()) {

                    // A fade starts only when alpha rests exactly at 0 or 1, so the stream of
                    // offset callbacks does not restart it on every pixel of scrolling.
                    if (statusView.getAlpha() == 0) {
                        statusView.animate().cancel();
                        // The scrim animation duration keeps the fake bar fading in step with the
                        // layout's own scrim.
                        statusView.animate().alpha(1.0f).setDuration(collapsingToolbarLayout.getScrimAnimationDuration()).start();
                    }

                } else {
                    if (statusView.getAlpha() == 1) {
                        statusView.animate().cancel();
                        statusView.animate().alpha(0.0f).setDuration(collapsingToolbarLayout.getScrimAnimationDuration()).start();
                    }
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(listener);
        // The weak reference stays valid while the AppBarLayout keeps the listener registered.
        OFFSET_LISTENERS.put(appBarLayout, new WeakReference<AppBarLayout.OnOffsetChangedListener>(listener));
    }
}
