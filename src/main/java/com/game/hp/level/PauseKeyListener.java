/*
 * Toggles the pause popup with the back or backspace key during play. Key presses are ignored
 * while the board is locked, while help is shown, or before the level is ready. Otherwise an open
 * pause is closed and play resumes, or a new pause popup is added.
 */
package com.game.hp.level;

import com.badlogic.gdx.Input;
import com.game.hp.helper.GameStage;

class PauseKeyListener implements GameStage.KeyListener {
    final GameScreen screen;

    PauseKeyListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onKey(int keyCode) {
        // && binds tighter than ||, so this returns for any other key, or when locked, help is
        // shown, or the level is not ready.
        if (keyCode != Input.Keys.BACK && keyCode != Input.Keys.BACKSPACE
                || screen.state.locked || screen.state.helpShown || !screen.state.ready) {
            return;
        }
        if (screen.state.pauseShown) {
            screen.state.pauseShown = false;
            screen.state.inputEnabled = true;
            screen.state.startTime = System.currentTimeMillis();
            if (screen.gameStage.getRoot().findActor("pause_window") != null) {
                screen.gameStage.getRoot().findActor("pause_window").remove();
                // Ads are hidden only when the pause window was found and removed, but the
                // platform resume call always runs.
                Game2.platform.hideAds();
            }
            Game2.platform.gameResume();
        } else {
            screen.gameStage.addActor(PopupBuilder.buildPausePopup(screen.state));
        }
    }
}
