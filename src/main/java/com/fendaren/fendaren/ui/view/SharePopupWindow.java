/*
 * Shows a full-screen popup with a five-column grid of share targets and an optional text-size
 * panel. The grid is backed by a list of string keys. Picking an ordinary key passes the list and
 * position to the caller's listener and closes the popup, while the TEXTSIZE key only toggles the
 * radio panel. Checking a radio stores the size in UserPrefs, posts an event on the default
 * EventBus and restyles the radios so the checked one is larger. The nested builder creates the
 * popup, sets the listener and mode, and shows it at the bottom of a parent view.
 */
package com.fendaren.fendaren.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends PopupWindow {
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_TEXT_SIZE = 2;
    public static final int MODE_SIMPLE = 3;

    /**
     * Sizes in sp. These are both the values stored in UserPrefs and the sizes applied to the
     * radio labels.
     */
    public static final int TEXT_SIZE_SMALL = 14;
    public static final int TEXT_SIZE_MEDIUM = 16;
    public static final int TEXT_SIZE_LARGE = 18;
    public static final int TEXT_SIZE_XLARGE = 20;

    private View contentView;
    private RelativeLayout background;
    private RelativeLayout contentLayout;
    private LinearLayout textSizeLayout;
    private RecyclerView recyclerView;
    private TextView cancelText;

    private TextView lessText;
    private TextView addText;
    private RadioGroup textSizeGroup;
    private RadioButton radioSmall;
    private RadioButton radioMedium;
    private RadioButton radioLarge;
    private RadioButton radioXLarge;


    private LinearLayoutManager layoutManager;
    private ShareItemAdapter adapter;
    private Activity activity;
    /**
     * Keys shown in the grid, in display order. The listener receives this same list, so a
     * position maps back to a key.
     */
    private List<String> items;
    private OnShareItemClickListener listener;
    private int mode = MODE_DEFAULT;

    /**
     * Tracks whether the text-size panel is showing, so the TEXTSIZE item can toggle it.
     */
    private boolean textSizeVisible = false;

    private final UserPrefs userPrefs;
    public SharePopupWindow(Activity context) {
        super(context);

        this.activity = context;

        userPrefs = ((MainApplication)activity.getApplication()).getUserPrefs();


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_bottom_share, null);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        background = (RelativeLayout) contentView.findViewById(R.id.rl_background);
        textSizeLayout = (LinearLayout)contentView.findViewById(R.id.rl_textsize);
        contentLayout = (RelativeLayout)contentView.findViewById(R.id.rl_view);
        textSizeGroup = (RadioGroup) contentView.findViewById(R.id.radioGroup);
        radioSmall = (RadioButton)contentView.findViewById(R.id.radio_01);
        radioMedium = (RadioButton)contentView.findViewById(R.id.radio_02);
        radioLarge = (RadioButton)contentView.findViewById(R.id.radio_03);
        radioXLarge = (RadioButton)contentView.findViewById(R.id.radio_04);
        cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);

        lessText = (TextView) contentView.findViewById(R.id.tv_less);
        addText = (TextView) contentView.findViewById(R.id.tv_add);

        this.setContentView(contentView);
        // Filling the whole window lets the background view catch taps outside the content and
        // dismiss the popup, while contentLayout absorbs taps on the content itself.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // With clipping disabled, the popup may extend beyond the screen bounds.
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));

        // The adapter must exist before bindListeners, which attaches the item click listener to
        // it. selectCurrentTextSize runs last, so the check-change listener is already in place
        // when the stored size's radio is checked.
        initAdapter();
        bindListeners();

        selectCurrentTextSize();
    }

    /**
     * Checks the radio for the stored size; a stored value matching none of the four constants
     * leaves the group unchanged.
     */
    private void selectCurrentTextSize()
    {
        switch (userPrefs.getTextSize()){
            case TEXT_SIZE_SMALL:
                radioSmall.setChecked(true);
                break;
            case TEXT_SIZE_MEDIUM:
                radioMedium.setChecked(true);
                break;
            case TEXT_SIZE_LARGE:
                radioLarge.setChecked(true);
                break;
            case TEXT_SIZE_XLARGE:
                radioXLarge.setChecked(true);
                break;
        }
    }

    /**
     * The checked size's label is drawn at the medium size and the other three at the small size;
     * for a stored 18, only radioLarge gets 16 sp.
     */
    private void applyTextSizes()
    {
        switch (userPrefs.getTextSize()){
            case TEXT_SIZE_SMALL:
                radioSmall.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_MEDIUM);
                radioMedium.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
                radioLarge.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
                radioXLarge.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
                break;
            case TEXT_SIZE_MEDIUM:
                radioSmall.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
                radioMedium.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_MEDIUM);
                radioLarge.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
                radioXLarge.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
                break;
            case TEXT_SIZE_LARGE:
                radioSmall.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
                radioMedium.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
                radioLarge.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_MEDIUM);
                radioXLarge.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
                break;
            case TEXT_SIZE_XLARGE:
                radioSmall.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
                radioMedium.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
                radioLarge.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
                radioXLarge.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_MEDIUM);
                break;
        }
    }

    private void initAdapter() {
        // Five columns, so the five default targets fill exactly one row.
        layoutManager = new GridLayoutManager(activity, 5);//设置每行显示的数量
        items = new ArrayList<>();
        items.add("QQ");
        items.add("QZONE");
        items.add("WEIXIN");
        items.add("WEIXIN_CIRCLE");
        items.add("SINA");
        adapter = new ShareItemAdapter(R.layout.item_share_popup_item, items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void addExtraItems()
    {
        // Adds keys only when the popup's stored mode is MODE_TEXT_SIZE, but refreshes the grid in
        // every case.
        if(MODE_TEXT_SIZE == mode)
        {
            items.add("TEXTSIZE");
            items.add("COPYURL");
        }
        adapter.notifyDataSetChanged();
    }

    private void addTextSizeItem()
    {
        if(MODE_SIMPLE == mode) {
            items.add("TEXTSIZE");
        }
        adapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        background.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dismiss();
            }
        });

        // Each checked change stores the new size and restyles the labels. It also fires when the
        // less and add buttons or selectCurrentTextSize check a different radio, because they
        // change the size only by checking one.
        textSizeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_01: // 得知点击的是哪个radiobutton
                        updateTextSize(TEXT_SIZE_SMALL);
                        applyTextSizes();
                        break;
                    case R.id.radio_02:
                        updateTextSize(TEXT_SIZE_MEDIUM);
                        applyTextSizes();
                        break;
                    case R.id.radio_03:
                        updateTextSize(TEXT_SIZE_LARGE);
                        applyTextSizes();
                        break;
                    case R.id.radio_04:
                        updateTextSize(TEXT_SIZE_XLARGE);
                        applyTextSizes();
                        break;
                }
            }
        });

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 消费点击事件
                return;
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                // The TEXTSIZE key keeps the popup open and flips the panel's visibility. Every
                // other key goes to the listener, if one is set, and then closes the popup.
                if(items.get(position).equals("TEXTSIZE"))
                {
                    if(textSizeVisible)
                    {
                        textSizeVisible = false;
                        textSizeLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        textSizeVisible = true;
                        textSizeLayout.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    if (listener != null) {
                        listener.onItemClick(items, position);
                    }
                    dismiss();
                }
            }
        });


        //减的时候减两个就好了。
        lessText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Steps one size down by checking the neighbouring radio. At the smallest size, or
                // for an unknown stored value, nothing happens; otherwise the group listener
                // stores the new size.
                switch (userPrefs.getTextSize()){
                    case TEXT_SIZE_MEDIUM:
                        radioSmall.setChecked(true);
                        break;
                    case TEXT_SIZE_LARGE:
                        radioMedium.setChecked(true);
                        break;
                    case TEXT_SIZE_XLARGE:
                        radioLarge.setChecked(true);
                        break;
                }
            }
        });

        //增的时候加两个就好了。
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Mirror of the less button: it steps one size up and does nothing at the largest
                // size.
                switch (userPrefs.getTextSize()){
                    case TEXT_SIZE_SMALL:
                        radioMedium.setChecked(true);
                        break;
                    case TEXT_SIZE_MEDIUM:
                        radioLarge.setChecked(true);
                        break;
                    case TEXT_SIZE_LARGE:
                        radioXLarge.setChecked(true);
                        break;
                }
            }
        });

    }

    private void updateTextSize(int textSize){

        // The size is stored before the event is posted, so anything reading UserPrefs when it
        // receives the event sees the new value.
        userPrefs.setTextSize(textSize);

        LoginEvent loginEvent = new LoginEvent("text_size", 10001);
        EventBus.getDefault().post(loginEvent);
    }

    /**
     * Receives the full key list and the clicked position rather than the key itself.
     */
    public interface OnShareItemClickListener {
        void onItemClick(List<String> items, int position);
    }


    public static class SharePopupBuilder {
        private SharePopupWindow popup;

        public SharePopupBuilder(Activity activity) {
            popup = new SharePopupWindow(activity);
        }

        public SharePopupBuilder show(View parent) {
            // The popup is anchored at the bottom centre of the parent's window with no offset;
            // being MATCH_PARENT both ways, it covers the window.
            this.popup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            return this;
        }

        public SharePopupBuilder setOnItemClickListener(OnShareItemClickListener listener) {
            // Sets the popup's field directly. The item handler reads it on each click, so a
            // listener set after show still applies.
            this.popup.listener = listener;
            return this;
        }

        public SharePopupBuilder setMode(int mode) {
            if(mode == MODE_SIMPLE){
                popup.addTextSizeItem();
            }else {
                popup.addExtraItems();
            }
            this.popup.mode = mode;
            return this;
        }

    }
}
