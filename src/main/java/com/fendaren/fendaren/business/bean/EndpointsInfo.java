package com.fendaren.fendaren.business.bean;

/**
 * One endpoint of a catalog service: its region and public URL.
 */
public class EndpointsInfo {

    private String region;

    private String publicURL;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPublicURL() {
        return publicURL;
    }

    public void setPublicURL(String publicURL) {
        this.publicURL = publicURL;
    }
}
