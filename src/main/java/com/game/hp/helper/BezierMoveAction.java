/*
 * Temporal action that moves its actor along a Bézier curve that starts where the actor stands
 * when the action begins and uses the given points as the remaining control points.
 */
package com.game.hp.helper;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import java.util.ArrayList;
import java.util.List;

public class BezierMoveAction extends TemporalAction {

    private Bezier<Vector2> curve;
    private ArrayList<Vector2> points;
    private Vector2 output = new Vector2();

    public void setPoints(List<Vector2> list)
    {
        // The list is copied so that begin can insert the start point without changing the
        // caller's list.
        points = new ArrayList<Vector2>(list);
    }

    @Override
    protected void update(float percent) {
        // percent runs from 0 to 1 over the duration; 0 gives the start point.
        curve.valueAt(output, percent);
        actor.setPosition(output.x, output.y);
    }

    @Override
    protected void begin()
    {
        // The actor's current position becomes the first control point.
        points.add(0, new Vector2(actor.getX(), actor.getY()));
        curve = new Bezier<Vector2>(points.toArray(new Vector2[points.size()]));
    }
}
