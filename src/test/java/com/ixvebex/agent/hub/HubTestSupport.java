/*
 * Two static helpers for the hub tests. setting reaches the server store's private root by
 * reflection, so a change to the returned object changes what the stub server answers later.
 * confirm presses the positive button of the newest alert.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.click;

import com.google.gson.JsonObject;

import stubs.server.StubServer;

/** The hub's own helpers: the server's settings and the alert on screen (the rest is in AppTestSupport). */
final class HubTestSupport {
    /**
     * Holds only static helpers and is never created.
     */
    private HubTestSupport() {
    }

    /** A named object of the server's store (deploy, latestVersion ...) itself: Store.object answers a copy. */
    static JsonObject setting(StubServer server, String name) throws Exception {
        // Reflection is used because the private field holds the live root; the public way only
        // hands out a copy, whose edits the server would never see. The field must be called
        // "root", or getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field root = server.store().getClass().getDeclaredField("root");
        root.setAccessible(true);
        // Returns null when the root has no object of that name.
        return ((JsonObject) root.get(server.store())).getAsJsonObject(name);
    }

    /** Presses the positive button of the last alert shown (loading dialogs are skipped). */
    static void confirm() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // The search runs from the newest dialog back to the oldest, so the latest alert wins.
        // Dialogs of other kinds, such as loading dialogs, are passed over.
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Both the androidx and the framework AlertDialog are checked, since a screen may show
            // either.
            if (shown.get(i) instanceof androidx.appcompat.app.AlertDialog) {
                click(((androidx.appcompat.app.AlertDialog) shown.get(i)).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
                return;
            }
            if (shown.get(i) instanceof android.app.AlertDialog) {
                click(((android.app.AlertDialog) shown.get(i)).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
                return;
            }
        }
        // Failing here keeps a test from going on as if a confirmation had happened.
        throw new AssertionError("no alert is shown");
    }
}
