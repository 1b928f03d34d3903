// Stand-in for the app's REST server (net/Api.java, push URL included): it keeps its state in
// memory, seeded from stubs/server/seed.json, and answers every route the app calls with JSON.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ApiServer {

    public static class Member { public int Id, Expert; public String Email, Password, Name, HeadPic, Details; public boolean Enterprise, Super; }
    public static class Company { public int Id, Admin; public String Name, Headpic; public List<Integer> Members = new ArrayList<>(); }
    public static class Organ { public int Id, Company, Parent; public String Name; public boolean Team; public List<Integer> Managers = new ArrayList<>(), Members = new ArrayList<>(); }
    /** Type 0 folder, 1 file or web link, 2 article; Nav > 0 = portal; Company 0 = personal; Del = recycle-bin row id. */
    public static class Res { public int Id, Type, Owner, Company, Parent, Nav, Del, DelBy; public long Size; public boolean Loop; public String Name, Ext, Date, Path, Thumb, Content, Tag, Describe, DelDate; public List<Integer> Refs = new ArrayList<>(); }
    public static class Right { public int ResId, UserId; public boolean IsSee, IsShare, IsCreate, IsUp, IsPost, IsEdit, IsReview; }
    public static class Nav { public int Id, Tab; public String Name; }
    public static class Page { public String Path, Title, Body; }
    public static class Question { public String QuesTypeStr, Question, Answer; public List<String> QuesOptions; }
    public static class Pass { public int PassNO, Score; public String Day; }
    /** Today: points of the day for login, article, audio/video, quiz. */
    public static class Score { public int User, Sum, Quiz; public String Day; public int[] Today = new int[4]; public List<Pass> Passes = new ArrayList<>(); }
    public static class Chat { public int ChatId, Owner, Privacy; public boolean Group; public String ChatName, GroupPic, IMChatroom, Date; public List<Integer> Members = new ArrayList<>(); }
    public static class PClass { public int Id, Owner; public String Name; }
    public static class Contact { public int Id, Owner, ClassId; public String Name; public List<String> Phones = new ArrayList<>(); }
    public static class Link { public String Token; public int ResId; public long Expire; }

    public static class Data {
        public int next;
        public Map<String, String> app;
        public List<Member> members;
        public List<Company> companies;
        public List<Organ> organs;
        public List<Res> res;
        public List<Right> rights;
        public List<Nav> navs;
        public List<Page> pages;
        public List<Question> questions;
        public List<List<Integer>> levels;
        public List<Score> scores;
        public List<Chat> chats;
        public List<PClass> classes;
        public List<Contact> contacts;
        public List<Link> links = new ArrayList<>();
        public List<Map<String, Object>> feedback = new ArrayList<>();
        public List<Map<String, String>> pushes = new ArrayList<>();
        public Map<String, byte[]> files = new HashMap<>();
    }

    static final int[] CAP = {1, 10, 10, 50};
    static final String JSON = "application/json; charset=utf-8";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Data data;
    public final Map<String, Integer> tokens = new HashMap<>();
    private final HttpServer http;

    private ApiServer(int port) throws Exception {
        System.setProperty("java.awt.headless", "true");
        try (InputStreamReader r = new InputStreamReader(new FileInputStream("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(r, Data.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws Exception {
        return new ApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + s.port() + "/");
    }

    // ---- HTTP ----

    static class Part { String name, file; byte[] data; }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            Map<String, String> q = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), q);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = s(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonElement j = null;
            List<Part> parts = new ArrayList<>();
            if (ct.contains("multipart/")) {
                for (Part p : multipart(body, ct)) {
                    if (p.file == null) q.putIfAbsent(p.name, new String(p.data, StandardCharsets.UTF_8));
                    else parts.add(p);
                }
            } else if (text.startsWith("{") || text.startsWith("[")) {
                j = JsonParser.parseString(text);
            } else {
                form(text, q);
            }
            synchronized (this) {
                Integer uid = tokens.get(s(ex.getRequestHeaders().getFirst("Authorization")));
                Member me = uid == null ? null : member(uid);
                if (path.startsWith("/api/")) {
                    String[] p = path.split("/");
                    send(ex, 200, JSON, GSON.toJson(api(p[2] + "/" + p[3], p.length > 4 ? p[4] : null, q, j, me, parts)));
                } else if (path.endsWith("/ApnsPushHandler.ashx")) {
                    data.pushes.add(q);
                    send(ex, 200, JSON, "\"ok\"");
                } else {
                    file(ex, path.substring(1));
                }
            }
        } catch (Exception e) {
            try {
                send(ex, 200, JSON, GSON.toJson(err("参数错误")));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int code, String type, Object body) throws Exception {
        byte[] b = body instanceof byte[] ? (byte[]) body : ((String) body).replace("{base}", "http://127.0.0.1:" + port() + "/").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }

    static void form(String raw, Map<String, String> q) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.putIfAbsent(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    static String dec(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    static List<Part> multipart(byte[] body, String ct) {
        String b = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        List<Part> l = new ArrayList<>();
        for (int i = s.indexOf(b), k; i >= 0 && (k = s.indexOf(b, i + b.length())) > 0; i = k) {
            String seg = s.substring(i + b.length() + 2, k - 2);
            int h = seg.indexOf("\r\n\r\n");
            if (h < 0) continue;
            Part p = new Part();
            String head = new String(seg.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            p.name = attr(head, "name");
            p.file = attr(head, "filename");
            p.data = seg.substring(h + 4).getBytes(StandardCharsets.ISO_8859_1);
            l.add(p);
        }
        return l;
    }

    static String attr(String head, String k) {
        Matcher m = Pattern.compile("[; ]" + k + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** Non-API URLs: uploaded files, seed files, thumbnails, head pictures, pages, articles, share links. */
    private void file(HttpExchange ex, String p) throws Exception {
        byte[] b = data.files.get(p);
        String type = URLConnection.guessContentTypeFromName(p);
        Matcher t = Pattern.compile("Thumb/w(120|320|1440)/(.+)").matcher(p);
        Res r = find(data.res, x -> p.equals(path(x)) && alive(x.Id) != null);
        Page pg = find(data.pages, x -> p.equals(x.Path));
        if (b != null) {
            send(ex, 200, type == null ? "application/octet-stream" : type, b);
        } else if (t.matches()) {
            b = img(t.group(2)) ? data.files.get(t.group(2)) : null;
            send(ex, 200, b == null ? "image/png" : type, b != null ? b : png(Integer.parseInt(t.group(1)), t.group(2)));
        } else if (p.startsWith("link/")) {
            Link l = find(data.links, x -> p.equals("link/" + x.Token));
            Res lr = l == null || l.Expire > 0 && l.Expire < System.currentTimeMillis() ? null : alive(l.ResId);
            if (lr == null) {
                send(ex, 404, "text/plain", "链接已失效");
            } else if (lr.Type == 0) {
                StringBuilder sb = new StringBuilder();
                for (Res c : children(lr)) sb.append("<p><a href=\"{base}").append(path(c)).append("\">").append(c.Name).append("</a></p>");
                send(ex, 200, "text/html; charset=utf-8", html(lr.Name, sb.toString()));
            } else if (ext(lr).endsWith("url")) {
                ex.getResponseHeaders().set("Location", path(lr).replace("{base}", "http://127.0.0.1:" + port() + "/"));
                send(ex, 302, "text/plain", "");
            } else {
                file(ex, path(lr));
            }
        } else if (r != null && r.Type == 2) {
            send(ex, 200, "text/html; charset=utf-8", html(r.Name, s(r.Content)));
        } else if (pg != null) {
            send(ex, 200, "text/html; charset=utf-8", html(pg.Title, pg.Body));
        } else if (img(p)) {
            send(ex, 200, "image/png", png(p.contains("HeadPic/") ? 64 : 320, p));
        } else if (r != null) {
            send(ex, 200, type == null ? "application/octet-stream" : type, s(r.Content).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    static byte[] png(int w, String key) throws Exception {
        BufferedImage im = new BufferedImage(w, w == 64 ? 64 : w * 3 / 4, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, im.getWidth(), im.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    static String s(String x) {
        return x == null ? "" : x;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Object ok(Object d) {
        return m("flag", 1, "data", d);
    }

    static Object err(String msg) {
        return m("flag", 0, "msg", msg);
    }

    static int n(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    static int n(JsonObject o, String k) {
        try {
            return o.get(k).getAsInt();
        } catch (Exception e) {
            return -1;
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static <T> T find(List<T> l, Predicate<T> p) {
        for (T x : l) if (p.test(x)) return x;
        return null;
    }

    static List<Integer> ids(String v) {
        List<Integer> l = new ArrayList<>();
        for (String x : s(v).split(",")) if (n(x) > 0) l.add(n(x));
        return l;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static boolean img(String p) {
        return p.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|bmp)$");
    }

    static String size(long b) {
        return b < 1024 ? b + "B" : b < 1048576 ? String.format("%.1fKB", b / 1024.0) : String.format("%.1fMB", b / 1048576.0);
    }

    int next() {
        return ++data.next;
    }

    Member member(int id) {
        return find(data.members, x -> x.Id == id);
    }

    Company company(int id) {
        return find(data.companies, x -> x.Id == id);
    }

    Map<String, Object> mb(Member x) {
        return m("Id", x.Id, "Name", x.Name, "HeadImg", x.HeadPic);
    }

    List<Object> mbs(List<Integer> l) {
        return l.stream().map(this::member).filter(Objects::nonNull).map(this::mb).collect(Collectors.toList());
    }

    // ---- resources ----

    Res alive(int id) {
        Res r = find(data.res, x -> x.Id == id);
        return r == null || r.Del != 0 || r.Parent > 0 && alive(r.Parent) == null ? null : r;
    }

    Res root(int owner, int comp) {
        Res r = find(data.res, x -> x.Type == 0 && x.Parent == 0 && x.Nav == 0 && x.Del == 0 && x.Company == comp && (comp > 0 || x.Owner == owner));
        if (r == null) {
            r = new Res();
            r.Id = next();
            r.Owner = owner;
            r.Company = comp;
            r.Name = comp > 0 ? company(comp).Name : "我的暗室";
            r.Date = now();
            data.res.add(r);
        }
        return r;
    }

    /** A folder by id, 0 being the caller's own root. */
    Res dir(Member me, int id) {
        Res d = id == 0 ? root(me.Id, 0) : alive(id);
        return d != null && d.Type == 0 ? d : null;
    }

    List<Res> children(Res d) {
        return data.res.stream().filter(x -> x.Del == 0 && (x.Parent == d.Id || d.Refs.contains(x.Id))).collect(Collectors.toList());
    }

    String ext(Res r) {
        return r.Type == 0 ? ".catalog" : r.Type == 2 ? ".blog" : s(r.Ext);
    }

    String path(Res r) {
        return r.Type == 0 ? "" : r.Type == 2 ? "Content/blog/" + r.Id : r.Path != null ? r.Path : "Files/" + r.Id + r.Ext;
    }

    String thumb(Res r) {
        return r.Thumb != null ? r.Thumb : r.Type == 0 || ext(r).endsWith("url") ? "" : "Thumb/" + (img(ext(r)) ? "{1}" : "w320") + "/" + path(r);
    }

    Right all(boolean v) {
        Right x = new Right();
        x.IsSee = x.IsShare = x.IsCreate = x.IsUp = x.IsPost = x.IsEdit = x.IsReview = v;
        return x;
    }

    /** What the caller may do with a resource: rights set on it or on a folder above it, else the defaults of its space. */
    Right priv(Member me, Res r) {
        if (r.Nav > 0) {
            Right x = all(me != null && me.Super);
            x.IsSee = true;
            return x;
        }
        if (me == null) return all(false);
        if (r.Company == 0) {
            Right x = all(r.Owner == me.Id);
            x.IsSee = true;
            return x;
        }
        Company c = company(r.Company);
        if (c.Admin == me.Id) return all(true);
        for (int pid = r.Id; pid > 0; ) {
            int f = pid;
            Right x = find(data.rights, y -> y.ResId == f && y.UserId == me.Id);
            if (x != null) return x;
            Res p = find(data.res, y -> y.Id == f);
            pid = p == null ? 0 : p.Parent;
        }
        Right x = all(false);
        x.IsSee = c.Members.contains(me.Id);
        return x;
    }

    boolean admin(Member me, Res r) {
        return me != null && (r.Company > 0 ? company(r.Company).Admin == me.Id : r.Nav > 0 ? me.Super : r.Owner == me.Id);
    }

    Map<String, Object> row(Res r, Member me) {
        Map<String, Object> f = m("Id", r.Id, "CustomName", r.Name, "Extension", ext(r), "SizeShow", r.Type == 0 ? "" : size(r.Size),
                "Date", r.Date, "TitleMore", s(r.Tag), "NavId", r.Nav, "Thumb", thumb(r), "Path", path(r), "describe", s(r.Describe));
        Right p = priv(me, r);
        Map<String, Object> o = new LinkedHashMap<>(f);
        o.put("File", f);
        o.put("Privacy", m("IsShare", p.IsShare, "IsCreate", p.IsCreate, "IsUp", p.IsUp, "IsPost", p.IsPost, "IsEdit", p.IsEdit, "IsReview", p.IsReview));
        return o;
    }

    List<Object> list(Member me, int catalogId, int companyId, boolean images) {
        Res d = catalogId != 0 ? alive(catalogId) : me == null ? null : companyId > 0 && company(companyId) != null ? root(0, companyId) : root(me.Id, 0);
        if (d == null || d.Type != 0 || !priv(me, d).IsSee) return new ArrayList<>();
        return children(d).stream().filter(x -> priv(me, x).IsSee && (!images || x.Type == 0 || img(ext(x))))
                .sorted(Comparator.comparingInt((Res x) -> x.Type == 0 ? 0 : 1).thenComparingInt(x -> x.Id))
                .map(x -> row(x, me)).collect(Collectors.toList());
    }

    Res add(Res d, Member me, int type, String name, String ext) {
        Res r = new Res();
        r.Id = next();
        r.Type = type;
        r.Owner = me.Id;
        r.Company = d.Company;
        r.Nav = d.Nav;
        r.Parent = d.Id;
        r.Name = name;
        r.Ext = ext;
        r.Date = now();
        data.res.add(r);
        return r;
    }

    /** The resources of a {ResBasicList|ResourceList:[{ResId, ResType}]} body, or null if one is unknown or not allowed. */
    List<Res> picked(Member me, JsonObject o, String key, String right) throws Exception {
        List<Res> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) {
            Res r = alive(n(e.getAsJsonObject(), "ResId"));
            if (r == null || r.Type != n(e.getAsJsonObject(), "ResType") || !Right.class.getField(right).getBoolean(priv(me, r))) return null;
            l.add(r);
        }
        return l.isEmpty() ? null : l;
    }

    void purge(Res r) {
        data.res.remove(r);
        data.files.remove(path(r));
        for (Res c : data.res.stream().filter(x -> x.Parent == r.Id).collect(Collectors.toList())) purge(c);
    }

    void setRight(Res r, int user, Right x) {
        data.rights.removeIf(y -> y.ResId == r.Id && y.UserId == user);
        x.ResId = r.Id;
        x.UserId = user;
        data.rights.add(x);
    }

    // ---- contacts, chat, points ----

    Company mine(Member me) {
        return me == null ? null : find(data.companies, c -> c.Admin == me.Id);
    }

    boolean in(Organ o, int uid) {
        return o.Managers.contains(uid) || o.Members.contains(uid) || data.organs.stream().anyMatch(c -> c.Parent == o.Id && in(c, uid));
    }

    List<Object> organs(Company c, Member me, int parent, boolean team) {
        boolean all = c.Admin == me.Id;
        return data.organs.stream().filter(o -> o.Company == c.Id && o.Team == team && (team || o.Parent == parent) && (all || in(o, me.Id)))
                .map(o -> m("Id", o.Id, "Name", o.Name)).collect(Collectors.toList());
    }

    Object orgList(Company c, Member me) {
        return c == null || me == null || c.Admin != me.Id && !c.Members.contains(me.Id) ? err("没有该企业")
                : ok(m("Depart", organs(c, me, 0, false), "Team", organs(c, me, 0, true)));
    }

    Object children(Company c, Member me, int parent) {
        return c == null || me == null || c.Admin != me.Id && !c.Members.contains(me.Id) ? err("没有该企业") : ok(organs(c, me, parent, false));
    }

    Organ organ(Company c, String id) {
        return c == null ? null : find(data.organs, o -> o.Id == n(id) && o.Company == c.Id);
    }

    Object people(Organ o) {
        return o == null ? err("没有该部门") : ok(m("Managers", mbs(o.Managers), "Members", mbs(o.Members)));
    }

    Object join(Company c, Map<String, String> q, boolean manager) {
        Organ o = organ(c, q.get("organId"));
        Member x = member(n(q.get("memberId")));
        if (o == null || x == null || x.Enterprise) return m("Id", 0);
        List<Integer> l = manager ? o.Managers : o.Members;
        if (!l.contains(x.Id)) l.add(x.Id);
        if (!c.Members.contains(x.Id)) c.Members.add(x.Id);
        return m("Id", x.Id);
    }

    Chat chat(Member me, String id) {
        return me == null ? null : find(data.chats, c -> c.ChatId == n(id) && c.Members.contains(me.Id));
    }

    Chat newChat(Member me, String room, String name, String memberIds) {
        Chat c = new Chat();
        c.ChatId = next();
        c.Group = true;
        c.Owner = me.Id;
        c.ChatName = name;
        c.IMChatroom = room;
        c.GroupPic = "Content/images/groupChatDefaultAvtor-icon.jpg";
        c.Date = now();
        c.Members.add(me.Id);
        for (int id : ids(memberIds)) if (member(id) != null && !c.Members.contains(id)) c.Members.add(id);
        data.chats.add(c);
        return c;
    }

    Map<String, Object> contact(Contact c) {
        PClass k = find(data.classes, x -> x.Id == c.ClassId);
        return m("Id", c.Id, "Name", c.Name, "ClassId", c.ClassId, "ClassName", k == null ? "" : k.Name, "Phones", c.Phones);
    }

    Contact newContact(Member me, JsonObject o) {
        Contact c = GSON.fromJson(o, Contact.class);
        c.Id = next();
        c.Owner = me.Id;
        c.ClassId = 0;
        data.contacts.add(c);
        return c;
    }

    Score score(Member me) {
        int u = me == null ? 0 : me.Id;
        Score r = find(data.scores, x -> x.User == u);
        if (r == null) {
            r = new Score();
            r.User = u;
            data.scores.add(r);
        }
        if (r.Day == null || r.Day.isEmpty()) {
            r.Day = today();
        } else if (!r.Day.equals(today())) {
            r.Day = today();
            r.Today = new int[4];
        }
        return r;
    }

    static int add(Score r, int t, int p) {
        p = Math.max(0, Math.min(p, CAP[t] - r.Today[t]));
        r.Today[t] += p;
        r.Sum += p;
        return p;
    }

    List<Object> experts(int nav) {
        return data.members.stream().filter(x -> x.Expert == nav)
                .map(x -> m("Id", x.Id, "Name", x.Name, "Headpic", "HeadPic/X0/" + x.HeadPic, "Details", s(x.Details))).collect(Collectors.toList());
    }

    List<Object> portal(Predicate<Res> p, Member me) {
        return data.res.stream().filter(x -> x.Nav > 0 && x.Parent == 0 && x.Del == 0 && p.test(x)).map(x -> row(x, me)).collect(Collectors.toList());
    }

    // ---- routes ----

    Object api(String key, String id, Map<String, String> q, JsonElement j, Member me, List<Part> parts) throws Exception {
        JsonObject o = j != null && j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
        switch (key) {
            case "Account/Login": {
                Member x = find(data.members, y -> s(y.Email).equalsIgnoreCase(s(q.get("email")).trim()) && y.Password.equals(q.get("password")));
                if (x == null) return err("邮箱或密码错误");
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, x.Id);
                return ok(m("Authorization", t, "AnUid", x.Id, "IsEnterprise", x.Enterprise ? "True" : "False", "IsSuper", x.Super ? "True" : "False",
                        "Name", x.Name, "HeadPic", x.HeadPic, "Email", x.Email));
            }
            case "Account/GetAppLatestVersion":
                return m("flag", 1, "App", data.app);
            case "OurSpace/GetTopNavByTabId":
                return data.navs.stream().filter(x -> x.Tab == n(q.get("tid"))).map(x -> m("Id", x.Id, "Name", x.Name)).collect(Collectors.toList());
            case "OurSpace/GetResListByNavId":
                return portal(x -> x.Nav == n(q.get("navId")) && !x.Loop, me);
            case "OurSpace/GetAllRes":
                return portal(x -> !x.Loop, me);
            case "OurSpace/Search":
                return portal(x -> !x.Loop && x.Name.contains(s(q.get("keyword"))), me);
            case "OurSpace/GetLoopResListByNavId":
                return data.res.stream().filter(x -> x.Loop && x.Del == 0 && x.Nav == n(q.get("navId"))).map(x -> m("Id", x.Id, "CustomName", x.Name,
                        "Extension", ext(x), "SizeShow", size(x.Size), "Date", x.Date, "Path", path(x), "Thumb", thumb(x), "NavId", x.Nav)).collect(Collectors.toList());
            case "OurSpace/GetAllExperts":
                return experts(6);
            case "OurSpace/GetAllExpertsConn":
                return experts(7);
            case "OurSpace/GetAllExpertsFly":
                return experts(8);
            case "OurSpace/AddFeedback": {
                if (s(q.get("contents")).trim().isEmpty()) return 0;
                int fid = next();
                data.feedback.add(m("Id", fid, "UserId", n(q.get("userId")), "Contents", q.get("contents"), "Date", now()));
                return fid;
            }
            case "OurSpace/AddScore": {
                int t = n(q.get("type")), sec = n(q.get("seconds"));
                if (t < 0 || t > 2) return err("类型错误");
                return ok(add(score(me), t, t == 0 ? 1 : Math.max(0, sec) / 60));
            }
            case "OurSpace/GetScoreShow": {
                Score r = score(me);
                return m("ScoreSum", r.Sum, "Login", r.Today[0], "Blog", r.Today[1], "AudioVideo", r.Today[2], "AnswerQues", r.Today[3]);
            }
            case "OurSpace/GetQuesIndexDataSimple": {
                Score r = score(me);
                return m("Scores", r.Quiz, "TotalNO", r.Passes.size(), "TodayNO", r.Passes.stream().filter(x -> today().equals(x.Day)).count());
            }
            case "OurSpace/GetTodayQuestionList": {
                List<Object> l = new ArrayList<>();
                for (List<Integer> lv : data.levels)
                    l.add(m("PassNO", l.size() + 1, "Questions", lv.stream().map(data.questions::get).collect(Collectors.toList())));
                return l;
            }
            case "AnShi/GetResourceListByCatalog":
                return list(me, n(q.get("catalogId")), 0, false);
            case "AnShi/GetImageListByCatalog":
                return list(me, n(q.get("catalogId")), 0, true);
            case "AnShi/GetResourceListByCatalogAndCompanyId":
            case "AnShi/GetResourceListAndPrivacyByCatalogAndCompanyId":
                return list(me, n(q.get("catalogId")), n(q.get("companyId")), false);
            case "AnShi/GetBlogContent": {
                Res r = alive(n(q.get("blogId")));
                return r == null || r.Type != 2 || !priv(me, r).IsSee ? err("文章不存在") : ok(s(r.Content));
            }
            case "OurSpace/GetAllQuestions":
                return data.questions;
            case "OurSpace/SubmitRightQuesRtnResult": {
                Score r = score(me);
                int right = n(q.get("rightQues"));
                if (right < 0 || r.Passes.stream().filter(x -> today().equals(x.Day)).count() >= data.levels.size()) return err("今日已闯完");
                Pass p = new Pass();
                p.PassNO = r.Passes.size() + 1;
                p.Score = add(r, 3, right * 2);
                p.Day = today();
                r.Passes.add(p);
                r.Quiz += p.Score;
                return m("Score", p.Score);
            }
            case "OurSpace/GetQuesPassLog":
                return score(me).Passes.stream().map(x -> m("PassNO", x.PassNO, "Score", x.Score)).collect(Collectors.toList());
            case "OurSpace/GetQuesScoreSort":
                return data.scores.stream().filter(x -> member(x.User) != null).sorted((a, b) -> b.Quiz - a.Quiz)
                        .map(x -> m("Id", x.User, "Name", member(x.User).Name, "Score", x.Quiz)).collect(Collectors.toList());
        }
        if (me == null) {
            boolean list = key.matches("AnShi/Get(MyCompany|OwnAllCatalog|RecycleBinList|ResPrivacy)|Contact/Get(GroupChatList|MembersForCompany)|AnDu/Get(MemberList|GroupChatMemberList|ChatList)|PhoneBook/GetAll.*");
            return list ? new ArrayList<>() : err("请先登录");
        }
        switch (key) {
            // ---- AnShi: files ----
            case "AnShi/GetMyCompany":
                return data.companies.stream().filter(c -> c.Admin == me.Id || c.Members.contains(me.Id))
                        .map(c -> m("EnterId", c.Id, "EnterName", c.Name, "EnterHeadpic", c.Headpic)).collect(Collectors.toList());
            case "AnShi/GetOwnAllCatalog": {
                Res rt = root(me.Id, 0);
                List<Object> l = new ArrayList<>();
                l.add(m("Id", rt.Id, "Name", rt.Name, "ParentId", 0, "Date", rt.Date));
                for (Res x : data.res)
                    if (x.Type == 0 && x.Owner == me.Id && x.Company == 0 && x.Nav == 0 && x.Parent > 0 && alive(x.Id) != null)
                        l.add(m("Id", x.Id, "Name", x.Name, "ParentId", x.Parent, "Date", x.Date));
                return l;
            }
            case "AnShi/CreateCatalog": {
                Res d = dir(me, n(o, "ParentId"));
                String name = s(str(o, "CatalogName")).trim();
                if (d == null || name.isEmpty() || !priv(me, d).IsCreate) return err("不能在此新建目录");
                Res r = add(d, me, 0, name, null);
                return ok(m("Id", r.Id, "ParentId", r.Parent, "Name", r.Name, "Date", r.Date));
            }
            case "AnShi/RenameResource": {
                Res r = alive(n(o, "ResId"));
                String name = s(str(o, "ResName")).trim();
                if (r == null || r.Type != n(o, "ResType") || name.isEmpty() || !priv(me, r).IsEdit) return err("重命名失败");
                r.Name = r.Type == 1 ? name + s(r.Ext) : name;
                return ok(r.Name);
            }
            case "AnShi/BatchDeleteResource": {
                List<Res> l = picked(me, o, "ResBasicList", "IsEdit");
                if (l == null) return err("删除失败");
                for (Res r : l) {
                    r.Del = next();
                    r.DelBy = me.Id;
                    r.DelDate = now();
                }
                return ok(String.valueOf(l.size()));
            }
            case "AnShi/BatchMoveResource": {
                List<Res> l = picked(me, o, "ResBasicList", "IsEdit");
                Res d = dir(me, n(o, "CatalogId"));
                if (l == null || d == null || !priv(me, d).IsCreate) return err("移动失败");
                for (Res r : l) {
                    for (Res p = d; p != null; p = p.Parent > 0 ? alive(p.Parent) : null) if (p == r) return err("不能移到自身之下");
                    if (r.Company != d.Company || r.Nav != d.Nav) return err("不能移到其他空间");
                }
                for (Res r : l) r.Parent = d.Id;
                return ok(String.valueOf(d.Id));
            }
            case "AnShi/LinkResource": {
                Res r = alive(n(o, "ResId"));
                int days = n(o, "Days");
                if (r == null || r.Type != n(o, "ResType") || days < 0 || !priv(me, r).IsShare) return err("分享失败");
                Link l = new Link();
                l.Token = UUID.randomUUID().toString().substring(0, 8);
                l.ResId = r.Id;
                l.Expire = days == 0 ? 0 : System.currentTimeMillis() + days * 86400000L;
                data.links.add(l);
                return ok(l.Token);
            }
            case "AnShi/GetRecycleBinList":
                return data.res.stream().filter(x -> x.Del != 0 && x.DelBy == me.Id).map(x -> {
                    long days = 0;
                    try {
                        days = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(x.DelDate).getTime()) / 86400000L;
                    } catch (Exception ignored) {
                    }
                    return m("Id", x.Del, "ResType", x.Type, "ResTypeStr", x.Type == 0 ? "catalog" : x.Type == 2 ? "blog" : "file", "ResId", x.Id,
                            "ResName", x.Name, "ResExt", ext(x), "ResSize", x.Type == 0 ? "" : size(x.Size), "ResPath", thumb(x), "DelDate", x.DelDate, "LeftDay", 30 - days);
                }).collect(Collectors.toList());
            case "AnShi/BatchCancelDel":
            case "AnShi/BatchDelRecycle":
            case "AnShi/ClearRecycleBin": {
                List<Integer> want = ids(q.get("ids"));
                List<Res> l = data.res.stream().filter(x -> x.Del != 0 && x.DelBy == me.Id && (key.endsWith("Bin") || want.contains(x.Del))).collect(Collectors.toList());
                if (!key.endsWith("Bin") && (want.isEmpty() || l.size() != want.size())) return err("没有这些文件");
                for (Res r : l) {
                    if (key.endsWith("CancelDel")) {
                        r.Del = 0;
                        if (r.Parent > 0 && alive(r.Parent) == null) r.Parent = root(r.Owner, r.Company).Id;
                    } else {
                        purge(r);
                    }
                }
                return ok(String.valueOf(l.size()));
            }
            case "AnShi/PostBlog": {
                Res d = dir(me, n(o, "Catalog"));
                String title = s(str(o, "Title")).trim();
                if (d == null || title.isEmpty() || !priv(me, d).IsPost) return err("发布失败");
                Res r = add(d, me, 2, title, ".blog");
                r.Content = s(str(o, "Content"));
                return ok(String.valueOf(r.Id));
            }
            case "AnShi/EditBlog": {
                Res r = alive(n(o, "BlogId"));
                if (r == null || r.Type != 2 || !priv(me, r).IsEdit) return err("编辑失败");
                r.Content = s(str(o, "Content"));
                return ok(String.valueOf(r.Id));
            }
            case "AnShi/AddLink": {
                Res d = dir(me, n(o, "Catalog"));
                String link = s(str(o, "Link")).trim();
                if (d == null || !link.startsWith("http") || !priv(me, d).IsUp) return err("添加失败");
                Res r = add(d, me, 1, s(str(o, "Title")).trim() + ".url", ".url");
                r.Path = link;
                return ok(String.valueOf(r.Id));
            }
            case "AnShi/UploadPhotos": {
                Res d = dir(me, Math.max(0, n(q.get("catalogId"))));
                if (d == null || parts.isEmpty() || !priv(me, d).IsUp) return err("上传失败");
                List<String> l = new ArrayList<>();
                for (Part p : parts) {
                    String name = p.file.isEmpty() ? p.name : p.file;
                    Res r = add(d, me, 1, name, name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "");
                    r.Size = p.data.length;
                    r.Path = "Files/" + r.Id + r.Ext;
                    data.files.put(r.Path, p.data);
                    l.add(String.valueOf(r.Id));
                }
                return ok(String.join(",", l));
            }
            case "AnShi/BatchSetResPrivacy":
            case "AnShi/SetResPrivacyByWhole": {
                Res r = alive(n(o, "ResId"));
                if (r == null || r.Type != n(o, "ResType") || !admin(me, r)) return err("设置失败");
                if (key.contains("Batch")) {
                    for (JsonElement e : o.getAsJsonArray("PrivacyList")) setRight(r, n(e.getAsJsonObject(), "UserId"), GSON.fromJson(e, Right.class));
                } else {
                    List<Integer> users = o.has("UserIds") ? ids(str(o, "UserIds")) : r.Company > 0 ? company(r.Company).Members : new ArrayList<>();
                    for (int u : users) setRight(r, u, GSON.fromJson(o.get("Privacy"), Right.class));
                }
                return ok(String.valueOf(r.Id));
            }
            case "AnShi/GetResPrivacy": {
                int rid = n(o, "ResId");
                return data.rights.stream().filter(x -> x.ResId == rid && member(x.UserId) != null).map(x -> m("UserId", x.UserId, "UserName", member(x.UserId).Name,
                        "UserPic", member(x.UserId).HeadPic, "IsSee", x.IsSee, "Privacy", m("IsShare", x.IsShare, "IsCreate", x.IsCreate, "IsUp", x.IsUp,
                                "IsPost", x.IsPost, "IsEdit", x.IsEdit, "IsReview", x.IsReview))).collect(Collectors.toList());
            }

            // ---- Contact: org structure ----
            case "Contact/GetGroupChatList":
                return data.chats.stream().filter(c -> c.Group && c.Members.contains(me.Id))
                        .map(c -> m("ChatId", c.ChatId, "ChatName", c.ChatName, "GroupPic", c.GroupPic, "IMChatroom", c.IMChatroom, "Date", c.Date)).collect(Collectors.toList());
            case "Contact/GetDepartmentAndTeamList":
                return orgList(company(n(q.get("companyId"))), me);
            case "Contact/GetDepartmentAndTeamListForCompany":
                return orgList(mine(me), me);
            case "Contact/GetChildDepartmentList":
                return children(company(n(q.get("companyId"))), me, n(q.get("parentId")));
            case "Contact/GetChildDepartmentListForCompany":
                return children(mine(me), me, n(q.get("parentId")));
            case "Contact/GetMemberList": {
                Company c = company(n(q.get("companyId")));
                return people(c != null && (c.Admin == me.Id || c.Members.contains(me.Id)) ? organ(c, q.get("organId")) : null);
            }
            case "Contact/GetMemberListForCompany":
                return people(organ(mine(me), q.get("organId")));
            case "Contact/GetMembersForCompany": {
                // the company the caller runs, or else the one the caller belongs to
                Company c = mine(me) != null || me == null ? mine(me) : find(data.companies, x -> x.Members.contains(me.Id));
                return c == null ? new ArrayList<>() : mbs(c.Members);
            }
            case "Contact/AddDepartment":
            case "Contact/AddTeam": {
                Company c = mine(me);
                int parent = Math.max(0, n(q.get("parentId")));
                String name = s(q.get("name")).trim();
                if (c == null || name.isEmpty() || parent > 0 && organ(c, String.valueOf(parent)) == null) return err("添加失败");
                Organ g = new Organ();
                g.Id = next();
                g.Company = c.Id;
                g.Parent = parent;
                g.Name = name;
                g.Team = key.endsWith("Team");
                data.organs.add(g);
                return ok(String.valueOf(g.Id));
            }
            case "Contact/AddMember":
            case "Contact/AddManage":
                return mine(me) == null ? m("Id", 0) : join(mine(me), q, key.endsWith("Manage"));
            case "Contact/DeleteDepartOrTeam": {
                Organ g = organ(mine(me), q.get("organId"));
                if (g == null) return err("没有该部门");
                List<Organ> gone = new ArrayList<>(Collections.singletonList(g));
                for (int i = 0; i < gone.size(); i++) {
                    Organ p = gone.get(i);
                    data.organs.stream().filter(x -> x.Parent == p.Id && !x.Team).forEach(gone::add);
                }
                data.organs.removeAll(gone);
                return ok(String.valueOf(g.Id));
            }
            case "Contact/DeleteMember": {
                Organ g = organ(mine(me), q.get("organId"));
                Integer uid = n(q.get("memberId"));
                if (g == null || !g.Managers.remove(uid) & !g.Members.remove(uid)) return err("没有该成员");
                return ok(String.valueOf(uid));
            }
            case "Contact/EditDepartOrTeamName": {
                Organ g = organ(mine(me), id);
                String name = s(q.get("newName")).trim();
                if (g == null || name.isEmpty()) return err("修改失败");
                g.Name = name;
                return ok(name);
            }

            // ---- AnDu: chat ----
            case "AnDu/GetMemberList": {
                Company c = company(n(q.get("companyId")));
                return c == null || c.Admin != me.Id && !c.Members.contains(me.Id) ? new ArrayList<>() : mbs(c.Members);
            }
            case "AnDu/GetGroupChatMemberList": {
                Chat c = chat(me, q.get("chatId"));
                return c == null ? new ArrayList<>() : mbs(c.Members);
            }
            case "AnDu/GetGroupChatOwnerAndMembers": {
                Chat c = chat(me, q.get("chatId"));
                return c == null ? err("没有该群聊") : m("GroupName", c.ChatName, "IsOwner", c.Owner == me.Id, "Members", mbs(c.Members));
            }
            case "AnDu/UpdateGroupChatName": {
                Chat c = chat(me, q.get("chatId"));
                String name = s(q.get("chatName")).trim();
                if (c == null || !c.Group || name.isEmpty()) return err("修改失败");
                c.ChatName = name;
                return ok(name);
            }
            case "AnDu/AddGroupChatMembers":
            case "AnDu/RemoveGroupChatMembers": {
                Chat c = chat(me, q.get("chatId"));
                List<Integer> l = ids(q.get("memberIds"));
                boolean addIt = key.contains("/Add");
                if (c == null || !c.Group || l.isEmpty() || !addIt && (c.Owner != me.Id || l.contains(me.Id))) return err("操作失败");
                for (int u : l) {
                    if (!addIt) c.Members.remove((Integer) u);
                    else if (member(u) != null && !c.Members.contains(u)) c.Members.add(u);
                }
                return ok(String.valueOf(c.ChatId));
            }
            case "AnDu/GetChatIdByAnUid": {
                Member x = member(n(q.get("anUid")));
                if (x == null || x == me) return err("没有该用户");
                Chat c = find(data.chats, y -> !y.Group && y.Members.contains(me.Id) && y.Members.contains(x.Id));
                if (c == null) {
                    c = new Chat();
                    c.ChatId = next();
                    c.ChatName = x.Name;
                    c.Date = now();
                    c.Members.addAll(Arrays.asList(me.Id, x.Id));
                    data.chats.add(c);
                }
                return ok(String.valueOf(c.ChatId));
            }
            case "AnDu/GetChatIdByIMChatroom": {
                Chat c = find(data.chats, y -> y.Group && y.Members.contains(me.Id) && y.IMChatroom.equals(q.get("imChatroom")));
                return c == null ? err("没有该群聊") : ok(String.valueOf(c.ChatId));
            }
            case "AnDu/AddChatFiles": {
                Chat c = chat(me, str(o, "ChatId"));
                List<Res> l = c == null ? null : picked(me, o, "ResourceList", "IsSee");
                if (l == null) return err("发送失败");
                Res b = new Res();
                b.Id = next();
                b.Owner = me.Id;
                b.Parent = -1;
                b.Name = l.size() + "个文件";
                b.Date = now();
                for (Res r : l) b.Refs.add(r.Id);
                data.res.add(b);
                return ok(String.valueOf(b.Id));
            }
            case "AnDu/AddGroupChatNoIM":
            case "AnDu/AddGroupChatToIM": {
                String name = s(q.get("chatName")).trim();
                String room = key.endsWith("NoIM") ? s(q.get("imChatroom")).trim() : String.valueOf(System.currentTimeMillis());
                if (name.isEmpty() || room.isEmpty() || find(data.chats, y -> room.equals(y.IMChatroom)) != null) return err("创建失败");
                return ok(String.valueOf(newChat(me, room, name, q.get("memberIds")).ChatId));
            }
            case "AnDu/DeleteGroupChat": {
                Chat c = chat(me, q.get("chatId"));
                if (c == null || !c.Group || c.Owner != me.Id) return err("只有群主可以解散");
                data.chats.remove(c);
                return ok(String.valueOf(c.ChatId));
            }
            case "AnDu/GetChatMemberDetail": {
                Member x = member(n(q.get("memberId")));
                return x == null ? err("没有该用户") : m("AnUid", x.Id, "UserName", x.Name, "HeadPic", x.HeadPic, "Email", x.Email);
            }
            case "AnDu/GetChatPrivacy": {
                Chat c = chat(me, q.get("chatId"));
                return c == null ? err("没有该聊天") : ok(c.Privacy);
            }
            case "AnDu/SetChatPrivacy": {
                Chat c = chat(me, q.containsKey("chatId") ? q.get("chatId") : str(o, "chatId"));
                int p = n(q.containsKey("privacy") ? q.get("privacy") : s(str(o, "privacy")));
                if (c == null || p < 0 || p > 2) return err("设置失败");
                c.Privacy = p;
                return ok(p);
            }
            case "AnDu/GetChatList":
                return data.chats.stream().filter(c -> c.Members.contains(me.Id)).map(c -> {
                    Member x = c.Group ? null : member(c.Members.get(0) == me.Id ? c.Members.get(1) : c.Members.get(0));
                    return m("UserName", x == null ? c.ChatName : x.Name, "Message", "", "Date", c.Date, "UserPic", x == null ? c.GroupPic : "HeadPic/y0/" + x.HeadPic);
                }).collect(Collectors.toList());

            // ---- PhoneBook ----
            case "PhoneBook/AddOneCantact": {
                if (s(str(o, "Name")).isEmpty() && !o.has("Phones")) return err("添加失败");
                return ok(String.valueOf(newContact(me, o).Id));
            }
            case "PhoneBook/AddListContact": {
                if (j == null || !j.isJsonArray()) return err("同步失败");
                for (JsonElement e : j.getAsJsonArray()) newContact(me, e.getAsJsonObject());
                return ok(String.valueOf(j.getAsJsonArray().size()));
            }
            case "PhoneBook/GetAllContacts":
                return data.contacts.stream().filter(c -> c.Owner == me.Id).map(this::contact).collect(Collectors.toList());
            case "PhoneBook/GetAllContactsByClassId":
                return data.contacts.stream().filter(c -> c.Owner == me.Id && c.ClassId == n(q.get("classId"))).map(this::contact).collect(Collectors.toList());
            case "PhoneBook/GetAllClass":
                return data.classes.stream().filter(c -> c.Owner == me.Id).map(c -> m("Id", c.Id, "Name", c.Name)).collect(Collectors.toList());
            case "PhoneBook/AddClass": {
                String name = s(q.get("name")).trim();
                if (name.isEmpty()) return err("分组名不能为空");
                PClass c = new PClass();
                c.Id = next();
                c.Owner = me.Id;
                c.Name = name;
                data.classes.add(c);
                return ok(String.valueOf(c.Id));
            }
            case "PhoneBook/ChooseClassForContact": {
                Contact c = find(data.contacts, x -> x.Owner == me.Id && x.Id == n(q.get("contactId")));
                PClass k = find(data.classes, x -> x.Owner == me.Id && x.Id == n(q.get("classId")));
                if (c == null || k == null) return err("设置失败");
                c.ClassId = k.Id;
                return ok(k.Name);
            }
            case "PhoneBook/DeleteOneCantact": {
                Contact c = find(data.contacts, x -> x.Owner == me.Id && x.Id == n(id));
                return c == null || !data.contacts.remove(c) ? err("删除失败") : ok(id);
            }
            case "PhoneBook/EditOneCantac": {
                Contact c = find(data.contacts, x -> x.Owner == me.Id && x.Id == n(o, "Id"));
                if (c == null || !o.has("Cantact")) return err("修改失败");
                Contact e = GSON.fromJson(o.get("Cantact"), Contact.class);
                c.Name = e.Name;
                c.Phones = e.Phones;
                return ok(String.valueOf(c.Id));
            }
            case "PhoneBook/DeleteClass": {
                PClass k = find(data.classes, x -> x.Owner == me.Id && x.Id == n(id));
                if (k == null) return err("删除失败");
                data.classes.remove(k);
                data.contacts.stream().filter(c -> c.ClassId == k.Id).forEach(c -> c.ClassId = 0);
                return ok(id);
            }
            case "PhoneBook/EditClass": {
                PClass k = find(data.classes, x -> x.Owner == me.Id && x.Id == n(id));
                String name = s(q.get("newName")).trim();
                if (k == null || name.isEmpty()) return err("修改失败");
                k.Name = name;
                return ok(name);
            }
        }
        return err("没有该接口");
    }
}
