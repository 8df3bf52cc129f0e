/*
 * Shows the level picker: a horizontally paged scroller of level buttons, a page indicator, back
 * and shop buttons and an animated gold counter. show builds everything on a fresh GameStage and,
 * when given a start level, jumps straight to that level's page. Each frame render acts and draws
 * the stage, then steps displayedGold toward Game2.data.x_gold so gold changes count on screen.
 * PageScroller reports its current page to PageIndicator during act, and once a fling or drag ends
 * it snaps to a page. Unlocked LevelButtons get a ClickPulseListener carrying their level index.
 */
package com.game.hp.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.game.hp.helper.DigitLabel;
import com.game.hp.helper.GameStage;
import com.game.hp.helper.GameUtils;
import com.game.hp.helper.PressableImage;
import com.game.hp.helper.PulseButton;
import com.game.hp.prop.GameInfo;

import java.util.ArrayList;

public class LevelSelectScreen extends BaseScreen {

    DigitLabel goldLabel;
    /**
     * Starts at 0, so after show the label counts up from 0 to the stored gold over the first
     * frames, even though show first prints the full value.
     */
    int displayedGold;

    boolean autoScroll = false;
    /**
     * -1 means no page jump; any other value picks the page shown first.
     */
    int startLevel = -1;

    public LevelSelectScreen() {
        this(-1, false);
    }

    public LevelSelectScreen(int startLevel) {
        this(startLevel, false);
    }

    public LevelSelectScreen(int startLevel, boolean autoScroll) {
        this.startLevel = startLevel;
        this.autoScroll = autoScroll;
    }

    @Override
    public void show() {
        Game2.platform.gameResume();
        setStage(new GameStage());

        stage.addActor(new Image(Assets.levelBg));

        PageScroller scroller = new PageScroller();

        // Lets the pane pull up to 200 pixels past either end, springing back at speeds within the
        // two limits.
        scroller.setupOverscroll(200, 2000, 2000);

        // Splits levels into pages of 20, with the last page taking the remainder; a count of 50
        // gives pages 0-20, 20-40 and 40-50.
        for (int i = 0; i < GameInfo.LEVEL_COUNT; i = i + 20) {
            int end = i + 20;
            if (end > GameInfo.LEVEL_COUNT) {
                end = GameInfo.LEVEL_COUNT;
            }
            LevelPage page = new LevelPage(i, end);
            scroller.addPage(page);
        }

        // Installs the pages group as the scroll widget after the loop, when the group already
        // spans every page.
        scroller.layoutPages();
        scroller.setSize(480, 800);
        // A 2-pixel tap square makes even a small drag start scrolling.
        scroller.setFlickScrollTapSquareSize(2);
        scroller.setVelocityX(0.2f);
        scroller.setFlingTime(0.1f);
        scroller.setY(30);
        stage.addActor(scroller);

        // One dot per page added above; the scroller updates the selected dot on each act.
        PageIndicator indicator = new PageIndicator(scroller.pageCount);
        scroller.setListener(indicator);

        GameUtils.centerOnScreen(indicator);
        // Centres the dot row across the 480-pixel view width at height 80.
        indicator.setPosition((480 - indicator.getWidth()) / 2, 80);
        stage.addActor(indicator);

        Gdx.input.setInputProcessor(stage);

        PressableImage backButton = new PressableImage(Assets.backButton);
        backButton.setCallback(new MenuButtonListener(this));
        stage.addListener(new BackKeyListener(this));

        backButton.setPosition(370, 666);
        stage.addActor(backButton);


        // The top and bottom masks are added after the scroller, so they draw over pages scrolling
        // beneath them.
        Image blackTop = new Image(Assets.levelTop);
        blackTop.setY(800 - blackTop.getHeight());
        stage.addActor(blackTop);

        Image blackBottom = new Image(Assets.levelBottom);
        blackBottom.setY(0);
        stage.addActor(blackBottom);
        // Forces layout so the scroll limits are known before the jump below, because setScrollX
        // clamps to them.
        scroller.layout();

        if (startLevel != -1) {
            // Integer division picks the page: level 45 gives 45 / 20 = 2 and a scroll x of 960.
            // updateVisualScroll moves the view there at once instead of easing over.
            scroller.setScrollX(startLevel / 20 * 480);
            scroller.updateVisualScroll();
        }

        PulseButton shop = new PulseButton(Assets.shopButton, new UpdateScoreAction(this));
        shop.setPosition(40, 666);
        stage.addActor(shop);

        PressableImage coinIcon = new PressableImage(Assets.coinBar);
        coinIcon.setPosition(240 - coinIcon.getWidth() / 2, 666);
        stage.addActor(coinIcon);

        goldLabel = new DigitLabel(Assets.numGold, 0.7f);
        goldLabel.setText("" + Game2.data.x_gold);
        // Centres the label on x 256; the width changes with the digit count, so updateGold
        // repeats this after each new text.
        goldLabel.setPosition(256 - goldLabel.getWidth() / 2, 680);
        stage.addActor(goldLabel);
    }

    /**
     * The gold label is updated after drawing, so each frame shows the value set on the previous
     * frame.
     */
    @Override
    public void render(float delta) {
        stage.act();
        stage.draw();
        updateGold(Game2.data.x_gold);
    }

    /**
     * Moves displayedGold toward newGold by adding 1, 10, 100 and so on, up to six steps, while
     * the next step does not overshoot, so large gaps close fast. From 0 toward 250, the first
     * call reaches 111 and stops because 1000 would overshoot. Later calls give 222, 233, 244 and
     * 245, then one per frame until 250. The downward branch mirrors this. When the values are
     * equal, only the text is reset.
     */
    public void updateGold(int newGold) {
        if (displayedGold < newGold) {
            int delta = 1;
            int index = 0;
            while (index < 6 && displayedGold + delta <= newGold) {
                displayedGold += delta;
                delta *= 10;
                index += 1;
            }
        } else if (displayedGold > newGold) {
            int delta = 1;
            int index = 0;
            while (index < 6 && displayedGold - delta >= newGold) {
                displayedGold -= delta;
                delta *= 10;
                index += 1;
            }
        }
        goldLabel.setText(displayedGold + "");
        goldLabel.setPosition(256 - goldLabel.getWidth() / 2, 680);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        GameUtils.stopMusic(Assets.bgMusic);
    }

    @Override
    public void resume() {
        GameUtils.playMusic(Assets.bgMusic);
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        disposeStage();
    }

    public void disposeStage() {
        stage.dispose();
    }

    /**
     * Dots are laid out left to right with 10-pixel gaps, and exactly one uses the selected
     * texture, starting with page 0.
     */
    class PageIndicator extends Group {
        TextureRegion selectedDot = new TextureRegion(Assets.indicator[0]);
        int selectedIndex = 0;
        ArrayList<Image> dots = new ArrayList<>();
        final int spacing = 10;
        TextureRegion dot = new TextureRegion(Assets.indicator[1]);

        public PageIndicator(int count) {
            // The width is (dot width + 10) per page, so it includes a gap after the last dot.
            setSize((dot.getRegionWidth() + spacing) * count,
                    dot.getRegionHeight());

            for (int i = 0; i < count; i++) {
                Image img;
                if (i == selectedIndex)
                    img = new Image(selectedDot);
                else
                    img = new Image(dot);
                img.setX((dot.getRegionWidth() + spacing) * i);
                dots.add(img);
                addActor(img);
            }
        }

        /**
         * Swaps textures only when the index changes, so being called every frame with the same
         * page does nothing.
         */
        public void setSelected(int i) {
            if (i != selectedIndex) {
                dots.get(selectedIndex).setDrawable(new TextureRegionDrawable(dot));
                selectedIndex = i;
                dots.get(selectedIndex).setDrawable(new TextureRegionDrawable(selectedDot));
            }
        }
    }

    /**
     * A grid of up to 20 buttons, 4 columns by 5 rows of 110-pixel cells, with rows counted down
     * from the 550-pixel page top.
     */
    class LevelPage extends Group {
        int cellWidth, cellHeight;
        final int padding = 20;
        final int pageHeight = 550;
        final int pageWidth = 480;

        public LevelPage(int startLevel, int endLevel) {
            setSize(pageWidth, pageHeight);
            cellWidth = 110;
            cellHeight = 110;
            addLevels(startLevel, endLevel);
        }

        public void addLevels(int startLevel, int endLevel) {
            for (int i = startLevel; i < endLevel; i++) {
                // Row and column come from the global level index. Level 23 lands on row (23 / 4)
                // % 5 = 0 and column 3 of its page, which lines up because every page starts at a
                // multiple of 20.
                int row = (i / 4) % 5; // 5 rows of buttons per page
                int column = i % 4; // 4 columns of buttons per page
                LevelButton levelButton = new LevelButton(i);
                // Centres the button horizontally in its cell after a 20-pixel left pad; y is 550
                // - row * 110 - (110 - h) / 2, so row 0 sits highest.
                levelButton.setPosition(column * cellWidth + padding + (cellWidth - levelButton.getWidth()) / 2,
                        pageHeight - row * cellHeight - (cellHeight - levelButton.getHeight()) / 2);
                addActor(levelButton);
            }
        }

        public class LevelButton extends Group {
            public LevelButton(final int id) {

                // A level is locked when id exceeds x_active_count, so ids 0 through
                // x_active_count are open; the 0/1 value also picks the btnLevel texture.
                int locked = id > Game2.data.x_active_count ? 1 : 0;

                Image bg = new Image(Assets.btnLevel[locked]);
                setSize(bg.getWidth(), bg.getHeight());
                GameUtils.setOriginCenter(this);
                addActor(bg);

                DigitLabel label = new DigitLabel(Assets.numLevel, 0.9f);
                label.setText((id + 1) + "");
                label.setTouchable(Touchable.disabled);
                label.setPosition(getWidth() / 2 - label.getWidth() / 2 - 5, 25);
                addActor(label);

                // Reads levs[id], so levs must hold at least GameInfo.LEVEL_COUNT entries.
                int stars = Game2.data.levs[id].starNum;
                // Always draws three stars with the first starNum filled; a starNum above 3 fills
                // all of them and one below 1 fills none.
                for (int i = 0; i < 3; i++) {
                    Image star;
                    if (i < stars) {
                        star = new Image(Assets.levelStar[0]);
                    } else {
                        star = new Image(Assets.levelStar[1]);
                    }
                    if (i == 1) // Raise the middle star
                        star.setPosition(15 + i * (star.getWidth() - 10), 0);
                    else
                        star.setPosition(15 + i * (star.getWidth() - 10), -10);
                    addActor(star);
                }
                // Only unlocked buttons get a click listener, so taps on locked ones do nothing.
                if (locked == 0)
                    addListener(new ClickPulseListener(this, 0, id));
            }
        }
    }

    /**
     * A ScrollPane over one wide group whose children are 480-pixel pages placed side by side by
     * addPage.
     */
    class PageScroller extends ScrollPane {
        private PageIndicator listener;
        private int pageCount = 0; // Number of pages

        private Group pages = new Group();
        private boolean snapping = false; // Whether snapping to a page

        public PageScroller() {
            // Starts with no widget; layoutPages installs the pages group once all pages are
            // added.
            super(null);
        }

        /**
         * Does nothing at either end of the range. Otherwise it takes the first page whose centre
         * lies right of the scroll position, or the last page, and centres it in the view, clamped
         * to the range. A scroll of 300 is past page 0's centre at 240 but short of page 1's at
         * 720, so it snaps to 480.
         */
        private void snapToPage() {
            final float guiWidth = getWidth();
            final float scrollPos = getScrollX();
            final float areaWidth = getMaxX();

            if (scrollPos >= areaWidth || scrollPos <= 0) {
                return;
            }

            float childLeft = 0;
            float childRight = 0;
            double childCenter = 0;
            final Array<Actor> children = pages.getChildren();
            if (children.size > 0) {
                for (Actor child : children) {
                    childLeft = child.getX();
                    childRight = child.getWidth();
                    childCenter = childLeft + childRight * 0.5;
                    if (scrollPos < childCenter) {
                        break;
                    }
                }
            } else {
                return;
            }

            setScrollX(MathUtils.clamp(childLeft - (guiWidth - childRight) / 2, 0, areaWidth));
        }

        /**
         * super.act runs the pane's fling and drag first. snapping is set on any frame with a
         * fling, drag or pan and triggers one snap on the first frame where all three have
         * stopped.
         */
        @Override
        public void act(float delta) {
            super.act(delta);

            if (listener != null) {
                listener.setSelected(currentPage());
            }

            if (snapping && !isFlinging() && !isDragging() && !isPanning()) {
                snapping = false;
                snapToPage();
            } else if (isFlinging() || isDragging() || isPanning()) {
                snapping = true;
            }
        }

        public void setListener(PageIndicator listener) {
            this.listener = listener;
        }

        /**
         * Page n is reported while the clamped scroll stays below 240 + 480n, so scroll 700 gives
         * page 1; 0 is returned when no page matches, as with no pages.
         */
        public int currentPage() {
            float scrollPos = MathUtils.clamp(getScrollX(), 0, getMaxX());
            for (int pageNum = 0; pageNum < pageCount; pageNum++) {
                if (scrollPos < 240.0 + pageNum * 480) {
                    return pageNum;
                }
            }
            return 0;
        }

        public void layoutPages() {
            setWidget(pages);
        }

        /**
         * Places each page at 480 times its order and widens the group to span them all, taking
         * the height from the latest page; the third page goes at 960 and the group becomes 1440
         * wide.
         */
        public void addPage(Actor page) {
            page.setX(pageCount * 480);
            pageCount++;
            pages.addActor(page);
            pages.setSize(pageCount * 480, page.getHeight());
        }
    }
}
