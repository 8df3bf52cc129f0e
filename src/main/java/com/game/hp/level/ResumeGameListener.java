/*
 * Resume handler for the pause popup: it clears the pause flags, turns level input back on,
 * notifies the platform, hides ads and removes the popup.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.hp.helper.ClickCallback;

class ResumeGameListener extends ClickCallback {
    private final LevelState levelState;
    private final Group group;

    ResumeGameListener(LevelState levelState, Group group) {
        this.levelState = levelState;
        this.group = group;
    }

    @Override
    public void run() {
        levelState.pauseShown = false;
        levelState.inputEnabled = true;
        // Resets the level's timing reference to the moment play resumes.
        levelState.startTime = System.currentTimeMillis();
        Game2.platform.gameResume();
        Game2.platform.hideAds();
        group.remove();
    }
}
