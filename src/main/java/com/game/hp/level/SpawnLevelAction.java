package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

class SpawnLevelAction extends Action {
    private final GameScreen screen;
    private final int index;
    private final Group panel;

    SpawnLevelAction(GameScreen screen, int index, Group panel) {
        this.screen = screen;
        this.index = index;
        this.panel = panel;
    }

    @Override
    public boolean act(float delta) {
        PopupBuilder.addLifeIcons(screen, index, panel);
        return true;
    }
}
