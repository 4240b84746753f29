/*
 * Single-method callback that receives the new boolean edit-mode flag.
 */
package com.fendaren.fendaren.ui.activity.my.post.article;

public interface EditModeListener {
    void onEditModeChanged(boolean editMode);
}
