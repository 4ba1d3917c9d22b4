// Stand-in for the app's backend: one record of the in-memory data (a JSON object).
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 一条数据: 字段名 -> 值(文字、布尔、嵌套的 Row 或 List)。
 */
public class Row extends LinkedHashMap<String, Object> {

    public Row(Object... kv) {
        with(kv);
    }

    /** 成对写入字段, 值为 null 的跳过 */
    public Row with(Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) put((String) kv[i], kv[i + 1]);
        }
        return this;
    }

    /** 复制 keys 列出的字段(不存在的跳过) */
    public Row pick(String... keys) {
        Row r = new Row();
        for (String k : keys) {
            if (get(k) != null) r.put(k, get(k));
        }
        return r;
    }

    public String s(String k) {
        Object v = get(k);
        return v == null ? "" : v.toString();
    }

    public boolean is(String k, String v) {
        return s(k).equals(v);
    }

    public BigDecimal d(String k) {
        String v = s(k);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    public int i(String k) {
        String v = s(k);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    /** 嵌套的对象列表, 没有时建一个空的 */
    @SuppressWarnings("unchecked")
    public List<Row> rows(String k) {
        Object v = get(k);
        if (!(v instanceof List)) {
            v = new ArrayList<Row>();
            put(k, v);
        }
        return (List<Row>) v;
    }

    /** 文字列表(如 ids) */
    @SuppressWarnings("unchecked")
    public List<String> strs(String k) {
        Object v = get(k);
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<Object>) v) out.add(String.valueOf(o));
        }
        return out;
    }
}
