package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.hp.candy.android.Harness;

/** Opens levels as StartLevelAction does and plays them with real swaps. */
public abstract class PlayHarness extends Harness {
    protected GameScreen screen;

    /** Opens level n (1-based) and waits until the board takes input. */
    protected GameScreen open(int level) throws Exception {
        // GameScreen takes a 0-based index.
        screen = new GameScreen(level - 1);
        Game2.game.setScreen(screen);
        waitForInput();
        return screen;
    }

    protected void waitForInput() throws Exception {
        // Waits up to 900 frames for input to be on with no help panel. It returns without failing
        // if that never happens.
        for (int i = 0; i < 900 && !(screen.state.inputEnabled && !screen.state.helpShown); i++) {
            frames(1);
        }
    }

    /** Closes the help panel by making the swap it points at. */
    protected void followHelp() throws Exception {
        GameScreen.HelpPanel help = screen.uiStage.getRoot().findActor("help_window");
        // Each highlight image is named by its cell index.
        swap(Integer.parseInt(help.highlightImages[0].getName()), Integer.parseInt(help.highlightImages[1].getName()));
        settle();
    }

    protected String kind(int cell) {
        Array<Actor> stack = screen.cellActors.get("" + cell);
        // "" when the cell has no stack or its stack is empty.
        return stack == null || stack.size == 0 ? "" : stack.peek().getUserObject().toString();
    }

    /** The colour of a (plain or special) candy on top of the cell, or -1. */
    protected int colour(int cell) {
        // Hidden and off-board cells give -1, which breaks any line through them.
        if (cell < 0 || cell >= 80 || !screen.tiles.get(cell).isVisible()) {
            return -1;
        }
        String kind = kind(cell);
        // charAt(5) is the digit after "candy", so "candy3b" gives 3. Specials keep their colour.
        return kind.matches("candy[0-4][abc]?") ? kind.charAt(5) - '0' : -1;
    }

    /** A swap of two neighbouring candies that makes a line of three, or null. */
    protected int[] findMatchingSwap() {
        for (int cell = 0; cell < 80; cell++) {
            // The right neighbour exists only below column 7; otherwise -1 is passed. The
            // neighbour below may be 80 or more. colour turns both cases into -1, so they never
            // match.
            for (int other : new int[]{cell % 8 < 7 ? cell + 1 : -1, cell + 8}) {
                if (isMatching(cell, other)) {
                    return new int[]{cell, other};
                }
            }
        }
        return null;
    }

    protected boolean isMatching(int cell, int other) {
        // Swapping two candies of the same colour changes nothing.
        if (colour(cell) < 0 || colour(other) < 0 || colour(cell) == colour(other)) {
            return false;
        }
        // A copy of the board's colours with the two cells swapped.
        int[] colours = new int[80];
        for (int i = 0; i < 80; i++) {
            colours[i] = colour(i);
        }
        colours[cell] = colour(other);
        colours[other] = colour(cell);
        return lineThrough(colours, cell) || lineThrough(colours, other);
    }

    protected static boolean lineThrough(int[] colours, int cell) {
        // The board is 8 wide and 10 high. Each run counts the cell itself, and three in either
        // direction is a line.
        int row = cell / 8, col = cell % 8, c = colours[cell];
        int across = 1, down = 1;
        for (int x = col - 1; x >= 0 && colours[row * 8 + x] == c; x--) across++;
        for (int x = col + 1; x < 8 && colours[row * 8 + x] == c; x++) across++;
        for (int y = row - 1; y >= 0 && colours[y * 8 + col] == c; y--) down++;
        for (int y = row + 1; y < 10 && colours[y * 8 + col] == c; y++) down++;
        return across >= 3 || down >= 3;
    }

    /** Drags a finger from one cell to its neighbour. */
    protected void swap(int from, int to) throws Exception {
        Image a = screen.tiles.get(from), b = screen.tiles.get(to);
        drag(a.getX(1), a.getY(1), b.getX(1), b.getY(1));
    }

    /** Lets the board finish falling and matching: until it takes input again or a popup is up. */
    protected void settle() throws Exception {
        // At most 900 frames, then three more so the last animations finish.
        for (int i = 0; i < 900 && !screen.state.inputEnabled && popup() == null; i++) {
            frames(1);
        }
        frames(3);
    }

    /** The popup on the game stage (a group over the shade that PopupBuilder lays under each popup), or null. */
    protected com.badlogic.gdx.scenes.scene2d.Group popup() {
        for (Actor actor : screen.gameStage.getActors()) {
            if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group
                    && find((com.badlogic.gdx.scenes.scene2d.Group) actor, Assets.shade) != null) {
                return (com.badlogic.gdx.scenes.scene2d.Group) actor;
            }
        }
        return null;
    }

    /** Plays matching swaps until the level shows a popup or no swap is found. */
    protected void playUntilPopup(int maxMoves) throws Exception {
        for (int i = 0; i < maxMoves && popup() == null; i++) {
            int[] move = findMatchingSwap();
            if (move == null) {
                // An idle reshuffle still uses one of maxMoves.
                seconds(6); // idle: the board reshuffles
                continue;
            }
            swap(move[0], move[1]);
            settle();
        }
        // Waits up to 3000 more frames for the end-of-level popup.
        for (int i = 0; i < 3000 && popup() == null; i++) {
            frames(1);
        }
    }
}
