/*
 * Builds a fresh HomeNewsDetailInfo from the "reObj" object on each parse. Flag and count strings
 * are copied first. Then the optional article, ad list, circle-entrance list and hot remark
 * sections are parsed from nested JSON strings and attached. Only getDetail is exposed. The other
 * fields hold intermediate results that are also put into detail.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.AdverInfo;
import com.fendaren.fendaren.business.bean.CircleEntranceInfo;
import com.fendaren.fendaren.business.bean.HomeNewsDetailInfo;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.business.bean.HotRemarkInfo;
import com.pangu.util.StringUtil;

import java.util.List;

/**
 * 点击资讯条目进入内容详情页
 */
public class HomeNewsDetailService extends BaseResponseService {
    private List<AdverInfo> adverList;
    private List<CircleEntranceInfo> circleEntranceList;
    private HotRemarkInfo hotRemark;
    private HomeNewsDetailInfo detail;
    private HomeNewsInfo homeNewsInfo;
    @Override
    protected void parseData(JSONObject value) throws Exception {
        JSONObject info = value.getJSONObject("reObj");
        detail = new HomeNewsDetailInfo();
        // Only the exact string "1" counts as true. A missing key, "0" or "true" all give false.
        // The same rule applies to isVilify.
        detail.setClickLike(("1".equals(info.getString("isLaud"))) ? true : false);
        detail.setClickVilify(("1".equals(info.getString("isVilify"))) ? true : false);
        detail.setEnshrineId(info.getString("enshrineId"));
        detail.setLaaLaud(info.getString("laaLaud"));
        detail.setLaaVilify(info.getString("laaVilify"));
        detail.setIsAuthorFocus(info.getString("isAuthorFocus"));

        // Each optional section below is parsed and set only when its text is non-empty according
        // to StringUtil.isEmpty. Otherwise the matching setter is never called on the new detail.
        String article = info.getString("appArticle");
        if (!StringUtil.isEmpty(article)) {
            homeNewsInfo = JSON.parseObject(article, HomeNewsInfo.class);
            detail.setHomeContentInfo(homeNewsInfo);
        }

        String ad = info.getString("ad");
        if (!StringUtil.isEmpty(ad)) {
            adverList = JSON.parseArray(ad, AdverInfo.class);
            detail.setAdverInfoList(adverList);
        }

        String circle = info.getString("circle");
        if (!StringUtil.isEmpty(circle)) {
            circleEntranceList = JSON.parseArray(circle, CircleEntranceInfo.class);
            detail.setCircleEntranceInfoList(circleEntranceList);
        }

        // This local shadows the field of the same name, which is why the field is reached through
        // this.hotRemark.
        String hotRemark = info.getString("hotRemark");
        if (!StringUtil.isEmpty(hotRemark)) {
            this.hotRemark = JSON.parseObject(hotRemark, HotRemarkInfo.class);
            detail.setHotRemarkInfo(this.hotRemark);
        }
    }

    public HomeNewsDetailInfo getDetail() {
        return detail;
    }
}
