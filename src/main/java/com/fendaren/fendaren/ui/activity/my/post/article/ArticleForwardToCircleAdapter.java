/*
 * Shows a list of circles as checkable rows and reports each check or uncheck to a listener. The
 * adapter keeps the ids of checked circles in a set, so a recycled row takes its check state from
 * that set rather than from the reused CheckBox. Tapping anywhere on a row flips its box, updates
 * the set, then calls the ForwardListener with the new state and that circle's id.
 */
package com.fendaren.fendaren.ui.activity.my.post.article;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.business.bean.MyCircleInfo;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ArticleForwardToCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActionCallback {

    public interface ForwardListener {
        /**
         * isChecked is the state after the tap, and forwardTo is the tapped circle's id.
         */
        void onForwardChanged(boolean isChecked, String forwardTo);
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.articleForwardItemLayout)
        RelativeLayout articleForwardItemLayout;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private CirclePostDetailInfo postDetail;
    private List<MyCircleInfo> circleList;
    private List<HomeNewsInfo> newsList;
    private Context context;
    private ForwardListener forwardListener;
    private String userId;
    /**
     * Ids of the circles the user has checked. Because this is a set, adding an id twice keeps one
     * entry, and removing an absent id does nothing.
     */
    private final Set<String> checkedIds = new HashSet<>();

    public ArticleForwardToCircleAdapter(Context context, List<HomeNewsInfo> newsList, List<MyCircleInfo> circles) {
        this.context = context;
        this.newsList = newsList;
        this.circleList = circles;
        loadUserId();
    }

    /**
     * Called from the constructor, so userId is set before any row is bound.
     */
    private void loadUserId() {
        MainApplication mainApp = (MainApplication) MainApplication.getInstance();
        userId = mainApp.getUserPrefs().getUserId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_article_forward_item, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderGpRecycler, final int position) {
        UserViewHolder holder = (UserViewHolder) holderGpRecycler;
        holder.content.setText(circleList.get(position).getAcuCircleName());
        // The box is set from checkedIds on every bind, because a recycled holder would otherwise
        // still show the previous row's state.
        holder.checkBox.setChecked(checkedIds.contains(circleList.get(position).getAcuCircleId()));
        holder.articleForwardItemLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The state is read before the flip, so checked is the old value. For example, an
                // unchecked row (false) becomes checked, its id is added to the set, and the
                // listener receives true.
                boolean checked = ((UserViewHolder) holderGpRecycler).checkBox.isChecked();
                ((UserViewHolder) holderGpRecycler).checkBox.setChecked(!checked);
                if (!checked) {
                    checkedIds.add(circleList.get(position).getAcuCircleId());
                } else {
                    checkedIds.remove(circleList.get(position).getAcuCircleId());
                }
                // The listener is called without a null check, so setForwardListener must run
                // before any row can be tapped.
                forwardListener.onForwardChanged(!checked, circleList.get(position).getAcuCircleId());
            }
        });
    }

    @Override
    public void onActionResult(ActionResult actionResult, ActionException e, Object extra) {

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, and the list size otherwise.
        return circleList == null || circleList.size() == 0 ? 0 : circleList.size();

    }

    public void setForwardListener(ForwardListener listener) {
        this.forwardListener = listener;
    }
}
