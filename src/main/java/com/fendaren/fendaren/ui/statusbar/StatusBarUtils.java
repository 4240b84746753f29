/*
 * Public entry point that dispatches status bar changes by API level: 21 and up go to
 * StatusBarLollipopHelper, 19 and 20 go to StatusBarKitKatHelper, and older versions are left
 * untouched. blendColor derives an opaque, darker color for the setTranslucent overload that takes
 * a color. setStatusBarMode toggles light icons separately, from API 23.
 */
package com.fendaren.fendaren.ui.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class StatusBarUtils {

    /**
     * Scales each RGB channel by 1 - alpha/255 with rounding and forces full opacity, ignoring the
     * input's own alpha. For white with alpha 51, f is 0.8 and each channel is 255*0.8+0.5 =
     * 204.5, truncated to 204, giving 0xFFCCCCCC. Alpha 0 keeps the color and 255 gives black.
     */
    static int blendColor( int color,  int alpha) {
        float f = 1 - alpha / 255f;
        int red = (int) ((color >> 16 & 0xff) * f + .5);
        int green = (int) ((color >> 8 & 0xff) * f + .5);
        int blue = (int) ((color & 0xff) * f + .5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * The result is an opaque darker color rather than a see-through one.
     */
    public static void setTranslucent(@NonNull Activity activity, @ColorInt int color, int alpha) {
        setColor(activity, blendColor(color, alpha));
    }

    public static void setColor(@NonNull Activity activity, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarLollipopHelper.setColor(activity, color);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarKitKatHelper.setColor(activity, color);
        }
    }

    public static void setTranslucent(@NonNull Activity activity) {
        // false selects the system's translucent bar on API 21 and above.
        setTranslucent(activity, false);
    }

    /**
     * dark is passed on as the Lollipop helper's hasFocus flag, where true gives a fully
     * transparent bar over full-screen content; the KitKat path ignores it.
     */
    public static void setTranslucent(@NonNull Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarLollipopHelper.setTranslucent(activity, dark);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarKitKatHelper.setTranslucent(activity);
        }
    }

    public static void setColorForCollapsingToolbar(@NonNull Activity activity, AppBarLayout appBarLayout,
                                                    CollapsingToolbarLayout collapsingToolbarLayout,
                                                    Toolbar toolbar, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarLollipopHelper.setColorForCollapsingToolbar(activity, appBarLayout,
                    collapsingToolbarLayout, toolbar, color);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarKitKatHelper.setColorForCollapsingToolbar(activity, appBarLayout,
                    collapsingToolbarLayout, toolbar, color);
        }
    }

    /**
     * Gives the activity a white status bar; setStatusBarMode then picks dark or light icons.
     */
    public static void init(@NonNull Activity activity) {
        setColor(activity, Color.WHITE);
    }

    /**
     * Dark (true) or light status bar icons, from API 23.
     */
    public static void setStatusBarMode(@NonNull Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            // Reads the current flags and flips only the light-status-bar bit, keeping the rest.
            // The helpers' own setSystemUiVisibility calls reset this bit, so call this after
            // them.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
