/*
 * Window helpers. The first is an attachable watcher that resizes a view when the visible window
 * area changes. The others are static probes for the navigation bar and for vendor dark status bar
 * flags. attach creates an instance that lives only through the global layout listener it
 * registers. The static helpers reach hidden members by reflection and fall back to 0 or false
 * when that fails.
 */
package com.fendaren.fendaren.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WindowUtils{
    private View target;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Static, so it holds the value from whichever attached instance adjusted most recently.
     */
    private static int lastVisibleHeight;
    /**
     * Visible height this view was last adjusted for.
     */
    private int previousVisibleHeight;

    /**
     * 可见区域高度变化时调整 target 的高度
     */
    public static void attach(View target)
    {
        // The instance is not kept here; the listener registered on the view's tree observer holds
        // it.
        new WindowUtils(target);
    }

    private WindowUtils(View target)
    {
        this.target = target;

        this.target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                adjustLayout();
            }
        });

        // The target's own params object is captured once and changed in adjustLayout, so the view
        // must already have layout params when attached.
        layoutParams = this.target.getLayoutParams();
    }

    /**
     * 最近一次记录的可见区域高度
     */
    public static int getLastVisibleHeight() {
        return lastVisibleHeight;
    }

    private void adjustLayout()
    {
        int currentVisibleHeight = getVisibleHeight();
        // previousVisibleHeight starts at 0, so the first pass with a nonzero height always
        // adjusts. Later passes adjust only on a change, which stops requestLayout from
        // retriggering this endlessly.
        if (currentVisibleHeight != previousVisibleHeight)
        {
            int rootViewHeight = target.getRootView().getHeight();

            int rectHeight = rootViewHeight - currentVisibleHeight;

            int allHeight = rootViewHeight;

            // A hidden part larger than a quarter of the root height counts as a keyboard. With a
            // root of 1920 and a visible 1000, 920 exceeds 480, so the target becomes 1000 tall;
            // with a visible 1800, 120 does not, so it stays 1920.
            if (rectHeight > (allHeight / 4))
            {
                layoutParams.height = allHeight - rectHeight;
            }
            else
            {
                layoutParams.height = allHeight;
            }
            target.requestLayout();
            lastVisibleHeight =  currentVisibleHeight;
            previousVisibleHeight = currentVisibleHeight;
        }
    }

    /**
     * 获取虚拟功能键高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            //获取真实的设备分辨率，减去当前显示区域的高度
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metrics);
            int realHeight = metrics.heightPixels;
            result = realHeight - wm.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    /**
     * 设置 小米系统的MIUI 手机状态栏是否变色
     * @param dark 状态栏是否暗色模式
     * @return true（设置成功，支持小米系统)，false （设置失败，非小米系统手机 ）
     */
    public static boolean setMiuiDarkStatusBar(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            // The same flag value is passed as the second argument, while the first is that flag
            // when dark and 0 otherwise.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            //只需要状态栏文字变色
            extraFlagField.invoke(activity.getWindow(),dark ? darkModeFlag : 0, darkModeFlag);
            result = true;
        }catch (Exception e){
            e.printStackTrace();
                result = false;
        }
        return result;
    }

    /**
     * 设置 魅族Flyme 手机状态栏是否变色
     * @param dark 状态栏是否暗色模式
     * @return true（设置成功，支持魅族系统)，false （设置失败，非魅族系统手机 ）
     */
    public static boolean setMeizuDarkStatusBar(Activity activity, boolean dark) {
        boolean result = false;

        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                // Only the one bit is set or cleared, and the attributes are written back so the
                // window applies them; any failure leaves the result false.
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 获取  键盘显示时软件容器的高度
     * 注：和view 是有关联的
     */
    private int getVisibleHeight()
    {
        Rect r = new Rect();
        target.getWindowVisibleDisplayFrame(r);
        // The visible frame excludes areas covered by system windows such as the keyboard, so this
        // height shrinks while the keyboard is open.
        return r.bottom - r.top;
    }

    /**
     * 是否存在NavigationBar
     */
    public static boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = false;
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // When present, the system property overrides the resource: "1" means no bar and "0"
            // means a bar; other values or a reflection failure keep the resource value.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }
}
