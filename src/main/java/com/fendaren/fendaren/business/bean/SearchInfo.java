/*
 * Holds the keyword list of a search reply; it stays null when the reply has none.
 */
package com.fendaren.fendaren.business.bean;

import java.util.List;

/**
 * 搜索关键词
 */
public class SearchInfo {

    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
