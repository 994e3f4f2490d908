package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * The app backend's teams, part of the stand-in server: teams with their members (creator,
 * managers, each member's photo sync), the photos posted to them with their comments, notices
 * (pinned first) and the counts of a day. Each call names its user with user_id and ukey, and the
 * role rules are kept here: only the creator grants or revokes managers and removes members; the
 * creator or a manager renames the team and edits notices and the photo permission; any member
 * leaves (the creator excepted) and sets their own sync; nobody acts on themselves.
 */
public class Teams {
    /** The teams, by id. */
    public final Map<Integer, Team> teams = new LinkedHashMap<>();
    /** The photos of all teams, in the order posted. */
    public final List<Photo> photos = new ArrayList<>();
    /** The notices of all teams, in the order created. */
    public final List<Notice> notices = new ArrayList<>();
    private final StubServer server;
    private int lastId = 10000;
    private int lastNotice;

    /** A team; its members in the order they joined, the creator first. */
    public static class Team {
        public int id;
        public String name;
        public int isAllImg = 1;
        public int creator;
        public final Map<Integer, Member> members = new LinkedHashMap<>();
    }

    public static class Member {
        public int userId;
        public boolean manager;
        public int sync;
    }

    public static class Photo {
        public int id;
        public int teamId;
        public int userId;
        public String img;
        public String thumbnail;
        public String longitude;
        public String latitude;
        public String address;
        public String time;
        public final List<Map<String, Object>> comments = new ArrayList<>();
    }

    public static class Notice {
        public int id;
        public int teamId;
        public int userId;
        public String title;
        public String msg;
        public int top;
        public String time;
    }

    Teams(StubServer server) {
        this.server = server;
        on("team.create", (form, me) -> {
            String name = form.getOrDefault("name", "").trim();
            if (name.isEmpty()) return StubServer.result(false, "请输入团队名称");
            Team team = new Team();
            team.id = ++lastId;
            team.name = name;
            team.creator = me;
            join(team, me);
            teams.put(team.id, team);
            return data(entry(team, me));
        });
        on("team.search", (form, me) -> {
            Team team = teams.get(number(form.get("team_id")));
            if (team == null) return StubServer.result(false, "没有找到该团队");
            Map<String, Object> found = new LinkedHashMap<>();
            found.put("id", team.id);
            found.put("name", team.name);
            return data(found);
        });
        on("team.join", (form, me) -> {
            Team team = teams.get(number(form.get("team_id")));
            if (team == null) return StubServer.result(false, "没有找到该团队");
            if (team.members.containsKey(me)) return StubServer.result(false, "您已在该团队中");
            join(team, me);
            return data(entry(team, me));
        });
        on("team.list", (form, me) -> {
            List<Object> list = new ArrayList<>();
            for (Team team : teams.values()) {
                if (team.members.containsKey(me)) list.add(entry(team, me));
            }
            return data(list);
        });
        onTeam("team.rename", (form, team, me) -> {
            String name = form.getOrDefault("name", "").trim();
            if (!manages(team, me)) return StubServer.result(false, "只有管理人才能进行管理噢");
            if (name.isEmpty()) return StubServer.result(false, "请输入团队名称");
            team.name = name;
            return StubServer.result(true, "");
        });
        onTeam("team.members", (form, team, me) -> {
            List<Object> list = new ArrayList<>();
            for (Member member : team.members.values()) {
                Map<String, String> user = user(member.userId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("user_id", member.userId);
                item.put("name", user.get("nickname"));
                item.put("img", user.get("headimg"));
                item.put("is_mgr", member.manager ? 1 : 2);
                item.put("is_create", member.userId == team.creator ? 1 : 2);
                list.add(item);
            }
            return data(list);
        });
        onTeam("team.sync", (form, team, me) -> {
            team.members.get(me).sync = "1".equals(form.get("state")) ? 1 : 0;
            return StubServer.result(true, "");
        });
        onTeam("team.leave", (form, team, me) -> {
            if (team.creator == me) return StubServer.result(false, "主管理员不能退出团队");
            team.members.remove(me);
            return StubServer.result(true, "");
        });
        onTeam("team.manager", (form, team, me) -> {
            Member member = team.members.get(number(form.get("member_id")));
            String refused = refuseOn(team, me, member);
            if (refused != null) return StubServer.result(false, refused);
            member.manager = "1".equals(form.get("is_mgr"));
            return StubServer.result(true, "");
        });
        onTeam("team.remove", (form, team, me) -> {
            Member member = team.members.get(number(form.get("member_id")));
            String refused = refuseOn(team, me, member);
            if (refused != null) return StubServer.result(false, refused);
            team.members.remove(member.userId);
            return StubServer.result(true, "");
        });
        onTeam("team.all_img", (form, team, me) -> {
            if (!manages(team, me)) return StubServer.result(false, "只有管理人才能进行管理噢");
            team.isAllImg = "2".equals(form.get("all")) ? 2 : 1;
            return StubServer.result(true, "");
        });
        on("team.photo.add", (form, me) -> {
            int posted = 0;
            for (String id : form.getOrDefault("team_ids", "").split(",")) {
                Team team = teams.get(number(id));
                if (team == null || !team.members.containsKey(me)) continue;
                Photo photo = new Photo();
                photo.id = photos.size() + 1;
                photo.teamId = team.id;
                photo.userId = me;
                photo.img = form.get("img");
                photo.thumbnail = form.get("thumbnail_img");
                photo.longitude = form.get("longitude");
                photo.latitude = form.get("latitude");
                photo.address = form.get("address");
                String time = form.getOrDefault("time", "");
                photo.time = time.isEmpty() ? now("yyyy-MM-dd HH:mm:ss") : time;
                photos.add(photo);
                posted++;
            }
            return StubServer.result(posted > 0, posted > 0 ? "" : "没有可以上传的团队");
        });
        onTeam("team.photo.list", (form, team, me) -> {
            String member = form.getOrDefault("member_id", "");
            String begin = form.getOrDefault("time_begin", "");
            String end = form.getOrDefault("time_end", "");
            List<Photo> list = new ArrayList<>();
            for (Photo photo : photos) {
                if (photo.teamId != team.id || !sees(team, me, photo)) continue;
                if (!member.isEmpty() && photo.userId != number(member)) continue;
                if (!begin.isEmpty() && photo.time.compareTo(begin) < 0) continue;
                if (!end.isEmpty() && photo.time.compareTo(end) > 0) continue;
                list.add(photo);
            }
            list.sort(Comparator.comparing((Photo p) -> p.time).thenComparing(p -> p.id).reversed());
            List<Object> items = new ArrayList<>();
            for (Photo photo : Catalogue.page(list, form)) {
                Map<String, String> user = user(photo.userId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", photo.id);
                item.put("user_id", photo.userId);
                item.put("nickname", user.get("nickname"));
                item.put("headimg", user.get("headimg"));
                item.put("img", photo.img);
                item.put("thumbnail_img", photo.thumbnail);
                item.put("ctime", photo.time);
                item.put("addr", photo.address);
                item.put("longitude", photo.longitude);
                item.put("latitude", photo.latitude);
                item.put("cmt", photo.comments);
                items.add(item);
            }
            return items(items);
        });
        on("team.photo.comment", (form, me) -> {
            int id = number(form.get("photo_id"));
            Photo photo = id >= 1 && id <= photos.size() ? photos.get(id - 1) : null;
            Team team = photo == null ? null : teams.get(photo.teamId);
            if (team == null || !team.members.containsKey(me) || !sees(team, me, photo)) {
                return StubServer.result(false, "没有找到该照片");
            }
            String msg = form.getOrDefault("msg", "").trim();
            if (msg.isEmpty()) return StubServer.result(false, "请输入内容");
            Map<String, String> user = user(me);
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("user_id", me);
            comment.put("nickname", user.get("nickname"));
            comment.put("headimg", user.get("headimg"));
            comment.put("msg", msg);
            comment.put("reply_id", number(form.get("reply_id")));
            comment.put("ctime", now("yyyy-MM-dd HH:mm:ss"));
            photo.comments.add(comment);
            return StubServer.result(true, "");
        });
        onTeam("team.counts", (form, team, me) -> {
            Map<Integer, Integer> taken = taken(team, form.getOrDefault("date", ""));
            int ph = 0;
            int y = 0;
            for (int n : taken.values()) {
                ph += n;
                if (n > 0) y++;
            }
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("ph", ph);
            counts.put("y", y);
            counts.put("z", team.members.size());
            return data(counts);
        });
        onTeam("team.photo.people", (form, team, me) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> taken : taken(team, form.getOrDefault("date", "")).entrySet()) {
                Map<String, String> user = user(taken.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("user_id", taken.getKey());
                item.put("nickname", user.get("nickname"));
                item.put("headimg", user.get("headimg"));
                item.put("num", taken.getValue());
                list.add(item);
            }
            list.sort(Comparator.comparing(item -> -(Integer) item.get("num")));
            return data(list);
        });
        onTeam("team.notice.list", (form, team, me) -> {
            List<Notice> list = new ArrayList<>();
            for (Notice notice : notices) {
                if (notice.teamId == team.id) list.add(notice);
            }
            list.sort(Comparator.comparing((Notice n) -> n.top).thenComparing(n -> n.id).reversed());
            List<Object> items = new ArrayList<>();
            for (Notice notice : Catalogue.page(list, form)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", notice.id);
                item.put("notice_title", notice.title);
                item.put("notice_msg", notice.msg);
                item.put("is_top", notice.top);
                item.put("user_id", notice.userId);
                item.put("user_name", user(notice.userId).get("nickname"));
                item.put("ctime", notice.time);
                items.add(item);
            }
            return items(items);
        });
        onTeam("team.notice.save", (form, team, me) -> {
            if (!manages(team, me)) return StubServer.result(false, "只有管理人才能进行管理噢");
            String title = form.getOrDefault("title", "").trim();
            String msg = form.getOrDefault("msg", "").trim();
            if (title.isEmpty() || msg.isEmpty()) return StubServer.result(false, "请填写标题和内容");
            Notice notice;
            int id = number(form.get("id"));
            if (id == 0) {
                notice = new Notice();
                notice.id = ++lastNotice;
                notice.teamId = team.id;
                notice.userId = me;
                notice.time = now("yyyy-MM-dd HH:mm");
                notices.add(notice);
            } else {
                notice = notice(id);
                if (notice == null || notice.teamId != team.id) return StubServer.result(false, "没有找到该公告");
            }
            notice.title = title;
            notice.msg = msg;
            notice.top = "1".equals(form.get("is_top")) ? 1 : 0;
            return StubServer.result(true, "");
        });
        on("team.notice.delete", (form, me) -> {
            Notice notice = notice(number(form.get("id")));
            Team team = notice == null ? null : teams.get(notice.teamId);
            if (team == null) return StubServer.result(false, "没有找到该公告");
            if (!manages(team, me)) return StubServer.result(false, "只有管理人才能进行管理噢");
            notices.remove(notice);
            return StubServer.result(true, "");
        });
    }

    private interface TeamCall {
        Object answer(Map<String, String> form, Team team, int me);
    }

    /** Serves a call of a logged-in user. */
    private void on(String path, BiFunction<Map<String, String>, Integer, Object> call) {
        server.app.put(path, form -> {
            synchronized (this) {
                Integer me = me(form);
                return me == null ? StubServer.result(false, "请先登录") : call.apply(form, me);
            }
        });
    }

    /** Serves a call on the team named by team_id, of a member of it. */
    private void onTeam(String path, TeamCall call) {
        on(path, (form, me) -> {
            Team team = teams.get(number(form.get("team_id")));
            if (team == null || !team.members.containsKey(me)) return StubServer.result(false, "您不在该团队中");
            return call.answer(form, team, me);
        });
    }

    /** The user id of the form's user_id and ukey, or null when they name no account. */
    private Integer me(Map<String, String> form) {
        for (Map<String, String> user : server.accounts.users.values()) {
            if (user.get("user_id").equals(form.get("user_id")) && user.get("ukey").equals(form.get("ukey"))) {
                return Integer.valueOf(user.get("user_id"));
            }
        }
        return null;
    }

    /** The account of a user id; an empty one once the account is gone. */
    private Map<String, String> user(int id) {
        for (Map<String, String> user : server.accounts.users.values()) {
            if (user.get("user_id").equals(String.valueOf(id))) return user;
        }
        return new LinkedHashMap<>();
    }

    private static void join(Team team, int userId) {
        Member member = new Member();
        member.userId = userId;
        team.members.put(userId, member);
    }

    private static boolean manages(Team team, int userId) {
        return team.creator == userId || team.members.get(userId).manager;
    }

    /** Why the user may not grant, revoke or remove the member, or null when they may. */
    private static String refuseOn(Team team, int me, Member member) {
        if (member == null) return "该成员不在团队中";
        if (member.userId == me) return "不能对自己进行操作";
        if (team.creator != me) return "只有主管理员能进行操作";
        return null;
    }

    /** Every member sees all photos when is_all_img is 1; otherwise only managers do. */
    private static boolean sees(Team team, int userId, Photo photo) {
        return team.isAllImg == 1 || photo.userId == userId || manages(team, userId);
    }

    /** The number of photos each member posted to the team on the date (yyyy-MM-dd). */
    private Map<Integer, Integer> taken(Team team, String date) {
        Map<Integer, Integer> taken = new LinkedHashMap<>();
        for (int userId : team.members.keySet()) taken.put(userId, 0);
        for (Photo photo : photos) {
            if (photo.teamId == team.id && photo.time.startsWith(date) && taken.containsKey(photo.userId)) {
                taken.merge(photo.userId, 1, Integer::sum);
            }
        }
        return taken;
    }

    /** The team as the user's list shows it, with the user's roles and sync. */
    private static Map<String, Object> entry(Team team, int userId) {
        Member member = team.members.get(userId);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", team.id);
        entry.put("name", team.name);
        entry.put("syn_photo_hd", member.sync);
        entry.put("is_create", team.creator == userId ? 1 : 2);
        entry.put("is_mgr", member.manager ? 1 : 2);
        entry.put("is_all_img", team.isAllImg);
        return entry;
    }

    private Notice notice(int id) {
        for (Notice notice : notices) {
            if (notice.id == id) return notice;
        }
        return null;
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> answer = StubServer.result(true, "");
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> items(List<Object> items) {
        Map<String, Object> answer = StubServer.result(true, "");
        answer.put("items", items);
        return answer;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
