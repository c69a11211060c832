// Stands in for the app's backend server (not available here): the endpoint table and what each
// endpoint does to the stand-in's state. Paths are relative to the base address.
package com.welmerel.voice.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static com.welmerel.voice.stub.Store.obj;

final class Routes {

    /** A failed call: status and message go into the envelope (HTTP 200 unless http says otherwise). */
    static final class Fail extends RuntimeException {
        final int status;
        final int http;

        Fail(int status, String message) {
            this(status, message, 200);
        }

        Fail(int status, String message, int http) {
            super(message);
            this.status = status;
            this.http = http;
        }
    }

    /** The key ChangePhoneActivity signs the change-phone request with. */
    private static final String AES_KEY = "REPLACE_WITH_32_CHAR_AES_KEY_000";
    private static final int PK_DAILY = 20;

    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("POST v1/user/send_code",
            "POST v1/user/verify_phone", "POST v4/user/verify", "POST v1/user/register", "GET v1/qiniu/auth",
            "POST upload", "GET p", "POST v1/user/logout"));

    private final Store st;
    private final SecureRandom rnd = new SecureRandom();

    Routes(Store st) {
        this.st = st;
    }

    /** The data of the reply envelope, or null when the handler wrote a bare reply into r.out. */
    Object serve(Req r) {
        for (String s : r.sessions) {
            if (st.sessions.containsKey(s) && st.users.containsKey(st.sessions.get(s))) {
                r.me = st.users.get(st.sessions.get(s));
                break;
            }
        }
        if (r.method.equals("GET") && r.path.startsWith("img/")) {
            return image(r);
        }
        if (r.method.equals("GET") && r.path.startsWith("page/")) {
            return page(r);
        }
        String route = route(r);
        if (r.me == null && !OPEN.contains(route)) {
            throw new Fail(401, "请先登录");
        }
        Store.User me = r.me;
        String cursor = r.p("cursor");
        switch (route) {
            case "POST v1/user/send_code": return sendCode(r);
            case "POST v1/user/verify_phone": return verifyPhone(r);
            case "POST v4/user/verify": return thirdLogin(r);
            case "POST v1/user/register": return register(r);
            case "GET v1/qiniu/auth": return upToken(r);
            case "POST upload": return upload(r);
            case "GET p": return collocation(r);
            case "GET v1/alive": return obj("user", st.person(me, me), "unread", st.unread(me), "push", st.push(me));
            case "GET v1/user": return st.person(me, me);
            case "POST v1/user": return editUser(r);
            case "GET v1/users/{}": return st.person(user(r.v(0)), me);
            case "GET v4/users": return usersInfo(r, false);
            case "GET v1/user/{}/promise": return promise(r);
            case "POST v1/user/logout": st.sessions.keySet().removeAll(r.sessions); return null;
            case "POST v4/user/report/{}": return report(r, "user", user(r.v(0)).id);
            case "POST v1/user/change_mobile": return changeMobile(r);
            case "POST v1/user/feedback": st.feedback.add(me.id + ": " + need(r, "content")); return null;
            case "POST v1/user/setting/push": return pushSettings(r);
            case "GET v1/messages/system": return st.page("system", systemIds(me), cursor, me);
            case "GET v1/messages/{}": return inbox(r, r.v(0), "message");
            case "GET v4/messages/private": return inbox(r, "private", "private");
            case "POST v1/messages/{}/read": me.unread.put(r.v(0), 0); return null;
            case "GET v1/user/followings": return st.page("person", st.followIds(me.id, 0), cursor, me);
            case "GET v4/users/{}/followings": return st.page("person", st.followIds(user(r.v(0)).id, 0), cursor, me);
            case "GET v1/user/blacks": return st.page("person", blackIds(me), cursor, me);
            case "GET v4/user/followers": return st.page("person", st.followIds(me.id, 1), cursor, me);
            case "GET v4/users/{}/followers": return st.page("person", st.followIds(user(r.v(0)).id, 1), cursor, me);
            case "POST v1/users/{}/follow": return follow(r);
            case "POST v1/users/{}/unfollow": return unfollow(r);
            case "POST v1/users/{}/unblack": st.blacks.remove(me.id + ">" + user(r.v(0)).id); return null;
            case "POST v1/users/{}/black": return black(r);
            case "POST v1/users/{}/reported": return report(r, "user", user(r.v(0)).id);
            case "GET v4/users/search": return searchPeople(r);
            case "GET v4/user/relation/{}": return st.relation(me, user(r.v(0)));
            case "GET v4/user/relations": return usersInfo(r, true);
            case "GET v4/topics": return topics(r, false);
            case "GET v4/topics/{}": return st.page("vote", topicVotes(found(st.topics.get(num(r.v(0), -1)), "话题").id), cursor, me);
            case "GET v1/topics/hot": return topics(r, true);
            case "GET v1/topics/search": return topics(r, true);
            case "POST v1/topic": return createTopic(r);
            case "GET v1/feeds/home": return st.page("feed", voiceIds(me, 0, null), cursor, me);
            case "GET v1/users/{}/voices/published": return st.page("voice", voiceIds(me, user(r.v(0)).id, null), cursor, me);
            case "GET v1/user/voices/published": return st.page("voice", voiceIds(me, me.id, null), cursor, me);
            case "GET v1/voices/search": return st.page("voice", voiceIds(me, 0, need(r, "keyword")), cursor, me);
            case "GET v1/voices/{}": return st.voice(voice(r.v(0)), me);
            case "POST v1/voice": return publishVoice(r);
            case "GET v1/voices/{}/comments": return st.page("comment", commentIds(voice(r.v(0)).id), cursor, me);
            case "POST v1/voices/{}/comment": return commentVoice(r);
            case "POST v1/voices/{}/like": return likeVoice(r, 1);
            case "POST v1/voices/{}/unlike": return likeVoice(r, 2);
            case "POST v1/voices/{}/delete": return deleteVoice(r);
            case "POST v1/voices/{}/reported": voice(r.v(0)).reports++; return report(r, "voice", voice(r.v(0)).id);
            case "POST v1/voices/{}/options/{}/join": return poll(r);
            case "GET v1/comments/{}": return st.comment(comment(r.v(0)), me, true);
            case "GET v1/comments/{}/comments": return st.page("reply", st.replies(comment(r.v(0)).id), cursor, me);
            case "POST v1/comments/{}/comment": return reply(r);
            case "POST v1/comments/{}/like": return likeComment(r, 1);
            case "POST v1/comments/{}/unlike": return likeComment(r, 2);
            case "POST v1/comments/{}/delete": return deleteComment(me, comment(r.v(0)));
            case "POST v1/comments/{}/comments/{}/delete": return deleteReply(r);
            case "POST v1/comments/{}/report": comment(r.v(0)).reports++; return report(r, "comment", comment(r.v(0)).id);
            case "GET v3/votes/home": return st.page("vote", voteIds(0, null, false, null), cursor, me);
            case "GET v4/user/votes/followed": return st.page("vote", voteIds(0, null, true, me), cursor, me);
            case "GET v4/votes/discover": return st.page("vote", voteIds(0, null, false, me), cursor, me);
            case "GET v4/votes/recommend": return obj("list", votes(top(voteIds(0, null, false, me), 10), me), "cursor", 0L);
            case "GET v4/votes/recommend/share": return obj("tips", votes(top(voteIds(0, null, false, null), 3), me));
            case "GET v4/votes/search": return st.page("vote", voteIds(0, need(r, "keyword"), false, null), cursor, me);
            case "GET v4/votes/value/followings": return votedFollowings(r);
            case "GET v4/user/votes/published": return st.page("vote", voteIds(me.id, null, false, null), cursor, me);
            case "GET v4/user/votes/joined": return st.page("vote", joinedVotes(me.id), cursor, me);
            case "GET v4/users/{}/votes/published": return st.page("vote", voteIds(user(r.v(0)).id, null, false, null), cursor, me);
            case "GET v4/users/{}/votes/joined": return st.page("vote", joinedVotes(user(r.v(0)).id), cursor, me);
            case "GET v4/user/votes/value": return voteValues(r, me);
            case "GET v4/users/{}/votes/value": return voteValues(r, user(r.v(0)));
            case "GET v4/votes/{}": return st.vote(vote(r.v(0)), me);
            case "GET v4/votes/{}/comments": return st.page("voteComment", voteCommentIds(vote(r.v(0)).id), cursor, me);
            case "POST v4/vote": publishVote(r, 0); return null;
            case "POST v4/votes/join": return voteMany(r);
            case "POST v4/votes/{}/join": cast(me, vote(r.v(0)), r.i("value", 0)); return null;
            case "POST v4/votes/{}/comment": return commentVote(r);
            case "POST v4/votes/{}/delete": return deleteVote(r);
            case "POST v4/votes/{}/report": return reportVote(r);
            case "POST v4/votes/{}/again": return askAgain(r);
            case "GET v4/activities": return events(me, false);
            case "GET v4/activities/{}": return st.event(event(r.v(0)));
            case "POST v4/activities/{}/join": return pk(r);
            case "POST v4/activities/{}/player": return enter(r);
            case "GET v4/activities/{}/players": return batch(r);
            case "GET v4/activities/{}/players/{}": return st.player(player(event(r.v(0)), r.v(1)));
            case "GET v4/activities/{}/rank": return rank(event(r.v(0)), null);
            case "GET v4/user/activities/values/played": return played(me);
            case "GET v4/user/activities/values/joined": return remaining(me);
            case "GET v4/user/activities/joined": return events(me, true).get("list");
            case "GET v4/user/activities/{}/player": return st.player(player(event(r.v(0)), String.valueOf(me.id)));
            case "GET v4/user/activities/{}/player/rank": return rank(event(r.v(0)), String.valueOf(me.id));
            default: throw new Fail(404, "not found", 404);
        }
    }

    /** "METHOD path" with numeric segments (and the message type, but for the system list itself) as {}; their values go to r.vars. */
    private static String route(Req r) {
        String[] segs = r.path.split("/");
        List<String> vars = new ArrayList<>();
        StringBuilder key = new StringBuilder(r.method).append(' ');
        for (int i = 0; i < segs.length; i++) {
            boolean var = segs[i].matches("\\d+") || i == 2 && r.path.startsWith("v1/messages/") && !r.path.equals("v1/messages/system");
            if (var) {
                vars.add(segs[i]);
            }
            key.append(i > 0 ? "/" : "").append(var ? "{}" : segs[i]);
        }
        r.vars = vars.toArray(new String[0]);
        return key.toString();
    }

    // ---- helpers ----

    private static String need(Req r, String k) {
        check(!opt(r, k).isEmpty(), 422, "缺少参数：" + k);
        return opt(r, k);
    }

    /** The trimmed parameter, or "" when absent. */
    private static String opt(Req r, String k) {
        return r.p(k) == null ? "" : r.p(k).trim();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private String token() {
        return new BigInteger(128, rnd).toString(16);
    }

    private static void check(boolean ok, int status, String message) {
        if (!ok) {
            throw new Fail(status, message);
        }
    }

    private static <T> T found(T t, String what) {
        check(t != null, 404, what + "不存在");
        return t;
    }

    private Store.User user(String id) {
        return found(st.users.get(num(id, -1)), "用户");
    }

    private Store.Voice voice(String id) {
        Store.Voice v = found(st.voices.get(num(id, -1)), "表态");
        check(!v.deleted, 404, "该表态已删除");
        return v;
    }

    private Store.Comment comment(String id) {
        Store.Comment c = found(st.comments.get(num(id, -1)), "评论");
        check(!c.deleted, 404, "该评论已删除");
        return c;
    }

    private Store.Vote vote(String id) {
        return found(st.votes.get(num(id, -1)), "投票");
    }

    private Store.Event event(String id) {
        return found(st.events.get(num(id, -1)), "活动");
    }

    private Store.Player player(Store.Event e, String id) {
        for (Store.Player p : st.players) {
            if (p.event == e.id && p.id.equals(id)) {
                return p;
            }
        }
        throw new Fail(404, "选手不存在");
    }

    private Object report(Req r, String what, int id) {
        st.reports.add(what + " " + id + " by " + r.me.id + " type " + opt(r, "type") + " " + opt(r, "desc") + " "
                + r.ps("images[]"));
        return null;
    }

    /** Descending by score, ties in list order. */
    private static List<Integer> byScore(List<Integer> ids, final Map<Integer, Integer> score) {
        List<Integer> out = new ArrayList<>(ids);
        Collections.sort(out, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return score.get(b) - score.get(a);
            }
        });
        return out;
    }

    // ---- accounts ----

    private Object sendCode(Req r) {
        String phone = need(r, "phone");
        Store.User u = st.byPhone(phone);
        check(u == null || !u.banned, 401, "由于违反表态公约，您已被封号");
        String code = String.valueOf(100000 + rnd.nextInt(900000));
        st.codes.put(phone, code);
        System.out.println("[backend stand-in] SMS code for +" + opt(r, "country_code") + " " + phone + ": " + code);
        return null;
    }

    private void checkCode(String phone, String code) {
        check(code != null && code.trim().equals(st.codes.get(phone)), 451, "验证码无效");
        st.codes.remove(phone);
    }

    /**
     * A known phone logs in; a new one gets a token that v1/user/register turns into an account,
     * and a session with no user yet (logging out ends it).
     */
    private Object verifyPhone(Req r) {
        String phone = need(r, "phone");
        checkCode(phone, r.p("code"));
        Store.User u = st.byPhone(phone);
        check(u == null || !u.banned, 401, "由于违反表态公约，您已被封号");
        if (u != null) {
            return login(r, u, false);
        }
        String t = token();
        st.regTokens.put(t, new String[]{phone, opt(r, "country_code")});
        String session = token();
        st.sessions.put(session, 0);
        r.setCookie = "session=" + session + "; Path=/";
        return obj("values", obj(), "activitiesJoined", obj(), "activitiesPlayed", new ArrayList<Object>(),
                "exam", false, "created", false, "status", 0, "token", t);
    }

    private Object login(Req r, Store.User u, boolean created) {
        String session = token();
        st.sessions.put(session, u.id);
        r.setCookie = "session=" + session + "; Path=/";
        Map<String, Object> values = new LinkedHashMap<>();
        for (Store.Vote v : st.votes.values()) {
            if (v.values.containsKey(u.id)) {
                values.put(String.valueOf(v.id), v.values.get(u.id));
            }
        }
        List<Integer> played = new ArrayList<>();
        for (String id : played(u)) {
            played.add(Integer.valueOf(id));
        }
        return obj("user", st.person(u, u), "unread", st.unread(u), "push", st.push(u), "values", values,
                "activitiesJoined", remaining(u), "activitiesPlayed", played, "exam", false, "created", created,
                "status", 0, "token", "");
    }

    private Object register(Req r) {
        String[] t = st.regTokens.get(need(r, "token"));
        check(t != null, 422, "注册信息已失效，请重新验证手机号");
        Store.User u = create(r, need(r, "name"));
        st.regTokens.remove(r.p("token"));
        u.phone = t[0];
        u.countryCode = num(opt(r, "country_code").isEmpty() ? t[1] : opt(r, "country_code"), 86);
        login(r, u, true);
        return st.person(u, u);
    }

    private Object thirdLogin(Req r) {
        for (Store.User u : st.users.values()) {
            if (u.platform.equals(need(r, "platform")) && u.uid.equals(need(r, "uid"))) {
                return login(r, u, false);
            }
        }
        Store.User u = create(r, opt(r, "name").isEmpty() ? "新用户" : opt(r, "name"));
        u.platform = opt(r, "platform");
        u.uid = opt(r, "uid");
        return login(r, u, true);
    }

    /** A new account, with a welcome system message and every system message counted unread. */
    private Store.User create(Req r, String name) {
        Store.User u = new Store.User();
        u.id = st.id();
        u.name = name;
        u.avatar = opt(r, "avatar");
        u.gender = r.i("gender", 0);
        st.users.put(u.id, u);
        Store.SysMsg m = new Store.SysMsg();
        m.id = st.id();
        m.to = u.id;
        m.title = "欢迎来到表态";
        m.content = name + "，欢迎你！在这里发布你的表态，参与投票，认识有趣的人。";
        m.createdAt = Store.now();
        st.system.put(m.id, m);
        u.unread.put("system", systemIds(u).size());
        return u;
    }

    private Object changeMobile(Req r) {
        String phone = need(r, "phone");
        Store.User other = st.byPhone(phone);
        check(other == null || other == r.me, 422, "该手机号已被注册");
        check(need(r, "old_mobile").equals(r.me.phone) && signOk(need(r, "sign"), r.me.phone, need(r, "ts")), 422, "验证信息无效");
        checkCode(phone, r.p("code"));
        r.me.phone = phone;
        r.me.countryCode = num(opt(r, "country_code"), r.me.countryCode);
        return login(r, r.me, false);
    }

    /** The sign is Base64 of AES/CBC({"old_mobile","key","ts"}) under the app's key, IV = MD5(ts) hex chars 10..26. */
    private static boolean signOk(String sign, String old, String ts) {
        try {
            byte[] raw = Base64.getMimeDecoder().decode(sign);
            byte[] md5 = MessageDigest.getInstance("MD5").digest(ts.getBytes(StandardCharsets.UTF_8));
            String hex = String.format("%032x", new BigInteger(1, md5));
            String bare = new BigInteger(1, md5).toString(16);
            for (String h : new String[]{hex, hex.toUpperCase(), bare, bare.toUpperCase()}) {
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(h.substring(10, 26).getBytes(StandardCharsets.UTF_8)));
                try {
                    JsonObject o = JsonParser.parseString(new String(c.doFinal(raw), StandardCharsets.UTF_8)).getAsJsonObject();
                    if (old.equals(o.get("old_mobile").getAsString()) && ts.equals(o.get("ts").getAsString())
                            && AES_KEY.equals(o.get("key").getAsString())) {
                        return true;
                    }
                } catch (Exception wrongIv) {
                    // try the next spelling of the hex
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private Object editUser(Req r) {
        Store.User me = r.me;
        me.name = opt(r, "name").isEmpty() ? me.name : opt(r, "name");
        me.avatar = opt(r, "avatar").isEmpty() ? me.avatar : opt(r, "avatar");
        me.age = opt(r, "age").isEmpty() ? me.age : opt(r, "age");
        me.province = r.p("province") == null ? me.province : opt(r, "province");
        me.city = r.p("city") == null ? me.city : opt(r, "city");
        me.gender = r.i("gender", me.gender);
        return null;
    }

    private Object promise(Req r) {
        check(user(r.v(0)) == r.me, 403, "无权操作");
        r.me.isRead = r.i("is_read", 1);
        return null;
    }

    private Object pushSettings(Req r) {
        r.me.pushComment = r.i("comment", r.me.pushComment);
        r.me.pushLike = r.i("like", r.me.pushLike);
        r.me.pushVote = r.i("vote", r.me.pushVote);
        return null;
    }

    // ---- uploads, pages, settings ----

    private Object upToken(Req r) {
        String t = "up-" + token();
        st.upTokens.add(t);
        r.out = BackendStub.json(obj("upToken", t));
        return null;
    }

    private Object upload(Req r) {
        if (!st.upTokens.contains(opt(r, "token"))) {
            throw new Fail(401, "bad token", 401);
        }
        String key = opt(r, "key").isEmpty() ? token() : opt(r, "key");
        st.putImage(key, r.body);
        // Qiniu's form upload answers with the same key and hash fields, but there the hash is an
        // etag of the file content, while here it is the Java array hash of the bytes in hex.
        r.out = BackendStub.json(obj("key", key, "hash", Integer.toHexString(Arrays.hashCode(r.body))));
        return null;
    }

    private Object image(Req r) {
        byte[] b;
        try {
            b = st.images.get(URLDecoder.decode(r.path.substring(4), "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (b == null) {
            throw new Fail(404, "not found", 404);
        }
        String head = new String(b, 0, Math.min(12, b.length), StandardCharsets.ISO_8859_1);
        r.type = head.startsWith("\u0089PNG") ? "image/png" : head.startsWith("GIF8") ? "image/gif"
                : head.startsWith("RIFF") && head.endsWith("WEBP") ? "image/webp" : "image/jpeg";
        r.out = b;
        return null;
    }

    /** Any page/<name> is a small HTML page with a title (also what link previews read). */
    private Object page(Req r) {
        String name = r.path.substring(5);
        String title = name.equals("policy") ? "用户协议与隐私政策" : name.equals("user_stand") ? "表态公约"
                : name.equals("voice_items") ? "表态发布条款" : name;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1><p>本页面由本机测试服务提供：" + title + "。</p>"
                + "<img src=\"" + st.img("page") + "\" width=\"320\" height=\"320\"></body></html>";
        r.type = "text/html; charset=utf-8";
        r.out = html.getBytes(StandardCharsets.UTF_8);
        return null;
    }

    private Object collocation(Req r) {
        r.out = BackendStub.json(obj("splash", new ArrayList<Object>(),
                "followings", r.me == null ? new ArrayList<Integer>() : st.followIds(r.me.id, 0),
                "defaultFollowing", st.defaultFollowing, "shareDomain", st.base.substring(0, st.base.length() - 1)));
        return null;
    }

    // ---- messages ----

    private List<Integer> systemIds(Store.User u) {
        List<Integer> ids = new ArrayList<>();
        for (Store.SysMsg m : st.system.values()) {
            if (m.to == 0 || m.to == u.id) {
                ids.add(0, m.id);
            }
        }
        return ids;
    }

    /** The user's messages of one type (comment, like, vote, follow or private), newest first. */
    private Object inbox(Req r, String type, String kind) {
        check(Arrays.asList("comment", "like", "vote", "follow", "private").contains(type), 404, "not found");
        List<Integer> ids = new ArrayList<>();
        for (Store.Msg m : st.msgs.values()) {
            if (m.to == r.me.id && m.type.equals(type)) {
                ids.add(0, m.id);
            }
        }
        return st.page(kind, ids, r.p("cursor"), r.me);
    }

    // ---- people ----

    private List<Integer> blackIds(Store.User me) {
        List<Integer> ids = new ArrayList<>();
        for (String k : st.blacks.keySet()) {
            if (k.startsWith(me.id + ">")) {
                ids.add(0, Integer.valueOf(k.substring(k.indexOf('>') + 1)));
            }
        }
        return ids;
    }

    /** The users named by ids[]: as a list of people, or as a map of id to relation. */
    private Object usersInfo(Req r, boolean relations) {
        List<Object> people = new ArrayList<>();
        Map<String, Object> rel = new LinkedHashMap<>();
        for (String id : r.ps("ids[]")) {
            Store.User u = st.users.get(num(id, -1));
            if (u != null) {
                people.add(st.person(u, r.me));
                rel.put(String.valueOf(u.id), st.relation(r.me, u));
            }
        }
        return relations ? rel : people;
    }

    private Object follow(Req r) {
        Store.User u = user(r.v(0));
        if (!st.follows(r.me.id, u.id)) {
            st.follows.add(new int[]{r.me.id, u.id});
            st.notify(u.id, r.me, "follow", "关注了你", r.me.avatar, Store.HOST + "users/" + r.me.id, r.me.name, "");
        }
        return null;
    }

    private Object unfollow(Req r) {
        int id = user(r.v(0)).id;
        for (int i = st.follows.size() - 1; i >= 0; i--) {
            if (st.follows.get(i)[0] == r.me.id && st.follows.get(i)[1] == id) {
                st.follows.remove(i);
            }
        }
        return null;
    }

    /** Stores the shield bits ShieldActivity sends (0 lifts the shield). */
    private Object black(Req r) {
        Store.User u = user(r.v(0));
        st.blacks.remove(r.me.id + ">" + u.id);
        if (r.i("value", 0) != 0) {
            st.blacks.put(r.me.id + ">" + u.id, r.i("value", 0));
        }
        return null;
    }

    private Object searchPeople(Req r) {
        String k = need(r, "keyword").toLowerCase();
        List<Integer> ids = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (!u.banned && u.name.toLowerCase().contains(k)) {
                ids.add(0, u.id);
            }
        }
        return st.page("person", ids, r.p("cursor"), r.me);
    }

    // ---- topics ----

    /** All topics as Topic {id,title}; or, for hot and search, as TopicEnitiy {text,image}, the biggest first. */
    private Object topics(Req r, boolean asHot) {
        String k = opt(r, "keyword").toLowerCase();
        List<Integer> ids = new ArrayList<>();
        Map<Integer, Integer> size = new LinkedHashMap<>();
        for (Store.Topic t : st.topics.values()) {
            if (t.title.toLowerCase().contains(k)) {
                ids.add(t.id);
                size.put(t.id, topicVotes(t.id).size());
            }
        }
        List<Object> out = new ArrayList<>();
        for (Integer id : asHot ? byScore(ids, size) : ids) {
            Store.Topic t = st.topics.get(id);
            out.add(asHot ? obj("text", t.title, "image", st.img(t.image)) : obj("id", String.valueOf(t.id), "title", t.title));
        }
        return obj("list", out, "cursor", 0L);
    }

    /** A topic's live votes in the order they were made (the card deck). */
    private List<Integer> topicVotes(int topic) {
        List<Integer> ids = new ArrayList<>();
        for (Store.Vote v : st.votes.values()) {
            if (v.topic == topic && v.state == 0) {
                ids.add(v.id);
            }
        }
        return ids;
    }

    private Object createTopic(Req r) {
        String text = need(r, "text");
        for (Store.Topic t : st.topics.values()) {
            if (t.title.equals(text)) {
                return obj("list", new ArrayList<Object>(), "cursor", 0L);
            }
        }
        Store.Topic t = new Store.Topic();
        t.id = st.id();
        t.title = text;
        st.topics.put(t.id, t);
        return obj("list", new ArrayList<Object>(), "cursor", 0L);
    }

    // ---- voices and comments ----

    /**
     * Live voices newest first: one publisher's (publisher != 0; others see no anonymous ones), or all
     * the viewer's shields let through, optionally those containing a keyword.
     */
    private List<Integer> voiceIds(Store.User me, int publisher, String keyword) {
        List<Integer> ids = new ArrayList<>();
        for (Store.Voice v : st.voices.values()) {
            boolean shown = publisher != 0 ? v.publisher == publisher && (!v.anonymous || publisher == me.id)
                    : !st.hidden(me, v.publisher) && (keyword == null || v.text.toLowerCase().contains(keyword.toLowerCase()));
            if (!v.deleted && shown) {
                ids.add(v.id);
            }
        }
        Collections.sort(ids, Collections.<Integer>reverseOrder());
        return ids;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement x : o.getAsJsonArray(k)) {
                if (!x.isJsonNull() && !x.getAsString().trim().isEmpty()) {
                    out.add(x.getAsString().trim());
                }
            }
        }
        return out;
    }

    /** The JSON body of PublishVoiceEntity: text, images, linkEntity, voteOptions, anonymous, topic. */
    private Object publishVoice(Req r) {
        JsonObject o;
        try {
            o = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(422, "内容格式有误");
        }
        Store.Voice v = new Store.Voice();
        v.text = str(o, "text");
        v.images = strs(o, "images");
        v.options = strs(o, "voteOptions");
        v.anonymous = o.has("anonymous") && o.get("anonymous").getAsBoolean();
        v.topic = str(o, "topic");
        JsonObject l = o.has("linkEntity") && o.get("linkEntity").isJsonObject() ? o.getAsJsonObject("linkEntity") : null;
        if (!str(l, "link").isEmpty()) {
            v.link = new LinkedHashMap<>();
            v.link.put("link", str(l, "link"));
            v.link.put("text", str(l, "text"));
            v.link.put("image", str(l, "image"));
        }
        check(!v.text.isEmpty() || !v.images.isEmpty() || v.link != null || !v.options.isEmpty(), 422, "内容不能为空");
        v.id = st.id();
        v.publisher = r.me.id;
        v.time = Store.now();
        st.voices.put(v.id, v);
        return null;
    }

    /** Tells a voice's publisher: the message target shows the voice (first image or avatar, publisher, text). */
    private void tell(int to, Store.User from, String type, String text, Store.Voice v, String link, String targetText) {
        Store.User p = st.users.get(v.publisher);
        st.notify(to, from, type, text, v.images.isEmpty() ? (v.anonymous ? "anonymous" : p.avatar) : v.images.get(0),
                link, v.anonymous ? "匿名用户" : p.name, targetText);
    }

    private Object likeVoice(Req r, int value) {
        Store.Voice v = voice(r.v(0));
        Integer before = v.likes.put(r.me.id, value);
        if (value == 1 && (before == null || before != 1)) {
            tell(v.publisher, r.me, "like", "赞了你的表态", v, Store.HOST + "voices/" + v.id, v.text);
        }
        return null;
    }

    private Object deleteVoice(Req r) {
        Store.Voice v = voice(r.v(0));
        check(v.publisher == r.me.id, 403, "只能删除自己的表态");
        v.deleted = true;
        return null;
    }

    private Object poll(Req r) {
        Store.Voice v = voice(r.v(0));
        int option = num(r.v(1), 0);
        check(option >= 1 && option <= v.options.size(), 422, "选项不存在");
        check(!v.poll.containsKey(r.me.id), 422, "你已经投过票了");
        v.poll.put(r.me.id, String.valueOf(option));
        tell(v.publisher, r.me, "vote", "参与了你的投票：" + v.options.get(option - 1), v, Store.HOST + "voices/" + v.id, v.text);
        return null;
    }

    /** A voice's comments, newest first. */
    private List<Integer> commentIds(int voiceId) {
        List<Integer> ids = new ArrayList<>();
        for (Store.Comment c : st.comments.values()) {
            if (c.voiceId == voiceId && c.parent == 0 && !c.deleted) {
                ids.add(0, c.id);
            }
        }
        return ids;
    }

    private Store.Comment newComment(Req r, int voiceId, int parent, int answer) {
        check(!opt(r, "text").isEmpty() || !opt(r, "image").isEmpty(), 422, "评论内容不能为空");
        Store.Comment c = new Store.Comment();
        c.id = st.id();
        c.voiceId = voiceId;
        c.parent = parent;
        c.answer = answer;
        c.commenter = r.me.id;
        c.text = opt(r, "text");
        c.image = opt(r, "image").isEmpty() ? null : opt(r, "image");
        c.time = Store.now();
        st.comments.put(c.id, c);
        return c;
    }

    private Object commentVoice(Req r) {
        Store.Voice v = voice(r.v(0));
        Store.Comment c = newComment(r, v.id, 0, 0);
        tell(v.publisher, r.me, "comment", "评论了你的表态：" + c.text, v, Store.HOST + "voices/" + v.id, v.text);
        return null;
    }

    /** A reply in a voice comment's thread; answerId (or a reply given as the id) names the reply it answers. */
    private Object reply(Req r) {
        Store.Comment root = comment(r.v(0));
        Store.Comment answered = opt(r, "answerId").isEmpty() ? null : comment(opt(r, "answerId"));
        if (root.parent != 0) {
            answered = answered == null ? root : answered;
            root = comment(String.valueOf(root.parent));
        }
        Store.Comment c = newComment(r, root.voiceId, root.id, answered == null ? 0 : answered.id);
        Store.Voice v = st.voices.get(root.voiceId);
        tell(root.commenter, r.me, "comment", "回复了你的评论：" + c.text, v, Store.HOST + "comments/" + root.id, root.text);
        if (answered != null && answered.commenter != root.commenter) {
            tell(answered.commenter, r.me, "comment", "回复了你的评论：" + c.text, v, Store.HOST + "comments/" + root.id,
                    answered.text);
        }
        return null;
    }

    private Object likeComment(Req r, int value) {
        Store.Comment c = comment(r.v(0));
        Integer before = c.likes.put(r.me.id, value);
        if (value == 1 && (before == null || before != 1)) {
            tell(c.commenter, r.me, "like", "赞了你的评论", st.voices.get(c.voiceId),
                    Store.HOST + "comments/" + (c.parent == 0 ? c.id : c.parent), c.text);
        }
        return null;
    }

    /** The commenter or the voice's publisher may delete a comment (with its replies). */
    private Object deleteComment(Store.User me, Store.Comment c) {
        check(c.commenter == me.id || st.voices.get(c.voiceId).publisher == me.id, 403, "只能删除自己的评论");
        for (Integer id : st.replies(c.id)) {
            st.comments.get(id).deleted = true;
        }
        c.deleted = true;
        return null;
    }

    private Object deleteReply(Req r) {
        Store.Comment c = comment(r.v(1));
        check(c.parent == num(r.v(0), -1), 404, "评论不存在");
        return deleteComment(r.me, c);
    }

    // ---- two-option votes ----

    /**
     * Votes newest first: those one user published (publisher != 0, deleted ones included), or the live
     * ones, optionally with a keyword, only those by people the viewer follows, or those the viewer has
     * not voted on.
     */
    private List<Integer> voteIds(int publisher, String keyword, boolean followed, Store.User notVotedBy) {
        List<Integer> following = notVotedBy == null ? null : st.followIds(notVotedBy.id, 0);
        List<Integer> ids = new ArrayList<>();
        for (Store.Vote v : st.votes.values()) {
            boolean shown = publisher != 0 ? v.publisher == publisher : v.state == 0
                    && (keyword == null || (v.text + " " + v.lText + " " + v.rText).toLowerCase().contains(keyword.toLowerCase()))
                    && (followed ? following.contains(v.publisher) : notVotedBy == null || !v.values.containsKey(notVotedBy.id));
            if (shown) {
                ids.add(0, v.id);
            }
        }
        return ids;
    }

    /** The votes a user voted left or right on, latest vote first. */
    private List<Integer> joinedVotes(int user) {
        List<Integer> ids = new ArrayList<>();
        for (int i = st.voteLog.size() - 1; i >= 0; i--) {
            int[] e = st.voteLog.get(i);
            Integer value = st.votes.get(e[1]).values.get(e[0]);
            if (e[0] == user && value != null && value != 0 && !ids.contains(e[1])) {
                ids.add(e[1]);
            }
        }
        return ids;
    }

    /** The n votes with the most voters. */
    private List<Integer> top(List<Integer> ids, int n) {
        Map<Integer, Integer> voters = new LinkedHashMap<>();
        for (Integer id : ids) {
            voters.put(id, st.votes.get(id).values.size());
        }
        List<Integer> sorted = byScore(ids, voters);
        return sorted.subList(0, Math.min(n, sorted.size()));
    }

    private List<Object> votes(List<Integer> ids, Store.User me) {
        List<Object> out = new ArrayList<>();
        for (Integer id : ids) {
            out.add(st.vote(st.votes.get(id), me));
        }
        return out;
    }

    private Object voteValues(Req r, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String id : r.ps("ids[]")) {
            Store.Vote v = st.votes.get(num(id, -1));
            if (v != null && v.values.containsKey(u.id)) {
                m.put(id, v.values.get(u.id));
            }
        }
        return m;
    }

    /** For each vote in ids[]: which of the viewer's followings voted left and right (VotedPersonEntity). */
    private Object votedFollowings(Req r) {
        List<Object> out = new ArrayList<>();
        for (String id : r.ps("ids[]")) {
            Store.Vote v = st.votes.get(num(id, -1));
            List<Integer> left = new ArrayList<>();
            List<Integer> right = new ArrayList<>();
            for (Integer f : v == null ? new ArrayList<Integer>() : st.followIds(r.me.id, 0)) {
                Integer val = v.values.get(f);
                if (val != null && val != 0) {
                    (val == 1 ? left : right).add(f);
                }
            }
            if (v != null) {
                out.add(obj("id", String.valueOf(v.id), "left", left, "right", right));
            }
        }
        return out;
    }

    /** Records a user's value on a vote (0 ignore, 1 left, 2 right); a first left/right tells its publisher. */
    private void cast(Store.User me, Store.Vote v, int value) {
        check(v.state == 0 && value >= 0 && value <= 2, 422, v.state != 0 ? "该投票已删除" : "投票值无效");
        Integer before = v.values.put(me.id, value);
        for (int i = st.voteLog.size() - 1; i >= 0; i--) {
            if (st.voteLog.get(i)[0] == me.id && st.voteLog.get(i)[1] == v.id) {
                st.voteLog.remove(i);
            }
        }
        st.voteLog.add(new int[]{me.id, v.id});
        if (value != 0 && (before == null || before == 0)) {
            st.notify(v.publisher, me, "vote", "投了你的投票：" + (value == 1 ? v.lText : v.rText), cover(v), "", "", v.text);
        }
    }

    private static String cover(Store.Vote v) {
        return v.image.isEmpty() ? v.lImage : v.image;
    }

    /** The field keys carry the vote id (e.g. "12" or "votes[12]"): the first run of digits is the id. */
    private Object voteMany(Req r) {
        for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
            Matcher m = Pattern.compile("\\d+").matcher(e.getKey());
            Store.Vote v = m.find() ? st.votes.get(num(m.group(), -1)) : null;
            if (v != null && v.state == 0) {
                cast(r.me, v, num(e.getValue().get(0), 0));
            }
        }
        return null;
    }

    private List<Integer> voteCommentIds(int vote) {
        List<Integer> ids = new ArrayList<>();
        for (Store.VoteComment c : st.voteComments.values()) {
            if (c.vote == vote) {
                ids.add(0, c.id);
            }
        }
        return ids;
    }

    /** replied is the user answered: the comment reads "回复<name>：..." and that user is told too. */
    private Object commentVote(Req r) {
        Store.Vote v = vote(r.v(0));
        Store.VoteComment c = new Store.VoteComment();
        c.content = need(r, "content");
        Store.User replied = st.users.get(num(opt(r, "replied"), -1));
        if (replied != null) {
            c.content = "回复" + replied.name + "：" + c.content;
            st.notify(replied.id, r.me, "comment", c.content, cover(v), "", "", v.text);
        }
        c.id = st.id();
        c.vote = v.id;
        c.commenter = r.me.id;
        c.time = Store.now();
        st.voteComments.put(c.id, c);
        if (replied == null || replied.id != v.publisher) {
            st.notify(v.publisher, r.me, "comment", "评论了你的投票：" + c.content, cover(v), "", "", v.text);
        }
        return null;
    }

    private Store.Vote publishVote(Req r, int parent) {
        Store.Vote v = new Store.Vote();
        v.text = need(r, "text");
        v.wiki = opt(r, "wiki");
        v.wikiTitle = opt(r, "wikiTitle");
        v.image = opt(r, "image");
        v.lImage = opt(r, "lImage");
        v.rImage = opt(r, "rImage");
        v.lText = opt(r, "lText");
        v.rText = opt(r, "rText");
        check(!(v.lText + v.lImage).isEmpty() && !(v.rText + v.rImage).isEmpty(), 422, "请填写两个选项");
        v.id = st.id();
        v.publisher = r.me.id;
        v.parent = parent;
        v.time = Store.now();
        st.votes.put(v.id, v);
        return v;
    }

    /** Asks a vote's voters again (target 1 left side, 2 right side, 0 both): a new vote sent to each privately. */
    private Object askAgain(Req r) {
        Store.Vote parent = vote(r.v(0));
        int target = r.i("target", 0);
        Store.Vote v = publishVote(r, parent.id);
        for (Map.Entry<Integer, Integer> e : parent.values.entrySet()) {
            if (e.getKey() != r.me.id && e.getValue() != 0 && (target == 0 || e.getValue() == target)) {
                Store.Msg m = st.notify(e.getKey(), r.me, "private", v.text, cover(v), "", "", parent.text);
                m.vote = v.id;
                m.parent = parent.id;
                st.notify(e.getKey(), r.me, "vote", "向你追问：" + v.text, cover(v), "", "", parent.text);
            }
        }
        return null;
    }

    private Object deleteVote(Req r) {
        Store.Vote v = vote(r.v(0));
        check(v.publisher == r.me.id, 403, "只能删除自己的投票");
        v.state = 2;
        return null;
    }

    private Object reportVote(Req r) {
        Store.Vote v = vote(r.v(0));
        if (!v.reporters.contains(r.me.id)) {
            v.reporters.add(r.me.id);
        }
        return report(r, "vote", v.id);
    }

    // ---- events ----

    /** All events, or those the user cast PK votes in. */
    private Map<String, Object> events(Store.User me, boolean pkVoted) {
        List<Object> out = new ArrayList<>();
        for (Store.Event e : st.events.values()) {
            boolean voted = false;
            for (String k : st.pkCast.keySet()) {
                voted |= k.startsWith(me.id + "|" + e.id + "|");
            }
            if (!pkVoted || voted) {
                out.add(st.event(e));
            }
        }
        return obj("list", out, "cursor", 0L);
    }

    private List<Store.Player> playersOf(Store.Event e) {
        List<Store.Player> out = new ArrayList<>();
        for (Store.Player p : st.players) {
            if (p.event == e.id) {
                out.add(p);
            }
        }
        return out;
    }

    /** PK batch batchNo: up to 6 players, batch n starting n - 1 further along the player list (wrapping). */
    private Object batch(Req r) {
        List<Store.Player> ps = playersOf(event(r.v(0)));
        List<Object> out = new ArrayList<>();
        int start = ps.isEmpty() ? 0 : (Math.max(1, r.i("batchNo", 1)) - 1) % ps.size();
        for (int i = 0; i < Math.min(6, ps.size()); i++) {
            out.add(st.player(ps.get((start + i) % ps.size())));
        }
        return out;
    }

    /** The players by score; or, for one player id, its RankEntity (rank 0, value 0 when not a player). */
    private Object rank(Store.Event e, String playerId) {
        List<Store.Player> ps = playersOf(e);
        Collections.sort(ps, new Comparator<Store.Player>() {
            @Override
            public int compare(Store.Player a, Store.Player b) {
                return b.value - a.value;
            }
        });
        List<Object> out = new ArrayList<>();
        for (Store.Player p : ps) {
            if (p.id.equals(playerId)) {
                int ahead = 0;
                for (Store.Player q : ps) {
                    ahead += q.value > p.value ? 1 : 0;
                }
                return obj("rank", ahead + 1, "value", p.value);
            }
            out.add(st.player(p));
        }
        return playerId == null ? out : obj("rank", 0, "value", 0);
    }

    private String castKey(Store.User me, Store.Event e) {
        return me.id + "|" + e.id + "|" + Store.now() / 86400;
    }

    /** PK votes: pair i of l[]/r[] gives a point to its left player for v[i] 1, to its right one for 2. */
    private Object pk(Req r) {
        Store.Event e = event(r.v(0));
        check(e.state == 4, 422, "当前不在投票阶段");
        List<String> l = r.ps("l[]");
        List<String> rt = r.ps("r[]");
        List<String> v = r.ps("v[]");
        int n = Math.min(l.size(), Math.min(rt.size(), v.size()));
        Integer cast = st.pkCast.get(castKey(r.me, e));
        cast = cast == null ? 0 : cast;
        check(cast + n <= PK_DAILY, 422, "今日投票次数已用完");
        for (int i = 0; i < n; i++) {
            int value = num(v.get(i), 0);
            if (value == 1 || value == 2) {
                player(e, value == 1 ? l.get(i) : rt.get(i)).value++;
            }
        }
        st.pkCast.put(castKey(r.me, e), cast + n);
        return null;
    }

    /** Enters the user as a player (the player id is the user id). */
    private Object enter(Req r) {
        Store.Event e = event(r.v(0));
        check(e.state < 5, 422, "活动已结束");
        check(!played(r.me).contains(String.valueOf(e.id)), 422, "你已经报名了");
        Store.Player p = new Store.Player();
        p.id = String.valueOf(r.me.id);
        p.event = e.id;
        p.name = need(r, "name");
        p.group = opt(r, "group");
        p.hobby = opt(r, "hobby");
        p.description = opt(r, "description");
        p.images = new ArrayList<>(r.ps("images[]"));
        st.players.add(p);
        return null;
    }

    /** The ids of the events the user entered as a player. */
    private List<String> played(Store.User me) {
        List<String> out = new ArrayList<>();
        for (Store.Player p : st.players) {
            if (p.id.equals(String.valueOf(me.id)) && !out.contains(String.valueOf(p.event))) {
                out.add(String.valueOf(p.event));
            }
        }
        return out;
    }

    /** For each event in its PK phase (state 4): the PK votes the user has left today. */
    private Map<String, Object> remaining(Store.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Store.Event e : st.events.values()) {
            if (e.state == 4) {
                Integer cast = st.pkCast.get(castKey(me, e));
                m.put(String.valueOf(e.id), PK_DAILY - (cast == null ? 0 : cast));
            }
        }
        return m;
    }
}
