/*
 * Pager adapter that shows one zoomable PhotoView per image URL, loaded with Picasso. Tapping an
 * image finishes the host activity. Each page is inflated fresh in instantiateItem and removed in
 * destroyItem, and a null list gives zero pages.
 */
package com.fendaren.fendaren.ui.activity.image;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.fendaren.fendaren.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 *
 * 图片Adapter
 */

public class ImagePagerAdapter extends PagerAdapter {
    private AppCompatActivity activity;

    private List<String> images;

    private int pageOffset = 0;


    public ImagePagerAdapter(List<String> imageUrls, AppCompatActivity activity) {
        this.images = imageUrls;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        //初始化PhotoView
        View view = LayoutInflater.from(activity).inflate(R.layout.item_image, null);

        PhotoView photoView = (PhotoView) view.findViewById(R.id.imageview);
        String imageUrl = images.get(position);
        Picasso.with(activity).load(imageUrl).into(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check pairs keys
        // with views.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, and
        // each rebuild loads its image again.
        return POSITION_NONE;
    }
}
