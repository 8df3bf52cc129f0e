// Stand-in for Play Games' sign-in helper: signs in on request, with no server behind it.
package com.google.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    final GoogleApiClient client = new GoogleApiClient();

    public GoogleApiClient getApiClient() {
        return client;
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }
}
