// Stand-in for com.google.android.libraries.places.api.Places (Google Places SDK, not served
// here). Place search is a remote service: the client this gives answers every request with an
// error status, so the code runs and reports that search is unavailable.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String sApiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        sApiKey = apiKey;
    }

    public static synchronized PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
