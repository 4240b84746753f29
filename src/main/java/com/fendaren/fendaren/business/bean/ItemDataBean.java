package com.fendaren.fendaren.business.bean;

/**
 * A titled choice that can be ticked, e.g. a feedback type.
 */
public class ItemDataBean {

    private String title;

    private boolean selected;

    public ItemDataBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }
}
