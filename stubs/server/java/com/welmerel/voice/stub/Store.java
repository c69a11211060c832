// Stands in for the app's backend server (not available here): the in-memory state of the
// stand-in, its seed, and how each record is shown in the JSON shapes the app's entities read.
package com.welmerel.voice.stub;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class Store {

    /** In-app links (users, voices, comments) use the app's own scheme. */
    static final String HOST = "voice://app.voice.example/";

    static final class User {
        int id, gender, isRead, countryCode = 86, pushComment = 1, pushLike = 1, pushVote = 1;
        String phone = "", name = "", avatar = "", age = "未知", province = "", city = "", platform = "", uid = "";
        boolean banned;
        Map<String, Integer> unread = new HashMap<>();
    }

    static final class Voice {
        int id, publisher, reports;
        boolean anonymous, deleted;
        String text = "", topic = "";
        long time;
        List<String> images = new ArrayList<>(), options = new ArrayList<>();
        Map<String, String> link;
        /** user to chosen option id ("1".."n") */
        Map<Integer, String> poll = new LinkedHashMap<>();
        /** user to 1 like / 2 dislike */
        Map<Integer, Integer> likes = new LinkedHashMap<>();
    }

    /** A comment on a voice (parent 0) or a reply in a comment's thread (answer: the reply it answers). */
    static final class Comment {
        int id, voiceId, parent, answer, commenter, reports;
        String text = "", image;
        long time;
        boolean deleted;
        Map<Integer, Integer> likes = new LinkedHashMap<>();
    }

    /** A two-option vote; values: user to 0 ignore / 1 left / 2 right; state 0 normal, 2 deleted. */
    static final class Vote {
        int id, topic, publisher, parent, state;
        String text = "", wiki = "", wikiTitle = "", image = "", lImage = "", lText = "", rImage = "", rText = "";
        long time;
        Map<Integer, Integer> values = new LinkedHashMap<>();
        List<Integer> reporters = new ArrayList<>();
    }

    static final class VoteComment {
        int id, vote, commenter;
        String content = "";
        long time;
    }

    static final class Topic {
        int id;
        String title = "", image = "";
    }

    static final class Award {
        String name = "";
        int count;
    }

    static final class Event {
        int id, state;
        String name = "", banner = "", description = "", address = "", eventStatus = "";
        long startTime, endTime;
        List<Award> rewards = new ArrayList<>();
    }

    static final class Player {
        String id, name = "", group = "", hobby = "", description = "";
        int event, value;
        List<String> images = new ArrayList<>();
    }

    /** A comment/like/vote/follow message (image, link, name and targetText make its target), or a private one (vote, parent). */
    static final class Msg {
        int id, to, from, vote, parent;
        String type, text, image = "", link = "", name = "", targetText = "";
        long time;
    }

    /** A system message, to one user or (to 0) to all. */
    static final class SysMsg {
        int id, to;
        String title = "", content = "", image = "", link = "";
        long createdAt;
    }

    static final class Seed {
        List<User> users;
        List<Topic> topics;
        List<Vote> votes;
        List<VoteComment> voteComments;
        List<Voice> voices;
        List<Comment> comments;
        List<Event> events;
        List<Player> players;
        List<SysMsg> system;
        List<int[]> follows;
        List<Integer> defaultFollowing;
        Map<String, String> images;
    }

    String base = "";
    int nextId = 1000;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Voice> voices = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Vote> votes = new LinkedHashMap<>();
    final Map<Integer, VoteComment> voteComments = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Event> events = new LinkedHashMap<>();
    final Map<Integer, Msg> msgs = new LinkedHashMap<>();
    final Map<Integer, SysMsg> system = new LinkedHashMap<>();
    final List<Player> players = new ArrayList<>();
    /** [follower, followed] in the order the follows happened. */
    final List<int[]> follows = new ArrayList<>();
    /** "a>b" to the shield bits a set on b: 1 hide b's voices from a, 2 hide a's voices from b, 4 no private messages. */
    final Map<String, Integer> blacks = new LinkedHashMap<>();
    /** [user, vote] in the order the votes were cast. */
    final List<int[]> voteLog = new ArrayList<>();
    /** "user|event|day" to the PK votes cast that day. */
    final Map<String, Integer> pkCast = new HashMap<>();
    final List<Integer> defaultFollowing = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, int[]> dims = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    final List<String> reports = new ArrayList<>();
    /** phone to the last SMS code sent; session id to user; register token to {phone, country code}. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String[]> regTokens = new HashMap<>();
    final Set<String> upTokens = new HashSet<>();

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int id() {
        return nextId++;
    }

    /** Seed times below 10^9 (before 2001) are offsets from now, so the seed stays fresh. */
    private long rel(long t, int id) {
        // Moves the id counter past every seeded id, so ids made later by `id()` never clash with
        // the seed; users and topics call this with 0 only for that.
        nextId = Math.max(nextId, id + 1);
        // For example, a seed time of -3600 becomes an hour before load, while 1500000000 is kept
        // as it is.
        return t < 1000000000L ? now() + t : t;
    }

    void load() {
        Seed s = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8), Seed.class);
        for (Map.Entry<String, String> e : s.images.entrySet()) {
            // A spec such as 120x80#336699 splits into width 120, height 80 and hex colour 336699,
            // drawn as a plain PNG.
            String[] p = e.getValue().split("[x#]");
            putImage(e.getKey(), png(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2], 16)));
        }
        putImage("anonymous", png(120, 120, 0x9E9E9E));
        putImage("page", png(320, 320, 0x4A90D9));
        for (User u : s.users) {
            rel(0, u.id);
            users.put(u.id, u);
        }
        for (Topic t : s.topics) {
            rel(0, t.id);
            topics.put(t.id, t);
        }
        for (Vote v : s.votes) {
            v.time = rel(v.time, v.id);
            votes.put(v.id, v);
            for (Integer u : v.values.keySet()) {
                // Seeded votes enter the log in each vote's map order, ahead of any vote cast
                // while running.
                voteLog.add(new int[]{u, v.id});
            }
        }
        for (VoteComment c : s.voteComments) {
            c.time = rel(c.time, c.id);
            voteComments.put(c.id, c);
        }
        for (Voice v : s.voices) {
            v.time = rel(v.time, v.id);
            voices.put(v.id, v);
        }
        for (Comment c : s.comments) {
            c.time = rel(c.time, c.id);
            comments.put(c.id, c);
        }
        for (Event e : s.events) {
            e.startTime = rel(e.startTime, e.id);
            e.endTime = rel(e.endTime, e.id);
            events.put(e.id, e);
        }
        for (SysMsg m : s.system) {
            m.createdAt = rel(m.createdAt, m.id);
            system.put(m.id, m);
        }
        players.addAll(s.players);
        follows.addAll(s.follows);
        defaultFollowing.addAll(s.defaultFollowing);
    }

    static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    void putImage(String key, byte[] bytes) {
        images.put(key, bytes);
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) {
                dims.put(key, new int[]{img.getWidth(), img.getHeight()});
            }
        } catch (IOException | RuntimeException ignored) {
            // not a picture ImageIO reads: its size stays unknown
        }
    }

    // ---- lookups ----

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (!u.phone.isEmpty() && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    boolean follows(int a, int b) {
        for (int[] f : follows) {
            if (f[0] == a && f[1] == b) {
                return true;
            }
        }
        return false;
    }

    int black(int a, int b) {
        Integer v = blacks.get(a + ">" + b);
        return v == null ? 0 : v;
    }

    /** 1 I follow, 2 follows me (3 both), plus 4 I shield them, 8 they shield me. */
    int relation(User me, User u) {
        if (me == null || u == null || me.id == u.id) {
            return 0;
        }
        return (follows(me.id, u.id) ? 1 : 0) | (follows(u.id, me.id) ? 2 : 0)
                | (black(me.id, u.id) != 0 ? 4 : 0) | (black(u.id, me.id) != 0 ? 8 : 0);
    }

    /** Whether a shield keeps this publisher's voices out of the viewer's lists. */
    boolean hidden(User me, int publisher) {
        return (black(me.id, publisher) & 1) != 0 || (black(publisher, me.id) & 2) != 0;
    }

    /** The users u follows (side 0) or who follow u (side 1), latest first. */
    List<Integer> followIds(int u, int side) {
        List<Integer> out = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i)[side] == u) {
                out.add(follows.get(i)[1 - side]);
            }
        }
        return out;
    }

    static int count(Map<Integer, Integer> m, int value) {
        int n = 0;
        for (Integer v : m.values()) {
            n += v == value ? 1 : 0;
        }
        return n;
    }

    static int likeCount(Map<Integer, Integer> likes) {
        // Net likes, never below zero: 3 likes and 5 dislikes give 0.
        return Math.max(0, count(likes, 1) - count(likes, 2));
    }

    static int my(Map<Integer, Integer> m, User me) {
        Integer v = m.get(me.id);
        return v == null ? 0 : v;
    }

    /** Adds a message for the target user and bumps its unread count of that type; own actions make none (null). */
    Msg notify(int to, User from, String type, String text, String image, String link, String name, String targetText) {
        if (to == from.id || !users.containsKey(to)) {
            return null;
        }
        Msg m = new Msg();
        m.id = id();
        m.to = to;
        m.from = from.id;
        m.type = type;
        m.text = text;
        m.time = now();
        m.image = image;
        m.link = link;
        m.name = name;
        m.targetText = targetText;
        msgs.put(m.id, m);
        Integer n = users.get(to).unread.get(type);
        users.get(to).unread.put(type, n == null ? 1 : n + 1);
        return m;
    }

    // ---- JSON shapes ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Image fields: stored keys become addresses on this stand-in; full addresses stay. */
    String img(String s) {
        return s == null || s.isEmpty() ? "" : s.startsWith("http") ? s : base + "img/" + s;
    }

    /** Page links: relative ones are on this stand-in. */
    String url(String s) {
        return s == null || s.isEmpty() || s.contains("://") ? (s == null ? "" : s) : base + s;
    }

    Map<String, Object> picture(String s) {
        int at = s.lastIndexOf("/img/");
        int[] d = dims.get(at >= 0 ? s.substring(at + 5) : s);
        return obj("link", img(s), "w", d == null ? 400 : d[0], "h", d == null ? 400 : d[1]);
    }

    Map<String, Object> person(User u, User me) {
        int liked = 0;
        int published = 0;
        for (Voice v : voices.values()) {
            if (v.publisher == u.id && !v.deleted) {
                published++;
                liked += count(v.likes, 1);
            }
        }
        return obj("id", String.valueOf(u.id), "name", u.name, "avatar", img(u.avatar), "age", u.age,
                "province", u.province, "city", u.city, "phone", me == u ? u.phone : "", "gender", u.gender,
                "country_code", u.countryCode, "is_read", u.isRead, "relation", relation(me, u),
                "beLikeCount", liked, "publishCount", published);
    }

    Map<String, Object> anonymous() {
        return obj("id", "0", "name", "匿名用户", "avatar", img("anonymous"), "age", "未知", "province", "",
                "city", "", "phone", "", "gender", 0, "country_code", 86, "is_read", 0, "relation", 0,
                "beLikeCount", 0, "publishCount", 0);
    }

    Map<String, Object> unread(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"vote", "system", "comment", "follow", "like"}) {
            m.put(k, u.unread.containsKey(k) ? u.unread.get(k) : 0);
        }
        return m;
    }

    Map<String, Object> push(User u) {
        return obj("comment", u.pushComment, "like", u.pushLike, "vote", u.pushVote);
    }

    /** An anonymous voice shows its real publisher only to that publisher. */
    Map<String, Object> voice(Voice v, User me) {
        List<Object> pics = new ArrayList<>();
        for (String s : v.images) {
            pics.add(picture(s));
        }
        Map<String, Object> poll = null;
        if (!v.options.isEmpty()) {
            List<Object> opts = new ArrayList<>();
            for (int i = 1; i <= v.options.size(); i++) {
                int n = 0;
                for (String chosen : v.poll.values()) {
                    n += chosen.equals(String.valueOf(i)) ? 1 : 0;
                }
                opts.add(obj("id", String.valueOf(i), "text", v.options.get(i - 1), "count", n));
            }
            poll = obj("myValue", v.poll.containsKey(me.id) ? v.poll.get(me.id) : "", "options", opts);
        }
        Comment top = null;
        int total = 0;
        for (Comment c : comments.values()) {
            if (c.voiceId == v.id && !c.deleted) {
                total++;
                // Only a top-level comment with net likes above zero can be top, and a tie keeps
                // the earlier one in map order.
                if (c.parent == 0 && likeCount(c.likes) > (top == null ? 0 : likeCount(top.likes))) {
                    top = c;
                }
            }
        }
        Map<String, Object> link = v.link == null ? null
                : obj("link", url(v.link.get("link")), "text", v.link.get("text"), "image", img(v.link.get("image")));
        return obj("id", String.valueOf(v.id), "publisher", v.anonymous && me.id != v.publisher ? anonymous()
                        : person(users.get(v.publisher), me), "text", v.text, "time", v.time, "images", pics,
                "link", link, "vote", poll, "topComment", top == null ? null : comment(top, me, false),
                "likeCount", likeCount(v.likes), "commentCount", total, "myValue", my(v.likes, me));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String userLink(User u) {
        return "<a href=\"" + HOST + "users/" + u.id + "\">" + esc(u.name) + "</a>";
    }

    List<Integer> replies(int parent) {
        List<Integer> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.parent == parent && !c.deleted) {
                out.add(c.id);
            }
        }
        return out;
    }

    /** Replies read as HTML: the replier (and whom it answers) as user links, a full-width colon, then the text. */
    Map<String, Object> comment(Comment c, User me, boolean withReplies) {
        String text = esc(c.text);
        if (c.parent != 0) {
            Comment answered = comments.get(c.answer);
            text = userLink(users.get(c.commenter))
                    + (answered == null ? "" : "回复" + userLink(users.get(answered.commenter))) + "：" + text;
        }
        List<Integer> rs = replies(c.id);
        List<Object> shown = new ArrayList<>();
        // At most four replies are shown, while `replyCount` counts all of them.
        for (int i = 0; withReplies && i < rs.size() && i < 4; i++) {
            shown.add(comment(comments.get(rs.get(i)), me, false));
        }
        return obj("id", String.valueOf(c.id), "voiceId", String.valueOf(c.voiceId),
                "commenter", person(users.get(c.commenter), me), "text", text,
                "images", c.image == null ? null : picture(c.image), "time", c.time, "likeCount", likeCount(c.likes),
                "myValue", my(c.likes, me), "replyCount", rs.size(), "replies", shown);
    }

    /** commonLeft/commonRight: the viewer's followings on each side (at most 5 shown; leftNum/rightNum count all). */
    Map<String, Object> vote(Vote v, User me) {
        int mine = v.values.containsKey(me.id) ? v.values.get(me.id) : 0;
        List<Object> left = new ArrayList<>();
        List<Object> right = new ArrayList<>();
        // Followings are walked latest first, so the five shown on each side are the viewer's most
        // recent follows.
        for (Integer f : followIds(me.id, 0)) {
            Integer val = v.values.get(f);
            if (val != null && val != 0) {
                (val == 1 ? left : right).add(person(users.get(f), me));
            }
        }
        int comments = 0;
        for (VoteComment c : voteComments.values()) {
            comments += c.vote == v.id ? 1 : 0;
        }
        List<String> tag = new ArrayList<>();
        if (topics.containsKey(v.topic)) {
            tag.add(topics.get(v.topic).title);
        }
        return obj("id", String.valueOf(v.id), "text", v.text, "wiki", v.wiki, "wikiTitle", v.wikiTitle,
                "publishTime", v.time, "joinCount", count(v.values, 1) + count(v.values, 2), "commentCount", comments,
                "discardCount", count(v.values, 0), "reportCount", v.reporters.size(), "image", img(v.image),
                "lImage", img(v.lImage), "lText", v.lText, "lCount", count(v.values, 1), "rImage", img(v.rImage),
                "rText", v.rText, "rCount", count(v.values, 2), "state", v.state,
                "hasReported", v.reporters.contains(me.id), "publisher", person(users.get(v.publisher), me),
                "tag", tag, "isVoted", mine > 0, "isLeftSelected", mine == 1, "isRightSelected", mine == 2,
                "commonLeft", left.subList(0, Math.min(5, left.size())),
                "commonRight", right.subList(0, Math.min(5, right.size())),
                "leftNum", left.size(), "rightNum", right.size());
    }

    Map<String, Object> event(Event e) {
        int joined = 0;
        for (Player p : players) {
            joined += p.event == e.id ? 1 : 0;
        }
        List<Object> rewards = new ArrayList<>();
        for (Award a : e.rewards) {
            rewards.add(obj("name", a.name, "count", a.count));
        }
        return obj("id", String.valueOf(e.id), "name", e.name, "banner", img(e.banner), "description", e.description,
                "address", e.address, "eventStatus", e.eventStatus, "startTime", e.startTime, "endTime", e.endTime,
                "state", e.state, "joinCount", joined, "rewards", rewards);
    }

    Map<String, Object> player(Player p) {
        List<Object> pics = new ArrayList<>();
        for (String s : p.images) {
            pics.add(img(s));
        }
        return obj("id", p.id, "name", p.name, "group", p.group, "hobby", p.hobby, "description", p.description,
                "images", pics, "value", p.value);
    }

    /** One list item of the given kind, for the viewer. */
    Object render(String kind, int id, User me) {
        switch (kind) {
            case "person": return person(users.get(id), me);
            case "voice": return voice(voices.get(id), me);
            case "feed": return obj("feed", voice(voices.get(id), me));
            case "comment": return comment(comments.get(id), me, true);
            case "reply": return comment(comments.get(id), me, false);
            case "vote": return vote(votes.get(id), me);
            case "voteComment":
                VoteComment c = voteComments.get(id);
                return obj("createdAt", c.time, "content", c.content, "commenter", person(users.get(c.commenter), me));
            case "message":
                Msg m = msgs.get(id);
                return obj("user", person(users.get(m.from), me), "time", m.time, "text", m.text, "target",
                        obj("image", img(m.image), "link", m.link, "name", m.name, "text", m.targetText));
            case "system":
                SysMsg s = system.get(id);
                return obj("title", s.title, "content", s.content, "image", img(s.image), "link", url(s.link),
                        "createdAt", s.createdAt);
            default:
                // Any other kind is read as a private message about two votes.
                Msg p = msgs.get(id);
                return obj("type", 1, "sender", person(users.get(p.from), me), "createdAt", p.time, "content", p.text,
                        "vote", vote(votes.get(p.vote), me), "parent", vote(votes.get(p.parent), me));
        }
    }

    /**
     * One page of ids (10): a missing or 0 cursor is the first page, otherwise the page after the id the
     * cursor names (if that item is gone, after where it stood in the id order). Each non-empty page
     * carries its last id as cursor; the empty page after the end carries 0.
     */
    Map<String, Object> page(String kind, List<Integer> all, String cursor, User me) {
        long c = cursor == null || cursor.isEmpty() ? 0 : Long.parseLong(cursor);
        // With ids [50, 40, 30], cursor 40 starts at index 2 and yields [30] with cursor 30; the
        // next call yields an empty list with cursor 0.
        int start = c == 0 ? 0 : all.indexOf((int) c) + 1;
        if (start == 0 && c != 0) {
            // When the cursor's id is gone, the page starts at the first item past it in the
            // list's direction: cursor 45 in [50, 40, 30] starts at 40. If no item lies past it,
            // the result is the empty end page.
            boolean descending = all.size() > 1 && all.get(0) > all.get(all.size() - 1);
            start = all.size();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (descending ? all.get(i) < c : all.get(i) > c) {
                    start = i;
                }
            }
        }
        List<Object> items = new ArrayList<>();
        List<Integer> ids = all.subList(start, Math.min(all.size(), start + 10));
        for (Integer id : ids) {
            items.add(render(kind, id, me));
        }
        return obj("list", items, "cursor", ids.isEmpty() ? 0L : (long) ids.get(ids.size() - 1));
    }
}
