// Stand-in for Play Games' leaderboards: keeps the scores submitted per leaderboard on this device.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Play Games, which sends scores to its servers, this stub only records them in a local
 * map.
 */
public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();

    public static class Leaderboards {
        public static final String ACTION_VIEW = "com.google.android.gms.games.VIEW_LEADERBOARD";
        public final Map<String, Long> scores = new HashMap<String, Long>();

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = scores.get(leaderboardId);
            if (client.isConnected() && (best == null || score > best)) {
                scores.put(leaderboardId, score);
            }
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_VIEW).putExtra("leaderboard", leaderboardId);
        }
    }
}
