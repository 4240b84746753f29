/*
 * Shows a list of MenuItem2 rows in a RecyclerView, picking a layout and a binding rule from each
 * row's type constant and reporting taps to one OnMenuClickListener. The constructor seeds a
 * notification count of "0", keyed by title, for each item that has notifications turned on at
 * that time. setNotification and clearNotifications change those counts and rebind every row, and
 * onBindViewHolder reads them to show or hide each badge. Rows of type LINK, SWITCH, AVATAR and
 * VALUE share bindItem, which fills the right-hand value text or avatar image and sets a
 * background by adapter position.
 */
package com.fendaren.fendaren.ui.activity.my.mydata;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.util.ApiRequestUtils;
import com.fendaren.fendaren.util.glide.AvatarTransformation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private OnMenuClickListener listener;
    /**
     * The caller's list is kept without copying. Positions index straight into it for the view
     * type, the binding and the item count, so edits to a MenuItem2 appear after the next rebind.
     */
    private List<MenuItem2> items;
    private Context context;

    // 标题资源id -> 提示数量，"0" 表示不显示
    private HashMap<Integer, String> notificationCounts = new HashMap<>();

    /**
     * Counts are keyed by title resource, so two items with the same title share one count. Only
     * items whose showNotification is already true here get an entry.
     */
    public MyDataAdapter(Context context, List<MenuItem2> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        for (MenuItem2 item : items) {
            if (item.showNotification) {
                notificationCounts.put(item.getTitleRes(), "0");
            }
        }
    }

    /**
     * TYPE_BLANK rows get the header layout and all other types get result_view_item. Both use the
     * same holder class, whose optional views stay null when a layout lacks them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MenuItemViewHolder holder;
        if (viewType == MenuItem2.TYPE_BLANK) {
            View v = inflater.inflate(R.layout.view_user_menu_header, parent, false);
            holder = new MenuItemViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.result_view_item, parent, false);
            holder = new MenuItemViewHolder(v);
        }
        return holder;
    }

    /**
     * Binding runs in three steps: first by type, then the notification badge, then a fresh click
     * listener capturing this position's item. A recycled holder therefore always reports the item
     * it currently shows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        final MenuItem2 item = items.get(position);
        final MenuItemViewHolder holder = (MenuItemViewHolder) vh;
        if (item.type == MenuItem2.TYPE_BLANK) {
            // A blank row only clears its title text; no icon, chevron or value is touched.
            holder.title.setText("");
        } else if (item.type == MenuItem2.TYPE_ITEM) {
            // TYPE_ITEM shows its icon and chevron directly and skips bindItem, so it gets no
            // value text and no position background.
            holder.title.setText(item.getTitleRes());
            if (holder.chevron != null) {
                holder.chevron.setVisibility(View.VISIBLE);
            }
            if (holder.icon != null) {
                holder.icon.setImageResource(item.getIconRes());
            }
        } else if (item.type == MenuItem2.TYPE_LINK) {
            // LINK rows hide the value side. SWITCH, AVATAR and VALUE all pass true and differ
            // only inside bindItem by type.
            bindItem(holder, item, false, position);
        } else if (item.type == MenuItem2.TYPE_SWITCH) {
            bindItem(holder, item, true, position);
        } else if (item.type == MenuItem2.TYPE_AVATAR) {
            bindItem(holder, item, true, position);
        } else if (item.type == MenuItem2.TYPE_VALUE) {
            bindItem(holder, item, true, position);
        }

        if (holder.notification != null) {
            if (item.showNotification) {
                // The stored string is shown as it is, and "0" hides the badge. For example,
                // setNotification(titleRes, "3") makes this row show "3", and clearNotifications
                // hides it again.
                String count = notificationCounts.get(item.getTitleRes());
                if (count.equals("0")) {
                    holder.notification.setVisibility(View.GONE);
                } else {
                    holder.notification.setVisibility(View.VISIBLE);
                    holder.notification.setText(count);
                }
            } else {
                // Rows without notifications hide the badge explicitly, because the holder may be
                // recycled from a row that showed one.
                holder.notification.setVisibility(View.GONE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at click time, so a listener set after binding still receives
                // clicks.
                if (listener != null) {
                    listener.onMenuClick(item);
                }
            }
        });

    }

    /**
     * When showValue is false, the chevron, value text and icon are all hidden. When it is true,
     * the chevron and value text show and the left icon hides; AVATAR rows then put an image into
     * icon02, and other types put the value into the text.
     */
    private void bindItem(MenuItemViewHolder holder, MenuItem2 item, boolean showValue, int position) {
        holder.title.setText(item.getTitleRes());
        if (showValue) {
            if (holder.chevron != null) {
                holder.chevron.setVisibility(View.VISIBLE);
            }
            if (holder.icon != null) {
                holder.icon.setVisibility(View.GONE);
            }
            if (holder.textData != null) {
                holder.textData.setVisibility(View.VISIBLE);
                if (item.type == MenuItem2.TYPE_AVATAR) {
                    // The exact value "头像" selects the local icon resource. Any other value is
                    // treated as a path: it is made a full URL, loaded with full disk caching and
                    // the avatar transform, and falls back to lg_my_avatar on error.
                    if ("头像".equals(item.getValue())) {
                        holder.icon02.setImageResource(item.getIconRes());
                    } else {
                        Glide.with(context).load(ApiRequestUtils.toFullUrl(item.getValue()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.lg_my_avatar)
                                .transform(new BitmapTransformation[]{new AvatarTransformation(context)})
                                .into(holder.icon02);
                    }
                } else {
                    // An empty value shows the prompt "点击设置" instead of a blank field.
                    if ("".equals(item.getValue())) {
                        holder.textData.setText("点击设置");
                    } else {
                        holder.textData.setText(item.getValue());
                    }

                }

            }
        } else {
            if (holder.chevron != null) {
                holder.chevron.setVisibility(View.GONE);
            }
            if (holder.textData != null) {
                holder.textData.setVisibility(View.GONE);
            }
            if (holder.icon != null) {
                holder.icon.setVisibility(View.GONE);
            }
        }
        // The background is chosen by adapter position, not by item. Positions 0 and 4 get the top
        // background and 2 and 6 get the head background; other positions are left unchanged here.
        if (position==0) {
            holder.rl_item_bg.setBackgroundResource(R.drawable.circle_post_common_top_bg);
        }else if(position==2){
            holder.rl_item_bg.setBackgroundResource(R.drawable.circle_post_head_bg);
        }else if(position==4){
            holder.rl_item_bg.setBackgroundResource(R.drawable.circle_post_common_top_bg);
        }else if(position==6){
            holder.rl_item_bg.setBackgroundResource(R.drawable.circle_post_head_bg);
        }


    }

    @Override
    public int getItemViewType(int position) {
        // The item's type constant doubles as the view type that onCreateViewHolder receives.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener {
        void onMenuClick(MenuItem2 item);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields; only title is required.
     */
    public static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @Nullable
        @BindView(R.id.icon)
        ImageView icon;
        @Nullable
        @BindView(R.id.icon02)
        ImageView icon02;
        @Nullable
        @BindView(R.id.chevron)
        ImageView chevron;
        @Nullable
        @BindView(R.id.textdata)
        TextView textData;
        @Nullable
        @BindView(R.id.notification)
        TextView notification;
        @Nullable
        @BindView(R.id.line)
        TextView lineView;
        @Nullable
        @BindView(R.id.rl_item_bg)
        RelativeLayout rl_item_bg;


        public MenuItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    //用户信息数据类
    public static class MenuItem2 {
        /**
         * These values are compared with ==, both as view types and in onBindViewHolder.
         */
        public static final int TYPE_BLANK = 0;//空白项
        public static final int TYPE_ITEM = 1;//显示图标和右侧箭头
        public static final int TYPE_LINK = 2;//不显示右侧箭头和文字
        public static final int TYPE_SWITCH = 3;//有右侧文字Text
        public static final int TYPE_VALUE = 4;//有右侧文字Text  具体内容为value的值
        public static final int TYPE_AVATAR = 5;//有右侧图片    具体内容为value的地址

        private int iconRes;
        private int titleRes;

        private String value;//右侧文字的值

        private int type;

        /**
         * The adapter only creates a count entry for items where this flag is true when the
         * adapter is built.
         */
        private boolean showNotification = false;

        /**
         * @param iconRes  显示的图标
         * @param titleRes 标题
         * @param type     item样式
         * @param value    内容
         */
        public MenuItem2(int iconRes, int titleRes, int type,String value) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.type = type;
            this.value = value;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public boolean isShowNotification() {
            return showNotification;
        }

        public void setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    /**
     * Stores the count string under the title resource and rebinds every row; passing "0" hides
     * the badge.
     */
    public void setNotification(int titleRes, String notification) {
        notificationCounts.put(titleRes, notification);
        notifyDataSetChanged();
    }

    public void clearNotifications() {
        // Resets each existing entry to "0" in place through the entry set. The keys are kept, so
        // later lookups in onBindViewHolder still find an entry.
        Iterator<Map.Entry<Integer, String>> it = notificationCounts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, String> entry = it.next();
            entry.setValue("0");
        }
        notifyDataSetChanged();
    }

}
