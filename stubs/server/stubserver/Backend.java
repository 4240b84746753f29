// A stand-in for the app's backend service (not rebuilt): the in-memory store and every API endpoint
// the app calls (notes/server-api.md §2). It answers from what the app has sent and from the seed file
// stubs/server/seed.json (channels, articles, circles, users, posts, version, notices), never with
// canned replies. Envelope: {"code":1,"msg","reObj","columnTotle","pageNum","pageSize"}; code 7 = login expired.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Backend {
    interface H { JSONObject run(Req r); }

    static final class Err extends RuntimeException {
        final int code;
        Err(int code, String msg) { super(msg); this.code = code; }
    }

    final String base;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();     // "/name" -> bytes, served under both file prefixes
    final Map<String, String> captchas = new HashMap<>();            // session cookie -> captcha text
    private final JSONObject seed;
    private final Map<String, H> routes = new HashMap<>();
    private long seq = 100000, clock = System.currentTimeMillis();
    // rows are JSONObjects keyed by their wire names
    private final Map<String, JSONObject> users = new LinkedHashMap<>(), articles = new LinkedHashMap<>(),
            circles = new LinkedHashMap<>(), posts = new LinkedHashMap<>(), aComments = new LinkedHashMap<>(),
            pComments = new LinkedHashMap<>();
    private final List<JSONObject> members = new ArrayList<>(), feed = new ArrayList<>(), aCollects = new ArrayList<>(),
            pCollects = new ArrayList<>(), messages = new ArrayList<>(), feedback = new ArrayList<>(), orders = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>(), imTokens = new HashMap<>(), todayTopic = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();                        // phone -> {code, expiry}
    private final Map<String, Map<String, Integer>> votes = new HashMap<>();          // article -> user -> 1 like / -1 dislike
    private final Map<String, LinkedHashMap<String, Long>> likes = new HashMap<>();   // post or comment -> user -> time
    private final Map<String, Map<String, Long>> viewed = new HashMap<>();            // user -> article or post -> last view
    private final Set<String> follows = new HashSet<>();                              // "follower>followed"
    private final Map<String, Integer> searches = new HashMap<>();
    private final Map<String, Long> freshAt = new HashMap<>();
    private final Map<String, Set<String>> reads = new HashMap<>();                  // user -> articles opened

    Backend(String base, JSONObject seed) {
        this.base = base;
        this.seed = seed;
        // account / user
        on("lg_uc/cr/ubr/regist", this::regist);
        on("lg_uc/cr/sr/svc", this::sendCode);
        on("lg_uc/v10/cr/ubr/threeLogin", this::threeLogin);
        on("lg_uc/cr/ubr/gbui", this::userInfo);
        on("lg_uc/cr/ubr/ebi", this::editUser);
        on("lg_app/client/user/domain/setupUserDomain", r -> { me(r, "userId").put("domains", r.ids("domainIds")); return ok(o()); });
        on("lg_app/cr/client_upgrade_info/get_lastest_upgrade", this::upgrade);
        // articles
        on("lg_app/cr/aar/ql", this::homeFeed);
        on("lg_app/v10/cr/aar/get_article_detail", this::articleDetail);
        on("lg_app/cr/aar/af", this::vote);
        on("lg_app/cr/aar/re", r -> collect(r, true, articles, aCollects, "aueId", "aueArticleId", "enshrineTime", "aueArticleId", "aueArticleIds"));
        on("lg_app/cr/aar/ce", r -> collect(r, false, articles, aCollects, "aueId", "aueArticleId", "enshrineTime", "aueArticleId", "aueArticleIds"));
        on("lg_app/cr/aar/qle", this::articleCollections);
        on("lg_app/cr/aar/qlr", this::articleComments);
        on("lg_app/cr/aar/ar", this::addArticleComment);
        for (String t : new String[]{"article", "circle/post"}) {
            on("lg_app/client/" + t + "/remark/thumbUp", r -> remarkLike(r, true));
            on("lg_app/client/" + t + "/remark/getThumbUpDownInfo", r -> remarkLike(r, false));
        }
        on("lg_app/cr/aar/searchByKeyWord", this::search);
        on("lg_app/cr/aar/getMyInstrestedKeyWords", r -> ok(o("keywords", keywords(actor(r, "userId"), false))));
        on("lg_app/v10/cr/aar/getSearchKeyWord", r -> ok(o("keywords", keywords(actor(r, "userId"), true))));
        on("lg_app/client/user/article/getArticle", this::myArticles);
        on("lg_app/client/user/article/delArticle", this::delArticles);
        on("lg_app/v10/cr/aar/addToCircle", this::forward);
        // circles
        on("lg_app/cr/acr/ql", r -> { JSONObject u = actor(r, "lgCustomerId"); return page(r, map(circles.values(), c -> circleOut(c, u))); });
        on("lg_app/cr/acr/gbi", r -> ok(circleOut(find(circles, r, "圈子不存在", "lacId"), actor(r, "lgCustomerId"))));
        on("lg_app/cr/acr/focusCircle", r -> join(r, true));
        on("lg_app/cr/acr/cancelFocusCircle", r -> join(r, false));
        on("lg_app/cr/acpr/ql", this::circleFeed);
        on("lg_app/cr/acpr/getPostDetail", r -> { JSONObject p = find(posts, r, "帖子不存在", "acpId"), u = actor(r, "lgCustomerId");
            if (u != null) viewed.computeIfAbsent(id(u), k -> new HashMap<>()).put(id(p), now()); return ok(postOut(p, u)); });
        on("lg_app/cr/acpr/add", r -> publish(r, true));
        on("lg_app/client/user/dynamic/publish", r -> publish(r, false));
        on("lg_app/cr/acpr/qlr", this::postComments);
        on("lg_app/cr/acpr/ar", this::addPostComment);
        on("lg_app/client/circle/post/getThumbUpDownInfo", r -> ok(likeState(id(find(posts, r, "帖子不存在", "postId")), actor(r, "userId"))));
        on("lg_app/client/circle/post/thumbUpDown", this::postLike);
        on("lg_app/cr/acpr/ape", r -> collect(r, true, posts, pCollects, "cpeId", "cpePostId", "cpeTime", "cpePostId", "cpePostIds"));
        on("lg_app/cr/acpr/dpe", r -> collect(r, false, posts, pCollects, "cpeId", "cpePostId", "cpeTime", "cpePostId", "cpePostIds"));
        on("lg_app/cr/acpr/qle", this::postCollections);
        on("lg_app/cr/acpr/getMyPosts", r -> { JSONObject u = me(r, "lgCustomerId"); return page(r, map(sorted(posts.values(), p -> id(u).equals(p.getString("acpUserId")), "acpCreateTime"), p -> postOut(p, u))); });
        on("lg_app/cr/acpr/del", this::delMyPosts);
        on("lg_app/cr/acpr/mqlr", this::replies);
        on("lg_app/cr/acpr/dr", this::delReplies);
        on("lg_app/client/circle/post/setOrCancelTop", this::setTop);
        on("lg_app/client/circle/post/delete", this::adminDelete);
        on("lg_app/client/circle/post/getToday", r -> { JSONObject c = find(circles, r, "圈子不存在", "circleId");
            JSONObject p = posts.get(todayTopic.get(id(c))); return ok(p == null ? null : postOut(p, actor(r, "userId"))); });
        on("lg_app/client/circle/post/setupToday", this::setupToday);
        on("lg_app/client/user/circle/getCircleAllInfoOnRelationUser", this::circleAll);
        on("lg_app/client/user/circle/getCircleAllUsers", this::circleAll);
        on("lg_app/client/circle/user/addAdministrator", r -> admin(r, true));
        on("lg_app/client/circle/user/delAdministrator", r -> admin(r, false));
        on("lg_app/client/user/circle/modifyCircleUserNickName", r -> { myMembership(r).put("cuNickName", r.s("nickName")); return ok(o()); });
        on("lg_app/client/user/circle/modifyCircleNotice", this::notice);
        on("lg_app/client/user/circle/setupRecieveTopicPush", r -> { myMembership(r).put("isRecieveTopicPush", "1".equals(r.s("isRecieveTopicPush")) ? "1" : "0"); return ok(o()); });
        on("lg_app/client/user/circle/getMyCircle", r -> ok(myCircles(me(r, "userId"))));
        // dynamics and follows
        on("lg_app/client/user/dynamic/getList", this::dynamics);
        on("lg_app/client/user/dynamic/getHistoryList", this::dynamics);
        on("lg_app/client/user/dynamic/optUserFocus", this::follow);
        // messages
        on("lg_app/cr/umr/ql", this::messages);
        on("lg_app/cr/umr/del", r -> { JSONObject u = me(r, "lgCustomerId"); List<String> ids = r.ids("aumIds");
            messages.removeIf(m -> mine(m, u) && ids.contains(m.getString("aumId"))); return ok(o()); });
        on("lg_app/cr/umr/sr", r -> { JSONObject u = me(r, "lgCustomerId"); List<String> ids = r.ids("aumIds");
            messages.stream().filter(m -> mine(m, u) && ids.contains(m.getString("aumId"))).forEach(m -> m.put("aumRead", "1")); return ok(o()); });
        on("lg_app/client/user/msg/getStatisticsInfo", this::msgStats);
        // feedback, wallet, IM
        on("lg_app/cr/ufr/add", this::feedback);
        on("lg_app/client/user/wallet/view/recharge", this::recharge);
        on("lg_app/client/im/ytx/genToken", r -> { JSONObject u = me(r, "userId");
            return ok(o("token", imTokens.computeIfAbsent(id(u), k -> randomHex()), "userId", id(u))); });
        loadSeed();
    }

    /** Runs the endpoint of the request's path; null when the path is unknown. */
    JSONObject call(Req r) {
        H h = routes.get(r.path.replaceAll("/+", "/").replaceFirst("^/", ""));
        if (h == null) return null;
        synchronized (this) {
            try {
                return h.run(r);
            } catch (Err e) {
                return o("code", e.code, "msg", e.getMessage());
            }
        }
    }

    synchronized String newId() { return String.valueOf(++seq); }

    /** The SMS gateway's outbox: the last code sent to the phone, or null. */
    synchronized String smsCode(String phone) { String[] c = sms.get(phone); return c == null ? null : c[0]; }

    /** The feedback stored so far, as a JSON array. */
    synchronized String feedbackJson() { return new com.alibaba.fastjson.JSONArray(new ArrayList<Object>(feedback)).toJSONString(); }

    List<Object> channels() { return seed.getJSONArray("channels"); }

    String agreement() { return seed.getString("agreement"); }

    // ---------------------------------------------------------------- account / user

    private JSONObject regist(Req r) {
        String tel = r.s("ubiTel"), dev = r.s("registIden");
        JSONObject tourist = dev == null ? null : first(users.values(), u -> u.getBooleanValue("tourist") && dev.equals(u.getString("registIden")));
        if (tel == null) {                                   // tourist registration
            JSONObject u = tourist != null ? tourist : newUser(newId());
            u.put("tourist", true);
            u.put("registIden", dev);
            u.put("clientId", r.s("clientId"));
            return ok(o("id", id(u), "ubiId", id(u), "ubiNickName", u.get("ubiNickName")));
        }
        String[] code = sms.get(tel);                         // phone login with the SMS code
        if (code == null || !code[0].equals(r.s("verCode")) || Long.parseLong(code[1]) < System.currentTimeMillis())
            throw new Err(0, "验证码错误或已过期");
        sms.remove(tel);
        JSONObject u = first(users.values(), x -> tel.equals(x.getString("ubiTel")));
        if (u == null) u = tourist != null ? tourist : newUser(newId());  // a first login adopts the device's tourist account
        u.put("ubiTel", tel);
        u.put("tourist", false);
        u.put("registIden", dev);
        u.put("clientId", r.s("clientId"));
        u.put("umToken", r.s("umToken"));
        return loggedIn(u);
    }

    private JSONObject sendCode(Req r) {
        String phone = r.s("phone"), pic = r.s("picVerCode");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Err(0, "手机号码格式不正确");
        if (pic != null && !captchaOk(r, pic)) throw new Err(0, "图片验证码错误");
        String code = String.format("%06d", new Random().nextInt(1000000));
        sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60000)});
        // No text message is sent. The code is only printed to standard output and kept in sms for
        // five minutes, whereas the real verification endpoint delivers it to the phone by SMS.
        System.out.println("SMS code for " + phone + ": " + code);
        return o("code", 1, "msg", "验证码已发送", "reObj", o("code", 1, "msg", "验证码已发送"));
    }

    private boolean captchaOk(Req r, String text) {
        String mine = r.cookie == null ? null : captchas.get(r.cookie);
        return mine != null ? mine.equalsIgnoreCase(text) : captchas.containsValue(text);
    }

    private JSONObject threeLogin(Req r) {
        String key = r.s("threeLoginType") + ":" + r.s("threeNo");
        if (r.s("threeNo") == null) throw new Err(0, "缺少第三方账号");
        JSONObject u = first(users.values(), x -> key.equals(x.getString("three")));
        if (u == null) {
            u = newUser(newId());
            u.put("three", key);
            if (r.s("userName") != null) u.put("ubiNickName", r.s("userName"));
            if (r.s("headPic") != null) u.put("ubiHeadSculpture", r.s("headPic"));
        }
        u.put("registIden", r.s("registIden"));
        u.put("umToken", r.s("um_token"));
        return loggedIn(u);
    }

    private JSONObject loggedIn(JSONObject u) {
        String token = randomHex();
        tokens.put(token, id(u));
        JSONObject out = userOut(u);
        out.put("token", token);
        return ok(out);
    }

    private JSONObject editUser(Req r) {
        JSONObject u = me(r, "lgCustomerId");
        if (r.s("account") != null || r.s("verCode") != null) {          // change of phone number
            String tel = r.s("ubiTel"), old = u.getString("ubiTel"), vc = r.s("verCode");
            if (tel == null || !tel.matches("1\\d{10}")) throw new Err(0, "新手机号码格式不正确");
            if (old != null && !old.isEmpty() && !old.equals(r.s("account"))) throw new Err(0, "原手机号码不正确");
            String[] code = sms.get(tel);
            boolean smsOk = code != null && code[0].equals(vc) && Long.parseLong(code[1]) >= System.currentTimeMillis();
            if (!smsOk) throw new Err(0, "验证码错误");
            if (first(users.values(), x -> x != u && tel.equals(x.getString("ubiTel"))) != null) throw new Err(0, "该手机号已被使用");
            sms.remove(tel);
            u.put("ubiTel", tel);
            return ok(o());
        }
        for (String k : new String[]{"ubiNickName", "ubiSex", "ubiHeadSculpture", "ubiBirth", "ubiIntro", "areaCode", "ubiPwd"})
            if (r.s(k) != null) u.put(k, r.s(k));
        return ok(o());
    }

    private JSONObject upgrade(Req r) {
        JSONObject v = seed.getJSONObject("version");
        String dev = r.s("devType"), client = r.s("clientVersion");
        if (v == null || !v.getString("appDeviceType").equals(dev))        // no release for this device: echo the client
            return ok(o("appVersion", client, "appVesionName", client, "appIsForcedUpdate", "0", "appDeviceType", dev, "appShowContent", ""));
        String apk = "/" + v.getString("apk");
        return ok(o("id", 1, "appVersion", v.get("appVersion"), "appVesionName", v.get("appVesionName"),
                "appIsForcedUpdate", v.get("appIsForcedUpdate"), "appShowContent", v.get("appShowContent"),
                "appDownloadUrl", base + "app_file" + apk, "apkSize", String.valueOf(files.get(apk).length),
                "appDeviceType", dev, "appStatus", "1", "createTime", v.get("createTime")));
    }

    // ---------------------------------------------------------------- articles

    private JSONObject homeFeed(Req r) {
        JSONObject u = actor(r, "lgCustomerId");
        Set<String> labels = new HashSet<>(r.ids("laaLabelFir"));
        boolean recommend = "1".equals(r.s("laaLabelFirType"));
        if (recommend && u != null && u.get("domains") != null) {          // the domains the reader picked steer the mix
            Set<String> picked = new HashSet<>();
            for (Object ch : channels()) {
                JSONObject c = (JSONObject) ch;
                List<?> d = (List<?>) u.get("domains");
                if (d.contains(c.getString("id")) || d.contains(c.getString("title"))) picked.add(c.getString("title"));
            }
            if (!picked.isEmpty()) labels = picked;
        }
        Set<String> want = labels;
        List<JSONObject> list = sorted(articles.values(), a -> want.isEmpty() || want.contains(a.getString("laaLabelFir")), "recommendTime");
        if (recommend && list.isEmpty()) list = sorted(articles.values(), a -> true, "recommendTime");
        String key = (u == null ? "" : id(u)) + "|" + r.s("laaLabelFir");
        long since = freshAt.getOrDefault(key, 0L);
        if (!"1".equals(r.s("directionType"))) freshAt.put(key, now());
        long fresh = count(list, a -> a.getLongValue("recommendTime") > since);
        return wrap(page(r, map(list, a -> articleOut(a, u))), "list", "articleNum", String.valueOf(fresh));
    }

    private JSONObject articleOut(JSONObject a, JSONObject viewer) {
        String id = id(a);
        JSONObject au = users.get(a.getString("userId"));
        Map<String, Integer> v = votes.getOrDefault(id, Map.of());
        return o("laaId", id, "laaTittle", a.get("laaTittle"), "laaTabloid", a.get("laaTabloid"), "laaContent", a.get("laaContent"),
                "laaFacePic", abs(a.getString("laaFacePic")), "laaPublicTime", a.get("laaPublicTime"), "recommendTime", a.get("recommendTime"),
                "laaFrom", a.get("laaFrom"), "laaLabelFir", a.get("laaLabelFir"), "articleType", a.get("articleType"),
                "laaRemark", str(count(aComments.values(), c -> id.equals(c.getString("aarArticleId")))),
                "laaLaud", str(count(v.values(), x -> x == 1)), "laaVilify", str(count(v.values(), x -> x == -1)),
                "laaRead", str(a.getIntValue("laaRead")), "laaEnshrine", str(count(aCollects, c -> id.equals(c.getString("aueArticleId")))),
                "laaShare", "0", "laaNominate", "0", "laaAuthor", au == null ? "" : au.get("ubiNickName"), "userId", a.get("userId"),
                "laaUserHeadPic", au == null ? "" : abs(au.getString("ubiHeadSculpture")));
    }

    private JSONObject articleDetail(Req r) {
        JSONObject u = actor(r, "laaUserId"), a = find(articles, r, "文章不存在", "laaId");
        String id = id(a), uid = u == null ? "" : id(u);
        a.put("laaRead", a.getIntValue("laaRead") + 1);
        if (u != null) reads.computeIfAbsent(uid, k -> new HashSet<>()).add(id);
        if (u != null) viewed.computeIfAbsent(uid, k -> new HashMap<>()).put(id, now());
        JSONObject out = articleOut(a, u), c = circles.get(a.getString("circleId"));
        int mine = votes.getOrDefault(id, Map.of()).getOrDefault(uid, 0);
        JSONObject col = first(aCollects, x -> uid.equals(x.getString("userId")) && id.equals(x.getString("aueArticleId")));
        JSONObject hot = aComments.values().stream().filter(x -> id.equals(x.getString("aarArticleId")) && "0".equals(x.getString("aarPaterid")))
                .max(Comparator.comparingInt((JSONObject x) -> likes.getOrDefault(id(x), new LinkedHashMap<>()).size())
                        .thenComparingLong(x -> x.getLongValue("aarTime"))).orElse(null);
        JSONObject hotOut = hot == null ? null : articleCommentOut(hot, u);
        List<Object> ads = new ArrayList<>();
        for (Object ad : seed.getJSONArray("ads")) {
            JSONObject x = ((JSONObject) ad).clone();
            x.put("adContent", abs(x.getString("adContent")));
            x.put("adForeignUrl", abs(x.getString("adForeignUrl")));
            ads.add(x);
        }
        return ok(o("isLaud", mine == 1 ? "1" : "0", "isVilify", mine == -1 ? "1" : "0", "enshrineId", col == null ? null : col.get("aueId"),
                "laaLaud", out.get("laaLaud"), "laaVilify", out.get("laaVilify"),
                "isAuthorFocus", follows.contains(uid + ">" + a.getString("userId")) ? "1" : null, "appArticle", out, "ad", ads,
                "circle", c == null ? List.of() : List.of(o("circleId", id(c), "circleName", c.get("lacName"), "circleDesc", c.get("lacDesc"),
                        "circleFacePic", abs(c.getString("lacFacePic")), "circlePostNum", str(postCount(c)), "circleLockNum", str(memberCount(c)))),
                "hotRemark", hot == null ? null : o("id", id(hot), "isLaud", hotOut.get("isLaud"), "aarLaud", hotOut.get("aarLaud"),
                        "hotContent", hot.get("aarContent"), "nickName", hotOut.get("nickName"))));
    }

    private JSONObject vote(Req r) {
        JSONObject u = me(r, "lgCustomerId"), a = find(articles, r, "文章不存在", "aafArticleId");
        Map<String, Integer> v = votes.computeIfAbsent(id(a), k -> new HashMap<>());
        int cur = v.getOrDefault(id(u), 0);
        if ("1".equals(r.s("aafType"))) v.put(id(u), 1);       // like (clears a dislike)
        else if (cur != 0) v.remove(id(u));                    // 0 takes back a like or dislike ...
        else v.put(id(u), -1);                                 // ... or dislikes
        int mine = v.getOrDefault(id(u), 0);
        return ok(o("isLaud", mine == 1 ? "1" : "0", "laaLaud", str(count(v.values(), x -> x == 1)),
                "isVilify", mine == -1 ? "1" : "0", "laaVilify", str(count(v.values(), x -> x == -1))));
    }

    /** Collects (add) or un-collects the rows named under the keys for the user lgCustomerId. */
    private JSONObject collect(Req r, boolean add, Map<String, JSONObject> rows, List<JSONObject> store, String rowId, String key, String timeKey, String... keys) {
        JSONObject u = me(r, "lgCustomerId");
        for (String v : r.ids(keys)) {
            if (!rows.containsKey(v)) continue;
            Predicate<JSONObject> it = c -> id(u).equals(c.getString("userId")) && v.equals(c.getString(key));
            if (!add) store.removeIf(it);
            else if (first(store, it) == null) store.add(o(rowId, newId(), "userId", id(u), key, v, timeKey, now()));
        }
        return ok(o());
    }

    private JSONObject articleCollections(Req r) {
        JSONObject u = me(r, "lgCustomerId");
        return page(r, map(sorted(aCollects, c -> id(u).equals(c.getString("userId")), "enshrineTime"), c -> {
            JSONObject out = articleOut(articles.get(c.getString("aueArticleId")), u);
            out.put("enshrineTime", c.get("enshrineTime"));
            return out;
        }));
    }

    private JSONObject articleComments(Req r) {
        JSONObject u = actor(r, "feelUserId"), a = find(articles, r, "文章不存在", "aarArticleId");
        String pid = r.s("aarPaterid") == null ? "0" : r.s("aarPaterid");
        List<JSONObject> list = sorted(aComments.values(), c -> id(a).equals(c.getString("aarArticleId")) && pid.equals(c.getString("aarPaterid")), "aarTime");
        return wrap(page(r, map(list, c -> articleCommentOut(c, u))), "list", "laaRemark", articleOut(a, u).get("laaRemark"));
    }

    private JSONObject articleCommentOut(JSONObject c, JSONObject viewer) {
        JSONObject cu = users.get(c.getString("aarUserId"));
        JSONObject out = o("aarId", id(c), "aarPaterId", c.get("aarPaterid"), "aarStatus", "1", "aarVilify", "0",
                "replyNum", str(count(aComments.values(), x -> id(c).equals(x.getString("aarPaterid")))));
        out.putAll(c);
        out.putAll(likeFields(id(c), viewer, "aarLaud"));
        out.put("nickName", cu.get("ubiNickName"));
        out.put("ubiHeadSculpture", abs(cu.getString("ubiHeadSculpture")));
        return out;
    }

    private JSONObject addArticleComment(Req r) {
        JSONObject u = me(r, "lgCustomerId"), a = find(articles, r, "文章不存在", "aarArticleId");
        String text = need(r.s("aarContent"), "评论内容不能为空"), pid = r.s("aarPaterid") == null ? "0" : r.s("aarPaterid");
        JSONObject parent = "0".equals(pid) ? null : find(aComments, r, "评论不存在", "aarPaterid");
        String cid = newId();
        aComments.put(cid, o("aarId", cid, "aarArticleId", id(a), "aarPaterid", pid, "aarUserId", id(u),
                "aarContent", text, "aarTime", now()));
        String img = firstPic(a.getString("laaFacePic"));
        if (parent != null) message(parent.getString("aarUserId"), u, "2", 2, "回复了你的评论",
                o("articleId", id(a), "remark", text, "old", parent.get("aarContent"), "img", img));
        else message(a.getString("userId"), u, "2", 2, "评论了你的文章",
                o("articleId", id(a), "remark", text, "old", a.get("laaTittle"), "img", img));
        return ok(o());
    }

    private JSONObject remarkLike(Req r, boolean toggle) {
        JSONObject u = toggle ? me(r, "userId") : actor(r, "userId");
        String rid = r.s("remarkId");
        if (rid == null || !aComments.containsKey(rid) && !pComments.containsKey(rid)) throw new Err(0, "评论不存在");
        if (toggle) {
            LinkedHashMap<String, Long> m = likes.computeIfAbsent(rid, k -> new LinkedHashMap<>());
            if (m.remove(id(u)) == null) m.put(id(u), now());
        }
        return ok(likeState(rid, u));
    }

    private JSONObject search(Req r) {
        JSONObject u = actor(r, "userId");
        String kw = r.s("keyWord");
        if (kw == null) return page(r, List.of());
        searches.merge(kw, 1, Integer::sum);
        if (u != null) {
            List<String> recent = new ArrayList<>(u.getJSONArray("recent") == null ? List.of() : u.getJSONArray("recent").toJavaList(String.class));
            recent.remove(kw);
            recent.add(0, kw);
            u.put("recent", recent);
        }
        String k = kw.toLowerCase();
        List<JSONObject> list = sorted(articles.values(), a -> Stream.of("laaTittle", "laaTabloid", "laaContent")
                .anyMatch(f -> a.getString(f) != null && a.getString(f).toLowerCase().contains(k)), "laaPublicTime");
        return page(r, map(list, a -> articleOut(a, u)));
    }

    private List<String> keywords(JSONObject u, boolean personal) {
        LinkedHashSet<String> k = new LinkedHashSet<>();
        if (personal && u != null && u.getJSONArray("recent") != null) k.addAll(u.getJSONArray("recent").toJavaList(String.class));
        searches.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(e -> k.add(e.getKey()));
        for (Object c : channels()) k.add(((JSONObject) c).getString("title"));
        return new ArrayList<>(k).subList(0, Math.min(10, k.size()));
    }

    private JSONObject myArticles(Req r) {
        JSONObject u = me(r, "userId");
        List<JSONObject> mine = sorted(articles.values(), a -> id(u).equals(a.getString("userId")), "laaPublicTime");
        return wrap(page(r, map(mine, a -> articleOut(a, u))), "articels", "circles", myCircles(u));
    }

    private JSONObject delArticles(Req r) {
        JSONObject u = me(r, "userId");
        for (String aid : r.ids("articleIds")) {
            JSONObject a = articles.get(aid);
            if (a == null || !id(u).equals(a.getString("userId"))) continue;
            articles.remove(aid);
            feed.removeIf(e -> "1".equals(e.getString("type")) && aid.equals(e.getString("cid")));
            aCollects.removeIf(c -> aid.equals(c.getString("aueArticleId")));
            aComments.values().removeIf(c -> aid.equals(c.getString("aarArticleId")));
            votes.remove(aid);
        }
        return ok(o());
    }

    private JSONObject forward(Req r) {
        JSONObject u = me(r, "acaUserId");
        List<String> arts = r.ids("acaArticleIds");
        arts.removeIf(a -> !articles.containsKey(a));
        if (arts.isEmpty()) throw new Err(0, "文章不存在");
        List<String> cids = r.ids("acaCircleIds");
        cids.removeIf(c -> member(u, c) == null);
        if (cids.isEmpty()) throw new Err(0, "请先加入圈子");
        for (String cid : cids)
            for (String aid : arts)
                if (first(feed, e -> cid.equals(e.getString("circleId")) && "1".equals(e.getString("type")) && aid.equals(e.getString("cid"))) == null)
                    feed.add(o("circleId", cid, "type", "1", "cid", aid, "userId", id(u), "time", now(), "top", "0"));
        return ok(o());
    }

    // ---------------------------------------------------------------- circles

    private JSONObject circleOut(JSONObject c, JSONObject viewer) {
        JSONObject owner = users.get(c.getString("lacUserId")), m = viewer == null ? null : member(viewer, id(c));
        return o("lacId", id(c), "lacName", c.get("lacName"), "lacFacePic", abs(c.getString("lacFacePic")), "lacLabelThr", c.get("lacLabelThr"),
                "lacDesc", c.get("lacDesc"), "lacLockNum", str(memberCount(c)), "lacPostNum", str(postCount(c)), "lacUserId", c.get("lacUserId"),
                "groupId", c.get("groupId"), "laacCreateTime", c.get("laacCreateTime"), "lacWeight", "0", "lacNotice", c.get("lacNotice"),
                "ubi_nick_name", owner.get("ubiNickName"), "ubi_head_sculpture", abs(owner.getString("ubiHeadSculpture")),
                "acuId", m == null ? null : m.get("acuId"), "role", m == null ? -1 : m.getIntValue("role"));
    }

    private JSONObject join(Req r, boolean join) {
        JSONObject u = me(r, "lgCustomerId"), c = find(circles, r, "圈子不存在", "lacId", "circleId");
        JSONObject m = member(u, id(c));
        if (join && m == null) addMember(id(c), id(u), 0);
        if (!join && m != null) {
            if (m.getIntValue("role") == 2) throw new Err(0, "圈主不能退出圈子");
            members.remove(m);
        }
        return ok(o("fansCount", str(memberCount(c)), "postNum", str(postCount(c))));
    }

    private JSONObject circleFeed(Req r) {
        // acpCircleId is optional in the app's query (the personal page asks for a user's posts in every circle)
        JSONObject u = actor(r, "lgCustomerId"), c = r.s("acpCircleId") == null ? null : find(circles, r, "圈子不存在", "acpCircleId");
        String qt = r.s("queryType") == null ? "0" : r.s("queryType"), owner = r.s("queryGroupUserId");
        List<JSONObject> items = feed.stream().filter(e -> c == null || id(c).equals(e.getString("circleId")))
                .filter(e -> !"2".equals(qt) || e.getString("userId").equals(owner))       // 2: the owner's posts
                .filter(e -> !"3".equals(qt) || "0".equals(e.getString("type")))            // 3: topic candidates
                .map(e -> feedOut(e, u)).collect(Collectors.toList());
        Comparator<JSONObject> cmp = Comparator.comparing((JSONObject j) -> j.getString("acpaIsTop")).reversed();  // pinned first
        if ("1".equals(qt)) cmp = cmp.thenComparingInt(j -> -(j.getIntValue("acpLaud") + j.getIntValue("acpRemark")));
        items.sort(cmp.thenComparingLong(j -> -j.getLongValue("acpCreateTime")));
        return page(r, new ArrayList<>(items));
    }

    private JSONObject feedOut(JSONObject e, JSONObject viewer) {
        if ("0".equals(e.getString("type"))) {
            JSONObject out = postOut(posts.get(e.getString("cid")), viewer);
            out.put("acpaIsTop", e.get("top"));
            return out;
        }
        JSONObject a = articleOut(articles.get(e.getString("cid")), viewer), fu = users.get(e.getString("userId"));
        String aid = a.getString("laaId"), uid = viewer == null ? "" : id(viewer);
        return o("acpId", aid, "acpaContentType", "1", "acpaIsTop", e.get("top"), "acpCircleId", e.get("circleId"),
                "circleName", circles.get(e.getString("circleId")).get("lacName"), "acpUserId", e.get("userId"),
                "acpTitle", a.get("laaTittle"), "acpContent", a.get("laaTabloid"), "acpPic", "", "laaFacePic", a.get("laaFacePic"),
                "acpType", "0", "acpThumbnail", "", "acpCreateTime", e.get("time"), "acpLaud", a.get("laaLaud"), "acpRemark", a.get("laaRemark"),
                "acpEnshrine", a.get("laaEnshrine"), "acpShare", "0", "isLaud", votes.getOrDefault(aid, Map.of()).getOrDefault(uid, 0) == 1 ? 1 : 0,
                "isEnshrine", first(aCollects, x -> uid.equals(x.getString("userId")) && aid.equals(x.getString("aueArticleId"))) == null ? 0 : 1,
                "postUserNickName", fu.get("ubiNickName"), "postUserHeadSculpture", abs(fu.getString("ubiHeadSculpture")), "postUserIntro", fu.get("ubiIntro"));
    }

    private JSONObject postOut(JSONObject p, JSONObject viewer) {
        String pid = id(p), uid = viewer == null ? "" : id(viewer);
        JSONObject au = users.get(p.getString("acpUserId")), c = circles.get(p.getString("acpCircleId"));
        JSONObject e = first(feed, x -> "0".equals(x.getString("type")) && pid.equals(x.getString("cid")));
        JSONObject out = o("acpId", pid, "acpaContentType", "0", "acpaIsTop", e == null ? "0" : e.get("top"), "acpCircleId", p.get("acpCircleId"),
                "circleName", c == null ? "" : c.get("lacName"), "acpUserId", p.get("acpUserId"), "acpTitle", p.get("acpTitle"),
                "acpContent", p.get("acpContent"), "acpPic", abs(p.getString("acpPic")), "acpThumbnail", abs(p.getString("acpThumbnail")),
                "acpType", p.get("acpType"), "acpCreateTime", p.get("acpCreateTime"),
                "acpRemark", str(count(pComments.values(), x -> pid.equals(x.getString("cprPostId")))),
                "acpEnshrine", str(count(pCollects, x -> pid.equals(x.getString("cpePostId")))), "acpShare", "0",
                "isEnshrine", first(pCollects, x -> uid.equals(x.getString("userId")) && pid.equals(x.getString("cpePostId"))) == null ? 0 : 1,
                "postUserNickName", au.get("ubiNickName"), "postUserHeadSculpture", abs(au.getString("ubiHeadSculpture")), "postUserIntro", au.get("ubiIntro"));
        JSONObject l = likeFields(pid, viewer, "acpLaud");
        out.put("acpLaud", l.get("acpLaud"));
        out.put("isLaud", l.getIntValue("isLaud"));
        return out;
    }

    private JSONObject publish(Req r, boolean inCircle) {
        JSONObject u = me(r, "lgCustomerId");
        JSONObject c = inCircle ? find(circles, r, "圈子不存在", "acpCircleId") : circles.get(r.s("acpCircleId"));
        if (c != null && member(u, id(c)) == null) throw new Err(0, "请先加入圈子");
        String title = r.s("acpTitle") != null ? r.s("acpTitle") : r.s("acp_title"), text = r.s("acpContent"), pic = r.s("acpPic");
        if (text == null && pic == null) throw new Err(0, "内容不能为空");
        String type = "1".equals(r.s("acpType")) ? "1" : "0";
        newPost(id(u), c == null ? null : id(c), title, text, pic, type, "1".equals(type) ? r.s("acpThumbnail") : null, now(), "0");
        if (c != null) return ok(o("fansCount", str(memberCount(c)), "postNum", str(postCount(c))));
        return ok(o("fansCount", str(count(follows, f -> f.endsWith(">" + id(u)))),
                "postNum", str(count(posts.values(), p -> id(u).equals(p.getString("acpUserId"))))));
    }

    private void newPost(String uid, String cid, String title, String text, String pic, String type, String thumb, long time, String top) {
        String pid = newId();
        posts.put(pid, o("acpId", pid, "acpCircleId", cid, "acpUserId", uid, "acpTitle", title == null ? "" : title,
                "acpContent", text == null ? "" : text, "acpPic", pic == null ? "" : pic, "acpType", type, "acpThumbnail", thumb, "acpCreateTime", time));
        if (cid != null) feed.add(o("circleId", cid, "type", "0", "cid", pid, "userId", uid, "time", time, "top", top));
    }

    private JSONObject postComments(Req r) {
        JSONObject u = actor(r, "feelUserId", "lgCustomerId"), p = find(posts, r, "帖子不存在", "cprPostId");
        String pid = r.s("cprPaterid") == null ? "0" : r.s("cprPaterid");
        return page(r, map(sorted(pComments.values(), c -> id(p).equals(c.getString("cprPostId")) && pid.equals(c.getString("cprPaterid")), "cprTime"),
                c -> postCommentOut(c, u)));
    }

    /** A post comment with its post's fields (the two parsers of acpr/mqlr read either set). */
    private JSONObject postCommentOut(JSONObject c, JSONObject viewer) {
        JSONObject out = postOut(posts.get(c.getString("cprPostId")), viewer), cu = users.get(c.getString("cprUserId"));
        out.putAll(c);
        out.putAll(likeFields(id(c), viewer, "cprLaud"));
        out.put("cprStatus", "1");
        out.put("replyNum", str(count(pComments.values(), x -> id(c).equals(x.getString("cprPaterid")))));
        out.put("ubiNickName", cu.get("ubiNickName"));
        out.put("ubiHeadSculpture", abs(cu.getString("ubiHeadSculpture")));
        return out;
    }

    private JSONObject addPostComment(Req r) {
        JSONObject u = me(r, "lgCustomerId"), p = find(posts, r, "帖子不存在", "cprPostId");
        String text = need(r.s("cprContent"), "评论内容不能为空"), pid = r.s("cprPaterid") == null ? "0" : r.s("cprPaterid");
        JSONObject parent = "0".equals(pid) ? null : find(pComments, r, "评论不存在", "cprPaterid");
        String cid = newId();
        pComments.put(cid, o("cprId", cid, "cprPostId", id(p), "cprPaterid", pid, "cprUserId", id(u),
                "cprContent", text, "cprTime", now()));
        String pics = abs(p.getString("acpPic"));
        if (parent != null) message(parent.getString("cprUserId"), u, "3", 3, "回复了你的评论",
                o("postId", id(p), "remark", text, "old", parent.get("cprContent"), "img", pics));
        else message(p.getString("acpUserId"), u, "3", 5, p.getString("acpTitle"),
                o("postId", id(p), "postContent", p.getString("acpTitle").isEmpty() ? p.get("acpContent") : p.get("acpTitle"),
                        "postPic", pics, "remark", text, "img", pics));
        return ok(o());
    }

    private JSONObject postLike(Req r) {
        JSONObject u = me(r, "userId"), p = find(posts, r, "帖子不存在", "postId");
        LinkedHashMap<String, Long> m = likes.computeIfAbsent(id(p), k -> new LinkedHashMap<>());
        if (!"1".equals(r.s("thumpUpDown"))) m.remove(id(u));
        else if (!m.containsKey(id(u))) m.put(id(u), now());
        return ok(likeState(id(p), u));
    }

    private JSONObject postCollections(Req r) {
        JSONObject u = me(r, "lgCustomerId");
        return page(r, map(sorted(pCollects, c -> id(u).equals(c.getString("userId")), "cpeTime"), c -> {
            JSONObject p = postOut(posts.get(c.getString("cpePostId")), u);
            return o("cpeId", c.get("cpeId"), "cpePostId", c.get("cpePostId"), "cpeTime", c.get("cpeTime"), "acpTitle", p.get("acpTitle"),
                    "acpType", p.get("acpType"), "acpPic", p.get("acpPic"), "acpThumbnail", p.get("acpThumbnail"),
                    "acpContent", p.get("acpContent"), "circleName", p.get("circleName"));
        }));
    }

    private JSONObject delMyPosts(Req r) {
        JSONObject u = me(r, "lgCustomerId");
        for (String pid : r.ids("acpPostIds", "acpId")) {
            JSONObject p = posts.get(pid);
            if (p != null && id(u).equals(p.getString("acpUserId"))) dropPost(pid);
        }
        return ok(o());
    }

    private void dropPost(String pid) {
        posts.remove(pid);
        feed.removeIf(e -> "0".equals(e.getString("type")) && pid.equals(e.getString("cid")));
        pCollects.removeIf(c -> pid.equals(c.getString("cpePostId")));
        pComments.values().removeIf(c -> pid.equals(c.getString("cprPostId")));
        likes.remove(pid);
        todayTopic.values().removeIf(pid::equals);
    }

    private JSONObject replies(Req r) {
        String post = r.s("cprPostId");
        if (post != null) {                                   // the comments of one post
            JSONObject u = actor(r, "lgCustomerId"), p = find(posts, r, "帖子不存在", "cprPostId");
            return page(r, map(sorted(pComments.values(), c -> id(p).equals(c.getString("cprPostId")), "cprTime"), c -> postCommentOut(c, u)));
        }
        JSONObject u = me(r, "lgCustomerId");                 // my replies
        return page(r, map(sorted(pComments.values(), c -> id(u).equals(c.getString("cprUserId")), "cprTime"), c -> postCommentOut(c, u)));
    }

    private JSONObject delReplies(Req r) {
        JSONObject u = me(r, "lgCustomerId");
        List<String> ids = r.ids("remarkIds");
        pComments.values().removeIf(c -> ids.contains(id(c)) && id(u).equals(c.getString("cprUserId")));
        return ok(o());
    }

    private JSONObject setTop(Req r) {
        JSONObject u = me(r, "userId"), c = find(circles, r, "圈子不存在", "circleId");
        requireAdmin(u, c);
        String acp = r.s("acpId");
        JSONObject e = first(feed, x -> id(c).equals(x.getString("circleId")) && x.getString("cid").equals(acp));
        if (e == null) throw new Err(0, "内容不存在");
        e.put("top", "1".equals(r.s("isTop")) ? "1" : "0");
        return ok(o());
    }

    private JSONObject adminDelete(Req r) {
        JSONObject u = me(r, "userId"), c = find(circles, r, "圈子不存在", "circleId");
        requireAdmin(u, c);
        String acp = r.s("acpId");
        if ("1".equals(r.s("contentType")))
            feed.removeIf(e -> id(c).equals(e.getString("circleId")) && "1".equals(e.getString("type")) && e.getString("cid").equals(acp));
        else if (acp != null && posts.containsKey(acp) && id(c).equals(posts.get(acp).getString("acpCircleId"))) dropPost(acp);
        else throw new Err(0, "帖子不存在");
        return ok(o());
    }

    private JSONObject setupToday(Req r) {
        JSONObject u = me(r, "userId"), c = find(circles, r, "圈子不存在", "circleId");
        JSONObject p = find(posts, r, "帖子不存在", "postId");
        requireAdmin(u, c);
        if (!id(c).equals(p.getString("acpCircleId"))) throw new Err(0, "帖子不属于该圈子");
        todayTopic.put(id(c), id(p));
        for (JSONObject m : members)
            if (id(c).equals(m.getString("circleId")) && "1".equals(m.getString("isRecieveTopicPush")))
                message(m.getString("userId"), u, "3", 4, "今日话题：" + c.getString("lacName"),
                        o("postId", id(p), "postContent", p.getString("acpTitle").isEmpty() ? p.get("acpContent") : p.get("acpTitle"),
                                "postPic", abs(p.getString("acpPic"))));
        return ok(postOut(p, u));
    }

    private JSONObject circleAll(Req r) {
        JSONObject c = find(circles, r, "圈子不存在", "circleId"), u = actor(r, "userId");
        JSONObject m = u == null ? null : member(u, id(c)), today = posts.get(todayTopic.get(id(c)));
        List<Object> ms = map(members.stream().filter(x -> id(c).equals(x.getString("circleId")))
                .sorted(Comparator.comparingInt((JSONObject x) -> -x.getIntValue("role")).thenComparingLong(x -> x.getLongValue("acuCreateTime")))
                .collect(Collectors.toList()), x -> {
            JSONObject xu = users.get(x.getString("userId"));
            return o("ubiId", id(xu), "ubi_nick_name", xu.get("ubiNickName"), "ubi_head_sculpture", abs(xu.getString("ubiHeadSculpture")),
                    "cuNickName", x.get("cuNickName"), "role", x.get("role"), "acuCreateTime", x.get("acuCreateTime"));
        });
        JSONObject set = o("lacId", id(c), "lacUserId", c.get("lacUserId"), "lacNotice", c.get("lacNotice"),
                "lacNoticeUpdateTime", c.get("lacNoticeUpdateTime"), "isRecieveTopicPush", m == null ? "0" : m.get("isRecieveTopicPush"),
                "isRecieveNickName", "1", "ubiId", u == null ? null : id(u), "ubi_nick_name", u == null ? null : u.get("ubiNickName"),
                "ubi_head_sculpture", u == null ? null : abs(u.getString("ubiHeadSculpture")), "cuNickName", m == null ? "" : m.get("cuNickName"));
        JSONObject topic = today == null ? null : postOut(today, u);
        if (r.s("pageNum") == null) return ok(o("todayTopic", topic, "userCircleSet", set, "cricleUsers", ms));
        return wrap(page(r, ms), "cricleUsers", "todayTopic", topic, "userCircleSet", set);
    }

    private JSONObject admin(Req r, boolean add) {
        JSONObject u = me(r), c = find(circles, r, "圈子不存在", "circleId");   // the actor comes from the envelope
        requireAdmin(u, c);
        JSONObject target = user(r.s("userId")), m = target == null ? null : member(target, id(c));
        if (m == null) throw new Err(0, "该用户不是圈子成员");
        if (!add && m.getIntValue("role") == 2) throw new Err(0, "不能取消圈主的管理员身份");
        if (m.getIntValue("role") != 2) m.put("role", add ? 1 : 0);
        return ok(o());
    }

    private JSONObject notice(Req r) {
        JSONObject u = me(r, "userId"), c = find(circles, r, "圈子不存在", "circleId");
        requireAdmin(u, c);
        c.put("lacNotice", r.s("lacNotice") == null ? "" : r.s("lacNotice"));
        c.put("lacNoticeUpdateTime", now());
        return ok(o());
    }

    private JSONObject myMembership(Req r) {
        JSONObject u = me(r, "userId"), c = find(circles, r, "圈子不存在", "circleId"), m = member(u, id(c));
        if (m == null) throw new Err(0, "你不是该圈子成员");
        return m;
    }

    private List<Object> myCircles(JSONObject u) {
        return map(members.stream().filter(m -> id(u).equals(m.getString("userId"))).collect(Collectors.toList()),
                m -> o("acuCircleId", m.get("circleId"), "acuCircleName", circles.get(m.getString("circleId")).get("lacName"), "role", m.get("role")));
    }

    private void requireAdmin(JSONObject u, JSONObject c) {
        JSONObject m = member(u, id(c));
        if (m == null || m.getIntValue("role") < 1) throw new Err(0, "你不是该圈子的管理员");
    }

    private JSONObject member(JSONObject u, String cid) {
        return first(members, m -> cid.equals(m.getString("circleId")) && id(u).equals(m.getString("userId")));
    }

    private void addMember(String cid, String uid, int role) {
        members.add(o("acuId", newId(), "circleId", cid, "userId", uid, "role", role, "cuNickName", "", "isRecieveTopicPush", "1", "acuCreateTime", now()));
    }

    private long memberCount(JSONObject c) { return count(members, m -> id(c).equals(m.getString("circleId"))); }

    private long postCount(JSONObject c) { return count(feed, e -> id(c).equals(e.getString("circleId")) && "0".equals(e.getString("type"))); }

    // ---------------------------------------------------------------- dynamics, follows

    private JSONObject dynamics(Req r) {
        JSONObject u = actor(r);
        String uid = u == null ? "" : id(u);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject p : posts.values()) {
            JSONObject x = postOut(p, u), au = users.get(p.getString("acpUserId"));
            all.add(o("contentId", id(p), "contentType", 2, "title", x.get("acpTitle"), "content", x.get("acpContent"), "pics", x.get("acpPic"),
                    "userId", id(au), "userNickName", au.get("ubiNickName"), "userHeadSculpture", abs(au.getString("ubiHeadSculpture")),
                    "createTime", x.get("acpCreateTime"), "remark", x.get("acpRemark"), "laud", x.get("acpLaud"), "isLaud", x.get("isLaud"),
                    "enshrine", x.get("acpEnshrine")));
        }
        for (JSONObject a : articles.values()) {
            JSONObject x = articleOut(a, u);
            all.add(o("contentId", id(a), "contentType", 1, "title", x.get("laaTittle"), "content", x.get("laaTabloid"), "pics", x.get("laaFacePic"),
                    "userId", x.get("userId"), "userNickName", x.get("laaAuthor"), "userHeadSculpture", x.get("laaUserHeadPic"),
                    "createTime", x.get("laaPublicTime"), "remark", x.get("laaRemark"), "laud", x.get("laaLaud"),
                    "isLaud", votes.getOrDefault(id(a), Map.of()).getOrDefault(uid, 0) == 1 ? 1 : 0, "enshrine", x.get("laaEnshrine")));
        }
        Comparator<JSONObject> latest = Comparator.comparingLong(j -> -j.getLongValue("createTime"));
        List<JSONObject> history = new ArrayList<>(all), hot = new ArrayList<>(all);
        history.sort(latest);
        hot.sort(Comparator.comparingInt((JSONObject j) -> -(j.getIntValue("laud") + j.getIntValue("remark"))).thenComparing(latest));
        int pn = Math.max(1, r.i("pageNo", 1)), ps = r.i("pageNum", 10);          // here pageNum is the page size
        LinkedHashMap<String, JSONObject> authors = new LinkedHashMap<>();
        for (JSONObject d : history) {
            JSONObject au = users.get(d.getString("userId"));
            if (au != null && !id(au).equals(uid) && authors.size() < 10)
                authors.putIfAbsent(id(au), o("sid", id(au), "nickname", au.get("ubiNickName"), "logo", abs(au.getString("ubiHeadSculpture")),
                        "desc", au.get("ubiIntro"), "isFollow", follows.contains(uid + ">" + id(au)) ? "1" : "0"));
        }
        Map<String, Long> seen = viewed.getOrDefault(uid, Map.of());              // history: what the user published or viewed, latest first
        List<JSONObject> trail = history.stream().filter(j -> uid.equals(j.getString("userId")) || seen.containsKey(j.getString("contentId")))
                .sorted(Comparator.comparingLong(j -> -seen.getOrDefault(j.getString("contentId"), j.getLongValue("createTime")))).collect(Collectors.toList());
        JSONObject env = page(new ArrayList<>(hot), pn, ps);
        return wrap(env, "hotsDynamics", "historyDynamics", page(new ArrayList<>(trail), pn, ps).get("reObj"),
                "followUsers", new ArrayList<>(authors.values()));
    }

    private JSONObject follow(Req r) {
        JSONObject u = me(r), target = user(r.s("focusUserId"));   // the actor comes from the envelope
        if (target == null) throw new Err(0, "用户不存在");
        if (target == u) throw new Err(0, "不能关注自己");
        if ("1".equals(r.s("optType"))) follows.add(id(u) + ">" + id(target));
        else follows.remove(id(u) + ">" + id(target));
        return ok(o());
    }

    // ---------------------------------------------------------------- messages, feedback, wallet

    private void message(String to, JSONObject from, String type, int subType, String title, JSONObject content) {
        if (to == null || from != null && to.equals(id(from))) return;        // no message for one's own doings
        messages.add(o("aumId", newId(), "aumUserId", to, "aumSendUserId", from == null ? null : id(from), "aumType", type,
                "aumSubType", subType, "aumTitle", title, "aumContent", content.toJSONString(), "aumRead", "0", "aumTime", now()));
    }

    private boolean mine(JSONObject m, JSONObject u) { return id(u).equals(m.getString("aumUserId")); }

    private JSONObject messages(Req r) {
        JSONObject u = me(r, "lgCustomerId");
        String type = r.s("aumType");
        return page(r, map(sorted(messages, m -> mine(m, u) && (type == null || type.equals(m.getString("aumType"))), "aumTime"), m -> {
            JSONObject s = users.get(m.getString("aumSendUserId")), out = m.clone();
            out.put("ubi_id", m.get("aumUserId"));
            out.put("sendUbiNickName", s == null ? "系统通知" : s.get("ubiNickName"));
            out.put("sendUbiHeadSculpture", s == null ? "" : abs(s.getString("ubiHeadSculpture")));
            return out;
        }));
    }

    private JSONObject msgStats(Req r) {
        JSONObject u = me(r);
        List<JSONObject> unread = messages.stream().filter(m -> mine(m, u) && "0".equals(m.getString("aumRead"))).collect(Collectors.toList());
        long received = 0;                                    // likes on my posts and comments, and on my articles
        for (JSONObject p : posts.values()) if (id(u).equals(p.getString("acpUserId"))) received += likes.getOrDefault(id(p), new LinkedHashMap<>()).size();
        for (JSONObject c : pComments.values()) if (id(u).equals(c.getString("cprUserId"))) received += likes.getOrDefault(id(c), new LinkedHashMap<>()).size();
        for (JSONObject c : aComments.values()) if (id(u).equals(c.getString("aarUserId"))) received += likes.getOrDefault(id(c), new LinkedHashMap<>()).size();
        for (JSONObject a : articles.values()) if (id(u).equals(a.getString("userId"))) received += count(votes.getOrDefault(id(a), Map.of()).values(), x -> x == 1);
        return ok(o("msgUnReadNum", str(unread.size()), "t1Num", str(count(unread, m -> m.getIntValue("aumSubType") != 0 && m.getIntValue("aumSubType") != 4)),
                "t2Num", str(received), "t3Num", str(count(unread, m -> m.getIntValue("aumSubType") == 0 || m.getIntValue("aumSubType") == 4))));
    }

    private JSONObject feedback(Req r) {
        JSONObject u = me(r, "lgCustomerId");
        feedback.add(o("ufId", newId(), "userId", id(u), "ufContent", need(r.s("ufContent"), "反馈内容不能为空"), "ufPic", r.s("ufPic"),
                "ufLabelFir", r.s("ufLabelFir"), "ufContactInfo", r.s("ufContactInfo"), "time", now()));
        return ok(o());
    }

    private JSONObject recharge(Req r) {
        JSONObject u = me(r, "userId");
        String amount = r.s("amount"), pay = r.s("payType");
        if (!isAmount(amount)) throw new Err(0, "充值金额不正确");
        String no = "R" + newId();
        orders.add(o("orderNo", no, "userId", id(u), "payType", pay, "amount", amount, "status", "unpaid", "createTime", now()));
        return ok(o("payContent", "orderNo=" + no + "&amount=" + amount + "&status=unpaid", "orderNo", no, "status", "unpaid"));
    }

    private static boolean isAmount(String s) { return s != null && s.matches("\\d+(\\.\\d{1,2})?"); }

    // ---------------------------------------------------------------- users and lookups

    private JSONObject newUser(String id) {
        JSONObject u = o("ubiId", id, "ubiNickName", "用户" + id.substring(Math.max(0, id.length() - 4)), "ubiSex", 0, "ubiHeadSculpture", "",
                "ubiBirth", "", "ubiTel", "", "ubiIntro", "", "areaCode", "", "ubiCreateTime", now());
        users.put(id, u);
        for (Object n : seed.getJSONArray("notices")) {
            JSONObject j = (JSONObject) n;
            message(id, null, "0", 0, j.getString("aumTitle"), o("content", j.get("content"), "img", abs(j.getString("img"))));
        }
        return u;
    }

    /** The profile with the my tab's counts: collections, follows (users and circles) and articles opened. */
    private JSONObject userInfo(Req r) {
        JSONObject u = me(r, "lgCustomerId"), out = userOut(u);
        String uid = id(u);
        out.put("collectNum", str(count(aCollects, c -> uid.equals(c.getString("userId"))) + count(pCollects, c -> uid.equals(c.getString("userId")))));
        out.put("followNum", str(count(follows, f -> f.startsWith(uid + ">")) + count(members, m -> uid.equals(m.getString("userId")))));
        out.put("historyNum", str(reads.getOrDefault(uid, Set.of()).size()));
        return ok(out);
    }

    private JSONObject userOut(JSONObject u) {
        return o("ubiId", id(u), "id", id(u), "ubiNickName", u.get("ubiNickName"), "ubiSex", u.getIntValue("ubiSex"),
                "ubiHeadSculpture", abs(u.getString("ubiHeadSculpture")), "ubiBirth", u.get("ubiBirth"), "ubiTel", u.get("ubiTel"),
                "ubiIntro", u.get("ubiIntro"), "areaCode", u.get("areaCode"), "ubiStatus", 1, "ubiCreateTime", u.get("ubiCreateTime"));
    }

    /** A user by id or by session token. */
    private JSONObject user(String v) {
        JSONObject u = users.get(v);
        return u != null ? u : users.get(tokens.get(v));
    }

    /** The first of the keys naming a user, else the encrypted envelope's userToken / userId. */
    private JSONObject actor(Req r, String... keys) {
        for (String k : keys) {
            JSONObject u = user(r.s(k));
            if (u != null) return u;
        }
        if (r.env == null) return null;
        JSONObject u = user(r.env.getString("userToken"));
        return u != null ? u : user(r.env.getString("userId"));
    }

    private JSONObject me(Req r, String... keys) {
        JSONObject u = actor(r, keys);
        if (u == null) throw new Err(7, "登录已失效，请重新登录");
        return u;
    }

    /** The first of the keys whose value is a row of the map (ids are unique across all rows). */
    private static JSONObject find(Map<String, JSONObject> m, Req r, String missing, String... keys) {
        for (String k : keys)
            if (r.s(k) != null && m.containsKey(r.s(k))) return m.get(r.s(k));
        throw new Err(0, missing);
    }

    private JSONObject likeFields(String id, JSONObject viewer, String countKey) {
        Map<String, Long> m = likes.getOrDefault(id, new LinkedHashMap<>());
        return o(countKey, str(m.size()), "isLaud", viewer != null && m.containsKey(id(viewer)) ? "1" : "0");
    }

    private JSONObject likeState(String id, JSONObject viewer) {
        List<Object> who = new ArrayList<>();
        for (String uid : likes.getOrDefault(id, new LinkedHashMap<>()).keySet()) {
            JSONObject x = users.get(uid);
            who.add(0, o("userId", uid, "nickName", x.get("ubiNickName"), "ubiHeadSculpture", abs(x.getString("ubiHeadSculpture"))));
        }
        JSONObject out = likeFields(id, viewer, "laud");
        out.put("users", who);
        return out;
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() {
        long t0 = clock;
        for (Object x : seed.getJSONArray("users")) {
            JSONObject j = (JSONObject) x;
            newUser(j.getString("ubiId")).putAll(j);
        }
        for (Object x : seed.getJSONArray("circles")) {
            JSONObject c = (JSONObject) x;
            c.put("laacCreateTime", t0);
            c.put("lacNoticeUpdateTime", t0);
            circles.put(id(c), c);
            addMember(id(c), c.getString("lacUserId"), 2);
            for (Object m : c.getJSONArray("members")) addMember(id(c), m.toString(), 0);
        }
        for (Object x : seed.getJSONArray("articles")) {
            JSONObject a = (JSONObject) x;
            long t = t0 - a.getLongValue("ago") * 3600000L;
            a.put("laaPublicTime", t);
            a.put("recommendTime", t);
            a.putIfAbsent("laaContent", "<p>" + a.getString("laaTabloid") + "</p>");
            a.putIfAbsent("articleType", "0");                         // the feed binds only "0" rows and "1" headers
            articles.put(id(a), a);
        }
        for (Object x : seed.getJSONArray("posts")) {
            JSONObject p = (JSONObject) x;
            newPost(p.getString("acpUserId"), p.getString("acpCircleId"), p.getString("acpTitle"), p.getString("acpContent"),
                    p.getString("acpPic"), "0", null, t0 - p.getLongValue("ago") * 3600000L, p.getString("top"));
        }
        for (Map.Entry<String, Object> e : seed.getJSONObject("images").entrySet())
            files.put("/" + e.getKey(), StubServer.picture(e.getValue().toString()));
        JSONObject v = seed.getJSONObject("version");
        v.put("createTime", t0);
        files.put("/" + v.getString("apk"), StubServer.apk(v.getString("appVersion")));
    }

    // ---------------------------------------------------------------- helpers

    private void on(String path, H h) { routes.put(path, h); }

    private long now() { return clock = Math.max(clock + 1, System.currentTimeMillis()); }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject ok(Object reObj) { return o("code", 1, "msg", "成功", "reObj", reObj); }

    private static JSONObject page(Req r, List<Object> all) { return page(all, r.i("pageNum", 1), r.i("pageSize", 10)); }

    private static JSONObject page(List<Object> all, int pn, int ps) {
        pn = Math.max(1, pn);
        ps = ps < 1 ? 10 : ps;
        int from = Math.min(all.size(), (pn - 1) * ps), to = Math.min(all.size(), from + ps);
        return o("code", 1, "msg", "成功", "reObj", new ArrayList<>(all.subList(from, to)), "columnTotle", all.size(), "pageNum", pn, "pageSize", ps);
    }

    /** Moves a paged list into an object: reObj = {key: list, extra…}. */
    private static JSONObject wrap(JSONObject env, String key, Object... extra) {
        JSONObject ro = o(extra);
        ro.put(key, env.get("reObj"));
        env.put("reObj", ro);
        return env;
    }

    private static List<JSONObject> sorted(Collection<JSONObject> c, Predicate<JSONObject> p, String timeKey) {
        return c.stream().filter(p).sorted(Comparator.comparingLong((JSONObject j) -> -j.getLongValue(timeKey))).collect(Collectors.toList());
    }

    private static <T> List<Object> map(Collection<T> c, Function<T, Object> f) { return c.stream().map(f).collect(Collectors.toList()); }

    private static <T> long count(Collection<T> c, Predicate<T> p) { return c.stream().filter(p).count(); }

    private static <T> T first(Collection<T> c, Predicate<T> p) { return c.stream().filter(p).findFirst().orElse(null); }

    private static String need(String v, String msg) { if (v == null) throw new Err(0, msg); return v; }

    private static String str(long n) { return String.valueOf(n); }

    /** The row's own id, whichever table it is from. */
    private static String id(JSONObject j) {
        for (String k : new String[]{"ubiId", "laaId", "lacId", "acpId", "aarId", "cprId"}) if (j.containsKey(k)) return j.getString(k);
        throw new IllegalArgumentException("no id in " + j);
    }

    private static String firstPic(String pics) { return pics == null ? null : pics.split(",")[0]; }

    private static String randomHex() { return UUID.randomUUID().toString().replace("-", ""); }

    /** Makes server paths absolute ("/app_file/a.png" -> "http://127.0.0.1:port/app_file/a.png"), one per comma item. */
    String abs(String v) {
        if (v == null || v.isEmpty()) return v;
        StringBuilder b = new StringBuilder();
        for (String p : v.split(",")) b.append(b.length() > 0 ? "," : "").append(p.startsWith("/") ? base + p.substring(1) : p);
        return b.toString();
    }

    /** One request: its path, parameters (form, multipart or the encrypted JSON "content"), envelope and session cookie. */
    static final class Req {
        final String path;
        final Map<String, List<String>> p = new LinkedHashMap<>();
        JSONObject env;
        String cookie, fileName;
        byte[] file;

        Req(String path) { this.path = path; }

        /** Empty values and the literal "null" count as absent. */
        void add(String k, String v) {
            if (k != null && v != null && !v.isEmpty() && !v.equals("null")) p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        void form(String body) {
            if (body == null) return;
            for (String kv : body.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) add(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        void json(JSONObject o) {
            env = o;
            JSONObject c = o.getJSONObject("content");
            for (Map.Entry<String, Object> e : (c == null ? o : c).entrySet()) {
                if (e.getValue() instanceof Collection) for (Object x : (Collection<?>) e.getValue()) add(e.getKey(), String.valueOf(x));
                else if (e.getValue() != null) add(e.getKey(), String.valueOf(e.getValue()));
            }
        }

        String s(String k) {
            List<String> v = p.get(k);
            return v == null ? null : v.get(0);
        }

        int i(String k, int d) {
            try { return Integer.parseInt(s(k)); } catch (RuntimeException e) { return d; }
        }

        /** Every value of the keys, repeated keys and comma lists alike. */
        List<String> ids(String... keys) {
            List<String> out = new ArrayList<>();
            for (String k : keys)
                for (String v : p.getOrDefault(k, List.of()))
                    for (String x : v.split(",")) if (!x.trim().isEmpty() && !x.trim().equals("null")) out.add(x.trim());
            return out;
        }

        private static String dec(String s) {
            try { return java.net.URLDecoder.decode(s, java.nio.charset.StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
        }
    }
}
