/*
 * Scene2d action that switches the game to a new level selection screen and returns true, which
 * marks the action finished.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;

class StartGameAction extends Action {
	final MenuScreen owner;

	StartGameAction(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		Game2.game.setScreen(new LevelSelectScreen());
		return true;
	}
}
