/*
 * Records one collected goal item: it plays a sound, adds progress for a key, refreshes that
 * goal's count label and badge, then detaches the actor that carried the item.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.hp.helper.GameUtils;

class ScoreUpdater implements Runnable {
	final GameScreen owner;
	private final String key;
	private final int index;
	private final Actor actor;

	ScoreUpdater(GameScreen owner, String key, int index, Actor actor) {
		this.owner = owner;
		this.key = key;
		this.index = index;
		this.actor = actor;

	}

	@Override
	public void run() {

		GameUtils.playSound(Assets.collectedSound);

		owner.state.addProgress(key);
		if (owner.goalCountLabels.get(index).isVisible()) {
			owner.goalCountLabels.get(index)
					.setText(owner.state.remaining(key) + "");
			// Centres the label on x = 35; a label 20 wide lands at 25.
			owner.goalCountLabels.get(index).setX(35.0F
					- owner.goalCountLabels.get(index).getWidth() / 2.0F);
			// Once hidden at zero, the label stays hidden, so later runs skip the text update.
			if (owner.state.remaining(key) <= 0) {
				owner.goalCountLabels.get(index).setVisible(false);
				owner.goalBadges.get(index).flashIcon();

			}

		}

		owner.goalBadges.get(index).bounce();
		actor.remove();
		actor.clear();


	}
}
