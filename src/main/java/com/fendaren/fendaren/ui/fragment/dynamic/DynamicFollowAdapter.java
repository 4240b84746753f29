/*
 * Shows one row per user in a list of users, with name, description, avatar and a follow badge.
 * The badge background comes from each user's follow flag. A tap on the row's follow area is
 * passed to the listener set with setClickListener, along with the row's current layout position.
 */
package com.fendaren.fendaren.ui.fragment.dynamic;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.DynamicListInfo.AuthorDynamicBean;
import com.fendaren.fendaren.ui.view.CircleImageView2;
import com.fendaren.fendaren.util.ImageLoader;

import java.util.List;

public class DynamicFollowAdapter extends BaseQuickAdapter<AuthorDynamicBean, BaseViewHolder> {

    /**
     * Must be set before any follow area is tapped; the click handler calls it directly.
     */
    private DynamicItemClickListener clickListener;

    public DynamicFollowAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, AuthorDynamicBean item) {
        helper.setText(R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_info,item.getDesc());
        // Only the exact string "0" picks the not-followed background; null or any other value
        // picks the followed one.
        if("0".equals(item.getIsFollow())){
            helper.getView(R.id.tv_follow).setBackgroundResource(R.drawable.lg_dynamic_notfollow);
        }else{
            helper.getView(R.id.tv_follow).setBackgroundResource(R.drawable.lg_dynamic_follow);
        }
        helper.getView(R.id.rl_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v,helper.getLayoutPosition());
            }
        });

        // Concatenating with "" turns a null logo into the text "null" rather than passing null.
        ImageLoader.getInstance().loadImageWithPlaceholderAlt(mContext,(CircleImageView2) helper.getView(R.id.userImage), item.getLogo() + "");

    }

    public DynamicItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(DynamicItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
