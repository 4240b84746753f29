/*
 * Drives CommunityApi requests end to end against the test server and reads each result back from
 * BusinessDataCache. setUp starts a server, takes the API, the mark pool and the cache from the
 * application's business module, then logs in a tourist whose id becomes `me` for later calls.
 * Each request goes through TestRig.call with a `done` callback, and the ActionException it
 * returns is handed to ok. Helpers join a circle, publish a post and find it again by title
 * through the topic list, so a test that needs its own post builds it first.
 */
package com.fendaren.fendaren.business;

import static com.fendaren.fendaren.TestRig.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.TestRig;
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
import com.fendaren.fendaren.business.request.TouristLoginMark;
import com.pangu.action.ActionRequest;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The CommunityApi calls no screen makes yet, one test per group of calls that share a task and a
 * path shape: each runs through CommunityApi → task → BLocalService → AppApiService → the stub
 * server, and checks that what the server stored comes back into the cache the task writes.
 * The values are passed by the names CommunityApi declares. Last, the rule every call rests on: a
 * second request on a loading mark joins the running one.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCallsTest {

    private MainApplication app;
    private CommunityApi api;
    /**
     * Pool of task marks. While a request on a mark is still loading, a second request on that
     * mark joins the first, as the last test shows.
     */
    private ModelRegistry marks;
    private BusinessDataCache cache;
    /**
     * User id of the tourist logged in by setUp. It is passed as the acting user and compared with
     * ids the server returns.
     */
    private String me;

    /** A new tourist on the test's own server. */
    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, so posts, comments and settings written by one test
        // cannot show up in another.
        TestRig.server();
        app = TestRig.app();
        api = app.getBusinessModule().getServiceWrapper();
        marks = app.getBusinessModule().getTaskMarkPool();
        cache = app.getBusinessModule().getCacheManager();
        // The login has to complete before the id is read from the user prefs; the assertion below
        // fails if it stored none.
        ok(call(done -> api.touristLogin(done, marks.getTouristLoginMark(), "laa", "device-j34")));
        me = app.getUserPrefs().getUserId();
        assertNotNull(me);
    }

    private static void ok(ActionException e) {
        // A null exception passes; otherwise the test fails with the exception's message as the
        // assertion text. The ternary keeps a null e from being dereferenced.
        assertNull(e == null ? null : e.getExMessage(), e);
    }

    /** Joins the circle and publishes a post in it; returns the post as the circle's topic list has it. */
    private CirclePostDetailInfo publishInCircle(String circleId, String ownerId, String title) throws Exception {
        // The join mark is keyed by circle id, so joins of different circles use different marks
        // and never join one another's request.
        ok(call(done -> api.focusCircle(done, marks.getOrAddKeyedItem("join" + circleId), me, circleId)));
        // The body is derived from the title, e.g. "求助帖" is published with the body "求助帖的内容".
        ok(call(done -> api.addCircle(done, marks.getAddCirclePostMark(), me, circleId, title + "的内容", null, null, title, 0)));
        return post(circleId, ownerId, title);
    }

    /** The circle's post with this title, from the topic candidates list (CircleTodayListActivity's call). */
    private CirclePostDetailInfo post(String circleId, String ownerId, String title) throws Exception {
        // Clearing the cached posts first means the loop reads only what this getTodayList call
        // wrote, not posts left from an earlier lookup.
        cache.setCirclePosts(null);
        ok(call(done -> api.getTodayList(done, marks.getTodayListMark(), me, circleId, "3", null, "1", null, ownerId)));
        for (CirclePostDetailInfo p : cache.getCirclePosts()) {
            if (title.equals(p.getAcpTitle())) {
                return p;
            }
        }
        // Reached when the list is empty or no title matches; the message names both the title and
        // the circle.
        throw new AssertionError("no post " + title + " in circle " + circleId);
    }

    private void comment(String postId, String userId, String text) throws Exception {
        // The comment is posted as userId rather than `me`, so a test can comment as a seed user
        // on a post `me` published. No mark is passed for this call.
        ok(call(done -> api.addCirclePostComment(done, postId, "0", text, userId)));
    }

    @Test
    public void dynamicsAndHistoryAreWhatTheUserPublishedOrViewed() throws Exception {
        ok(call(done -> api.addDynamic(done, marks.getAddDynamicMark(), me, null, "今天天气不错", null, "我的动态")));
        ok(call(done -> api.fetchHomeNewsInfo(done, marks.getHomeNewsInfoMark(), me, "305")));
        String seen = post("201", "10001", "圈子规则").getId();
        ok(call(done -> api.getCirclePostDetailInfo(done, marks.getCirclePostDetailInfoMark(), seen, me)));

        ok(call(done -> api.getDynamicList(done, marks.getAddAdministratorMark())));
        // After one published dynamic, one viewed article (305) and one viewed post, the history
        // lists them newest first: the post (type 2), the article (type 1), then the dynamic.
        List<DynamicsBean> history = cache.getDynamicList().getHistoryDynamics();
        assertEquals(3, history.size());
        assertEquals(seen, history.get(0).getContentId());
        assertEquals(2, history.get(0).getContentType());
        assertEquals("305", history.get(1).getContentId());
        assertEquals(1, history.get(1).getContentType());
        assertEquals("我的动态", history.get(2).getTitle());
        assertTrue(titles(cache.getDynamicList().getHotsDynamics()).contains("我的动态"));

        // The history comes ten a page: with eight more articles viewed, page 2 holds the oldest entry.
        for (String id : Arrays.asList("301", "302", "303", "304", "306", "307", "308", "309")) {
            // With these eight views the history holds eleven entries: the post, 305, the dynamic
            // and these eight.
            ok(call(done -> api.fetchHomeNewsInfo(done, marks.getHomeNewsInfoMark(), me, id)));
        }
        ok(call(done -> api.getDynamicHistory(done, marks.getLogModel(), me, "1")));
        // Page 1 holds the ten newest entries, led by 309, the last article viewed.
        assertEquals(10, cache.getFollowedDynamics().size());
        assertEquals("309", cache.getFollowedDynamics().get(0).getContentId());
        ok(call(done -> api.getDynamicHistory(done, marks.getLogModel(), me, "2")));
        // The size grows to 11, so page 2 is appended to the cached list rather than replacing it.
        // The one extra entry is the oldest, the dynamic, at index 10.
        assertEquals(11, cache.getFollowedDynamics().size());
        assertEquals("我的动态", cache.getFollowedDynamics().get(10).getTitle());
    }

    private static List<String> titles(List<DynamicsBean> list) {
        List<String> out = new ArrayList<>();
        for (DynamicsBean d : list) {
            out.add(d.getTitle());
        }
        return out;
    }

    @Test
    public void aPostsCommentsComeBackFromTheServer() throws Exception {
        CirclePostDetailInfo post = publishInCircle("203", "10003", "评论测试帖");
        comment(post.getId(), "10003", "第一条评论");
        comment(post.getId(), "10004", "第二条评论");

        ok(call(done -> api.getCirclePostComments(done, post.getId(), me)));
        // The reply parser reads the commented post's fields, one entry per comment.
        List<?> comments = cache.getPostDetailList();
        // Every entry is checked for the same id and circle, so the loop also catches an entry
        // parsed from some other post.
        assertEquals(2, comments.size());
        for (Object o : comments) {
            CirclePostCommentInfo c = (CirclePostCommentInfo) o;
            assertEquals(post.getId(), c.getId());
            assertEquals("2", c.getAcpRemark());
            assertEquals("203", c.getAcpCircleId());
        }
    }

    @Test
    public void todaysTopicIsThePostTheOwnerPicked() throws Exception {
        // A seeded post in circle 202 is used rather than a published one, so the pick below has
        // to be made by that circle's owner.
        CirclePostDetailInfo post = post("202", "10002", "本周市场回顾");
        ok(call(done -> api.getTodayTopicDetail(done, marks.getReportModel(), "203", me)));
        // Circle 203 has no picked topic, so the reply post detail stays null. This shows that the
        // later non-null value comes from the pick.
        assertNull(cache.getReplyPostDetail());

        // The owner (seed user 10002) picks it: getStupTopicDetail(userId, circleId, postId).
        ok(call(done -> api.getStupTopicDetail(done, marks.getStupTopicDetailMark(), "10002", "202", post.getId())));
        // getTodayTopicDetail(circleId, userId), the factory's order.
        ok(call(done -> api.getTodayTopicDetail(done, marks.getReportModel(), "202", me)));
        // The cached topic is matched on both id and title against the picked post.
        assertEquals(post.getId(), cache.getReplyPostDetail().getId());
        assertEquals("本周市场回顾", cache.getReplyPostDetail().getAcpTitle());
    }

    @Test
    public void circleSettingsAreStoredAndReturnedByTheCircleInfo() throws Exception {
        // Joining first matters because the settings below are stored per member, and getMyCircle
        // later expects exactly this one circle.
        ok(call(done -> api.focusCircle(done, marks.getOrAddKeyedItem("join201"), me, "201")));

        ok(call(done -> api.setupReceiveTopicPush(done, marks.getUserMessagesMark(), me, "201", "0")));
        // The nickname is set for circle 201 only; it is read back from both that circle's
        // settings and its member list.
        ok(call(done -> api.modifyUserNickname(done, marks.getProfileModel(), me, "圈内小名", "201")));
        // Only an admin may change the notice: the circle's owner, seed user 10001.
        assertEquals("你不是该圈子的管理员",
                call(done -> api.modifyCircleNotice(done, marks.getExtraModel(), me, "201", "我来改公告")).getExMessage());
        // The same change made by the owner succeeds, so the refusal above came from the caller's
        // role alone.
        ok(call(done -> api.modifyCircleNotice(done, marks.getExtraModel(), "10001", "201", "本周六线下聚会")));

        ok(call(done -> api.getCircleAllInfo(done, marks.getStorageModel(), "201", me)));
        CircleGroupAllInfo.UserCircleSetBean set = cache.getCircleGroupAll().getUserCircleSet();
        assertEquals(201, set.getLacId());
        // The settings echo lacId and ubiId as numbers, hence parseInt on `me`, while the owner id
        // comes back as a string.
        assertEquals(Integer.parseInt(me), set.getUbiId());
        assertEquals("0", set.getIsRecieveTopicPush());
        assertEquals("圈内小名", set.getCuNickName());
        assertEquals("本周六线下聚会", set.getLacNotice());
        assertEquals("10001", set.getLacUserId());

        ok(call(done -> api.getCircleAllUsers(done, marks.getNetworkModel(), "201", me)));
        String nickName = null;
        for (CricleUsersInfo u : cache.getCircleUsers()) {
            // The loop keeps the last match. If `me` is missing, nickName stays null and the check
            // below fails.
            if (me.equals(u.getUbiId())) {
                nickName = u.getCuNickName();
            }
        }
        assertEquals("圈内小名", nickName);
        // The owner, seed user 10001, is listed first among the members.
        assertEquals("10001", cache.getCircleUsers().get(0).getUbiId());

        // getMyCircle takes no mark. It lists only the one circle joined above, together with its
        // name.
        ok(call(done -> api.getMyCircle(done, me)));
        List<MyCircleInfo> my = cache.getMyCircles();
        assertEquals(1, my.size());
        assertEquals("201", my.get(0).getAcuCircleId());
        assertEquals("数码控", my.get(0).getAcuCircleName());
    }

    @Test
    public void messageCountsFollowACommentOnTheUsersPost() throws Exception {
        // The post is published as `me` in circle 202, so the comment by 10002 below lands on a
        // post `me` owns.
        CirclePostDetailInfo post = publishInCircle("202", "10002", "求助帖");
        ok(call(done -> api.getUserMessages(done, marks.getSyncModel())));
        UserMsgsInfo was = cache.getUserMsgs();
        // A fresh tourist starts with no T1 messages.
        assertEquals(0, was.getT1Num());

        comment(post.getId(), "10002", "我来回答");
        ok(call(done -> api.getUserMessages(done, marks.getSyncModel())));
        UserMsgsInfo now = cache.getUserMsgs();
        assertEquals(1, now.getT1Num());
        // One comment raises both the T1 count and the unread total by exactly one, while T3 stays
        // unchanged.
        assertEquals(Integer.parseInt(was.getMsgUnReadNum()) + 1, Integer.parseInt(now.getMsgUnReadNum()));
        assertEquals(was.getT3Num(), now.getT3Num());
    }

    @Test
    public void rechargeIsStoredAndAnsweredUnpaid() throws Exception {
        ok(call(done -> api.rechargeMoney(done, marks.getCancelAdministratorMark(), me, "50", "alipay")));
        String pay = cache.getRecharge().getPayContent();
        // The pay content is a string of key=value pairs; the amount and the unpaid status are
        // looked for in it.
        assertTrue(pay, pay.contains("amount=50"));
        assertTrue(pay, pay.contains("status=unpaid"));
    }

    @Test
    public void theImTokenIsIssuedForTheUser() throws Exception {
        ok(call(done -> api.getRedPackageToken(done, marks.getMetaModel(), me)));
        // The token is asked for again directly from the genToken endpoint for the same user.
        // Equality holds only if the server issues that user the same token both times and the
        // client cached it unchanged.
        String issued = TestRig.api("lg_app/client/im/ytx/genToken", "{\"content\":{\"userId\":\"" + me + "\"}}").getJSONObject("reObj").getString("token");
        assertEquals(issued, cache.getRedPackageToken().getToken());
        assertEquals(me, cache.getRedPackageToken().getUserId());
    }

    /** A second request on a mark that is loading joins the running one instead of starting its own. */
    @Test
    public void aSecondRequestOnALoadingMarkJoinsTheFirst() throws Exception {
        TouristLoginMark charge = marks.getTouristLoginMark();
        List<ActionResult> first = new ArrayList<>();
        List<ActionResult> second = new ArrayList<>();
        List<ActionException> errors = new ArrayList<>();

        // The first login starts the request and puts the mark into the loading state. The second
        // login, made before any reply, finds it loading and returns the same ActionRequest.
        ActionRequest running = api.touristLogin((r, e, x) -> { first.add(r); errors.add(e); }, charge, "laa", "device-join-1");
        assertTrue(ActionRequest.isLoading(charge));
        ActionRequest joined = api.touristLogin((r, e, x) -> { second.add(r); errors.add(e); }, charge, "laa", "device-join-2");
        assertNotNull(running);
        assertSame(running, joined);
        // Both callbacks fire exactly once, and the joined request receives the mark itself as its
        // result.
        TestRig.waitFor(() -> !first.isEmpty() && !second.isEmpty());

        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertSame(charge, second.get(0));
        // errors gets one entry per callback, so two nulls mean both callbacks succeeded.
        assertEquals(Arrays.asList(null, null), errors);
        // Once both callbacks have run, the mark's task status is back to 0.
        assertEquals(0, charge.getTaskStatus());
        // Only the first request's device was registered.
        assertEquals(cache.getTourists().getId(), app.getUserPrefs().getUserId());
    }
}
