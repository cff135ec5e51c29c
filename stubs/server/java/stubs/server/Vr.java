/*
 * Routes backend paths on StubServer to handlers that keep VR and video records as JSON objects in
 * the shared store. A record belongs to an agent when its userId equals the request's. Binding a
 * VR clears vrId and vrUrl on any listing that already holds it, sets them on the new listing and
 * adds one to vrUseTimes. Nothing lowers vrUseTimes, so a VR bound five times stays refused.
 * Deleting a VR clears the same listing fields. Photos are appended under the store's lock; the
 * first becomes the cover in the list and sets pass to 1. Upload and play credentials are random
 * UUID strings that expire one hour ahead. A video is deleted by videoId, or else by videoKeyId.
 * The listing's video fields are cleared only while they still hold that video's key.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the app's backend, VR panoramas and listing videos. A VR (table "vrs") is made by
 * saveVr, gets its room photos from uploadVrPhoto, is shown at the page it hands out (vr/show/{vrId},
 * answered here), can be bound to one of the agent's sale listings (at most 5 times) and deleted.
 * Videos: STS credentials for the VOD uploader only while the agent's package allows video upload,
 * play credentials for any agent, and the videos the app reports (table "videos"), attached to
 * their listing, and deleted.
 */
final class Vr {
    private Vr() {
    }

    /** The room names a panorama photo can take, and the picture sizes of a true panorama. */
    private static final String[] ROOMS = {"客厅", "餐厅", "主卧", "次卧", "书房", "厨房", "卫生间", "阳台"};
    private static final String[] PIXELS = {"6080*3040", "5760*2880"};
    private static final int MAX_BINDS = 5;

    static void register(StubServer s) {
        s.on("fcb/vr/getOptionList.do", Vr::options);
        s.on("fcb/vr/getVrList.do", Vr::list);
        s.on("fcb/vr/saveVr.do", Vr::save);
        s.on("fcb/vr/uploadVrPhoto.do", Vr::upload);
        s.on("fcb/vr/deleteVr.do", Vr::delete);
        s.on("fcb/vr/bindVr.do", Vr::bind);
        s.open("vr/show/{vrId}", Vr::page);
        s.on("video/getVideoToken.do", Vr::videoToken);
        s.on("video/getPlayAuthority.do", Vr::playAuthority);
        s.on("video/saveVideo.do", Vr::saveVideo);
        s.on("video/deleteVideo.do", Vr::deleteVideo);
    }

    private static Object options(Req r) {
        JsonArray sorts = new JsonArray();
        for (int i = 0; i < ROOMS.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("vrPicSortId", i + 1);
            o.addProperty("vrPicSort", ROOMS[i]);
            sorts.add(o);
        }
        JsonArray pixels = new JsonArray();
        for (String p : PIXELS) {
            pixels.add(p);
        }
        JsonObject d = new JsonObject();
        d.add("vrPicSortList", sorts);
        d.add("vrPicPixelList", pixels);
        return Reply.ok(d);
    }

    /** The agent's VRs, newest first, each with its page, cover and share data. */
    private static Object list(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : r.store().where("vrs", "userId", r.userId())) {
            JsonObject c = v.deepCopy();
            c.remove("photos");
            JsonArray photos = v.getAsJsonArray("photos");
            c.addProperty("coverPic", photos.size() > 0 ? photos.get(0).getAsJsonObject().get("url").getAsString() : "");
            c.addProperty("vrUrl", url(r, v));
            c.addProperty("pass", photos.size() > 0 ? 1 : 0);
            c.addProperty("verifyLog", photos.size() > 0 ? "" : "暂无照片");
            JsonObject share = new JsonObject();
            share.addProperty("title", Account.str(v, "title"));
            share.addProperty("content", Account.str(v, "title"));
            share.addProperty("url", url(r, v));
            share.addProperty("picUrl", c.get("coverPic").getAsString());
            c.add("share", share);
            out.add(c);
        }
        Collections.reverse(out);
        return Reply.ok(Options.list(out));
    }

    private static Object save(Req r) {
        String title = r.str("title");
        if (title.isEmpty() || title.length() > 20) {
            return Reply.fail("请输入1到20字的VR全景标题");
        }
        JsonObject v = new JsonObject();
        v.addProperty("userId", r.userId());
        v.addProperty("city", r.city());
        v.addProperty("agencyId", r.integer("agencyId"));
        v.addProperty("title", title);
        v.addProperty("vrPicSource", r.integer("vrPicSource"));
        v.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        v.addProperty("isBind", 0);
        v.addProperty("numberId", 0);
        v.addProperty("vrUseTimes", 0);
        v.add("photos", new JsonArray());
        r.store().insert("vrs", "vrId", v);
        JsonObject d = new JsonObject();
        d.addProperty("vrId", v.get("vrId").getAsInt());
        return Reply.ok(d);
    }

    /** One room photo of one of the agent's VRs: statusCode 1 when kept. */
    private static Object upload(Req r) {
        JsonObject v = own(r);
        if (v == null) {
            return Reply.fail("VR全景不存在");
        }
        byte[] file = r.files.isEmpty() ? null : r.files.values().iterator().next();
        JsonObject d = new JsonObject();
        d.addProperty("vrId", v.get("vrId").getAsInt());
        if (file == null || file.length == 0) {
            d.addProperty("statusCode", 0);
            return Reply.ok(d);
        }
        String name = r.fileNames.values().iterator().next();
        JsonObject photo = new JsonObject();
        photo.addProperty("url", r.server.saveFile(file, name));
        photo.addProperty("vrPicSortId", r.integer("vrPicSortId"));
        photo.addProperty("vrPicSort", r.str("vrPicSort"));
        synchronized (r.store()) {
            v.getAsJsonArray("photos").add(photo);
        }
        d.addProperty("statusCode", 1);
        return Reply.ok(d);
    }

    private static Object delete(Req r) {
        JsonObject v = own(r);
        if (v == null) {
            return Reply.fail("VR全景不存在");
        }
        r.store().remove("vrs", v);
        for (JsonObject h : r.store().where("secondHouses", "vrId", v.get("vrId").getAsInt())) {
            h.addProperty("vrId", 0);
            h.addProperty("vrUrl", "");
        }
        return Reply.flag(1, "删除成功");
    }

    /** Binds a VR to one of the agent's sale listings (type 2, numberId = saleId). */
    private static Object bind(Req r) {
        JsonObject v = own(r);
        if (v == null) {
            return Reply.fail("VR全景不存在");
        }
        if (v.getAsJsonArray("photos").size() == 0) {
            return Reply.fail("VR全景还未合成");
        }
        if (v.get("vrUseTimes").getAsInt() >= MAX_BINDS) {
            return Reply.fail("该VR全景绑定房源次数已达上限" + MAX_BINDS + "次，不能再绑定房源。");
        }
        JsonObject house = r.store().find("secondHouses", "saleId", r.integer("numberId"));
        if (house == null || house.get("userId").getAsInt() != r.userId()) {
            return Reply.fail("房源不存在");
        }
        for (JsonObject h : r.store().where("secondHouses", "vrId", v.get("vrId").getAsInt())) {
            h.addProperty("vrId", 0);
            h.addProperty("vrUrl", "");
        }
        house.addProperty("vrId", v.get("vrId").getAsInt());
        house.addProperty("vrUrl", url(r, v));
        v.addProperty("isBind", 1);
        v.addProperty("numberId", house.get("saleId").getAsInt());
        v.addProperty("vrUseTimes", v.get("vrUseTimes").getAsInt() + 1);
        return Reply.flag(1, "绑定成功");
    }

    /** The panorama page: the title and each room photo with its name. */
    private static Object page(Req r) {
        JsonObject v = r.store().find("vrs", "vrId", r.integer("vrId"));
        if (v == null) {
            return Pages.html(404, "VR全景不存在");
        }
        StringBuilder b = new StringBuilder("<title>").append(Account.str(v, "title")).append("</title><h3>")
                .append(Account.str(v, "title")).append("</h3>");
        for (int i = 0; i < v.getAsJsonArray("photos").size(); i++) {
            JsonObject p = v.getAsJsonArray("photos").get(i).getAsJsonObject();
            b.append("<p>").append(Account.str(p, "vrPicSort")).append("</p><img style=\"width:100%\" src=\"")
                    .append(Account.str(p, "url")).append("\">");
        }
        return Pages.html(200, b.toString());
    }

    private static JsonObject own(Req r) {
        JsonObject v = r.store().find("vrs", "vrId", r.integer("vrId"));
        return v != null && v.get("userId").getAsInt() == r.userId() ? v : null;
    }

    private static String url(Req r, JsonObject v) {
        return r.server.baseUrl() + "vr/show/" + v.get("vrId").getAsInt();
    }

    // ---- videos ----

    private static JsonObject sts() {
        JsonObject d = new JsonObject();
        d.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        d.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("securityToken", UUID.randomUUID().toString());
        d.addProperty("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
        d.addProperty("flag", 1);
        return d;
    }

    /** Upload credentials, only while a package that carries video upload runs. */
    private static Object videoToken(Req r) {
        boolean allowed = Account.liftDay(r.user) > 0 || r.store().object("freeQuota").get("uploadVideo").getAsInt() == 1;
        if (!allowed) {
            return Reply.fail("您当前的套餐不支持上传视频，请先购买套餐");
        }
        return Reply.ok(sts());
    }

    private static Object playAuthority(Req r) {
        return Reply.ok(sts());
    }

    private static String table(Req r) {
        return r.integer("type", 1) == 2 ? "rentHouses" : "secondHouses";
    }

    private static String idKey(Req r) {
        return r.integer("type", 1) == 2 ? "leaseId" : "saleId";
    }

    /** Keeps a video the app uploaded and attaches it to the agent's listing (type 2 rent, else sale). */
    private static Object saveVideo(Req r) {
        if (r.str("videoKeyId").isEmpty()) {
            return Reply.fail("视频上传失败");
        }
        JsonObject video = new JsonObject();
        video.addProperty("userId", r.userId());
        video.addProperty("city", r.city());
        video.addProperty("videoKeyId", r.str("videoKeyId"));
        video.addProperty("videoImgUrl", r.str("videoImgUrl"));
        video.addProperty("houseId", r.integer("houseId"));
        video.addProperty("type", r.integer("type", 1));
        video.addProperty("videoSize", r.num("videoSize", 0));
        video.addProperty("videoLiveShooting", r.integer("videoLiveShooting"));
        video.addProperty("addTime", Payments.now());
        r.store().insert("videos", "videoId", video);
        JsonObject house = r.store().find(table(r), idKey(r), r.integer("houseId"));
        if (house != null && house.get("userId").getAsInt() == r.userId()) {
            house.addProperty("videoKeyId", r.str("videoKeyId"));
            house.addProperty("videoImgUrl", r.str("videoImgUrl"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("videoId", video.get("videoId").getAsInt());
        d.addProperty("flag", 1);
        return Reply.ok(d);
    }

    private static Object deleteVideo(Req r) {
        String key = r.str("videoId");
        JsonObject video = r.store().find("videos", "videoId", key);
        if (video == null) {
            video = r.store().find("videos", "videoKeyId", key);
        }
        if (video == null || video.get("userId").getAsInt() != r.userId()) {
            return Reply.fail("视频不存在");
        }
        r.store().remove("videos", video);
        JsonObject house = r.store().find(table(r), idKey(r), r.integer("houseId"));
        if (house != null && house.get("userId").getAsInt() == r.userId()
                && Account.str(house, "videoKeyId").equals(video.get("videoKeyId").getAsString())) {
            house.addProperty("videoKeyId", "");
            house.addProperty("videoImgUrl", "");
        }
        return Reply.flag(1, "删除成功");
    }
}
