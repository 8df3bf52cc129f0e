package com.game.hp.level;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class LabelSuffixTask implements Runnable {
    private final Actor label;
    private final Actor target;
    private final Image image;
    final GameScreen board;

    LabelSuffixTask(GameScreen board, Actor label, Actor target, Image image) {
        this.board = board;
        this.label = label;
        this.target = target;
        this.image = image;
    }

    @Override
    public void run() {
        String sub = label.getUserObject().toString().substring(0, 6);
        String suffix = MathUtils.randomBoolean() ? "a" : "b";
        ((CandyGroup) target).addEffect(sub + suffix);
        target.setUserObject((Object) (sub + suffix));
        board.playGoalEffect(target);
        image.remove();
    }
}
