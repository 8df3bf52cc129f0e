/*
 * Exits the application through the platform layer when the stage reports the Android back key or
 * the desktop backspace key.
 */
package com.game.hp.level;

import com.badlogic.gdx.Input;
import com.game.hp.helper.GameStage;

class BackKeyHandler implements GameStage.KeyListener {
	final MenuScreen owner;

	BackKeyHandler(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onKey(int keyCode) {
		if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.BACKSPACE) {
			Game2.platform.exit();
		}
	}
}
