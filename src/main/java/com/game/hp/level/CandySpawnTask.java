/*
 * A runnable that turns an existing candy group into a random special candy, queues it, plays the
 * special-created effect and discards a helper image.
 */
package com.game.hp.level;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class CandySpawnTask implements Runnable {
    private final Actor actor;
    private final Image image;
    final GameScreen board;

    CandySpawnTask(GameScreen board, Actor actor, Image image) {
        this.board = board;
        this.actor = actor;
        this.image = image;
    }

    @Override
    public void run() {
        String[] suffixes = {"a", "b", "c"};
        // Both MathUtils bounds are inclusive, so digit 3 with suffix index 2 gives candy3c, and
        // suffix c makes addEffect add the bomb sprite.
        String candy = "candy" + MathUtils.random(0, 4) + suffixes[MathUtils.random(0, 2)];
        ((CandyGroup) actor).addEffect(candy);
        // The user object gets the same string so later kind checks see the new special type.
        actor.setUserObject(candy);
        board.queueActor(actor);
        board.playSpecialCreatedEffect(actor);
        image.remove();
        image.clear();
    }
}
