/*
 * Switches an input bar between the soft keyboard and an emoji panel that takes the keyboard's
 * space in one activity. An instance comes from create, followed by chained setters;
 * setEmotionLayout, bindEditText, bindEmotionButton and setContentView must all run before the
 * user taps. A Runnable on the instance's Handler polls every 200 ms and shows or hides an
 * overlay, notifying the StateListener on each poll. The keyboard height is measured from the
 * decor view's visible frame and saved in SharedPreferences, then used to size the panel. During a
 * switch the content view is frozen at its pixel height and its weight restored later. bindSource
 * selects one of two switching sequences.
 */
package com.fendaren.fendaren.ui.emotion.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.util.KeyboardUtils;

public class EmotionKeyboard {

    private static final String TAG = "EmotionKeyboard";

    /**
     * Preference key, in the file named by TAG, for the last positive measured keyboard height.
     */
    private static final String SOFT_INPUT_HEIGHT_KEY = "soft_input_height";

    private InputMethodManager inputMethodManager;

    private SharedPreferences sharedPreferences;

    //activity实例对象
    private Activity activity;
    //content实例
    private View contentView;//内容布局view,即除了表情布局
    //表情布局实例
    private View emotionLayout;
    //键盘上边蒙版
    private View overlayView;
    //表情按钮
    private ImageView emotionButton;
    //编辑框实例
    private EditText editText;
    /**
     * Set by an emotion-button tap so the next poll skips its check.
     */
    private boolean suppressKeyboardCheck = false;
    /**
     * Created on the thread that constructs the object; the monitor and its reschedules run on
     * that thread's looper.
     */
    public Handler handler = new Handler();

    //绑定来源
    private String bindSource;

    /**
     * Notified on every poll, not only when the state changes, and also on each emotion-button
     * tap.
     */
    StateListener stateListener;

    //轮询键盘状态，更新蒙版的显示
    Runnable keyboardMonitor = new Runnable() {
        @Override
        public void run() {
            // A suppressed run reschedules itself for 300 ms and clears the flag after 300 ms, so
            // one visibility check is skipped.
            if (suppressKeyboardCheck) {
                handler.postDelayed(this, 300);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        suppressKeyboardCheck = false;
                    }
                }, 300);
                return;
            }

            // 检测键盘是否显示
            if (KeyboardUtils.isKeyboardShown(activity) || emotionLayout.isShown()) {
                showOverlay();
                if (stateListener != null) stateListener.onKeyboardShown();
            } else {
                hideOverlay();
                if (stateListener != null) stateListener.onKeyboardHidden();
            }

            // 清除抑制标记
            suppressKeyboardCheck = false;

            handler.postDelayed(this, 200); // 每 200ms 检查一次即可
        }
    };

    private EmotionKeyboard(String bindSource) {
        this.bindSource = bindSource;
        // The first poll runs 500 ms after construction; it dereferences activity and
        // emotionLayout, so both must be set by then.
        handler.postDelayed(keyboardMonitor, 500);
    }

    /**
     * 外部静态调用
     */
    public static EmotionKeyboard create(Activity activity, String bindSource) {
        // The constructor is private, so this is the only way to build an instance; the input
        // manager and preferences both come from the activity.
        EmotionKeyboard emotionInputDetector = new EmotionKeyboard(bindSource);
        emotionInputDetector.activity = activity;
        emotionInputDetector.inputMethodManager = (InputMethodManager) activity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        emotionInputDetector.sharedPreferences = activity
                .getSharedPreferences(TAG, Context.MODE_PRIVATE);
        return emotionInputDetector;
    }

    /**
     * 设置内容布局View,即除了表情布局或者软件盘布局以外的布局，用于固定bar的高度，防止跳闪
     */
    public EmotionKeyboard setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    private void showOverlay() {
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    private void hideOverlay() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定编辑框
     */
    public EmotionKeyboard bindEditText(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "bind_from_home" and "bind_from_reply", a tap hides the panel and shows the
                // keyboard at once. Other sources freeze the content height and hide the panel
                // after 200 ms.
                if (bindSource.equals("bind_from_home") || bindSource.equals("bind_from_reply")) {
                    hideEmotionLayout(true);
                } else {

                    // The height is frozen now if the panel is up, or inside the delayed run if it
                    // is already gone.
                    if (emotionLayout.isShown()) {
                        freezeContentHeight();
                    }

                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!emotionLayout.isShown()) {
                                freezeContentHeight();
                            }
                            hideEmotionLayout(true);
                        }
                    }, 200L);
                }
                // The delayed run calls restoreContentWeight, which waits a further 200 ms, so the
                // weight comes back about 500 ms after the tap.
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restoreContentWeight();
                    }
                }, 300);


                // Except for "bind_from_she_qun", the monitor is restarted 300 ms later with
                // suppression cleared.
                if (!bindSource.equals("bind_from_she_qun")) {
                    suppressKeyboardCheck = false;
                    handler.removeCallbacks(keyboardMonitor);
                    handler.postDelayed(keyboardMonitor, 300); // 300ms 后重新检查
                }
            }
        });
        return this;
    }

    /**
     * 绑定表情按钮
     */
    public EmotionKeyboard bindEmotionButton(View emotionButton) {
        // The cast means any view that is not an ImageView throws ClassCastException here.
        this.emotionButton = (ImageView) emotionButton;
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOverlay();
                // There are three cases: panel shown goes back to the keyboard, keyboard visible
                // goes to the panel, and neither shown opens only the panel.
                if (emotionLayout.isShown()) {
                    Log.i("==========llf:", "emotionButton true");
                    if (bindSource.equals("bind_from_home") || bindSource.equals("bind_from_reply")) {
                        hideEmotionLayout(true);
                        restoreContentWeight();
                    } else {
                        freezeContentHeight();
                        //当前显示表情布局 ==> 隐藏表情布局，显示软件盘
                        hideEmotionLayout(true);  //隐藏布局会显示软件盘
                        //软件盘显示后，释放内容高度
                        restoreContentWeight();
                    }
                } else if (isKeyboardVisible()) {
                    Log.i("==========llf:", "emotionButton false11");
                    /**
                     *  软件盘正在显示 ==> 隐藏软件盘，显示表情布局
                     */
                    if (bindSource.equals("bind_from_home") || bindSource.equals("bind_from_reply")) {
                        // The keyboard is hidden first and the panel shown 300 ms later; the
                        // weight restore runs at 100 + 200 = 300 ms.
                        hideKeyboard();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showEmotionLayout();
                            }
                        }, 300);

                        emotionLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                restoreContentWeight();
                            }
                        }, 100);
                    } else {
                        // Other sources freeze the height, show the panel, hide the keyboard, then
                        // restore the weight 200 ms later.
                        freezeContentHeight();
                        showEmotionLayout();
                        hideKeyboard(); // 隐藏键盘
                        //软件盘隐藏后，释放内容高度
                        restoreContentWeight();
                    }
                } else {
                    Log.i("==========llf:", "emotionButton false12");
                    //显示表情布局
                    showEmotionLayout();
                }

                // Set after every branch, so the next poll skips the check.
                suppressKeyboardCheck = true;

                if (stateListener != null) {
                    stateListener.onKeyboardShown();
                }

            }
        });

        return this;
    }

    /**
     * 绑定表情布局
     */
    public EmotionKeyboard setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    /**
     * 设置软件盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
     * 从而方便我们计算软件盘的高度
     *
     * @return
     */
    public EmotionKeyboard init() {
        // ADJUST_RESIZE shrinks the window's visible frame when the keyboard opens, which
        // computeKeyboardHeight depends on. hideKeyboard uses editText, so bindEditText must come
        // first.
        activity.getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);    //activity的主窗口总是被调整大小，来保存键盘的空间，也同时方便了测量键盘高度

        //隐藏软件盘
        hideKeyboard();
        return this;
    }

    /**
     * 点击返回键时先隐藏表情布局
     *
     * @return
     */
    public boolean handleBackPressed() {
        // Returns true only when an open panel was closed; in that case the keyboard is hidden
        // rather than shown.
        boolean isFlag = false;
        if (emotionLayout.isShown()) {
            Log.i("==========llf:", "mEmotionLayout.isShown() true");
            hideEmotionLayout(false);
            isFlag = true;
        } else {
            Log.i("==========llf:", "mEmotionLayout.isShown() == false");
        }
        return isFlag;
    }

    /**
     * 显示表情布局
     */
    private void showEmotionLayout() {
        //设置表情布局的高度和软件盘一样的高度
        int softInputHeight = computeKeyboardHeight();
        // A zero or negative measurement falls back to the saved height. Any positive measured
        // value becomes the panel height.
        if (softInputHeight <= 0) {
            softInputHeight = getSavedKeyboardHeight();
        }
        // The params are changed in place without requestLayout; the new height is applied on the
        // next layout pass, which a change from GONE to VISIBLE triggers.
        ViewGroup.LayoutParams layoutParams = emotionLayout.getLayoutParams();
        layoutParams.height = softInputHeight;
        emotionLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 隐藏表情布局
     *
     * @param showSoftInput 是否显示软件盘
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        // Does nothing when the panel is not shown, so showSoftInput has no effect in that case.
        if (emotionLayout.isShown()) {
            // Clearing with 0 before setting the icon resets the button to the emoji icon.
            emotionButton.setImageResource(0);
            emotionButton.setImageResource(R.drawable.lg_biaoqing);
            emotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showKeyboard();
            } else {
                hideKeyboard();
            }
        }
    }

    /**
     * 隐藏软件盘和表情面板
     */
    public void hideAll() {
        // The keyboard is hidden explicitly as well, because hideEmotionLayout does nothing when
        // the panel is already gone.
        hideEmotionLayout(false);
        hideKeyboard();
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void freezeContentHeight() {
        // Needs the content view's parent to be a LinearLayout; weight 0 with the current pixel
        // height pins its size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = contentView.getHeight();
        layoutParams.weight = 0.0F;
    }

    /**
     * 释放被锁定的内容高度
     */
    private void restoreContentWeight() {
        // Only the weight is set back to 1 after 200 ms; the frozen height stays in the params.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.weight = 1.0F;
            }
        }, 200);
    }

    /**
     * 自动显示软件盘
     */
    public void showKeyboard() {
        // 只是为了获取焦点，显示光标
        editText.requestFocus();
        // 放到消息队列中再弹出软件盘
        editText.post(new Runnable() {
            // Posted so that showSoftInput runs after the focus request has been handled.
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 0);
            }
        });
    }

    /**
     * 自动隐藏软件盘
     */
    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 根据软件盘高度判断键盘是否弹出
     *
     * @return
     */
    public boolean isKeyboardVisible() {
        // Measuring here also saves any positive height to preferences.
        int softInputHeight = computeKeyboardHeight();
        Log.i("==========llf:", "" + softInputHeight);
        // Only a positive value counts as visible.
        return softInputHeight > 0;
    }

    //---------------------动态获取软件盘的高度 给固定的表情布局使用
    private int computeKeyboardHeight() {
        // Example: a root height of 2340 and a visible bottom of 1500 give 840, and minus a 130
        // navigation bar that is 710.
        Rect r = new Rect();
        /**
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView
         * 通过decorView获取到程序显示的区域
         */
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        //计算出软件盘的高度
        int softInputHeight = screenHeight - r.bottom;


        // On API 20 and above, the gap also includes the navigation bar, so its height is
        // subtracted.
        if (Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20 (Android L), the softInputHeight will contain the height of softButtonsBar (if has)
            softInputHeight = softInputHeight - getNavigationBarHeight();
        }

        // Only positive heights are saved, so a reading taken with the keyboard closed never
        // overwrites the stored value.
        if (softInputHeight > 0) {
            /**
             * 存一份到本地
             */
            sharedPreferences.edit().putInt(SOFT_INPUT_HEIGHT_KEY, softInputHeight).apply();
        }
        return softInputHeight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        // The navigation bar height is the real display height minus the usable height, or 0 when
        // they are equal; getRealMetrics needs API 17.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;

        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;

        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        }
        return 0;
    }

    public void stopMonitoring() {
        handler.removeCallbacks(keyboardMonitor);
    }


    public int getSavedKeyboardHeight() {
        // Returns the value in pixels, or 787 when nothing has been saved yet.
        return sharedPreferences.getInt(SOFT_INPUT_HEIGHT_KEY, 787);
    }

    /**
     * Takes effect on the next tap, because the click handlers read bindSource on every click.
     */
    public void setBindSource(String source) {
        bindSource = source;
    }

    public void setOverlayView(View view) {
        overlayView = view;
        // Hides everything on any touch event while the keyboard or panel is up; returning false
        // lets the overlay's normal touch handling continue.
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 如果键盘或表情布局是显示的，就点击后让其消失
                if (isKeyboardVisible() || emotionLayout.isShown()) {
                    hideAll();
                }
                return false;
            }
        });
    }


    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public interface StateListener {
        void onKeyboardShown();
        void onKeyboardHidden();
    }
}
