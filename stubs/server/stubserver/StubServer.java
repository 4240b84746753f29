// A stand-in for the app's backend service (not rebuilt): a small working HTTP server on one port
// (JDK com.sun.net.httpserver + fastjson) serving every path of every backend host the app names:
// the API (Backend), file serving, multipart uploads, the captcha image, the two web pages and the APK.
// Request bodies: form, multipart, or JSON (plaintext "{…}" or Base64 of IV || AES/CBC/PKCS5Padding
// ciphertext, key = system property stub.requestKey). Replies are plain JSON.
// Run alone: java -cp <test-classes>:<fastjson.jar> stubserver.StubServer [port]
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubserver.Backend.Req;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Backend api;
    private volatile String lastCaptcha;

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String seedPath = System.getProperty("stub.seed", "stubs/server/seed.json");
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8), Feature.OrderedField);
        api = new Backend("http://127.0.0.1:" + http.getAddress().getPort() + "/", seed);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public String baseUrl() { return api.base; }

    /** The SMS code last sent to the phone (the stand-in gateway delivers none), or null. */
    public String smsCode(String phone) { return api.smsCode(phone); }

    /** The text of the captcha image served last, or null. */
    public String lastCaptcha() { return lastCaptcha; }

    /** The feedback stored so far, as a JSON array. */
    public String feedbackJson() { return api.feedbackJson(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server listening on " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        System.out.println(method + " " + path);
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/lg_app_file/") || path.startsWith("/app_file/")) serveFile(ex, path.substring(path.indexOf('/', 1)));
            else if (path.endsWith("/cr/fulr/ul")) upload(ex, body);
            else if (path.equals("/lg_uc/sapi/rc")) captcha(ex);
            else if (path.equals("/app/client/user/domain/view/0")) send(ex, 200, "text/html; charset=utf-8", domainPage());
            else if (path.equals("/app/userAgreement.html"))
                send(ex, 200, "text/html; charset=utf-8", page("用户协议", "<h3>用户协议</h3><p>" + api.agreement().replace("\n", "</p><p>") + "</p>"));
            else {
                JSONObject out = api.call(parse(ex, path, body));
                if (out == null) json(ex, 404, Backend.o("code", 404, "msg", "没有这个接口: " + path));
                else json(ex, 200, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, Backend.o("code", 500, "msg", "服务器错误: " + e));
        }
    }

    // ---------------------------------------------------------------- request bodies

    private static Req parse(HttpExchange ex, String path, byte[] body) throws Exception {
        Req r = new Req(path);
        r.form(ex.getRequestURI().getRawQuery());
        r.cookie = cookie(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(r, type, body);
            return r;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) r.json(JSON.parseObject(text, Feature.OrderedField));
        else if (!text.isEmpty() && (path.contains("/client/") || path.contains("/v10/"))) r.json(JSON.parseObject(decrypt(text)));
        else r.form(text);
        return r;
    }

    /** Base64 of (16-byte IV || AES/CBC/PKCS5Padding ciphertext) -> UTF-8 plaintext. */
    static String decrypt(String b64) throws Exception {
        byte[] all = Base64.getMimeDecoder().decode(b64);
        byte[] key = System.getProperty("stub.requestKey", "fdr-request-key1").getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, 0, 16));
        return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    private static void multipart(Req r, String type, byte[] body) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!m.find()) return;
        byte[] sep = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2, next = indexOf(body, sep, start), head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, next - 2);
            Matcher name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(headers), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                r.fileName = file.group(1);
                r.file = data;
            } else if (name.find()) r.add(name.group(1), new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String cookie(HttpExchange ex) {
        String c = ex.getRequestHeaders().getFirst("Cookie");
        Matcher m = Pattern.compile("SID=([0-9a-f]+)").matcher(c == null ? "" : c);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- files, uploads, captcha

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] d = api.files.get(name);
        if (d == null) {
            json(ex, 404, Backend.o("code", 404, "msg", "文件不存在: " + name));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg" : ext.equals("gif") ? "image/gif"
                : ext.equals("mp4") ? "video/mp4" : ext.equals("apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (range.matches() && Integer.parseInt(range.group(1)) < d.length) {   // partial content for the video player
            int from = Integer.parseInt(range.group(1)), to = range.group(2).isEmpty() ? d.length - 1 : Math.min(d.length - 1, Integer.parseInt(range.group(2)));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + d.length);
            send(ex, 206, type, Arrays.copyOfRange(d, from, to + 1));
        } else send(ex, 200, type, d);
    }

    private void upload(HttpExchange ex, byte[] body) throws IOException {
        Req r = new Req("");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null) multipart(r, type, body);
        if (r.file == null) {
            json(ex, 200, Backend.o("code", 0, "msg", "没有收到文件"));
            return;
        }
        String id = api.newId(), n = r.fileName, ext = n != null && n.lastIndexOf('.') >= 0 ? n.substring(n.lastIndexOf('.')).toLowerCase() : "";
        String file = "/f" + id + ext, thumb = "/t" + id + ".png";
        api.files.put(file, r.file);
        api.files.put(thumb, thumbnail(r.file));
        json(ex, 200, Backend.o("code", 1, "msg", "上传成功", "reObj", Backend.o("filePath", file, "thumbnailPath", thumb)));
    }

    private void captcha(HttpExchange ex) throws IOException {
        String sid = cookie(ex);
        if (sid == null) sid = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%04d", new Random().nextInt(10000));
        synchronized (api) {
            api.captchas.put(sid, code);
        }
        lastCaptcha = code;
        ex.getResponseHeaders().set("Set-Cookie", "SID=" + sid + "; Path=/");
        send(ex, 200, "image/png", captchaImage(code));
    }

    // ---------------------------------------------------------------- pictures (drawn, no fonts needed)

    /** A 240x160 seed picture in the given colour ("RRGGBB"). */
    static byte[] picture(String hex) {
        BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = new Color(Integer.parseInt(hex, 16));
        g.setColor(c);
        g.fillRect(0, 0, 240, 160);
        g.setColor(c.brighter());
        g.fillOval(150, 20, 70, 70);
        g.fillPolygon(new int[]{0, 90, 200, 240, 240, 0}, new int[]{130, 80, 120, 100, 160, 160}, 6);
        g.dispose();
        return png(img);
    }

    /** 200 px wide scaled copy of an image; for anything else (a video) a still with a play mark. */
    static byte[] thumbnail(byte[] data) {
        BufferedImage src = null;
        try {
            src = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException | RuntimeException ignored) {
        }
        int h = src == null ? 150 : Math.max(1, src.getHeight() * 200 / Math.max(1, src.getWidth()));
        BufferedImage t = new BufferedImage(200, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = t.createGraphics();
        if (src != null) g.drawImage(src, 0, 0, 200, h, null);
        else {
            g.setColor(Color.DARK_GRAY);
            g.fillRect(0, 0, 200, h);
            g.setColor(Color.WHITE);
            g.fillPolygon(new int[]{80, 80, 130}, new int[]{50, 100, 75}, 3);
        }
        g.dispose();
        return png(t);
    }

    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};  // 3x5 glyphs

    static byte[] captchaImage(String code) {
        Random rnd = new Random();
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF0F0E8));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(rnd.nextInt(0xFFFFFF)));
            g.drawLine(rnd.nextInt(120), rnd.nextInt(44), rnd.nextInt(120), rnd.nextInt(44));
        }
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            int x0 = 8 + i * 28, y0 = 4 + rnd.nextInt(8);
            g.setColor(new Color(rnd.nextInt(0x80), rnd.nextInt(0x80), rnd.nextInt(0x80)));
            for (int k = 0; k < 15; k++) if (glyph.charAt(k) == '1') g.fillRect(x0 + k % 3 * 6, y0 + k / 3 * 6, 6, 6);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The APK the upgrade dialog downloads: a small zip (an APK is one) naming its version. */
    static byte[] apk(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\r\nVersion-Name: " + version + "\r\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- web pages

    /** Interest domains picker; its links are the app's commands url:{"a":…,"b":[…]} (PersonalCustom2Activity). */
    private byte[] domainPage() {
        StringBuilder b = new StringBuilder("<h3>选择你感兴趣的领域</h3>"), all = new StringBuilder();
        for (Object o : api.channels()) {
            JSONObject c = (JSONObject) o;
            String id = c.getString("id");
            all.append(all.length() > 0 ? "," : "").append('"').append(id).append('"');
            b.append("<p><label><input type=\"checkbox\" value=\"").append(id).append("\" checked onchange=\"sync()\"> ")
                    .append(c.getString("title")).append("</label> <a href='url:{\"a\":\"setupUserDomain\",\"b\":[\"").append(id)
                    .append("\"]}'>只选").append(c.getString("title")).append("</a></p>");
        }
        b.append("<p><a id=\"ok\" href='url:{\"a\":\"setupUserDomain\",\"b\":[").append(all).append("]}'>完成</a> ")
                .append("<a href='url:{\"a\":\"closeUserDomainWindow\"}'>跳过</a></p>")
                .append("<script>function sync(){var b=[];document.querySelectorAll('input:checked').forEach(function(i){b.push(i.value)});")
                .append("document.getElementById('ok').href='url:'+JSON.stringify({a:'setupUserDomain',b:b});}</script>");
        return page("选择感兴趣的领域", b.toString());
    }

    private static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- replies

    private static void json(HttpExchange ex, int status, JSONObject out) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
