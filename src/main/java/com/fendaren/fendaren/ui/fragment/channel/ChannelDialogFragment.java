/*
 * Shows a full-screen dialog for reordering and moving channels between a selected group and an
 * unselected group. newInstance puts both lists into the arguments. On view creation they are
 * flattened into one grid list in this order: a header, the selected channels (type 3), a second
 * header, then the unselected channels (type 4). Drag callbacks move items within this list and
 * report positions to the ChannelChangeListener with the header offsets removed. Tapping a channel
 * posts an event, notifies the listener after 300 ms and dismisses after 500 ms.
 */
package com.fendaren.fendaren.ui.fragment.channel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.model.Channel;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.ui.fragment.channel.adapter.ChannelAdapter;
import com.fendaren.fendaren.ui.fragment.channel.callback.ChannelChangeListener;
import com.fendaren.fendaren.ui.fragment.channel.callback.ChannelDragListener;
import com.fendaren.fendaren.ui.fragment.channel.callback.ChannelTouchCallback;
import com.fendaren.fendaren.ui.statusbar.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 频道编辑对话框
 */
public class ChannelDialogFragment extends DialogFragment implements ChannelDragListener {
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    private ChannelAdapter channelAdapter;
    private ChannelChangeListener listener;
    private ItemTouchHelper itemTouchHelper;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Flat grid list: position 0 is the first header, selected channels start at 1, and the second
     * header sits at 1 plus the selected count.
     */
    private List<Channel> channels = new ArrayList<>();

    public void setChannelListener(ChannelChangeListener listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 设置对话框的样式及主题，在onCreate方法中设置
         */
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            //设置窗口动画
            dialog.getWindow().setWindowAnimations(R.style.dialogSlideAnim);
        }
        StatusBarUtils.setTranslucent(getActivity(), true);
        return inflater.inflate(R.layout.activity_channel, null);
    }

    //view创建后
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupChannels();
    }
    public static ChannelDialogFragment newInstance(List<Channel> dataSelected, List<Channel> dataUnselected){
        ChannelDialogFragment f = new ChannelDialogFragment();
        Bundle args = new Bundle();
        // Both lists must be Serializable at runtime, or the cast throws ClassCastException.
        args.putSerializable("dataSelected", (Serializable) dataSelected);
        args.putSerializable("dataUnselected", (Serializable) dataUnselected);
        f.setArguments(args);
        return f;
    }
    private void applyItemType(List<Channel> datas, int type){
        for (int i=0; i<datas.size(); i++){
            datas.get(i).setItemType(type);
        }
    }
    private void setupChannels(){
        // The header and channel rows all go into the field list, which setupChannels adds to
        // rather than rebuilding.
        channels.add(new Channel(1, getContext().getString(R.string.my_channel), ""));

        Bundle bd = getArguments();

        List<Channel> dataSelected = (List<Channel>) bd.getSerializable("dataSelected");
        List<Channel> dataUnselected = (List<Channel>) bd.getSerializable("dataUnselected");

        // Channel item types are set in place: 3 for selected and 4 for unselected; the span
        // lookup relies on these two values.
        this.applyItemType(dataSelected, 3);
        this.applyItemType(dataUnselected, 4);

        channels.addAll(dataSelected);
        channels.add(new Channel(2, getContext().getString(R.string.channel_tuijian), ""));

        channels.addAll(dataUnselected);

        channelAdapter = new ChannelAdapter(getContext(), channels);
        channelAdapter.setContext(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(channelAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = channelAdapter.getItemViewType(position);
                // Channels fill one of the 4 columns; headers and any other type take the whole
                // row.
                return type == 3 || type == 4
                        ? 1 : 4;
            }
        });
        ChannelTouchCallback channelTouchCallback = new ChannelTouchCallback(this);
        itemTouchHelper = new ItemTouchHelper(channelTouchCallback);
        // The adapter calls startDrag through this fragment, which hands the holder to the
        // ItemTouchHelper.
        channelAdapter.setDragListener(this);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }
    /**
     * A tap on the view with id main closes the dialog.
     */
    @OnClick(R.id.main)
    public void onClick(View v) {
        dismiss();
    }
    public void setOnDismissListener(DialogInterface.OnDismissListener listener){
        this.dismissListener = listener;
    }
    /**
     * The external dismiss listener, if one was set, runs after the base dismissal.
     */
    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null){
            this.dismissListener.onDismiss(dialog);
        }
    }
    @Override
    public void startDrag(BaseViewHolder viewHolder) {
        System.out.printf("开始拖动");
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onMoveSelected(int from, int to) {
        if (listener != null){
            // One is subtracted for the leading header, so a move from 2 to 4 is reported as 1 to
            // 3; the listener hears of it before the local move.
            listener.onMoveSelected(from-1, to-1);
        }
        moveChannel(from, to);
    }
    /**
     * Remove, then insert at the target index, which counts positions after the removal;
     * notifyItemMoved animates the move without rebinding.
     */
    private void moveChannel(int from, int to){
        Channel channel = channels.get(from);
        channels.remove(from);
        channels.add(to, channel);
        channelAdapter.notifyItemMoved(from, to);
    }
    @Override
    public void onMoveToSelected(int from, int to) {
        moveChannel(from, to);
        if (listener != null){
            // The source is offset by the header plus the adapter's getSelectedSize(), read after
            // the local move; the target is offset by the header alone.
            listener.onMoveToSelected(from-1-channelAdapter.getSelectedSize(), to-1);
        }
    }

    @Override
    public void onMoveToUnselected(int from, int to) {
        moveChannel(from, to);
        if (listener != null){
            // The target is offset by both headers and the adapter's selected size.
            listener.onMoveToUnselected(from-1, to-2-channelAdapter.getSelectedSize());
        }
    }

    @Override
    public void onChannelClick(final int position, final String categoryLabel) {
        // Posts a LoginEvent with an empty string and 6006 to the default EventBus before anything
        // else happens.
        EventBus.getDefault().post(new LoginEvent("",6006));
        // The listener runs at 300 ms and the dismissal at 500 ms, so the listener is called while
        // the dialog is still showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null){
                    listener.onChannelClick(position, categoryLabel);
                }
            }
        },300);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        },500);

    }
}
