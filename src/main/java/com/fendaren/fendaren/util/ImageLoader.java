/*
 * Wraps Glide and Picasso request chains behind one shared instance so screens can load network
 * URLs, local files and app resources into views, with the app's placeholder drawables, crop
 * modes, caching choices and an avatar transformation. Each method builds and starts a single
 * request bound to the given context and returns at once; the image arrives later in the target
 * view. Resource loads go through getResourceUri, which turns a resource id into an
 * android.resource URI. Some methods print exceptions thrown while building a request, while the
 * others let them propagate to the caller.
 */
package com.fendaren.fendaren.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.util.glide.AvatarTransformation;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Singleton helper for loading images with Glide and Picasso.
 */
public class ImageLoader {

    /**
     * Private so the only instance is the one created by InstanceHolder.
     */
    private ImageLoader() {
    }


    public static final ImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public static final String RESOURCE_SCHEME = "android.resource://";
    public static final String PATH_SEPARATOR = "/";

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates INSTANCE, only on the
     * first getInstance call, and class initialization is thread-safe without explicit locking.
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

        // A null context skips the load and leaves the view untouched; exceptions thrown while
        // building the request are printed rather than passed on.
        if ( context != null) {
            try {
                Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.no_image_placeholder)
                        .crossFade()
                        .centerCrop()
                        .into(imageView);
            } catch (Exception e){
                e.printStackTrace();

            }
        }
    }

    public void loadImageWithPlaceholderAlt(Context context, ImageView imageView, String url) {

        // Same chain as loadImage, but the alternate placeholder is also set as the error
        // drawable, so it is shown both while loading and after a failed load.
        if ( context != null) {
            try {
                Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.no_image_placeholder1)
                        .error(R.drawable.no_image_placeholder1)
                        .crossFade()
                        .centerCrop()
                        .into(imageView);
            }catch (Exception e){
                e.printStackTrace();

            }
        }
    }


    public void loadBackground(String url, final Context context, final View view) {

        // No null check here; the SimpleTarget receives the decoded bitmap, which is wrapped in a
        // drawable and set as the view's background rather than an image, and setBackground exists
        // only from API 16, as the annotations declare.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    @TargetApi(16)
                    @RequiresApi(api = 16)
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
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
                // Like loadImage but with no placeholder, so nothing is drawn in the view while
                // the request is pending.
                Glide.with(context)
                        .load(url)
                        .crossFade()
                        .centerCrop()
                        .into(imageView);
            }catch (Exception e){
                e.printStackTrace();

            }
        }
    }



    /**
     * Load from a {@link File}
     */
    public void loadFile(Context context,File url,ImageView rootView) {

        // Loads a local file with a crossfade and no crop, at the size Glide picks for the view.
        Glide.with(context)
                .load(url)
                .crossFade()
                .into(rootView);
    }

    public void loadFileResized(Context context,File url,ImageView rootView, int x, int y) {

        // override takes pixel sizes, so Glide decodes the file to x by y pixels instead of
        // measuring the view.
        Glide.with(context)
                .load(url)
                .override(x, y)
                .crossFade()
                .into(rootView);
    }


    public void loadResizedPicasso(Context context,String url,ImageView rootView, int x, int y) {

        try {
            // Picasso's resizeDimen takes dimension resource ids, not pixels, so x and y must be
            // R.dimen ids; centerCrop needs that resize to be set, and errors while building the
            // request are printed.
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

            // DiskCacheStrategy.RESULT keeps only the transformed, view-sized result on disk, and
            // the default placeholder doubles as the error drawable.
            Glide.with(context)
                    .load(uri)
                    .placeholder(R.drawable.no_image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.no_image_placeholder)
                    .crossFade()
                    .into(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadResizedPicassoAlt(Context context,String url,ImageView rootView, int x, int y) {

        try {
            // Same Picasso chain as loadResizedPicasso with the alternate placeholder; x and y are
            // again dimension resource ids.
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

        // Both the memory cache and the disk cache are bypassed, so every call decodes the
        // resource anew at width by height pixels, and dontTransform keeps it uncropped.
        Glide.with(context)
                .load(getResourceUri(context, resourceId))
                .dontTransform()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height)
                .into(view);
    }

    /**
     * Load resource (e.g. drawable)
     */
    public void loadResource(Context context, int resourceId, ImageView view) {


        try {
            // DiskCacheStrategy.SOURCE stores the original data on disk while the memory cache is
            // skipped; dontTransform applies no crop.
            Glide.with(context)
                    .load(getResourceUri(context, resourceId))
                    .dontTransform()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Load resource (e.g. drawable) with the avatar transformation
     */
    public void loadResourceCircle(Context context, int resourceId, ImageView imageView) {

        // The resource URI goes through AvatarTransformation, and dontAnimate shows the result
        // without a fade.
        Glide.with(context)
                .load(getResourceUri(context, resourceId))
                .dontAnimate()
        .transform(new AvatarTransformation(context))
        .into(imageView);
    }

    /**
     * Load image with the avatar transformation
     */
    public void loadCircleImage(Context context, String uri, ImageView imageView) {


        // RESULT caching keeps the transformed output on disk so later loads of the same URI can
        // reuse it; dontAnimate shows it without a fade.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .transform(new AvatarTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.no_image_placeholder1)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Load from a {@link File}
     */
    public void loadFileCircle(Context context,File url, ImageView rootView) {

        // No placeholder or cache setting is given here, so Glide's defaults apply.
        Glide.with(context)
                .load(url)
                .transform(new AvatarTransformation(context))
                .into(rootView);
    }

    /**
     * Returns the uri of a resource id.
     */
    public Uri getResourceUri(Context context, int resourceId) {
        return Uri.parse(RESOURCE_SCHEME + context.getPackageName() + PATH_SEPARATOR + resourceId);
    }


    public void loadBitmapResource(Context context, ImageView imageView, int resId) {
        // A null view is rejected before any request is made; asGif makes Glide decode the
        // resource as an animated GIF, and SOURCE caching stores its original bytes.
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        Glide.with(context)
                .load(Integer.valueOf(resId))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

    }

}
