// Stand-in for the app's backend: a small HTTP server that answers the endpoints of Url.java
// from data kept in memory (seeded from seed.json beside this code).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * 启动: StubServer.start(port, seed.json 路径) (port 0 = 任选空闲端口), 或 main。
 * 接口路径与 Url.IP 之后的部分相同(前缀 /riders 可有可无)。/authc/ 接口要请求头 "token" 里有效的登录令牌,
 * 否则回 code "401"。回复都是 HTTP 200 的 json: {"code":"200","resultNote":"成功","data":...};
 * 服务端拒绝时 code 为 "500"(或 "401"), resultNote 写原因。
 */
public class StubServer {

    /** 处理一个接口: 返回 data; 返回 Top 时其字段直接放在回复顶层 */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** 顶层字段(如微信支付的 body) */
    public static class Top extends Row {
        public Top(Object... kv) {
            super(kv);
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Db db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();

    private StubServer(int port, String dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        db = new Db(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8),
                "http://127.0.0.1:" + http.getAddress().getPort());
        UserApi.routes(this);
        ShopApi.routes(this);
        OrderApi.routes(this);
        OfferApi.routes(this);
        PayApi.routes(this);
        MiscApi.routes(this);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    public static StubServer start(int port, String dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** 服务地址, 即 app 的 cyzj.host */
    public String baseUrl() {
        return db.base;
    }

    public Db db() {
        return db;
    }

    public String lastSms(String mobile) {
        return db.lastSms(mobile);
    }

    /** 支付渠道(微信/支付宝)通知付款成功: 完成这笔待付的支付 */
    public void gatewayPaid(String paymentId) {
        synchronized (db) {
            Row pay = db.get("payments", paymentId);
            if (pay == null || !pay.is("status", "0")) throw new IllegalArgumentException("no unpaid payment " + paymentId);
            PayApi.payable(db, pay);
            PayApi.settle(db, pay, pay.is("method", "alipay") ? "支付宝支付" : "微信支付");
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/riders/")) path = path.substring("/riders".length());
        try {
            if (path.startsWith("/files/")) {
                String id = path.substring("/files/".length());
                byte[] data = db.files.get(id);
                send(ex, data == null ? 404 : 200, db.fileTypes.getOrDefault(id, "application/octet-stream"),
                        data == null ? new byte[0] : data);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholder(path.substring("/img/".length())));
            } else if (path.startsWith("/appmanger/em/app/protocol/") || path.equals("/display/agreement")) {
                send(ex, 200, "text/html; charset=utf-8", page(path, query(ex)).getBytes(StandardCharsets.UTF_8));
            } else {
                api(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Handler h = routes.get(path);
        Row out;
        if (h == null) {
            out = new Row("code", "404", "resultNote", "没有这个接口: " + path);
        } else {
            Req r = new Req(db, path, query(ex));
            body(ex, r);
            r.user = db.userByToken(ex.getRequestHeaders().getFirst("token"));
            out = new Row("code", "200", "resultNote", "成功");
            try {
                if (path.startsWith("/authc/") && r.user == null) throw new Req.Fail("401", "请先登录");
                Object data;
                synchronized (db) {
                    data = h.handle(r);
                }
                if (data instanceof Top) out.putAll((Top) data);
                else out.with("data", data);
            } catch (Req.Fail f) {
                out = new Row("code", f.code, "resultNote", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                out = new Row("code", "500", "resultNote", "服务器错误: " + e);
            }
        }
        System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " -> " + out.s("code")
                + ("200".equals(out.s("code")) ? "" : " " + out.s("resultNote")));
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static Row query(HttpExchange ex) {
        Row p = new Row();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) p.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
            }
        }
        return p;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** json 体并入参数; multipart 取 "file" 部分(其它表单字段并入参数) */
    private static void body(HttpExchange ex, Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return;
        if (type.contains("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.contains("json")) {
            Object o = Db.conv(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
            if (o instanceof Row) r.p.putAll((Row) o);
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                if (r.file == null || "file".equals(name)) {
                    r.file = content;
                    r.fileName = fileName;
                }
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** 图片占位: 按名字取一种颜色的方块 */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        g.setColor(c);
        g.fillRect(0, 0, 240, 240);
        g.setColor(c.brighter());
        g.fillRoundRect(40, 40, 160, 160, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** 网页(WebFra 打开的协议、轮播、消息、关于我们、保险说明): 协议地址 .../protocol/类别/id */
    private String page(String path, Row q) {
        String[] seg = path.split("/");
        String kind = path.equals("/display/agreement") ? "2" : seg.length > 5 ? seg[5] : "";
        String id = path.equals("/display/agreement") ? q.s("id") : seg.length > 6 ? seg[6] : "";
        String table = Map.of("1", "about", "2", "protocols", "4", "carousels", "8", "messages", "9", "insurancePkgs")
                .getOrDefault(kind, "protocols");
        Row r = db.get(table, id);
        String title = r == null ? "页面不存在" : r.s("title").isEmpty() ? r.s("insuranceName") : r.s("title");
        String content = r == null ? "" : r.s("content").isEmpty() ? r.s("insuranceDetail") : r.s("content");
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><div>" + content + "</div></body></html>";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** 参数或系统属性: 端口(server.port, 默认 8089; 0 = 空闲端口)、数据文件(server.data) */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8089"));
        String data = args.length > 1 ? args[1] : System.getProperty("server.data", "stubs/server/seed.json");
        StubServer s = start(port, data);
        System.out.println("Stub server at " + s.baseUrl() + "  (start the app with -Dcyzj.host=" + s.baseUrl() + ")");
    }
}
