/*
 * Describes one saved article entry that fastjson parses from JSON. aueId becomes the IInfo id,
 * and aueArticleId points at the article itself. The class extends BaseSelectBean and implements
 * IInfo.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

public class CollectEnshrineInfo extends BaseSelectBean implements IInfo{
    /**
     * getId returns this entry id, not the article id. Code that needs the article must read
     * getAueArticleId.
     */
    @JSONField(name = "aueId")
    private String id;//id
    @JSONField(name = "articleFacePic")
    private String articleFacePic;//封面
    @JSONField(name = "articleTitle")
    private String articleTitle;//标题
    @JSONField(name = "aueTime")
    private String aueTime;//收藏时间
    /**
     * Filled from aueArticleId. It stays null if the JSON lacks that key, even when aueId is
     * present.
     */
    @JSONField(name = "aueArticleId")
    private String aueArticleId;//文章ID

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {

    }

    public String getArticleFacePic() {
        return articleFacePic;
    }

    public void setArticleFacePic(String articleFacePic) {
        this.articleFacePic = articleFacePic;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getAueTime() {
        return aueTime;
    }

    public void setAueTime(String aueTime) {
        this.aueTime = aueTime;
    }

    public String getAueArticleId() {
        return aueArticleId;
    }

    public void setAueArticleId(String aueArticleId) {
        this.aueArticleId = aueArticleId;
    }

}
