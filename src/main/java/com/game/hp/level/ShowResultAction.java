package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.hp.helper.GameUtils;

/**
 * Action that plays the use-prop sound, turns input back on, and opens a new HelpPanel on the game
 * screen, finishing on its first act.
 */
class ShowResultAction extends Action {
    final GameScreen screen;

    ShowResultAction(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        GameUtils.playSound(Assets.usePropSound);
        screen.state.inputEnabled = true;
        screen.new HelpPanel().showHelp();
        return true;
    }
}
