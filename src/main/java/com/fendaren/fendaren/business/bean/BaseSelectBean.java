package com.fendaren.fendaren.business.bean;

/**
 * List item with a selected flag, for the multi-select delete lists.
 */
public class BaseSelectBean implements BaseISelect {

    private boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }
}
