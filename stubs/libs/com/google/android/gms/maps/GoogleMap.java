// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK), whose served class is a
// front for the renderer of Google Play services. This one keeps what the app puts on the map
// (markers, polygons, polylines) and its camera, and shows a plain placeholder view that draws none
// of them: no tiles, no layers. It answers the user as a map does: a tap on a marker or a clickable
// polygon calls the app's click listener, a drag moves the camera, and every camera move ends in
// the idle listener. Screen and map points are related by the Web Mercator projection of 256-dp
// tiles.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Context context;
    private final Placeholder view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private OnMarkerClickListener markerClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(Context context) {
        this.context = context;
        this.view = new Placeholder(context);
    }

    View getView() {
        return view;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines);
        polylines.add(polyline);
        return polyline;
    }

    public final void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /** Moves at once; the callback and the idle listener hear of it on the main thread. */
    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        camera = update.move.from(camera, view.getWidth(), view.getHeight(), density());
        handler.post(() -> {
            if (callback != null) callback.onFinish();
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    /** As the real map, refuses the location layer without a location permission. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** No buildings layer is drawn. */
    public final void setBuildingsEnabled(boolean enabled) {
    }

    /** No traffic layer is drawn. */
    public final void setTrafficEnabled(boolean enabled) {
    }

    /** The placeholder has no logo or controls for the padding to move. */
    public final void setPadding(int left, int top, int right, int bottom) {
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** Markers are not dragged on the placeholder (a long press does nothing). */
    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    private float density() {
        return context.getResources().getDisplayMetrics().density;
    }

    /** A point's place on the Web Mercator world square, both coordinates from 0 to 1. */
    static double[] world(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[]{(point.longitude + 180) / 360, Math.min(1, Math.max(0, y))};
    }

    private double scale() {
        return 256 * density() * Math.pow(2, camera.zoom);
    }

    private float[] toScreen(LatLng point) {
        double[] p = world(point), c = world(camera.target);
        return new float[]{(float) ((p[0] - c[0]) * scale() + view.getWidth() / 2.0),
                (float) ((p[1] - c[1]) * scale() + view.getHeight() / 2.0)};
    }

    private LatLng fromScreen(float x, float y) {
        double[] c = world(camera.target);
        double wx = c[0] + (x - view.getWidth() / 2.0) / scale();
        double wy = c[1] + (y - view.getHeight() / 2.0) / scale();
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(lat, wx * 360 - 180);
    }

    /** A marker within 24 dp of the tap, else the last drawn clickable polygon under it. */
    private void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            float[] at = toScreen(markers.get(i).getPosition());
            if (Math.hypot(at[0] - x, at[1] - y) <= 24 * density()) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(markers.get(i));
                return;
            }
        }
        LatLng point = fromScreen(x, y);
        for (int i = polygons.size() - 1; i >= 0; i--) {
            Polygon polygon = polygons.get(i);
            if (polygon.isClickable() && PolyUtil.containsLocation(point, polygon.getPoints(), true)) {
                if (polygonClickListener != null) polygonClickListener.onPolygonClick(polygon);
                return;
            }
        }
    }

    /** The map view: a plain placeholder that takes taps and drags. */
    private final class Placeholder extends View {

        private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        Placeholder(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xD5));
            label.setColor(Color.DKGRAY);
            label.setTextAlign(Paint.Align.CENTER);
            label.setTextSize(16 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawText("Map", getWidth() / 2f, getHeight() / 2f, label);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    dragging |= Math.hypot(event.getX() - downX, event.getY() - downY) > 8 * density();
                    if (dragging) {
                        LatLng target = fromScreen(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
                        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
                    } else {
                        tap(event.getX(), event.getY());
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
