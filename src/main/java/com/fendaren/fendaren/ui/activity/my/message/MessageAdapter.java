/*
 * Shows a user's message list in a RecyclerView, choosing among four row kinds by each message's
 * aumSubType. getItemViewType hands the sub type to onCreateViewHolder, which inflates a layout
 * and wraps it in one of the nested holders. onBindViewHolder then fills that holder from the
 * MyMessageInfo at the position, parsing the JSON in aumContent into a MessageInfo for body text
 * and pictures. A shared selectMode flag, set through the Selectable methods, decides whether each
 * row shows its radio button and whether the item's selected flag is kept or cleared during
 * binding. Row clicks go to an optional OnItemClickListener with the bound position.
 */
package com.fendaren.fendaren.ui.activity.my.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.MessageInfo;
import com.fendaren.fendaren.business.bean.MyMessageInfo;
import com.fendaren.fendaren.ui.activity.my.OnItemClickListener;
import com.fendaren.fendaren.ui.activity.my.Selectable;
import com.fendaren.fendaren.ui.emotion.util.EmotionParser;
import com.fendaren.fendaren.util.ApiRequestUtils;
import com.fendaren.fendaren.util.TimeUtils;
import com.fendaren.fendaren.util.glide.AvatarTransformation;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements Selectable through isSelected2 and setSelected2, which read and write selectMode.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selectable {

    /**
     * View type codes that getItemViewType's result is compared against. TYPE_INFOMAT and
     * TYPE_INFOMAT_2 build the same holder from the same layout. The fields are static and not
     * final, so assigning one changes the mapping for every adapter.
     */
    public static int TYPE_NOTICE = 0;
    public static int TYPE_OTHER = 1;
    public static int TYPE_INFOMAT = 2;
    public static int TYPE_INFOMAT_2 = 3;
    public static int TYPE_TOPIC = 4;
    public static int TYPE_COMMENT = 5;
    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Shared by reference with the caller: getMessages returns this same list, and binding writes
     * selection flags back into its items.
     */
    private List<MyMessageInfo> messages;
    /**
     * Starts false, so radios are hidden and selections are cleared until setSelected2(true).
     */
    private boolean selectMode = false;

    /**
     * Leaves messages null, so the list shows no rows until setMessages supplies one.
     */
    public MessageAdapter(Context context) {
        this.context = context;
    }

    public MessageAdapter(Context context, List<MyMessageInfo> messages) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NOTICE) {
            // View.inflate with a null root drops the item root's layout_ attributes, so
            // RecyclerView gives the row its default layout params when it is added.
            return new NoticeHolderView(View.inflate(this.context, R.layout.my_message_notice_item, null));
        } else if (viewType == TYPE_INFOMAT) {
            return new InfomatHolderView(View.inflate(this.context, R.layout.my_message_infomat_item3, null));
        } else if (viewType == TYPE_INFOMAT_2) {
            return new InfomatHolderView(View.inflate(this.context, R.layout.my_message_infomat_item3, null));
        } else if (viewType == TYPE_COMMENT) {
            return new CommentHolderView(View.inflate(this.context, R.layout.my_message_infomat_item3, null));
        } else if (viewType == TYPE_TOPIC) {
            return new TopicHolderView(View.inflate(this.context, R.layout.my_message_topic_item, null));
        }
        // TYPE_OTHER and any sub type not tested above are shown as a notice row.
        return new NoticeHolderView(View.inflate(this.context, R.layout.my_message_notice_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is the position as text: position 3 becomes "3". It is set on every bind, so a
        // recycled row does not keep an old tag.
        holder.itemView.setTag(position + "");

        // Branches test holder classes, not view types, so TYPE_INFOMAT and TYPE_INFOMAT_2 rows
        // both go through the infomat branch below.
        if (holder instanceof NoticeHolderView) {
            ((NoticeHolderView) holder).tv_content.setText(messages.get(position).getAumContent());
            // The raw aumContent set just above stays only when it is null. Otherwise it is parsed
            // as MessageInfo JSON and replaced by its content field, and its img is loaded into
            // image.
            if(messages.get(position).getAumContent()!= null){
                MessageInfo info = JSON.parseObject(messages.get(position).getAumContent(), MessageInfo.class);
                ((NoticeHolderView) holder).tv_content.setText(info.getContent());
                // Pending or failed loads show no_image_placeholder; the img value is loaded as
                // given, without toFullUrl.
                Glide.with(context).load(info.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder).into(((NoticeHolderView) holder).image);
            }

            ((NoticeHolderView) holder).tv_time.setText(TimeUtils.formatTime(messages.get(position).getAumTime()));

            // The sender's avatar goes through toFullUrl and AvatarTransformation, with
            // lg_my_avatar while loading or on error; the other three branches load it the same
            // way.
            Glide.with(context).load(ApiRequestUtils.toFullUrl(messages.get(position).getSendUbiHeadSculpture())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.lg_my_avatar).error(R.drawable.lg_my_avatar).transform(new AvatarTransformation(context)).into(((NoticeHolderView) holder).userImage);

            // In select mode the radio mirrors the item's stored flag. Outside it the radio is
            // hidden and the flag is reset, so leaving select mode clears selections only for rows
            // as they rebind.
            if (isSelected2()) {
                ((NoticeHolderView) holder).radio.setVisibility(View.VISIBLE);
                ((NoticeHolderView) holder).radio.setChecked(messages.get(position).isSelected());
            } else {
                ((NoticeHolderView) holder).radio.setVisibility(View.GONE);
                messages.get(position).setSelected(false);
            }

        } else if (holder instanceof CommentHolderView) {

            ((CommentHolderView) holder).tv_time.setText(TimeUtils.formatTime(messages.get(position).getAumTime()));


            // parseObject runs even when aumContent is null, so info is checked before every use
            // below.
            MessageInfo info = JSON.parseObject(messages.get(position).getAumContent(), MessageInfo.class);

            String title;

            // isNotBlank treats null, empty and whitespace-only titles alike; a title of "  "
            // falls back to the post content from info.
            if(StringUtils.isNotBlank(messages.get(position).getAumTitle())){
                title = messages.get(position).getAumTitle();
            }else{
                title =  info != null ? info.getPostContent() : null;
            }

            // Empty string when neither source gives text, so EmotionParser is handed a non-null
            // title.
            if (title == null) {
                title = "";
            }

            ((CommentHolderView) holder).tv_contect.setText(
                    EmotionParser.parse(1, context, ((CommentHolderView) holder).tv_contect, title)
            );


            ((CommentHolderView) holder).tv_content.setText(
                    EmotionParser.parse(1, context, ((CommentHolderView) holder).tv_content, info != null ? info.getRemark() : "")
            );

            // Only the first comma-separated URL is shown, e.g. "a.jpg,b.jpg" loads just a.jpg
            // through toFullUrl. String.split drops trailing empty strings, so length 0 happens
            // only for comma-only input such as ",,"; an empty string yields one empty element.
            // When img is null, image_pic is hidden.
            if(info != null && info.getImg()!= null){
                String[] urls = info.getImg().split(",");
                if (urls.length == 0) {
                    ((CommentHolderView) holder).image_pic.setVisibility(View.GONE);
                } else {
                    ((CommentHolderView) holder).image_pic.setVisibility(View.VISIBLE);
                    Glide.with(context).load(ApiRequestUtils.toFullUrl(urls[0])).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder).centerCrop().into(((CommentHolderView) holder).image_pic);
                }
            } else {
                ((CommentHolderView) holder).image_pic.setVisibility(View.GONE);
            }

            Glide.with(context).load(ApiRequestUtils.toFullUrl(messages.get(position).getSendUbiHeadSculpture())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.lg_my_avatar).error(R.drawable.lg_my_avatar).transform(new AvatarTransformation(context)).into(((CommentHolderView) holder).userImage);

            ((CommentHolderView) holder).tv_name.setText(messages.get(position).getSendUbiNickName());

            ((CommentHolderView) holder).tv_type.setText("评论你的帖子");

            // getAumRead must be non-null here because equals is called on it. "0" colours the
            // label and remark with my_tab_text_color; any other value uses text_desc.
            if (messages.get(position).getAumRead().equals("0")) {
                ((CommentHolderView) holder).tv_type.setTextColor(context.getResources().getColor(R.color.my_tab_text_color));
                ((CommentHolderView) holder).tv_content.setTextColor(context.getResources().getColor(R.color.my_tab_text_color));
            } else {
                ((CommentHolderView) holder).tv_type.setTextColor(context.getResources().getColor(R.color.text_desc));
                ((CommentHolderView) holder).tv_content.setTextColor(context.getResources().getColor(R.color.text_desc));
            }

            // Comment rows follow the same select-mode rule as notice rows.
            if (isSelected2()) {

                ((CommentHolderView) holder).radio.setVisibility(View.VISIBLE);
                ((CommentHolderView) holder).radio.setChecked(messages.get(position).isSelected());
            } else {
                ((CommentHolderView) holder).radio.setVisibility(View.GONE);
                messages.get(position).setSelected(false);
            }
        } else if (holder instanceof InfomatHolderView) {
            ((InfomatHolderView) holder).tv_time.setText(TimeUtils.formatTime(messages.get(position).getAumTime()));

            Glide.with(context).load(ApiRequestUtils.toFullUrl(messages.get(position).getSendUbiHeadSculpture())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.lg_my_avatar).error(R.drawable.lg_my_avatar).transform(new AvatarTransformation(context)).into(((InfomatHolderView) holder).userImage);
            ((InfomatHolderView) holder).tv_name.setText(messages.get(position).getSendUbiNickName());

            // Here tv_content gets the remark and tv_contect the old text. When aumContent is
            // null, both are blanked and the picture is hidden, so a recycled row shows nothing
            // left over.
            if(messages.get(position).getAumContent()!=null){
                MessageInfo info = JSON.parseObject(messages.get(position).getAumContent(), MessageInfo.class);

                ((InfomatHolderView) holder).tv_content.setText(
                        EmotionParser.parse(1, context, ((InfomatHolderView) holder).tv_content, info.getRemark())
                );
                ((InfomatHolderView) holder).tv_contect.setText(
                        EmotionParser.parse(1, context, ((InfomatHolderView) holder).tv_contect, info.getOld())
                );

                // Only img is read, split as in the comment branch; the first URL loads
                // centre-cropped.
                if(info.getImg()!= null){
                    String[] urls = info.getImg().split(",");
                    if (urls.length == 0) {
                        ((InfomatHolderView) holder).image_pic.setVisibility(View.GONE);
                    } else {
                        ((InfomatHolderView) holder).image_pic.setVisibility(View.VISIBLE);
                        Glide.with(context).load(ApiRequestUtils.toFullUrl(urls[0])).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder).centerCrop().into(((InfomatHolderView) holder).image_pic);
                    }
                } else {
                    ((InfomatHolderView) holder).image_pic.setVisibility(View.GONE);
                }

            } else {
                ((InfomatHolderView) holder).tv_content.setText("");
                ((InfomatHolderView) holder).tv_contect.setText("");
                ((InfomatHolderView) holder).image_pic.setVisibility(View.GONE);
            }

            ((InfomatHolderView) holder).tv_type.setText("回复了你的评论");

            // Same read-flag colouring as the comment row, applied to tv_type and tv_content.
            if (messages.get(position).getAumRead().equals("0")) {
                ((InfomatHolderView) holder).tv_type.setTextColor(context.getResources().getColor(R.color.my_tab_text_color));
                ((InfomatHolderView) holder).tv_content.setTextColor(context.getResources().getColor(R.color.my_tab_text_color));
            } else {
                ((InfomatHolderView) holder).tv_type.setTextColor(context.getResources().getColor(R.color.text_desc));
                ((InfomatHolderView) holder).tv_content.setTextColor(context.getResources().getColor(R.color.text_desc));
            }

            if (isSelected2()) {
                ((InfomatHolderView) holder).radio.setVisibility(View.VISIBLE);
                ((InfomatHolderView) holder).radio.setChecked(messages.get(position).isSelected());
            } else {
                ((InfomatHolderView) holder).radio.setVisibility(View.GONE);
                messages.get(position).setSelected(false);
            }
        } else if (holder instanceof TopicHolderView) {
            ((TopicHolderView) holder).tv_time.setText(TimeUtils.formatTime(messages.get(position).getAumTime()));

            Glide.with(context).load(ApiRequestUtils.toFullUrl(messages.get(position).getSendUbiHeadSculpture())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.lg_my_avatar).error(R.drawable.lg_my_avatar).transform(new AvatarTransformation(context)).into(((TopicHolderView) holder).userImage);
            ((TopicHolderView) holder).tv_name.setText(messages.get(position).getSendUbiNickName());

            // Topic rows take their text from postContent and their pictures from postPic, rather
            // than from remark and img.
            if(messages.get(position).getAumContent()!=null){
                MessageInfo info = JSON.parseObject(messages.get(position).getAumContent(), MessageInfo.class);
                ((TopicHolderView) holder).tv_content.setText(info.getPostContent());

                // A null postPic hides image_pic; a non-null one goes through the same
                // split-and-first-URL rule as img in the comment branch.
                if(info.getPostPic()!= null){
                    String[] urls = info.getPostPic().split(",");
                    if (urls.length == 0) {
                        ((TopicHolderView) holder).image_pic.setVisibility(View.GONE);
                    } else {
                        ((TopicHolderView) holder).image_pic.setVisibility(View.VISIBLE);
                        Glide.with(context).load(ApiRequestUtils.toFullUrl(urls[0])).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder).centerCrop().into(((TopicHolderView) holder).image_pic);

                    }
                } else {
                    ((TopicHolderView) holder).image_pic.setVisibility(View.GONE);
                }
            } else {
                ((TopicHolderView) holder).tv_content.setText("");
                ((TopicHolderView) holder).image_pic.setVisibility(View.GONE);
            }

            ((TopicHolderView) holder).tv_type.setText(messages.get(position).getAumTitle());

            // tv_type shows aumTitle as is; tv_type_title, although bound in this holder, is not
            // written by this adapter.
            if (messages.get(position).getAumRead().equals("0")) {
                ((TopicHolderView) holder).tv_type.setTextColor(context.getResources().getColor(R.color.my_tab_text_color));
                ((TopicHolderView) holder).tv_content.setTextColor(context.getResources().getColor(R.color.my_tab_text_color));
            } else {
                ((TopicHolderView) holder).tv_type.setTextColor(context.getResources().getColor(R.color.text_desc));
                ((TopicHolderView) holder).tv_content.setTextColor(context.getResources().getColor(R.color.text_desc));
            }

            if (isSelected2()) {
                ((TopicHolderView) holder).radio.setVisibility(View.VISIBLE);
                ((TopicHolderView) holder).radio.setChecked(messages.get(position).isSelected());
            } else {
                ((TopicHolderView) holder).radio.setVisibility(View.GONE);
                messages.get(position).setSelected(false);
            }
        }



        // A new listener is attached on every bind. It reports the position this bind received and
        // reads onItemClickListener at click time, so a listener set later still gets clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {

        // aumSubType becomes the view type directly. onCreateViewHolder gives a notice row to the
        // values it does not test.
        return messages.get(position).getAumSubType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder and getItemViewType are not called
        // against it.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Returns the live list, not a copy; changes made through it show when rows next bind.
     */
    public List<MyMessageInfo> getMessages() {
        return this.messages;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for rows to refresh.
     */
    public void setMessages(List<MyMessageInfo> messages) {
        this.messages = messages;
    }


    /**
     * 返回此时是否可以多选item
     */
    @Override
    public boolean isSelected2() {
        return selectMode;
    }

    /**
     * Only stores the flag. Rows show or hide their radios when they are next bound, so callers
     * need to notify the adapter after toggling.
     */
    @Override
    public void setSelected2(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class TopicHolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.userImage)
        ImageView userImage;
        @BindView(R.id.image_pic)
        ImageView image_pic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_type_title)
        TextView tv_type_title;
        @BindView(R.id.tv_contect)
        TextView tv_contect;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.radio)
        RadioButton radio;

        public TopicHolderView(View view) {
            super(view);
            // Binding must happen in the constructor, before onBindViewHolder reads any field.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same pattern as TopicHolderView, but adds rl_comment and has no tv_type_title; it is
     * inflated from the infomat layout.
     */
    public static class CommentHolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.userImage)
        ImageView userImage;
        @BindView(R.id.image_pic)
        ImageView image_pic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_contect)
        TextView tv_contect;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.rl_comment)
        RelativeLayout rl_comment;
        @BindView(R.id.radio)
        RadioButton radio;

        public CommentHolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Used for both TYPE_INFOMAT and TYPE_INFOMAT_2 rows.
     */
    public static class InfomatHolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.userImage)
        ImageView userImage;
        @BindView(R.id.image_pic)
        ImageView image_pic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_contect)
        TextView tv_contect;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.radio)
        RadioButton radio;

        public InfomatHolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Notice rows bind image in place of image_pic and have no name, type or second text view.
     */
    public static class NoticeHolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.userImage)
        ImageView userImage;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.radio)
        RadioButton radio;

        public NoticeHolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
