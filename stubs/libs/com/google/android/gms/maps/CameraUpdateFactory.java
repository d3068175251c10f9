// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps SDK), whose served
// class needs the renderer of Google Play services: the camera moves the app asks for, worked out
// on the Web Mercator projection of 256-dp tiles that the real map uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((camera, width, height, density) -> position);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((camera, width, height, density) ->
                new CameraPosition(target, zoom, camera.tilt, camera.bearing));
    }

    /** The largest zoom at which bounds fit the map view less padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((camera, width, height, density) -> {
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                        + " Most likely, layout has not yet occurred for the map view.");
            }
            double[] sw = GoogleMap.world(bounds.southwest), ne = GoogleMap.world(bounds.northeast);
            double spanX = Math.max(ne[0] - sw[0], 1e-9), spanY = Math.max(sw[1] - ne[1], 1e-9);
            double fit = Math.min((width - 2.0 * padding) / spanX, (height - 2.0 * padding) / spanY) / (256 * density);
            float zoom = (float) Math.max(0, Math.min(21, Math.log(fit) / Math.log(2)));
            return new CameraPosition(bounds.getCenter(), zoom, camera.tilt, camera.bearing);
        });
    }
}
