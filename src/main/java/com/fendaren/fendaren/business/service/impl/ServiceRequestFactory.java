/*
 * Produces ready-to-send RequestInput objects from plain string arguments, one public method per
 * server call. A caller must run init with the application object before any builder that calls
 * RequestCrypto.buildCommonParams, because those builders read the stored app field. The form
 * builders and getAndroidVersion never read it. Form builders end in ParamUtils.buildQuery or
 * buildQueryRaw and set only a body. Encrypted builders serialize a root object, pass it to
 * RequestCrypto.buildEncryptedRequest, and split the result into a body and fields. Apart from the
 * fields set in init the builders share no state, and each call starts from a new RequestInput and
 * a new parameter container.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.RequestCrypto;
import com.fendaren.fendaren.business.bean.NameValuePair;
import com.pangu.AMApplication;
import com.pangu.bean.DeviceConfig;
import com.pangu.context.AppContext;
import com.pangu.service.request.RequestInput;
import com.pangu.util.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds RequestInput objects in two shapes. Form builders put each argument that ParamUtils.isEmpty
 * does not reject into a HashMap and send it as a form body. JSON builders put those arguments
 * into a content object beside the common parameters, encrypt the result, and split it into a body
 * and request fields. In both shapes an empty argument is left out, so the server sees a missing
 * key rather than an empty value. Every builder marks its request secure.
 */
public class ServiceRequestFactory {

    /**
     * Only getAndroidVersion uses this constant. The encrypted builders use
     * AppApiService.JSON_MEDIA_TYPE and the form builders use AppApiService.FORM_MEDIA_TYPE.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType IMAGE_MEDIA_TYPE = MediaType.parse("image/jpeg");
    /**
     * Set only by init and read only as the argument to RequestCrypto.buildCommonParams, so every
     * encrypted builder depends on init having run first.
     */
    private AMApplication app;
    private AppContext apiConfig;
    private DeviceConfig deviceConfig;

    /**
     * Stores the application and copies its device config and preferences into fields. Calling it
     * again replaces all three, so later encrypted builders pick up the new app.
     */
    public void init(AMApplication app){
        this.app = app;
        deviceConfig = app.getDeviceConfig();
        apiConfig = app.getPreferences();
    }

    /**
     * Sends the bare JSON object {"page":"get_android_version"} under this class's own
     * JSON_MEDIA_TYPE. It adds no common params, no encryption and no fields, and it reads no
     * instance state, so it works even before init.
     */
    public RequestInput getAndroidVersion(){
        RequestInput r = new RequestInput();

        JSONObject stuff = new JSONObject();
        stuff.put("page","get_android_version");
        r.setBody(RequestBody.create(JSON_MEDIA_TYPE, stuff.toJSONString()));
        r.setSecure(true);
        return r;
    }

    /**
     * 客户端注册
     * @param clientId
     * @param registIden
     */
    public RequestInput requestRegistration(String clientId,String registIden){
        // Each argument that isEmpty accepts becomes a form field under its own parameter name.
        // With both arguments rejected, the body is whatever buildQuery produces for an empty map.
        RequestInput r =new RequestInput();

        Map<String ,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(clientId)){
            map.put("clientId",clientId);
        }
        if(!ParamUtils.isEmpty(registIden)){
            map.put("registIden",registIden);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);

        return r;
    }

    /**
     * Sends the phone number and the picture verification code as form fields phone and
     * picVerCode, each dropped when isEmpty rejects it.
     */
    public RequestInput requestPhoneVerification(String phone, String picVerCode) {
        RequestInput r =new RequestInput();
        Map<String,String> map = new HashMap<String, String>();

        if(!ParamUtils.isEmpty(phone)){

            map.put("phone",phone);
        }
        if(!ParamUtils.isEmpty(picVerCode)){
            map.put("picVerCode",picVerCode);
        }

        String str = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,str));

        r.setSecure(true);
        return r;
    }

    /**
     * The five login values go into a form map whose keys match the parameter names. The push
     * token key here is umToken, while requestThirdPartyLogin sends the same value as um_token, so
     * the two login paths are not interchangeable on the wire.
     */
    public RequestInput requestPhoneLogin(String ubiTel, String verCode,String clientId,String registIden, String umToken) {
        RequestInput r =new RequestInput();
        HashMap<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(clientId)){
            map.put("clientId",clientId);
        }
        if(!ParamUtils.isEmpty(verCode)){
            map.put("verCode",verCode);
        }
        if(!ParamUtils.isEmpty(registIden)){
            map.put("registIden",registIden);
        }
        if(!ParamUtils.isEmpty(ubiTel)){
            map.put("ubiTel",ubiTel);
        }
        if(!ParamUtils.isEmpty(umToken)){
            map.put("umToken",umToken);
        }

        String str = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,str));

        r.setSecure(true);
        return r;
    }


    /**
     * 第三方登录
     * @param ubiNickName
     * @param ubiHeadSculpture
     * @param threeNo
     */
    public RequestInput requestThirdPartyLogin(String ubiNickName,String ubiHeadSculpture , String threeNo,String threeLoginType,String clientId,String registIden,String umToken){

        // Follows the encrypted shape: common params from the app, a content object with the login
        // data, then encryption. Several keys differ from the parameter names, so a server-side
        // key change must be matched here and not in the signature.
        RequestInput r = new RequestInput();
        // Root starts as the common parameter object for the stored app; the user data is nested
        // under content instead of mixed into it.
        JSONObject root = RequestCrypto.buildCommonParams(app);

        JSONObject userStuff = new JSONObject();
        // ubiNickName travels as userName and, two checks below, ubiHeadSculpture travels as
        // headPic.
        if(!ParamUtils.isEmpty(ubiNickName)){
            userStuff.put("userName", ubiNickName);
        }
        if(!ParamUtils.isEmpty(ubiHeadSculpture)){
            userStuff.put("headPic",ubiHeadSculpture);
        }
        if(!ParamUtils.isEmpty(threeNo)){
            userStuff.put("threeNo",threeNo);
        }
        if(!ParamUtils.isEmpty(threeLoginType)){
            userStuff.put("threeLoginType",threeLoginType);
        }
        if(!ParamUtils.isEmpty(clientId)){
            userStuff.put("clientId",clientId);
        }
        if(!ParamUtils.isEmpty(registIden)){
            userStuff.put("registIden",registIden);
        }
        if(!ParamUtils.isEmpty(umToken)){
            // Underscore spelling um_token, unlike the umToken key used by the form login builder.
            userStuff.put("um_token",umToken);
        }
        root.put("content",userStuff);

        // buildEncryptedRequest receives the full root text. If it returns, for example, {body: B,
        // k1: v1}, the request gets body B and fields {k1: v1}.
        Map<String ,String> infoEntity = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,infoEntity.get("body")));
        // Body is removed before the map becomes the fields, so the encrypted payload is not also
        // sent as a field. This needs the returned map to allow remove.
        infoEntity.remove("body");
        r.setFields(infoEntity);
        r.setSecure(true);
        return r;
    }

    /**
     * Single optional form field lgCustomerId; when it is rejected the form is built from an empty
     * map.
     */
    public RequestInput requestCustomerInfo(String lgCustomerId) {
        RequestInput r =new RequestInput();

        Map <String, String> param = new HashMap<String ,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            param.put("lgCustomerId",lgCustomerId);
        }

        String stuff = ParamUtils.buildQuery(param);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * 获取用户关注域
     * @param userId
     * @param domainIds
     */
    public RequestInput requestUserDomains (String userId , List<String> domainIds){

        // Encrypted builder whose content holds userId, when non-empty, and the list of domain
        // ids.
        RequestInput r = new RequestInput();
        JSONObject root = RequestCrypto.buildCommonParams(app);

        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(userId)) userStuff.put("userId",userId);
        // domainIds is put without any check, so the list is placed in content as passed,
        // including an empty list.
        userStuff.put("domainIds",domainIds);
        root.put("content",userStuff);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);
        return r;

    }

    /**
     * All eight values are optional form fields under their parameter names. A caller changing
     * only the nickname passes values isEmpty rejects for the other six, and only lgCustomerId and
     * ubiNickName reach the body. A rejected value cannot be sent to clear a field.
     */
    public RequestInput requestUpdateUserInfo(String lgCustomerId, String ubiNickName, String ubiSex, String ubiHeadSculpture, String ubiBirth, String ubiPwd, String ubiIntro, String areaCode) {

        RequestInput r =new RequestInput();

        Map<String , String> param = new HashMap<String ,String>();

        if(!ParamUtils.isEmpty(lgCustomerId)){
            param.put("lgCustomerId",lgCustomerId);
        }
        if(!ParamUtils.isEmpty(ubiNickName)){
            param.put("ubiNickName",ubiNickName);
        }
        if(!ParamUtils.isEmpty(ubiSex)){
            param.put("ubiSex",ubiSex);
        }
        if(!ParamUtils.isEmpty(ubiHeadSculpture)){
            param.put("ubiHeadSculpture",ubiHeadSculpture);
        }
        if(!ParamUtils.isEmpty(ubiBirth)){
            param.put("ubiBirth",ubiBirth);
        }
        if(!ParamUtils.isEmpty(ubiPwd)){
            param.put("ubiPwd",ubiPwd);
        }
        if(!ParamUtils.isEmpty(ubiIntro)){
            param.put("ubiIntro",ubiIntro);
        }
        if(!ParamUtils.isEmpty(areaCode)){
            param.put("areaCode",areaCode);
        }
        String stuff = ParamUtils.buildQuery(param);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));
        r.setSecure(true);
        return r;
    }

    /**
     * Four optional form fields named after the parameters: the customer id, the account, the
     * phone and its verification code.
     */
    public RequestInput requestBindAccount(String lgCustomerId, String account, String ubiTel, String verCode) {
        RequestInput r = new RequestInput();

        Map<String , String> param = new HashMap<String ,String>();

        if(!ParamUtils.isEmpty(lgCustomerId)){
            param.put("lgCustomerId",lgCustomerId);
        }
        if(!ParamUtils.isEmpty(account)){
            param.put("account",account);
        }
        if(!ParamUtils.isEmpty(ubiTel)){
            param.put("ubiTel",ubiTel);
        }
        if(!ParamUtils.isEmpty(verCode)){
            param.put("verCode",verCode);
        }
        String stuff = ParamUtils.buildQuery(param);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));
        r.setSecure(true);
        return r;

    }

    /**
     * Five optional form fields. ufPic is forwarded as a single string, so any joining of several
     * pictures must happen before this call.
     */
    public RequestInput requestFeedback(String lgCustomerId, String ufContent, String ufPic, String ufLabelFir, String ufContactInfo) {
        RequestInput r = new RequestInput();

        Map<String , String> param = new HashMap<String ,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            param.put("lgCustomerId",lgCustomerId);
        }
        if(!ParamUtils.isEmpty(ufContent)){
            param.put("ufContent",ufContent);
        }
        if(!ParamUtils.isEmpty(ufPic)){
            param.put("ufPic",ufPic);
        }
        if(!ParamUtils.isEmpty(ufLabelFir)){
            param.put("ufLabelFir",ufLabelFir);
        }
        if(!ParamUtils.isEmpty(ufContactInfo)){
            param.put("ufContactInfo",ufContactInfo);
        }

        String stuff = ParamUtils.buildQuery(param);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Two optional form fields, devType and clientVersion, forwarded unchanged.
     */
    public RequestInput requestDeviceVersion(String devType, String clientVersion) {

        RequestInput r =new RequestInput();
        Map<String , String> param = new HashMap<String ,String>();

        if(!ParamUtils.isEmpty(devType)){
            param.put("devType",devType);
        }
        if(!ParamUtils.isEmpty(clientVersion)){
            param.put("clientVersion",clientVersion);
        }

        String stuff = ParamUtils.buildQuery(param);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return  r;
    }


    /**
     * Nine optional filters in one form: customer, type, read state, an agoAt/endAt window, paging
     * and ordering. Each one that isEmpty rejects is left out, so the request can be as narrow or
     * as wide as the caller's non-empty values make it.
     */
    public RequestInput requestAumList(String lgCustomerId, String aumType,String aumRead,
                                     String agoAt, String endAt, String pageSize,
                                     String pageNum, String orderBy,String isLimit) {
        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }
        if(!ParamUtils.isEmpty(aumType)){
            map.put("aumType",aumType);
        }
        if(!ParamUtils.isEmpty(aumRead)){
            map.put("aumRead",aumRead);
        }
        if(!ParamUtils.isEmpty(agoAt)){
            map.put("agoAt",agoAt);
        }
        if(!ParamUtils.isEmpty(endAt)){
            map.put("endAt",endAt);
        }
        if(!ParamUtils.isEmpty(pageSize)){
            map.put("pageSize",pageSize);
        }
        if(!ParamUtils.isEmpty(pageNum)){
            map.put("pageNum",pageNum);
        }
        if(!ParamUtils.isEmpty(orderBy)){
            map.put("orderBy",orderBy);
        }
        if(!ParamUtils.isEmpty(isLimit)){
            map.put("isLimit",isLimit);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Same two keys as requestAumDetail, but the form text comes from buildQueryRaw. The other
     * buildQueryRaw callers in this class are requestDeleteArticles, requestDeletePosts,
     * requestAcpPostIds, requestDeleteRemarks and requestDeleteLac.
     */
    public RequestInput requestDeleteAum(String lgCustomerId, String aumIds) {
        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }
        if(!ParamUtils.isEmpty(aumIds)){
            map.put("aumIds",aumIds);
        }

        // Switching this to buildQuery would change how the aumIds string is encoded in the body;
        // keep it aligned with the other buildQueryRaw callers.
        String stuff = ParamUtils.buildQueryRaw(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Takes the same two keys as requestDeleteAum, but the body comes from buildQuery.
     */
    public RequestInput requestAumDetail(String lgCustomerId, String aumIds) {
        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }
        if(!ParamUtils.isEmpty(aumIds)){
            map.put("aumIds",aumIds);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * The insertion order below differs from the parameter order. Because the container is a
     * HashMap, the order of the put calls does not set the order of keys in the body.
     */
    public RequestInput requestListWithPaging(String lgCustomerId, String beginNum, String checkNum,
                                            String pageSize, String pageNum, String isLimit) {
        RequestInput r =new RequestInput();
        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(pageSize)){
            map.put("pageSize",pageSize);
        }
        if(!ParamUtils.isEmpty(pageNum)){
            map.put("pageNum",pageNum);
        }
        if(!ParamUtils.isEmpty(beginNum)){
            map.put("beginNum",beginNum);
        }
        if(!ParamUtils.isEmpty(isLimit)){
            map.put("isLimit",isLimit);
        }

        if(!ParamUtils.isEmpty(checkNum)){
            map.put("checkNum",checkNum);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;

    }

    /**
     * 根据文章单位ID 获取文章单位信息
     * @param laaUserId
     */
    public RequestInput requestLaaStatus(String laaUserId, String laaId){

        // Encrypted builder; content carries laaUserId and laaId when non-empty.
        RequestInput r = new RequestInput();

        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(laaUserId)) userStuff.put("laaUserId",laaUserId);
        if(!ParamUtils.isEmpty(laaId)) userStuff.put("laaId",laaId);
        root.put("content",userStuff);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);

        return r;
    }

    /**
     * 批量删除文章对应的动态
     * @param lgCustomerId
     * @param aueArticleIds
     */
    public RequestInput requestDeleteArticles(String lgCustomerId, String aueArticleIds){
        // Batch id string aueArticleIds is passed through as one value and encoded with
        // buildQueryRaw, like the other multi-id builders here.
        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(aueArticleIds)){
            map.put("aueArticleIds",aueArticleIds);
        }

        String stuff = ParamUtils.buildQueryRaw(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Same pattern as requestDeleteArticles, with the id list under cpePostIds.
     */
    public RequestInput requestDeletePosts(String lgCustomerId, String cpePostIds) {
        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(cpePostIds)){
            map.put("cpePostIds",cpePostIds);
        }

        String stuff = ParamUtils.buildQueryRaw(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Optional agoCt/endCt window plus beginNum/checkNum and page paging, all as form fields under
     * their parameter names.
     */
    public RequestInput requestCountList(String lgCustomerId, String agoCt,
                                       String endCt, String beginNum,
                                       String checkNum, String pageSize,
                                       String pageNum, String isLimit) {
        RequestInput r =new RequestInput();
        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }
        if(!ParamUtils.isEmpty(agoCt)){
            map.put("agoCt",agoCt);
        }

        if(!ParamUtils.isEmpty(endCt)){
            map.put("endCt",endCt);
        }

        if(!ParamUtils.isEmpty(beginNum)){
            map.put("beginNum",beginNum);
        }

        if(!ParamUtils.isEmpty(checkNum)){
            map.put("checkNum",checkNum);
        }

        if(!ParamUtils.isEmpty(pageSize)){
            map.put("pageSize",pageSize);
        }

        if(!ParamUtils.isEmpty(pageNum)){
            map.put("pageNum",pageNum);
        }

        if(!ParamUtils.isEmpty(isLimit)){
            map.put("isLimit",isLimit);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Sixteen optional form fields: customer, author and content filters, five ago/end range pairs
     * (Al, Ar, Ct, Es, As), then paging. A range pair can be half-open, because each bound is
     * dropped on its own when empty.
     */
    public RequestInput requestPostComplexQuery(String lgCustomerId, String acpUserId, String acpContent,
                                              String agoAl, String endAl,
                                              String agoAr, String endAr,
                                              String agoCt, String endCt,
                                              String agoEs, String endEs,
                                              String agoAs, String endAs,
                                              String pageSize, String pageNum, String isLimit) {
        RequestInput r =new RequestInput();
        Map<String,String> map = new HashMap<String,String> ();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }
        if(!ParamUtils.isEmpty(acpUserId)){
            map.put("acpUserId",acpUserId);
        }

        if(!ParamUtils.isEmpty(acpContent)){
            map.put("acpContent",acpContent);
        }

        if(!ParamUtils.isEmpty(agoAl)){
            map.put("agoAl",agoAl);
        }

        if(!ParamUtils.isEmpty(endAl)){
            map.put("endAl",endAl);
        }

        if(!ParamUtils.isEmpty(agoAr)){
            map.put("agoAr",agoAr);
        }

        if(!ParamUtils.isEmpty(endAr)){
            map.put("endAr",endAr);
        }

        if(!ParamUtils.isEmpty(agoCt)){
            map.put("agoCt",agoCt);
        }

        if(!ParamUtils.isEmpty(endCt)){
            map.put("endCt",endCt);
        }

        if(!ParamUtils.isEmpty(agoEs)){
            map.put("agoEs",agoEs);
        }

        if(!ParamUtils.isEmpty(endEs)){
            map.put("endEs",endEs);
        }

        if(!ParamUtils.isEmpty(agoAs)){
            map.put("agoAs",agoAs);
        }

        if(!ParamUtils.isEmpty(endAs)){
            map.put("endAs",endAs);
        }

        if(!ParamUtils.isEmpty(pageSize)){
            map.put("pageSize",pageSize);
        }

        if(!ParamUtils.isEmpty(pageNum)){
            map.put("pageNum",pageNum);
        }

        if(!ParamUtils.isEmpty(isLimit)){
            map.put("isLimit",isLimit);
        }


        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;

    }

    /**
     * Three optional form fields encoded with buildQueryRaw, so acpPostIds is sent in the same
     * form as the other id-list builders.
     */
    public RequestInput requestAcpPostIds(String lgCustomerId, String acpId, String acpPostIds) {

        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }
        if(!ParamUtils.isEmpty(acpId)){
            map.put("acpId",acpId);
        }

        if(!ParamUtils.isEmpty(acpPostIds)){
            map.put("acpPostIds",acpPostIds);
        }

        String stuff = ParamUtils.buildQueryRaw(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Nine optional form fields for listing items under a post: post, user and cprPaterid filters,
     * an agoCt/endCt window, and paging.
     */
    public RequestInput requestCprList(String lgCustomerId, String cprPostId, String cprUserId,
                                     String cprPaterid, String agoCt, String endCt,
                                     String pageSize, String pageNum, String isLimit ) {
        RequestInput r =new RequestInput();
        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }
        if(!ParamUtils.isEmpty(cprPostId)){
            map.put("cprPostId",cprPostId);
        }
        if(!ParamUtils.isEmpty(cprUserId)){
            map.put("cprUserId",cprUserId);
        }

        if(!ParamUtils.isEmpty(cprPaterid)){
            map.put("cprPaterid",cprPaterid);
        }

        if(!ParamUtils.isEmpty(agoCt)){
            map.put("agoCt",agoCt);
        }

        if(!ParamUtils.isEmpty(endCt)){
            map.put("endCt",endCt);
        }

        if(!ParamUtils.isEmpty(pageSize)){
            map.put("pageSize",pageSize);
        }

        if(!ParamUtils.isEmpty(pageNum)){
            map.put("pageNum",pageNum);
        }

        if(!ParamUtils.isEmpty(isLimit)){
            map.put("isLimit",isLimit);
        }
        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Batch id string remarkIds goes through buildQueryRaw, like the other id-list builders.
     */
    public RequestInput requestDeleteRemarks(String lgCustomerId, String remarkIds) {
        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(remarkIds)){
            map.put("remarkIds",remarkIds);
        }

        String stuff = ParamUtils.buildQueryRaw(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;

    }

    /**
     * Two optional form fields, aarArticleId and aarPaterid; no customer id is included.
     */
    public RequestInput requestArticleReplies(String aarArticleId, String aarPaterid) {

        RequestInput r =new RequestInput();
        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(aarArticleId)){
            map.put("aarArticleId",aarArticleId);
        }
        if(!ParamUtils.isEmpty(aarPaterid)){
            map.put("aarPaterid",aarPaterid);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;


    }

    /**
     * Form builder that renames its arguments on the wire and always includes the type.
     */
    public RequestInput requestArticleFavorite(String articleId, int favoriteType, String lgCustomerId) {

        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(articleId)){
            // articleId is sent under the key aafArticleId.
            map.put("aafArticleId",articleId);
        }
        // favoriteType is always present as its decimal text, for example 2 becomes aafType=2.
        // Unlike the string arguments, it is never left out.
        map.put("aafType",String.valueOf(favoriteType));

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Two optional form fields; the article id goes out under the key aueArticleId.
     */
    public RequestInput requestArticleUsefulness(String articleId, String lgCustomerId) {

        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(articleId)){
            map.put("aueArticleId",articleId);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Four optional form fields for posting a reply: the customer, the article, the aarPaterid
     * value and the reply text.
     */
    public RequestInput requestReplyArticle(String lgCustomerId, String aarArticleId, String aarPaterid, String aarContent) {

        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(aarArticleId)){
            map.put("aarArticleId",aarArticleId);
        }

        if(!ParamUtils.isEmpty(aarPaterid)){
            map.put("aarPaterid",aarPaterid);
        }

        if(!ParamUtils.isEmpty(aarContent)){
            map.put("aarContent",aarContent);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Two optional form fields, acpId and lgCustomerId.
     */
    public RequestInput requestAcpDetail(String acpId, String lgCustomerId) {

        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(acpId)){
            map.put("acpId",acpId);
        }
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Form builder whose key set depends on acpType.
     */
    public RequestInput requestPublishPost(String lgCustomerId, String acpCircleId, String acpContent,
                                         String acpPic, String acpThumbnail, String acpTitle, int acpType) {

        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(acpCircleId)){
            map.put("acpCircleId",acpCircleId);
        }

        if(!ParamUtils.isEmpty(acpContent)){
            map.put("acpContent",acpContent);
        }

        if(!ParamUtils.isEmpty(acpPic)){
            map.put("acpPic",acpPic);
        }

        if(!ParamUtils.isEmpty(acpTitle)){
            map.put("acpTitle",acpTitle);
        }

        // acpType is always sent as text, e.g. 3 becomes "3".
        map.put("acpType",String.valueOf(acpType));

        // acpThumbnail is added only when acpType is 1 and then without the emptiness check. For
        // any other type the thumbnail argument is ignored, e.g. acpType 0 sends no acpThumbnail
        // key at all.
        if(acpType == 1){
            map.put("acpThumbnail",acpThumbnail);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;

    }

    /**
     * Encrypted counterpart of requestPublishPost. It has no type or thumbnail, so every key
     * depends only on emptiness.
     */
    public RequestInput requestPublishPostJson(String lgCustomerId, String acpCircleId, String acpContent,
                                             String acpPic, String acpTitle){
        RequestInput r = new RequestInput();
        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            userStuff.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(acpCircleId)){
            userStuff.put("acpCircleId",acpCircleId);
        }

        if(!ParamUtils.isEmpty(acpContent)){
            userStuff.put("acpContent",acpContent);
        }

        if(!ParamUtils.isEmpty(acpPic)){
            userStuff.put("acpPic",acpPic);
        }

        if(!ParamUtils.isEmpty(acpTitle)){
            // Title key is acp_title here, not the acpTitle used by the form version.
            userStuff.put("acp_title",acpTitle);
        }
        root.put("content",userStuff);
        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);

        r.setSecure(true);
        return r;
    }

    /**
     * Sends only the common params with an empty content object {}, so the encrypted payload
     * varies only with what buildCommonParams returns.
     */
    public RequestInput requestDefaultInfo() {

        RequestInput r = new RequestInput();

        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        root.put("content",userStuff);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);
        return r;

    }

    /**
     * Encrypted builder with optional pageNo and pageNum in content, both forwarded as strings.
     */
    public RequestInput requestPageInfo(String pageNo, String pageNum) {

        RequestInput r = new RequestInput();

        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(pageNo)) userStuff.put("pageNo", pageNo);
        if (!ParamUtils.isEmpty(pageNum)) userStuff.put("pageNum",pageNum);

        root.put("content",userStuff);
        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);

        r.setSecure(true);
        return r;

    }

    /**
     * Builds exactly the same request as requestPageInfo; changes to either must be mirrored by
     * callers that rely on one of them.
     */
    public RequestInput requestPageInfoJson(String pageNo, String pageNum) {

        RequestInput r = new RequestInput();

        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(pageNo)) userStuff.put("pageNo", pageNo);
        if (!ParamUtils.isEmpty(pageNum)) userStuff.put("pageNum",pageNum);

        root.put("content",userStuff);
        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);

        r.setSecure(true);
        return r;

    }

    /**
     * Two optional form fields, lgCustomerId and lacId.
     */
    public RequestInput requestLacDetail(String lgCustomerId, String lacId) {

        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(lacId)){
            map.put("lacId",lacId);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Two optional form fields; the circle id goes out under the key circleId.
     */
    public RequestInput requestCircleDetail(String lgCustomerId, String circleId) {
        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(circleId)){
            map.put("circleId",circleId);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;

    }

    /**
     * Search form with userId, keyWord and pageNum when non-empty.
     */
    public RequestInput requestSearchUser(String userId, String keyWord, String pageNum) {

        RequestInput r =new RequestInput();

        Map<String ,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(userId)){
            map.put("userId",userId);
        }

        if(!ParamUtils.isEmpty(keyWord)){
            map.put("keyWord",keyWord);
        }

        if(!ParamUtils.isEmpty(pageNum)){
            map.put("pageNum",pageNum);
        }

        // isLimit is always the fixed text 1, so callers cannot change it through this method.
        map.put("isLimit","1");


        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Single optional form field userId; requestUserInfoJson sends the same id in the encrypted
     * shape.
     */
    public RequestInput requestUserInfo(String userId) {
        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(userId)){
            map.put("userId",userId);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Two optional form fields, lgCustomerId and cpePostId.
     */
    public RequestInput requestPostDetail(String cpePostId, String lgCustomerId) {
        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(cpePostId)){
            map.put("cpePostId",cpePostId);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * 用户是否在圈子
     * @param circleId
     * @param userId
     */

    public RequestInput requestCircleUser(String circleId , String userId){
        // Encrypted builder; content carries circleId and userId when non-empty.
        RequestInput r =new RequestInput();
        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(circleId)) userStuff.put("circleId",circleId);
        if (!ParamUtils.isEmpty(userId)) userStuff.put("userId",userId);
        root.put("content",userStuff);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);

        return r;
    }

    /**
     * Encrypted builder with only userId in content, dropped when empty, which leaves an empty
     * content object.
     */
    public RequestInput requestUserCircles(String userId) {
        RequestInput r = new RequestInput();
        JSONObject root = RequestCrypto.buildCommonParams(app);

        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(userId)) userStuff.put("userId",userId);
        root.put("content",userStuff);
        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);

        return r;
    }

    //加入圈子
    public RequestInput requestJoinCircle(String userId, String circleId) {

        // Encrypted builder; content carries userId and circleId when non-empty.
        // requestLeaveCircle builds the same content shape.
        RequestInput r = new RequestInput();

        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();

        if(!ParamUtils.isEmpty(userId)){
            userStuff.put("userId",userId);
        }
        if(!ParamUtils.isEmpty(circleId)){
            userStuff.put("circleId",circleId);
        }
        root.put("content",userStuff);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));

        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);

        return r;
    }

    /**
     * Same content keys as requestJoinCircle.
     */
    public RequestInput requestLeaveCircle(String userId, String circleId) {
        RequestInput r = new RequestInput();

        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(userId)) userStuff.put("userId",userId);
        if (!ParamUtils.isEmpty(circleId)) userStuff.put("circleId",circleId);
        root.put("content",userStuff);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);
        return r;
    }

    /**
     * Encrypted builder with userId, circleId and postId in content, each only when non-empty.
     */
    public RequestInput requestCirclePost(String userId, String circleId, String postId) {
        RequestInput r = new RequestInput();

        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if(!ParamUtils.isEmpty(userId)){
            userStuff.put("userId",userId);
        }
        if(!ParamUtils.isEmpty(circleId)){
            userStuff.put("circleId",circleId);
        }
        if(!ParamUtils.isEmpty(postId)){
            userStuff.put("postId",postId);
        }
        root.put("content",userStuff);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);
        return r;
    }

    /**
     * Encrypted builder; content holds userId, circleId and nickName when non-empty, so an empty
     * nickName cannot be sent through it.
     */
    public RequestInput requestSetNickName(String userId, String circleId, String nickName) {

        RequestInput r = new RequestInput();

        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(userId)) userStuff.put("userId",userId);
        if (!ParamUtils.isEmpty(circleId)) userStuff.put("circleId",circleId);
        if (!ParamUtils.isEmpty(nickName)) userStuff.put("nickName",nickName);
        root.put("content",userStuff);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);
        return r;

    }

    /**
     * Encrypted builder; content holds userId, circleId and lacNotice when non-empty.
     */
    public RequestInput requestCircleNotice(String userId, String circleId, String lacNotice) {
        RequestInput r = new RequestInput();
        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(userId)) userStuff.put("userId",userId);
        if (!ParamUtils.isEmpty(circleId)) userStuff.put("circleId",circleId);
        if (!ParamUtils.isEmpty(lacNotice)) userStuff.put("lacNotice",lacNotice);
        root.put("content",userStuff);
        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);
        return r;
    }

    /**
     * Encrypted form of requestUserInfo; content is {"userId": id} or {} when the id is rejected.
     */
    public RequestInput requestUserInfoJson(String userId){
        RequestInput r = new RequestInput();

        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(userId)) userStuff.put("userId",userId);
        root.put("content",userStuff);
        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);

        return r;
    }

    /**
     * Encrypted builder taking only the circle id; unlike requestCircleDetail it sends no customer
     * id.
     */
    public RequestInput requestCircleDetailJson(String circleId) {

        RequestInput r = new RequestInput();

        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(circleId)) userStuff.put("circleId",circleId);
        root.put("content",userStuff);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);
        return r;
    }

    /**
     * Seven optional form fields for listing posts in a circle, with paging and queryGroupUserId.
     */
    public RequestInput requestCircleQuery(String lgCustomerId, String acpCircleId, String queryType,
                                         String pageSize, String pageNum, String isLimit,
                                         String queryGroupUserId) {

        RequestInput r =new RequestInput();

        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(acpCircleId)){
            map.put("acpCircleId",acpCircleId);
        }

        if(!ParamUtils.isEmpty(queryType)){
            map.put("queryType",queryType);
        }

        if(!ParamUtils.isEmpty(pageSize)){
            map.put("pageSize",pageSize);
        }
        if(!ParamUtils.isEmpty(pageNum)){
            map.put("pageNum",pageNum);
        }
        if(!ParamUtils.isEmpty(isLimit)){
            map.put("isLimit",isLimit);
        }

        if(!ParamUtils.isEmpty(queryGroupUserId)){
            map.put("queryGroupUserId",queryGroupUserId);
        }

        String stuff = ParamUtils.buildQuery(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Encrypted builder. The flag key is spelled isRecieveTopicPush, and the value is forwarded as
     * the caller's string without conversion.
     */
    public RequestInput requestTopicPushSetting(String userId, String circleId, String isRecieveTopicPush) {
        RequestInput r = new RequestInput();
        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(userId)) userStuff.put("userId",userId);
        if (!ParamUtils.isEmpty(circleId)) userStuff.put("circleId",circleId);
        if (!ParamUtils.isEmpty(isRecieveTopicPush)) userStuff.put("isRecieveTopicPush",isRecieveTopicPush);
        root.put("content",userStuff);
        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);
        return r;
    }

    /**
     * Builds exactly the same request as requestDefaultInfo: common params plus an empty content
     * object.
     */
    public RequestInput requestDefaultInfoJson() {
        RequestInput r = new RequestInput();

        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        root.put("content",userStuff);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);
        return r;

    }

    /**
     * Encrypted builder; amount is kept as the caller's string, so its formatting (e.g. "9.90")
     * reaches the content unchanged.
     */
    public RequestInput requestPayment(String userId, String payType, String amount) {
        RequestInput r = new RequestInput();
        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(userId)) userStuff.put("userId",userId);
        if (!ParamUtils.isEmpty(payType)) userStuff.put("payType",payType);
        if (!ParamUtils.isEmpty(amount)) userStuff.put("amount",amount);
        root.put("content",userStuff);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);

        return r;
    }

    /**
     * Encrypted builder; content carries userId and postId when non-empty.
     */
    public RequestInput requestPostLike(String userId, String postId) {
        RequestInput r = new RequestInput();
        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(userId)) userStuff.put("userId",userId);
        if (!ParamUtils.isEmpty(postId)) userStuff.put("postId",postId);
        root.put("content",userStuff);
        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);

        return r;
    }

    /**
     * Encrypted builder whose vote value is always present.
     */
    public RequestInput requestThumbUpDown(String userId, String postId, int thumbUpDown) {
        RequestInput r = new RequestInput();
        JSONObject root = RequestCrypto.buildCommonParams(app);

        JSONObject userStuff = new JSONObject();

        if (!ParamUtils.isEmpty(userId)) userStuff.put("userId",userId);
        if (!ParamUtils.isEmpty(postId)) userStuff.put("postId",postId);
        // Key is spelled thumpUpDown. The int is stored as a JSON number, so 1 is serialized as 1
        // and not "1".
        userStuff.put("thumpUpDown",thumbUpDown);
        root.put("content",userStuff);
        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);

        return r;
    }

    /**
     * Encrypted builder; content carries userId and remarkId when non-empty.
     */
    public RequestInput requestRemarkDetail(String userId, String remarkId) {
        RequestInput r = new RequestInput();

        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject userStuff = new JSONObject();
        if (!ParamUtils.isEmpty(userId)) userStuff.put("userId",userId);
        if (!ParamUtils.isEmpty(remarkId)) userStuff.put("remarkId",remarkId);
        root.put("content",userStuff);
        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);
        return r;
    }

    /**
     * Form builder with lgCustomerId and lacId encoded through buildQueryRaw.
     */
    public RequestInput requestDeleteLac(String lgCustomerId, String lacId) {
        RequestInput r=  new RequestInput();
        Map<String,String> map = new HashMap<String,String>();
        if(!ParamUtils.isEmpty(lgCustomerId)){
            map.put("lgCustomerId",lgCustomerId);
        }

        if(!ParamUtils.isEmpty(lacId)){
            map.put("lacId",lacId);
        }

        String stuff = ParamUtils.buildQueryRaw(map);
        r.setBody(RequestBody.create(AppApiService.FORM_MEDIA_TYPE,stuff));

        r.setSecure(true);
        return r;
    }

    /**
     * Generic encrypted builder. Content gets one key per pair, with no emptiness filtering. A
     * null list throws NullPointerException in the loop before anything is built.
     */
    public RequestInput requestFromPairs(List<NameValuePair> pairs) {

        RequestInput r = new RequestInput();
        JSONObject root = RequestCrypto.buildCommonParams(app);
        JSONObject ob = new JSONObject();
        for(NameValuePair p:pairs){
            // Later pairs overwrite earlier ones with the same name, e.g. [a=1, a=2] yields
            // content {"a":"2"}.
            ob.put(p.getName(),p.getValue());
        }
        root.put("content",ob);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);
        return r;

    }

    /**
     * Encrypted builder; only focusUserId is filtered for emptiness.
     */
    public RequestInput requestFocusUser( String focusUserId, String focusType, String optType) {

        RequestInput r = new RequestInput();
        JSONObject root = RequestCrypto.buildCommonParams(app);

        JSONObject userStuff = new JSONObject();

        if (!ParamUtils.isEmpty(focusUserId)) userStuff.put("focusUserId",focusUserId);
        // focusType and optType are put as passed, so an empty string still becomes a key in
        // content.
        userStuff.put("focusType",focusType);
        userStuff.put("optType",optType);

        root.put("content",userStuff);

        Map<String,String> stuff = RequestCrypto.buildEncryptedRequest(root.toString());
        r.setBody(RequestBody.create(AppApiService.JSON_MEDIA_TYPE,stuff.get("body")));
        stuff.remove("body");
        r.setFields(stuff);
        r.setSecure(true);
        return r;
    }


}
