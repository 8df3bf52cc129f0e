package com.game.hp.level;

import com.badlogic.gdx.Game;
import com.game.hp.helper.PlatformServices;
import com.game.hp.prop.GameInfo;

/**
 * The names some classes reach Game2's objects by; Game2 sets them.
 */
public class PlayerData {
    public static Game game;
    public static PlatformServices platform;
    public static PlatformServices leaderboard;
    public static GameInfo instance;
    public static GameInfo scoreData;
}
