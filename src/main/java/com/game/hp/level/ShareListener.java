/*
 * Tap callback that asks the platform layer to share.
 */
package com.game.hp.level;

import com.game.hp.helper.ClickCallback;

class ShareListener extends ClickCallback {
	final MenuScreen owner;

	ShareListener(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Game2.platform.share();
	}
}
