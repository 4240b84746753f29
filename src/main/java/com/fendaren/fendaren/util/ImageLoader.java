package com.fendaren.fendaren.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.f.a.c;
import com.bumptech.glide.f.b.j;
import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.util.transformation.AvatarTransformation;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Singleton helper for loading images with Glide and Picasso.
 */
public class ImageLoader {

    /**
     * Private, so the only instance is the one returned by getInstance.
     */
    private ImageLoader() {
    }


    public static final ImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public static final String RESOURCE_SCHEME = "android.resource://";
    public static final String PATH_SEPARATOR = "/";

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call. JVM class initialisation
     * guarantees this happens once, even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    /**
     * Load image
     *
     * @param context   actual context
     * @param imageView target image view
     * @param url       url to load
     */
    public void loadImage(Context context, ImageView imageView, String url) {

        // A null context skips the load silently and the view keeps its current content.
        // Exceptions while building the request are printed, not thrown. The same applies to the
        // other guarded loaders.
        if ( context != null) {
            try {
                l.c(context)
                        .a(url)
                        .d(R.drawable.no_image_placeholder)
                        .d()
                        .g()
                        .a(imageView);
            } catch (Exception e){
                e.printStackTrace();

            }
        }
    }

    public void loadImageWithPlaceholderAlt(Context context, ImageView imageView, String url) {

        if ( context != null) {
            try {
                l.c(context)
                        .a(url)
                        .d(R.drawable.no_image_placeholder1)
                        .j(R.drawable.no_image_placeholder1)
                        .d()
                        .g()
                        .a(imageView);
            }catch (Exception e){
                e.printStackTrace();

            }
        }
    }


    /**
     * This method has no null check or try, so a null context or a failure here reaches the
     * caller. The same holds for loadFile, loadFileResized, loadResourceResized,
     * loadResourceCircle, loadCircleImage and loadFileCircle.
     */
    public void loadBackground(String url, final Context context, final View view) {

        l.c(context)
                .a(url)
                .j()
                .b(new j<Bitmap>() {
                    @Override
                    @TargetApi(16)
                    @RequiresApi(api = 16)
                    public void a(Bitmap resource, c<? super Bitmap> glideAnimation) {
                        // View.setBackground exists only from API 16, which the annotations
                        // declare.
                        view.setBackground(new BitmapDrawable(resource));
                    }
                });
    }


    /**
     * Load image
     *
     * @param context   actually context
     * @param imageView target image view
     * @param url       url to load
     */
    public void loadImageNoPlaceholder(String url, Context context, ImageView imageView) {

        if ( context != null) {
            try {
                l.c(context)
                        .a(url)
                        .d()
                        .g()
                        .a(imageView);
            }catch (Exception e){
                e.printStackTrace();

            }
        }
    }



    /**
     * Load from a {@link File}
     */
    public void loadFile(Context context,File url,ImageView rootView) {

        l.c(context)
                .a(url)
                .d()
                .a(rootView);
    }

    public void loadFileResized(Context context,File url,ImageView rootView, int x, int y) {

        l.c(context)
                .a(url)
                .e(x, y)
                .d()
                .a(rootView);
    }


    /**
     * Picasso's resizeDimen takes dimension resource ids, not pixels, so x and y must be R.dimen
     * values. centerCrop needs a resize, which resizeDimen supplies.
     */
    public void loadResizedPicasso(Context context,String url,ImageView rootView, int x, int y) {

        try {
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.no_image_placeholder)
                    .resizeDimen(x, y)
                    .centerCrop()
                    .into(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImageCached(Context context, String uri, ImageView rootView) {
        try {

            l.c(context)
                    .a(uri)
                    .d(R.drawable.no_image_placeholder)
                    .a(DiskCacheStrategy.RESULT)
                    .j(R.drawable.no_image_placeholder)
                    .d()
                    .a(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadResizedPicassoAlt(Context context,String url,ImageView rootView, int x, int y) {

        try {
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.no_image_placeholder1)
                    .resizeDimen(x, y)
                    .centerCrop()
                    .into(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load resource (e.g. drawable)
     */
    public void loadResourceResized(Context context, int resourceId, ImageView view,int width, int height) {

        l.c(context)
                .a(getResourceUri(context, resourceId))
                .e()
                .a(true)
                .a(DiskCacheStrategy.NONE)
                .e(width, height)
                .a(view);
    }

    /**
     * Load resource (e.g. drawable)
     */
    public void loadResource(Context context, int resourceId, ImageView view) {


        try {
            l.c(context)
                    .a(getResourceUri(context, resourceId))
                    .e()
                    .a(true)
                    .a(DiskCacheStrategy.SOURCE)
                    .a(view);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Load resource (e.g. drawable) with the avatar transformation
     */
    public void loadResourceCircle(Context context, int resourceId, ImageView imageView) {

        l.c(context)
                .a(getResourceUri(context, resourceId))
                .f()
        .a(new AvatarTransformation(context))
        .a(imageView);
    }

    /**
     * Load image with the avatar transformation
     */
    public void loadCircleImage(Context context, String uri, ImageView imageView) {


        l.c(context)
                .a(uri)
                .g()
                .a(new AvatarTransformation(context))
                .a(DiskCacheStrategy.RESULT)
                .d(R.drawable.no_image_placeholder1)
                .f()
                .a(imageView);
    }

    /**
     * Load from a {@link File}
     */
    public void loadFileCircle(Context context,File url, ImageView rootView) {

        l.c(context)
                .a(url)
                .a(new AvatarTransformation(context))
                .a(rootView);
    }

    /**
     * Returns the uri of a resource id.
     */
    public Uri getResourceUri(Context context, int resourceId) {
        return Uri.parse(RESOURCE_SCHEME + context.getPackageName() + PATH_SEPARATOR + resourceId);
    }


    public void loadBitmapResource(Context context, ImageView imageView, int resId) {
        // Only imageView is checked; a null context is passed on unchecked.
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        l.c(context)
                .a(Integer.valueOf(resId))
                .p()
                .a(DiskCacheStrategy.SOURCE)
                .a(imageView);

    }

}
