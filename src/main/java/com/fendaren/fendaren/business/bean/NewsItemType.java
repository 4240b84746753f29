/*
 * Holds one int item type with no annotation, so its JSON key follows the accessor names.
 */
package com.fendaren.fendaren.business.bean;

/**
 * 新闻
 */
public class NewsItemType {

    private int item_type;

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }
}
