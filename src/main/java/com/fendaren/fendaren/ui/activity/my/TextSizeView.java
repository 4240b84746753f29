/*
 * Inflates view_set_text_size with no parent and binds ButterKnife to the result; rootView stays
 * null until inflateView is called.
 */
package com.fendaren.fendaren.ui.activity.my;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fendaren.fendaren.R;

/**
 * 文字大小
 */

public class TextSizeView {
    private RelativeLayout rootView;

    public void inflateView(Context context){
        rootView = (RelativeLayout) View.inflate(context,R.layout.view_set_text_size,null);
        ButterKnife.bind(this,rootView);
    }
}
