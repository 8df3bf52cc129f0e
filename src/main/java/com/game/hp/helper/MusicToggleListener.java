/*
 * Click handler for the music toggle: flips its state, stores it under "music_on", stops or
 * restarts the looping background track at half volume, then flushes preferences.
 */
package com.game.hp.helper;

import com.game.hp.level.Assets;
import com.game.hp.level.GameConfig;

class MusicToggleListener extends ClickCallback {
	private final ToggleImage toggle;

	MusicToggleListener(ToggleImage on) {
		toggle = on;
	}

	@Override
	public void run() {
		toggle.setSelected(!toggle.selected);
		GameConfig.prefs.putBoolean("music_on", toggle.selected);
		if (!toggle.selected) {
			if (Assets.bgMusic.isPlaying()) {
				Assets.bgMusic.pause();
				Assets.bgMusic.stop();
			}
		} else {
			Assets.bgMusic.setLooping(true);
			Assets.bgMusic.setVolume(0.5f);
			Assets.bgMusic.play();
		}
		GameConfig.prefs.flush();
	}
}
