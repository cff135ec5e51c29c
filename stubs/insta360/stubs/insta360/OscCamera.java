// Stand-in for the 360 camera itself (the device on its own Wi-Fi): a tiny OSC HTTP server on this
// machine that takes one picture from a file. It answers /osc/info, /osc/commands/execute
// (camera.setOptions, camera.takePicture: only in captureMode "image") and /osc/commands/status
// (a picture is done at the first status query after it was taken), and serves the pictures it
// took under /DCIM/. start() runs it on 127.0.0.1 at a free port (once a process) and points
// One2Camera's address setting at it; setPicture chooses the file that the next shots take.
package stubs.insta360;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import insta360.melsatra.com.sdk.support.camera.One2Camera;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OscCamera {
    private static OscCamera running;

    private final HttpServer http;
    private final String base;
    private volatile File picture;
    private String captureMode = "video";
    private final Map<String, byte[]> taken = new LinkedHashMap<>();

    private OscCamera() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::serve);
        http.start();
    }

    /** The camera of this process, started on first use; One2Camera points at it. */
    public static synchronized OscCamera start() throws IOException {
        if (running == null) {
            running = new OscCamera();
        }
        One2Camera.getInstance().setCameraAddress("127.0.0.1", running.http.getAddress().getPort());
        return running;
    }

    /** The file the camera's next pictures are taken from. */
    public OscCamera setPicture(File picture) {
        this.picture = picture;
        return this;
    }

    /** How many pictures the camera has taken. */
    public synchronized int pictureCount() {
        return taken.size();
    }

    /**
     * The HTTP method is never checked, so GET and POST get the same answer on every path; the OSC
     * API takes /osc/info as GET and the command endpoints as POST.
     */
    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        JsonObject reply;
        try {
            if (path.startsWith("/DCIM/")) {
                byte[] file;
                synchronized (this) {
                    file = taken.get(path);
                }
                send(ex, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
                return;
            } else if (path.equals("/osc/info")) {
                reply = new JsonObject();
                // Only manufacturer and model are sent, while an OSC /osc/info reply also carries
                // fields such as serialNumber, firmwareVersion, supportUrl, endpoints and api.
                reply.addProperty("manufacturer", "stand-in");
                reply.addProperty("model", "ONE X");
            } else if (path.equals("/osc/commands/execute")) {
                reply = execute(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            } else if (path.equals("/osc/commands/status")) {
                reply = status(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            } else {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
        } catch (RuntimeException e) {
            reply = error("", "invalidParameterValue", String.valueOf(e));
        }
        // Error replies built by error() still go out with HTTP 200 here; an OSC camera answers a
        // state of error with a 4xx or 5xx status.
        send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized JsonObject execute(JsonObject cmd) throws IOException {
        String name = cmd.has("name") ? cmd.get("name").getAsString() : "";
        if (name.equals("camera.setOptions")) {
            JsonObject options = cmd.getAsJsonObject("parameters").getAsJsonObject("options");
            // camera.setOptions reads only captureMode and ignores every other option it is sent,
            // where an OSC camera applies each option it supports.
            if (options.has("captureMode")) {
                captureMode = options.get("captureMode").getAsString();
            }
            return done(name, null);
        }
        if (name.equals("camera.takePicture")) {
            if (!captureMode.equals("image")) {
                return error(name, "disabledCommand", "captureMode is " + captureMode);
            }
            if (picture == null || !picture.isFile()) {
                return error(name, "serverError", "no picture");
            }
            String id = String.valueOf(taken.size() + 1);
            taken.put("/DCIM/Camera01/IMG_" + id + ".jpg", Files.readAllBytes(picture.toPath()));
            JsonObject r = new JsonObject();
            r.addProperty("name", name);
            r.addProperty("state", "inProgress");
            r.addProperty("id", id);
            return r;
        }
        return error(name, "unknownCommand", name);
    }

    private synchronized JsonObject status(JsonObject q) {
        String id = q.has("id") ? q.get("id").getAsString() : "";
        String local = "/DCIM/Camera01/IMG_" + id + ".jpg";
        if (!taken.containsKey(local)) {
            return error("camera.takePicture", "invalidParameterValue", "no command " + id);
        }
        JsonObject results = new JsonObject();
        results.addProperty("fileUrl", base + local);
        results.addProperty("_localFileUrl", local);
        JsonObject r = done("camera.takePicture", results);
        r.addProperty("id", id);
        return r;
    }

    private static JsonObject done(String name, JsonObject results) {
        JsonObject r = new JsonObject();
        r.addProperty("name", name);
        r.addProperty("state", "done");
        if (results != null) {
            r.add("results", results);
        }
        return r;
    }

    private static JsonObject error(String name, String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        JsonObject r = new JsonObject();
        r.addProperty("name", name);
        r.addProperty("state", "error");
        r.add("error", e);
        return r;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
