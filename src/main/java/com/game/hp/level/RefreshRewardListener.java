/*
 * Click handler for the pulsing free-coin video button: each click adds a new confirm panel to the
 * popup group the button was built for, so repeated clicks add more panels.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.hp.helper.ClickCallback;
import com.game.hp.helper.PressableImage;

class RefreshRewardListener extends ClickCallback {
    private final Group group;
    private final PressableImage button;

    RefreshRewardListener(Group group, PressableImage button) {
        this.group = group;
        this.button = button;
    }

    @Override
    public void run() {
        group.addActor(PopupBuilder.buildConfirmPanel(button));
    }
}
