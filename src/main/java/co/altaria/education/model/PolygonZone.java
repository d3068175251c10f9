/*
 * Pairs an integer zone id with a Google Maps Polygon, a selection flag and two color strings, all
 * kept as plain fields. Nothing here reads or restyles the polygon, so callers own any drawing
 * that uses the stored colors or flag, and every field can be replaced through its setter.
 */
package co.altaria.education.model;

import com.google.android.gms.maps.model.Polygon;

public class PolygonZone {

    private int zoneId;
    private Polygon polygon;
    /**
     * False unless a constructor taking the flag or setSelected changes it.
     */
    private boolean selected = false;
    private String originalFillColor;
    /**
     * No constructor sets this, so it stays null until setOriginalStrokeColor is called.
     */
    private String originalStrokeColor;


    /**
     * Leaves the zone id at 0, the polygon and both colors null, and selected false.
     */
    public PolygonZone() {

    }

    public PolygonZone(int zoneId, Polygon polygon) {
        this.zoneId = zoneId;
        this.polygon = polygon;
    }

    public PolygonZone(int zoneId, Polygon polygon, String originalFillColor) {
        this.zoneId = zoneId;
        this.polygon = polygon;
        this.originalFillColor = originalFillColor;
    }

    public PolygonZone(int zoneId, Polygon polygon, boolean selected) {
        this.zoneId = zoneId;
        this.polygon = polygon;
        this.selected = selected;
    }

    public PolygonZone(int zoneId, Polygon polygon, boolean selected, String originalFillColor) {
        this.zoneId = zoneId;
        this.polygon = polygon;
        this.selected = selected;
        this.originalFillColor = originalFillColor;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public void setPolygon(Polygon polygon) {
        this.polygon = polygon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getOriginalFillColor() {
        return originalFillColor;
    }

    public void setOriginalFillColor(String originalFillColor) {
        this.originalFillColor = originalFillColor;
    }

    public String getOriginalStrokeColor() {
        return originalStrokeColor;
    }

    public void setOriginalStrokeColor(String originalStrokeColor) {
        this.originalStrokeColor = originalStrokeColor;
    }
}
