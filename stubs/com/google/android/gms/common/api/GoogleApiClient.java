// Stand-in for Play services' API client: only tells whether the player is connected.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    boolean connected;

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }
}
