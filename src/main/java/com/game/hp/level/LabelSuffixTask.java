/*
 * A runnable that gives a target candy the special candy's six-character base plus a random a or b
 * effect, stores that name as its user object, plays the creation effect and removes a helper
 * image.
 */
package com.game.hp.level;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class LabelSuffixTask implements Runnable {
    private final Actor special;
    private final Actor target;
    private final Image image;
    final GameScreen board;

    LabelSuffixTask(GameScreen board, Actor special, Actor target, Image image) {
        this.board = board;
        this.special = special;
        this.target = target;
        this.image = image;
    }

    @Override
    public void run() {
        // The special's user object needs at least six characters; for example, candy2c gives base
        // candy2, so the target becomes candy2a or candy2b, an arrow drawn flat or turned 90
        // degrees.
        String base = special.getUserObject().toString().substring(0, 6);
        String suffix = MathUtils.randomBoolean() ? "a" : "b";
        ((CandyGroup) target).addEffect(base + suffix);
        target.setUserObject(base + suffix);
        board.playSpecialCreatedEffect(target);
        image.remove();
    }
}
