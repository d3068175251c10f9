// Part of the stand-in for play-services-location 21.0.1: the FusedLocationProviderClient that
// LocationServices hands out (the served one is an internal class that asks Google Play services).
// Fixes come from the platform's LocationManager, the GPS provider first, then the network one.
// Without Play services' fused stream, the last fix the providers have stands for the current
// position: getCurrentLocation answers with it (or with the next fix when there is none yet), and
// an update request hands it over first, then each new fix.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.os.CancellationSignal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class LocationManagerClient implements FusedLocationProviderClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    /** Registrations live in the process, as they do in Play services: any client removes them. */
    private static final Map<LocationCallback, LocationListener> UPDATES = new HashMap<>();

    private final Context context;
    private final LocationManager manager;

    LocationManagerClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(lastKnown());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        TaskCompletionSource<Location> result = cancellationToken == null
                ? new TaskCompletionSource<>() : new TaskCompletionSource<>(cancellationToken);
        try {
            String provider = firstEnabled();
            Location cached = lastKnown();
            if (provider == null) {
                result.trySetResult(null);
            } else if (cached != null) {
                result.trySetResult(cached);
            } else {
                CancellationSignal signal = new CancellationSignal();
                if (cancellationToken != null) cancellationToken.onCanceledRequested(signal::cancel);
                LocationManagerCompat.getCurrentLocation(manager, provider, signal,
                        ContextCompat.getMainExecutor(context), result::trySetResult);
            }
        } catch (SecurityException e) {
            result.trySetException(e);
        }
        return result.getTask();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.myLooper();
        LocationListener listener = fix -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        try {
            for (String provider : PROVIDERS) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, request.getIntervalMillis(),
                            request.getMinUpdateDistanceMeters(), listener, target);
                }
            }
            synchronized (UPDATES) {
                UPDATES.put(callback, listener);
            }
            Location cached = lastKnown();
            if (cached != null) {
                new Handler(target).post(() -> {
                    synchronized (UPDATES) {
                        if (UPDATES.get(callback) != listener) return;
                    }
                    listener.onLocationChanged(cached);
                });
            }
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (UPDATES) {
            listener = UPDATES.remove(callback);
        }
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    /** The GPS provider's last fix, else the network provider's. */
    private Location lastKnown() {
        for (String provider : PROVIDERS) {
            if (!manager.getAllProviders().contains(provider)) continue;
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null) return fix;
        }
        return null;
    }

    private String firstEnabled() {
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) return provider;
        }
        return null;
    }
}
