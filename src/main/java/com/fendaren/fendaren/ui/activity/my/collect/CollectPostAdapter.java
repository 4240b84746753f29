/*
 * Adapter for collected posts. Each row shows the title (or the content when the title is blank),
 * the circle name, the formatted time, and then up to three cover images, a video thumbnail or the
 * body text. Edit mode is held through Selectable's isSelected2/setSelected2 and controls the
 * per-row radio button, and binding a row outside edit mode clears that item's selected flag. Row
 * taps go to an OnItemClickListener together with the position the row was bound at.
 */
package com.fendaren.fendaren.ui.activity.my.collect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.CollectPostInfo;
import com.fendaren.fendaren.ui.activity.my.Selectable;
import com.fendaren.fendaren.util.ImageLoader;
import com.fendaren.fendaren.util.TimeUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的收藏界面中帖子页面的列表适配器
 **/
public class CollectPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selectable{


    /***
     * 查看项的item选项
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_OTHER = 1;

    //定义帖子的类型
    public static final int TYPE_IMAGE_TEXT=0;//图文帖子
    /**
     * Compared against the integer parsed from acpType in onBindViewHolder.
     */
    public static final int TYPE_VIDEO=1;//视频帖子

    /**
     * Edit-mode flag, read and written through the Selectable methods.
     */
    private boolean editMode =false;

    private Context context;
    /**
     * Stays null with the context-only constructor; getItemCount then returns 0.
     */
    private List<CollectPostInfo> postList;
    private OnItemClickListener itemClickListener;
    private int displayMode;

    public CollectPostAdapter(Context context) {
        this.context=context;
    }

    public CollectPostAdapter(Context context, List<CollectPostInfo> postList,int displayMode) {
        this.postList = postList;
        this.context=context;
        this.displayMode=displayMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever its viewType.
        View newsView = LayoutInflater.from(context).inflate(R.layout.my_collect_post_item, parent, false);
        return new PostHolderView(newsView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CollectPostInfo collectPostInfo = postList.get(position);
        PostHolderView postHolderView= (PostHolderView) holder;
        //设置帖子的标题
        if(StringUtils.isNotBlank(collectPostInfo.getAcpTitle())){
            postHolderView.tv_title.setText(collectPostInfo.getAcpTitle());
        }else {
            postHolderView.tv_title.setText(collectPostInfo.getContent());
        }

        //展示圈子的名称
        postHolderView.tv_circle.setText(collectPostInfo.getCircleName());
        //展示帖子的创建时间
        postHolderView.tv_time.setText(TimeUtils.formatTime(collectPostInfo.getCpeTime()));
        //判断是否是选择模式
        if(isSelected2()){
            postHolderView.radio.setVisibility(View.VISIBLE);
            // The radio reflects the item's own selected flag, which the host toggles on taps.
            postHolderView.radio.setChecked(collectPostInfo.isSelected());
        }else {
            postHolderView.radio.setVisibility(View.GONE);
            // Outside edit mode, binding clears the flag, so each row that is redrawn starts the
            // next edit session unselected.
            postList.get(position).setSelected(false);
        }

        //判断帖子的类型
        int postType = 0;
        // A null acpType keeps type 0 (image-text). A non-null value is parsed as an integer, and
        // a non-numeric value throws NumberFormatException.
        if (collectPostInfo.getAcpType() != null && "0" != collectPostInfo.getAcpType()) {
            postType = Integer.valueOf(collectPostInfo.getAcpType());
        }
        /**
         * 判断如果是0我们则存放图文,如果是视频的话,则用播放器存放
         */
        postHolderView.includeVideoView.setVisibility(View.GONE);
        // Holders are reused, so the video area and content text are hidden first and shown again
        // only by the branches that need them.
        postHolderView.tv_contect.setVisibility(View.GONE);
        String postImage = collectPostInfo.getArticleFacePic();
        if(postImage!=null) {
            // Cover URLs are comma-separated. For example, "a,b" fills the first two images and
            // leaves the third INVISIBLE.
            String[] split = postImage.split(",");
            if(postType ==TYPE_IMAGE_TEXT){
                if (split != null && split.length > 0) {
                    if (split.length == 1) {
                        postHolderView.recommendImage1.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps the empty slots' space in the row, while
                        // hideRecommendImages uses GONE to remove them entirely.
                        postHolderView.recommendImage2.setVisibility(View.INVISIBLE);
                        postHolderView.recommendImage3.setVisibility(View.INVISIBLE);
                        //只放置第一张图片
                        loadImage(postHolderView.recommendImage1, split[0]);
                    }else if (split.length == 2) {
                        postHolderView.recommendImage1.setVisibility(View.VISIBLE);
                        postHolderView.recommendImage2.setVisibility(View.VISIBLE);
                        postHolderView.recommendImage3.setVisibility(View.INVISIBLE);
                        //只放置第一，第二 张图片
                        loadImage(postHolderView.recommendImage1, split[0]);
                        loadImage(postHolderView.recommendImage2, split[1]);
                    }else if(split.length >= 3){
                        postHolderView.recommendImage1.setVisibility(View.VISIBLE);
                        postHolderView.recommendImage2.setVisibility(View.VISIBLE);
                        postHolderView.recommendImage3.setVisibility(View.VISIBLE);
                        //只放置第一，第二 第三张图片
                        loadImage(postHolderView.recommendImage1, split[0]);
                        loadImage(postHolderView.recommendImage2, split[1]);
                        loadImage(postHolderView.recommendImage3, split[2]);
                    }
                }else {
                    hideRecommendImages(postHolderView);
                }
            }else if (postType == TYPE_VIDEO) {
                //处理视频内容
                postHolderView.includeVideoView.setVisibility(View.VISIBLE);
                hideRecommendImages(postHolderView);
                if (split.length > 0) {
                    // The video thumbnail comes from acpThumbnail, not from the cover URL list.
                    ImageLoader.getInstance().loadImageCached(context, collectPostInfo.getAcpThumbnail(), postHolderView.image);
                }
            }else {
                // Types other than 0 and 1 show neither images nor video.
                hideRecommendImages(postHolderView);
            }
        }else {
            //没有封面图片时显示正文内容
            hideRecommendImages(postHolderView);
            // Without cover images, the body text is shown in their place.
            postHolderView.tv_contect.setVisibility(View.VISIBLE);
            postHolderView.tv_contect.setText(collectPostInfo.getContent());
        }
        //条目选中的点击事件
        postHolderView.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the position captured when the row was bound.
                    itemClickListener.onItemClick(v, position);//会触发对应的点击事件
                }
            }
        });
    }

    /****
     * 隐藏所有的推荐图片
     */
    private void hideRecommendImages(PostHolderView postHolderView) {
        postHolderView.recommendImage1.setVisibility(View.GONE);
        postHolderView.recommendImage2.setVisibility(View.GONE);
        postHolderView.recommendImage3.setVisibility(View.GONE);
    }

    /*****
     * 加载图片
     */
    private void loadImage(ImageView imageView, String imagePath) {
        // Images are loaded resized to the home item width and height dimension resources.
        ImageLoader.getInstance().loadResizedPicasso(context, imagePath, imageView,
                R.dimen.home_item_width, R.dimen.home_item_height);
    }

    public static class PostHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_circle)
        TextView tv_circle;
        @BindView(R.id.tv_contect)
        TextView tv_contect;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.radio)
        RadioButton radio;
        @BindView(R.id.recommendImage2)
        ImageView recommendImage2;
        @BindView(R.id.recommendImage1)
        ImageView recommendImage1;
        @BindView(R.id.recommendImage3)
        ImageView recommendImage3;
        @BindView(R.id.includeVideoView)
        RelativeLayout includeVideoView;
        @BindView(R.id.image)
        ImageView image;

        public PostHolderView(View itemView) {
            super(itemView);
            // Fills the fields above from the row view; a missing id makes this throw.
            ButterKnife.bind(this,itemView);
        }
    }


    @Override
    public int getItemCount() {
        return postList == null ? 0 : postList.size();
    }

    /**
     * 设置条目点击回调接口
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public List<CollectPostInfo> getPostList() {
        return postList;
    }

    /**
     * Fills the existing list in place rather than replacing it, so anyone holding the same list
     * sees the change; the caller must notify the adapter.
     */
    public void replaceData(List<CollectPostInfo> data) {
        this.postList.clear();
        this.postList.addAll(data);
    }

    @Override
    public boolean isSelected2() {
        return editMode;
    }

    @Override
    public void setSelected2(boolean selected) {
        editMode=selected;
    }
}
