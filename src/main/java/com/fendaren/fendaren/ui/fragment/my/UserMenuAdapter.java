package com.fendaren.fendaren.ui.fragment.my;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;

/**
 * The menu rows of the my tab: one title per row; a tap reports the row's position.
 */
public class UserMenuAdapter extends RecyclerView.Adapter<UserMenuAdapter.MenuHolder> {

    private final int[] titles;
    private final OnItemClickListener listener;

    public UserMenuAdapter(int[] titles, OnItemClickListener listener) {
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuHolder holder, int position) {
        holder.title.setText(titles[position]);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final TextView title;

        MenuHolder(View view) {
            super(view);
            title = (TextView) view;
        }
    }
}
