// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK), whose served class is a
// front for the renderer of Google Play services: a marker of the stand-in GoogleMap, with the
// position it was added at and the app's tag.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final LatLng position;
    private final Collection<Marker> shownOn;
    private Object tag;

    /** shownOn: the map's markers, that remove() takes this one from. */
    public Marker(MarkerOptions options, Collection<Marker> shownOn) {
        this.position = options.getPosition();
        this.shownOn = shownOn;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
