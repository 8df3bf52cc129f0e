/*
 * Runs when a player's swap animation ends. If the screen rejects the swap, it plays the refusal
 * sound and animates the two cells back, reopening input once that finishes. Otherwise it plays
 * the button sound and, in move mode, uses up one move.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.hp.helper.GameUtils;

class SwapTask implements Runnable {
    private final Array sourceCell;
    private final Array targetCell;
    private final Actor source;
    private final Actor target;
    final BoardTouchListener owner;

    SwapTask(BoardTouchListener owner, Actor source, Actor target, Array sourceCell, Array targetCell) {
        this.owner = owner;
        this.source = source;
        this.target = target;
        this.sourceCell = sourceCell;
        this.targetCell = targetCell;
    }

    @Override
    public void run() {
        if (!owner.screen.handleSwap(source, target)) {
            GameUtils.playSound(Assets.notSwapSound);
            // swapActors gets the same two cells again to move them back, with SwapResetTask as
            // the step after that animation.
            owner.screen.swapActors(sourceCell, targetCell, Actions.run(new SwapResetTask(this)));
        } else {
            GameUtils.playSound(Assets.buttonDownSound);
            // Only move mode counts a kept swap against timeLeft, and this path leaves input
            // locked.
            if (owner.screen.state.mode.equals("move")) {
                owner.screen.state.timeLeft--;
            }
        }
    }
}
