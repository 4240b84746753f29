/*
 * Holds business data shared in memory between screens: plain fields keep the latest fetched
 * objects, lists and ids, and eight BaseCache subclasses keep keyed entries. Callers write through
 * setters and read back through getters with no copying or checks, so a list passed to a setter is
 * the very list later returned, and clear() may empty it in place. clear(), from Clearable,
 * empties every owned cache and resets only a subset of fields. user, regist, the message lists,
 * search results, news lists and several others keep their values across it.
 */
package com.fendaren.fendaren.business.cache;

import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.fendaren.fendaren.business.bean.CircleGroupAllInfo;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.business.bean.CirclePostItemLikeInfo;
import com.fendaren.fendaren.business.bean.CollectPostInfo;
import com.fendaren.fendaren.business.bean.CommendPointInfo;
import com.fendaren.fendaren.business.bean.CricleUsersInfo;
import com.fendaren.fendaren.business.bean.DynamicListInfo;
import com.fendaren.fendaren.business.bean.DynamicsBean;
import com.fendaren.fendaren.business.bean.HomeNewsDetailInfo;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.business.bean.MemberDetailInfo;
import com.fendaren.fendaren.business.bean.MyCircleInfo;
import com.fendaren.fendaren.business.bean.MyMessageInfo;
import com.fendaren.fendaren.business.bean.MyPostBackInfo;
import com.fendaren.fendaren.business.bean.MyPostHairInfo;
import com.fendaren.fendaren.business.bean.PointLikeOrDownInfo;
import com.fendaren.fendaren.business.bean.PostItemUserPointInfo;
import com.fendaren.fendaren.business.bean.RachargeInfo;
import com.fendaren.fendaren.business.bean.RedPackageTokenInfo;
import com.fendaren.fendaren.business.bean.RegistInfo;
import com.fendaren.fendaren.business.bean.SearchInfo;
import com.fendaren.fendaren.business.bean.TouristsInfo;
import com.fendaren.fendaren.business.bean.UpGradeInfo;
import com.fendaren.fendaren.business.bean.UserInfo;
import com.fendaren.fendaren.business.bean.UserMsgsInfo;
import com.pangu.cache.Clearable;

import java.util.ArrayList;
import java.util.List;

public class BusinessDataCache implements Clearable {
    /**
     * Fields set to null here, and those with no initializer, stay null until their setter runs,
     * so their getters can return null.
     */
    private TouristsInfo tourists = null;
    private RegistInfo regist = null;
    private UserInfo user = null;
    private RachargeInfo recharge;
    private DynamicListInfo dynamicList;
    private List<MyMessageInfo> myMessages = null;
    private List<MyMessageInfo> unreadMessages = null;
    private List<MyMessageInfo> pendingMessages = null;
    private List<HomeNewsInfo> hotNews = null;
    private List<MyPostHairInfo> myPosts = null;
    private SearchInfo searchInfo = null;
    private SearchInfo hotSearchInfo = null;
    private List<MyPostBackInfo> myReplies = null;
    private List<HomeNewsInfo> topNews = null;
    private List<MyCircleInfo> myCircles;
    private CircleGroupAllInfo circleGroupAll = null;
    private List<CricleUsersInfo> circleUsers = null;
    private List<HomeNewsInfo> recommendNews = null;
    /**
     * Starts as an empty list, so getBannerNews returns non-null until setBannerNews stores null;
     * clear() empties it in place rather than replacing it.
     */
    private List<HomeNewsInfo> bannerNews = new ArrayList<>();
    private List<CollectPostInfo> collectedPosts = null;
    private UpGradeInfo upgrade = null;
    /**
     * Each cache field is created here and has no setter, so its getter always returns this same
     * instance and clear() can empty it directly.
     */
    private HomeNewsCache homeNewsCache = new HomeNewsCache();
    private List<CircleNewsInfo> circleNews;
    private CircleNewsCache circleNewsCache = new CircleNewsCache();
    private HomeNewsDetailInfo homeNewsDetail;
    /**
     * Like the other lists created here, emptied in place by clear(), which needs it non-null:
     * storing null through setArticleComments makes the next clear() throw NullPointerException.
     */
    private List<ArticleCommentInfo> articleComments = new ArrayList<>();
    private ArticleCommentInfo articleComment;
    /**
     * Not reset by clear(), so the last search text survives it.
     */
    private String lastSearchText;
    private String circleTypeRemark;
    private String postIds;
    private String circleIds;
    private List<ArticleCommentInfo> replyComments = new ArrayList<>();
    private List<CirclePostDetailInfo> circlePosts = new ArrayList<>();
    private HomeNewsInfo newsItem;
    private PointLikeOrDownInfo pointLikeOrDown;
    private ArticleCommentCache articleCommentCache = new ArticleCommentCache();
    private CirclePostDetailInfo currentPostDetail;
    private CirclePostDetailCache circlePostDetailCache = new CirclePostDetailCache();
    private MemberDetailCache memberDetailCache = new MemberDetailCache();
    private CirclePostDetailInfo replyPostDetail;
    private ArticleCommentSecondaryCache articleCommentSecondaryCache = new ArticleCommentSecondaryCache();
    private CircleBeautyBarCommentCache circleBeautyBarCommentCache = new CircleBeautyBarCommentCache();
    private UserMsgsInfo userMsgs;
    private RedPackageTokenInfo redPackageToken;
    private List<CirclePostDetailInfo> postDetailList;
    private CirclePostDetailSecondaryCache circlePostDetailSecondaryCache = new CirclePostDetailSecondaryCache();
    private CirclePostItemLikeInfo postItemLike;
    /**
     * Two separate lists of PostItemUserPointInfo, each with its own setter and getter; clear()
     * empties both.
     */
    private List<PostItemUserPointInfo> postItemUserPoints = new ArrayList<>();
    private List<PostItemUserPointInfo> postItemUserPointsB = new ArrayList<>();
    private CommendPointInfo commendPoint;
    private CircleNewsInfo circleNewsItem;
    /**
     * Starts at 0, and clear() sets it back to 0.
     */
    private int pageNumber;
    private List<DynamicsBean> dynamics;
    private List<DynamicsBean> followedDynamics;
    /**
     * A plain list set as a whole, separate from memberDetailCache which keys its entries; clear()
     * empties both.
     */
    private List<MemberDetailInfo> memberDetails = new ArrayList<>();

    public RachargeInfo getRecharge() {
        return recharge;
    }

    public void setRecharge(RachargeInfo rachargeInfo) {
        this.recharge = rachargeInfo;
    }

    public TouristsInfo getTourists() {
        return tourists;
    }

    public void setTourists(TouristsInfo tourists) {
        this.tourists = tourists;
    }

    public RegistInfo getRegist() {
        return regist;
    }

    /**
     * Not reset by clear(), so the user stays available after the other data is dropped.
     */
    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * Null until setMyMessages runs; clear() leaves it untouched, as it does the unread and
     * pending lists.
     */
    public List<MyMessageInfo> getMyMessages() {
        return myMessages;
    }

    public void setMyMessages(List<MyMessageInfo> myMessages) {
        this.myMessages = myMessages;
    }

    public DynamicListInfo getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(DynamicListInfo dynamicList) {
        this.dynamicList = dynamicList;
    }

    public List<MyMessageInfo> getPendingMessages() {
        return pendingMessages;
    }

    public void setPendingMessages(List<MyMessageInfo> pendingMessages) {
        this.pendingMessages = pendingMessages;
    }

    public List<MyMessageInfo> getUnreadMessages() {
        return unreadMessages;
    }

    public void setUnreadMessages(List<MyMessageInfo> unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    public List<HomeNewsInfo> getHotNews() {
        return hotNews;
    }

    public void setHotNews(List<HomeNewsInfo> hotNews) {
        this.hotNews = hotNews;
    }

    public List<MyPostHairInfo> getMyPosts() {
        return myPosts;
    }

    public void setMyPosts(List<MyPostHairInfo> myPosts) {
        this.myPosts = myPosts;
    }

    public SearchInfo getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(SearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    public SearchInfo getHotSearchInfo() {
        return hotSearchInfo;
    }

    public void setHotSearchInfo(SearchInfo hotSearchInfo) {
        this.hotSearchInfo = hotSearchInfo;
    }

    public List<MyPostBackInfo> getMyReplies() {
        return myReplies;
    }

    public void setMyReplies(List<MyPostBackInfo> myReplies) {
        this.myReplies = myReplies;
    }

    public List<HomeNewsInfo> getTopNews() {
        return topNews;
    }

    public void setTopNews(List<HomeNewsInfo> topNews) {
        this.topNews = topNews;
    }

    public CircleGroupAllInfo getCircleGroupAll() {
        return circleGroupAll;
    }

    public void setCircleGroupAll(CircleGroupAllInfo circleGroupAll) {
        this.circleGroupAll = circleGroupAll;
    }

    public List<CricleUsersInfo> getCircleUsers() {
        return circleUsers;
    }

    public void setCircleUsers(List<CricleUsersInfo> circleUsers) {
        this.circleUsers = circleUsers;
    }

    public List<HomeNewsInfo> getRecommendNews() {
        return recommendNews;
    }

    public void setRecommendNews(List<HomeNewsInfo> recommendNews) {
        this.recommendNews = recommendNews;
    }

    public List<CollectPostInfo> getCollectedPosts() {
        return collectedPosts;
    }

    public void setCollectedPosts(List<CollectPostInfo> collectedPosts) {
        this.collectedPosts = collectedPosts;
    }

    public void setRegist(RegistInfo res) {
        this.regist = res;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in later calls.
     */
    public List<HomeNewsInfo> getBannerNews() {
        return bannerNews;
    }

    /**
     * Stores the given list itself; a later clear() empties that list, so any caller still holding
     * it sees it become empty. Passing null makes clear() throw NullPointerException.
     */
    public void setBannerNews(List<HomeNewsInfo> bannerNews) {
        this.bannerNews = bannerNews;
    }

    public UpGradeInfo getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(UpGradeInfo upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * No setter exists; the returned cache is the same one clear() empties.
     */
    public HomeNewsCache getHomeNewsCache() {
        return homeNewsCache;
    }

    public List<CircleNewsInfo> getCircleNews() {
        return circleNews;
    }

    public void setCircleNews(List<CircleNewsInfo> circleNews) {
        this.circleNews = circleNews;
    }

    public CircleNewsCache getCircleNewsCache() {
        return circleNewsCache;
    }

    public void setHomeNewsDetail(HomeNewsDetailInfo homeNewsDetail) {
        this.homeNewsDetail = homeNewsDetail;
    }

    public HomeNewsDetailInfo getHomeNewsDetail() {
        return homeNewsDetail;
    }

    /**
     * The list must stay non-null and modifiable, because clear() calls clear() on it.
     */
    public void setArticleComments(List<ArticleCommentInfo> articleComments) {
        this.articleComments = articleComments;
    }

    public List<ArticleCommentInfo> getArticleComments() {
        return articleComments;
    }

    public void setArticleComment(ArticleCommentInfo articleComment) {
        this.articleComment = articleComment;
    }

    public ArticleCommentInfo getArticleComment() {
        return articleComment;
    }

    public void setLastSearchText(String text) {
        lastSearchText = text;
    }

    public String getLastSearchText() {
        return this.lastSearchText;
    }

    /**
     * The remark of the last article comment page.
     */
    public void setCircleTypeRemark(String circleTypeRemark) {
        this.circleTypeRemark = circleTypeRemark;
    }

    public String getCircleTypeRemark() {
        return circleTypeRemark;
    }

    /**
     * The ids picked for deleting or forwarding my articles.
     */
    public void setPostIds(String postIds) {
        this.postIds = postIds;
    }

    public void setCircleIds(String circleIds) {
        this.circleIds = circleIds;
    }

    /**
     * Stored as given; clear() empties this list in place, so it must not be null or fixed-size.
     */
    public void setReplyComments(List<ArticleCommentInfo> replyComments) {
        this.replyComments = replyComments;
    }

    public List<ArticleCommentInfo> getReplyComments() {
        return replyComments;
    }

    /**
     * Same rule as replyComments: clear() empties the given list in place.
     */
    public void setCirclePosts(List<CirclePostDetailInfo> circlePosts) {
        this.circlePosts = circlePosts;
    }

    /**
     * An empty list, not null, until a setter replaces it.
     */
    public List<CirclePostDetailInfo> getCirclePosts() {
        return circlePosts;
    }

    public HomeNewsInfo getNewsItem() {
        return newsItem;
    }

    public void setNewsItem(HomeNewsInfo newsItem) {
        this.newsItem = newsItem;
    }

    public void setPointLikeOrDown(PointLikeOrDownInfo pointLikeOrDown) {
        this.pointLikeOrDown = pointLikeOrDown;
    }

    public PointLikeOrDownInfo getPointLikeOrDown() {
        return pointLikeOrDown;
    }

    public ArticleCommentCache getArticleCommentCache() {
        return articleCommentCache;
    }

    public ArticleCommentSecondaryCache getArticleCommentSecondaryCache() {
        return articleCommentSecondaryCache;
    }

    public CircleBeautyBarCommentCache getCircleBeautyBarCommentCache() {
        return circleBeautyBarCommentCache;
    }

    /**
     * Unlike replyPostDetail, this one is not reset by clear().
     */
    public CirclePostDetailInfo getCurrentPostDetail() {
        return currentPostDetail;
    }

    public void setCurrentPostDetail(CirclePostDetailInfo currentPostDetail) {
        this.currentPostDetail = currentPostDetail;
    }

    public CirclePostDetailCache getCirclePostDetailCache() {
        return circlePostDetailCache;
    }

    public MemberDetailCache getMemberDetailCache() {
        return memberDetailCache;
    }

    public CirclePostDetailSecondaryCache getCirclePostDetailSecondaryCache() {
        return circlePostDetailSecondaryCache;
    }

    /**
     * clear() sets this back to null.
     */
    public void setReplyPostDetail(CirclePostDetailInfo replyPostDetail) {
        this.replyPostDetail = replyPostDetail;
    }

    public CirclePostDetailInfo getReplyPostDetail() {
        return replyPostDetail;
    }

    public void setUserMsgs(UserMsgsInfo userMsgs) {
        this.userMsgs = userMsgs;
    }

    public UserMsgsInfo getUserMsgs() {
        return userMsgs;
    }

    public void setRedPackageToken(RedPackageTokenInfo redPackageToken) {
        this.redPackageToken = redPackageToken;
    }

    public RedPackageTokenInfo getRedPackageToken() {
        return redPackageToken;
    }

    /**
     * Starts null and is kept across clear(), unlike circlePosts, which holds the same element
     * type and is emptied.
     */
    public void setPostDetailList(List<CirclePostDetailInfo> postDetailList) {
        this.postDetailList = postDetailList;
    }

    public List<CirclePostDetailInfo> getPostDetailList() {
        return postDetailList;
    }

    public void setPostItemLike(CirclePostItemLikeInfo postItemLike) {
        this.postItemLike = postItemLike;
    }

    public CirclePostItemLikeInfo getPostItemLike() {
        return postItemLike;
    }

    /**
     * Replaces the initial empty list; a null here breaks the next clear() with
     * NullPointerException.
     */
    public void setPostItemUserPoints(List<PostItemUserPointInfo> userPoints) {
        this.postItemUserPoints = userPoints;
    }

    public List<PostItemUserPointInfo> getPostItemUserPoints() {
        return postItemUserPoints;
    }

    public void setCommendPoint(CommendPointInfo commendPoint) {
        this.commendPoint = commendPoint;
    }

    public CommendPointInfo getCommendPoint() {
        return commendPoint;
    }

    /**
     * Same rule as setPostItemUserPoints: clear() empties this list, so it must not be null.
     */
    public void setPostItemUserPointsB(List<PostItemUserPointInfo> postItemUserPointsB) {
        this.postItemUserPointsB = postItemUserPointsB;
    }

    public List<PostItemUserPointInfo> getPostItemUserPointsB() {
        return postItemUserPointsB;
    }

    public void setCircleNewsItem(CircleNewsInfo circleNewsItem) {
        this.circleNewsItem = circleNewsItem;
    }

    public CircleNewsInfo getCircleNewsItem() {
        return circleNewsItem;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * Null until setDynamics runs; removeCircleList then edits the very list the caller passed in.
     */
    public List<DynamicsBean> getDynamics() {
        return dynamics;
    }

    public void setDynamics(List<DynamicsBean> dynamics) {
        this.dynamics = dynamics;
    }

    /**
     * Takes the given entries out of the list CircleListSaveTask fills.
     */
    public void removeCircleList(List<DynamicsBean> dynamics) {
        // The parameter shadows the field, so this.dynamics is the stored list; with nothing
        // stored the call does nothing. removeAll drops every stored element equal to any given
        // one, e.g. stored [a, b, a] minus [a] leaves [b]; a null argument throws
        // NullPointerException.
        if (this.dynamics != null) {
            this.dynamics.removeAll(dynamics);
        }
    }

    /**
     * Separate from dynamics; removeCircleList and clear() leave it unchanged.
     */
    public List<DynamicsBean> getFollowedDynamics() {
        return followedDynamics;
    }

    public void setFollowedDynamics(List<DynamicsBean> followedDynamics) {
        this.followedDynamics = followedDynamics;
    }

    /**
     * Returns the stored list itself; clear() empties it in place.
     */
    public List<MemberDetailInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<MemberDetailInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }

    /**
     * Null until set, and untouched by clear().
     */
    public List<MyCircleInfo> getMyCircles() {
        return myCircles;
    }

    public void setMyCircles(List<MyCircleInfo> myCircles) {
        this.myCircles = myCircles;
    }

    /**
     * Empties every owned cache, nulls single cached objects, sets pageNumber to 0 and calls
     * clear() on the owned lists. If any call throws, the exception leaves the method at once and
     * the steps after it are skipped.
     */
    @Override
    public void clear() throws Exception {
        // Most caches are emptied first; memberDetailCache and the secondary post detail cache are
        // handled further down.
        homeNewsCache.clear();
        circleNewsCache.clear();
        articleCommentCache.clear();
        articleCommentSecondaryCache.clear();
        circlePostDetailCache.clear();
        circleBeautyBarCommentCache.clear();

        // Single objects go back to null and the lists created at field initialization are emptied
        // in place, so callers holding those lists see them empty.
        tourists = null;
        bannerNews.clear();
        memberDetails.clear();
        homeNewsDetail = null;
        pointLikeOrDown = null;
        // pageNumber returns to its initial 0.
        pageNumber = 0;


        replyPostDetail = null;
        articleComments.clear();

        // Cleared separately from the memberDetails list above; both end up empty.
        memberDetailCache.clear();

        // These calls need replyComments, circlePosts and both postItemUserPoints lists to be
        // non-null; a null stored through a setter throws NullPointerException here, before the
        // remaining fields are reset.
        replyComments.clear();
        circlePosts.clear();
        redPackageToken = null;
        postItemLike = null;
        postItemUserPoints.clear();
        postItemUserPointsB.clear();
        commendPoint = null;
        circleNewsItem = null;
        // Cleared last, so an exception in any earlier step leaves this cache holding its entries.
        circlePostDetailSecondaryCache.clear();
    }
}
