/*
 * Feeds a RecyclerView with one tile per title from the recommend_check_title string array. Each
 * title is paired with the drawable at the same index, and a tick image shows when the tile is
 * chosen. Tapping a tile flips its entry in checked, shows or hides the tick, and reports the
 * change with the tile's title through the listener given to setListener. That listener must be
 * set before the first tap.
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

public class PersonalCustomAdapter extends RecyclerView.Adapter<PersonalCustomAdapter.RecommendViewHolder> {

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
     * Callbacks for a tile tap. onChecked also receives the tile's image view; onUnchecked
     * receives only the title.
     */
    public interface RecommendListener {
        void onUnchecked(String text);
        void onChecked(String text, View image);
    }

    private RecommendListener listener;

    /**
     * Loaded once in the constructor. Its length sets both the item count and the size of checked.
     */
    private String[] titles = null;

    // 获取到图片数据
    private int[] imageResIds = {
            R.drawable.lg_tradesman_img,
            R.drawable.lg_parenting_img, // 母婴亲子
            R.drawable.lg_good_food_img, // 美食
            R.drawable.lg_recruitmeng_img, // 招聘兼职
            R.drawable.lg_tourism_img, // 出游
            R.drawable.lg_house_value_add_img, // 购房置业
            R.drawable.lg_play_img, // 娱乐
            R.drawable.lg_gym_img, // 运动健身
            R.drawable.lg_car_img, // 汽车
            R.drawable.lg_history_img,
            R.drawable.lg_fianace_img, // 金融理财
    };

    private Context context;

    /**
     * Ticked state per position, so a row rebound after scrolling shows its own tick.
     */
    private boolean[] checked;

    public PersonalCustomAdapter(Context context) {
        this.context = context;
        this.titles = this.context.getResources().getStringArray(R.array.recommend_check_title);
        // One flag per title, all false at start, so no tile is ticked at first.
        this.checked = new boolean[titles.length];
    }

    @Override
    public PersonalCustomAdapter.RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_splash_recommend_item, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PersonalCustomAdapter.RecommendViewHolder holder, final int position) {
        // Rows stay unfilled when either array is empty. position indexes both arrays, so titles
        // may not have more entries than the eleven drawables.
        if ((imageResIds == null) || (imageResIds.length == 0)) return;

        if ((titles == null) || (titles.length == 0)) return;

        holder.imageRecommendTxt.setText(titles[position]);
        holder.imageRecommend.setImageResource(imageResIds[position]);
        holder.imageCheck.setVisibility(checked[position] ? View.VISIBLE : View.GONE);

        // Every bind replaces the row's click listener. The new one captures this position and
        // holder, so a recycled row toggles its current flag and tick.
        holder.recomendItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag, not the tick's visibility, picks the branch. For example, with row 2
                // unticked, checked[2] goes from false to true, the tick is shown, and
                // onChecked(titles[2], image) runs. listener is called without a null check.
                if (!checked[position]) {
                    checked[position] = true;
                    holder.imageCheck.setVisibility(View.VISIBLE);

                    // 选中状态回调
                    listener.onChecked(titles[position], holder.imageRecommend);
                }
                else {
                    checked[position] = false;
                    holder.imageCheck.setVisibility(View.GONE);

                    // 取消选中状态回调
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
