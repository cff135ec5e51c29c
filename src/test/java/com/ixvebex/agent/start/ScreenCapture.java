/*
 * A single Robolectric test, driven by system properties: it starts StubServer and points
 * AppConfig's base URL at it, opens an activity, can log in and follow the screens that open, taps
 * views by id, prints LayoutCheck faults and writes PNGs of the windows. The steps run in order
 * inside capture. show, nextStarted and wait move between screens, and topWindow finds a dialog or
 * pop-up over the screen through WindowManagerGlobal's private list. Time advances both by real
 * sleeps and by idling the main looper, so work on other threads also gets time to finish.
 */
package com.ixvebex.agent.start;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.LoginActivity;
import com.ixvebex.agent.api.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/**
 * Draws an activity's window to a PNG, with the stand-in server running on this machine.
 * Not named *Test: `mvn test` leaves it out. Run it with Screens.main.
 * System properties: screen.taps (id names tapped by touch in turn, in the top window), screen.dump (true: print
 * each view's place and size); the faults LayoutCheck finds are printed. screen.activity (class name), screen.out (PNG path), screen.extras (k=v;k=v; i:k, l:k, b:k for
 * int, long and boolean extras),
 * screen.login (account:password): from WelcomeActivity, follow the screens that it opens, logging in on the
 * login screen, and draw the last one (the tabs after login); another activity opens after logging in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenCapture {

    @Test
    @SuppressWarnings("unchecked")
    public void capture() throws Exception {
        StubServer server = StubServer.start(0);
        AppConfig.getInstance().setBaseUrl(server.baseUrl());
        String name = System.getProperty("screen.activity", "com.ixvebex.agent.activity.WelcomeActivity");
        // The default name comes from the simple class name:
        // com.ixvebex.agent.activity.WelcomeActivity gives target/screenshots/WelcomeActivity.png.
        String out = System.getProperty("screen.out",
                "target/screenshots/" + name.substring(name.lastIndexOf('.') + 1) + ".png");
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Example: "id=7;i:count=3;b:done=true" puts a String extra id of "7", an int count and a
        // boolean done.
        for (String kv : System.getProperty("screen.extras", "").split(";")) {
            int eq = kv.indexOf('=');
            // Empty entries, and entries with nothing before '=', are skipped; a number that
            // doesn't parse throws and fails the run.
            if (eq <= 0) continue;
            String key = kv.substring(0, eq), value = kv.substring(eq + 1);
            if (key.startsWith("i:")) intent.putExtra(key.substring(2), Integer.parseInt(value));
            else if (key.startsWith("l:")) intent.putExtra(key.substring(2), Long.parseLong(value));
            else if (key.startsWith("b:")) intent.putExtra(key.substring(2), Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Glide decodes off the main thread; loading the nio buffers there first aborts the native graphics.
        java.nio.ByteBuffer direct = java.nio.ByteBuffer.allocateDirect(8);
        Object[] buffers = {direct.asIntBuffer(), direct.asFloatBuffer(), direct.asShortBuffer(), direct.asLongBuffer(),
                direct.asDoubleBuffer(), direct.asCharBuffer(), java.nio.IntBuffer.allocate(1), java.nio.FloatBuffer.allocate(1),
                java.nio.ShortBuffer.allocate(1), java.nio.LongBuffer.allocate(1), java.nio.DoubleBuffer.allocate(1),
                java.nio.CharBuffer.allocate(1), new java.io.FileDescriptor()};
        String login = System.getProperty("screen.login", "");
        // Another screen than the start logs in on the login screen first, then opens.
        boolean loginFirst = login.contains(":") && !name.endsWith(".WelcomeActivity");
        // With loginFirst the run starts on LoginActivity, and the requested screen opens only
        // once the login click has started something.
        Activity activity = loginFirst ? Robolectric.buildActivity(LoginActivity.class).setup().visible().get()
                : Robolectric.buildActivity(cls, intent).setup().visible().get();
        // At most three hops, and only when an account:password was given; on the login screen a
        // hop first fills both fields and clicks, and every hop then opens whatever was started.
        for (int hop = 0; hop < 3 && login.contains(":"); hop++) {
            if (activity instanceof LoginActivity) {
                ((EditText) activity.findViewById(R.id.login_user_et)).setText(login.substring(0, login.indexOf(':')));
                ((EditText) activity.findViewById(R.id.login_pwd_et)).setText(login.substring(login.indexOf(':') + 1));
                // performClick calls the click handler directly, not through a touch.
                activity.findViewById(R.id.login_login_btn).performClick();
            }
            Intent next = nextStarted(activity);
            // If nothing is started within the wait in nextStarted, the walk stays on the current
            // screen.
            if (next == null) break;
            activity = show(loginFirst ? intent : next);
            // With loginFirst the requested intent opens once in place of the one that was
            // started, and the walk ends there.
            if (loginFirst) break;
        }
        wait(30); // 3 s for the screen's requests to be answered and shown

        for (String tap : System.getProperty("screen.taps", "").split(",")) { // by touch, in the top window
            if (tap.isEmpty()) continue;
            // Tap names are resource id names such as login_login_btn; getIdentifier returns 0 for
            // a name it doesn't know.
            int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
            // The top window is searched first, so a view in a dialog over the screen is tapped
            // rather than one behind it; the activity is the fallback.
            View target = topWindow().findViewById(id);
            if (target == null) target = activity.findViewById(id);
            System.out.println("tap " + tap + (target == null ? ": no such view" : ": reached " + LayoutCheck.touch(target, true)));
            wait(30);
            // A tap that starts another screen moves the run onto it, so later taps and the
            // capture act on the new screen.
            Intent next = nextStarted(activity);
            if (next != null) {
                activity = show(next);
                wait(30);
            }
        }

        View root = activity.getWindow().getDecorView();
        View top = topWindow();
        // The activity's window, and also the top window when a dialog or pop-up lies over it.
        for (View window : top == root ? new View[] {root} : new View[] {root, top}) {
            if ("true".equals(System.getProperty("screen.dump"))) System.out.print(LayoutCheck.dump(window));
            for (String fault : LayoutCheck.faults(window)) System.out.println("fault: " + fault);
        }
        draw(root, out);
        // A window over the screen is saved beside the main PNG, for example LoginActivity.png and
        // LoginActivity-top.png.
        if (top != root) draw(top, out.replace(".png", "-top.png"));
        server.stop();
    }

    /** Opens the screen the intent names, shown in its window. */
    private static Activity show(Intent intent) throws ClassNotFoundException {
        // Opens the class the intent's component names; nextStarted only returns intents that have
        // a component.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /**
     * Each turn sleeps 100 ms of real time for work on other threads, then runs the main-looper
     * tasks due within 100 ms of looper time; wait(30) gives 3 s of each.
     */
    private static void wait(int turns) throws InterruptedException {
        for (int i = 0; i < turns; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The window opened last (a dialog or pop-up over the screen, else the screen). */
    private static View topWindow() throws Exception {
        // Reads WindowManagerGlobal's private mViews list, which holds the root view of each added
        // window; the last one that is shown and has a width is the newest window.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<View> roots = (java.util.List<View>) views.get(global.getMethod("getInstance").invoke(null));
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).isShown() && roots.get(i).getWidth() > 0) return roots.get(i);
        }
        return null;
    }

    private static void draw(View root, String out) throws Exception {
        int w = root.getWidth(), h = root.getHeight();
        // Bitmap.createBitmap refuses a zero size, so the run fails here first, with the size in
        // the message.
        assertTrue("window has no size: " + w + "x" + h, w > 0 && h > 0);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(out);
        // Creates any missing folders; getAbsoluteFile gives a bare file name a parent folder.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the file.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screenshot " + w + "x" + h + " -> " + file.getAbsolutePath());
    }

    /** Waits up to 10 s for the screen to start another one, past AndPermission's bridge. */
    private static Intent nextStarted(Activity a) throws InterruptedException {
        // Up to 100 turns, each 100 ms of looper time plus 100 ms of real sleep: about 10 s of
        // each.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(a).getNextStartedActivity();
            // Intents whose class name contains .permission. are taken off the queue and skipped,
            // so a permission screen between two screens is passed over.
            while (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().contains(".permission.")) {
                next = shadowOf(a).getNextStartedActivity();
            }
            // An intent with no component ends the inner loop and is dropped, not returned.
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(100);
        }
        return null;
    }
}
