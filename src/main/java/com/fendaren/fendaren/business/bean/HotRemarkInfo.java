package com.fendaren.fendaren.business.bean;

/**
 * The hot comment of an article, parsed from the "hotRemark" member of the detail response. Counts and flags stay Strings.
 */
public class HotRemarkInfo {
    private String id;

    private String isLaud;

    private String aarLaud;

    private String hotContent;

    private String nickName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsLaud() {
        return isLaud;
    }

    public void setIsLaud(String isLaud) {
        this.isLaud = isLaud;
    }

    public String getAarLaud() {
        return aarLaud;
    }

    public void setAarLaud(String aarLaud) {
        this.aarLaud = aarLaud;
    }

    public String getHotContent() {
        return hotContent;
    }

    public void setHotContent(String hotContent) {
        this.hotContent = hotContent;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
