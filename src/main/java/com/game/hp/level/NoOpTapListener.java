/*
 * Tap callback whose run does nothing; the menu's music button uses it.
 */
package com.game.hp.level;

import com.game.hp.helper.ClickCallback;

class NoOpTapListener extends ClickCallback {
	final MenuScreen owner;

	NoOpTapListener(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}
}
