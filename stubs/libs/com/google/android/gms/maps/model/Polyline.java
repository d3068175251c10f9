// Stand-in for com.google.android.gms.maps.model.Polyline (Google Maps SDK), whose served class is a
// front for the renderer of Google Play services: a line of the stand-in GoogleMap, that the app
// only removes.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polyline {

    private final Collection<Polyline> shownOn;

    /** shownOn: the map's polylines, that remove() takes this one from. */
    public Polyline(Collection<Polyline> shownOn) {
        this.shownOn = shownOn;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
