/*
 * Tap callback that asks the platform layer to open rating.
 */
package com.game.hp.level;

import com.game.hp.helper.ClickCallback;

class RateListener extends ClickCallback {
	final MenuScreen owner;

	RateListener(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Game2.platform.rate();
	}
}
