/*
 * Declares a selected flag that implementers can read and set.
 */
package com.fendaren.fendaren.ui.activity.my;

/**
 * 可选择的
 */

public interface Selectable {

    void setSelected2(boolean selected);

    boolean isSelected2();
}
