/*
 * Supplies the rows of a two-entry operations menu for a post: pin or unpin, and delete. Each row
 * is an icon plus a label, inflated from view_pop_item. The constructor reads the current user's
 * id and the post's pin state once and picks the first label from that state, so a changed pin
 * state needs a new adapter. Row i takes its icon from iconIds[i] and its text from
 * operateTexts[i], so both arrays must keep the same length and order. Taps are passed, with the
 * row position, to the listener set through setOnItemClickListener.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.pangu.service.action.ActionResult;
import com.pangu.action.ActionCallback;
import com.pangu.service.ActionException;

/**
 * CirclePostUserOperateAdapter 用户自己发的贴子,可进行的操作
 */
public class CirclePostUserOperateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActionCallback {
    private Context context;
    private OnItemClickListener listener;
    private CirclePostDetailInfo postInfo;
    private String postOwnerId;
    // 用户ID
    private String userId;
    // 贴子置顶状态
    private String topState;
    // 贴子置顶，删除
    private String[] operateLabels = null;
    /**
     * After initOperateItems this is the same array as operateLabels, and only this reference is
     * read when rows are counted and bound.
     */
    private String[] operateTexts;
    /**
     * Indexed by row position in parallel with operateTexts: entry 0 goes with the first label and
     * entry 1 with the delete label.
     */
    private Integer[] iconIds = {
            R.drawable.lg_up_his_content,
            R.drawable.lg_delete_content
    };

    public CirclePostUserOperateAdapter(Context context, CirclePostDetailInfo postInfo, String postOwnerId) {
        this.context = context;
        this.postInfo = postInfo;
        this.postOwnerId = postOwnerId;
        initOperateItems();
    }

    /**
     * Row 0 starts with the pin label. A pin state of "1" swaps in the cancel label, "0" sets the
     * pin label again, and null or any other value leaves the default.
     */
    private void initOperateItems() {
        operateLabels = new String[]{context.getString(R.string.up_his_content),
                context.getString(R.string.delete_content)};
        userId = ((MainApplication) MainApplication.getInstance()).getUserPrefs().getUserId();
        topState = postInfo.getAcpaIsTop();
        if (topState != null) {
            if (topState.equals("1")) {// 已置顶
                operateLabels[0] = context.getString(R.string.cancel_up_his_content);
            } else if (topState.equals("0")) {// 未置顶
                operateLabels[0] = context.getString(R.string.up_his_content);
            }
        }
        operateTexts = operateLabels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_item, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Mirrors getItemCount: a null or empty label array means there are no rows to fill.
        if (operateTexts == null || operateTexts.length == 0)
            return;
        // position must stay below iconIds.length, which is 2, so the label array may not grow
        // beyond the icon array.
        Drawable drawable = context.getResources().getDrawable(iconIds[position]);
        final UserViewHolder userHolder = (UserViewHolder) holder;
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userHolder.content.setCompoundDrawables(drawable, null, null, null);
        }
        userHolder.content.setText(operateTexts[position]);
        // The listener must be set before any row is tapped, and the position passed is the one
        // captured when the row was bound.
        userHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(userHolder.content, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return operateTexts == null ? 0 : operateTexts.length;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object attacha) {

    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
