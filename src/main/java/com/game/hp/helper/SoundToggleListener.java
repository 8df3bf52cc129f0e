/*
 * Click handler that flips the sound toggle and persists its state under "sound_on".
 */
package com.game.hp.helper;

import com.game.hp.level.GameConfig;

class SoundToggleListener extends ClickCallback {
	private final ToggleImage toggle;

	SoundToggleListener(ToggleImage on) {
		toggle = on;
	}

	@Override
	public void run() {
		toggle.setSelected(!toggle.selected);
		GameConfig.prefs.putBoolean("sound_on", toggle.selected);
		GameConfig.prefs.flush();
	}
}
