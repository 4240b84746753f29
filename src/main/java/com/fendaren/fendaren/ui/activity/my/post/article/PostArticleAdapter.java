/*
 * Lists the user's posted articles and lets the user select several or forward one to circles.
 * Each row shows the title. In select mode the row also shows a radio that reflects the item's
 * selected flag; outside it, the flag is cleared when the row is bound. The row's forward area
 * opens an ArticleForwardToCircleView when circles are available and registers this adapter as its
 * dismiss listener. While that overlay is open, the forwarding flag blocks row clicks, and
 * onEditModeChanged clears it. removeSelected and getSelectedIds both work from the items'
 * selected flags.
 */
package com.fendaren.fendaren.ui.activity.my.post.article;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.business.bean.MyCircleInfo;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
import com.fendaren.fendaren.ui.activity.my.Selectable;
import com.fendaren.fendaren.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PostArticleAdapter extends RecyclerView.Adapter<RecyclerView
        .ViewHolder> implements Selectable, EditModeListener {

    private List<HomeNewsInfo> newsList = new ArrayList<>();
    private Context context;
    private OnItemClickListener itemClickListener;
    private List<MyCircleInfo> circleList = new ArrayList<>();
    private boolean selectMode = false;
    /**
     * True from the moment a forward overlay opens until the overlay reports its dismissal. Row
     * clicks are ignored during that time.
     */
    private boolean forwarding = false;

    public PostArticleAdapter(Context context, List<HomeNewsInfo> newsList) {
        this.newsList = newsList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        PostHolderView holder = new PostHolderView(View.inflate(context, R.layout
                .my_post_article_item, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag("" + position);
        if (holder instanceof PostHolderView) {
            ((PostHolderView) holder).tvTitle.setText(newsList.get(position).getLaaTittle());
            // Select mode decides whether the radio is visible and checked from the item's flag.
            if (isSelected2()) {
                ((PostHolderView) holder).radio.setVisibility(View.VISIBLE);
                ((PostHolderView) holder).radio.setChecked(newsList.get(position).isSelected());
            } else {
                ((PostHolderView) holder).radio.setVisibility(View.GONE);
                // Outside select mode, the item's selected flag is reset as its row is bound.
                newsList.get(position).setSelected(false);
            }

            ((PostHolderView) holder).postDownImgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty circle list leaves nowhere to forward to, so a toast is
                    // shown instead of the overlay.
                    if (circleList == null || circleList.size() == 0) {
                        ToastUtil.showToast("群主及管理员才有权限转发文章到公社！");
                    } else {
                        // Set only when the overlay is shown; onEditModeChanged clears it.
                        forwarding = true;
                        // A new overlay is created on every tap. It receives the full lists and
                        // the tapped item's id.
                        ArticleForwardToCircleView forwardToCircleView = new ArticleForwardToCircleView(context, newsList, circleList, newsList.get(position).getId());
                        forwardToCircleView.show();
                        attachForwardView(forwardToCircleView);
                    }
                }
            });
        }

        // The whole row reports clicks with its bound position, except while a forward overlay is
        // open.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forwarding) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            }
        });
    }

    private void attachForwardView(ArticleForwardToCircleView view) {
        view.setDismissListener(PostArticleAdapter.this);
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }


    @Override
    public boolean isSelected2() {
        return selectMode;
    }

    @Override
    public void setSelected2(boolean isEditModel) {
        this.selectMode = isEditModel;
    }

    public List<HomeNewsInfo> getNewsList() {
        return newsList;
    }

    public void updateData(List<HomeNewsInfo> newsList, List<MyCircleInfo> circleList) {
        // A non-empty held list is cleared (unless it is the list passed in) and replaced with a
        // new ArrayList before the new items are copied in. The RecyclerView is not notified here.
        if (this.newsList != null && this.newsList.size() > 0) {
            if (this.newsList != newsList) {
                this.newsList.clear();
            }
            this.newsList = new ArrayList<>();
        }
        // For example, when the held list is empty it is kept and the new items are added to it.
        // When the held list is the same object as the argument, that list keeps its items, and
        // they are copied into the fresh list.
        this.newsList.addAll(newsList);

        if (this.circleList != null && this.circleList.size() > 0) {
            this.circleList.clear();
            this.circleList = new ArrayList<>();
        }
        this.circleList.addAll(circleList);
    }

    public void removeSelected() {
        if (newsList != null && newsList.size() > 0) {
            // The loop walks from the end, so removing index i does not shift items that are still
            // unchecked. For example, with items 1 and 2 of three selected, removing 2 and then 1
            // leaves item 0. The RecyclerView is not notified here.
            for (int i = newsList.size() - 1; i >= 0; i--) {
                if (newsList.get(i).isSelected()) {
                    newsList.remove(i);
                }
            }
        }
    }

    /**
     * Joins the ids of selected items with commas and no trailing comma; for example, selected ids
     * 7 and 9 give "7,9". Returns null when nothing is selected or the list is empty.
     */
    public String getSelectedIds() {
        String ids = null;
        if (newsList != null && newsList.size() > 0) {
            for (int i = 0; i < newsList.size(); i++) {
                if (newsList.get(i).isSelected()) {
                    if (ids == null) {
                        ids = newsList.get(i).getId();
                    } else {
                        ids += "," + newsList.get(i).getId();
                    }
                }
            }
        }
        return ids;
    }


    /**
     * 内部类
     */
    public class PostHolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.radio)
        RadioButton radio;
        @BindView(R.id.postDownImgLayout)
        RelativeLayout postDownImgLayout;
        @BindView(R.id.articleTitleLayout)
        RelativeLayout articleTitleLayout;

        public PostHolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The listener is optional. Row clicks are dropped while it is null.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
        // The flag passed in is ignored, and forwarding always ends here, so row clicks work again
        // once the overlay closes.
        forwarding = false;
    }
}
