/*
 * Binds each share-board key string to one row with an icon and a label. The switch in convert
 * picks both from the key. Five keys take their label from string resources, and "QQ" uses the key
 * itself. The adapter base class calls convert for every row it binds.
 */
package com.fendaren.fendaren.ui.view;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaren.fendaren.R;

import java.util.List;

/**
 * The targets of the share board. Each item is the key SharePopupWindow matches on ("QQ",
 * "WEIXIN", ...), shown with its icon and name.
 */
public class ShareItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShareItemAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The chosen icon goes into share_icon and the label into share_name of the item layout
        // passed to the constructor.
        int icon;
        String name;
        switch (item) {
            case "QQ":
                icon = R.drawable.share_qq;
                name = "QQ";
                break;
            case "QZONE":
                icon = R.drawable.share_qzone;
                name = mContext.getString(R.string.article_share_qzone);
                break;
            case "WEIXIN":
                icon = R.drawable.share_weixin;
                name = mContext.getString(R.string.article_share_weixin);
                break;
            case "WEIXIN_CIRCLE":
                icon = R.drawable.share_weixin_circle;
                name = mContext.getString(R.string.article_share_weixin_circle);
                break;
            case "SINA":
                icon = R.drawable.share_sina;
                name = mContext.getString(R.string.article_share_sina);
                break;
            case "TEXTSIZE":
                icon = R.drawable.share_textsize;
                name = mContext.getString(R.string.article_text_size);
                break;
            // Any key not matched above, whatever its text, is shown as the copy-link entry, so a
            // new target needs its own case here or it will look like copy-link.
            default:
                icon = R.drawable.share_copyurl;
                name = mContext.getString(R.string.article_share_copyurl);
                break;
        }
        ((ImageView) helper.getView(R.id.share_icon)).setImageResource(icon);
        helper.setText(R.id.share_name, name);
    }
}
