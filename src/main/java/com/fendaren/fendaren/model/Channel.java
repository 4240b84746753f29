package com.fendaren.fendaren.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One home channel. Title and TitleCode are stored as JSON by Gson, so their names are kept.
 * itemType is the channel editor's row type: 1 and 2 the two headers, 3 a selected channel and
 * 4 an unselected one.
 */
public class Channel implements MultiItemEntity, Serializable {
    public String Title;
    public String TitleCode;
    private int itemType;

    public Channel() {
    }

    public Channel(int itemType, String title, String titleCode) {
        this.itemType = itemType;
        this.Title = title;
        this.TitleCode = titleCode;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
