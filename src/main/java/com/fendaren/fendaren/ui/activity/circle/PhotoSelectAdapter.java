/*
 * Supplies a two-row list for the photo-choice popup: a short-video label and a choose-photo
 * label, read from string resources when the adapter is built. Each bound row shows its label and
 * forwards a tap, with its position, to the single listener set through setOnItemClickListener.
 * The caller decides what a position means; PhotoSelectView treats 0 as the short-video row and 1
 * as the photo row.
 */
package com.fendaren.fendaren.ui.activity.circle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;

public class PhotoSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String[] labels = null;
    private Context context;
    private OnItemClickListener listener;

    public PhotoSelectAdapter(Context context) {
        this.context = context;
        initLabels();
    }

    private void initLabels() {
        // The array order fixes the positions: index 0 is the short-video text and index 1 the
        // choose-photo text.
        labels = new String[]{
                context.getString(R.string.short_video),
                context.getString(R.string.choose_photo)};
        ((MainApplication) MainApplication.getInstance()).getUserPrefs();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_photo_pop_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // With no labels there is nothing to show, and the row is left without text or click
        // handling.
        if (labels == null || labels.length == 0) {
            return;
        }

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.content.setText(labels[i]);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before any row can be tapped.
                listener.onItemClick(viewHolder.itemView, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Once the constructor has run this is 2, the length of the label array.
        return labels == null ? 0 : labels.length;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the row's label view; ButterKnife fills content from the row layout when the holder is
     * created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content)
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
