// Stand-in for the Google Maps SDK (play-services-maps, which needs Google Play services and cannot
// show a map under Robolectric): a plain map of the calls this app makes, no rendering.
package com.google.android.gms.maps;

/** Called once the map is ready to be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
