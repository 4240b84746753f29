package com.fendaren.fendaren.business.community;

import com.fendaren.fendaren.business.request.Allowance;
import com.fendaren.fendaren.business.request.AddFeedbackMark;
import com.fendaren.fendaren.business.request.Bay;
import com.fendaren.fendaren.business.request.Beacon;
import com.fendaren.fendaren.business.request.Berth;
import com.fendaren.fendaren.business.request.DeletePostArticleMark;
import com.fendaren.fendaren.business.request.Bonus;
import com.fendaren.fendaren.business.request.Booking;
import com.fendaren.fendaren.business.request.DeleteEnshrinePostMark;
import com.fendaren.fendaren.business.request.TouristLoginMark;
import com.fendaren.fendaren.business.request.SetOrCancelTopMark;
import com.fendaren.fendaren.business.request.Compass;
import com.fendaren.fendaren.business.request.Coupon;
import com.fendaren.fendaren.business.request.AddCirclePostMark;
import com.fendaren.fendaren.business.request.PostArticleListMark;
import com.fendaren.fendaren.business.request.Dividend;
import com.fendaren.fendaren.business.request.Dock;
import com.fendaren.fendaren.business.request.Discount;
import com.fendaren.fendaren.business.request.Duty;
import com.fendaren.fendaren.business.request.Fare;
import com.fendaren.fendaren.business.request.Fee;
import com.fendaren.fendaren.business.request.Gain;
import com.fendaren.fendaren.business.request.Harbor;
import com.fendaren.fendaren.business.request.Host;
import com.fendaren.fendaren.business.request.Index;
import com.fendaren.fendaren.business.request.Inlet;
import com.fendaren.fendaren.business.request.CirclePostAddCommentMark;
import com.fendaren.fendaren.business.request.Jetty;
import com.fendaren.fendaren.business.request.Journal;
import com.fendaren.fendaren.business.request.Label;
import com.fendaren.fendaren.business.request.Lantern;
import com.fendaren.fendaren.business.request.Ledger;
import com.fendaren.fendaren.business.request.SetupUserDomainMark;
import com.fendaren.fendaren.business.request.LoginTaskMark;
import com.fendaren.fendaren.business.request.Manifest;
import com.fendaren.fendaren.business.request.Margin;
import com.fendaren.fendaren.business.request.AddDynamicMark;
import com.fendaren.fendaren.business.request.DeleteCirclePostMark;
import com.fendaren.fendaren.business.request.Pair;
import com.fendaren.fendaren.business.request.Parcel;
import com.fendaren.fendaren.business.request.Payout;
import com.fendaren.fendaren.business.request.Penalty;
import com.fendaren.fendaren.business.request.Pier;
import com.fendaren.fendaren.business.request.Premium;
import com.fendaren.fendaren.business.request.Profit;
import com.fendaren.fendaren.business.request.LaudTaskMark;
import com.fendaren.fendaren.business.request.Quota;
import com.fendaren.fendaren.business.request.EditUserInfoMark;
import com.fendaren.fendaren.business.request.BeautyBarCommentMark;
import com.fendaren.fendaren.business.request.Refund;
import com.fendaren.fendaren.business.request.EnshrineListMark;
import com.fendaren.fendaren.business.request.Receipt;
import com.fendaren.fendaren.business.request.Remittance;
import com.fendaren.fendaren.business.request.Reservation;
import com.fendaren.fendaren.business.request.Roster;
import com.fendaren.fendaren.business.request.SmsCodeTaskMark;
import com.fendaren.fendaren.business.request.Settlement;
import com.fendaren.fendaren.business.request.Sextant;
import com.fendaren.fendaren.business.request.Shipment;
import com.fendaren.fendaren.business.request.Statement;
import com.fendaren.fendaren.business.request.Strait;
import com.fendaren.fendaren.business.request.Surcharge;
import com.fendaren.fendaren.business.request.CirclePostDetailMark;
import com.fendaren.fendaren.business.request.Tariff;
import com.fendaren.fendaren.business.request.Tax;
import com.fendaren.fendaren.business.request.Ticket;
import com.fendaren.fendaren.business.request.Toll;
import com.fendaren.fendaren.business.request.Token;
import com.fendaren.fendaren.business.request.Transfer;
import com.fendaren.fendaren.business.request.Triple;
import com.fendaren.fendaren.business.request.Voucher;
import com.fendaren.fendaren.business.request.AddArticleToCircleMark;
import com.fendaren.fendaren.business.request.Wharf;
import com.fendaren.fendaren.business.request.Withdrawal;
import com.pangu.model.BaseModelRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one lazily created instance of each request model plus several lookup lists of small
 * items. Each getter creates its model on first call and returns that same object on every later
 * call. The getters are synchronized, so two threads making the first call at once cannot each
 * build their own instance.
 */
public class ModelRegistry extends BaseModelRegistry {
    private TouristLoginMark cacheModel;

    private LoginTaskMark downloadModel;

    private SmsCodeTaskMark taskModel;

    private Profit audioModel;

    private EditUserInfoMark videoModel;

    private AddFeedbackMark settingsModel;

    private Tax imageModel;

    private Settlement cartModel;

    private Coupon proxyModel;

    private EnshrineListMark messageModel;

    private Parcel photoModel;

    private Strait errorModel;

    private Inlet updateModel;

    private SetupUserDomainMark couponModel;

    private Sextant bannerModel;

    private Payout routeModel;

    private DeleteEnshrinePostMark subscriptionModel;

    private Remittance rankingModel;

    private Transfer shareModel;



    private Voucher devices;

    private Receipt users;

    private Withdrawal sessions;

    private PostArticleListMark permissions;

    private Premium favorites;

    private Bonus drafts;

    private Dividend histories;

    private Beacon filters;

    private Penalty settings;

    private Fee alarms;

    private AddCirclePostMark categories;

    private Shipment configs;

    private Tariff themes;

    private Journal menus;

    private Pier searchHistory;

    private Jetty lists;

    private BeautyBarCommentMark chats;

    private CirclePostAddCommentMark commentModel;

    private Surcharge locales;

    private Compass ratings;

    private Discount feeds;

    private Fare comments;

    private Statement syncs;

    private Triple currentRecord;

    private Index routeListModelAlt;

    private Wharf progresses;

    private Dock trackModel;

    private Harbor walletModel;

    private Duty contactModel;

    private Gain billingModel;

    private Allowance logModel;

    private Quota reportModel;

    private Toll groupModel;

    private LaudTaskMark measureModel;

    private Berth metaModel;

    private Refund routeListModel;

    private Bay invites;

    private AddDynamicMark mapModel;

    private Reservation storageModel;

    private Ticket networkModel;

    private Booking deviceNetworkModel;

    private Manifest chatModel;

    private Ledger extraModel;

    private Lantern pushModel;

    private SetOrCancelTopMark tagItemModel;

    private DeletePostArticleMark searchHistoryModel;

    private DeleteCirclePostMark accountModel;

    private AddArticleToCircleMark extraModelB;

    private Roster profileModel;

    private Margin followModel;
    public ModelRegistry() {
        currentRecord = null;
        // Every item list is created here because the getOrAdd methods iterate their list with no
        // null check. Calling one before construction finishes is not possible, so the lists are
        // always non-null afterwards.
        recordItems = new ArrayList<Triple>();

        pairItems = new ArrayList<>();
        valueItems = new ArrayList<>();
        keyedItems = new ArrayList<>();
        nameItems = new ArrayList<>();
        tagItems = new ArrayList<>();
    }

    /**
     * This is the pattern every model getter below follows. The first call allocates the model and
     * later calls return the cached one. Replacing the field elsewhere would hand later callers a
     * different object than earlier ones hold.
     */
    public synchronized TouristLoginMark getTouristLoginMark() {
        if (this.cacheModel == null) {
            this.cacheModel = new TouristLoginMark();
        }

        return cacheModel;
    }

    /**
     * This matches on getValue(), the accessor getOrAddPairItem compares against its second
     * argument, not on getKey(). Every pair whose getValue() equals the key is removed, not just
     * the first. Nothing happens if the list is empty or no entry matches.
     */
    public synchronized void removePairItemsByFirstKey(String key) {
        if (pairItems != null && pairItems.size() > 0) {
            for (int i = 0; i < pairItems.size(); i++) {
                // The comparison calls equals on the stored value, so a pair whose getValue()
                // returns null would throw here.
                if (pairItems.get(i).getValue().equals(key)) {
                    pairItems.remove(i);
                    // Removing index i shifts the next element down into i, so the index steps
                    // back to recheck that slot. With pairs [("a","x"), ("b","x"), ("c","y")] and
                    // key "x", removing index 0 moves ("b","x") to index 0. Without the step back,
                    // the loop would move on to index 1 and keep it.
                    i--;
                }
            }
        }
    }

        /**
         * This returns the existing pair whose key and value both equal the arguments, or appends
         * and returns a new one. When pairs are only added through this method, each (key, value)
         * combination appears at most once. Repeated calls with equal strings then get the same
         * object.
         */
        public synchronized Pair getOrAddPairItem (String value, String proxy){
            Pair tempItem;
            for (int i = 0; i < pairItems.size(); i++) {
                tempItem = pairItems.get(i);

                // Both fields must match, and order matters. With [("a","x"), ("a","y")], asking
                // for ("a","y") returns the second entry, while ("x","a") finds nothing and
                // appends a third.
                if (tempItem.getKey().equals(value) && tempItem.getValue().equals(proxy)) {
                    return tempItem;
                }
            }

            // New entries go at the end, so the list keeps first-request order. The lookup is a
            // linear scan, which costs one comparison per stored pair.
            tempItem = new Pair(value, proxy);
            pairItems.add(tempItem);

            return tempItem;
        }



        /**
         * This does the same find-or-append as getOrAddPairItem, keyed on a single string compared
         * with getValue(). An equal string always yields the same Token instance.
         */
        public synchronized Token getOrAddKeyedItem (String p) {
            Token t;
            for (int i = 0; i < keyedItems.size(); i++) {
                t = keyedItems.get(i);

                if (t.getValue().equals(p)) {
                    return t;
                }
            }

            t = new Token(p);
            keyedItems.add(t);

            return t;
        }


        public synchronized LoginTaskMark getLoginTaskMark () {
            if (this.downloadModel == null) {
                this.downloadModel = new LoginTaskMark();
            }

            return downloadModel;
        }

        public synchronized SetupUserDomainMark getSetupUserDomainMark () {
            if (this.couponModel == null) {
                this.couponModel = new SetupUserDomainMark();
            }

            return couponModel;
        }

        public synchronized Sextant getBannerModel () {
            if (this.bannerModel == null) {
                this.bannerModel = new Sextant();
            }

            return bannerModel;
        }

        public synchronized Harbor getWalletModel () {
            if (this.walletModel == null) {
                this.walletModel = new Harbor();
            }

            return walletModel;
        }

        public synchronized Duty getContactModel () {
            if (this.contactModel == null) {
                this.contactModel = new Duty();
            }

            return contactModel;
        }

        public synchronized Gain getBillingModel () {
            if (this.billingModel == null) {
                this.billingModel = new Gain();
            }

            return billingModel;
        }

        public synchronized Allowance getLogModel () {
            if (this.logModel == null) {
                this.logModel = new Allowance();
            }

            return logModel;
        }

        public synchronized Quota getReportModel () {
            if (this.reportModel == null) {
                this.reportModel = new Quota();
            }

            return reportModel;
        }

        public synchronized Toll getGroupModel () {
            if (this.groupModel == null) {
                this.groupModel = new Toll();
            }

            return groupModel;
        }

        /**
         * This getter is backed by the field named categories, not by a field named after the
         * getter. Trace it through categories when changing either one.
         */
        public synchronized AddCirclePostMark getAddCirclePostMark () {
            if (this.categories == null) {
                this.categories = new AddCirclePostMark();
            }

            return categories;
        }

        public synchronized AddDynamicMark getAddDynamicMark () {
            if (this.mapModel == null) {
                this.mapModel = new AddDynamicMark();
            }

            return mapModel;
        }

        public synchronized Reservation getStorageModel () {
            if (this.storageModel == null) {
                this.storageModel = new Reservation();
            }

            return storageModel;
        }

        public synchronized Ticket getNetworkModel () {
            if (this.networkModel == null) {
                this.networkModel = new Ticket();
            }

            return networkModel;
        }

        public synchronized Booking getDeviceNetworkModel () {
            if (this.deviceNetworkModel == null) {
                this.deviceNetworkModel = new Booking();
            }

            return deviceNetworkModel;
        }

        /**
         * This getter is backed by the configs field.
         */
        public synchronized Shipment getGroupTagModel () {
            if (this.configs == null) {
                this.configs = new Shipment();
            }

            return configs;
        }

        public synchronized Compass getRatingModel () {
            if (this.ratings == null) {
                this.ratings = new Compass();
            }

            return ratings;
        }

        public synchronized Premium getFavoriteModel () {
            if (this.favorites == null) {
                this.favorites = new Premium();
            }

            return favorites;
        }

        public synchronized Bonus getDraftModel () {
            if (this.drafts == null) {
                this.drafts = new Bonus();
            }

            return drafts;
        }

        public synchronized Dividend getHistoryModel () {
            if (this.histories == null) {
                this.histories = new Dividend();
            }

            return histories;
        }

        public synchronized Profit getAudioModel () {
            if (this.audioModel == null) {
                this.audioModel = new Profit();
            }

            return audioModel;
        }

        public synchronized EditUserInfoMark getEditUserInfoMark () {
            if (this.videoModel == null) {
                this.videoModel = new EditUserInfoMark();
            }

            return videoModel;
        }

        public synchronized Fee getAlarmModel () {
            if (this.alarms == null) {
                this.alarms = new Fee();
            }

            return alarms;
        }

        public synchronized AddFeedbackMark getAddFeedbackMark () {
            if (this.settingsModel == null) {
                this.settingsModel = new AddFeedbackMark();
            }

            return settingsModel;
        }

        public synchronized Tax getImageModel () {
            if (this.imageModel == null) {
                this.imageModel = new Tax();
            }

            return imageModel;
        }

        public synchronized SmsCodeTaskMark getSmsCodeTaskMark () {
            if (this.taskModel == null) {
                this.taskModel = new SmsCodeTaskMark();
            }

            return taskModel;
        }

        public synchronized Settlement getCartModel () {
            if (this.cartModel == null) {
                this.cartModel = new Settlement();
            }

            return cartModel;
        }

        public synchronized Coupon getProxyModel () {
            if (this.proxyModel == null) {
                this.proxyModel = new Coupon();
            }

            return proxyModel;
        }

        public synchronized Discount getFeedModel () {
            if (this.feeds == null) {
                this.feeds = new Discount();
            }

            return feeds;
        }

        public synchronized EnshrineListMark getEnshrineListMark () {
            if (this.messageModel == null) {
                this.messageModel = new EnshrineListMark();
            }

            return messageModel;
        }

        public synchronized Parcel getPhotoModel () {
            if (this.photoModel == null) {
                this.photoModel = new Parcel();
            }

            return photoModel;
        }

        public synchronized Strait getErrorModel () {
            if (this.errorModel == null) {
                this.errorModel = new Strait();
            }

            return errorModel;
        }

        public synchronized Inlet getUpdateModel () {
            if (this.updateModel == null) {
                this.updateModel = new Inlet();
            }

            return updateModel;
        }

        public synchronized Payout getRouteModel () {
            if (this.routeModel == null) {
                this.routeModel = new Payout();
            }

            return routeModel;
        }

        public synchronized DeleteEnshrinePostMark getDeleteEnshrinePostMark () {
            if (this.subscriptionModel == null) {
                this.subscriptionModel = new DeleteEnshrinePostMark();
            }

            return subscriptionModel;
        }


        public synchronized Remittance getRankingModel () {
            if (this.rankingModel == null) {
                this.rankingModel = new Remittance();
            }

            return rankingModel;
        }

        public synchronized Transfer getShareModel () {
            if (this.shareModel == null) {
                this.shareModel = new Transfer();
            }

            return shareModel;
        }



        /**
         * This getter is backed by the devices field.
         */
        public synchronized Voucher getContactListModel () {
            if (this.devices == null) {
                this.devices = new Voucher();
            }

            return devices;
        }

        /**
         * This getter is backed by the users field.
         */
        public synchronized Receipt getChatListModel () {
            if (this.users == null) {
                this.users = new Receipt();
            }

            return users;
        }

        /**
         * This getter is backed by the sessions field.
         */
        public synchronized Withdrawal getMediaModel () {
            if (this.sessions == null) {
                this.sessions = new Withdrawal();
            }

            return sessions;
        }

        public synchronized PostArticleListMark getPostArticleListMark () {
            if (this.permissions == null) {
                this.permissions = new PostArticleListMark();
            }

            return permissions;
        }

        public synchronized Beacon getFilterModel () {
            if (this.filters == null) {
                this.filters = new Beacon();
            }

            return filters;
        }

        /**
         * This getter is backed by the settings field, which holds a Penalty. getAddFeedbackMark is
         * a different getter and returns the AddFeedbackMark in settingsModel.
         */
        public synchronized Penalty getScheduleModel () {
            if (this.settings == null) {
                this.settings = new Penalty();
            }

            return settings;
        }

        public synchronized Tariff getThemeModel () {
            if (this.themes == null) {
                this.themes = new Tariff();
            }

            return themes;
        }

        public synchronized Journal getMenuModel () {
            if (this.menus == null) {
                this.menus = new Journal();
            }

            return menus;
        }

        public synchronized Pier getSearchModel () {
            if (this.searchHistory == null) {
                this.searchHistory = new Pier();
            }

            return searchHistory;
        }

        public synchronized Jetty getListModel () {
            if (this.lists == null) {
                this.lists = new Jetty();
            }

            return lists;
        }

        public synchronized Surcharge getLocaleModel () {
            if (this.locales == null) {
                this.locales = new Surcharge();
            }

            return locales;
        }


        /**
         * This getter is backed by the chats field. getSetOrCancelTopMark and getOrAddTagItem refer to
         * different objects.
         */
        public synchronized BeautyBarCommentMark getBeautyBarCommentMark () {
            if (this.chats == null) {
                this.chats = new BeautyBarCommentMark();
            }

            return chats;
        }

        public synchronized CirclePostAddCommentMark getCirclePostAddCommentMark () {
            if (this.commentModel == null) {
                this.commentModel = new CirclePostAddCommentMark();
            }

            return commentModel;
        }


        /**
         * This getter is backed by the comments field. It is separate from commentModel, which
         * getCirclePostAddCommentMark returns.
         */
        public synchronized Fare getCommentListModelAlt () {
            if (this.comments == null) {
                this.comments = new Fare();
            }

            return comments;
        }

        public synchronized Statement getSyncModel () {
            if (this.syncs == null) {
                this.syncs = new Statement();
            }

            return syncs;
        }

        /**
         * The Index here and the Refund from getRouteListModel are two separate models despite the
         * similar names.
         */
        public synchronized Index getRouteListModelAlt () {
            if (this.routeListModelAlt == null) {
                this.routeListModelAlt = new Index();
            }

            return routeListModelAlt;
        }

        public synchronized Wharf getProgressModel () {
            if (this.progresses == null) {
                this.progresses = new Wharf();
            }

            return progresses;
        }


        public synchronized Dock getTrackModel () {
            if (this.trackModel == null) {
                this.trackModel = new Dock();
            }

            return trackModel;
        }

        public synchronized LaudTaskMark getLaudTaskMark () {
            if (this.measureModel == null) {
                this.measureModel = new LaudTaskMark();
            }

            return measureModel;
        }


        public synchronized Berth getMetaModel () {
            if (this.metaModel == null) {
                this.metaModel = new Berth();
            }

            return metaModel;
        }

        public synchronized Refund getRouteListModel () {
            if (this.routeListModel == null) {
                this.routeListModel = new Refund();
            }

            return routeListModel;
        }

        public synchronized Bay getInviteModel () {
            if (this.invites == null) {
                this.invites = new Bay();
            }

            return invites;
        }

        public synchronized Manifest getChatModel () {
            if (this.chatModel == null) {
                this.chatModel = new Manifest();
            }

            return chatModel;
        }


        public synchronized Ledger getExtraModel () {
            if (this.extraModel == null) {
                this.extraModel = new Ledger();
            }

            return extraModel;
        }

        public synchronized Lantern getPushModel () {
            if (this.pushModel == null) {
                this.pushModel = new Lantern();
            }

            return pushModel;
        }




        public synchronized SetOrCancelTopMark getSetOrCancelTopMark () {
            if (this.tagItemModel == null) {
                this.tagItemModel = new SetOrCancelTopMark();
            }

            return tagItemModel;
        }


        public synchronized DeletePostArticleMark getDeletePostArticleMark () {
            if (this.searchHistoryModel == null) {
                this.searchHistoryModel = new DeletePostArticleMark();
            }

            return searchHistoryModel;
        }

        public synchronized DeleteCirclePostMark getDeleteCirclePostMark () {
            if (this.accountModel == null) {
                this.accountModel = new DeleteCirclePostMark();
            }

            return accountModel;
        }

        /**
         * The AddArticleToCircleMark returned here is separate from the Ledger that getExtraModel returns.
         */
        public synchronized AddArticleToCircleMark getAddArticleToCircleMark () {
            if (this.extraModelB == null) {
                this.extraModelB = new AddArticleToCircleMark();
            }

            return extraModelB;
        }

        public synchronized Roster getProfileModel () {
            if (this.profileModel == null) {
                this.profileModel = new Roster();
            }

            return profileModel;
        }

        public synchronized Margin getFollowModel () {
            if (this.followModel == null) {
                this.followModel = new Margin();
            }

            return followModel;
        }


        /**
         * A Host matches only when both getHost() and getPort() equal the arguments. The port is
         * compared as a string, so "80" and "080" are two distinct entries. Otherwise this behaves
         * like getOrAddPairItem: the existing entry is returned, or a new one is appended at the
         * end.
         */
        public synchronized Host getOrAddValueItem (String value, String proxy){
            Host tempItem;
            for (int i = 0; i < valueItems.size(); i++) {
                tempItem = valueItems.get(i);

                // The comparison calls equals on the stored fields, so the arguments may be any
                // string. A stored entry with a null host or port would throw here.
                if (tempItem.getHost().equals(value) && tempItem.getPort().equals(proxy)) {
                    return tempItem;
                }
            }

            tempItem = new Host(value, proxy);
            valueItems.add(tempItem);

            return tempItem;
        }

        /**
         * This finds a CirclePostDetailMark by exact, case-sensitive label or appends a new one. An equal label
         * always maps to the same CirclePostDetailMark instance.
         */
        public synchronized CirclePostDetailMark getOrAddNameItem (String value){
            CirclePostDetailMark tempItem;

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
         * This finds a Label by exact name or appends a new one. It uses tagItems, which is
         * unrelated to the nameItems list of CirclePostDetailMark objects used by getOrAddNameItem.
         */
        public synchronized Label getOrAddTagItem (String v){
            Label tag;

            for (int i = 0; i < tagItems.size(); i++) {
                tag = tagItems.get(i);

                if (tag.getName().equals(v)) {
                    return tag;
                }
            }

            tag = new Label(v);
            tagItems.add(tag);

            return tag;
        }



    /**
     * A reset leaves every cached model and all item lists as they are. Objects handed out before
     * the reset stay the ones returned after it.
     */
    @Override
    public synchronized void onReset() {

    }

    /**
     * The four lookup lists below grow only through their getOrAdd methods. No removal method
     * exists for them in this class, so entries stay for the life of the registry.
     */
    private List<Token> keyedItems;

    private List<CirclePostDetailMark> nameItems;

    private List<Host> valueItems;

    private List<Label> tagItems;



    private List<Triple> recordItems;

    /**
     * Unlike the other lookup lists, this one can shrink through removePairItemsByFirstKey. That
     * method is synchronized, like getOrAddPairItem.
     */
    private List<Pair> pairItems;

}
