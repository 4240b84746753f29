/*
 * Feeds a RecyclerView with recommend tiles in the same way as PersonalCustomAdapter. Titles come
 * from recommend_check_title and images from imageResIds, and a per-position checked array
 * restores the tick when a row is rebound. A tap toggles the tile's tick and flag together, then
 * tells the listener given to setListener. The listener gets the title, plus the tile image on
 * check.
 */
package com.fendaren.fendaren.ui.activity.personalCustom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.R;

/**
 * Same tile list as PersonalCustomAdapter, in the same image order. titles and imageResIds are
 * paired by index, so the string array order must match this list.
 */
public class SplashRecommendAdapter extends RecyclerView.Adapter<SplashRecommendAdapter.RecommendViewHolder> {

    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recommendItemLayout)
        RelativeLayout recomendItemLayout;

        @BindView(R.id.imageRecommend)
        ImageView imageRecommend;

        @BindView(R.id.imageCheck)
        ImageView imageCheck;

        @BindView(R.id.imageRecommendText)
        TextView imageRecommendTxt;

        public RecommendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onChecked receives the title and the tapped tile's image view; onUnchecked receives only the
     * title.
     */
    public interface RecommendListener {
        void onUnchecked(String text);
        void onChecked(String text, View image);
    }

    private RecommendListener listener;

    /**
     * Set only in the constructor. Its length is the item count and the size of checked.
     */
    private String[] titles = null;

    private int[] imageResIds = {
            R.drawable.lg_tradesman_img,
            R.drawable.lg_parenting_img,
            R.drawable.lg_good_food_img,
            R.drawable.lg_recruitmeng_img,
            R.drawable.lg_tourism_img,
            R.drawable.lg_house_value_add_img,
            R.drawable.lg_play_img,
            R.drawable.lg_gym_img,
            R.drawable.lg_car_img,
            R.drawable.lg_history_img,
            R.drawable.lg_fianace_img
    };

    private Context context;

    private boolean[] checked;

    public SplashRecommendAdapter(Context context) {
        this.context = context;
        this.titles = this.context.getResources().getStringArray(R.array.recommend_check_title);
        // One flag per title, all false at first. getItemCount also returns titles.length, so
        // every bound position has a flag.
        this.checked = new boolean[this.titles.length];
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_splash_recommend_item, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecommendViewHolder holder, final int position) {
        // Either guard leaves the row as inflated. position must be valid for both arrays, so the
        // title array may not outgrow imageResIds.
        if ((imageResIds == null) || (imageResIds.length == 0)) return;

        if ((titles == null) || (titles.length == 0)) return;

        holder.imageRecommendTxt.setText(titles[position]);
        holder.imageRecommend.setImageResource(imageResIds[position]);
        // Checked state is kept per position and restored into imageCheck visibility on every bind.
        holder.imageCheck.setVisibility(checked[position] ? View.VISIBLE : View.GONE);

        // Rebinding replaces the click listener. The new one captures this position, so a recycled
        // row reports its current title.
        holder.recomendItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tick's visibility picks the branch. The bind above set it from
                // checked[position], so the two agree. For example, an unticked row goes from GONE
                // to VISIBLE, checked becomes true, and onChecked(title, image) runs. listener
                // must already be set.
                if (holder.imageCheck.getVisibility() == View.GONE) {
                    holder.imageCheck.setVisibility(View.VISIBLE);
                    checked[position] = true;
                    listener.onChecked(titles[position], holder.imageRecommend);
                }
                else {
                    holder.imageCheck.setVisibility(View.GONE);
                    checked[position] = false;
                    listener.onUnchecked(titles[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public void setListener(RecommendListener listener) {
        this.listener = listener;
    }
}
