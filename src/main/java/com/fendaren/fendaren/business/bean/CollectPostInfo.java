/*
 * Describes one saved circle post as fastjson binds it from JSON. cpeId is the IInfo id, and
 * cpePostId names the post the entry refers to. Several fields take acp keys under different Java
 * names: acpPic fills articleFacePic and acpContent fills content. It extends BaseSelectBean and
 * implements IInfo, whose getId and setId read and write the cpeId value.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

public class CollectPostInfo extends BaseSelectBean implements IInfo{
    /**
     * getId returns the saved-entry id. The post's own id is in cpePostId.
     */
    @JSONField(name = "cpeId")
    private String id;//id
    /**
     * Filled from acpPic, so getArticleFacePic returns the post picture despite the article-style
     * name.
     */
    @JSONField(name = "acpPic")
    private String articleFacePic;//封面
    @JSONField(name = "acpTitle")
    private String acpTitle;//标题
    @JSONField(name = "acpType")
    private String acpType;//文章类型
    @JSONField(name = "cpeTime")
    private String cpeTime;//收藏时间
    /**
     * Filled from acpContent, so the accessors are getContent and setContent while the JSON key
     * keeps its acp prefix.
     */
    @JSONField(name = "acpContent")
    private String content;//内容
    @JSONField(name = "circleName")
    private String circleName;//圈子名称
    @JSONField(name = "cpePostId")
    private String cpePostId;//帖子ID
    /**
     * acpThumbnail is separate from acpPic. Either key can be absent on its own, which leaves just
     * that field null.
     */
    @JSONField(name = "acpThumbnail")
    private String acpThumbnail;

    public String getAcpType() {
        return acpType;
    }

    public void setAcpType(String acpType) {
        this.acpType = acpType;
    }

    public String getAcpThumbnail() {
        return acpThumbnail;
    }

    public void setAcpThumbnail(String acpThumbnail) {
        this.acpThumbnail = acpThumbnail;
    }

    public String getAcpTitle() {
        return acpTitle;
    }

    public void setAcpTitle(String acpTitle) {
        this.acpTitle = acpTitle;
    }

    public String getArticleFacePic() {
        return articleFacePic;
    }

    public void setArticleFacePic(String articleFacePic) {
        this.articleFacePic = articleFacePic;
    }

    public String getCpeTime() {
        return cpeTime;
    }

    public void setCpeTime(String cpeTime) {
        this.cpeTime = cpeTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCpePostId() {
        return cpePostId;
    }

    public void setCpePostId(String cpePostId) {
        this.cpePostId = cpePostId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

}
