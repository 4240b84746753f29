/*
 * Wraps the backend's HTTP endpoints as blocking calls that each return one parsed result. Nearly
 * every public request method follows the same steps: it appends a fixed path to getBaseUrl(),
 * builds a RequestInput, passes it to the inherited fetchBytes, and feeds the bytes to a new
 * response handler whose getter supplies the return value. A RequestInput comes from one of three
 * places: the ServiceRequestFactory held in params, which is initialized in the constructor;
 * buildFormBody, for URL-encoded form posts; or buildJsonBody, for encrypted JSON posts. Paged
 * queries wrap the handler's map and page in a PagedData. Several paths are shared by more than
 * one method, which then differ only in the request builder or the handler.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.RequestCrypto;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.CircleGroupAllInfo;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.business.bean.CirclePostCommentInfo;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.business.bean.CollectPostInfo;
import com.fendaren.fendaren.business.bean.DefaultInfo;
import com.fendaren.fendaren.business.bean.DynamicListInfo;
import com.fendaren.fendaren.business.bean.DynamicsBean;
import com.fendaren.fendaren.business.bean.HomeNewsDetailInfo;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.business.bean.MyCircleInfo;
import com.fendaren.fendaren.business.bean.MyMessageInfo;
import com.fendaren.fendaren.business.bean.MyPostBackInfo;
import com.fendaren.fendaren.business.bean.MyPostHairInfo;
import com.fendaren.fendaren.business.bean.NameValuePair;
import com.fendaren.fendaren.business.bean.PointLikeOrDownInfo;
import com.fendaren.fendaren.business.bean.PostCommentInfo;
import com.fendaren.fendaren.business.bean.PostFansInfo;
import com.fendaren.fendaren.business.bean.RachargeInfo;
import com.fendaren.fendaren.business.bean.RecordCollectInfo;
import com.fendaren.fendaren.business.bean.RedPackageTokenInfo;
import com.fendaren.fendaren.business.bean.RegistInfo;
import com.fendaren.fendaren.business.bean.SearchInfo;
import com.fendaren.fendaren.business.bean.TouristsInfo;
import com.fendaren.fendaren.business.bean.UpGradeInfo;
import com.fendaren.fendaren.business.bean.UserFollowOrCancelInfo;
import com.fendaren.fendaren.business.bean.UserInfo;
import com.fendaren.fendaren.business.bean.UserMsgsInfo;
import com.fendaren.fendaren.business.bean.VerCode;
import com.pangu.AMApplication;
import com.pangu.bean.PagedData;
import com.pangu.service.ActionException;
import com.pangu.service.BaseApiService;
import com.pangu.service.request.RequestInput;
import com.pangu.util.ParamUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppApiService extends BaseApiService {

   /**
    * Host names with no scheme and with a trailing slash; the request methods in this class build
    * their URLs from getBaseUrl() instead of these constants.
    */
   public static final String APP_HOST = "app.sample-net.example/";
   public static final String API_HOST = "lapi.sample-net.example/";
   /**
    * These static finals are assigned in the static block at the end of the class, which runs at
    * class initialization, before any constructor can execute.
    */
   public static final MediaType FORM_MEDIA_TYPE;
   public static final MediaType JSON_MEDIA_TYPE;
   public static final MediaType JPEG_MEDIA_TYPE;
   public static final String TAG;
   /**
    * The request factory that most methods use to build their RequestInput. It is assigned once in
    * the constructor and shared by every call on this instance; the pair-based methods bypass it
    * and use buildFormBody or buildJsonBody instead.
    */
   private ServiceRequestFactory params;


   /**
    * TAG goes to super while the instance is being built; the static block has already run by
    * then, so it is never null here.
    */
   public AppApiService(AMApplication application, ServiceRequestFactory requestFactory) {
      super(application, TAG);
      this.params = requestFactory;
      // init receives the same application as super and runs inside the constructor, so it has
      // finished before any request method can be called on this instance.
      this.params.init(application);
   }

   @Override
   protected String getBaseUrl() {
      // The base URL is the app's setting (UserPrefs "api_base_url"). Paths are appended without a
      // leading slash because this value ends in "/".
      return ((UserPrefs) this.application.getPreferences()).getApiBaseUrl();
   }

   /**
    * Posts to the same regist path as registerAccount. The two differ only in the request builder
    * (requestRegistration with the device id first, against requestPhoneLogin) and in the handler
    * type, TouristsLoader against RegistLoader.
    */
   public TouristsInfo registerTourist(String deviceId, String userId) throws ActionException {
      String url = this.getBaseUrl() + "lg_uc/cr/ubr/regist";
      RequestInput input = this.params.requestRegistration(deviceId, userId);
      // The handler is created fresh on every call, and its getter is called only after parseBytes
      // has consumed these bytes. The same fetch, parse, get order recurs in the request methods
      // below.
      byte[] json = this.fetchBytes(input, url);
      TouristsLoader handler = new TouristsLoader();
      handler.parseBytes(json);
      return handler.getTouristsInfo();
   }

   /**
    * Takes userId before deviceId and passes them to the factory in that order, which is the
    * reverse of the argument order in registerTourist.
    */
   public VerCode sendVerCode(String userId, String deviceId) throws ActionException {
      String url = this.getBaseUrl() + "lg_uc/cr/sr/svc";
      RequestInput input = this.params.requestPhoneVerification(userId, deviceId);
      byte[] json = this.fetchBytes(input, url);
      VerCodeLoader handler = new VerCodeLoader();
      handler.parseBytes(json);
      return handler.getVerCode();
   }

   /**
    * The phone number, SMS code and password reach requestPhoneLogin after the two ids. The result
    * is parsed by RegistLoader, the same handler type that loginWithThirdParty uses, so both
    * return a RegistInfo of the same shape.
    */
   public RegistInfo registerAccount(String userId, String deviceId, String mobilePhoneNumber, String verySmsCode, String password) throws ActionException {
      String url = this.getBaseUrl() + "lg_uc/cr/ubr/regist";
      RequestInput input = this.params.requestPhoneLogin(userId, deviceId, mobilePhoneNumber, verySmsCode, password);
      byte[] json = this.fetchBytes(input, url);
      RegistLoader handler = new RegistLoader();
      handler.parseBytes(json);
      return handler.getRegistInfo();
   }

   /**
    * Uses a versioned path under lg_uc/v10; all seven strings are forwarded positionally to
    * requestThirdPartyLogin, so their order must match that builder.
    */
   public RegistInfo loginWithThirdParty(String userId, String deviceId, String nickName, String headImgUrl, String loginType, String openId, String unionId) throws ActionException {
      String url = this.getBaseUrl() + "lg_uc/v10/cr/ubr/threeLogin";
      RequestInput input = this.params.requestThirdPartyLogin(userId, deviceId, nickName, headImgUrl, loginType, openId, unionId);
      byte[] json = this.fetchBytes(input, url);
      RegistLoader handler = new RegistLoader();
      handler.parseBytes(json);
      return handler.getRegistInfo();
   }

   /**
    * Only the user id is sent; UserInfoLoader turns the response into the returned UserInfo.
    */
   public UserInfo getUserInfo(String userId) throws ActionException {
      String url = this.getBaseUrl() + "lg_uc/cr/ubr/gbui";
      RequestInput input = this.params.requestCustomerInfo(userId);
      byte[] json = this.fetchBytes(input, url);
      UserInfoLoader handler = new UserInfoLoader();
      handler.parseBytes(json);
      return handler.getUserInfo();
   }

   /**
    * Shares the ebi path with updateUserExtra. Here every profile field, plus the avatar stream
    * and local url, goes through requestUpdateUserInfo, while updateUserExtra sends a single key
    * and value.
    */
   public DefaultInfo editBasicInfo(String userId, String edName, String edSex, String edSignature, String edAge, String edAddress, String avatarFileStream, String avatarLocalUrl) throws ActionException {
      String url = this.getBaseUrl() + "lg_uc/cr/ubr/ebi";
      RequestInput input = this.params.requestUpdateUserInfo(userId, edName, edSex, edSignature, edAge, edAddress, avatarFileStream, avatarLocalUrl);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoHandler handler = new DefaultInfoHandler();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * The whole domain list is handed to requestUserDomains; this path sits under lg_app/client
    * rather than the lg_uc prefix of the account calls above.
    */
   public DefaultInfo setupUserDomain(String userId, List<String> domains) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/domain/setupUserDomain";
      RequestInput input = this.params.requestUserDomains(userId, domains);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoParser handler = new DefaultInfoParser();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * Builds its request with requestBindAccount from key, value and accountId, and posts it to the
    * same ebi path as editBasicInfo.
    */
   public DefaultInfo updateUserExtra(String userId, String key, String value, String accountId) throws ActionException {
      String url = this.getBaseUrl() + "lg_uc/cr/ubr/ebi";
      RequestInput input = this.params.requestBindAccount(userId, key, value, accountId);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoReader handler = new DefaultInfoReader();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * All nine arguments, including page and rows as strings, are forwarded to requestAumList in
    * the order received; the returned list is whatever MyMessageListLoader produced.
    */
   public List<MyMessageInfo> queryMyMessages(String userId, String role, String queryType, String remoteUserId, String msgType, String circleId, String status, String page, String rows) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/umr/ql";
      RequestInput input = this.params.requestAumList(userId, role, queryType, remoteUserId, msgType, circleId, status, page, rows);
      byte[] json = this.fetchBytes(input, url);
      MyMessageListLoader handler = new MyMessageListLoader();
      handler.parseBytes(json);
      return handler.getMyMessages();
   }

   /**
    * Takes the same two ids as setReadMessage but posts to umr/del through requestDeleteAum.
    */
   public DefaultInfo deleteMessage(String userId, String aiId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/umr/del";
      RequestInput input = this.params.requestDeleteAum(userId, aiId);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoLoaderS handler = new DefaultInfoLoaderS();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * Posts to umr/sr with a request from requestAumDetail; the response is read by
    * DefaultInfoFetcher.
    */
   public DefaultInfo setReadMessage(String userId, String aiId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/umr/sr";
      RequestInput input = this.params.requestAumDetail(userId, aiId);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoFetcher handler = new DefaultInfoFetcher();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * Page and rows are strings passed through unchanged, with keyword as the last argument to
    * requestListWithPaging.
    */
   public List<HomeNewsInfo> queryHomeNews(String userId, String major, String id, String page, String rows, String keyword) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/aar/qle";
      RequestInput input = this.params.requestListWithPaging(userId, major, id, page, rows, keyword);
      byte[] json = this.fetchBytes(input, url);
      HomeNewsListLoader handler = new HomeNewsListLoader();
      handler.parseBytes(json);
      return handler.getHomeNews();
   }

   /**
    * Shares the versioned detail path with getArticleDetailByParams. This method builds its
    * request from two ids via requestLaaStatus and returns HomeNewsInfo; the other takes arbitrary
    * pairs and returns HomeNewsDetailInfo.
    */
   public HomeNewsInfo getArticleDetail(String userId, String articleId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/v10/cr/aar/get_article_detail";
      RequestInput input = this.params.requestLaaStatus(userId, articleId);
      byte[] json = this.fetchBytes(input, url);
      HomeNewsArticleService handler = new HomeNewsArticleService();
      handler.parseBytes(json);
      return handler.getHomeNews();
   }

   /**
    * Same path as collectOrUncollectArticle when isUnCollect is true, here with a list of ids.
    */
   public DefaultInfo collectArticle(String userId, String articleId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/aar/ce";
      RequestInput input = this.params.requestDeleteArticles(userId, articleId);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoLoaderT handler = new DefaultInfoLoaderT();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * Posts to acpr/dpe, the same path that thumbUpOrCancelPost uses when isCancel is true.
    */
   public DefaultInfo deletePostCollect(String userId, String collectId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/dpe";
      RequestInput input = this.params.requestDeletePosts(userId, collectId);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoLoaderU handler = new DefaultInfoLoaderU();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * The eight filter and paging strings are passed positionally to requestCountList;
    * CollectPostListLoader yields the list.
    */
   public List<CollectPostInfo> queryCollectedPosts(String userId, String role, String queryType, String articleId, String acpName, String acpDesc, String page, String rows) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/qle";
      RequestInput input = this.params.requestCountList(userId, role, queryType, articleId, acpName, acpDesc, page, rows);
      byte[] json = this.fetchBytes(input, url);
      CollectPostListLoader handler = new CollectPostListLoader();
      handler.parseBytes(json);
      return handler.getCollectPosts();
   }

   /**
    * Sixteen String arguments are forwarded positionally to requestPostComplexQuery. Because all
    * of them are String, swapping two still compiles, so keep this order matched to the builder's
    * parameters.
    */
   public List<MyPostHairInfo> getMyPosts(String userId, String atId, String role, String acrName, String ausRole, String ausName, String topicName, String laaAuthor, String laaTitle, String laaUsefulNum, String many, String page, String rows, String id, String self, String ids) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/getMyPosts";
      RequestInput input = this.params.requestPostComplexQuery(userId, atId, role, acrName, ausRole, ausName, topicName, laaAuthor, laaTitle, laaUsefulNum, many, page, rows, id, self, ids);
      byte[] json = this.fetchBytes(input, url);
      MyPostHairListLoader handler = new MyPostHairListLoader();
      handler.parseBytes(json);
      return handler.getMyPostHairs();
   }

   /**
    * acpId and acpDesc go to requestAcpPostIds, and the result is posted to acpr/del.
    */
   public DefaultInfo deletePost(String userId, String acpId, String acpDesc) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/del";
      RequestInput input = this.params.requestAcpPostIds(userId, acpId, acpDesc);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoLoaderV handler = new DefaultInfoLoaderV();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * Targets acpr/mqlr, which queryPostComments also uses; that method builds a form body from
    * pairs instead of calling requestCprList.
    */
   public List<MyPostBackInfo> queryMyPostReplies(String userId, String dataType, String cprName, String acpId, String cprId, String remoteUserId, String isUseful, String page, String rows) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/mqlr";
      RequestInput input = this.params.requestCprList(userId, dataType, cprName, acpId, cprId, remoteUserId, isUseful, page, rows);
      byte[] json = this.fetchBytes(input, url);
      MyPostBackListLoader handler = new MyPostBackListLoader();
      handler.parseBytes(json);
      return handler.getMyPostBacks();
   }

   /**
    * Posts to acpr/dr with a request from requestDeleteRemarks for one acpId.
    */
   public DefaultInfo deleteDraft(String userId, String acpId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/dr";
      RequestInput input = this.params.requestDeleteRemarks(userId, acpId);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoLoaderW handler = new DefaultInfoLoaderW();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * The relation id, remote user, type and status go through requestFeedback to ufr/add.
    */
   public DefaultInfo addFriendRelation(String userId, String relationId, String remoteUserId, String type, String status) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/ufr/add";
      RequestInput input = this.params.requestFeedback(userId, relationId, remoteUserId, type, status);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoAdapter handler = new DefaultInfoAdapter();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * clientType and userId reach requestDeviceVersion; UpGradeLoader produces the UpGradeInfo.
    */
   public UpGradeInfo getLatestUpgradeInfo(String userId, String clientType) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/client_upgrade_info/get_lastest_upgrade";
      RequestInput input = this.params.requestDeviceVersion(userId, clientType);
      byte[] json = this.fetchBytes(input, url);
      UpGradeLoader handler = new UpGradeLoader();
      handler.parseBytes(json);
      return handler.getUpGradeInfo();
   }

   /**
    * Sends the pairs as a form post, then wraps the handler's result map and page in a PagedData.
    */
   public PagedData queryArticles(List<NameValuePair> params) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/aar/ql";
      RequestInput input = this.buildFormBody(params);
      byte[] json = this.fetchBytes(input, url);
      NewsFreshService handler = new NewsFreshService();
      handler.parseBytes(json);
      return new PagedData(handler.getResultMap(), handler.getPage());
   }

   /**
    * Unlike the other pair-based methods, this one passes its pairs to the factory's
    * requestFromPairs rather than to buildFormBody or buildJsonBody.
    */
   public HomeNewsDetailInfo getArticleDetailByParams(List<NameValuePair> params) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/v10/cr/aar/get_article_detail";
      RequestInput input = this.params.requestFromPairs(params);
      byte[] json = this.fetchBytes(input, url);
      HomeNewsDetailService handler = new HomeNewsDetailService();
      handler.parseBytes(json);
      return handler.getDetail();
   }

   /**
    * Copies the pairs into a HashMap, so a repeated name keeps only its last value: (page,"1")
    * followed by (page,"2") sends page=2. The map also does not keep list order. A null list
    * throws NullPointerException at iterator(), and an empty list yields an empty map.
    */
   private RequestInput buildFormBody(List<NameValuePair> params) {
      RequestInput requestInput = new RequestInput();
      HashMap<String, String> map = new HashMap<>();
      Iterator<NameValuePair> iterator = params.iterator();

      while(iterator.hasNext()) {
         NameValuePair pair = iterator.next();
         map.put(pair.getName(), pair.getValue());
      }

      // ParamUtils.buildQuery turns the map into the query string, which is sent as the request
      // body under FORM_MEDIA_TYPE rather than appended to the URL.
      String formBody = ParamUtils.buildQuery(map);
      requestInput.setBody(RequestBody.create(FORM_MEDIA_TYPE, formBody));
      requestInput.setPost(true);
      return requestInput;
   }

   /**
    * Sends the same form body to aar/qlr as queryRecommendedArticlesJson. The two differ only in
    * the handler, ArticleRemarkLoader here and ArticleCommentLoader there, whose map and page fill
    * the PagedData.
    */
   public PagedData queryRecommendedArticles(List<NameValuePair> param) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/aar/qlr";
      RequestInput input = this.buildFormBody(param);
      byte[] json = this.fetchBytes(input, url);
      ArticleRemarkLoader commentCache = new ArticleRemarkLoader();
      commentCache.parseBytes(json);
      return new PagedData(commentCache.getDataMap(), commentCache.getPage());
   }

   /**
    * Despite the name, the body is built by buildFormBody, exactly as in queryRecommendedArticles.
    */
   public PagedData queryRecommendedArticlesJson(List<NameValuePair> params) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/aar/qlr";
      RequestInput input = this.buildFormBody(params);
      byte[] json = this.fetchBytes(input, url);
      ArticleCommentLoader handler = new ArticleCommentLoader();
      handler.parseBytes(json);
      return new PagedData(handler.getDataMap(), handler.getPage());
   }

   /**
    * pointPraise goes into the request, and after parsing it is also handed to the handler through
    * setPageSize. That call sits between parseBytes and the getter.
    */
   public PointLikeOrDownInfo thumbUpOrDownArticle(String aarId, int pointPraise, String remoteUserId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/aar/af";
      RequestInput input = this.params.requestArticleFavorite(aarId, pointPraise, remoteUserId);
      byte[] json = this.fetchBytes(input, url);
      PointLikeOrDownLoader handler = new PointLikeOrDownLoader();
      handler.parseBytes(json);
      handler.setPageSize(pointPraise);
      return handler.getPointLikeOrDownInfo();
   }

   public RecordCollectInfo collectOrUncollectArticle(String sid, String laaId, boolean isUnCollect) throws ActionException {
      String baseUrl = this.getBaseUrl();
      // isUnCollect picks the path while the request stays the same: true gives base +
      // "lg_app/cr/aar/ce", the path of collectArticle, and false gives base + "lg_app/cr/aar/re".
      String url = isUnCollect ? baseUrl + "lg_app/cr/aar/ce" : baseUrl + "lg_app/cr/aar/re";
      RequestInput input = this.params.requestArticleUsefulness(sid, laaId);
      byte[] json = this.fetchBytes(input, url);
      RecordCollectLoader handler = new RecordCollectLoader();
      handler.parseBytes(json);
      return handler.getRecordCollectInfo();
   }

   /**
    * The comment text goes to requestReplyArticle along with the user, auId and laaId, and is
    * posted to aar/ar; PostCommentLoader yields the returned PostCommentInfo.
    */
   public PostCommentInfo addArticleComment(String userId, String auId, String laaId, String content) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/aar/ar";
      RequestInput input = this.params.requestReplyArticle(userId, auId, laaId, content);
      byte[] json = this.fetchBytes(input, url);
      PostCommentLoader handler = new PostCommentLoader();
      handler.parseBytes(json);
      return handler.getPostCommentInfo();
   }

   /**
    * Returns nothing; the response is still parsed by NoOpResponseService, so the caller learns
    * only whether an ActionException was thrown.
    */
   public void addPostComment(List<NameValuePair> param) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/ar";
      RequestInput input = this.buildFormBody(param);
      byte[] json = this.fetchBytes(input, url);
      NoOpResponseService handler = new NoOpResponseService();
      handler.parseBytes(json);
   }

   /**
    * Form post to acr/ql; the handler's cache and page become the PagedData.
    */
   public PagedData queryCircleList(List<NameValuePair> param) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acr/ql";
      RequestInput input = this.buildFormBody(param);
      byte[] json = this.fetchBytes(input, url);
      CircleNewsListResponse handler = new CircleNewsListResponse();
      handler.parseBytes(json);
      return new PagedData(handler.getCache(), handler.getPage());
   }

   /**
    * Form post to acpr/qlr; the result is built from CircleBeautyBarCommentCache's cache and page.
    */
   public PagedData queryRecommendedPosts(List<NameValuePair> param) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/qlr";
      RequestInput input = this.buildFormBody(param);
      byte[] json = this.fetchBytes(input, url);
      CircleBeautyBarCommentCache commentCache = new CircleBeautyBarCommentCache();
      commentCache.parseBytes(json);
      return new PagedData(commentCache.getCache(), commentCache.getPage());
   }

   /**
    * Shares acpr/ql with queryPostsByCircle. This method returns PagedData built from form pairs;
    * that one returns a plain list built from the factory's arguments.
    */
   public PagedData queryPosts(List<NameValuePair> param) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/ql";
      RequestInput input = this.buildFormBody(param);
      byte[] json = this.fetchBytes(input, url);
      CirclePostDetailListResponse handler = new CirclePostDetailListResponse();
      handler.parseBytes(json);
      return new PagedData(handler.getCache(), handler.getPage());
   }

   /**
    * Builds the request from userId and acpId via requestAcpDetail; CirclePostDetailResponse
    * supplies the detail.
    */
   public CirclePostDetailInfo getPostDetail(String userId, String acpId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/getPostDetail";
      RequestInput input = this.params.requestAcpDetail(userId, acpId);
      byte[] json = this.fetchBytes(input, url);
      CirclePostDetailResponse handler = new CirclePostDetailResponse();
      handler.parseBytes(json);
      return handler.getPostDetail();
   }

   /**
    * Returns a plain list rather than a PagedData, so no page information reaches the caller.
    */
   public List<CirclePostCommentInfo> queryPostComments(List<NameValuePair> param) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/mqlr";
      RequestInput input = this.buildFormBody(param);
      byte[] json = this.fetchBytes(input, url);
      CirclePostCommentListResponse handler = new CirclePostCommentListResponse();
      handler.parseBytes(json);
      return handler.getComments();
   }

   /**
    * Inside this method, params is the String argument; the factory is reached only as
    * this.params. Dropping the this. prefix would therefore not compile. The int source is
    * forwarded as is.
    */
   public PostFansInfo publishPost(String userId, String name, String desc, String type, String domains, String params, int source) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/add";
      RequestInput input = this.params.requestPublishPost(userId, name, desc, type, domains, params, source);
      byte[] json = this.fetchBytes(input, url);
      PostFansLoader handler = new PostFansLoader();
      handler.parseBytes(json);
      return handler.getPostFansInfo();
   }

   /**
    * Takes no params string or source, uses requestPublishPostJson, and shares the PostFansLoader
    * handler with publishPost.
    */
   public PostFansInfo publishDynamic(String userId, String name, String desc, String type, String domains) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/dynamic/publish";
      RequestInput input = this.params.requestPublishPostJson(userId, name, desc, type, domains);
      byte[] json = this.fetchBytes(input, url);
      PostFansLoader handler = new PostFansLoader();
      handler.parseBytes(json);
      return handler.getPostFansInfo();
   }

   /**
    * Shares the getList path with queryDynamics. This method sends requestDefaultInfo with no
    * arguments and returns a DynamicListInfo, while queryDynamics sends a user and page and
    * returns a list.
    */
   public DynamicListInfo getDynamicList() throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/dynamic/getList";
      RequestInput input = this.params.requestDefaultInfo();
      byte[] json = this.fetchBytes(input, url);
      DynamicListService handler = new DynamicListService();
      handler.parseBytes(json);
      return handler.getDynamicList();
   }

   /**
    * The user id and page go through requestPageInfo; the list comes from DynamicHotService's
    * getHotDynamics.
    */
   public List<DynamicsBean> queryDynamics(String userId, String page) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/dynamic/getList";
      RequestInput input = this.params.requestPageInfo(userId, page);
      byte[] json = this.fetchBytes(input, url);
      DynamicHotService handler = new DynamicHotService();
      handler.parseBytes(json);
      return handler.getHotDynamics();
   }

   /**
    * The request is built from page and a null second argument via requestPageInfoJson; the list
    * comes from getHistoryDynamics2.
    */
   public List<DynamicsBean> queryDynamicHistory(String userId, String page) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/dynamic/getHistoryList";
      RequestInput input = this.params.requestPageInfoJson(page, null);
      byte[] json = this.fetchBytes(input, url);
      DynamicHistoryService handler = new DynamicHistoryService();
      handler.parseBytes(json);
      return handler.getHistoryDynamics2();
   }

   public void thumbUpOrCancelPost(String acpId, String atId, boolean isCancel) throws ActionException {
      String baseUrl = this.getBaseUrl();
      // isCancel picks the path: true posts to acpr/dpe and false to acpr/ape, with the same
      // request from acpId and atId in both cases.
      String url = isCancel ? baseUrl + "lg_app/cr/acpr/dpe" : baseUrl + "lg_app/cr/acpr/ape";
      RequestInput input = this.params.requestPostDetail(acpId, atId);
      byte[] json = this.fetchBytes(input, url);
      NoOpResponseService handler = new NoOpResponseService();
      handler.parseBytes(json);
   }

   /**
    * Built with requestLacDetail and read by PostFansService; cancelFocusCircle uses different
    * builder and handler types but returns the same PostFansInfo type.
    */
   public PostFansInfo focusCircle(String userId, String acrId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acr/focusCircle";
      RequestInput input = this.params.requestLacDetail(userId, acrId);
      byte[] json = this.fetchBytes(input, url);
      PostFansService handler = new PostFansService();
      handler.parseBytes(json);
      return handler.getPostFans();
   }

   /**
    * Posts to cancelFocusCircle with a request from requestCircleDetail, and reads the reply with
    * PostFansFetcher.
    */
   public PostFansInfo cancelFocusCircle(String userId, String acrId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acr/cancelFocusCircle";
      RequestInput input = this.params.requestCircleDetail(userId, acrId);
      byte[] json = this.fetchBytes(input, url);
      PostFansFetcher handler = new PostFansFetcher();
      handler.parseBytes(json);
      return handler.getPostFansInfo();
   }

   /**
    * The keyword and the extra string are passed through requestSearchUser; the article list comes
    * from HomeNewsListFetcher.
    */
   public List<HomeNewsInfo> searchArticles(String userId, String keyword, String other) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/aar/searchByKeyWord";
      RequestInput input = this.params.requestSearchUser(userId, keyword, other);
      byte[] json = this.fetchBytes(input, url);
      HomeNewsListFetcher handler = new HomeNewsListFetcher();
      handler.parseBytes(json);
      return handler.getHomeNews();
   }

   /**
    * Sends only the user id; SearchLoader yields the SearchInfo.
    */
   public SearchInfo getMyInterestedKeywords(String userId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/aar/getMyInstrestedKeyWords";
      RequestInput input = this.params.requestUserInfo(userId);
      byte[] json = this.fetchBytes(input, url);
      SearchLoader handler = new SearchLoader();
      handler.parseBytes(json);
      return handler.getSearchInfo();
   }

   /**
    * Uses the versioned path and builds from the status string alone; SearchResultLoader parses
    * the reply into the same SearchInfo type as getMyInterestedKeywords.
    */
   public SearchInfo getSearchKeywords(String status) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/v10/cr/aar/getSearchKeyWord";
      RequestInput input = this.params.requestUserInfoJson(status);
      byte[] json = this.fetchBytes(input, url);
      SearchResultLoader handler = new SearchResultLoader();
      handler.parseBytes(json);
      return handler.getSearchInfo();
   }

   /**
    * Reads a circle's today post using buserId and acrId; setupTodayPost writes it.
    */
   public CirclePostDetailInfo getTodayPost(String buserId, String acrId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/circle/post/getToday";
      RequestInput input = this.params.requestCircleUser(buserId, acrId);
      byte[] json = this.fetchBytes(input, url);
      CirclePostDetailFetcher handler = new CirclePostDetailFetcher();
      handler.parseBytes(json);
      return handler.getCirclePostDetail();
   }

   /**
    * Only userId is sent, through requestUserCircles, and the token info comes from
    * RedPackageTokenLoader.
    */
   public RedPackageTokenInfo genRedPacketToken(String userId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/im/ytx/genToken";
      RequestInput input = this.params.requestUserCircles(userId);
      byte[] json = this.fetchBytes(input, url);
      RedPackageTokenLoader handler = new RedPackageTokenLoader();
      handler.parseBytes(json);
      return handler.getRedPackageTokenInfo();
   }

   /**
    * The handler is named commentCache but is a CircleGroupLoader; it returns the combined circle
    * info for the user pair.
    */
   public CircleGroupAllInfo getCircleInfoOfUser(String userId, String buserId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/circle/getCircleAllInfoOnRelationUser";
      RequestInput input = this.params.requestJoinCircle(userId, buserId);
      byte[] json = this.fetchBytes(input, url);
      CircleGroupLoader commentCache = new CircleGroupLoader();
      commentCache.parseBytes(json);
      return commentCache.getCircleGroupAllInfo();
   }

   /**
    * Shares its path with getCircleAllUsersByParams, but here the request comes from
    * requestLeaveCircle and the result is a single CircleGroupAllInfo.
    */
   public CircleGroupAllInfo getCircleAllUsers(String buserId, String acrId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/circle/getCircleAllUsers";
      RequestInput input = this.params.requestLeaveCircle(buserId, acrId);
      byte[] json = this.fetchBytes(input, url);
      CircleGroupFetcher handler = new CircleGroupFetcher();
      handler.parseBytes(json);
      return handler.getCircleGroupAllInfo();
   }

   /**
    * No user id is passed; type, postId and coverImgUrl are all that requestCirclePost receives.
    */
   public CirclePostDetailInfo setupTodayPost(String type, String postId, String coverImgUrl) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/circle/post/setupToday";
      RequestInput input = this.params.requestCirclePost(type, postId, coverImgUrl);
      byte[] json = this.fetchBytes(input, url);
      CirclePostDetailLoader handler = new CirclePostDetailLoader();
      handler.parseBytes(json);
      return handler.getCirclePostDetail();
   }

   /**
    * Each call creates its own DefaultInfoLoader; modifyCircleNotice uses the same handler type
    * for a different path.
    */
   public DefaultInfo modifyCircleNickName(String buserId, String acrId, String nickName) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/circle/modifyCircleUserNickName";
      RequestInput input = this.params.requestSetNickName(buserId, acrId, nickName);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoLoader handler = new DefaultInfoLoader();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * The notice text goes through requestCircleNotice along with buserId and acrId.
    */
   public DefaultInfo modifyCircleNotice(String buserId, String acrId, String notice) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/circle/modifyCircleNotice";
      RequestInput input = this.params.requestCircleNotice(buserId, acrId, notice);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoLoader handler = new DefaultInfoLoader();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * Reads the thumb state. thumbUpOrDownPost changes it and parses with the same
    * PostItemLikeResponse, so callers read both returned maps the same way.
    */
   public HashMap<String, Object> getPostThumbUpInfo(String userId, String acpId) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/circle/post/getThumbUpDownInfo";
      RequestInput input = this.params.requestPostLike(userId, acpId);
      byte[] json = this.fetchBytes(input, url);
      PostItemLikeResponse handler = new PostItemLikeResponse();
      handler.parseBytes(json);
      return handler.getCache();
   }

   /**
    * The int type is forwarded to requestThumbUpDown unchanged; the returned map is the handler's
    * cache.
    */
   public HashMap<String, Object> thumbUpOrDownPost(String userId, String acpId, int type) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/circle/post/thumbUpDown";
      RequestInput input = this.params.requestThumbUpDown(userId, acpId, type);
      byte[] json = this.fetchBytes(input, url);
      PostItemLikeResponse handler = new PostItemLikeResponse();
      handler.parseBytes(json);
      return handler.getCache();
   }

   /**
    * Takes a page but no rows argument, unlike queryCollectedPosts; the list comes from
    * CirclePostDetailListLoader.
    */
   public List<CirclePostDetailInfo> queryPostsByCircle(String userId, String role, String catalog, String articleId, String acpName, String acpDesc, String page) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acpr/ql";
      RequestInput input = this.params.requestCircleQuery(userId, role, catalog, articleId, acpName, acpDesc, page);
      byte[] json = this.fetchBytes(input, url);
      CirclePostDetailListLoader handler = new CirclePostDetailListLoader();
      handler.parseBytes(json);
      return handler.getCirclePostDetails();
   }

   /**
    * isPush is passed as a string, with relationId, to requestTopicPushSetting.
    */
   public DefaultInfo setupReceiveTopicPush(String userId, String relationId, String isPush) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/circle/setupRecieveTopicPush";
      RequestInput input = this.params.requestTopicPushSetting(userId, relationId, isPush);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoLoaderX handler = new DefaultInfoLoaderX();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * Takes no arguments; the request comes from requestDefaultInfoJson.
    */
   public UserMsgsInfo getMsgStatistics() throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/msg/getStatisticsInfo";
      RequestInput input = this.params.requestDefaultInfoJson();
      byte[] json = this.fetchBytes(input, url);
      UserMsgsLoader handler = new UserMsgsLoader();
      handler.parseBytes(json);
      return handler.getUserMsgsInfo();
   }

   /**
    * requestPayment receives the voucher number before the amount, the reverse of this method's
    * parameter order, so keep both orders in mind when editing either side.
    */
   public RachargeInfo rechargeWallet(String uid, String rechargeAmt, String voucherNo) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/wallet/view/recharge";
      RequestInput input = this.params.requestPayment(uid, voucherNo, rechargeAmt);
      byte[] json = this.fetchBytes(input, url);
      RachargeLoader handler = new RachargeLoader();
      handler.parseBytes(json);
      return handler.getRachargeInfo();
   }

   // type: 0/1 = article remark thumb up / info, 2/3 = circle post remark thumb up / info
   public HashMap<String, Object> thumbUpOrGetRemarkInfo(String userId, String lrId, int type) throws ActionException {
      // url starts as null and is assigned only for types 0 through 3; for example, type 2 gives
      // base + "lg_app/client/circle/post/remark/thumbUp". Any other type leaves it null, and that
      // null is handed to fetchBytes as is.
      String url = null;
      if(type == 0) {
         url = this.getBaseUrl() + "lg_app/client/article/remark/thumbUp";
      } else if(type == 1) {
         url = this.getBaseUrl() + "lg_app/client/article/remark/getThumbUpDownInfo";
      } else if(type == 2) {
         url = this.getBaseUrl() + "lg_app/client/circle/post/remark/thumbUp";
      } else if(type == 3) {
         url = this.getBaseUrl() + "lg_app/client/circle/post/remark/getThumbUpDownInfo";
      }

      // The request builder and the handler are the same for all four types; only the path varies.
      RequestInput input = this.params.requestRemarkDetail(userId, lrId);
      byte[] json = this.fetchBytes(input, url);
      CommendPointResponse handler = new CommendPointResponse();
      handler.parseBytes(json);
      return handler.getCache();
   }

   /**
    * acrId and sid go to requestDeleteLac, and the reply is read by CircleNewsDetailResponse.
    */
   public CircleNewsInfo getCircleNews(String acrId, String sid) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/cr/acr/gbi";
      RequestInput input = this.params.requestDeleteLac(acrId, sid);
      byte[] json = this.fetchBytes(input, url);
      CircleNewsDetailResponse handler = new CircleNewsDetailResponse();
      handler.parseBytes(json);
      return handler.getCircleNews();
   }

   /**
    * One path serves every optType; the value is forwarded with both user ids to requestFocusUser.
    */
   public UserFollowOrCancelInfo optUserFollow(String userId, String remoteUserId, String optType) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/dynamic/optUserFocus";
      RequestInput input = this.params.requestFocusUser(userId, remoteUserId, optType);
      byte[] json = this.fetchBytes(input, url);
      UserFollowLoader handler = new UserFollowLoader();
      handler.parseBytes(json);
      return handler.getUserFollowOrCancelInfo();
   }

   /**
    * Same path as getCircleAllUsers, but this method sends an encrypted JSON body built from the
    * pairs and returns PagedData from CircleMembersService.
    */
   public PagedData getCircleAllUsersByParams(List<NameValuePair> params) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/circle/getCircleAllUsers";
      RequestInput input = this.buildJsonBody(params);
      byte[] json = this.fetchBytes(input, url);
      CircleMembersService handler = new CircleMembersService();
      handler.parseBytes(json);
      return new PagedData(handler.getResultMap(), handler.getPage());
   }

   /**
    * Encrypted JSON post with no return value; the response is only parsed.
    */
   public void addAdministrator(List<NameValuePair> params) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/circle/user/addAdministrator";
      RequestInput input = this.buildJsonBody(params);
      byte[] json = this.fetchBytes(input, url);
      NoOpResponseService handler = new NoOpResponseService();
      handler.parseBytes(json);
   }

   /**
    * Mirrors addAdministrator on the delAdministrator path.
    */
   public void delAdministrator(List<NameValuePair> params) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/circle/user/delAdministrator";
      RequestInput input = this.buildJsonBody(params);
      byte[] json = this.fetchBytes(input, url);
      NoOpResponseService handler = new NoOpResponseService();
      handler.parseBytes(json);
   }

   /**
    * Encrypted JSON post to setOrCancelTop; like the two methods above, it returns nothing.
    */
   public void setOrCancelTop(List<NameValuePair> params) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/circle/post/setOrCancelTop";
      RequestInput input = this.buildJsonBody(params);
      byte[] json = this.fetchBytes(input, url);
      NoOpResponseService handler = new NoOpResponseService();
      handler.parseBytes(json);
   }

   /**
    * Returns the raw data map from HomeNewsAndCircleLoader rather than a typed bean.
    */
   public HashMap<String, Object> getArticle(List<NameValuePair> params) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/article/getArticle";
      RequestInput input = this.buildJsonBody(params);
      byte[] json = this.fetchBytes(input, url);
      HomeNewsAndCircleLoader handler = new HomeNewsAndCircleLoader();
      handler.parseBytes(json);
      return handler.getDataMap();
   }

   /**
    * Encrypted JSON post to delArticle; DefaultInfoLoaderY reads the reply.
    */
   public DefaultInfo delArticle(List<NameValuePair> params) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/article/delArticle";
      RequestInput input = this.buildJsonBody(params);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoLoaderY handler = new DefaultInfoLoaderY();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * Encrypted JSON post to circle/post/delete; DefaultInfoLoaderZ reads the reply.
    */
   public DefaultInfo deleteCirclePost(List<NameValuePair> params) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/circle/post/delete";
      RequestInput input = this.buildJsonBody(params);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoLoaderZ handler = new DefaultInfoLoaderZ();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * Encrypted JSON post to the versioned addToCircle path.
    */
   public DefaultInfo addToCircle(List<NameValuePair> params) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/v10/cr/aar/addToCircle";
      RequestInput input = this.buildJsonBody(params);
      byte[] json = this.fetchBytes(input, url);
      DefaultInfoRequester handler = new DefaultInfoRequester();
      handler.parseBytes(json);
      return handler.getDefaultInfo();
   }

   /**
    * Encrypted JSON post; MyCircleListService yields the circle list.
    */
   public List<MyCircleInfo> getMyCircles(List<NameValuePair> params) throws ActionException {
      String url = this.getBaseUrl() + "lg_app/client/user/circle/getMyCircle";
      RequestInput input = this.buildJsonBody(params);
      byte[] json = this.fetchBytes(input, url);
      MyCircleListService handler = new MyCircleListService();
      handler.parseBytes(json);
      return handler.getCircleList();
   }

   // Puts the parameters under "content" of the common request, sends the encrypted "body" as JSON
   // and passes the remaining entries of the encrypted request along with it.
   private RequestInput buildJsonBody(List<NameValuePair> params) {
      RequestInput requestInput = new RequestInput();
      // The common fields are built first, and the parameters are then nested beneath them rather
      // than merged at top level.
      JSONObject jsonRequest = RequestCrypto.buildCommonParams(this.application);
      JSONObject jsonParams = new JSONObject();
      Iterator<NameValuePair> iterator = params.iterator();

      while(iterator.hasNext()) {
         NameValuePair pair = iterator.next();
         // Each value is stored as a string, and a repeated name overwrites the earlier one, so
         // the last pair wins.
         jsonParams.put(pair.getName(), pair.getValue());
      }

      jsonRequest.put("content", jsonParams);
      // The whole object, common fields plus content, is serialized once, and that string is what
      // buildEncryptedRequest receives.
      Map<String, String> encrypted = RequestCrypto.buildEncryptedRequest(jsonRequest.toString());
      MediaType mediaType = JSON_MEDIA_TYPE;
      // The body must be read before the remove below; after the remove, get("body") on this map
      // would return null.
      String body = encrypted.get("body");
      requestInput.setBody(RequestBody.create(mediaType, body));
      // Removing "body" keeps it out of the fields set next, so only the remaining entries are
      // passed as fields.
      encrypted.remove("body");
      requestInput.setFields(encrypted);
      requestInput.setPost(true);
      return requestInput;
   }

   static {
      // buildFormBody uses FORM_MEDIA_TYPE and buildJsonBody uses JSON_MEDIA_TYPE for their
      // request bodies.
      FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
      JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=UTF-8");
      JPEG_MEDIA_TYPE = MediaType.parse("image/jpeg");
      // TAG is the simple class name, "AppApiService", set here before any instance exists, so the
      // constructor's super call always receives it.
      TAG = AppApiService.class.getSimpleName();
   }
}
