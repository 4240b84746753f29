/*
 * Holds the parsed JSON text found in a message's aumContent. Every field is a String that stays
 * null when that JSON lacks it, so a reader must null-check whichever of the article, post,
 * content and picture fields it needs.
 */
package com.fendaren.fendaren.business.bean;

/**
 * The JSON inside a message's aumContent.
 */
public class MessageInfo {

    /**
     * The article and post ids are plain Strings, and either may be null, so check each one before
     * use.
     */
    private String articleId;
    private String postId;
    private String content;
    private String img;
    private String old;
    private String remark;
    /**
     * These are kept apart from content and img, so the message's own text and picture never
     * overwrite the post's.
     */
    private String postContent;
    private String postPic;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getPostPic() {
        return postPic;
    }

    public void setPostPic(String postPic) {
        this.postPic = postPic;
    }
}
