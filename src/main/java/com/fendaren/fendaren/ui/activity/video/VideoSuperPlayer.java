/*
 * A RelativeLayout that inflates a video layout holding a TextureView and a progress view, and
 * keeps a Surface wrapped around the TextureView's SurfaceTexture while that texture exists. Each
 * of the three constructors goes through initView, which finds the two child views, shows the
 * progress view and registers this class as the texture listener. The surface field is created in
 * onSurfaceTextureAvailable and released in onSurfaceTextureDestroyed, so code that draws into it
 * must check it for null first. The layout itself consumes every touch that reaches it.
 */
package com.fendaren.fendaren.ui.activity.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.fendaren.fendaren.R;

public class VideoSuperPlayer extends RelativeLayout implements TextureView.SurfaceTextureListener {
    private Context context;

    private TextureView textureView;
    private View progressBar;

    /**
     * Null until the texture becomes available, and null again after it is destroyed.
     */
    private Surface surface = null;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }
    };

    public VideoSuperPlayer(Context context) {
        super(context);
        this.initView(context);
    }

    public VideoSuperPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    public VideoSuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below resolve against them; both ids must exist in that layout, or
        // the calls on the returned views throw NullPointerException.
        View.inflate(context, R.layout.super_video_view, this);

        textureView = findViewById(R.id.video_view);
        progressBar = findViewById(R.id.progressbar);

        // touchListener is a field initializer, which Java runs after the super constructor and
        // before initView, so it is already set here.
        textureView.setOnTouchListener(touchListener);
        progressBar.setVisibility(View.VISIBLE);

        textureView.setSurfaceTextureListener(this);

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 消费掉落在本控件上的所有触摸事件
                return true;
            }
        });

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Releases an earlier Surface before wrapping the new texture, so a second availability
        // callback does not leave the old one unreleased.
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = new Surface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself; nothing should
        // render into it after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @SuppressLint("ClickableViewAccessibility")
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves touches on the texture unconsumed, so they pass up to the
            // enclosing views.
            return false;
        }
    };

}
