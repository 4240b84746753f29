/*
 * Adapts a list of strings to RecyclerView rows, one EditText per string, all built from a single
 * row layout. The adapter keeps the caller's list reference rather than a copy. onBindViewHolder
 * and getItemCount read that list directly, so changes to it show after the caller notifies the
 * adapter.
 */
package com.fendaren.fendaren.ui.activity.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.R;

import java.util.List;

public class PasswordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<String> items;
    private Context context;

    public PasswordAdapter(Context context,List<String> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself; true would add the
        // row twice and throw.
        View view = inflater.inflate(R.layout.view_common_input_number_item,parent,false);
        PasswordHolderView holderView = new PasswordHolderView(view);
        return holderView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only PasswordHolderView and there is
        // only one view type.
        PasswordHolderView itemView = (PasswordHolderView) holder;
        itemView.tv_password.setText(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The base implementation returns 0 for every position, so all rows share one type and one
        // holder class.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size at the time of the call, so a null list would
        // throw here.
        return items.size();
    }

    public static  class PasswordHolderView extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_password) EditText tv_password;

        public PasswordHolderView(View view ) {
            super(view);
            // Fills tv_password from the inflated row; the holder's binding class throws if the id
            // is missing.
            ButterKnife.bind(this,view);
        }
    }
}
