package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu's location client (Baidu location SDK, not served), a location service: once
 * started it reports Android's newest last known location (GPS, if the option allows, and network)
 * from LocationManager, with the address fields of android.location.Geocoder, to its listeners on
 * the main thread, and again every scan span while started; without a location permission the
 * report has no fix. The lookup runs on a worker thread.
 */
public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            locate();
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    private void locate() {
        LocationClientOption option = this.option;
        new Thread(() -> {
            BDLocation location = find(option);
            main.post(() -> {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
                if (started && option.scanSpan >= 1000) {
                    main.postDelayed(this::locate, option.scanSpan);
                }
            });
        }, "LocationClient").start();
    }

    private BDLocation find(LocationClientOption option) {
        BDLocation result = new BDLocation();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return result;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        String[] providers = option.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            // Unlike Baidu's SDK, which runs its own positioning, this stub never requests a fresh
            // fix and only reads the fixes Android already cached, so a device with no cached fix
            // reports type 62 every time.
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        if (best == null) {
            return result;
        }
        // Android's WGS84 coordinates are passed through unchanged, unlike Baidu's SDK, which
        // converts to the coordinate type set in the options (such as bd09ll), so points drawn on
        // a Baidu map land offset.
        result.latitude = best.getLatitude();
        result.longitude = best.getLongitude();
        result.locType = LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? 61 : 161;
        if (option.needAddress || option.needLocationDescribe) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(result.latitude, result.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    fill(result, found.get(0), option);
                }
            } catch (IOException e) {
                // no geocoder answer: a location without address
            }
        }
        return result;
    }

    private static void fill(BDLocation result, Address a, LocationClientOption option) {
        if (option.needAddress) {
            result.province = a.getAdminArea();
            result.city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
            result.district = a.getSubLocality();
            result.street = a.getThoroughfare();
            if (a.getMaxAddressLineIndex() >= 0) {
                result.addrStr = a.getAddressLine(0);
            } else {
                StringBuilder s = new StringBuilder();
                for (String part : new String[]{result.province, result.city, result.district, result.street,
                        a.getSubThoroughfare()}) {
                    if (part != null) {
                        s.append(part);
                    }
                }
                result.addrStr = s.toString();
            }
        }
        if (option.needLocationDescribe) {
            // the most precise part of the address that it has
            String place = null;
            for (String part : new String[]{a.getAdminArea(), a.getSubAdminArea(), a.getLocality(), a.getSubLocality(),
                    a.getThoroughfare(), a.getFeatureName()}) {
                if (part != null) {
                    place = part;
                }
            }
            result.locationDescribe = place == null ? null : "在" + place + "附近";
        }
    }
}
