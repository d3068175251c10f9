// Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps SDK): the served class loads
// the map renderer from Google Play services; the stand-in map needs nothing loaded, so it reports
// success.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
