// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location
// 21.0.1), with only the members the app calls. It stays an interface, as served: the served API
// object that LocationServices.API keeps lives in the served client class, which implements it.
// LocationServices hands out LocationManagerClient, which answers from the platform.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public interface FusedLocationProviderClient {

    Task<Location> getLastLocation();

    Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken);

    Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper);

    Task<Void> removeLocationUpdates(LocationCallback callback);
}
