package com.hp.candy.android;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

/** The start: AndroidLauncher under Robolectric, frames until the menu shows, then what the menu holds. */
public class StartApp extends Harness {
    @Test
    public void showMenu() throws Exception {
        seconds(1);
        Object screen = game.getScreen();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        Stage stage = stageOf(screen);
        for (Actor actor : stage.getActors()) {
            System.out.printf("  %-14s at (%.0f, %.0f) size %.0fx%.0f%n", actor.getClass().getSimpleName(),
                    actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
        }
    }
}
