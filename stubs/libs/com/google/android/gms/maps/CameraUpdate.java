// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK): a move of the stand-in
// map's camera, worked out from the camera it starts from and the size of the map view.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition from(CameraPosition camera, int width, int height, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
