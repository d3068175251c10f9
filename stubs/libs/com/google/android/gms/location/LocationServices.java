// Stand-in for com.google.android.gms.location.LocationServices (play-services-location 21.0.1). The
// served class hands out clients that ask Google Play services on the device, which never answer
// here: this one hands out clients that work with the platform's LocationManager (GPS, then the
// network provider). API stays the served one, so a GoogleApiClient is still built with it;
// SettingsApi answers from the same settings check as SettingsClient.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResults;

public class LocationServices {

    @SuppressWarnings("unchecked")
    public static final Api<Api.ApiOptions.NoOptions> API = com.google.android.gms.internal.location.zzbp.zzb;

    public static final SettingsApi SettingsApi = (client, request) ->
            PendingResults.immediatePendingResult(SettingsClient.check(client.getContext()));

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new LocationManagerClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
