package com.fendaren.fendaren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.bean.CircleGroupAllInfo;
import com.fendaren.fendaren.business.bean.CirclePostCommentInfo;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.business.bean.CricleUsersInfo;
import com.fendaren.fendaren.business.bean.DynamicsBean;
import com.fendaren.fendaren.business.bean.MyCircleInfo;
import com.fendaren.fendaren.business.bean.UserMsgsInfo;
import com.fendaren.fendaren.business.cache.BusinessDataCache;
import com.fendaren.fendaren.business.community.CommunityApi;
import com.fendaren.fendaren.business.community.ModelRegistry;
import com.pangu.action.ActionCallback;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The CommunityApi calls no screen makes yet, one test per group of calls that share a task and a
 * path shape: each runs through CommunityApi → task → BLocalService → AppApiService → the stub
 * server, and checks that what the server stored comes back into the cache the task writes.
 * Where CommunityApi's parameter names disagree with the factory's keys (notes §6.4) the values are
 * passed in the factory's order, as every screen does for the calls it makes.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCallsTest {

    private static StubServer server;
    private static int devices;

    private MainApplication app;
    private CommunityApi api;
    private ModelRegistry marks;
    private BusinessDataCache cache;
    private String me;

    static class Recorder implements ActionCallback {
        int calls;
        ActionException exception;

        @Override
        public void onActionResult(ActionResult result, ActionException exception, Object extra) {
            calls++;
            this.exception = exception;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A new tourist per test, so each test starts from its own user on the shared server. */
    @Before
    public void setUp() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        app.getUserPrefs().setApiBaseUrl(server.baseUrl());
        api = app.getBusinessModule().getServiceWrapper();
        marks = app.getBusinessModule().getTaskMarkPool();
        cache = app.getBusinessModule().getCacheManager();
        Recorder r = new Recorder();
        api.touristLogin(r, marks.getCacheModel(), "laa", "device-j34-" + (++devices));
        ok(r);
        me = app.getUserPrefs().getUserId();
        assertNotNull(me);
    }

    /** Waits for the callback (the request runs on the executor, the callback on the main looper). */
    private static void await(Recorder r) {
        long end = System.currentTimeMillis() + 10000;
        while (r.calls == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(1, r.calls);
    }

    private static void ok(Recorder r) {
        await(r);
        assertNull(r.exception == null ? null : r.exception.getExMessage(), r.exception);
    }

    /** Joins the circle and publishes a post in it; returns the post as the circle's topic list has it. */
    private CirclePostDetailInfo publishInCircle(String circleId, String ownerId, String title) {
        Recorder join = new Recorder();
        api.focusCircle(join, marks.getOrAddKeyedItem("join" + circleId), me, circleId);
        ok(join);
        Recorder send = new Recorder();
        api.addCircle(send, marks.getLinkModel(), me, circleId, title + "的内容", null, null, title, 0);
        ok(send);
        return post(circleId, ownerId, title);
    }

    /** The circle's post with this title, from the topic candidates list (CircleTodayListActivity's call). */
    private CirclePostDetailInfo post(String circleId, String ownerId, String title) {
        cache.setCirclePosts(null);
        Recorder list = new Recorder();
        api.getTodayList(list, marks.getGroupModel(), me, circleId, "3", null, "1", null, ownerId);
        ok(list);
        for (CirclePostDetailInfo p : cache.getCirclePosts()) {
            if (title.equals(p.getAcpTitle())) {
                return p;
            }
        }
        throw new AssertionError("no post " + title + " in circle " + circleId);
    }

    private void comment(String postId, String userId, String text) {
        Recorder r = new Recorder();
        api.addCirclePostComment(r, postId, "0", text, userId);
        ok(r);
    }

    @Test
    public void dynamicsAndHistoryAreWhatTheUserPublishedOrViewed() {
        Recorder publish = new Recorder();
        api.addDynamic(publish, marks.getMapModel(), me, null, "今天天气不错", null, "我的动态");
        ok(publish);
        Recorder view = new Recorder();
        api.fetchHomeNewsInfo(view, marks.getPhotoModel(), me, "305");
        ok(view);
        String seen = post("201", "10001", "圈子规则").getId();
        Recorder open = new Recorder();
        api.getCirclePostDetailInfo(open, marks.getSearchModel(), seen, me);
        ok(open);

        Recorder list = new Recorder();
        api.getDynamicList(list, marks.getBannerModel());
        ok(list);
        List<DynamicsBean> history = cache.getDynamicList().getHistoryDynamics();
        assertEquals(3, history.size());
        assertEquals(seen, history.get(0).getContentId());
        assertEquals(2, history.get(0).getContentType());
        assertEquals("305", history.get(1).getContentId());
        assertEquals(1, history.get(1).getContentType());
        assertEquals("我的动态", history.get(2).getTitle());
        assertTrue(titles(cache.getDynamicList().getHotsDynamics()).contains("我的动态"));

        // getHistoryList pages with pageNo and pageNum (= page size), as the factory writes them.
        Recorder first = new Recorder();
        api.getDynamicHistory(first, marks.getLogModel(), "1", "2");
        ok(first);
        Recorder second = new Recorder();
        api.getDynamicHistory(second, marks.getLogModel(), "2", "2");
        ok(second);
        assertEquals(titles(history), titles(cache.getFollowedDynamics()));
    }

    private static List<String> titles(List<DynamicsBean> list) {
        List<String> out = new ArrayList<>();
        for (DynamicsBean d : list) {
            out.add(d.getTitle());
        }
        return out;
    }

    @Test
    public void aPostsCommentsComeBackFromTheServer() {
        CirclePostDetailInfo post = publishInCircle("203", "10003", "评论测试帖");
        comment(post.getId(), "10003", "第一条评论");
        comment(post.getId(), "10004", "第二条评论");

        Recorder r = new Recorder();
        api.getCirclePostComments(r, post.getId(), me);
        ok(r);
        // The reply parser reads the commented post's fields, one entry per comment.
        List<?> comments = cache.getPostDetailList();
        assertEquals(2, comments.size());
        for (Object o : comments) {
            CirclePostCommentInfo c = (CirclePostCommentInfo) o;
            assertEquals(post.getId(), c.getId());
            assertEquals("2", c.getAcpRemark());
            assertEquals("203", c.getAcpCircleId());
        }
    }

    @Test
    public void todaysTopicIsThePostTheOwnerPicked() {
        CirclePostDetailInfo post = post("202", "10002", "本周市场回顾");
        Recorder none = new Recorder();
        api.getTodayTopicDetail(none, marks.getReportModel(), "203", me);
        ok(none);
        assertNull(cache.getReplyPostDetail());

        // The owner (seed user 10002) picks it: getStupTopicDetail(userId, circleId, postId).
        Recorder pick = new Recorder();
        api.getStupTopicDetail(pick, marks.getContactModel(), "10002", "202", post.getId());
        ok(pick);
        // getTodayTopicDetail(circleId, userId), the factory's order.
        Recorder today = new Recorder();
        api.getTodayTopicDetail(today, marks.getReportModel(), "202", me);
        ok(today);
        assertEquals(post.getId(), cache.getReplyPostDetail().getId());
        assertEquals("本周市场回顾", cache.getReplyPostDetail().getAcpTitle());
    }

    @Test
    public void circleSettingsAreStoredAndReturnedByTheCircleInfo() {
        Recorder join = new Recorder();
        api.focusCircle(join, marks.getOrAddKeyedItem("join201"), me, "201");
        ok(join);

        Recorder push = new Recorder();
        api.setupReceiveTopicPush(push, marks.getPushModel(), me, "201", "0");
        ok(push);
        // modifyUserNickname(userId, circleId, nickName), the factory's order.
        Recorder nick = new Recorder();
        api.modifyUserNickname(nick, marks.getProfileModel(), me, "201", "圈内小名");
        ok(nick);
        // Only an admin may change the notice: the circle's owner, seed user 10001.
        Recorder mine = new Recorder();
        api.modifyCircleNotice(mine, marks.getExtraModel(), me, "201", "我来改公告");
        await(mine);
        assertNotNull(mine.exception);
        Recorder notice = new Recorder();
        api.modifyCircleNotice(notice, marks.getExtraModel(), "10001", "201", "本周六线下聚会");
        ok(notice);

        // getCircleAllInfo(userId, circleId) and getCircleAllUsers(userId, circleId), the factory's order.
        Recorder info = new Recorder();
        api.getCircleAllInfo(info, marks.getStorageModel(), me, "201");
        ok(info);
        CircleGroupAllInfo.UserCircleSetBean set = cache.getCircleGroupAll().getUserCircleSet();
        assertEquals(201, set.getLacId());
        assertEquals(Integer.parseInt(me), set.getUbiId());
        assertEquals("0", set.getIsRecieveTopicPush());
        assertEquals("圈内小名", set.getCuNickName());
        assertEquals("本周六线下聚会", set.getLacNotice());
        assertEquals("10001", set.getLacUserId());

        Recorder users = new Recorder();
        api.getCircleAllUsers(users, marks.getNetworkModel(), me, "201");
        ok(users);
        String nickName = null;
        for (CricleUsersInfo u : cache.getCircleUsers()) {
            if (me.equals(u.getUbiId())) {
                nickName = u.getCuNickName();
            }
        }
        assertEquals("圈内小名", nickName);
        assertEquals("10001", cache.getCircleUsers().get(0).getUbiId());

        Recorder circles = new Recorder();
        api.getMyCircle(circles, me);
        ok(circles);
        List<MyCircleInfo> my = cache.getMyCircles();
        assertEquals(1, my.size());
        assertEquals("201", my.get(0).getAcuCircleId());
        assertEquals("数码控", my.get(0).getAcuCircleName());
    }

    @Test
    public void messageCountsFollowACommentOnTheUsersPost() {
        CirclePostDetailInfo post = publishInCircle("202", "10002", "求助帖");
        Recorder before = new Recorder();
        api.getUserMessages(before, marks.getSyncModel());
        ok(before);
        UserMsgsInfo was = cache.getUserMsgs();
        assertEquals(0, was.getT1Num());

        comment(post.getId(), "10002", "我来回答");
        Recorder after = new Recorder();
        api.getUserMessages(after, marks.getSyncModel());
        ok(after);
        UserMsgsInfo now = cache.getUserMsgs();
        assertEquals(1, now.getT1Num());
        assertEquals(Integer.parseInt(was.getMsgUnReadNum()) + 1, Integer.parseInt(now.getMsgUnReadNum()));
        assertEquals(was.getT3Num(), now.getT3Num());
    }

    @Test
    public void rechargeIsStoredAndAnsweredUnpaid() {
        // rechargeMoney(userId, payType, amount), the factory's order.
        Recorder r = new Recorder();
        api.rechargeMoney(r, marks.getWalletModel(), me, "alipay", "50");
        ok(r);
        String pay = cache.getRecharge().getPayContent();
        assertTrue(pay, pay.contains("amount=50"));
        assertTrue(pay, pay.contains("status=unpaid"));
    }

    @Test
    public void theImTokenIsIssuedForTheUser() {
        Recorder r = new Recorder();
        api.getRedPackageToken(r, marks.getMetaModel(), me);
        ok(r);
        assertNotNull(cache.getRedPackageToken());
    }
}
