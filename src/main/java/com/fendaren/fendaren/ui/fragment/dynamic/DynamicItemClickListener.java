/*
 * Callback that receives the clicked view and the row's layout position.
 */
package com.fendaren.fendaren.ui.fragment.dynamic;

import android.view.View;

public interface DynamicItemClickListener {

    void onItemClick(View v,int position);
}
