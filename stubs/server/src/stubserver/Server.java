// Small working replacement of the app's backend: JDK HttpServer + fastjson, state in memory seeded from stubs/server/seed.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/** HTTP plumbing: POST form (or multipart) to /area/method answers {"code","msg","data"}; GET serves images. */
public final class Server {

    /** A refusal: code 2000 (or 2002 for a missing login) with a short msg. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(2000, msg);
        }
    }

    interface Route {
        Object handle(Req r);
    }

    /** One request: its form fields, the token header and an uploaded file. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        String token, fileName;
        byte[] file;
        Object msg;

        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int def) {
            return str(k).isEmpty() ? def : (int) dbl(k);
        }

        double dbl(String k) {
            try {
                return Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                throw new Fail("参数错误: " + k);
            }
        }

        Integer optUid() {
            return token == null ? null : store.tokens.get(token);
        }

        int uid() {
            Integer id = optUid();
            if (id == null) throw new Fail(2002, "请先登录");
            return id;
        }
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    static Store store;
    static File uploadDir;
    private static HttpServer http;
    private static ExecutorService pool;
    private static final Map<String, byte[]> IMAGES = new HashMap<>();

    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getProperty("port", "8686");
        start(Integer.parseInt(port));
        System.out.println("[stubserver] listening on http://127.0.0.1:" + port + "/ (seed " + seedFile() + ")");
    }

    public static synchronized void start(int port) throws IOException {
        stop();
        store = new Store(JSON.parseObject(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8)));
        Handlers.init();
        if (ROUTES.isEmpty()) Handlers.register(ROUTES);
        uploadDir = Files.createTempDirectory("stubserver-upload").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", Server::serve);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        http = null;
    }

    /** -Dseed=..., else stubs/server/seed.json found from the working folder or one of its parents, else ./seed.json. */
    static File seedFile() {
        if (System.getProperty("seed") != null) return new File(System.getProperty("seed"));
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/seed.json");
            if (f.isFile()) return f;
        }
        return new File("seed.json");
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if ("GET".equals(ex.getRequestMethod()) && (path.startsWith("upload/") || path.startsWith("img/"))) {
                image(ex, path);
                return;
            }
            Req r = new Req();
            r.token = ex.getRequestHeaders().getFirst("token");
            if (ex.getRequestURI().getRawQuery() != null) form(r, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(r, body, type.substring(type.indexOf("boundary=") + 9));
            else form(r, new String(body, StandardCharsets.UTF_8));
            JSONObject out = new JSONObject(true);
            Route route = ROUTES.get(path);
            try {
                if (route == null) throw new Fail(2003, "没有这个接口: " + path);
                Object data;
                synchronized (Server.class) {
                    data = route.handle(r);
                }
                out.put("code", 1000);
                out.put("msg", r.msg == null ? "操作成功" : r.msg);
                out.put("data", data);
            } catch (Fail f) {
                out.put("code", f.code);
                out.put("msg", f.getMessage());
                out.put("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.put("code", 2000);
                out.put("msg", "服务器错误");
                out.put("data", null);
            }
            send(ex, 200, "application/json;charset=utf-8",
                    JSON.toJSONString(out, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                            .getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void image(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        String ct = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        if (path.startsWith("upload/")) {
            File f = new File(uploadDir, name);
            if (name.contains("/") || name.contains("..") || !f.isFile()) send(ex, 404, "text/plain", "not found".getBytes());
            else send(ex, 200, ct, Files.readAllBytes(f.toPath()));
            return;
        }
        byte[] png;
        synchronized (IMAGES) {
            png = IMAGES.get(name);
            if (png == null) {
                // Seed art: a plain tile whose colour comes from the key.
                BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.55f, 0.9f));
                g.fillRect(0, 0, 240, 240);
                g.dispose();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ImageIO.write(img, "png", bytes);
                IMAGES.put(name, png = bytes.toByteArray());
            }
        }
        send(ex, 200, "image/png", png);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(Req r, String s) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, crlf2, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, head + 4, next - 2);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null) {
                r.file = content;
                r.fileName = file;
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] a, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (a[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
