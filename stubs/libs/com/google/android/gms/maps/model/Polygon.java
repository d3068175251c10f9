// Stand-in for com.google.android.gms.maps.model.Polygon (Google Maps SDK), whose served class is a
// front for the renderer of Google Play services: a polygon of the stand-in GoogleMap, with its
// points, clickability and the app's tag. The placeholder map draws no polygons, so colours are not
// kept.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final List<LatLng> points;
    private final boolean clickable;
    private Object tag;

    public Polygon(PolygonOptions options) {
        this.points = new ArrayList<>(options.getPoints());
        this.clickable = options.isClickable();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setFillColor(int color) {
    }

    public void setStrokeColor(int color) {
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
