// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK): the placeholder map draws
// no controls, so there is no button to show or hide.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
