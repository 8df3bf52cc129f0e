package com.game.hp.level;

import com.game.hp.helper.ClickCallback;

/**
 * Click callback that switches the game to a newly created main menu screen each time it runs.
 */
class MenuButtonListener extends ClickCallback {
    final LevelSelectScreen screen;

    MenuButtonListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Game2.game.setScreen(new MenuScreen());
    }
}
