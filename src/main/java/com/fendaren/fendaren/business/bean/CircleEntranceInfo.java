/*
 * Holds one summary record whose six String fields fastjson binds to JSON keys of the same names.
 * Unlike the comment beans, it does not implement IInfo, so generic code that relies on getId
 * cannot take it.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CircleEntranceInfo {
    @JSONField(name = "circleDesc")
    private String circleDesc;
    /**
     * Counts such as this one and circlePostNum arrive as text. A missing key gives null, not 0,
     * so display code can show them directly but must parse them for arithmetic.
     */
    @JSONField(name = "circleLockNum")
    private String circleLockNum;
    @JSONField(name = "circlePostNum")
    private String circlePostNum;
    @JSONField(name = "circleId")
    private String circleId;
    @JSONField(name = "circleName")
    private String circleName;
    @JSONField(name = "circleFacePic")
    private String circleFacePic;
    public String getCircleDesc() {
        return circleDesc;
    }

    public void setCircleDesc(String circleDesc) {
        this.circleDesc = circleDesc;
    }


    public String getCircleLockNum() {
        return circleLockNum;
    }

    public void setCircleLockNum(String circleLockNum) {
        this.circleLockNum = circleLockNum;
    }


    public String getCirclePostNum() {
        return circlePostNum;
    }

    public void setCirclePostNum(String circlePostNum) {
        this.circlePostNum = circlePostNum;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleFacePic() {
        return circleFacePic;
    }

    public void setCircleFacePic(String circleFacePic) {
        this.circleFacePic = circleFacePic;
    }
}
