/*
 * Lists plain strings as RecyclerView rows, each with a delete area that is shown only in edit
 * mode. Every row uses the one type passed to the constructor, and onCreateViewHolder builds a row
 * only for ITEM_VIEW_TYPE. Binding sets the text and the delete area's visibility from the
 * editable flag. It also wires two callbacks: deletes go to OnDeleteClickListener, and row taps go
 * to OnItemClickListener.
 */
package com.fendaren.fendaren.ui.activity.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;

import java.util.List;

public class SearchGridViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The only view type for which onCreateViewHolder inflates a row.
   */
  public static final int ITEM_VIEW_TYPE = 0;

  private Context context;
  /**
   * A single type returned for every position by getItemViewType. The single-argument constructor
   * leaves it at 0, which equals ITEM_VIEW_TYPE.
   */
  private int viewType;
  private List<String> items;
  private OnItemClickListener itemClickListener;
  private OnDeleteClickListener deleteListener;
  /**
   * Read at bind time. After setEditable, visible rows change only once they are rebound, for
   * example after a notify call.
   */
  private boolean editable = false;

  public SearchGridViewAdapter(Context context){
    this.context = context;
  }

  public SearchGridViewAdapter(Context context, List<String> items, int viewType){
    this.items = items;
    this.context = context;
    this.viewType = viewType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if(viewType == ITEM_VIEW_TYPE){
      return new SearchHolderView(View.inflate(context, R.layout.view_search_gridview_item,null));
    }
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    holder.itemView.setTag("" + position);

    if(holder instanceof SearchHolderView){
      ((SearchHolderView) holder).postedContent.setText(items.get(position));
      // Shows the delete area only in edit mode. GONE also removes its space from the row.
      if (editable) {
        ((SearchHolderView) holder).rl_del.setVisibility(View.VISIBLE);
      } else {
        ((SearchHolderView) holder).rl_del.setVisibility(View.GONE);
      }
      ((SearchHolderView) holder).rl_del.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Called without a null check, so setDeleteListener must be called before a visible
          // delete area can be tapped.
          deleteListener.onItemClick(view, position);
        }
      });

    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The row tap is ignored when no item listener has been set.
        if (itemClickListener != null) {
          itemClickListener.onItemClick(view, position);
        }
      }
    });
  }

  public boolean isEditable() {
    return editable;
  }

  /**
   * Only stores the flag; it does not refresh any rows.
   */
  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  @Override
  public int getItemViewType(int position) {
    // Returns the same value for every position, ignoring the argument.
    return viewType;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public OnDeleteClickListener getDeleteListener() {
    return deleteListener;
  }

  public void setDeleteListener(OnDeleteClickListener deleteListener) {
    this.deleteListener = deleteListener;
  }

  /**
   * Receives the row view and bound position when a row's delete area is tapped.
   */
  public interface OnDeleteClickListener {
    void onItemClick(View view, int position);
  }

  public static class SearchHolderView extends RecyclerView.ViewHolder{

    @BindView(R.id.delButton)
    ImageView delButton;
    @BindView(R.id.postedContent)
    TextView postedContent;
    @BindView(R.id.rl_del)
    RelativeLayout rl_del;

    public SearchHolderView(View itemView) {
      super(itemView);
      // ButterKnife.bind fills the three annotated fields from the inflated row view.
      ButterKnife.bind(this,itemView);

    }
  }
}
