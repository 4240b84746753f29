/*
 * Turns a UTF-8 JSON auth response into a map of strings. parseBytes decodes and parses the bytes,
 * then passes the root object to parseData. parseData reads the access block, stores the token id,
 * and keeps the ORD-region public URLs of the cloudFiles and cloudFilesCDN services. The map is
 * read through getEndpointUrls after parseBytes returns. A second parse overwrites keys it finds
 * again and leaves older keys the new response lacks.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.AccessInfo;
import com.fendaren.fendaren.business.bean.EndpointsInfo;
import com.pangu.service.ActionException;

import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 * @function:用来解析AccessToken数据并获取想要的数据
 * </pre>
 */
public class AccessTokenLoader extends BaseResponseService{

    //用来存储accessToken信息的HashMap
    private HashMap<String, String> endpointUrls;

    /**
     * The map is created once per instance, and getEndpointUrls hands back this same object rather
     * than a copy.
     */
    public AccessTokenLoader(){
        endpointUrls = new HashMap<>();
    }

    @Override
    public void parseBytes(byte[] data) throws ActionException {
        try {
            String contentStr = new String(data,"utf-8");
            JSONObject jsonObject = JSON.parseObject(contentStr);
            this.parseData(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ActionException) {
                throw (ActionException) e;
            }

            throw new ActionException(3, "数据解析异常");
        }
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // If the access key is missing, getString gives null and the parsed AccessInfo is null, so
        // nothing at all is stored.
        AccessInfo accessInfo = JSON.parseObject(jsonObject.getString("access"),AccessInfo.class);
        if(accessInfo != null){
            //获取token
            String tokenId = accessInfo.getToken().getId();
            endpointUrls.put("tokenId",tokenId);
            List<AccessInfo.ServiceInfo> serviceCatalog = accessInfo.getServiceCatalog();

            // Only the first endpoint whose region is ORD is kept for each of the two services.
            // With endpoints [DFW, ORD, ORD], the second entry's URL is stored and the break skips
            // the third. With no ORD endpoint the key is never put. A repeated service name lets
            // the later entry overwrite.
            for(AccessInfo.ServiceInfo serviceInfo:serviceCatalog){
                String name = serviceInfo.getName();
                if("cloudFiles".equals(name)){
                    List<EndpointsInfo> endpoints = serviceInfo.getEndpoints();
                    //轮询从数据中拿到ORD区域的public url
                    for(EndpointsInfo endpointsInfo:endpoints){
                        if("ORD".equals(endpointsInfo.getRegion())){
                            String publicURL = endpointsInfo.getPublicURL();
                            endpointUrls.put("cloudFiles",publicURL);
                            break;
                        }
                    }
                }else if("cloudFilesCDN".equals(name)){
                    List<EndpointsInfo> endpoints = serviceInfo.getEndpoints();
                    //轮询从数据中拿到用于CDN的publicurl
                    for(EndpointsInfo endpointsInfo:endpoints){
                        if("ORD".equals(endpointsInfo.getRegion())){
                            String publicURL = endpointsInfo.getPublicURL();
                            endpointUrls.put("cloudFilesCDN",publicURL);
                            break;
                        }
                    }
                }
            }
        }
    }

    public HashMap<String, String> getEndpointUrls() {
        return endpointUrls;
    }
}
