/*
 * JSON shape of a command sent by the domain page, read through Gson: key "a" holds the action
 * name and key "b" a list of string parameters.
 */
package com.fendaren.fendaren.ui.activity.personalCustom;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UrlCommand {

    @SerializedName("a")
    private String action;
    @SerializedName("b")
    private List<String> params;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }
}
