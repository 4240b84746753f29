/*
 * Implements BusinessService on top of an AppApiService and a BusinessModule given to the
 * constructor. Every query, login, posting, circle and message operation goes to the api field.
 * Methods come in two shapes. Most take named string arguments and forward them by position. The
 * paging and circle-management methods take a NameValuePair list and forward that same list
 * object. Methods declared void give the caller no result, and the HashMap-returning methods hand
 * back whatever map the api builds.
 */
package com.fendaren.fendaren.business.service.impl;

import com.fendaren.fendaren.business.BusinessModule;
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
import com.pangu.bean.PagedData;
import com.pangu.service.ActionException;
import com.pangu.service.BusinessService;

import java.util.HashMap;
import java.util.List;

/**
 * BusinessService that passes every call straight to AppApiService with its arguments in the same
 * order, and returns the result unchanged. An ActionException thrown by the api reaches the caller
 * as is, because nothing here catches it.
 */
public class BLocalService implements BusinessService {
    /**
     * Holds the simple class name, "BLocalService", for use as a log tag.
     */
    public static final String TAG = BLocalService.class.getSimpleName();

    // api接口服务
    protected AppApiService api;

    private BusinessModule businessModule;

    /**
     * Stores both collaborators as given with no null check, so a null api only shows up as a
     * NullPointerException on the first forwarded call.
     */
    public BLocalService(AppApiService api, BusinessModule businessModule) {
        this.api = api;
        this.businessModule = businessModule;
    }

    /**
     * Forwards the parameter list to queryArticles and returns its PagedData.
     */
    public PagedData homeInformation(List<NameValuePair> params)
            throws ActionException {
        return api.queryArticles(params);
    }

    /**
     * List-based detail lookup through getArticleDetailByParams, while getHomeNewsInfo below does
     * the lookup by id and user.
     */
    public HomeNewsDetailInfo homeNewsDetail(List<NameValuePair> params)
            throws ActionException {
        return api.getArticleDetailByParams(params);
    }

    /**
     * Sends imei and channel to registerTourist.
     */
    public TouristsInfo touristsLogin(String imei, String channel)
            throws ActionException {
        return api.registerTourist(imei, channel);
    }

    public VerCode sendVerCode(String phone, String type)
            throws ActionException {
        return api.sendVerCode(phone, type);
    }

    /**
     * Login goes through registerAccount with all five strings in the same order.
     */
    public RegistInfo userLogin(String phone, String verCode, String channel,
                                String deviceId, String activitiesId) throws ActionException {
        return api.registerAccount(phone, verCode, channel, deviceId, activitiesId);
    }

    /**
     * Forwards seven strings to loginWithThirdParty. Because every argument is a String, swapping
     * two of them still compiles, so keep the order.
     */
    public RegistInfo threeLogin(String openId, String thirdType,
                                 String nickName, String image,
                                 String activitiesId, String token, String channel) throws ActionException {
        return api.loginWithThirdParty(openId, thirdType, nickName, image, activitiesId, token, channel);
    }

    public UserInfo userInfo(String uid) throws ActionException {
        return api.getUserInfo(uid);
    }

    /**
     * The domain list is handed over as the same list object.
     */
    public DefaultInfo setupUserDomain(String uid, List<String> domains)
            throws ActionException {
        return api.setupUserDomain(uid, domains);
    }

    /**
     * Goes to editBasicInfo. Age is carried as text, in the same order as the parameters.
     */
    public DefaultInfo userEdit(String userId, String nickName, String age, String sex, String autograph, String avaUrl,
                                String province, String city) throws ActionException {
        return api.editBasicInfo(userId, nickName, age, sex, autograph, avaUrl, province, city);
    }

    /**
     * Maps to updateUserExtra(userId, userPhone, remove, token).
     */
    public DefaultInfo replacePhone(String userId, String userPhone, String remove, String token)
            throws ActionException {
        return api.updateUserExtra(userId, userPhone, remove, token);
    }

    /**
     * Routes through api.addFriendRelation, with content, contactInfo and contactType in the
     * positions that follow userId, and token last.
     */
    public DefaultInfo addFeedback(String userId, String content, String contactInfo, String contactType, String token) throws ActionException {
        return api.addFriendRelation(userId, content, contactInfo, contactType, token);
    }

    /**
     * Asks getLatestUpgradeInfo with the type id and the current version string.
     */
    public UpGradeInfo upGrade(String typeId, String version) throws ActionException {
        return api.getLatestUpgradeInfo(typeId, version);
    }

    /**
     * Forwards to queryMyMessages. Paging is passed as the current and size strings, along with
     * begin and end bounds.
     */
    public List<MyMessageInfo> queryMsgList(String status, String current, String size, String begin, String end, String content,
                                            String userId, String sign, String typeId) throws ActionException {
        return api.queryMyMessages(status, current, size, begin, end, content, userId, sign, typeId);
    }

    /**
     * Forwards to queryHomeNews with typeId first and channel last.
     */
    public List<HomeNewsInfo> queryListEnshrine(String typeId, String current, String size, String userId,
                                                String token, String channel) throws ActionException {
        return api.queryHomeNews(typeId, current, size, userId, token, channel);
    }

    /**
     * Uses getArticleDetail(id, userId) and returns a HomeNewsInfo, not the richer
     * HomeNewsDetailInfo.
     */
    public HomeNewsInfo getHomeNewsInfo(String id, String userId) throws ActionException {
        return api.getArticleDetail(id, userId);
    }

    /**
     * Passes idList as a single string to collectArticle, together with type.
     */
    public DefaultInfo delEnshrine(String idList, String type) throws ActionException {
        return api.collectArticle(idList, type);
    }

    /**
     * Forwards to deletePostCollect, with the id list as one string and the user id.
     */
    public DefaultInfo delEnshrinePost(String idList, String userId) throws ActionException {
        return api.deletePostCollect(idList, userId);
    }

    /**
     * Forwards to deleteMessage, with sign first and id second.
     */
    public DefaultInfo delMessage(String sign, String id) throws ActionException {
        return api.deleteMessage(sign, id);
    }

    /**
     * Forwards to setReadMessage, with sign first and id second.
     */
    public DefaultInfo readMessage(String sign, String id) throws ActionException {
        return api.setReadMessage(sign, id);
    }

    /**
     * Forwards to publishPost. The int named serialVersionUID goes unchanged as the last argument.
     */
    public PostFansInfo addCircle(String imageUrl, String intro, String name, String status, String typeId, String userId, int serialVersionUID) throws ActionException {
        return api.publishPost(imageUrl, intro, name, status, typeId, userId, serialVersionUID);
    }

    /**
     * Forwards to publishDynamic with five strings in the same order.
     */
    public PostFansInfo addDynamic(String content, String imageUrl, String status, String typeId, String userId) throws ActionException {
        return api.publishDynamic(content, imageUrl, status, typeId, userId);
    }

    /**
     * Takes no arguments. The whole DynamicListInfo comes from getDynamicList.
     */
    public DynamicListInfo getDynamicList() throws ActionException {
        return api.getDynamicList();
    }

    /**
     * Page and size go to queryDynamics as strings.
     */
    public List<DynamicsBean> getDynamicHotList(String page, String size) throws ActionException {
        return api.queryDynamics(page, size);
    }

    /**
     * Page and size go to queryDynamicHistory as strings.
     */
    public List<DynamicsBean> getDynamicHistory(String page, String size) throws ActionException {
        return api.queryDynamicHistory(page, size);
    }

    public PostFansInfo focusCircle(String typeId, String userId) throws ActionException {
        return api.focusCircle(typeId, userId);
    }

    /**
     * Forwards to cancelFocusCircle with typeId and userId in the same order as focusCircle.
     */
    public PostFansInfo cancleFocusCircle(String typeId, String userId) throws ActionException {
        return api.cancelFocusCircle(typeId, userId);
    }

    /**
     * Forwards to searchArticles and returns its list.
     */
    public List<HomeNewsInfo> searchByKeyWord(String content, String status, String typeId)
            throws ActionException {
        return api.searchArticles(content, status, typeId);
    }

    /**
     * Uses getMyInterestedKeywords(typeId).
     */
    public SearchInfo searchHotKeys(String typeId) throws ActionException {
        return api.getMyInterestedKeywords(typeId);
    }

    /**
     * Uses getSearchKeywords with the algorithm id.
     */
    public SearchInfo getSearchKeyWord(String algorithmId) throws ActionException {
        return api.getSearchKeywords(algorithmId);
    }

    /**
     * Forwards eight strings to queryCollectedPosts in the same order.
     */
    public List<CollectPostInfo> queryListPost(String id, String current, String size, String situation, String userId, String content, String sign, String typeId)
            throws ActionException {
        return api.queryCollectedPosts(id, current, size, situation, userId, content, sign, typeId);
    }

    /**
     * Forwards sixteen strings to getMyPosts in the same order. All of them are String, so
     * reordering any parameter here compiles and silently shifts every later value.
     */
    public List<MyPostHairInfo> queryListPostHair(String fund, String current, String size, String situation, String userId, String content, String status, String result, String sign, String typeId, String deviceId, String version, String begin, String end, String currency, String caution) throws ActionException {
        return api.getMyPosts(fund, current, size, situation, userId, content, status, result, sign, typeId, deviceId, version, begin, end, currency, caution);
    }

    /**
     * Forwards to deletePost(id, sign, typeId).
     */
    public DefaultInfo delPostHair(String id, String sign, String typeId) throws ActionException {
        return api.deletePost(id, sign, typeId);
    }

    /**
     * Forwards to deleteDraft(idList, userId).
     */
    public DefaultInfo delPostBack(String idList, String userId) throws ActionException {
        return api.deleteDraft(idList, userId);
    }

    /**
     * Forwards nine strings to queryMyPostReplies, with token last.
     */
    public List<MyPostBackInfo> queryListPostBack(String id, String current, String size, String situation, String userId, String content, String sign, String typeId, String token) throws ActionException {
        return api.queryMyPostReplies(id, current, size, situation, userId, content, sign, typeId, token);
    }

    /**
     * Uses queryRecommendedArticles with the parameter list.
     */
    public PagedData articleComment(List<NameValuePair> params) throws ActionException {
        return api.queryRecommendedArticles(params);
    }

    /**
     * Uses queryRecommendedArticlesJson with the parameter list, the sibling of the call above.
     */
    public PagedData replyComment(List<NameValuePair> params) throws ActionException {
        return api.queryRecommendedArticlesJson(params);
    }

    /**
     * Forwards to thumbUpOrDownArticle. The int caution sits between sign and userId.
     */
    public PointLikeOrDownInfo likeOrDown(String sign, int caution, String userId)
            throws ActionException {
        return api.thumbUpOrDownArticle(sign, caution, userId);
    }

    /**
     * The boolean reaches collectOrUncollectArticle unchanged as the third argument.
     */
    public RecordCollectInfo recordCollection(String instance, String sign,
                                              boolean enshrineable) throws ActionException {
        return api.collectOrUncollectArticle(instance, sign, enshrineable);
    }

    /**
     * Forwards to addArticleComment(id, content, sign, typeId).
     */
    public PostCommentInfo sendPostComment(String id, String content,
                                           String sign, String typeId) throws ActionException {
        return api.addArticleComment(id, content, sign, typeId);
    }

    /**
     * Uses queryCircleList with the parameter list.
     */
    public PagedData circleInformation(List<NameValuePair> params)
            throws ActionException {
        return api.queryCircleList(params);
    }

    /**
     * Uses queryRecommendedPosts with the parameter list.
     */
    public PagedData beautyBarComment(List<NameValuePair> params)
            throws ActionException {
        return api.queryRecommendedPosts(params);
    }

    /**
     * Paged post list from queryPosts, while circlePostDetailInfo below fetches one post by id.
     */
    public PagedData circlePostDetail(List<NameValuePair> params)
            throws ActionException {
        return api.queryPosts(params);
    }

    /**
     * Single post lookup through getPostDetail(id, userId).
     */
    public CirclePostDetailInfo circlePostDetailInfo(String id, String userId) throws ActionException {
        return api.getPostDetail(id, userId);
    }

    /**
     * Returns the comment list from queryPostComments directly, not PagedData.
     */
    public List<CirclePostCommentInfo> circlePostComment(List<NameValuePair> params) throws ActionException {
        return api.queryPostComments(params);
    }

    /**
     * Declared void, so the caller learns of a failure only through ActionException.
     */
    public void circlePostAddComment(List<NameValuePair> params) throws ActionException {
        api.addPostComment(params);
    }

    /**
     * The boolean goes to thumbUpOrCancelPost as the third argument.
     */
    public void circleRecordCollection(String id, String userId, boolean media) throws ActionException {
        api.thumbUpOrCancelPost(id, userId, media);
    }

    /**
     * Forwards to getTodayPost(instance, userId).
     */
    public CirclePostDetailInfo todayTopicDetail(String instance, String userId) throws ActionException {
        return api.getTodayPost(instance, userId);
    }

    /**
     * Forwards to genRedPacketToken with sign alone.
     */
    public RedPackageTokenInfo redPackageToken(String sign) throws ActionException {
        return api.genRedPacketToken(sign);
    }

    /**
     * Forwards to getCircleInfoOfUser(status, typeId).
     */
    public CircleGroupAllInfo getCircleAllInfo(String status, String typeId) throws ActionException {
        return api.getCircleInfoOfUser(status, typeId);
    }

    /**
     * Forwards id and condition to the same-named api method.
     */
    public CircleGroupAllInfo getCircleAllUsers(String id, String condition) throws ActionException {
        return api.getCircleAllUsers(id, condition);
    }

    /**
     * Forwards to setupTodayPost(id, sign, content).
     */
    public CirclePostDetailInfo stupTopicDetail(String id, String sign, String content)
            throws ActionException {
        return api.setupTodayPost(id, sign, content);
    }

    /**
     * Forwards to modifyCircleNickName(nickName, userId, token).
     */
    public DefaultInfo modifyUserNickName(String nickName, String userId, String token) throws ActionException {
        return api.modifyCircleNickName(nickName, userId, token);
    }

    /**
     * Forwards announcement, id and sign to the same-named api method.
     */
    public DefaultInfo modifyCircleNotice(String announcement, String id, String sign) throws ActionException {
        return api.modifyCircleNotice(announcement, id, sign);
    }

    /**
     * Forwards to queryPostsByCircle in the order id, size, typeId, status, content, page,
     * condition.
     */
    public List<CirclePostDetailInfo> getTodayList(String id, String size, String typeId, String status, String content, String page, String condition) throws ActionException {
        return api.queryPostsByCircle(id, size, typeId, status, content, page, condition);
    }

    /**
     * Forwards to setupReceiveTopicPush(instance, id, typeId).
     */
    public DefaultInfo setupRecieveTopicPush(String instance, String id, String typeId) throws ActionException {
        return api.setupReceiveTopicPush(instance, id, typeId);
    }

    /**
     * Takes no arguments. The counts come from getMsgStatistics.
     */
    public UserMsgsInfo getUserMsgs() throws ActionException {
        return api.getMsgStatistics();
    }

    /**
     * Forwards data, key and typeId to rechargeWallet in that order.
     */
    public RachargeInfo rechargeMoney(String data, String key, String typeId) throws ActionException {
        return api.rechargeWallet(data, key, typeId);
    }

    /**
     * Returns the map built by getPostThumbUpInfo.
     */
    public HashMap<String, Object> circlePostItemLikeInfo(String id, String userId) throws ActionException {
        return api.getPostThumbUpInfo(id, userId);
    }

    /**
     * The int caution goes last to thumbUpOrDownPost.
     */
    public HashMap<String, Object> circlePostItemLike(String id, String userId, int caution) throws ActionException {
        return api.thumbUpOrDownPost(id, userId, caution);
    }

    /**
     * The int caution goes last to thumbUpOrGetRemarkInfo.
     */
    public HashMap<String, Object> commendPoint(String id, String userId, int caution) throws ActionException {
        return api.thumbUpOrGetRemarkInfo(id, userId, caution);
    }

    /**
     * Forwards to getCircleNews(id, userId).
     */
    public CircleNewsInfo circleItemPostInfo(String id, String userId) throws ActionException {
        return api.getCircleNews(id, userId);
    }

    /**
     * Forwards to optUserFollow(status, typeId, userId).
     */
    public UserFollowOrCancelInfo userFollowOrCancel(String status, String typeId, String userId) throws ActionException {
        return api.optUserFollow(status, typeId, userId);
    }

    /**
     * List-based member lookup through getCircleAllUsersByParams, returning paged data.
     */
    public PagedData memberRequest(List<NameValuePair> params)
            throws ActionException {
        return api.getCircleAllUsersByParams(params);
    }

    public void addAdministrator(List<NameValuePair> params)
            throws ActionException {
        api.addAdministrator(params);
    }

    /**
     * Goes to delAdministrator with the same list.
     */
    public void cancelAdministrator(List<NameValuePair> params)
            throws ActionException {
        api.delAdministrator(params);
    }

    /**
     * Declared void and forwards the list unchanged to setOrCancelTop.
     */
    public void setOrCancelTop(List<NameValuePair> params)
            throws ActionException {
        api.setOrCancelTop(params);
    }

    /**
     * Returns the map built by getArticle.
     */
    public HashMap<String, Object> queryListPostArticle(List<NameValuePair> params) throws ActionException {
        return api.getArticle(params);
    }

    /**
     * Forwards the list to delArticle.
     */
    public DefaultInfo delPostArticle(List<NameValuePair> params)
            throws ActionException {
        return api.delArticle(params);
    }

    /**
     * Forwards the list to deleteCirclePost.
     */
    public DefaultInfo delCirclePost(List<NameValuePair> params)
            throws ActionException {
        return api.deleteCirclePost(params);
    }

    /**
     * Forwards the list to addToCircle.
     */
    public DefaultInfo addArticleToCircle(List<NameValuePair> params) throws ActionException {
        return api.addToCircle(params);
    }

    /**
     * Forwards the list to getMyCircles and returns its list.
     */
    public List<MyCircleInfo> getMyCircle(List<NameValuePair> params)
            throws ActionException {
        return api.getMyCircles(params);
    }

}
