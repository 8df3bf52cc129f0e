/*
 * Tap callback that starts a platform sign-in, passing true.
 */
package com.game.hp.level;

import com.game.hp.helper.ClickCallback;

class SignInListener extends ClickCallback {
	final MenuScreen owner;

	SignInListener(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Game2.platform.signIn(true);
	}
}
