/*
 * A runnable that plays the coin sound, adds 20 to Game2.data.x_gold, the level's rewarded gold
 * and its score, then removes and clears the actor.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.hp.helper.GameUtils;

class ScoreBonusTask implements Runnable {
    private final Actor actor;
    final GameScreen board;

    ScoreBonusTask(GameScreen board, Actor actor) {
        this.board = board;
        this.actor = actor;
    }

    @Override
    public void run() {
        GameUtils.playSound(Assets.coinSound);
        Game2.data.x_gold += 20;
        board.state.rewardedGold += 20;
        board.state.score += 20;
        actor.remove();
        actor.clear();
    }
}
