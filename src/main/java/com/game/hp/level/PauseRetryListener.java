/*
 * Close handler for the revive dialog that swaps the dialog for a newly built game-over popup.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.hp.helper.ClickCallback;

class PauseRetryListener extends ClickCallback {
    private final Group group;
    private final GameScreen screen;
    private final LevelState levelState;

    PauseRetryListener(Group group, GameScreen screen, LevelState levelState) {
        this.group = group;
        this.screen = screen;
        this.levelState = levelState;
    }

    @Override
    public void run() {

        // The parent is read before remove, because a removed actor no longer has a parent.
        group.getParent().addActor(PopupBuilder.buildGameOverPopup(screen, levelState));
        group.remove();

    }
}
