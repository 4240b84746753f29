/*
 * Holds one picker choice: an id, a name, a description and a value, with the name as the text the
 * picker displays.
 */
package com.fendaren.fendaren.ui.activity.my.mydata;

import com.bigkoo.pickerview.model.IPickerViewData;

public class PickerItem implements IPickerViewData {
    private long id;
    private String name;
    private String desc;
    private String value;

    public PickerItem(long id, String name, String desc, String value) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The picker lists entries by this text, so name is what the user sees; id, desc and value are
     * only carried along for the caller.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

}
