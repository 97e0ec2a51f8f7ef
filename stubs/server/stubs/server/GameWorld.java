/*
 * Holds one game world's state in memory and answers the app's m/g calls, map sector requests and
 * game.php pages from it. login(player) joins the player if needed and opens a session, while the
 * m/g call login opens one only for a player who is already a member. Other m/g calls go through
 * call: it drops expired sessions, takes the first known session id out of the params to find the
 * member, settles that member's build and recruit queues, then lets dispatch route by call name.
 * One counter, nextId, numbers villages, orders, mails, reports and groups; join, login,
 * addVillage, call, sectors and page all lock the world.
 */
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubs.server.Json.list;
import static stubs.server.Json.obj;

/**
 * One game world of the stand-in: its members (players who joined), their villages, build and recruit queues,
 * mails, reports, quests and premium features, and the sessions made by m/g/login. Every m/g call other than login
 * must carry a session id among its params, else the answer is {"invalidsession":true} (the app then logs out).
 */
public final class GameWorld {
    /** Buildings: id, name, max level, min level, base wood, stone, iron, pop, seconds. */
    static final Object[][] BUILDINGS = {
            {"main", "Headquarters", 30, 1, 90, 80, 70, 5, 60},
            {"barracks", "Barracks", 25, 0, 200, 170, 90, 7, 90},
            {"stable", "Stable", 20, 0, 270, 240, 260, 8, 120},
            {"garage", "Workshop", 15, 0, 300, 240, 260, 8, 120},
            {"smith", "Smithy", 20, 0, 220, 180, 240, 20, 100},
            {"place", "Rally point", 1, 0, 10, 40, 30, 0, 30},
            {"market", "Market", 25, 0, 100, 100, 100, 20, 90},
            {"wood", "Timber camp", 30, 0, 50, 60, 40, 5, 40},
            {"stone", "Clay pit", 30, 0, 65, 50, 40, 10, 40},
            {"iron", "Iron mine", 30, 0, 75, 65, 70, 10, 50},
            {"farm", "Farm", 30, 1, 45, 40, 30, 0, 50},
            {"storage", "Warehouse", 30, 1, 60, 50, 40, 0, 45},
            {"hide", "Hiding place", 10, 0, 50, 60, 50, 2, 30},
            {"wall", "Wall", 20, 0, 50, 100, 20, 5, 60},
    };
    /** Units: id, name, building, wood, stone, iron, pop, seconds. */
    static final Object[][] UNITS = {
            {"spear", "Spear fighter", "barracks", 50, 30, 10, 1, 60},
            {"sword", "Swordsman", "barracks", 30, 30, 70, 1, 80},
            {"axe", "Axeman", "barracks", 60, 30, 40, 1, 70},
            {"spy", "Scout", "stable", 50, 50, 20, 2, 100},
            {"light", "Light cavalry", "stable", 125, 100, 250, 4, 200},
            {"heavy", "Heavy cavalry", "stable", 200, 150, 600, 6, 300},
            {"ram", "Ram", "garage", 300, 200, 200, 5, 400},
            {"catapult", "Catapult", "garage", 320, 400, 100, 8, 500},
    };
    static final String[] FEATURES = {"Premium", "AccountManager", "FarmAssistent"};
    static final String CAMPAIGN = "welcome";
    /** The campaign offered once the welcome gift was taken: its call to action is the referral link (friend_invite). */
    static final String INVITE = "invite";
    /** The world's tribe: id, name, tag (every member joins it). */
    static final String[] TRIBE = {"1", "Stand-in Tribe", "STT"};

    final StubServer stub;
    public final String serverName;
    public final String name;
    /** The world's time zone, sent with the heartbeat's server time. */
    public String timeZone = "Europe/Berlin";
    public final boolean prereg;
    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Map<String, Member> sessions = new LinkedHashMap<>();
    /** How long a session lasts, in seconds (0: no end); an ended session's m/g calls answer invalidsession. */
    public volatile long sessionSeconds;
    private final Map<String, Long> sessionStarts = new LinkedHashMap<>();
    /** Villages without an owner (barbarian villages, ownerId "0"): one beside each member's first village. */
    public final List<Village> ownerless = new ArrayList<>();
    private int nextId = 1;

    GameWorld(StubServer stub, String serverName, String name, boolean prereg) {
        this.stub = stub;
        this.serverName = serverName;
        this.name = name;
        this.prereg = prereg;
    }

    /** A player's account on this world. */
    public final class Member {
        public final Master.Player player;
        public final List<Village> villages = new ArrayList<>();
        public final List<Mail> mails = new ArrayList<>();
        public final Map<Integer, String> mailGroups = new LinkedHashMap<>();
        public final List<Report> reports = new ArrayList<>();
        public final Map<Integer, String> reportGroups = new LinkedHashMap<>();
        public final Set<String> finishedQuests = new LinkedHashSet<>();
        public final Set<String> targets = new LinkedHashSet<>();
        public final Set<String> reservations = new LinkedHashSet<>();
        public final Map<String, Long> featureEnds = new LinkedHashMap<>();
        public final Map<String, Boolean> autoExtend = new LinkedHashMap<>();
        public int premiumPoints = 300;
        public boolean campaignOpen = true;
        public boolean campaignAccepted;
        public boolean inviteOpen = true;
        public int finishedSeen;
        /** The member's tribe id ("0": none) and friends (player ids). */
        public String ally = "0";
        public final Set<String> friends = new LinkedHashSet<>();

        Member(Master.Player player) {
            this.player = player;
        }
    }

    public static final class Village {
        public final int id;
        public String name;
        public final int x;
        public final int y;
        public final String ownerId;
        public long wood = 800;
        public long stone = 800;
        public long iron = 800;
        public final Map<String, Integer> levels = new LinkedHashMap<>();
        public final List<Order> buildQueue = new ArrayList<>();
        public final List<Order> trainQueue = new ArrayList<>();
        public final Map<String, Integer> units = new LinkedHashMap<>();
        /** The relic equipped in the village (name), or null. */
        public String relic;

        Village(int id, String name, int x, int y, String ownerId) {
            this.id = id;
            this.name = name;
            this.x = x;
            this.y = y;
            this.ownerId = ownerId;
        }
    }

    /** A build order (what = building, amount = target level) or a recruit order (what = unit, amount = count). */
    public static final class Order {
        public final int id;
        public final String what;
        public final String building;
        public final int amount;
        public long seconds;
        public final boolean demolish;
        public long started;
        public long wood;
        public long stone;
        public long iron;

        Order(int id, String what, String building, int amount, long seconds, boolean demolish) {
            this.id = id;
            this.what = what;
            this.building = building;
            this.amount = amount;
            this.seconds = seconds;
            this.demolish = demolish;
        }
    }

    public static final class Mail {
        public final int id;
        public final String subject;
        public final String text;
        public final String from;
        public final String fromId;
        public final String to;
        public final long time = System.currentTimeMillis();
        public boolean read;
        public int group;

        Mail(int id, String subject, String text, String from, String fromId, String to) {
            this.id = id;
            this.subject = subject;
            this.text = text;
            this.from = from;
            this.fromId = fromId;
            this.to = to;
        }
    }

    public static final class Report {
        public final int id;
        public String subject;
        public final String html;
        public final String type;
        public final String villageId;
        public final long time = System.currentTimeMillis();
        public int group;
        public boolean read;
        public String forwardedTo;
        /** An attack's report indicator (1: won without losses, 2: won with losses, 3: lost) and haul indicator (1: full, 0: partial). */
        public int result;
        public int haul;

        Report(int id, String subject, String html, String type, String villageId) {
            this.id = id;
            this.subject = subject;
            this.html = html;
            this.type = type;
            this.villageId = villageId;
        }
    }

    // ---- joining and logging in

    /** Makes the player a member with one village (once). */
    public synchronized Member join(Master.Player player) {
        Member m = members.get(player.id);
        if (m != null) {
            return m;
        }
        m = new Member(player);
        int n = members.size();
        Village v = new Village(nextId++, player.name + "'s village", 500 + (n % 7) * 3, 500 + (n / 7) * 3, player.id);
        for (Object[] b : BUILDINGS) {
            v.levels.put((String) b[0], (Integer) b[3]);
        }
        v.levels.put("barracks", 1);
        v.levels.put("wood", 1);
        v.levels.put("stone", 1);
        v.levels.put("iron", 1);
        v.levels.put("place", 1);
        m.villages.add(v);
        v.relic = "Ancient banner";
        Village free = new Village(nextId++, "Barbarian village", v.x + 1, v.y + 1, "0");
        for (Object[] b : BUILDINGS) {
            free.levels.put((String) b[0], (Integer) b[3]);
        }
        ownerless.add(free);
        // Every member joins the world's tribe and befriends the member who joined before them.
        m.ally = TRIBE[0];
        if (!members.isEmpty()) {
            Member previous = new ArrayList<>(members.values()).get(members.size() - 1);
            previous.friends.add(player.id);
            m.friends.add(previous.player.id);
        }
        members.put(player.id, m);
        player.worlds.add(serverName);
        m.mails.add(new Mail(nextId++, "Welcome to " + name, "Your village " + v.name + " awaits you.", "System", "0", player.name));
        m.reports.add(new Report(nextId++, v.name + " was founded", "<p>" + v.name + " (" + v.x + "|" + v.y + ") was founded.</p>", "support", String.valueOf(v.id)));
        m.reports.add(new Report(nextId++, "Event: " + name + " opened", "<p>The world " + name + " opened for " + player.name + ".</p>", "event", String.valueOf(v.id)));
        return m;
    }

    /** Gives a member one more village beside their first (as founding or conquering one does), with the first's levels. */
    public synchronized Village addVillage(Member m) {
        Village first = m.villages.get(0);
        Village v = new Village(nextId++, m.player.name + "'s village " + (m.villages.size() + 1), first.x + m.villages.size(), first.y, m.player.id);
        v.levels.putAll(first.levels);
        m.villages.add(v);
        return v;
    }

    /** A new session for a member: the world_session object of the master/game login answers. */
    public synchronized Map<String, Object> login(Master.Player player) {
        Member m = join(player);
        String sid = StubServer.newToken();
        sessions.put(sid, m);
        sessionStarts.put(sid, System.currentTimeMillis());
        String url = stub.worldUrl(serverName);
        Map<String, Object> menu = new LinkedHashMap<>();
        for (String[] item : new String[][]{{"overview_villages", "Overview", "overview"}, {"incomings", "Incomings", "incomings"},
                {"ranking", "Ranking", "ranking"}, {"ally", "Tribe", "ally"}, {"settings", "Settings", "settings"}, {"mail", "Mail", "mail"},
                {"report", "Reports", "report"}, {"help", "Help", "help"}, {"community_forum", "Forum", "forum"}, {"support", "Support", "support"}}) {
            menu.put(item[0], obj("title", item[1], "image", item[2]));
        }
        return obj("sid", sid, "login_url", url + "/login.php?sid=" + sid, "locale", player.locale,
                "world", obj("server_name", serverName, "name", name, "url", url, "prereg", prereg),
                "ban", false, "sleep", false, "menu", menu, "menu_order", list(menu.keySet().toArray()));
    }

    // ---- m/g calls

    /** The names of the m/g calls made in a member's session, in order (the world's access log). */
    public final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<>());
    /** The member each device (its x-ig-idfv installation id header) last made an m/g call as, with a session id. */
    private final Map<String, Member> devices = new LinkedHashMap<>();

    synchronized StubServer.Reply call(String call, StubServer.Call c) {
        if (call.equals("login")) {
            // [masterToken, "2"]
            Master.Player p = stub.master.byToken(c.param(0));
            if (p == null) {
                return StubServer.Reply.error("Invalid token");
            }
            if (!members.containsKey(p.id)) {
                return StubServer.Reply.error("You have no account on " + name);
            }
            return StubServer.Reply.json(obj("result", login(p)));
        }
        // Sessions end once their time is up, as a game server's do.
        sessions.keySet().removeIf(sid -> sessionSeconds > 0 && System.currentTimeMillis() - sessionStarts.get(sid) > sessionSeconds * 1000);
        Member m = null;
        List<Object> args = new ArrayList<>(c.params);
        for (Iterator<Object> it = args.iterator(); it.hasNext(); ) {
            Object o = it.next();
            if (o instanceof String && sessions.containsKey(o)) {
                m = sessions.get(o);
                it.remove();
                break;
            }
        }
        if (m == null) {
            // The map's search and info line send no session id: they read the world only.
            if (call.equals("map_search")) {
                return mapSearch(new Args(args));
            }
            if (call.equals("map_village")) {
                // The call carries no sid: the caller is the member whose session the calling device (its installation id) last used.
                return mapVillage(devices.get(c.exchange.getRequestHeaders().getFirst("x-ig-idfv")), new Args(args));
            }
            return StubServer.Reply.json(obj("invalidsession", true));
        }
        calls.add(call);
        devices.put(c.exchange.getRequestHeaders().getFirst("x-ig-idfv"), m);
        for (Village v : m.villages) {
            settle(v);
        }
        int before = m.finishedSeen;
        StubServer.Reply reply = dispatch(call, m, new Args(args));
        m.finishedSeen = finishedCount(m);
        // A quest goal met since the member's last call is told with a top-level "quest_progress" key.
        if (m.finishedSeen > before && reply.status == 200 && reply.body.startsWith("{") && reply.body.length() > 2) {
            reply = new StubServer.Reply(200, reply.type,
                    reply.body.substring(0, reply.body.length() - 1) + ",\"quest_progress\":" + m.finishedSeen + "}", null);
        }
        return reply;
    }

    private StubServer.Reply dispatch(String call, Member m, Args a) {
        switch (call) {
            case "heartbeat": return heartbeat(m);
            case "village_data": return StubServer.Reply.json(obj("result", villageData(village(m, a))));
            case "village_visual": return villageVisual(village(m, a));
            case "main_construction_info": return construction(village(m, a), null);
            case "main_downgrades": return downgrades(village(m, a));
            case "main_do_upgrade": return build(m, a, false);
            case "main_do_downgrade": return build(m, a, true);
            case "main_cancel": return cancelBuild(village(m, a), a);
            case "main_reorder": return reorderBuild(village(m, a), a);
            case "main_change_queue": return changeQueue(village(m, a), a);
            case "main_rename": return rename(village(m, a), a);
            case "train_building":
            case "decomm_building": return recruitment(village(m, a), a.building());
            case "train_do_train": return train(village(m, a), a);
            case "train_cancel": return cancelTrain(village(m, a), a);
            case "train_reorder": return reorderTrain(village(m, a), a);
            case "map": return map(m);
            case "map_village": return mapVillage(m, a);
            case "map_search": return mapSearch(a);
            case "map_farm": return farm(m, a);
            case "map_reserve": return reserve(m, a);
            case "map_target_add": m.targets.add(a.s(0)); return StubServer.Reply.json(obj("result", obj("success", true, "targets", list(m.targets.toArray()))));
            case "map_target_del": m.targets.remove(a.s(0)); return StubServer.Reply.json(obj("result", obj("success", true, "targets", list(m.targets.toArray()))));
            case "mail_get_mails": return mails(m, a);
            case "mail_groups": return groups(m.mailGroups);
            case "mail_group_add":
                if (a.s(0) == null || a.s(0).trim().isEmpty()) return StubServer.Reply.error("Please enter a group name");
                m.mailGroups.put(nextId++, a.s(0)); return groups(m.mailGroups);
            case "mail_group_del": m.mailGroups.remove(a.i(0)); return groups(m.mailGroups);
            case "mail_set_group": return setMailGroup(m, a);
            case "mail_fetch_mail": return fetchMail(m, a);
            case "mail_new": return sendMail(m, a.s(0), a.s(1), a.s(2));
            case "mail_reply": return reply(m, a);
            case "mail_forward": return forwardMail(m, a);
            case "mail_delete": return deleteMails(m, a);
            case "player_contacts": return contacts(m);
            case "reports_get_reports": return reports(m, a);
            case "reports_groups": return groups(m.reportGroups);
            case "reports_group_add":
                if (a.s(0) == null || a.s(0).trim().isEmpty()) return StubServer.Reply.error("Please enter a folder name");
                m.reportGroups.put(nextId++, a.s(0)); return success();
            case "reports_group_del": m.reportGroups.remove(a.i(0)); return success();
            case "reports_set_group": return setReportGroup(m, a);
            case "reports_fetch_report": return fetchReport(m, a);
            case "report_rename": return renameReport(m, a);
            case "reports_delete": return deleteReports(m, a);
            case "reports_forward": return forwardReport(m, a);
            case "quests_data": return StubServer.Reply.json(obj("result", quests(m)));
            case "quests_complete": return completeQuest(m, a);
            case "premium_offers": return offers(m);
            case "premium_redeem": return redeem(m, a);
            case "premium_auto": return auto(m, a);
            case "crm_fetch_interstitial": return interstitial(m);
            case "crm_accept_campaign": return a.values.contains(CAMPAIGN) ? acceptCampaign(m) : a.values.contains(INVITE) ? acceptInvite(m) : StubServer.Reply.error("No such campaign");
            case "crm_ignore_interstitial":
                m.campaignOpen = m.campaignOpen && !a.values.contains(CAMPAIGN);
                m.inviteOpen = m.inviteOpen && !a.values.contains(INVITE);
                return success();
            case "support_login": return StubServer.Reply.json(obj("url", stub.outsideUrl() + "/page/support?player=" + m.player.id));
            default: return StubServer.Reply.error("Unknown call " + call);
        }
    }

    /** The params left once the session id is taken out, read by value where positions vary between calls. */
    final class Args {
        final List<Object> values;

        Args(List<Object> values) {
            this.values = values;
        }

        String s(int i) {
            return i < values.size() && values.get(i) != null ? String.valueOf(values.get(i)) : null;
        }

        int i(int i) {
            try {
                return (int) Double.parseDouble(s(i));
            } catch (RuntimeException e) {
                return -1;
            }
        }

        /** The first param naming a building that recruits or is built, or "all" (every recruiting building). */
        String building() {
            for (Object o : values) {
                if ("all".equals(o) || o != null && GameWorld.building(String.valueOf(o)) != null) {
                    return String.valueOf(o);
                }
            }
            return "barracks";
        }

        String unit() {
            for (Object o : values) {
                if (o != null && GameWorld.unit(String.valueOf(o)) != null) {
                    return String.valueOf(o);
                }
            }
            return null;
        }

        boolean flag() {
            for (Object o : values) {
                if (o instanceof Boolean) {
                    return (Boolean) o;
                }
            }
            return false;
        }

        /** Numbers among the params, in order. */
        List<Integer> numbers() {
            List<Integer> out = new ArrayList<>();
            List<Object> flat = new ArrayList<>();
            for (Object o : values) {
                if (o instanceof List) {
                    flat.addAll((List<?>) o);
                } else {
                    flat.add(o);
                }
            }
            for (Object o : flat) {
                try {
                    if (o instanceof Number || o instanceof String) {
                        out.add((int) Double.parseDouble(String.valueOf(o)));
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            return out;
        }
    }

    private static Object[] building(String id) {
        for (Object[] b : BUILDINGS) {
            if (b[0].equals(id)) {
                return b;
            }
        }
        return null;
    }

    private static Object[] unit(String id) {
        for (Object[] u : UNITS) {
            if (u[0].equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The member's village named by a param (its id), else the first one. */
    private Village village(Member m, Args a) {
        for (Object o : a.values) {
            for (Village v : m.villages) {
                if (o != null && String.valueOf(o).replace(".0", "").equals(String.valueOf(v.id))) {
                    return v;
                }
            }
        }
        return m.villages.get(0);
    }

    private Village villageById(String id) {
        for (Village v : allVillages()) {
            if (String.valueOf(v.id).equals(id)) {
                return v;
            }
        }
        return null;
    }

    private Village villageAt(int x, int y) {
        for (Village v : allVillages()) {
            if (v.x == x && v.y == y) {
                return v;
            }
        }
        return null;
    }

    /** The members' villages, then the ownerless ones. */
    private List<Village> allVillages() {
        List<Village> all = new ArrayList<>();
        for (Member m : members.values()) {
            all.addAll(m.villages);
        }
        all.addAll(ownerless);
        return all;
    }

    // ---- village, headquarters and recruitment

    static long now() {
        return System.currentTimeMillis();
    }

    private static long storageMax(Village v) {
        return 1000L + 400L * v.levels.get("storage");
    }

    private static long popMax(Village v) {
        return 240L + 80L * v.levels.get("farm");
    }

    private static long pop(Village v) {
        long pop = 0;
        for (Object[] b : BUILDINGS) {
            pop += (long) (Integer) b[7] * v.levels.get((String) b[0]);
        }
        for (Map.Entry<String, Integer> e : v.units.entrySet()) {
            pop += (long) (Integer) unit(e.getKey())[6] * e.getValue();
        }
        for (Order o : v.trainQueue) {
            pop += (long) (Integer) unit(o.what)[6] * o.amount;
        }
        return pop;
    }

    private static int points(Member m) {
        int points = 0;
        for (Village v : m.villages) {
            points += points(v);
        }
        return points;
    }

    private static int points(Village v) {
        int points = 0;
        for (int level : v.levels.values()) {
            points += 10 * level;
        }
        return points;
    }

    /** Finishes the orders whose time has passed (the first order of each queue runs, the others wait). */
    private static void settle(Village v) {
        while (!v.buildQueue.isEmpty()) {
            Order o = v.buildQueue.get(0);
            if (o.started == 0) {
                o.started = now();
            }
            if (o.started + o.seconds * 1000 > now()) {
                break;
            }
            v.levels.put(o.what, o.amount);
            v.buildQueue.remove(0);
            if (!v.buildQueue.isEmpty()) {
                v.buildQueue.get(0).started = o.started + o.seconds * 1000;
            }
        }
        for (Order o : new ArrayList<>(v.trainQueue)) {
            if (o.started + o.seconds * 1000 <= now()) {
                v.units.merge(o.what, o.amount, Integer::sum);
                v.trainQueue.remove(o);
            }
        }
    }

    private static int targetLevel(Village v, String building) {
        int level = v.levels.get(building);
        for (Order o : v.buildQueue) {
            if (o.what.equals(building)) {
                level = o.amount;
            }
        }
        return level;
    }

    private Map<String, Object> villageData(Village v) {
        return obj("id", String.valueOf(v.id), "x", String.valueOf(v.x), "y", String.valueOf(v.y), "name", v.name,
                "points", String.valueOf(points(v)), "wood", v.wood, "stone", v.stone, "iron", v.iron,
                "pop", pop(v), "pop_max", popMax(v), "storage_max", storageMax(v));
    }

    private StubServer.Reply villageVisual(Village v) {
        Map<String, Object> rows = new LinkedHashMap<>();
        for (Object[] b : BUILDINGS) {
            String id = (String) b[0];
            int level = v.levels.get(id);
            int target = targetLevel(v, id);
            Order first = v.buildQueue.isEmpty() ? null : v.buildQueue.get(0);
            boolean building = first != null && first.what.equals(id);
            long left = building ? Math.max(0, (first.started + first.seconds * 1000 - now()) / 1000) : 0;
            rows.put(id, list(level, level > 0, target, target != level ? 1 : 0, building,
                    obj("time", String.valueOf(left), "text", b[1] + " (" + level + ")", "info", target != level ? "Level " + target + " in the queue" : "")));
        }
        rows.put("church", list(0, false, 0, 0));
        rows.put("church_f", list(0, false, 0, 0));
        return StubServer.Reply.json(obj("result", rows));
    }

    private Map<String, Object> constructionResult(Village v) {
        Map<String, Object> buildings = new LinkedHashMap<>();
        int order = 0;
        for (Object[] b : BUILDINGS) {
            String id = (String) b[0];
            int target = targetLevel(v, id);
            int next = target + 1;
            long wood = (long) (Integer) b[4] * next;
            long stone = (long) (Integer) b[5] * next;
            long iron = (long) (Integer) b[6] * next;
            String error = next > (Integer) b[2] ? "Fully built" : wood > v.wood || stone > v.stone || iron > v.iron ? "Not enough resources" : null;
            Map<String, Object> item = obj("id", id, "name", b[1], "level", String.valueOf(v.levels.get(id)), "level_next", next,
                    "max_level", b[2], "min_level", b[3], "wood", wood, "stone", stone, "iron", iron, "pop", b[7],
                    "build_time", (long) (Integer) b[8] * next, "can_build", error == null, "cheap", error == null,
                    "cheap_possible", error == null && members.get(v.ownerId) != null && members.get(v.ownerId).premiumPoints >= CHEAP_COST,
                    "text", b[1] + " level " + next, "order", order++, "image", id, "big_image", id);
            if (error != null) {
                item.put("error", error);
            }
            if (id.equals("stable") && v.levels.get("barracks") < 3) {
                item.put("require", obj("barracks", obj("name", "Barracks", "level", 3)));
                item.put("can_build", false);
            }
            buildings.put(id, item);
        }
        List<Object> queue = list();
        long end = now();
        for (Order o : v.buildQueue) {
            long start = o.started == 0 ? end : o.started;
            end = start + o.seconds * 1000;
            queue.add(obj("id", String.valueOf(o.id), "building", o.what, "level", o.amount,
                    "level_text", o.demolish ? "0" : "1", "label", building(o.what)[1], "time_left", Math.max(0, (end - now()) / 1000),
                    "date", new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date(end)), "can_change_order", v.buildQueue.size() > 1,
                    "features", queueFeatures(Math.max(0, (end - now()) / 1000))));
        }
        int done = 0;
        for (int level : v.levels.values()) {
            done += level;
        }
        return obj("buildings", buildings, "percentage", Math.min(100, done * 100 / (BUILDINGS.length * 20)), "queue", queue);
    }

    /** Premium points a cheaper building (the premium-construct prompt) costs. */
    static final int CHEAP_COST = 10;

    /** What a build order in the queue can be sped up with: half the time, finished now, and finished free under 5 minutes. */
    private static Map<String, Object> queueFeatures(long secondsLeft) {
        long to = now() / 1000 + secondsLeft;
        Map<String, Object> features = obj("BuildTimeReduction", obj("available_from", now() / 1000, "available_to", to,
                "button", obj("text", "-50%", "class", "btn-instant"), "cost", 5, "initial_state", true, "tooltip", "Halve the build time"),
                "BuildInstant", obj("available_from", now() / 1000, "available_to", to, "button", obj("text", "Finish", "class", "btn-instant"),
                        "cost", (int) Math.max(1, secondsLeft / 60), "initial_state", true, "tooltip", "Finish the order now"));
        if (secondsLeft < 300) {
            features.put("BuildInstantFree", obj("available_from", now() / 1000, "available_to", to, "button", obj("text", "Free", "class", "btn-instant-free"),
                    "cost", 0, "initial_state", true, "tooltip", "Finish the order now for free"));
        }
        return features;
    }

    private StubServer.Reply construction(Village v, String error) {
        // The HQ answers' village is the app's positional Village: [id, x, y, name, points, type].
        Map<String, Object> reply = obj("result", constructionResult(v), "village",
                list(String.valueOf(v.id), String.valueOf(v.x), String.valueOf(v.y), v.name, String.valueOf(points(v)), "standard"));
        if (error != null) {
            reply = obj("error", error);
        }
        return StubServer.Reply.json(reply);
    }

    private StubServer.Reply downgrades(Village v) {
        Map<String, Object> options = new LinkedHashMap<>();
        for (Object[] b : BUILDINGS) {
            int level = targetLevel(v, (String) b[0]);
            // A building at its lowest level (queued demolitions counted) has nothing left to demolish: it is left out.
            if (level > (Integer) b[3]) {
                options.put((String) b[0], obj("id", b[0], "name", b[1], "level", String.valueOf(level), "visible", true));
            }
        }
        return StubServer.Reply.json(obj("result", obj("downgrades", options)));
    }

    /** Upgrade ([sid, villageId, buildingId]) or demolish one level. */
    private StubServer.Reply build(Member m, Args a, boolean demolish) {
        Village v = village(m, a);
        String id = a.building();
        Object[] b = building(id);
        int target = targetLevel(v, id);
        int next = demolish ? target - 1 : target + 1;
        if (v.buildQueue.size() >= 5) {
            return construction(v, "The queue is full");
        }
        if (demolish ? next < (Integer) b[3] : next > (Integer) b[2]) {
            return construction(v, demolish ? "Cannot demolish further" : "Fully built");
        }
        long wood = demolish ? 0 : (long) (Integer) b[4] * next;
        long stone = demolish ? 0 : (long) (Integer) b[5] * next;
        long iron = demolish ? 0 : (long) (Integer) b[6] * next;
        if (wood > v.wood || stone > v.stone || iron > v.iron) {
            return construction(v, "Not enough resources");
        }
        v.wood -= wood;
        v.stone -= stone;
        v.iron -= iron;
        Order o = new Order(nextId++, id, id, next, (long) (Integer) b[8] * Math.max(next, 1), demolish);
        o.wood = wood;
        o.stone = stone;
        o.iron = iron;
        v.buildQueue.add(o);
        settle(v);
        return construction(v, null);
    }

    private Order order(List<Order> queue, Args a) {
        for (Integer n : a.numbers()) {
            for (Order o : queue) {
                if (o.id == n) {
                    return o;
                }
            }
        }
        return null;
    }

    private StubServer.Reply cancelBuild(Village v, Args a) {
        Order o = order(v.buildQueue, a);
        if (o == null) {
            return construction(v, "No such order");
        }
        v.buildQueue.remove(o);
        v.wood += o.wood * 9 / 10;
        v.stone += o.stone * 9 / 10;
        v.iron += o.iron * 9 / 10;
        return construction(v, null);
    }

    /** [sid, villageId, fromId, toId, isDemolish]: moves order fromId to the place of toId. */
    private StubServer.Reply reorderBuild(Village v, Args a) {
        List<Order> found = new ArrayList<>();
        for (Integer n : a.numbers()) {
            for (Order o : v.buildQueue) {
                if (o.id == n) {
                    found.add(o);
                }
            }
        }
        if (found.size() < 2) {
            return construction(v, "No such order");
        }
        int to = v.buildQueue.indexOf(found.get(1));
        v.buildQueue.remove(found.get(0));
        v.buildQueue.add(to, found.get(0));
        for (Order o : v.buildQueue) {
            o.started = 0;
        }
        return construction(v, null);
    }

    /**
     * [sid, villageId, level, isDemolish]: the headquarters changes to the queue the level names, as its orders'
     * level_text ("1" construction, "0" demolition); the answer is the construction info (the app asks for the
     * demolition list itself).
     */
    private StubServer.Reply changeQueue(Village v, Args a) {
        int level = a.i(1);
        if (level != 0 && level != 1) {
            return construction(v, "No such queue");
        }
        return construction(v, null);
    }

    private StubServer.Reply rename(Village v, Args a) {
        String name = null;
        for (Object o : a.values) {
            if (o instanceof String && !String.valueOf(v.id).equals(o)) {
                name = (String) o;
            }
        }
        if (name == null || name.trim().isEmpty()) {
            return construction(v, "The name must not be empty");
        }
        v.name = name.trim();
        return construction(v, null);
    }

    /** The units and queues of one recruiting building, or of every one ("all": the recruitment screen over all of them). */
    @SuppressWarnings("unchecked")
    private StubServer.Reply recruitment(Village v, String building) {
        Map<String, Object> queue = new LinkedHashMap<>();
        Map<String, Object> options = new LinkedHashMap<>();
        long free = popMax(v) - pop(v);
        for (Object[] u : UNITS) {
            if (!u[2].equals(building) && !building.equals("all")) {
                continue;
            }
            long max = Math.min(Math.min(v.wood / (Integer) u[3], v.stone / (Integer) u[4]), Math.min(v.iron / (Integer) u[5], free / (Integer) u[6]));
            int all = v.units.getOrDefault((String) u[0], 0);
            String error = v.levels.get((String) u[2]) == 0 ? "Building not built yet" : max <= 0 ? "Not enough resources" : null;
            options.put((String) u[0], obj("id", u[0], "build_time", u[7], "wood", u[3], "stone", u[4], "iron", u[5], "pop", u[6],
                    "available", String.valueOf(all), "all_count", String.valueOf(all), "max", error == null ? max : 0, "error", error,
                    "name", u[1], "forecast", obj("when", now() / 1000 + (Integer) u[7])));
        }
        if (!building.equals("all")) {
            queue.put(building, list());
        }
        for (Order o : v.trainQueue) {
            if (!o.building.equals(building) && !building.equals("all")) {
                continue;
            }
            long left = Math.max(0, (o.started + o.seconds * 1000 - now()) / 1000);
            long one = Math.max(1, o.seconds / Math.max(1, o.amount));
            ((List<Object>) queue.computeIfAbsent(o.building, k -> list())).add(obj("id", String.valueOf(o.id), "unit_name", unit(o.what)[1], "unit_id", o.what, "units_left", o.amount,
                    "count", String.valueOf(o.amount), "time_left", left, "one_left", (float) (left % one), "time", o.seconds,
                    "date_complete_string", new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date(o.started + o.seconds * 1000)),
                    "type", "recruit", "building", o.building, "cancel_resource_refund_percentage", 0.9));
        }
        return StubServer.Reply.json(obj("result", obj("queue", queue, "options", options)));
    }

    /** RecruitOrder [count, sid, villageId, building, unitId]: the count is the first param, the others are read by value. */
    private StubServer.Reply train(Village v, Args a) {
        String unitId = a.unit();
        Object[] u = unitId == null ? null : unit(unitId);
        if (u == null) {
            return StubServer.Reply.error("Unknown unit");
        }
        int count = a.i(0);
        if (count <= 0) {
            return StubServer.Reply.error("Enter a number of units");
        }
        long wood = (long) (Integer) u[3] * count, stone = (long) (Integer) u[4] * count, iron = (long) (Integer) u[5] * count;
        if (v.levels.get((String) u[2]) == 0) {
            return StubServer.Reply.error("Building not built yet");
        }
        if (wood > v.wood || stone > v.stone || iron > v.iron || (long) (Integer) u[6] * count > popMax(v) - pop(v)) {
            return StubServer.Reply.error("Not enough resources");
        }
        v.wood -= wood;
        v.stone -= stone;
        v.iron -= iron;
        Order o = new Order(nextId++, unitId, (String) u[2], count, (long) (Integer) u[7] * count, false);
        o.started = now();
        o.wood = wood;
        o.stone = stone;
        o.iron = iron;
        v.trainQueue.add(o);
        return recruitment(v, a.building());
    }

    /** [sid, villageId, queueId, from, to]: moves the building queue's order at index from to index to. */
    private StubServer.Reply reorderTrain(Village v, Args a) {
        String building = a.building();
        List<Integer> n = a.numbers();
        List<Order> queue = new ArrayList<>();
        for (Order o : v.trainQueue) {
            if (o.building.equals(building)) {
                queue.add(o);
            }
        }
        int from = n.size() < 2 ? -1 : n.get(n.size() - 2);
        int to = n.size() < 2 ? -1 : n.get(n.size() - 1);
        if (from < 0 || to < 0 || from >= queue.size() || to >= queue.size()) {
            return StubServer.Reply.error("No such order");
        }
        int at = v.trainQueue.indexOf(queue.get(to));
        v.trainQueue.remove(queue.get(from));
        v.trainQueue.add(at, queue.get(from));
        return recruitment(v, building);
    }

    private StubServer.Reply cancelTrain(Village v, Args a) {
        Order o = order(v.trainQueue, a);
        if (o == null) {
            return StubServer.Reply.error("No such order");
        }
        v.trainQueue.remove(o);
        v.wood += o.wood * 9 / 10;
        v.stone += o.stone * 9 / 10;
        v.iron += o.iron * 9 / 10;
        return recruitment(v, a.building());
    }

    // ---- heartbeat

    private StubServer.Reply heartbeat(Member m) {
        int mails = 0;
        for (Mail mail : m.mails) {
            mails += mail.read ? 0 : 1;
        }
        int reports = 0;
        for (Report r : m.reports) {
            reports += r.read ? 0 : 1;
        }
        int quests = finishedCount(m);
        return StubServer.Reply.json(obj("heartbeat", obj(
                "notificationCounts", obj("reports", reports, "messages", mails, "incomings", 0, "postnotifications", 0,
                        "forumposts", 0, "quests", quests, "daily_bonus", 0, "inventory", 0, "friend_requests", 0,
                        "tribe_invitations", 0),
                "premiumInfo", obj("resourceReduction", 10, "timeReduction", 10, "change", 5, "bcr", m.premiumPoints > 0 ? 1 : 0, "points", String.valueOf(m.premiumPoints))),
                "serverTime", obj("timestamp", now(), "timeZone", timeZone)));
    }

    // ---- map

    private StubServer.Reply map(Member m) {
        String url = stub.worldUrl(serverName);
        Map<String, Object> colors = obj("villages", obj(), "players", obj(), "allies", obj());
        Village home = m.villages.get(0);
        return StubServer.Reply.json(obj("result", obj(
                "allyid", m.ally, "api", url + "/map/sectors?x=%d&y=%d", "apiv2", url + "/map/sectors",
                "topo", url + "/map/topo?x=%d&y=%d", "topo2", url + "/map/topo?v=2", "assetversion", "1",
                "classic_map_graphics", false, "mapsize", 1000, "colors", colors, "church", obj(), "commands", obj(),
                "equipped_relic_current_village", home.relic == null ? null : list(home.x, home.y, 2, list(200, 160, 40), home.id), "equipped_relics_other", list(),
                "equipped_relics", obj(), "farmassistant", list("a", "b"), "favourites", list(m.targets.toArray()), "friends", friendIds(m),
                "groups", list(), "hide_villages", list(), "non_attackable_players", list(), "non_attackable_villages", list(),
                "note_flags", obj(), "notes", list(), "relations", obj(), "reservation_enabled", true,
                "reservations", obj("own", list(m.reservations.toArray())), "watchtower", obj())));
    }

    private List<Object> friendIds(Member m) {
        List<Object> ids = list();
        for (String id : m.friends) {
            ids.add(Integer.parseInt(id));
        }
        return ids;
    }

    /** [x, y]: the info line of the village on that field: the member's last attack on it, morale, relic. */
    private StubServer.Reply mapVillage(Member m, Args a) {
        Village v = villageAt(a.i(0), a.i(1));
        if (v == null) {
            return StubServer.Reply.error("No village here");
        }
        Map<String, Object> attack = null;
        for (Report r : m == null ? new ArrayList<Report>() : m.reports) {
            if (r.type.equals("attack") && r.villageId.equals(String.valueOf(v.id))) {
                attack = obj("reportType", r.result, "haulType", r.haul, "text", r.subject);
            }
        }
        // Morale against the owner: 3 times their points over the caller's, plus 30 %, at most 100 (ownerless villages: 100).
        Member owner = members.get(v.ownerId);
        long morale = m == null || owner == null ? 100 : Math.max(30, Math.min(100, Math.round(300.0 * points(owner) / Math.max(1, points(m)) + 30)));
        Map<String, Object> relic = v.relic == null ? null : obj("name", v.relic, "status", "active", "color", list(200, 160, 40), "imageId", "banner",
                "cooldownUntil", null, "inactiveUntil", null);
        return StubServer.Reply.json(obj("result", obj("village", obj("attack", attack, "morale", morale, "relic", relic))));
    }

    /** [query, offset]: villages whose name contains the query, 50 a page: rows [id, name, x, y, points, playerId]. */
    private StubServer.Reply mapSearch(Args a) {
        String q = "";
        int offset = 0;
        for (Object o : a.values) {
            String text = String.valueOf(o);
            if (text.matches("[0-9]+")) {
                offset = Integer.parseInt(text);
            } else if (o != null) {
                q = text.toLowerCase(Locale.ROOT);
            }
        }
        List<Object> rows = list();
        int index = 0;
        for (Member m : members.values()) {
            for (Village v : m.villages) {
                if (v.name.toLowerCase(Locale.ROOT).contains(q)) {
                    if (index >= offset && index < offset + 50) {
                        rows.add(list(String.valueOf(v.id), v.name, String.valueOf(v.x), String.valueOf(v.y), String.valueOf(points(v)), m.player.id));
                    }
                    index++;
                }
            }
        }
        return StubServer.Reply.json(obj("result", obj("villages", rows)));
    }

    /** (victim, village, template): sends a farm attack; a report tells the haul. */
    private StubServer.Reply farm(Member m, Args a) {
        Village target = null;
        for (Object o : a.values) {
            Village v = o == null ? null : villageById(String.valueOf(o).replace(".0", ""));
            if (v != null && !m.villages.contains(v)) {
                target = v;
            }
        }
        if (target == null) {
            return StubServer.Reply.error("No target village");
        }
        Village own = m.villages.get(0);
        int spears = own.units.getOrDefault("spear", 0);
        if (spears == 0) {
            return StubServer.Reply.error("No units for the farm template");
        }
        Report report = new Report(nextId++, own.name + " attacks " + target.name, "<p>" + spears + " spear fighters attacked " + target.name + ".</p>", "attack", String.valueOf(target.id));
        // Won without losses (1) against a village without units, with losses (2) against fewer units than spears, else lost
        // (3); a full haul (1) while the spears (25 each) carry less than the village holds, else a partial one (0).
        int defenders = target.units.values().stream().mapToInt(Integer::intValue).sum();
        report.result = defenders == 0 ? 1 : defenders < spears ? 2 : 3;
        report.haul = spears * 25L < target.wood + target.stone + target.iron ? 1 : 0;
        m.reports.add(report);
        return StubServer.Reply.json(obj("data", obj("message", "Attack sent to " + target.name)));
    }

    private StubServer.Reply reserve(Member m, Args a) {
        String target = a.s(0);
        if (target == null || villageById(target.replace(".0", "")) == null) {
            return StubServer.Reply.error("No such village");
        }
        boolean add = m.reservations.add(target);
        if (!add) {
            m.reservations.remove(target);
        }
        return StubServer.Reply.json(obj("data", obj("message", add ? "Village reserved" : "Reservation released", "action", add ? "add" : "remove")));
    }

    // ---- mail

    private Member memberByName(String name) {
        for (Member m : members.values()) {
            if (m.player.name.equalsIgnoreCase(name)) {
                return m;
            }
        }
        return null;
    }

    private Mail mail(Member m, int id) {
        for (Mail mail : m.mails) {
            if (mail.id == id) {
                return mail;
            }
        }
        return null;
    }

    private static String date(long time) {
        return new SimpleDateFormat("dd.MM.yy HH:mm", Locale.ROOT).format(new Date(time));
    }

    /** [sid, page, groupId, 25]: rows [id, subject, sender, senderId, date, recipient, status, group, participants, timestamp]. */
    private StubServer.Reply mails(Member m, Args a) {
        List<Integer> n = a.numbers();
        int page = n.size() > 0 ? Math.max(0, n.get(0)) : 0;
        int group = n.size() > 1 ? n.get(1) : 0;
        int size = n.size() > 2 && n.get(2) > 0 ? n.get(2) : 25;
        List<Object> rows = list();
        List<Mail> all = new ArrayList<>(m.mails);
        java.util.Collections.reverse(all);
        int index = 0;
        for (Mail mail : all) {
            if (group > 0 && mail.group != group) {
                continue;
            }
            if (index >= page * size && index < (page + 1) * size) {
                rows.add(list(mail.id, mail.subject, mail.from, mail.fromId, date(mail.time), mail.to, mail.read ? 1 : 0, mail.group, 2, mail.time / 1000));
            }
            index++;
        }
        return StubServer.Reply.json(obj("result", rows));
    }

    private StubServer.Reply groups(Map<Integer, String> groups) {
        List<Object> rows = list();
        for (Map.Entry<Integer, String> e : groups.entrySet()) {
            rows.add(list(e.getKey(), e.getValue()));
        }
        return StubServer.Reply.json(obj("result", rows));
    }

    private StubServer.Reply setMailGroup(Member m, Args a) {
        Mail mail = mail(m, a.i(0));
        int group = a.i(1);
        if (mail == null || (group != 0 && !m.mailGroups.containsKey(group))) {
            return StubServer.Reply.error("No such mail or group");
        }
        mail.group = group;
        return success();
    }

    private StubServer.Reply fetchMail(Member m, Args a) {
        Mail mail = mail(m, a.i(0));
        if (mail == null) {
            return StubServer.Reply.error("No such mail");
        }
        mail.read = true;
        return StubServer.Reply.json(obj("result", "<div class=\"mail\"><h2>" + StubServer.esc(mail.subject) + "</h2><p>From " + StubServer.esc(mail.from)
                + ", " + date(mail.time) + "</p><p>" + StubServer.esc(mail.text) + "</p></div>"));
    }

    /** [subject, text, recipient] (sid already taken out). */
    private StubServer.Reply sendMail(Member m, String subject, String text, String to) {
        // Several recipients come joined with ";"; each must exist.
        List<Member> recipients = new ArrayList<>();
        for (String name : (to == null ? "" : to).split(";")) {
            Member recipient = memberByName(name.trim());
            if (recipient == null) {
                return StubServer.Reply.error("Recipient " + name.trim() + " does not exist");
            }
            recipients.add(recipient);
        }
        if (subject == null || subject.trim().isEmpty()) {
            return StubServer.Reply.error("Please enter a subject");
        }
        Mail mail = null;
        for (Member recipient : recipients) {
            mail = new Mail(nextId++, subject, text == null ? "" : text, m.player.name, m.player.id, to);
            recipient.mails.add(mail);
        }
        return StubServer.Reply.json(obj("result", obj("success", true, "id", mail.id)));
    }

    /** (mailId, text): answers the sender of that mail. */
    private StubServer.Reply reply(Member m, Args a) {
        Mail mail = mail(m, a.i(0));
        if (mail == null) {
            return StubServer.Reply.error("No such mail");
        }
        String text = a.s(a.values.size() - 1);
        return sendMail(m, "Re: " + mail.subject, text, mail.from);
    }

    /** (mailId, recipient) */
    private StubServer.Reply forwardMail(Member m, Args a) {
        Mail mail = mail(m, a.i(0));
        if (mail == null) {
            return StubServer.Reply.error("No such mail");
        }
        return sendMail(m, "Fw: " + mail.subject, mail.text, a.s(1));
    }

    private StubServer.Reply deleteMails(Member m, Args a) {
        int removed = 0;
        for (Integer id : a.numbers()) {
            Mail mail = mail(m, id);
            if (mail != null && m.mails.remove(mail)) {
                removed++;
            }
        }
        return removed == 0 ? StubServer.Reply.error("No such mail") : StubServer.Reply.json(obj("result", obj("success", true, "deleted", removed)));
    }

    private StubServer.Reply contacts(Member m) {
        List<Object> all = list();
        List<Object> friends = list();
        List<Object> tribe = list();
        for (Member other : members.values()) {
            if (other != m) {
                Map<String, Object> contact = obj("id", other.player.id, "name", other.player.name);
                all.add(contact);
                if (m.friends.contains(other.player.id)) {
                    friends.add(contact);
                }
                if (!m.ally.equals("0") && m.ally.equals(other.ally)) {
                    tribe.add(contact);
                }
            }
        }
        return StubServer.Reply.json(obj("result", obj("address_book", all, "friends", friends, "tribe", tribe)));
    }

    // ---- reports

    private Report report(Member m, int id) {
        for (Report r : m.reports) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    private static StubServer.Reply success() {
        return StubServer.Reply.json(obj("result", obj("success", true)));
    }

    /** (type, group, page, 25): rows [id, title, subtitle, status ("1" = unread), date, indicator "1".."6", forwards, haul]. */
    private StubServer.Reply reports(Member m, Args a) {
        String type = null;
        for (Object o : a.values) {
            if (o instanceof String && !((String) o).matches("-?[0-9.]+")) {
                type = (String) o;
            }
        }
        List<Integer> n = a.numbers();
        int group = n.size() > 0 ? n.get(0) : 0;
        int page = n.size() > 1 ? Math.max(0, n.get(1)) : 0;
        int size = n.size() > 2 && n.get(2) > 0 ? n.get(2) : 25;
        List<Object> rows = list();
        List<Report> all = new ArrayList<>(m.reports);
        java.util.Collections.reverse(all);
        int index = 0;
        for (Report r : all) {
            boolean category = type == null || type.equals("all") || type.equals(r.type) || (type.equals("forwarded") && r.forwardedTo != null);
            if ((group > 0 && r.group != group) || !category) {
                continue;
            }
            if (index >= page * size && index < (page + 1) * size) {
                rows.add(list(String.valueOf(r.id), r.subject, party(m, r), r.read ? "0" : "1", date(r.time),
                        r.type.equals("attack") ? "1" : r.type.equals("support") ? "4" : "6", r.forwardedTo == null ? 0 : 1,
                        r.type.equals("attack") ? "1" : null));
            }
            index++;
        }
        return StubServer.Reply.json(obj("result", rows));
    }

    /** The report's other party: who forwarded it, the owner of the village it is about, the barbarians, or the system. */
    private String party(Member m, Report r) {
        Village v = villageById(r.villageId);
        Member owner = v == null ? null : members.get(v.ownerId);
        return r.forwardedTo != null ? r.forwardedTo : v != null && owner == null ? "Barbarians" : owner == null || owner == m ? "System" : owner.player.name;
    }

    private StubServer.Reply setReportGroup(Member m, Args a) {
        Report r = report(m, a.i(0));
        int group = a.i(1);
        if (r == null || (group != 0 && !m.reportGroups.containsKey(group))) {
            return StubServer.Reply.error("No such report or folder");
        }
        r.group = group;
        return success();
    }

    private StubServer.Reply fetchReport(Member m, Args a) {
        Report r = report(m, a.i(0));
        if (r == null) {
            return StubServer.Reply.error("No such report");
        }
        r.read = true;
        int i = m.reports.indexOf(r);
        return StubServer.Reply.json(obj("result", obj("subject", r.subject, "group", String.valueOf(r.group),
                "groupname", m.reportGroups.getOrDefault(r.group, ""), "date_forwarded", r.forwardedTo,
                "previous", i > 0 ? String.valueOf(m.reports.get(i - 1).id) : null,
                "next", i + 1 < m.reports.size() ? String.valueOf(m.reports.get(i + 1).id) : null, "html", r.html)));
    }

    /** (reportId, newName) */
    private StubServer.Reply renameReport(Member m, Args a) {
        Report r = report(m, a.i(0));
        String name = a.s(a.values.size() - 1);
        if (r == null || name == null || name.trim().isEmpty()) {
            return StubServer.Reply.error("No such report or empty name");
        }
        r.subject = name.trim();
        return success();
    }

    private StubServer.Reply deleteReports(Member m, Args a) {
        int removed = 0;
        for (Integer id : a.numbers()) {
            Report r = report(m, id);
            if (r != null && m.reports.remove(r)) {
                removed++;
            }
        }
        return removed == 0 ? StubServer.Reply.error("No such report") : success();
    }

    /** (recipient, reportId), read by value. */
    private StubServer.Reply forwardReport(Member m, Args a) {
        Report r = null;
        Member to = null;
        for (Object o : a.values) {
            String text = String.valueOf(o);
            if (text.matches("[0-9]+(\\.0)?") && report(m, (int) Double.parseDouble(text)) != null) {
                r = report(m, (int) Double.parseDouble(text));
            } else if (o != null && memberByName(text) != null) {
                to = memberByName(text);
            }
        }
        if (r == null || to == null) {
            return StubServer.Reply.error("No such report or player");
        }
        Report copy = new Report(nextId++, r.subject, r.html, r.type, r.villageId);
        copy.forwardedTo = m.player.name;
        to.reports.add(copy);
        return success();
    }

    // ---- quests

    @SuppressWarnings("unchecked")
    private int finishedCount(Member m) {
        int n = 0;
        for (Object q : (List<Object>) quests(m).get("quests")) {
            n += Boolean.TRUE.equals(((Map<String, Object>) q).get("finished")) ? 1 : 0;
        }
        return n;
    }

    /** Quests follow the village: build a level, recruit units, write a mail. Finished = goal met, not yet collected. */
    private Map<String, Object> quests(Member m) {
        Village v = m.villages.get(0);
        Object[][] goals = {
                {"1", "Timber camp", "Build the timber camp to level 2", v.levels.get("wood") >= 2, v.levels.get("wood"), 2},
                {"2", "Recruit", "Recruit 5 spear fighters", v.units.getOrDefault("spear", 0) >= 5, v.units.getOrDefault("spear", 0), 5},
                {"3", "Headquarters", "Build the headquarters to level 3", v.levels.get("main") >= 3, v.levels.get("main"), 3},
        };
        List<Object> quests = list();
        for (Object[] g : goals) {
            if (m.finishedQuests.contains(g[0])) {
                continue;
            }
            int current = Math.min((Integer) g[4], (Integer) g[5]);
            quests.add(obj("id", g[0], "title", g[1], "objective", g[2], "group", "basic", "icon", "quest",
                    "goals", list(obj("type", "level", "flag", (boolean) g[3] ? 1 : 0, "summary", g[2], "description", g[2],
                            "progress", obj("current", current, "total", g[5]))),
                    "rewards", list(obj("type", "resources", "amount", 200)), "hint_text", g[2], "hint_image", "quest.png",
                    "hint_screen", "main", "finished", g[3], "is_new", false, "opened", true, "hide", false,
                    "completion_prompts", g[0].equals("1") ? list(m.player.guest ? "guest_register" : "rating") : list(), "goals_total", 1, "goals_completed", (boolean) g[3] ? 1 : 0,
                    "conditions_total", 0, "conditions_completed", 0, "rewardHTML", "<b>200</b> of each resource"));
        }
        return obj("quests", quests, "reward_count", 0);
    }

    /** (playerId, questId, finished) */
    @SuppressWarnings("unchecked")
    private StubServer.Reply completeQuest(Member m, Args a) {
        for (Object q : (List<Object>) quests(m).get("quests")) {
            Map<String, Object> quest = (Map<String, Object>) q;
            if (a.values.contains(quest.get("id")) || a.numbers().contains(Integer.parseInt((String) quest.get("id")))) {
                if (!Boolean.TRUE.equals(quest.get("finished"))) {
                    return StubServer.Reply.error("The quest is not finished yet");
                }
                m.finishedQuests.add((String) quest.get("id"));
                Village v = m.villages.get(0);
                v.wood = Math.min(storageMax(v), v.wood + 200);
                v.stone = Math.min(storageMax(v), v.stone + 200);
                v.iron = Math.min(storageMax(v), v.iron + 200);
                return StubServer.Reply.json(obj("result", quests(m).get("quests")));
            }
        }
        return StubServer.Reply.error("No such quest");
    }

    // ---- premium and campaigns

    private StubServer.Reply offers(Member m) {
        Map<String, Object> offers = new LinkedHashMap<>();
        int cost = 50;
        for (String f : FEATURES) {
            long end = m.featureEnds.getOrDefault(f, 0L);
            boolean active = end > now();
            offers.put(f, obj("name", f, "expire", active ? date(end) : "", "extend", Boolean.TRUE.equals(m.autoExtend.get(f)) ? "1" : "0",
                    "active", active, "possible", m.premiumPoints >= cost ? "1" : "0", "dependencies", "",
                    "prices", obj(f + "_7", obj("cost", String.valueOf(cost), "duration", "7"), f + "_30", obj("cost", String.valueOf(cost * 3), "duration", "30"))));
            cost += 25;
        }
        return StubServer.Reply.json(obj("result", obj("offers", obj("offers", offers), "points", m.premiumPoints)));
    }

    /** (productId): productId names a price, e.g. Premium_7. */
    private StubServer.Reply redeem(Member m, Args a) {
        for (Object o : a.values) {
            String id = String.valueOf(o);
            int cut = id.lastIndexOf('_');
            int index = cut < 0 ? -1 : java.util.Arrays.asList(FEATURES).indexOf(id.substring(0, cut));
            if (index < 0) {
                continue;
            }
            int days = Integer.parseInt(id.substring(cut + 1));
            int cost = (50 + 25 * index) * (days == 30 ? 3 : 1);
            if (m.premiumPoints < cost) {
                return StubServer.Reply.error("Not enough premium points");
            }
            m.premiumPoints -= cost;
            String f = FEATURES[index];
            m.featureEnds.put(f, Math.max(now(), m.featureEnds.getOrDefault(f, 0L)) + days * 86_400_000L);
            return offers(m);
        }
        return StubServer.Reply.error("Unknown offer");
    }

    /** (offerId, on) */
    private StubServer.Reply auto(Member m, Args a) {
        for (Object o : a.values) {
            if (java.util.Arrays.asList(FEATURES).contains(String.valueOf(o))) {
                m.autoExtend.put(String.valueOf(o), a.flag());
                return offers(m);
            }
        }
        return StubServer.Reply.error("Unknown offer");
    }

    /** [device]: the open campaign for "phone" or "tablet", none once closed or accepted. */
    private StubServer.Reply interstitial(Member m) {
        if (!m.campaignOpen && m.campaignAccepted && m.inviteOpen) {
            Map<String, Object> phone = obj("description", "Invite a friend and both of you get premium points.", "imageRef", "campaign_invite",
                    "buttonText", "Invite", "width", 280, "height", 160);
            return StubServer.Reply.json(obj("data", obj("id", INVITE, "title", "Play with friends", "layouts", obj("tablet", phone, "phone", phone))));
        }
        if (!m.campaignOpen) {
            return StubServer.Reply.json(obj());
        }
        Map<String, Object> phone = obj("description", "Collect 100 premium points for your first week.", "imageRef", "campaign_welcome", "buttonText", "Collect", "width", 280, "height", 160);
        Map<String, Object> tablet = new LinkedHashMap<>(phone);
        tablet.put("width", 480);
        tablet.put("height", 270);
        return StubServer.Reply.json(obj("data", obj("id", CAMPAIGN, "title", "Welcome gift", "layouts", obj("tablet", tablet, "phone", phone))));
    }

    private StubServer.Reply acceptCampaign(Member m) {
        if (!m.campaignOpen || m.campaignAccepted) {
            return StubServer.Reply.error("No open campaign");
        }
        m.campaignAccepted = true;
        m.campaignOpen = false;
        m.premiumPoints += 100;
        return StubServer.Reply.json(obj("result", obj("reward", obj("img", "premium", "title", "100 premium points", "description", "Added to your account."),
                "cta", obj("type", "screen_premium", "value", "premium"))));
    }

    private StubServer.Reply acceptInvite(Member m) {
        if (!m.inviteOpen || !m.campaignAccepted) {
            return StubServer.Reply.error("No open campaign");
        }
        m.inviteOpen = false;
        return StubServer.Reply.json(obj("result", obj("reward", obj("img", "friends", "title", "Invite a friend", "description", "Share your referral link."),
                "cta", obj("type", "friend_invite", "value", "ref"))));
    }

    /** GET map/sectors?&lt;x&gt;_&lt;y&gt;&amp;.. (the map's dynamic URL, or ?x=..&amp;y=..): the 20x20 sectors at those origins. */
    synchronized StubServer.Reply sectors(StubServer.Call c) {
        List<Object> out = list();
        for (String key : c.query.keySet()) {
            if (key.matches("[0-9]+_[0-9]+")) {
                out.add(sector(Integer.parseInt(key.substring(0, key.indexOf('_'))), Integer.parseInt(key.substring(key.indexOf('_') + 1))));
            }
        }
        if (out.isEmpty()) {
            out.add(sector(parse(c.query.get("x"), 500), parse(c.query.get("y"), 500)));
        }
        return StubServer.Reply.json(out);
    }

    private Map<String, Object> sector(int fieldX, int fieldY) {
        int x = fieldX / 20 * 20;
        int y = fieldY / 20 * 20;
        Map<String, Object> villages = new LinkedHashMap<>();
        Map<String, Object> players = new LinkedHashMap<>();
        Map<String, Object> allies = new LinkedHashMap<>();
        for (Village v : allVillages()) {
            if (v.x >= x && v.x < x + 20 && v.y >= y && v.y < y + 20) {
                Member m = members.get(v.ownerId);
                @SuppressWarnings("unchecked")
                Map<String, Object> column = (Map<String, Object>) villages.computeIfAbsent(String.valueOf(v.x - x), k -> new LinkedHashMap<>());
                column.put(String.valueOf(v.y - y), list(String.valueOf(v.id), "1", v.name, String.valueOf(points(v)), v.ownerId,
                        "0", 0, "0", null, "0", "0", "0", "0"));
                if (m != null) {
                    players.put(m.player.id, list(m.player.name, String.valueOf(points(v)), m.ally, "0"));
                    if (m.ally.equals(TRIBE[0])) {
                        allies.put(TRIBE[0], list(TRIBE[1], "0", TRIBE[2]));
                    }
                }
            }
        }
        return obj("x", x, "y", y, "tiles", list(), "data", obj("x", x, "y", y, "villages", villages, "players", players, "allies", allies));
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---- pages

    /**
     * The premium points shop the store screen's web view loads: it asks the app's "StoreApp" bridge for its products
     * on load, and each button buys one through StoreApp.purchase; the app calls Cashshop.setLoading(false) after a
     * purchase that did not succeed.
     */
    private StubServer.Reply shopPage(Member m, String version) {
        StringBuilder buttons = new StringBuilder();
        List<Object> ids = list();
        for (int amount : new int[]{100, 500, 1200}) {
            String id = "premium_" + amount;
            ids.add(id);
            String payload = Json.write(obj("playerId", m.player.id, "world", serverName, "amount", amount));
            String offer = Json.write(obj("id", id, "signature", StubServer.sha256Hex(id + ":" + m.player.id + ":" + payload),
                    "featureMainType", "premium", "featureSubType", "points", "premiumAmount", amount, "developerPayload", payload));
            buttons.append("<button id=\"buy-").append(id).append("\" onclick='StoreApp.purchase(JSON.stringify(").append(offer)
                    .append("))'>").append(amount).append(" premium points</button>\n");
        }
        return StubServer.Reply.html(200, "<html><head><title>shop</title><script>var Cashshop = {loading: false, setLoading: function (on) {"
                + " Cashshop.loading = on; document.body.className = on ? 'loading' : ''; }};</script></head>"
                + "<body onload='StoreApp.requestProducts(JSON.stringify(" + Json.write(ids) + "))'><h1>Premium points</h1><p>version "
                + StubServer.esc(version) + ", " + m.premiumPoints + " points</p>\n" + buttons + "</body></html>");
    }

    /**
     * The headquarters page (screen=main): the build queue, each order with its time left and a link per feature it can
     * be sped up with (instant=&lt;feature&gt;&amp;id=&lt;order&gt;), which uses the feature for its premium points.
     */
    private StubServer.Reply headquartersPage(Member m, Village v, Map<String, String> query) {
        String message = "";
        long end = now();
        for (Order o : v.buildQueue) {
            long start = o.started == 0 ? end : o.started;
            end = start + o.seconds * 1000;
            @SuppressWarnings("unchecked")
            Map<String, Object> feature = (Map<String, Object>) queueFeatures(Math.max(0, (end - now()) / 1000)).get(query.getOrDefault("instant", ""));
            if (feature != null && String.valueOf(o.id).equals(query.get("id"))) {
                int cost = (Integer) feature.get("cost");
                if (m.premiumPoints < cost) {
                    message = "Not enough premium points";
                    break;
                }
                m.premiumPoints -= cost;
                // The order's own time (what is left of it, if it runs): halved, or all of it.
                long own = end - Math.max(start, now());
                o.seconds -= query.get("instant").equals("BuildTimeReduction") ? own / 2000 : (own + 999) / 1000;
                message = "Used " + ((Map<?, ?>) feature.get("button")).get("text") + " for " + cost + " premium points";
                break;
            }
        }
        settle(v);
        StringBuilder rows = new StringBuilder();
        end = now();
        for (Order o : v.buildQueue) {
            long start = o.started == 0 ? end : o.started;
            end = start + o.seconds * 1000;
            long left = Math.max(0, (end - now()) / 1000);
            rows.append("<li>Order ").append(o.id).append(": ").append(building(o.what)[1]).append(o.demolish ? " demolished to level " : " level ")
                    .append(o.amount).append(", ").append(String.format(Locale.ROOT, "%d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)).append(" left");
            for (Map.Entry<String, Object> f : queueFeatures(left).entrySet()) {
                rows.append(" <a href=\"game.php?village=").append(v.id).append("&amp;screen=main&amp;instant=").append(f.getKey()).append("&amp;id=")
                        .append(o.id).append("\">").append(StubServer.esc(String.valueOf(((Map<?, ?>) ((Map<?, ?>) f.getValue()).get("button")).get("text")))).append("</a>");
            }
            rows.append("</li>\n");
        }
        return StubServer.Reply.html(200, "<html><head><title>main</title></head><body><h1>Headquarters</h1><p>" + StubServer.esc(v.name) + " ("
                + v.x + "|" + v.y + "), " + m.premiumPoints + " premium points</p><p>" + StubServer.esc(message) + "</p><ul>\n" + rows + "</ul></body></html>");
    }

    /** GET game.php?screen=..[&village=..] (needs the sid of a session as query sid or a known session), confirm.php, login.php (to the overview). */
    synchronized StubServer.Reply page(String page, StubServer.Call c) {
        if (page.equals("login.php")) {
            return StubServer.Reply.redirect(stub.worldUrl(serverName) + "/game.php?screen=overview");
        }
        if (page.equals("confirm.php")) {
            return StubServer.Reply.html(200, "<html><body><h1>" + StubServer.esc(name) + "</h1><p>Your account was created.</p></body></html>");
        }
        if (!page.equals("game.php")) {
            return StubServer.Reply.html(404, "<html><body>Not found</body></html>");
        }
        Member m = sessions.get(c.query.get("sid"));
        if (m == null && !sessions.isEmpty()) {
            // The web view keeps no cookie here: the last session stands for the user.
            m = new ArrayList<>(sessions.values()).get(sessions.size() - 1);
        }
        if (m == null) {
            return StubServer.Reply.html(200, "<html><body><p>session-expired</p></body></html>");
        }
        String screen = c.query.getOrDefault("screen", "overview");
        if (screen.equals("shop")) {
            return shopPage(m, c.query.getOrDefault("version", "3"));
        }
        Village v = m.villages.get(0);
        for (Village other : m.villages) {
            if (String.valueOf(other.id).equals(c.query.get("village"))) {
                v = other;
            }
        }
        settle(v);
        if (screen.equals("main")) {
            return headquartersPage(m, v, c.query);
        }
        Map<String, Object> data = obj("app_screen", screen, "screen", screen, "locale", m.player.locale, "market", "en",
                "village", obj("id", v.id, "x", v.x, "y", v.y, "name", v.name, "points", points(v), "wood", v.wood, "stone", v.stone,
                        "iron", v.iron, "pop", pop(v), "pop_max", popMax(v), "storage_max", storageMax(v)),
                "player", obj("id", m.player.id, "name", m.player.name, "quest_progress", 0),
                "features", obj("Premium", obj("active", m.featureEnds.getOrDefault("Premium", 0L) > now())));
        return StubServer.Reply.html(200, "<html><head><title>" + StubServer.esc(screen) + "</title><script>var gameData = " + Json.write(data)
                + "; var MDS = {goToNextVillage: function () {}, goToPrevVillage: function () {}};</script></head><body><h1>"
                + StubServer.esc(v.name) + " (" + v.x + "|" + v.y + ")</h1><p>" + StubServer.esc(screen) + "</p></body></html>");
    }
}
