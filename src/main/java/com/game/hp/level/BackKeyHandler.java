package com.game.hp.level;

import com.game.hp.helper.GameStage;

class BackKeyHandler implements GameStage.KeyListener {
	final MenuScreen owner;

	BackKeyHandler(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onKey(int keyCode) {
		// 4 is the back key, 67 is backspace
		if (keyCode == 4 || keyCode == 67) {
			Game2.platform.exit();
		}
	}
}
