// Stand-in for the Google Maps SDK (play-services-maps, which needs Google Play services and cannot
// show a map under Robolectric): a plain map of the calls this app makes, no rendering.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A move of the camera, made by CameraUpdateFactory. */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
