/*
 * Moves an actor along a ballistic path: each update adds a fixed horizontal step plus a vertical
 * step that gravity shrinks, ignoring percent, so the distance covered depends on how many frames
 * run within the duration.
 */
package com.game.hp.level;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class MoveAction extends TemporalAction {
    private Vector2 position = null;
    private float velocityX;
    private float velocityY;
    private float gravity;

    /**
     * Inputs are per second and are divided by 60 to give per-update amounts: velocityY 600 with
     * gravity 60 gives a first vertical step of 10 - 1 = 9.
     */
    public MoveAction(float velocityX, float velocityY, float gravity, float duration) {
        super(duration);
        this.velocityX = velocityX / 60.0F;
        this.velocityY = velocityY / 60.0F;
        this.gravity = gravity / 60.0F;
    }

    private void step(Vector2 p, float percent) {
        p.x += this.velocityX;
        this.velocityY -= this.gravity;
        p.y += this.velocityY;
    }

    @Override
    protected void update(float percent) {
        // The starting position is read from the actor on the first update.
        if (this.position == null) {
            this.position = new Vector2(this.actor.getX(), this.actor.getY());
        }

        this.step(this.position, percent);
        this.actor.setPosition(this.position.x, this.position.y);
    }
}
