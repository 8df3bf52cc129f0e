package com.game.hp.helper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class ScrollWidget extends ScrollPane {
    public ScrollWidget(Actor widget) {
        super(widget);
    }
}
