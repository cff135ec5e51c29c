// Stand-in for Baidu map GeoCoder: no Baidu search server here. A reverse lookup echoes the
// position and gives one place at it, named by the address the platform's android.location.Geocoder
// knows there, else by its coordinates; the answer comes on the main thread.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private static Context context;
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** The context for the platform geocoder; the location stand-in sets it when a LocationClient is made. */
    public static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Always answers NO_ERROR with exactly one place, standing at the asked position, where the
     * Baidu service may answer RESULT_NOT_FOUND and lists the real places nearby.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        result.error = SearchResult.ERRORNO.NO_ERROR;
        String address = addressAt(option.location.latitude, option.location.longitude);
        if (address == null) {
            // The fallback name is the coordinates to six decimals, such as 39.908700,116.397500,
            // where the Baidu service gives a formatted street address.
            address = String.format(Locale.US, "%.6f,%.6f", option.location.latitude, option.location.longitude);
        }
        result.address = address;
        PoiInfo poi = new PoiInfo();
        poi.name = address;
        poi.address = address;
        poi.location = option.location;
        result.poiList.add(poi);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** The first address line the platform geocoder gives for a position, or null. */
    public static String addressAt(double latitude, double longitude) {
        if (context == null) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        return null;
    }

    public void destroy() {
        listener = null;
    }
}
