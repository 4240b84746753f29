/*
 * Indicator-pager adapter that gives one tab view and one zoomable PhotoView page per image URL.
 * Images are fetched by Glide as full-size bitmaps. Each loaded bitmap is stored in bitmapCache
 * under its page position, and ImagesActivity reads that map to save the current image. A page
 * whose load has not finished or has failed has no entry. Tapping a page finishes the activity.
 */
package com.fendaren.fendaren.ui.activity.image;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.fendaren.fendaren.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.HashMap;
import java.util.List;

/**
 *
 * 打开图片adapter
 */

public class ImageTabAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

    private List<String> images;
    private AppCompatActivity activity;
    /**
     * Maps page position to bitmap and is filled only in onResourceReady. Entries are never
     * removed, and a later load for the same position replaces the earlier bitmap.
     */
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    public ImageTabAdapter(List<String> imageUrls, AppCompatActivity activity) {
        this.images = imageUrls;
        this.activity = activity;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A supplied tab view is returned as is, because the tab layout carries no per-position
        // data.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.tab_guide, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_image, null);
        }
        PhotoView photoView = (PhotoView) convertView.findViewById(R.id.imageview);
        // The load runs on every bind, including recycled views, and the PhotoView keeps whatever
        // bitmap it had until the new one arrives.
        loadImage(images.get(position), photoView, position);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    /**
     * The request's target is a sizeless original-size target, not the PhotoView, so the listener
     * is what puts the bitmap on screen and records it for saving at full resolution.
     */
    public void loadImage(String url, final PhotoView photoView, final int position) {
        Glide.with(activity)
                .load(url)
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false keeps Glide's default failure handling, and no cache
                        // entry is made, so saving this page does nothing.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The bitmap is stored before display so savePhoto can find it by the
                        // pager's current item.
                        bitmapCache.put(position, resource);
                        photoView.setImageBitmap(resource);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    /**
     * The live map is returned, so the caller also sees bitmaps that finish loading later.
     */
    public HashMap<Integer, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

}
