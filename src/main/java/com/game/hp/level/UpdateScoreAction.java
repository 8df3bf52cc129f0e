package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Action that opens the shop popup on the root of the level-select stage and finishes on its first
 * act.
 */
class UpdateScoreAction extends Action {
    final LevelSelectScreen screen;

    UpdateScoreAction(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        PopupBuilder.showShopPopup(screen.stage.getRoot());
        return true;
    }
}
