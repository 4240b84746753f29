/*
 * Holds one row of the dynamics list: a row kind fixed at construction plus the fields of a posted
 * dynamic (text, pictures, author, time and counts), filled through setters and read while the row
 * is bound. Rows that are not dynamics can leave those fields at their defaults: null for the
 * Strings and the array, 0 for the ints.
 */
package com.fendaren.fendaren.ui.fragment.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the dynamics list. itemType picks the row layout of DynamicMultiAdapter (1 title,
 * 2 dynamic, 3 divider, 4 recommended users, 5 more button); i picks the section header shown
 * above a dynamic.
 */
public class DynamicItem implements MultiItemEntity {

    /**
     * Set only by the constructor and without a setter, so a row never changes layout afterwards.
     */
    private int itemType;
    private int i;
    private String contentId;
    private int contentType;
    private String title;
    private String content;
    /**
     * Null when setPics was never called, so readers must check before indexing it.
     */
    private String[] pics;
    private String userNickName;
    private String userHeadSculpture;
    private String createTime;
    /**
     * Counts and isLaud are ints here, unlike HotRemarkInfo, whose counts stay Strings.
     */
    private int remark;
    private int laud;
    private int isLaud;
    private String enshrine;

    public DynamicItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getI() {
        return i;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show in this item.
     */
    public String[] getPics() {
        return pics;
    }

    /**
     * Keeps the caller's array rather than a copy.
     */
    public void setPics(String[] pics) {
        this.pics = pics;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserHeadSculpture() {
        return userHeadSculpture;
    }

    public void setUserHeadSculpture(String userHeadSculpture) {
        this.userHeadSculpture = userHeadSculpture;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRemark() {
        return remark;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }

    public int getLaud() {
        return laud;
    }

    public void setLaud(int laud) {
        this.laud = laud;
    }

    public int getIsLaud() {
        return isLaud;
    }

    public void setIsLaud(int isLaud) {
        this.isLaud = isLaud;
    }

    public void setEnshrine(String enshrine) {
        this.enshrine = enshrine;
    }
}
