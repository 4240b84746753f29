/*
 * Shows a full-screen popup, added straight to the window manager, that offers a short-video row
 * and a photo row. show rebuilds the layout params, the list and the background click handler,
 * then adds the inflated root view and gives it focus. Tapping a row posts a LoginEvent on the
 * default EventBus, with code 6011 for position 0 and 6010 for position 1, and then removes the
 * popup. Tapping the background removes it without posting anything. The windowManager field is
 * set in show and is used only by these click handlers, so it is always assigned before they can
 * run.
 */
package com.fendaren.fendaren.ui.activity.circle;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择短视频或照片的弹出框
 */
public class PhotoSelectView {

    private Context context;

    /**
     * Rebuilt on each show call, not shared between showings.
     */
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private float startX;
    private float startY;
    private View rootView;

    private PhotoSelectAdapter adapter;

    @BindView(R.id.viewPopBg)
    RelativeLayout mViewPopBg;

    @BindView(R.id.contentRecyclerView)
    RecyclerView mContentRecycleView;

    public PhotoSelectView(Context context) {
        this.context = context;
        // The view is inflated without a parent, so the window size comes from layoutParams rather
        // than from the layout's own root attributes.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.view_photo_pop, null);
        ButterKnife.bind(this, rootView);
    }

    private void setupRecyclerView() {
        mContentRecycleView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        mContentRecycleView.setNestedScrollingEnabled(false);//禁用滑动事件

        adapter = new PhotoSelectAdapter(this.context);
        adapter.setOnItemClickListener(new PhotoSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: a tap on row 0, the short-video label, posts code 6011; any position
                // other than 0 or 1 posts nothing but still closes the popup.
                if (position == 0) {
                    EventBus.getDefault().post(new LoginEvent("", 6011));
                } else if (position == 1) {
                    EventBus.getDefault().post(new LoginEvent("", 6010));
                }
                // Closes right away, so the row tap both picks an option and dismisses the popup.
                windowManager.removeViewImmediate(rootView);
            }
        });
        mContentRecycleView.setAdapter(adapter);
    }

    private void setupBackgroundClick() {
        mViewPopBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap outside the list closes the popup with no event posted.
                windowManager.removeViewImmediate(rootView);
            }
        });
    }

    private void setupWindowParams() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The list and its handlers are set up again on every show, so each showing gets a new
        // adapter.
        setupRecyclerView();
        setupBackgroundClick();
    }

    public void show() {
        setupWindowParams();
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // The root view must not already be attached; show is meant to run again only after a tap
        // has removed it.
        windowManager.addView(rootView, layoutParams);
        // Focus is requested so the full-screen popup, not the window beneath it, receives input.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.requestFocusFromTouch();
    }
}
