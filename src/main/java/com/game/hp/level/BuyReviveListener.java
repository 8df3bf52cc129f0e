/*
 * Click handler for the revive dialog: with at least 500 gold it spends 500, adds 5 to the level's
 * remaining time, turns input back on and closes the dialog; with less it opens the shop over the
 * dialog.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.hp.helper.ClickCallback;

class BuyReviveListener extends ClickCallback {
    private final LevelState levelState;
    private final Group group;

    BuyReviveListener(LevelState levelState, Group group) {
        this.levelState = levelState;
        this.group = group;
    }

    @Override
    public void run() {

        if (Game2.data.x_gold >= 500) {
            Game2.data.x_gold -= 500;
            levelState.timeLeft += 5;
            levelState.inputEnabled = true;
            group.remove();
        } else {

            PopupBuilder.showShopPopup(group);


        }
    }
}
