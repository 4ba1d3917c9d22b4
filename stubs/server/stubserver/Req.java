// Stand-in for the app's backend: one request, its parameters and the signed-in user.
package stubserver;

import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求: 查询参数与 json 体合在 p 里; user 为令牌头 "token" 对应的用户(没有时为 null)。
 */
public class Req {

    /** 服务端拒绝: code 非 "200", resultNote 写原因 */
    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String note) {
            super(note);
            this.code = code;
        }
    }

    public final Db db;
    public final String path;
    public final Row p;
    public Row user;
    public byte[] file;
    public String fileName;

    Req(Db db, String path, Row p) {
        this.db = db;
        this.path = path;
        this.p = p;
    }

    public static Fail fail(String note) {
        return new Fail("500", note);
    }

    /** 条件不成立时拒绝 */
    public static void check(boolean ok, String note) {
        if (!ok) throw fail(note);
    }

    public String uid() {
        return user == null ? "" : user.s("id");
    }

    /** 参数文字; 缺省、空或 "null" 时为 "" */
    public String s(String k) {
        String v = p.s(k).trim();
        return v.equals("null") ? "" : v;
    }

    public boolean has(String k) {
        return !s(k).isEmpty();
    }

    public boolean is1(String k) {
        return s(k).equals("1");
    }

    /** 必填参数 */
    public String need(String k, String what) {
        check(has(k), "请填写" + what);
        return s(k);
    }

    public int i(String k, int def) {
        try {
            return has(k) ? (int) Double.parseDouble(s(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public BigDecimal money(String k, String what) {
        try {
            BigDecimal v = new BigDecimal(need(k, what));
            check(v.signum() > 0, what + "须大于0");
            return v;
        } catch (NumberFormatException e) {
            throw fail(what + "格式不正确");
        }
    }

    public int page() {
        return Math.max(1, i("page", i("nowPage", 1)));
    }

    public int size() {
        return Math.max(1, i("size", 10));
    }

    public double num(String k) {
        try {
            return has(k) ? Double.parseDouble(s(k)) : Double.NaN;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** 列表参数: json 数组, 或装着 json 数组的文字(如 ids="[\"1\",\"2\"]") */
    public List<Object> list(String k) {
        Object v = p.get(k);
        if (v instanceof String && ((String) v).trim().startsWith("[")) {
            v = Db.conv(JsonParser.parseString((String) v));
        }
        List<Object> out = new ArrayList<>();
        if (v instanceof List) out.addAll((List<?>) v);
        return out;
    }

    public List<String> strs(String k) {
        List<String> out = new ArrayList<>();
        for (Object o : list(k)) out.add(String.valueOf(o));
        return out;
    }

    /** 列表参数里的对象 */
    public List<Row> rows(String k) {
        List<Row> out = new ArrayList<>();
        for (Object o : list(k)) {
            if (o instanceof Row) out.add((Row) o);
        }
        return out;
    }
}
