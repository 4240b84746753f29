/*
 * Keeps one lazily created instance of each request Mark and model type per registry, plus lookup
 * lists that map strings to reusable objects. Each single-instance getter builds its object on the
 * first call and returns that same object afterwards, so every caller sharing a registry shares
 * any state set on it. The get-or-add methods scan a list in order for an entry whose strings
 * match and append a new one when none does; only the Pair list can shrink, through
 * removePairItemsByFirstKey. Every method is synchronized on the registry, so scans, appends,
 * removals and lazy creation run one at a time. The constructor creates the lists that these
 * methods rely on.
 */
package com.fendaren.fendaren.business.community;

import com.fendaren.fendaren.business.request.Allowance;
import com.fendaren.fendaren.business.request.AddFeedbackMark;
import com.fendaren.fendaren.business.request.CircleItemPostInfoMark;
import com.fendaren.fendaren.business.request.ArticleCommentsMark;
import com.fendaren.fendaren.business.request.Berth;
import com.fendaren.fendaren.business.request.DeletePostArticleMark;
import com.fendaren.fendaren.business.request.SearchByKeywordMark;
import com.fendaren.fendaren.business.request.DynamicHotListMark;
import com.fendaren.fendaren.business.request.DeleteEnshrinePostMark;
import com.fendaren.fendaren.business.request.TouristLoginMark;
import com.fendaren.fendaren.business.request.SetOrCancelTopMark;
import com.fendaren.fendaren.business.request.CancelFocusCircleMark;
import com.fendaren.fendaren.business.request.NoticeMessageListMark;
import com.fendaren.fendaren.business.request.AddCirclePostMark;
import com.fendaren.fendaren.business.request.PostArticleListMark;
import com.fendaren.fendaren.business.request.SearchKeywordMark;
import com.fendaren.fendaren.business.request.CirclePostItemLikeInfoMark;
import com.fendaren.fendaren.business.request.UserMessageListMark;
import com.fendaren.fendaren.business.request.StupTopicDetailMark;
import com.fendaren.fendaren.business.request.Fare;
import com.fendaren.fendaren.business.request.ReplacePhoneMark;
import com.fendaren.fendaren.business.request.MyCircleMark;
import com.fendaren.fendaren.business.request.CancelAdministratorMark;
import com.fendaren.fendaren.business.request.CircleInformationMark;
import com.fendaren.fendaren.business.request.Index;
import com.fendaren.fendaren.business.request.DeleteMessageMark;
import com.fendaren.fendaren.business.request.CirclePostAddCommentMark;
import com.fendaren.fendaren.business.request.RecordCircleCollectionMark;
import com.fendaren.fendaren.business.request.RecordCollectionMark;
import com.fendaren.fendaren.business.request.CirclePostCommentsMark;
import com.fendaren.fendaren.business.request.UserMessagesMark;
import com.fendaren.fendaren.business.request.Ledger;
import com.fendaren.fendaren.business.request.SetupUserDomainMark;
import com.fendaren.fendaren.business.request.LoginTaskMark;
import com.fendaren.fendaren.business.request.MemberRequestMark;
import com.fendaren.fendaren.business.request.FollowUserMark;
import com.fendaren.fendaren.business.request.AddDynamicMark;
import com.fendaren.fendaren.business.request.DeleteCirclePostMark;
import com.fendaren.fendaren.business.request.Pair;
import com.fendaren.fendaren.business.request.HomeNewsInfoMark;
import com.fendaren.fendaren.business.request.ReadMessageMark;
import com.fendaren.fendaren.business.request.ReplyCommentMark;
import com.fendaren.fendaren.business.request.CirclePostDetailInfoMark;
import com.fendaren.fendaren.business.request.SearchHotKeysMark;
import com.fendaren.fendaren.business.request.UserInfoMark;
import com.fendaren.fendaren.business.request.LaudTaskMark;
import com.fendaren.fendaren.business.request.Quota;
import com.fendaren.fendaren.business.request.EditUserInfoMark;
import com.fendaren.fendaren.business.request.BeautyBarCommentMark;
import com.fendaren.fendaren.business.request.Refund;
import com.fendaren.fendaren.business.request.EnshrineListMark;
import com.fendaren.fendaren.business.request.DeletePostBackMark;
import com.fendaren.fendaren.business.request.EnshrinePostListMark;
import com.fendaren.fendaren.business.request.Reservation;
import com.fendaren.fendaren.business.request.Roster;
import com.fendaren.fendaren.business.request.SmsCodeTaskMark;
import com.fendaren.fendaren.business.request.MessageListMark;
import com.fendaren.fendaren.business.request.AddAdministratorMark;
import com.fendaren.fendaren.business.request.FocusCircleMark;
import com.fendaren.fendaren.business.request.Statement;
import com.fendaren.fendaren.business.request.DeleteEnshrineMark;
import com.fendaren.fendaren.business.request.SendPostCommentMark;
import com.fendaren.fendaren.business.request.CirclePostDetailMark;
import com.fendaren.fendaren.business.request.LikeOrDownMark;
import com.fendaren.fendaren.business.request.UpgradeAppMark;
import com.fendaren.fendaren.business.request.Ticket;
import com.fendaren.fendaren.business.request.TodayListMark;
import com.fendaren.fendaren.business.request.HomeNewsDetailMark;
import com.fendaren.fendaren.business.request.PostHairListMark;
import com.fendaren.fendaren.business.request.Triple;
import com.fendaren.fendaren.business.request.DeletePostHairMark;
import com.fendaren.fendaren.business.request.AddArticleToCircleMark;
import com.fendaren.fendaren.business.request.CirclePostItemLikeMark;
import com.fendaren.fendaren.business.request.PostBackListMark;
import com.pangu.model.BaseModelRegistry;

import java.util.ArrayList;
import java.util.List;

public class ModelRegistry extends BaseModelRegistry {
    /**
     * Each Mark and model field below starts null and is filled at most once by its synchronized
     * getter; nothing in this class sets one back to null, so the object lives as long as the
     * registry.
     */
    private TouristLoginMark touristLoginMark;

    private LoginTaskMark loginTaskMark;

    private SmsCodeTaskMark smsCodeTaskMark;

    private UserInfoMark userInfoMark;

    private EditUserInfoMark editUserInfoMark;

    private AddFeedbackMark addFeedbackMark;

    private UpgradeAppMark upgradeAppMark;

    private MessageListMark messageListMark;

    private NoticeMessageListMark noticeMessageListMark;

    private EnshrineListMark enshrineListMark;

    private HomeNewsInfoMark homeNewsInfoMark;

    private DeleteEnshrineMark deleteEnshrineMark;

    private DeleteMessageMark deleteMessageMark;

    private SetupUserDomainMark setupUserDomainMark;

    private AddAdministratorMark addAdministratorMark;

    private ReadMessageMark readMessageMark;

    private DeleteEnshrinePostMark deleteEnshrinePostMark;

    private EnshrinePostListMark enshrinePostListMark;

    private PostHairListMark postHairListMark;



    private DeletePostHairMark deletePostHairMark;

    private DeletePostBackMark deletePostBackMark;

    private PostBackListMark postBackListMark;

    private PostArticleListMark postArticleListMark;

    private SearchHotKeysMark searchHotKeysMark;

    private SearchByKeywordMark searchByKeywordMark;

    private SearchKeywordMark searchKeywordMark;

    private ArticleCommentsMark articleCommentsMark;

    private ReplyCommentMark replyCommentMark;

    private ReplacePhoneMark replacePhoneMark;

    private AddCirclePostMark addCirclePostMark;

    private FocusCircleMark focusCircleMark;

    private LikeOrDownMark likeOrDownMark;

    private RecordCollectionMark recordCollectionMark;

    private CirclePostDetailInfoMark circlePostDetailInfoMark;

    private RecordCircleCollectionMark recordCircleCollectionMark;

    private BeautyBarCommentMark beautyBarCommentMark;

    private CirclePostAddCommentMark circlePostAddCommentMark;

    private SendPostCommentMark sendPostCommentMark;

    private CancelFocusCircleMark cancelFocusCircleMark;

    private UserMessageListMark userMessageListMark;

    /**
     * Read and written only by getCommentListModelAlt, not by a getter named after the field.
     */
    private Fare comments;

    private Statement syncs;

    private Triple currentRecord;

    /**
     * routeListModelAlt holds an Index and routeListModel holds a Refund; the two fields are
     * independent of each other.
     */
    private Index routeListModelAlt;

    private CirclePostItemLikeMark circlePostItemLikeMark;

    private CirclePostItemLikeInfoMark circlePostItemLikeInfoMark;

    private CancelAdministratorMark cancelAdministratorMark;

    private StupTopicDetailMark stupTopicDetailMark;

    private MyCircleMark myCircleMark;

    private Allowance logModel;

    private Quota reportModel;

    private TodayListMark todayListMark;

    private LaudTaskMark laudTaskMark;

    private Berth metaModel;

    private Refund routeListModel;

    private CircleItemPostInfoMark circleItemPostInfoMark;

    private AddDynamicMark addDynamicMark;

    private Reservation storageModel;

    private Ticket networkModel;

    private DynamicHotListMark dynamicHotListMark;

    private MemberRequestMark memberRequestMark;

    private Ledger extraModel;

    private UserMessagesMark userMessagesMark;

    private SetOrCancelTopMark setOrCancelTopMark;

    private DeletePostArticleMark deletePostArticleMark;

    private DeleteCirclePostMark deleteCirclePostMark;

    private AddArticleToCircleMark addArticleToCircleMark;

    private Roster profileModel;

    private FollowUserMark followUserMark;
    /**
     * Creates the lookup lists up front because the get-or-add methods call size() and add() on
     * them with no null check. Only removePairItemsByFirstKey guards against a null pairItems.
     * Setting currentRecord to null matches the default value an object field already has.
     */
    public ModelRegistry() {
        currentRecord = null;
        recordItems = new ArrayList<Triple>();

        pairItems = new ArrayList<>();
        valueItems = new ArrayList<>();
        keyedItems = new ArrayList<>();
        nameItems = new ArrayList<>();
        tagItems = new ArrayList<>();
    }

    /**
     * The null check and the creation run under the registry's lock, so two threads calling at
     * once still receive one TouristLoginMark. Without synchronized, both could see null and each
     * build its own object.
     */
    public synchronized TouristLoginMark getTouristLoginMark() {
        if (this.touristLoginMark == null) {
            this.touristLoginMark = new TouristLoginMark();
        }

        return touristLoginMark;
    }

    /**
     * Removes every Pair whose getValue() equals key. This is the accessor that getOrAddPairItem
     * compares with its proxy argument, not with its first argument. Example: for [A(value x),
     * B(value x), C(value y)] and key x, A and B are removed and C stays.
     */
    public synchronized void removePairItemsByFirstKey(String key) {
        // A null or empty list makes the call a no-op.
        if (pairItems != null && pairItems.size() > 0) {
            for (int i = 0; i < pairItems.size(); i++) {
                if (pairItems.get(i).getValue().equals(key)) {
                    // ArrayList.remove(int) shifts later elements one slot left. Decrementing i
                    // makes the loop re-examine the element that moved into slot i. Without it,
                    // the second of two adjacent matches would be skipped: after removing A at
                    // index 0, B moves to index 0 and would be passed over when i advances to 1.
                    pairItems.remove(i);
                    i--;
                }
            }
        }
    }

        /**
         * Returns the Pair whose getKey() equals value and whose getValue() equals proxy. Both
         * must match, so ("a","p1") and ("a","p2") create two entries, and a later ("a","p1")
         * returns the first one. The scan is linear in the number of stored pairs.
         */
        public synchronized Pair getOrAddPairItem (String value, String proxy){
            Pair tempItem;
            for (int i = 0; i < pairItems.size(); i++) {
                tempItem = pairItems.get(i);

                if (tempItem.getKey().equals(value) && tempItem.getValue().equals(proxy)) {
                    return tempItem;
                }
            }

            // A new pair goes at the end, so the list stays in first-request order, and the
            // returned object is the same one stored. That lets removePairItemsByFirstKey later
            // drop it.
            tempItem = new Pair(value, proxy);
            pairItems.add(tempItem);

            return tempItem;
        }



        /**
         * This does the same find-or-append as getOrAddPairItem, keyed on a single string compared
         * with getValue(). An equal string always yields the same HomeNewsDetailMark instance.
         */
        public synchronized HomeNewsDetailMark getOrAddKeyedItem (String p) {
            HomeNewsDetailMark t;
            for (int i = 0; i < keyedItems.size(); i++) {
                t = keyedItems.get(i);

                // equals is exact and case-sensitive, so "News" and "news" produce two separate
                // entries.
                if (t.getValue().equals(p)) {
                    return t;
                }
            }

            t = new HomeNewsDetailMark(p);
            keyedItems.add(t);

            return t;
        }


        /**
         * Returns the registry's single LoginTaskMark, created on the first call. It is a
         * different object from the TouristLoginMark and SmsCodeTaskMark held in their own fields.
         */
        public synchronized LoginTaskMark getLoginTaskMark () {
            if (this.loginTaskMark == null) {
                this.loginTaskMark = new LoginTaskMark();
            }

            return loginTaskMark;
        }

        /**
         * Because the instance is cached, any configuration a caller applies to the returned
         * object is still in place for the next caller of this getter.
         */
        public synchronized SetupUserDomainMark getSetupUserDomainMark () {
            if (this.setupUserDomainMark == null) {
                this.setupUserDomainMark = new SetupUserDomainMark();
            }

            return setupUserDomainMark;
        }

        /**
         * Kept in its own field, apart from the CancelAdministratorMark that
         * getCancelAdministratorMark returns. The two are different types and do not share an
         * instance.
         */
        public synchronized AddAdministratorMark getAddAdministratorMark () {
            if (this.addAdministratorMark == null) {
                this.addAdministratorMark = new AddAdministratorMark();
            }

            return addAdministratorMark;
        }

        public synchronized CancelAdministratorMark getCancelAdministratorMark () {
            if (this.cancelAdministratorMark == null) {
                this.cancelAdministratorMark = new CancelAdministratorMark();
            }

            return cancelAdministratorMark;
        }

        public synchronized StupTopicDetailMark getStupTopicDetailMark () {
            if (this.stupTopicDetailMark == null) {
                this.stupTopicDetailMark = new StupTopicDetailMark();
            }

            return stupTopicDetailMark;
        }

        public synchronized MyCircleMark getMyCircleMark () {
            if (this.myCircleMark == null) {
                this.myCircleMark = new MyCircleMark();
            }

            return myCircleMark;
        }

        /**
         * Returns the Allowance held in logModel, creating it with the no-argument constructor on
         * the first call. What a caller gets is an Allowance, whatever the method name suggests.
         */
        public synchronized Allowance getLogModel () {
            if (this.logModel == null) {
                this.logModel = new Allowance();
            }

            return logModel;
        }

        /**
         * Backs onto reportModel, whose type is Quota. The first call builds it; later calls
         * return the same Quota.
         */
        public synchronized Quota getReportModel () {
            if (this.reportModel == null) {
                this.reportModel = new Quota();
            }

            return reportModel;
        }

        public synchronized TodayListMark getTodayListMark () {
            if (this.todayListMark == null) {
                this.todayListMark = new TodayListMark();
            }

            return todayListMark;
        }

        /**
         * AddCirclePostMark, AddDynamicMark and AddArticleToCircleMark are separate types, each
         * cached in its own field. Creating one does not create the others.
         */
        public synchronized AddCirclePostMark getAddCirclePostMark () {
            if (this.addCirclePostMark == null) {
                this.addCirclePostMark = new AddCirclePostMark();
            }

            return addCirclePostMark;
        }

        public synchronized AddDynamicMark getAddDynamicMark () {
            if (this.addDynamicMark == null) {
                this.addDynamicMark = new AddDynamicMark();
            }

            return addDynamicMark;
        }

        /**
         * Returns the Reservation from storageModel. As with every getter here, a missing value is
         * created before the return, so the result is not null.
         */
        public synchronized Reservation getStorageModel () {
            if (this.storageModel == null) {
                this.storageModel = new Reservation();
            }

            return storageModel;
        }

        /**
         * Returns the Ticket kept in networkModel, built once on demand.
         */
        public synchronized Ticket getNetworkModel () {
            if (this.networkModel == null) {
                this.networkModel = new Ticket();
            }

            return networkModel;
        }

        public synchronized DynamicHotListMark getDynamicHotListMark () {
            if (this.dynamicHotListMark == null) {
                this.dynamicHotListMark = new DynamicHotListMark();
            }

            return dynamicHotListMark;
        }

        /**
         * FocusCircleMark and CancelFocusCircleMark are two different cached objects. This getter
         * touches only the first.
         */
        public synchronized FocusCircleMark getFocusCircleMark () {
            if (this.focusCircleMark == null) {
                this.focusCircleMark = new FocusCircleMark();
            }

            return focusCircleMark;
        }

        public synchronized CancelFocusCircleMark getCancelFocusCircleMark () {
            if (this.cancelFocusCircleMark == null) {
                this.cancelFocusCircleMark = new CancelFocusCircleMark();
            }

            return cancelFocusCircleMark;
        }

        /**
         * The three search getters each keep their own instance: SearchHotKeysMark here, and
         * SearchByKeywordMark and SearchKeywordMark in the next two methods.
         */
        public synchronized SearchHotKeysMark getSearchHotKeysMark () {
            if (this.searchHotKeysMark == null) {
                this.searchHotKeysMark = new SearchHotKeysMark();
            }

            return searchHotKeysMark;
        }

        public synchronized SearchByKeywordMark getSearchByKeywordMark () {
            if (this.searchByKeywordMark == null) {
                this.searchByKeywordMark = new SearchByKeywordMark();
            }

            return searchByKeywordMark;
        }

        public synchronized SearchKeywordMark getSearchKeywordMark () {
            if (this.searchKeywordMark == null) {
                this.searchKeywordMark = new SearchKeywordMark();
            }

            return searchKeywordMark;
        }

        /**
         * UserInfoMark and EditUserInfoMark are distinct types held in distinct fields. Calling
         * one getter does not create the other.
         */
        public synchronized UserInfoMark getUserInfoMark () {
            if (this.userInfoMark == null) {
                this.userInfoMark = new UserInfoMark();
            }

            return userInfoMark;
        }

        public synchronized EditUserInfoMark getEditUserInfoMark () {
            if (this.editUserInfoMark == null) {
                this.editUserInfoMark = new EditUserInfoMark();
            }

            return editUserInfoMark;
        }

        public synchronized ReplacePhoneMark getReplacePhoneMark () {
            if (this.replacePhoneMark == null) {
                this.replacePhoneMark = new ReplacePhoneMark();
            }

            return replacePhoneMark;
        }

        public synchronized AddFeedbackMark getAddFeedbackMark () {
            if (this.addFeedbackMark == null) {
                this.addFeedbackMark = new AddFeedbackMark();
            }

            return addFeedbackMark;
        }

        public synchronized UpgradeAppMark getUpgradeAppMark () {
            if (this.upgradeAppMark == null) {
                this.upgradeAppMark = new UpgradeAppMark();
            }

            return upgradeAppMark;
        }

        public synchronized SmsCodeTaskMark getSmsCodeTaskMark () {
            if (this.smsCodeTaskMark == null) {
                this.smsCodeTaskMark = new SmsCodeTaskMark();
            }

            return smsCodeTaskMark;
        }

        /**
         * MessageListMark, NoticeMessageListMark, UserMessageListMark and UserMessagesMark are
         * four separate types, each cached in its own field. Filling one leaves the others
         * untouched.
         */
        public synchronized MessageListMark getMessageListMark () {
            if (this.messageListMark == null) {
                this.messageListMark = new MessageListMark();
            }

            return messageListMark;
        }

        public synchronized NoticeMessageListMark getNoticeMessageListMark () {
            if (this.noticeMessageListMark == null) {
                this.noticeMessageListMark = new NoticeMessageListMark();
            }

            return noticeMessageListMark;
        }

        public synchronized UserMessageListMark getUserMessageListMark () {
            if (this.userMessageListMark == null) {
                this.userMessageListMark = new UserMessageListMark();
            }

            return userMessageListMark;
        }

        /**
         * EnshrineListMark, DeleteEnshrineMark, EnshrinePostListMark and DeleteEnshrinePostMark
         * are four separate cached objects, each created only by its own getter.
         */
        public synchronized EnshrineListMark getEnshrineListMark () {
            if (this.enshrineListMark == null) {
                this.enshrineListMark = new EnshrineListMark();
            }

            return enshrineListMark;
        }

        public synchronized HomeNewsInfoMark getHomeNewsInfoMark () {
            if (this.homeNewsInfoMark == null) {
                this.homeNewsInfoMark = new HomeNewsInfoMark();
            }

            return homeNewsInfoMark;
        }

        public synchronized DeleteEnshrineMark getDeleteEnshrineMark () {
            if (this.deleteEnshrineMark == null) {
                this.deleteEnshrineMark = new DeleteEnshrineMark();
            }

            return deleteEnshrineMark;
        }

        public synchronized DeleteMessageMark getDeleteMessageMark () {
            if (this.deleteMessageMark == null) {
                this.deleteMessageMark = new DeleteMessageMark();
            }

            return deleteMessageMark;
        }

        public synchronized ReadMessageMark getReadMessageMark () {
            if (this.readMessageMark == null) {
                this.readMessageMark = new ReadMessageMark();
            }

            return readMessageMark;
        }

        public synchronized DeleteEnshrinePostMark getDeleteEnshrinePostMark () {
            if (this.deleteEnshrinePostMark == null) {
                this.deleteEnshrinePostMark = new DeleteEnshrinePostMark();
            }

            return deleteEnshrinePostMark;
        }


        public synchronized EnshrinePostListMark getEnshrinePostListMark () {
            if (this.enshrinePostListMark == null) {
                this.enshrinePostListMark = new EnshrinePostListMark();
            }

            return enshrinePostListMark;
        }

        /**
         * PostHairListMark, PostBackListMark and PostArticleListMark are independent fields. Each
         * has its own getter and is created only when that getter is called.
         */
        public synchronized PostHairListMark getPostHairListMark () {
            if (this.postHairListMark == null) {
                this.postHairListMark = new PostHairListMark();
            }

            return postHairListMark;
        }



        public synchronized DeletePostHairMark getDeletePostHairMark () {
            if (this.deletePostHairMark == null) {
                this.deletePostHairMark = new DeletePostHairMark();
            }

            return deletePostHairMark;
        }

        public synchronized DeletePostBackMark getDeletePostBackMark () {
            if (this.deletePostBackMark == null) {
                this.deletePostBackMark = new DeletePostBackMark();
            }

            return deletePostBackMark;
        }

        public synchronized PostBackListMark getPostBackListMark () {
            if (this.postBackListMark == null) {
                this.postBackListMark = new PostBackListMark();
            }

            return postBackListMark;
        }

        public synchronized PostArticleListMark getPostArticleListMark () {
            if (this.postArticleListMark == null) {
                this.postArticleListMark = new PostArticleListMark();
            }

            return postArticleListMark;
        }

        /**
         * ArticleCommentsMark, ReplyCommentMark, SendPostCommentMark, BeautyBarCommentMark and
         * CirclePostAddCommentMark each own a separate field, so their state stays apart.
         */
        public synchronized ArticleCommentsMark getArticleCommentsMark () {
            if (this.articleCommentsMark == null) {
                this.articleCommentsMark = new ArticleCommentsMark();
            }

            return articleCommentsMark;
        }

        public synchronized ReplyCommentMark getReplyCommentMark () {
            if (this.replyCommentMark == null) {
                this.replyCommentMark = new ReplyCommentMark();
            }

            return replyCommentMark;
        }

        /**
         * LikeOrDownMark is kept apart from CirclePostItemLikeMark and LaudTaskMark. Each of the
         * three has its own field and getter.
         */
        public synchronized LikeOrDownMark getLikeOrDownMark () {
            if (this.likeOrDownMark == null) {
                this.likeOrDownMark = new LikeOrDownMark();
            }

            return likeOrDownMark;
        }

        public synchronized RecordCollectionMark getRecordCollectionMark () {
            if (this.recordCollectionMark == null) {
                this.recordCollectionMark = new RecordCollectionMark();
            }

            return recordCollectionMark;
        }

        /**
         * Not linked to the CirclePostDetailMark entries of getOrAddNameItem. This getter returns
         * one shared CirclePostDetailInfoMark, while that method keeps one object per label.
         */
        public synchronized CirclePostDetailInfoMark getCirclePostDetailInfoMark () {
            if (this.circlePostDetailInfoMark == null) {
                this.circlePostDetailInfoMark = new CirclePostDetailInfoMark();
            }

            return circlePostDetailInfoMark;
        }

        public synchronized RecordCircleCollectionMark getRecordCircleCollectionMark () {
            if (this.recordCircleCollectionMark == null) {
                this.recordCircleCollectionMark = new RecordCircleCollectionMark();
            }

            return recordCircleCollectionMark;
        }

        public synchronized SendPostCommentMark getSendPostCommentMark () {
            if (this.sendPostCommentMark == null) {
                this.sendPostCommentMark = new SendPostCommentMark();
            }

            return sendPostCommentMark;
        }


        public synchronized BeautyBarCommentMark getBeautyBarCommentMark () {
            if (this.beautyBarCommentMark == null) {
                this.beautyBarCommentMark = new BeautyBarCommentMark();
            }

            return beautyBarCommentMark;
        }

        public synchronized CirclePostAddCommentMark getCirclePostAddCommentMark () {
            if (this.circlePostAddCommentMark == null) {
                this.circlePostAddCommentMark = new CirclePostAddCommentMark();
            }

            return circlePostAddCommentMark;
        }


        /**
         * This getter is backed by the comments field. It is separate from circlePostAddCommentMark, which
         * getCirclePostAddCommentMark returns.
         */
        public synchronized Fare getCommentListModelAlt () {
            if (this.comments == null) {
                this.comments = new Fare();
            }

            return comments;
        }

        /**
         * Returns the Statement stored in the field syncs. No other method in this class reads or
         * writes that field.
         */
        public synchronized Statement getSyncModel () {
            if (this.syncs == null) {
                this.syncs = new Statement();
            }

            return syncs;
        }

        /**
         * Returns an Index from routeListModelAlt. It shares nothing with getRouteListModel, which
         * returns a Refund from a different field.
         */
        public synchronized Index getRouteListModelAlt () {
            if (this.routeListModelAlt == null) {
                this.routeListModelAlt = new Index();
            }

            return routeListModelAlt;
        }

        /**
         * CirclePostItemLikeMark and CirclePostItemLikeInfoMark are two types in two fields.
         * Calling this getter does not create the info object.
         */
        public synchronized CirclePostItemLikeMark getCirclePostItemLikeMark () {
            if (this.circlePostItemLikeMark == null) {
                this.circlePostItemLikeMark = new CirclePostItemLikeMark();
            }

            return circlePostItemLikeMark;
        }


        public synchronized CirclePostItemLikeInfoMark getCirclePostItemLikeInfoMark () {
            if (this.circlePostItemLikeInfoMark == null) {
                this.circlePostItemLikeInfoMark = new CirclePostItemLikeInfoMark();
            }

            return circlePostItemLikeInfoMark;
        }

        public synchronized LaudTaskMark getLaudTaskMark () {
            if (this.laudTaskMark == null) {
                this.laudTaskMark = new LaudTaskMark();
            }

            return laudTaskMark;
        }


        /**
         * Returns the Berth held in metaModel, built with its no-argument constructor on the first
         * call.
         */
        public synchronized Berth getMetaModel () {
            if (this.metaModel == null) {
                this.metaModel = new Berth();
            }

            return metaModel;
        }

        /**
         * Creates the Refund on the first call and returns that same object afterwards.
         */
        public synchronized Refund getRouteListModel () {
            if (this.routeListModel == null) {
                this.routeListModel = new Refund();
            }

            return routeListModel;
        }

        /**
         * Distinct from CirclePostDetailInfoMark. Each getter creates only its own type.
         */
        public synchronized CircleItemPostInfoMark getCircleItemPostInfoMark () {
            if (this.circleItemPostInfoMark == null) {
                this.circleItemPostInfoMark = new CircleItemPostInfoMark();
            }

            return circleItemPostInfoMark;
        }

        public synchronized MemberRequestMark getMemberRequestMark () {
            if (this.memberRequestMark == null) {
                this.memberRequestMark = new MemberRequestMark();
            }

            return memberRequestMark;
        }


        /**
         * Returns the Ledger kept in extraModel, created lazily like the others.
         */
        public synchronized Ledger getExtraModel () {
            if (this.extraModel == null) {
                this.extraModel = new Ledger();
            }

            return extraModel;
        }

        public synchronized UserMessagesMark getUserMessagesMark () {
            if (this.userMessagesMark == null) {
                this.userMessagesMark = new UserMessagesMark();
            }

            return userMessagesMark;
        }




        /**
         * Unlike administrators and circle focus, which each have a separate cancel getter, this
         * type has one getter and one cached instance.
         */
        public synchronized SetOrCancelTopMark getSetOrCancelTopMark () {
            if (this.setOrCancelTopMark == null) {
                this.setOrCancelTopMark = new SetOrCancelTopMark();
            }

            return setOrCancelTopMark;
        }


        public synchronized DeletePostArticleMark getDeletePostArticleMark () {
            if (this.deletePostArticleMark == null) {
                this.deletePostArticleMark = new DeletePostArticleMark();
            }

            return deletePostArticleMark;
        }

        /**
         * DeleteCirclePostMark and DeletePostArticleMark are separate types with separate fields.
         */
        public synchronized DeleteCirclePostMark getDeleteCirclePostMark () {
            if (this.deleteCirclePostMark == null) {
                this.deleteCirclePostMark = new DeleteCirclePostMark();
            }

            return deleteCirclePostMark;
        }

        /**
         * The AddArticleToCircleMark returned here is separate from the Ledger that getExtraModel returns.
         */
        public synchronized AddArticleToCircleMark getAddArticleToCircleMark () {
            if (this.addArticleToCircleMark == null) {
                this.addArticleToCircleMark = new AddArticleToCircleMark();
            }

            return addArticleToCircleMark;
        }

        /**
         * Returns the Roster held in profileModel, built once on demand.
         */
        public synchronized Roster getProfileModel () {
            if (this.profileModel == null) {
                this.profileModel = new Roster();
            }

            return profileModel;
        }

        /**
         * Built with its no-argument constructor like every other cached object here, so the
         * registry passes no data into it.
         */
        public synchronized FollowUserMark getFollowUserMark () {
            if (this.followUserMark == null) {
                this.followUserMark = new FollowUserMark();
            }

            return followUserMark;
        }


        /**
         * A CircleInformationMark matches only when both getHost() and getPort() equal the arguments. The port is
         * compared as a string, so "80" and "080" are two distinct entries. Otherwise this behaves
         * like getOrAddPairItem: the existing entry is returned, or a new one is appended at the
         * end.
         */
        public synchronized CircleInformationMark getOrAddValueItem (String value, String proxy){
            CircleInformationMark tempItem;
            for (int i = 0; i < valueItems.size(); i++) {
                tempItem = valueItems.get(i);

                if (tempItem.getHost().equals(value) && tempItem.getPort().equals(proxy)) {
                    return tempItem;
                }
            }

            tempItem = new CircleInformationMark(value, proxy);
            valueItems.add(tempItem);

            return tempItem;
        }

        /**
         * This finds a CirclePostDetailMark by exact, case-sensitive label or appends a new one. An equal label
         * always maps to the same CirclePostDetailMark instance.
         */
        public synchronized CirclePostDetailMark getOrAddNameItem (String value){
            CirclePostDetailMark tempItem;

            // The scan is linear, and nothing in this class removes labels, so the cost of a
            // lookup grows with the number of distinct labels ever requested.
            for (int i = 0; i < nameItems.size(); i++) {
                tempItem = nameItems.get(i);

                if (tempItem.getLabel().equals(value)) {
                    return tempItem;
                }
            }

            tempItem = new CirclePostDetailMark(value);
            nameItems.add(tempItem);

            return tempItem;
        }




        /**
         * This finds a CirclePostCommentsMark by exact name or appends a new one. It uses tagItems, which is
         * unrelated to the nameItems list of CirclePostDetailMark objects used by getOrAddNameItem.
         */
        public synchronized CirclePostCommentsMark getOrAddTagItem (String v){
            CirclePostCommentsMark tag;

            for (int i = 0; i < tagItems.size(); i++) {
                tag = tagItems.get(i);

                if (tag.getName().equals(v)) {
                    return tag;
                }
            }

            // The new CirclePostCommentsMark is built from the name alone and stored, so the next
            // call with an equal v finds it in the scan above.
            tag = new CirclePostCommentsMark(v);
            tagItems.add(tag);

            return tag;
        }



    /**
     * The body is empty and does not call super, so a reset leaves every cached instance and every
     * lookup list in place.
     */
    @Override
    public synchronized void onReset() {

    }

    /**
     * Filled only by getOrAddKeyedItem, with one HomeNewsDetailMark per distinct getValue()
     * string. No method in this class removes entries.
     */
    private List<HomeNewsDetailMark> keyedItems;

    /**
     * Filled only by getOrAddNameItem and keyed by getLabel(). Entries stay for the registry's
     * lifetime.
     */
    private List<CirclePostDetailMark> nameItems;

    /**
     * Filled only by getOrAddValueItem. Each entry is identified by its host and port strings
     * together.
     */
    private List<CircleInformationMark> valueItems;

    /**
     * Filled only by getOrAddTagItem and keyed by getName(). Entries accumulate in first-request
     * order.
     */
    private List<CirclePostCommentsMark> tagItems;



    private List<Triple> recordItems;

    /**
     * Unlike the other lookup lists, this one can shrink through removePairItemsByFirstKey. That
     * method is synchronized, like getOrAddPairItem.
     */
    private List<Pair> pairItems;

}
