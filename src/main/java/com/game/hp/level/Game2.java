package com.game.hp.level;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.game.hp.helper.PlatformServices;
import com.game.hp.prop.GameInfo;

/**
 * The game's start: loads the assets and the saved progress, then opens the menu.
 * The screens reach the game, the platform and the progress through these static members.
 */
public class Game2 extends Game {
    public static PlatformServices platform;
    public static Game game;
    public static GameInfo data;

    public Game2(PlatformServices platform) {
        Game2.platform = platform;
        game = this;
    }

    @Override
    public void create() {
        // finishLoading blocks until everything queued is in memory, so the load calls below run
        // only after that.
        Assets.queueAllAssets();
        Assets.assetManager.finishLoading();
        Assets.loadMenuAssets();
        Assets.loadLevelAssets();
        Assets.loadGameAssets();
        Assets.loadSoundAssets();
        // data stays null until here; screens must not read it earlier.
        data = GameInfo.load(GameConfig.prefs);
        setScreen(new MenuScreen());
    }

    @Override
    public void pause() {
        super.pause();
        // Progress is written on every pause, including when the app goes to the background.
        data.save(GameConfig.prefs);
    }

    /** A screen is being released: its stage no longer takes input. */
    public static void releaseScreen() {
        // With no processor set, no stage takes input until the next screen sets its own.
        Gdx.input.setInputProcessor(null);
    }
}
