/*
 * Wraps the inherited preferences store as typed getters and setters, with one private key
 * constant per stored value. Each setter writes a single key through its own edit().apply() call,
 * and clearLoginInfo is the only method that changes several keys in one editor. A getter returns
 * its default when the key was never written or was removed: null for most strings, 0 or false for
 * counters and flags, -1 for the role, and the named defaults for the server settings and the text
 * size. The login values are set one at a time and dropped together on logout.
 */
package com.fendaren.fendaren.business;

import android.content.Context;

import com.pangu.context.AppContext;

/**
 * The app's preferences: the login (user id, token, state), the user's name, phone and icon, the
 * device ids, the home list state, the search history, the text size and the server settings (the
 * API base URL and the request key shared with the server).
 */
public class UserPrefs extends AppContext {

    public static final String DEFAULT_API_BASE_URL = "https://lapi.sample-net.example/";
    /**
     * RequestCrypto turns this text's UTF-8 bytes straight into an AES key, so any stored
     * replacement must also encode to 16, 24 or 32 bytes, or key setup fails.
     */
    public static final String DEFAULT_REQUEST_KEY = "fdr-request-key1";
    /**
     * The article text size in sp when none was chosen.
     */
    public static final int DEFAULT_TEXT_SIZE = 16;

    /**
     * Renaming any key makes its getter return the default for values saved under the old name.
     */
    private static final String KEY_API_BASE_URL = "api_base_url";
    private static final String KEY_REQUEST_KEY = "request_key";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN_STATE = "login_state";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_TEL = "user_tel";
    private static final String KEY_USER_ICON = "user_icon";
    private static final String KEY_CIRCLE_NICK_NAME = "circle_nick_name";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_AUID = "auid";
    private static final String KEY_UMENG_DEVICE_TOKEN = "umeng_device_token";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_COUNT_VIEW_PAGE = "count_view_page";
    private static final String KEY_FRESH_LOAD_DOWN = "fresh_load_down";
    private static final String KEY_INTEREST_CATEGORY = "interest_category";
    private static final String KEY_CLICK_CATEGORY_TOOLBAR = "click_category_toolbar";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_TEXT_SIZE = "text_size";
    private static final String KEY_COLLECTION_STATES = "collection_states";
    private static final String KEY_COMMENT_REPLY = "comment_reply";
    private static final String KEY_CONTENT_LIST_NULL = "content_list_null";
    private static final String KEY_CURRENT_POST_ID = "current_post_id";
    private static final String KEY_GROUP_MEMBER_COUNT = "group_member_count";
    private static final String KEY_USER_ROLE = "user_role";

    public UserPrefs(Context context) {
        super(context);
    }

    /**
     * The backend's base URL, ending in "/"; every backend path is appended to it.
     */
    public String getApiBaseUrl() {
        // The stored URL is used exactly as saved, so a caller of setApiBaseUrl must include the
        // trailing "/" itself.
        return preferences.getString(KEY_API_BASE_URL, DEFAULT_API_BASE_URL);
    }

    public void setApiBaseUrl(String apiBaseUrl) {
        preferences.edit().putString(KEY_API_BASE_URL, apiBaseUrl).apply();
    }

    /**
     * The 16-character key the encrypted requests use (RequestCrypto).
     */
    public String getRequestKey() {
        return preferences.getString(KEY_REQUEST_KEY, DEFAULT_REQUEST_KEY);
    }

    public String getUserId() {
        // This is null until setUserId runs and again after clearLoginInfo; RequestCrypto sends ""
        // for userId in that case.
        return preferences.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        preferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    /**
     * The session token of a logged-in user; a tourist has none.
     */
    public String getToken() {
        // When this is null or empty, RequestCrypto sends the user id as userToken instead.
        return preferences.getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * "0" for a tourist, "1" for a user logged in by phone or third party.
     */
    public void setLoginState(String loginState) {
        preferences.edit().putString(KEY_LOGIN_STATE, loginState).apply();
    }

    public boolean isLogin() {
        // Only the exact string "1" counts as logged in; "0", any other value, or a removed entry
        // reads as false.
        return "1".equals(preferences.getString(KEY_LOGIN_STATE, null));
    }

    /**
     * Drops the login: state, user id, token, name, phone and icon.
     */
    public void clearLoginInfo() {
        // All six removals share one editor, so they apply together. Device ids, server settings,
        // search history, text size and the other flags stay in place after a logout.
        preferences.edit()
                .remove(KEY_LOGIN_STATE)
                .remove(KEY_USER_ID)
                .remove(KEY_TOKEN)
                .remove(KEY_USER_NAME)
                .remove(KEY_USER_TEL)
                .remove(KEY_USER_ICON)
                .apply();
    }

    public void setUserName(String userName) {
        preferences.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public String getUserTel() {
        // Returns null when the number was never set or after clearLoginInfo.
        return preferences.getString(KEY_USER_TEL, null);
    }

    public void setUserTel(String userTel) {
        preferences.edit().putString(KEY_USER_TEL, userTel).apply();
    }

    public void setUserIcon(String userIcon) {
        preferences.edit().putString(KEY_USER_ICON, userIcon).apply();
    }

    public void setCircleNickName(String circleNickName) {
        // clearLoginInfo does not remove this value, unlike the user's name and icon.
        preferences.edit().putString(KEY_CIRCLE_NICK_NAME, circleNickName).apply();
    }

    /**
     * The time setRefreshTime stored last, or null.
     */
    public String getLastRefreshTime() {
        return preferences.getString(KEY_REFRESH_TIME, null);
    }

    /**
     * The device ids are not among the keys clearLoginInfo removes, so they persist across
     * logouts.
     */
    public String getDeviceId() {
        return preferences.getString(KEY_DEVICE_ID, null);
    }

    public void setDeviceId(String deviceId) {
        preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public String getAuid() {
        return preferences.getString(KEY_AUID, null);
    }

    public void setAuid(String auid) {
        preferences.edit().putString(KEY_AUID, auid).apply();
    }

    public String getUmengDeviceToken() {
        return preferences.getString(KEY_UMENG_DEVICE_TOKEN, null);
    }

    public boolean isFirstLaunch() {
        // Returns true until setFirstLaunch(false) is stored, so a fresh install reads as a first
        // launch.
        return preferences.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        preferences.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    public int getCountViewPage() {
        // Returns 0 when the value was never stored.
        return preferences.getInt(KEY_COUNT_VIEW_PAGE, 0);
    }

    public void setCountViewPage(int countViewPage) {
        preferences.edit().putInt(KEY_COUNT_VIEW_PAGE, countViewPage).apply();
    }

    public int getFreshLoadDown() {
        // Returns 0 when the value was never stored.
        return preferences.getInt(KEY_FRESH_LOAD_DOWN, 0);
    }

    public void setFreshLoadDown(int freshLoadDown) {
        preferences.edit().putInt(KEY_FRESH_LOAD_DOWN, freshLoadDown).apply();
    }

    public String getInterestCategory() {
        return preferences.getString(KEY_INTEREST_CATEGORY, null);
    }

    public void setInterestCategory(String interestCategory) {
        preferences.edit().putString(KEY_INTEREST_CATEGORY, interestCategory).apply();
    }

    public boolean isClickCategoryToolbar() {
        return preferences.getBoolean(KEY_CLICK_CATEGORY_TOOLBAR, false);
    }

    public void setClickCategoryToolbar(boolean clickCategoryToolbar) {
        preferences.edit().putBoolean(KEY_CLICK_CATEGORY_TOOLBAR, clickCategoryToolbar).apply();
    }

    /**
     * The searched keywords, newest first, each followed by ",".
     */
    public String getSearchHistory() {
        // For example, after searching "a" and then "b", the expected text is "b,a,". The string
        // is stored exactly as given, so callers must keep that format; it is null when nothing
        // was stored or after clearHistoryRecord.
        return preferences.getString(KEY_SEARCH_HISTORY, null);
    }

    public void setSearchHistory(String searchHistory) {
        preferences.edit().putString(KEY_SEARCH_HISTORY, searchHistory).apply();
    }

    public void clearHistoryRecord() {
        // Removes the entry, so getSearchHistory returns null afterwards, not "".
        preferences.edit().remove(KEY_SEARCH_HISTORY).apply();
    }

    public int getTextSize() {
        // Falls back to DEFAULT_TEXT_SIZE, 16 sp, when no size was stored.
        return preferences.getInt(KEY_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(int textSize) {
        preferences.edit().putInt(KEY_TEXT_SIZE, textSize).apply();
    }

    public boolean isCollectionStates() {
        // Returns false when the value was never stored.
        return preferences.getBoolean(KEY_COLLECTION_STATES, false);
    }

    public void setCollectionStates(boolean collectionStates) {
        preferences.edit().putBoolean(KEY_COLLECTION_STATES, collectionStates).apply();
    }

    public boolean isCommentReply() {
        return preferences.getBoolean(KEY_COMMENT_REPLY, false);
    }

    public void setCommentReply(boolean commentReply) {
        preferences.edit().putBoolean(KEY_COMMENT_REPLY, commentReply).apply();
    }

    public boolean isContentListNull() {
        return preferences.getBoolean(KEY_CONTENT_LIST_NULL, false);
    }

    public void setContentListNull(boolean contentListNull) {
        preferences.edit().putBoolean(KEY_CONTENT_LIST_NULL, contentListNull).apply();
    }

    public void setCurrentPostId(String currentPostId) {
        preferences.edit().putString(KEY_CURRENT_POST_ID, currentPostId).apply();
    }

    public void setGroupMemberCount(String groupMemberCount) {
        preferences.edit().putString(KEY_GROUP_MEMBER_COUNT, groupMemberCount).apply();
    }

    public int getUserRole() {
        // Returns -1 when no role was stored.
        return preferences.getInt(KEY_USER_ROLE, -1);
    }

    public void setUserRole(int userRole) {
        preferences.edit().putInt(KEY_USER_ROLE, userRole).apply();
    }
}
