/*
 * Helpers shared by the check-true tests. They set up a paid bond, rebuild a desk row's extras
 * from the server, read the coin balance, drive the dialogs the screens show and wait on the main
 * looper. pickDate and pickListItem act on whatever dialog ShadowDialog reports as the latest, so
 * they must be called right after the click that opens it. waitFor is the one place where paid
 * bills reach the server, so any payment flow must be awaited through it.
 */
package com.ixvebex.agent.checktrue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import cn.beecloud.BCPay;
import stubs.server.StubServer;

/** The check-true part's own paid bond, desk rows, pickers and paying wait (the rest is in AppTestSupport). */
final class CheckTrueTestSupport {
    private CheckTrueTestSupport() {
    }

    /** Buys the bond's coins and pays the bond, as a paid bond payment leaves the agent. */
    static void payBond(StubServer server, JsonObject me) throws Exception {
        // The coins are bought first; a flag of 1 in the reply confirms that the bond was paid.
        AppTestSupport.buyCoins(server, me, 500);
        JsonObject r = AppTestSupport.post(server, me, "fcb/seller/sale/agencyBondSave.do", "{}");
        assertEquals(1, r.getAsJsonObject("data").get("flag").getAsInt());
        // The bond screen keeps the buyer side's ratio of the deal price, which DealActivity reads.
        LocalDataUtils.getInstance(UserInfo.class).putString(RuntimeEnvironment.getApplication(), "saleBuyRatio",
                AppTestSupport.post(server, me, "fcb/seller/sale/getAgencyBond.do", "{}").getAsJsonObject("data").get("saleBuyRatio").getAsString());
    }

    /** A desk row's extras, as AllHouseActivity passes them to TakeLookActivity and DealActivity. */
    static android.os.Bundle houseExtras(StubServer server, JsonObject me, int saleId) throws Exception {
        // Scans the city-1 desk list for the row with this saleId.
        for (com.google.gson.JsonElement e : AppTestSupport.post(server, me, "fcb/seller/sale/sellerSaleList.do", "{\"city\":1}")
                .getAsJsonObject("data").getAsJsonArray("sellerSaleList")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("saleId").getAsInt() != saleId) {
                continue;
            }
            android.os.Bundle b = new android.os.Bundle();
            // saleId and the listed fields go in as strings and the two counts as ints, matching
            // what the receiving screens read.
            b.putString("saleId", h.get("saleId").getAsString());
            for (String k : new String[]{"pic", "houseFrame", "price", "floor", "areaName", "buildArea", "layer",
                    "decorationDegree", "saleAgency", "averagePrice"}) {
                b.putString(k, h.get(k).getAsString());
            }
            b.putInt("agencyLastCount", h.get("agencyLastCount").getAsInt());
            b.putInt("picCount", h.get("picCount").getAsInt());
            return b;
        }
        // An unknown saleId fails the test instead of returning null.
        throw new AssertionError("no house " + saleId);
    }

    static int coins(StubServer server, JsonObject me) throws Exception {
        // The FcMoney field of the package info is the coin balance.
        return AppTestSupport.post(server, me, "fcb/member/myPackageInfo.do", "{}").getAsJsonObject("data").get("FcMoney").getAsInt();
    }

    /** Sets the wheels of the date picker that is showing (year, month, day) and confirms it. */
    static void pickDate(int year, int month, int day) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<View> views = new java.util.ArrayList<>();
        // Every view of the dialog is collected in tree order.
        collect(dialog.getWindow().getDecorView(), views);
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        Button ok = null;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof Button && ((Button) v).getText().toString()
                    .equals(dialog.getContext().getString(android.R.string.ok))) {
                ok = (Button) v;
            }
        }
        // The first three pickers found are taken as year, month and day in that order, and the OK
        // button is the one showing the platform's OK string.
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        ok.performClick();
    }

    /** Taps an item of the list dialog that is showing. */
    static void pickListItem(int position) {
        java.util.List<View> views = new java.util.ArrayList<>();
        collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof android.widget.ListView) {
                android.widget.ListView list = (android.widget.ListView) v;
                // The first ListView in tree order is tapped, with the position also used as the
                // row id.
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                return;
            }
        }
        throw new AssertionError("no list dialog");
    }

    /**
     * Walks depth-first, adding each parent before its children.
     */
    private static void collect(View v, java.util.List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Runs the main looper one task at a time until the condition holds. Between tasks, every bill
     * the billing stand-in answered paid is reported paid to the server, as the provider would,
     * before the app hears back from the payment.
     */
    static void waitFor(StubServer server, BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each pass runs tasks until the looper is idle or done holds, and AppTestSupport.waitFor
        // supplies the outer loop. Paid bills are forwarded after every task, so a payment
        // callback queued later finds the server already updated.
        AppTestSupport.waitFor(done, () -> {
            while (!looper.isIdle() && !done.getAsBoolean()) {
                looper.runOneTask();
                for (String bill : BCPay.paidBills()) {
                    server.billPaid(bill);
                }
            }
        });
    }
}
