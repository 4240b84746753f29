/*
 * Holds the single payContent String of a recharge response, bound by fastjson from that key; it
 * stays null if absent.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 充值信息
 */
public class RachargeInfo {

    @JSONField(name = "payContent")
    private String payContent;

    public String getPayContent() {
        return payContent;
    }

    public void setPayContent(String payContent) {
        this.payContent = payContent;
    }
}
