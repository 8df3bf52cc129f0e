/*
 * Prints the menu's contents instead of asserting: after one second of frames it writes the
 * current screen's class name, then one line per top-level actor of its stage with class, picture
 * name, position and size. artOf gets that name by reading each public field of Assets
 * reflectively and matching the actor's region by identity, either to the field itself or to an
 * element of an array field.
 */
package com.hp.candy.android;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.hp.level.Assets;

import org.junit.Test;

import java.lang.reflect.Field;

/** The start: AndroidLauncher under Robolectric, frames until the menu shows, then what the menu holds. */
public class StartApp extends Harness {
    @Test
    public void showMenu() throws Exception {
        seconds(1);
        Object screen = game.getScreen();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        Stage stage = stageOf(screen);
        for (Actor actor : stage.getActors()) {
            System.out.printf("  %-14s %-12s at (%.0f, %.0f) size %.0fx%.0f%n", actor.getClass().getSimpleName(), artOf(actor),
                    actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
        }
    }

    /** The name Assets gives the picture an actor shows, if any. */
    private static String artOf(Actor actor) throws IllegalAccessException {
        if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable) {
            Object region = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
            for (Field field : Assets.class.getFields()) {
                Object value = field.get(null);
                if (value == region || value instanceof Object[] && java.util.Arrays.asList((Object[]) value).contains(region)) {
                    return field.getName();
                }
            }
        }
        // An Image whose region no Assets field holds prints an empty name, and any actor that is
        // not an Image prints (group), whether or not it is a Group.
        return actor instanceof Image ? "" : "(group)";
    }
}
