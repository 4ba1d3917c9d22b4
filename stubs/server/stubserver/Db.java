// Stand-in for the app's backend: the data kept in memory, seeded from one plain data file.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * 内存数据: 表名 -> 行。种子文件(seed.json)的每个顶层键是一张表; 文中的 {base} 换成本服务的地址。
 * 另存登录令牌、发出的短信验证码和上传的文件。
 */
public class Db {

    public final Map<String, List<Row>> tables = new LinkedHashMap<>();
    /** 令牌 -> 用户 id */
    public final Map<String, String> tokens = new HashMap<>();
    /** 手机号 -> {验证码, 发出时间毫秒} */
    final Map<String, String[]> sms = new HashMap<>();
    /** 上传文件 id -> 内容 / 类型 */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    public final String base;
    private long seq = 10000;

    Db(String seedText, String base) {
        this.base = base;
        // {now} / {now-3d} / {now-5h} / {now+1d}: 相对启动时刻的时间
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{now(?:([-+])(\\d+)([dhm]))?}").matcher(seedText);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long d = m.group(1) == null ? 0 : Long.parseLong(m.group(2)) * Map.of("d", 86_400_000L, "h", 3_600_000L, "m", 60_000L).get(m.group(3));
            m.appendReplacement(sb, time(System.currentTimeMillis() + (m.group(1) != null && m.group(1).equals("-") ? -d : d)));
        }
        m.appendTail(sb);
        JsonObject root = JsonParser.parseString(sb.toString().replace("{base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            List<Row> rows = new ArrayList<>();
            for (JsonElement el : e.getValue().getAsJsonArray()) rows.add((Row) conv(el));
            tables.put(e.getKey(), rows);
        }
        // 版本表指向本服务 /files/ 的安装包: 备一个 zip, 内含版本号
        for (Row v : tables.getOrDefault("version", new ArrayList<>())) {
            String url = v.s("urls");
            if (url != null && url.startsWith(base + "/files/")) {
                String id = url.substring((base + "/files/").length());
                files.put(id, apk(v.s("versionCode")));
                fileTypes.put(id, "application/vnd.android.package-archive");
            }
        }
    }

    private static byte[] apk(String versionCode) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
            zip.write(("versionCode=" + versionCode).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** json -> Row / List / 文字 / 布尔 */
    static Object conv(JsonElement el) {
        if (el == null || el.isJsonNull()) return null;
        if (el.isJsonObject()) {
            Row r = new Row();
            for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) r.put(e.getKey(), conv(e.getValue()));
            return r;
        }
        if (el.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : el.getAsJsonArray()) l.add(conv(x));
            return l;
        }
        JsonPrimitive p = el.getAsJsonPrimitive();
        return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
    }

    public synchronized List<Row> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public synchronized Row get(String table, String id) {
        for (Row r : t(table)) {
            if (r.is("id", id)) return r;
        }
        return null;
    }

    /** 取一行, 没有时拒绝 */
    public Row need(String table, String id, String what) {
        Row r = id == null || id.isEmpty() ? null : get(table, id);
        if (r == null) throw Req.fail(what + "不存在");
        return r;
    }

    public synchronized List<Row> find(String table, Predicate<Row> f) {
        return t(table).stream().filter(f).collect(Collectors.toList());
    }

    /** 按 字段=值 成对筛选 */
    public List<Row> where(String table, String... kv) {
        return find(table, r -> {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                if (!r.is(kv[i], kv[i + 1])) return false;
            }
            return true;
        });
    }

    public synchronized Row insert(String table, Row r) {
        if (!r.containsKey("id")) r.put("id", id());
        if (!r.containsKey("createTime")) r.put("createTime", now());
        t(table).add(r);
        return r;
    }

    public synchronized String id() {
        return String.valueOf(++seq);
    }

    public synchronized Row userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        Row u = uid == null ? null : get("users", uid);
        return u == null || u.is("deleted", "1") ? null : u;
    }

    public synchronized String login(Row user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.s("id"));
        return token;
    }

    /** 发短信验证码: 写到日志(stdout)代替短信网关 */
    public synchronized String sendSms(String mobile, String key) {
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        sms.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[stub-sms] to " + mobile + " (" + key + "): code " + code);
        return code;
    }

    /** 最近一次发给该手机号的验证码(测试用) */
    public synchronized String lastSms(String mobile) {
        String[] s = sms.get(mobile);
        return s == null ? null : s[0];
    }

    /** 核对验证码(10 分钟内有效), 用过即作废 */
    public synchronized void useSms(String mobile, String code) {
        String[] s = sms.get(mobile);
        boolean ok = s != null && s[0].equals(code) && System.currentTimeMillis() - Long.parseLong(s[1]) < 600_000;
        if (!ok) throw Req.fail("验证码错误或已过期");
        sms.remove(mobile);
    }

    public synchronized String saveFile(byte[] data, String name) {
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        String id = id() + ext;
        files.put(id, data);
        fileTypes.put(id, java.net.URLConnection.guessContentTypeFromName(name == null ? "" : name));
        return base + "/files/" + id;
    }

    public static String now() {
        return time(System.currentTimeMillis());
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
