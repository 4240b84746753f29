/*
 * Contract for objects that carry a selected flag that callers can read and set.
 */
package com.fendaren.fendaren.business.bean;

public interface BaseISelect {
    boolean isSelected();

    void setSelected(boolean isSelected);
}
