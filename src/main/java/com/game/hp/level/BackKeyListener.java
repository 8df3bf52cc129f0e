/*
 * Returns from the level-select screen to a newly created main menu screen when the Android back
 * key or backspace is pressed.
 */
package com.game.hp.level;

import com.badlogic.gdx.Input;
import com.game.hp.helper.GameStage;

class BackKeyListener implements GameStage.KeyListener {
    final LevelSelectScreen screen;

    BackKeyListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onKey(int keyCode) {
        if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.BACKSPACE) {
            Game2.game.setScreen(new MenuScreen());
        }
    }
}
