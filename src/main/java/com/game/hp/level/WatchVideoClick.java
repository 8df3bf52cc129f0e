package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.hp.helper.ClickCallback;

class WatchVideoClick extends ClickCallback {
    private final Group panel;

    /**
     * Constructs a new instance with the specified Group.
     *
     * @param myPanel The panel to associate with this instance.
     */
    WatchVideoClick(Group myPanel) {
        panel=myPanel;
    }


    /**
     * Runs the actions associated with this click callback.
     * If a video advertisement is available, it acts on the panel first;
     * the video advertisement is then requested in any case.
     */
    @Override
    public void run() {
        // With no video available the panel stays open, but playVideoAd is still called.
        if(Game2.platform.isVideoAvaiable()) {
            panel.remove();
        }
        Game2.platform.playVideoAd();
    }
}
