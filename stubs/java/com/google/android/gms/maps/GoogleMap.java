// Stand-in for the Google Maps SDK (play-services-maps, which needs Google Play services and cannot
// show a map under Robolectric): a plain map of the calls this app makes, no rendering.
package com.google.android.gms.maps;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/** The map of a SupportMapFragment: it keeps its camera and lists each marker's title as text. */
public final class GoogleMap {
    private final LinearLayout markerList;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2.0f);

    GoogleMap(LinearLayout markerList) {
        this.markerList = markerList;
    }

    public Marker addMarker(MarkerOptions options) {
        TextView label = new TextView(markerList.getContext());
        label.setText(options.getTitle());
        markerList.addView(label);
        return new Marker(options.getPosition(), options.getTitle());
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
