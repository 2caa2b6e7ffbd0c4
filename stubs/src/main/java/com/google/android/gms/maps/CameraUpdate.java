// Stand-in for Google Maps' CameraUpdate: a camera move, applied by GoogleMap.moveCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, Projection view);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
