/*
 * Shows a full-screen overlay through WindowManager with a box placed above or below an anchor
 * view, where the user toggles two reasons and confirms. prepare() must run first: it inflates the
 * layout and binds the fields, and then showPopupWindow() measures the box, positions it and plays
 * the scale-in animation. Each reason tap flips a parity counter, adjusts selectedCount and
 * rewrites the prompt and button text. The confirm button posts a LoginEvent when a reason is
 * selected, and then dismiss() plays the exit animation and removes the root. The showing flag is
 * true while either animation runs, and both entry points ignore calls during that time.
 */
package com.fendaren.fendaren.ui.fragment.homePage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.util.ScreenUtil;
import com.pangu.util.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

public class HintPopupWindow {
    private static HintPopupWindow instance;
    /**
     * ButterKnife.bind in initView fills these fields from view_popuwindow, so they stay null
     * until prepare() has run.
     */
    @BindView(R.id.chooseReason)
    TextView mChooseReasonTxt;
    @BindView(R.id.lookedText)
    TextView mLookedTxt;
    @BindView(R.id.contentText)
    TextView mContentTxt;
    @BindView(R.id.contentLaout)
    LinearLayout mChooseContentLayout;
    @BindView(R.id.titleLayout)
    LinearLayout mContentLayout;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.viewBg)
    View mViewBg;

    @BindView(R.id.buttonTxt)
    TextView mButtonTxt;

    /**
     * The host activity, set by prepare(). It supplies strings, the window service and the screen
     * height.
     */
    private Activity activity;
    /**
     * anchorY is read only in the above-or-below test in showPopupWindow; the value comes from
     * prepare(), not from the anchor view.
     */
    private float anchorX;
    private float anchorY;
    private float posX;
    private float posY;
    private final int animDuration = 250;
    /**
     * True when the box was placed above the anchor. In that case the scale animations leave the
     * pivot untouched instead of moving it to the top-right corner.
     */
    private boolean anchorAbove = false;

    private RelativeLayout rootView;
    private WindowManager windowManager;
    /**
     * Set at the start of the show and dismiss animations and cleared when each one finishes. It
     * acts as a busy guard, not as a flag for whether the popup is visible.
     */
    private boolean showing;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Turned on only after the window is added and focused, and turned off when dismissal starts.
     * It decides whether the back key is handled and consumed.
     */
    private boolean keyEnabled;
    /**
     * The number of reasons currently selected, from 0 to 2. Each toggle moves it up or down by
     * one.
     */
    private int selectedCount = 0;
    /**
     * Tap counters whose parity gives each reason's state: an odd count means selected. dismiss()
     * resets them to 0.
     */
    private int lookedClicks = 0;
    private int contentClicks = 0;
    DismissListener dismissListener;

    /**
     * The count arrives as text and is parsed back into a number. A value of 0 restores the prompt
     * and the plain button label. Any other value puts the number in red through Html.fromHtml and
     * switches the button to the confirm label, which onSureButtonClick compares against.
     */
    private void updateReasonText(String s) {
        if (Integer.valueOf(s) == 0) {
            mChooseReasonTxt.setText(activity.getString(R.string.choose_reason));
            mButtonTxt.setText(activity.getString(R.string.not_interested_in));
        } else {
            String yourString = activity.getString(R.string.choose_reason_number, "<font color=\"#ff0000\">" + s + "</font>");
            mChooseReasonTxt.setText(Html.fromHtml(yourString));
            mButtonTxt.setText(activity.getString(R.string.choose_reason_sure));
        }
    }

    @OnClick(R.id.lookedText)
    public void onLookedTxtClick() {
        // The first tap makes lookedClicks 1 (odd), which selects this reason and raises
        // selectedCount to 1. A second tap makes it 2 (even), which deselects it and lowers the
        // count back to 0.
        lookedClicks++;
        if (lookedClicks % 2 == 0) {
            selectedCount--;
            mLookedTxt.setBackgroundResource(R.drawable.popular_activity_bg);
        } else {
            selectedCount++;
            mLookedTxt.setBackgroundResource(R.drawable.select_button_bg);
        }
        updateReasonText(String.valueOf(selectedCount));
    }

    @OnClick(R.id.contentText)
    public void onContentTextClick() {
        // Works the same way as onLookedTxtClick but with its own counter. With both reasons
        // selected the count is 2, and the prompt shows a red 2.
        contentClicks++;
        if (contentClicks % 2 == 0) {
            selectedCount--;
            mContentTxt.setBackgroundResource(R.drawable.popular_activity_bg);
        } else {
            selectedCount++;
            mContentTxt.setBackgroundResource(R.drawable.select_button_bg);
        }
        updateReasonText(String.valueOf(selectedCount));
    }

    @OnClick(R.id.buttonTxt)
    public void onSureButtonClick() {
        if (activity != null) {
            // The button shows the confirm label only while at least one reason is selected, so
            // only then is the event posted.
            if (mButtonTxt.getText().toString().equals(activity.getString(R.string.choose_reason_sure))) {
                EventBus.getDefault().post(new LoginEvent("", 6005));
            }
            // In every case the popup closes after 300 ms. The no-argument Handler posts to the
            // looper of the calling thread, which here is the click's UI thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }
            }, 300);
        }
    }


    /**
     * Call this before showPopupWindow. Each call inflates and binds a fresh layout, replacing the
     * previous views and their selection backgrounds.
     */
    public void prepare(final Activity context, float anchorX, float anchorY) {
        this.activity = context;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        initView();
        initListeners();
    }

    private void initView() {
        // Inflated without a parent because the root is added directly to the window manager
        // later.
        rootView = (RelativeLayout) View.inflate(activity, R.layout.view_popuwindow, null);

        ButterKnife.bind(this, rootView);
        // The window fills the screen so that the backdrop view behind the box receives taps
        // anywhere outside it.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    private void initListeners() {
        // Tapping the backdrop outside the box dismisses the popup.
        mViewBg.setOnClickListener((view)-> dismiss());
        // The listener returns keyEnabled, so every key is consumed while the popup is active.
        // Back triggers dismiss on the first key event. The next event finds keyEnabled already
        // false and is not consumed.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEnabled) {
                    dismiss();
                }
                return keyEnabled;
            }
        });
    }

    public void showPopupWindow(View view, String source) {
        Log.i("Log.i", "showPopupWindow: " + showing);
        // Returns early while a show or dismiss animation is still running.
        if (showing) {
            return;
        }
        showing = true;
        try {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The box is measured with an unspecified spec of size 0, so it reports its natural
            // size before it is attached to a window.
            mLinearLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Clears the previous background; one of the branches below sets the new one.
            mLinearLayout.setBackgroundResource(0);
            DisplayUtils.dip2px(activity, 200);
            // The room the box needs below the anchor.
            int diff = DisplayUtils.dip2px(activity, 300);
            int anchorWidth = view.getWidth();
            int anchorHeight = view.getHeight();

            float currentX, currentY;
            int boxWidth = mLinearLayout.getMeasuredWidth();
            int boxHeight = mLinearLayout.getMeasuredHeight();
            anchorAbove = false;
            // Not enough room below the anchor: place the box above it
            if (diff + anchorY >= ScreenUtil.getScreenHeight(activity)) {
                // For example, with diff 900, anchorY 1100 and a screen height of 1920, the sum
                // 2000 is at least 1920, so the box is placed above the anchor.
                anchorAbove = true;
                if (source != null) {
                    mLinearLayout.setBackgroundResource(R.drawable.whrite_shape_bg);
                    // Aligns the box's right edge with the anchor's right edge, minus a small
                    // inset. With anchor x 900, width 60, box width 700 and an inset of 18: 900 +
                    // 60 - 700 - 18 = 242.
                    currentX = location[0] + anchorWidth - boxWidth - DisplayUtils.dip2px(activity, 6);
                    // The box's bottom edge ends up one anchor height above the anchor's top.
                    currentY = location[1] - boxHeight - anchorHeight;
                } else {
                    mLinearLayout.setBackgroundResource(R.drawable.lg_popupwindow_down);
                    currentX = location[0] + anchorWidth - boxWidth;
                    // Without a source the box is lifted by one more anchor height, so its bottom
                    // sits two anchor heights above the anchor's top.
                    currentY = location[1] - boxHeight - anchorHeight * 2;
                }
                // This local variable shadows the layoutParams field only inside the branch.
                // addView below still receives the WindowManager params built in initView.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisplayUtils.dip2px(activity, 30), DisplayUtils.dip2px(activity, 6), DisplayUtils.dip2px(activity, 30), 30);
                mChooseContentLayout.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.setMargins(DisplayUtils.dip2px(activity, 16), DisplayUtils.dip2px(activity, 10), DisplayUtils.dip2px(activity, 26), 0);
                mContentLayout.setLayoutParams(linearLayoutParams);
                mLinearLayout.setGravity(Gravity.TOP);
            } else {
                if (source != null) {
                    mLinearLayout.setBackgroundResource(R.drawable.whrite_shape_bg);
                    currentX = location[0] + anchorWidth - boxWidth - DisplayUtils.dip2px(activity, 12);
                    // The box's top edge sits at the anchor's bottom edge.
                    currentY = location[1] + anchorHeight;
                } else {
                    mLinearLayout.setBackgroundResource(R.drawable.lg_popupwindow_up);
                    currentX = location[0] + anchorWidth - boxWidth - DisplayUtils.dip2px(activity, 12);
                    // The box starts one third of the anchor height above the anchor's top, so it
                    // overlaps the anchor. This is integer arithmetic: a height of 90 gives 30.
                    currentY = location[1] - anchorHeight * 1 / 3;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisplayUtils.dip2px(activity, 30), DisplayUtils.dip2px(activity, 6), DisplayUtils.dip2px(activity, 30), 30);
                mChooseContentLayout.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.setMargins(DisplayUtils.dip2px(activity, 16), DisplayUtils.dip2px(activity, 16), DisplayUtils.dip2px(activity, 26), 0);
                mContentLayout.setLayoutParams(linearLayoutParams);
                mLinearLayout.setGravity(Gravity.CENTER);
            }
            posX = currentX;
            posY = currentY;
            mLinearLayout.setX(currentX);
            mLinearLayout.setY(currentY);
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // Adding the root makes the popup visible. If this throws, the catch below clears
            // showing.
            windowManager.addView(rootView, layoutParams);
            // The box grows from 0 to full size in 250 ms and then settles to 0.95 in 83 ms.
            // showing is cleared only when that second step ends.
            animateScaleIn(mLinearLayout, 0, 1, animDuration, true);
            // Focus lets the root's key listener receive the back key. keyEnabled is set last, so
            // back is ignored until setup has finished.
            rootView.setFocusable(true);
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.requestFocusFromTouch();
            keyEnabled = true;
        } catch (Exception e) {
            e.printStackTrace();
            showing = false;
        }
    }

    public static Bitmap captureView(View view) {
        // The view must already be measured, because a zero measured width or height makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private void blurBackground(Bitmap bitmap) {
        // Shrinks the bitmap to a third using integer division, so 1080x1920 becomes 360x640. It
        // then blurs with radius 1, sets the result as the root's background and fades the root in
        // from alpha 0.
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3, false);
        Bitmap blur = blurBitmap(activity, bitmap, 1);
        rootView.setAlpha(0);
        rootView.setBackgroundDrawable(new BitmapDrawable(blur));
        animateAlpha(rootView, 0, 1, animDuration);
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        // On API levels below 17 the input is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            bitmap = renderScriptBlur(context, bitmap, radius);
        }
        return bitmap;
    }


    /**
     * ScriptIntrinsicBlur accepts radii in the range (0, 25]. On API 17 and above the source
     * bitmap is recycled, so callers must use only the returned bitmap.
     */
    public static Bitmap renderScriptBlur(Context context, Bitmap src, int radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript rs = RenderScript.create(context);
            // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmaps used here.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation allIn = Allocation.createFromBitmap(rs, src);
            Allocation allOut = Allocation.createFromBitmap(rs, output);
            blur.setRadius(radius);
            blur.setInput(allIn);
            blur.forEach(allOut);
            // Copies the blurred allocation back into output before the RenderScript context is
            // destroyed.
            allOut.copyTo(output);
            src.recycle();
            rs.destroy();

            src = output;
        }
        return src;
    }

    public void dismiss() {
        Log.i("Log.i", "dismissPopupWindow: " + showing);
        // The counters are reset even when the guard below ignores the call.
        selectedCount = 0;
        lookedClicks = 0;
        contentClicks = 0;
        // Skips the call while an animation runs. This includes a second dismiss arriving during
        // the exit animation, because showing is set to true just below.
        if (showing) {
            return;
        }
        showing = true;
        keyEnabled = false;
        // The exit runs in two steps: first 0.95 to 1 over 83 ms, then a 250 ms fade of the root
        // while the box shrinks to 0. After that the root is removed from the window.
        animateScaleOut(mLinearLayout, 0.95F, 1, 83, true);
        // The listener is notified immediately with false, before the exit animation and the
        // window removal have finished.
        if (dismissListener != null) {
            dismissListener.onDismiss(false);
        }
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public ViewGroup getContentView() {
        return mLinearLayout;
    }

    public boolean isKeyEnabled() {
        return keyEnabled;
    }

    private void animateAlpha(final View view, int startValue, int endValue, int duration) {
        // The int bounds are widened to floats, and each animation frame writes the current value
        // into the view's alpha.
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        animator.start();
    }

    private void animateScaleIn(final View view, float startValue, final float endValue, int duration, final boolean animateNext) {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // When the box is below the anchor, scaling pivots on its top-right corner. When
                // it is above, the existing pivot is left as it is.
                if (!anchorAbove) {
                    view.setPivotX(view.getWidth());
                    view.setPivotY(0);
                }
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With animateNext set, the 1 to 0.95 settle step is chained on. Only the final
                // step clears showing.
                if (animateNext) {
                    animateScaleIn(view, endValue, 0.95f, 83, false);
                } else {
                    showing = false;
                }
            }
        });
        animator.start();
    }

    public void animateScaleOut(final View view, float startValue, final float endValue, int duration, final boolean animateNext) {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (!anchorAbove) {
                    view.setPivotX(view.getWidth());
                    view.setPivotY(0);
                }
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The first step chains the fade and the shrink to 0. The final step removes the
                // root.
                if (animateNext) {
                    animateAlpha(rootView, 1, 0, animDuration);
                    animateScaleOut(view, endValue, 0, animDuration, false);
                } else {
                    try {
                        // A removal error, such as the root no longer being attached, is logged so
                        // that showing is still cleared.
                        windowManager.removeViewImmediate(rootView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showing = false;
                }
            }
        });
        animator.start();
    }

    public interface DismissListener {
        /**
         * dismiss() always passes false.
         */
        void onDismiss(boolean bool);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;

    }
}
