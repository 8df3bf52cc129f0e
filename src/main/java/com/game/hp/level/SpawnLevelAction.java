/*
 * Scene2d action that, when reached in a sequence, passes the screen, star count and panel to
 * PopupBuilder.addStars once and finishes in the same frame.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

class SpawnLevelAction extends Action {
    private final GameScreen screen;
    private final int stars;
    private final Group panel;

    SpawnLevelAction(GameScreen screen, int stars, Group panel) {
        this.screen = screen;
        this.stars = stars;
        this.panel = panel;
    }

    @Override
    public boolean act(float delta) {
        PopupBuilder.addStars(screen, stars, panel);
        return true;
    }
}
