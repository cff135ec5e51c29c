package stubs.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, the URLs it hands out: pictures (a plain image of one colour per
 * name), uploaded files, the agent's shop page (a shared one records the visit) and the h5 pages
 * (agreements, ads, downloads).
 */
final class Pages {
    private Pages() {
    }

    static void register(StubServer s) {
        s.open("img/{name}", Pages::picture);
        s.open("files/{key}", r -> {
            Reply.Raw f = r.server.file(r.str("key"));
            return f != null ? f : html(404, "没有这个文件");
        });
        s.open("shop/{userId}", Pages::shop);
        s.open("h5/{page}", r -> html(200, r.str("page")));
        s.open("h5/{page}/{id}", r -> html(200, r.str("page") + " " + r.str("id")));
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static Object picture(Req r) throws IOException {
        String name = r.str("name");
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x808080 | (name.hashCode() & 0x7f7f7f));
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply.Raw(200, "image/png", out.toByteArray());
    }

    private static Object shop(Req r) {
        JsonObject a = r.store().find("agents", "userId", r.str("userId"));
        if (a == null) {
            return html(404, "网店不存在");
        }
        if (!r.str("share").isEmpty()) {
            visit(r, a);
        }
        return html(200, Account.str(a, "title") + "<br>" + Account.str(a, "trueUsername") + " "
                + Account.str(a, "mobile") + "<br>" + Account.str(a, "content"));
    }

    /** A visitor opened the shop page the agent shared: the visit, by a visitor told apart by its browser. */
    private static void visit(Req r, JsonObject a) {
        int visitor = (r.header("User-Agent").hashCode() & 0xffff) + 1;
        JsonObject b = new JsonObject();
        b.add("userId", a.get("userId"));
        b.addProperty("cUserId", visitor);
        b.addProperty("visitorName", "访客" + visitor);
        b.addProperty("visitorPhoto", r.server.baseUrl() + "img/visitor-" + visitor + ".png");
        b.addProperty("browseSortId", 4);
        b.addProperty("title", Account.str(a, "title"));
        b.addProperty("content", Account.str(a, "content"));
        b.addProperty("url", r.server.baseUrl() + "shop/" + a.get("userId").getAsInt());
        b.addProperty("addTime", Payments.now());
        b.addProperty("updateTime", Payments.now());
        r.store().insert("browses", "browseId", b);
    }

    static Reply.Raw html(int status, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        return new Reply.Raw(status, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
