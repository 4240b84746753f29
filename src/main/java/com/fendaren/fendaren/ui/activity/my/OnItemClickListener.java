/*
 * Declares a callback that receives a clicked view and its position.
 */
package com.fendaren.fendaren.ui.activity.my;

import android.view.View;

/**
 * item的点击事件
 */

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
