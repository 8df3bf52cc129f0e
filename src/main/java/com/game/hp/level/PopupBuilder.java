/*
 * Builds the level's modal popups as scene2d groups: pause, revive, game over, level complete,
 * daily login, shop, item purchase, booster unlock and the video confirm panel. Every popup adds
 * the full-screen 480x800 shade from buildBackground as its first child, then a container
 * positioned in that 480x800 space and animated with shared helpers such as popInAction. The
 * pause, game-over and level-complete builders write LevelState flags (locked, inputEnabled,
 * pauseShown) or call screen.setInputEnabled, and the listener classes attached to buttons undo or
 * continue that state. Most builders return the group for the caller to add; showRewardPopup,
 * showShopPopup and tryShowItemReward attach it themselves.
 */
package com.game.hp.level;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.hp.helper.ClickCallback;
import com.game.hp.helper.DigitLabel;
import com.game.hp.helper.GameUtils;
import com.game.hp.helper.PressableImage;
import com.game.hp.helper.ToggleImage;
import com.game.hp.prop.GameInfo;

import java.util.ArrayList;

public class PopupBuilder {
    /**
     * Slot coordinates grouped by slot count: entry k holds k+1 x,y pairs on the row y=158, so
     * entry 1 gives two slots at x 160 and 234.
     */
    static final int[][][] slotPositions = {{{186,158}},{{160,158},{234,158}},{{98,158},{186,158},{273,158}},{{84,158},{160,158},{234,158},{309,158}}};
    /**
     * Lays three damaged-star images in an arc (rotations 15, 0 and -15 degrees, the middle one 10
     * higher), then overlays starCount normal stars on the first starCount of those spots. Each
     * overlay starts hidden at scale 5 (1 plus 4), appears after i*0.5 s, shrinks back to 1 over
     * 0.5 s and then runs EffectAction; star 2 therefore lands at 1.5 s. Returns starCount
     * unchanged.
     */
    public static int addStars (GameScreen screen, int starCount, Group bonusWindow) {


        for (int i = 0; i < 3; i++) {
            Image star = new Image(Assets.dialogStar[1]);
            // Stars sit side by side from x=74, each one image width further right.
            star.setPosition(74.0f+star.getWidth()*i,225);
            GameUtils.setOriginCenter(star);
            star.setRotation(15-i*15);
            if (i == 1) star.moveBy(0,10);
            bonusWindow.addActor(star);
        }

        // gradually change the damaged stars into normal one
        for (int i = 0; i < starCount; i++) {
            Image star = new Image(Assets.dialogStar[0]);
            star.setVisible(false);
            star.setPosition(74.0f+star.getWidth()*i,225);
            GameUtils.setOriginCenter(star);
            star.setRotation(15-i*15);
            if (i == 1) star.moveBy(0,10);
            bonusWindow.addActor(star);

            star.addAction(Actions.sequence(Actions.scaleBy(4,4),Actions.delay(i*0.5f),Actions.visible(true),
                    Actions.scaleBy(-4,-4,0.5f,Interpolation.sineIn),
                    new EffectAction(bonusWindow)));
            bonusWindow.addActor(star);
        }


        return starCount;
    }

    /**
     * Grows to 1.2 over 0.1 s, then scaleBy -1.2 over 0.25 s takes the scale to 0, so the actor
     * shrinks out of view; tryShowItemReward runs it just before removing its popup.
     */
    public static Action pulseAction() {
        return Actions.sequence(Actions.scaleTo(1.2f,1.2f,0.1f, Interpolation.sineOut),Actions.scaleBy(-1.2f,-1.2f,0.25f, Interpolation.sineIn));
    }
    /**
     * Uses received art for every index below maxDailyIndex and unreceived art otherwise, and adds
     * a tick only on index maxDailyIndex-1, the current day. With maxDailyIndex 3, slots 0 to 2
     * show received art, slot 2 gets the tick and slots 3 to 6 stay unreceived. index must be
     * valid for both asset arrays.
     */
    public static Group buildDailySlot(int maxDailyIndex, int index) {
        Group slot = new Group();
        Image image;
        if (index <= maxDailyIndex-1) {
            image = new Image(Assets.received[index]);
        } else {
            image = new Image(Assets.unreceived[index]);
        }
        slot.setSize(image.getWidth(),image.getHeight());
        slot.addActor(image);

        if (index == maxDailyIndex-1) {
            Image tickIcon = new Image(Assets.tickIcon);
            // Tick sits at the top-right corner, 15 below the top edge.
            tickIcon.setPosition(slot.getWidth()-tickIcon.getWidth(),slot.getHeight()-tickIcon.getHeight()-15);
            slot.addActor(tickIcon);
        }
        return slot;
    }

    /**
     * Works out the login streak from the stored last login time, credits that day's bonus gold,
     * saves the new time and streak, and returns a popup showing seven day slots that removes
     * itself when its animation ends. currentTime must be in the same unit as the stored value,
     * and the day math divides by 86400, the seconds in a day. Each call pays and persists, so the
     * caller decides when it runs.
     */
    public static Group buildDailyLoginPopup(long currentTime) {
        GameUtils.playSound(Assets.usePropSound);
        Group group = new Group();

        group.setSize(480,800);
        group.addActor(buildBackground());
        Group bonusWindow = new Group();
        group.addActor(bonusWindow);


        Image windowBg = new Image(Assets.propBg);
        bonusWindow.setSize(windowBg.getWidth(),windowBg.getHeight());
        GameUtils.centerOnScreen(bonusWindow);
        bonusWindow.addActor(windowBg);


        Image wordDailyLogin = new Image(Assets.dailyTitle);
        wordDailyLogin.setPosition(62,245);
        bonusWindow.addActor(wordDailyLogin);

        // With no stored time the default 0 makes deltaTime the whole of currentTime, which for
        // any value of two days or more lands in the reset branch.
        long deltaTime = currentTime-GameConfig.prefs.getLong("last_login_time",0);

        // A gap under one day matches neither branch below and so also keeps index 1.
        int maxDailyIndex = 1;

        // a gap of two days or more restarts the streak, a gap of one day continues it
        if (deltaTime/86400L >= 2) maxDailyIndex = 1;
        else if (deltaTime / 86400L < 2 && deltaTime / 86400L >= 1) {
            // Continues from the stored streak: a stored 3 with a 1.5-day gap becomes 4, a
            // negative stored value counts as 0, and the result is capped at 7 to match the seven
            // slots.
            maxDailyIndex = GameConfig.prefs.getInteger("continue_login_days", 0);
            if (maxDailyIndex < 0) maxDailyIndex = 0;

            maxDailyIndex++;
            if (maxDailyIndex > 7) maxDailyIndex = 7;

        }

        // The bonus is looked up by streak day, which is always 1 to 7 at this point.
        int value = GameUtils.getLevelBonus(maxDailyIndex);

        Game2.data.x_gold += value;

        System.out.println("currentTime:"+currentTime);
        GameConfig.prefs.putLong("last_login_time",currentTime);
        GameConfig.prefs.putInteger("continue_login_days",maxDailyIndex);
        // flush writes the new time and streak to storage so the next launch reads them.
        GameConfig.prefs.flush();


        Image light = new Image(Assets.receiveLight);
        // The first sequence hides the light and spins it one turn every 4 s forever; the second
        // fades it in over 0.5 s after 0.7 s, holds 1 s, then fades out over 0.5 s, so it shows
        // from about 0.7 s to 2.7 s.
        light.addAction(Actions.sequence(Actions.alpha(0f),Actions.forever(Actions.rotateBy(360,4))));
        light.addAction(Actions.sequence(Actions.delay(0.7f,Actions.alpha(1,0.5f)),Actions.delay(1f,Actions.alpha(0,0.5f))));

        // Pivot for the spin.
        light.setOrigin(153,159);

        for (int i = 0; i < 7; i++) {


            Group slot = buildDailySlot(maxDailyIndex,i);
            // The name lets findActor locate this slot after the loop.
            if (i == maxDailyIndex-1) slot.setName("current");

            // Slots 0 to 3 form the top row at y=160 from x=57; slots 4 to 6 form a second row at
            // y=60 from x=97, each step being the slot width plus 10.
            if (i <= 3) slot.setPosition(57+(10+slot.getWidth())*i,160);
            else slot.setPosition(97+(10+slot.getWidth())*(i-4),60);
            bonusWindow.addActor(slot);
            if (i == maxDailyIndex-1) {
                GameUtils.setOriginCenter(slot);
                // The current slot grows by 0.2 over 0.3 s after 0.7 s, then PlayFirstSoundAction
                // runs, then after 1.4 s it shrinks back.
                slot.addAction(Actions.sequence(
                        Actions.delay(0.7f, Actions.scaleBy(0.2f, 0.2f, 0.3f)),new PlayFirstSoundAction(),

                        Actions.delay(1.4f, Actions.scaleBy(-0.2f, -0.2f, 0.3f))));


                // Centres the light on the current slot, shifted 5 to the right.
                light.setPosition(5+slot.getX()+(slot.getWidth()-light.getWidth())/2,slot.getY()+(slot.getHeight()-light.getHeight())/2);
            }
        }

        bonusWindow.addActor(light);

        // maxDailyIndex is always between 1 and 7 here, so exactly one slot carries the name and
        // findActor does not return null.
        Actor bonusGroup = bonusWindow.findActor("current");

        // bonusWindow holds ten children (background, title, seven slots, light), so index 10 is
        // past the end and moves the slot last, drawing it above the light.
        bonusGroup.setZIndex(10);

        float yPos = bonusWindow.getY();
        // start above the screen, then drop in, bounce and leave
        bonusWindow.setY(800f);
        // Starting at y=800, the first move ends 80 below yPos, the second bounces up to yPos,
        // after 2 s it rises 40, PlaySecondSoundAction runs, and the last move leaves the window's
        // top edge at y=40 before the whole popup removes itself.
        bonusWindow.addAction(
                Actions.sequence(
                        Actions.moveBy(0,yPos-800-80,0.4f, Interpolation.sine),
                        Actions.moveBy(0,80,0.3f, Interpolation.sine),
                        Actions.delay(2f,Actions.moveBy(0,40,0.3f, Interpolation.sine)),new PlaySecondSoundAction(),
                        Actions.moveBy(0,-yPos-bonusWindow.getHeight(),0.2f, Interpolation.sineIn), Actions.removeActor(group)));
        return group;
    }


    /**
     * Returns a shaded panel, pivoted at its centre and popped in, with a close button and a watch
     * button whose callbacks both receive the returned group; the panel is centred horizontally at
     * y=270.
     */
    public static Group buildConfirmPanel(final PressableImage videoButton) {
        Group group = new Group();
        group.addActor(buildBackground());
        Group ui = new Group();
        Image windowBg = new Image(Assets.reviveBg);
        ui.addActor(windowBg);
        ui.setSize(windowBg.getWidth(),windowBg.getHeight());
        GameUtils.setOriginCenter(ui);

        Image wordWatch = new Image(Assets.wordWatch);
        wordWatch.setPosition(0f,64f);
        ui.addActor(wordWatch);

        PressableImage closeButton = new PressableImage(Assets.closeButton);
        closeButton.setPosition(372,139);
        ui.addActor(closeButton);
        closeButton.setCallback(ClickCallback.forActor(group));

        PressableImage playButton = new PressableImage(Assets.watchButton);
        playButton.setPosition(113,-26);
        ui.addActor(playButton);
        playButton.setCallback(new WatchVideoClick(group));

        ui.setPosition((480-ui.getWidth())/2,270);
        group.addActor(ui);

        ui.addAction( popInAction());
        return group;
    }

    /**
     * Shows ads, marks the pause as shown and turns level input off before building;
     * ResumeGameListener reverses all three. The window is centred on the 480x800 screen and its
     * resume, restart and menu buttons are centred horizontally at y 280, 205 and 131.
     */
    public static Group buildPausePopup(final LevelState levelState) {
        Game2.platform.showAds();
        levelState.pauseShown = true;
        levelState.inputEnabled = false;
        Group group = new Group();
        group.addActor(buildBackground());
        group.setName("pause_window");

        Group container = new Group();
        group.addActor(container);
        Image windowBg = new Image(Assets.dialogBg);
        container.setSize(windowBg.getWidth(),windowBg.getHeight());
        container.addActor(windowBg);

        container.setPosition(240-container.getWidth()/2,400-container.getHeight()/2);

        Image wordPause = new Image(Assets.wordPause);
        wordPause.setPosition(139,391);
        container.addActor(wordPause);

        ToggleImage btnMusic = new ToggleImage(Assets.btnMusic);
        GameUtils.initMusicToggle(btnMusic);

        btnMusic.setPosition(124,50);
        container.addActor(btnMusic);

        ToggleImage btnSound = new ToggleImage(Assets.btnSound);
        GameUtils.initSoundToggle(btnSound);

        btnSound.setPosition(230,btnMusic.getY());
        container.addActor(btnSound);

        PressableImage resume = new PressableImage(Assets.resumeButton);
        resume.setCallback(new ResumeGameListener(levelState, group));
        resume.setPosition((container.getWidth()-resume.getWidth())/2,280);
        container.addActor(resume);

        PressableImage restart = new PressableImage(Assets.restartButton);
        restart.setCallback(new RestartLevelListener(levelState));
        restart.setPosition((container.getWidth()-restart.getWidth())/2, 205);
        container.addActor(restart);

        PressableImage levelSelect = new PressableImage(Assets.menuButton);
        levelSelect.setCallback(new ExitToMenuListener(levelState));
        levelSelect.setPosition((container.getWidth()-levelSelect.getWidth())/2, 131);
        container.addActor(levelSelect);

        return group;
    }

    /**
     * Stops music, reports event code 4 with the 1-based level, locks the level and turns screen
     * input off, then builds a fail panel with a tick or cross per target. The panel slides in
     * from the left, and DelayedCallbackAction turns input back on 0.6 s after it stops, about 1.7
     * s after the popup starts.
     */
    public static Group buildGameOverPopup(final GameScreen screen, final LevelState levelState) {

        GameUtils.stopMusic(Assets.bgMusic);
        Game2.platform.gamePause(4,levelState.levelIndex+1);
        levelState.locked = true;

        screen.setInputEnabled(false);
        GameUtils.playSound(Assets.failSound);
        Group group = new Group();
        group.addActor(buildBackground());

        Group container = new Group();
        group.addActor(container);

        Image windowBg = new Image(Assets.dialogBg);
        container.setSize(windowBg.getWidth(),windowBg.getHeight());
        container.addActor(windowBg);

        Image wordFail = new Image(Assets.wordFail);
        wordFail.setPosition(126,392);
        container.addActor(wordFail);

        PressableImage retry = new PressableImage(Assets.retryButton);
        retry.setPosition(110,56);
        retry.setCallback(new RestartLevelClick(levelState));
        container.addActor(retry);


        Image wordLevel = new Image(Assets.wordLevel);
        wordLevel.setPosition(118,300);
        container.addActor(wordLevel);

        final DigitLabel levelLabel = new DigitLabel(Assets.numGameLevel,0.8f);

        // The label shows the 1-based level number.
        levelLabel.setText((levelState.levelIndex+1)+"");

        levelLabel.setPosition(224,296);
        container.addActor(levelLabel);

        PressableImage levelSelect = new PressableImage(Assets.closeButton);
        levelSelect.setCallback(new OpenLevelSelectClick(levelState));
        levelSelect.setPosition(365,350);
        container.addActor(levelSelect);


        Image targetBg = new Image(Assets.targetBg);

        targetBg.setPosition(46,123);
        container.addActor(targetBg);

        ArrayList<Vector2> slotPositions = new ArrayList<Vector2>();
        // This local list hides the static slotPositions inside the method; layoutSlots must add
        // at least one position per target, because the loop reads entry i for each target.
        LevelState.layoutSlots(levelState.targetNames.size(), 170, 180, 75, slotPositions);


        for (int i = 0; i < levelState.targetNames.size(); i++) {
            Image target = GameUtils.createImage(levelState.targetNames.get(i));
            target.setPosition(slotPositions.get(i).x,slotPositions.get(i).y);
            container.addActor(target);

            Image result;
            // A target counts as met once progress reaches its required count, so equal values
            // give a tick.
            if (levelState.targetCounts.get(i) <= levelState.progress.get(i)) {
                result = new Image(Assets.resultTick);

            } else result = new Image(Assets.resultCross);


            result.setPosition(3+slotPositions.get(i).x,slotPositions.get(i).y-30);
            GameUtils.setOriginCenter(result);
            // scaleBy(-1,-1) from scale 1 hides the mark at once; it pops to full size after 1.5 s
            // plus 0.2 s per target, so target 2 appears at 1.9 s.
            result.addAction(Actions.sequence(Actions.scaleBy(-1,-1),Actions.delay(1.5f+0.2f*i),Actions.scaleTo(1,1,0.1f)));

            container.addActor(result);
        }


        // Starts just off the left edge, vertically centred; after 0.5 s it bounces to the
        // horizontal centre over 0.6 s.
        container.setPosition(-container.getWidth(),(800-container.getHeight())/2);
        container.addAction(
                Actions.sequence(Actions.delay(0.5f),
                        Actions.moveTo((480-container.getWidth())/2,container.getY(),0.6f, Interpolation.bounceOut),Actions.delay(0.6f,new DelayedCallbackAction(screen))));

        // The button is always built but only attached when the platform reports a video; its
        // callback opens the confirm panel inside this popup.
        PressableImage buyButton = buildVideoButton(group);
        buyButton.setPosition(-20,339);
        if (Game2.platform.isVideoAvaiable() ) container.addActor(buyButton);

        return group;
    }

    /**
     * Pivots at its centre and loops forever: two quick pulses of +0.2 scale (0.1 s up, 0.1 s
     * down) 0.2 s apart, then 2 s of rest, a 2.6 s cycle. Clicks add a confirm panel to group.
     */
    public static PressableImage buildVideoButton(final Group group) {
        PressableImage buyButton = new PressableImage(Assets.freeCoinButton);
        GameUtils.setOriginCenter(buyButton);
        buyButton.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.1f), Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sineOut),
                Actions.delay(0.2f),
                Actions.scaleBy(0.2f, 0.2f, 0.1f), Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sineOut),
                Actions.delay(2.0f))));
        buyButton.setCallback(new RefreshRewardListener(group, buyButton));
        return buyButton;
    }

    /**
     * Builds a purchase window for the item type in slot.type and adds it to addedTo directly.
     * rewardPrices is indexed by slot.type, so the type must be 0 to 3; type 0 shows 3000 and the
     * others 5000, and the same array goes to BuyUpgradeClick, so the label and the click handler
     * share one price table.
     */
    public static void showRewardPopup(final Group addedTo, final ItemSlot slot) {
        final int[] rewardPrices = {3000,5000,5000,5000};
        final Group group = new Group();
        group.setName("popup_window");
        group.addActor(buildBackground());

        Group container = new Group();
        Image windowBg = new Image(Assets.propBg);
        container.setSize(windowBg.getWidth(),windowBg.getHeight());
        GameUtils.setOriginCenter(container);
        container.addActor(windowBg);

        GameUtils.centerOnScreen(container);

        PressableImage buyButton = new PressableImage(Assets.getButton);
        buyButton.setPosition(133,-19);
        container.addActor(buyButton);
        buyButton.setCallback(new BuyUpgradeClick(rewardPrices,slot, group, addedTo));


        Image wordProp = new Image(Assets.wordProp[slot.type]);
        wordProp.setPosition(79,114);
        container.addActor(wordProp);

        Image prop = new Image(Assets.prop[slot.type]);
        prop.setPosition(153,181);
        container.addActor(prop);

        Image wordBuyNum = new Image(Assets.wordBuyNum);
        wordBuyNum.setPosition(236,201);
        container.addActor(wordBuyNum);

        Image wordBuyGoldNum = new Image(Assets.wordBuy);
        wordBuyGoldNum.setPosition(104,58);
        container.addActor(wordBuyGoldNum);

        DigitLabel priceLabel = new DigitLabel(Assets.numRewardGold,0.9f);
        priceLabel.setPosition(261,68);
        priceLabel.setText(rewardPrices[slot.type]+"");
        container.addActor(priceLabel);

        PressableImage closeButton = new PressableImage(Assets.closeButton);
        closeButton.setPosition(377,234);
        closeButton.setCallback(ClickCallback.forActor(group));
        container.addActor(closeButton);

        group.addActor(container);
        container.addAction( popInAction());
        addedTo.addActor(group);
    }

    /**
     * On 1-based levels 5, 8, 11 and 16, unlocks the matching booster if its active flag is still
     * 0: it sets the flag, adds 3 to its count, shows an unlock popup and returns true. An already
     * active booster or any other level leaves the data untouched and returns false. The popup
     * turns level input off; after the pop-in, 2 s and pulseAction, EnableTouchAction runs and the
     * popup removes itself.
     */
    public static boolean tryShowItemReward(final Group addedTo, final LevelState levelState) {

        Image boosterIcon = null;

        switch (levelState.levelIndex+1) {
            case 5:
                if (Game2.data.x_shovel_active == 0) {
                    Game2.data.x_shovel_active  = 1;
                    boosterIcon = new Image(Assets.prop[0]);
                    Game2.data.x_shovel_count +=3;
                }
                break;
            case 8:
                if (Game2.data.x_bomb_active  == 0) {
                    Game2.data.x_bomb_active  = 1;
                    boosterIcon = new Image(Assets.prop[1]);
                    Game2.data.x_bomb_count +=3;
                }
                break;
            case 11:
                if (Game2.data.x_rocket_active  == 0) {
                    Game2.data.x_rocket_active  = 1;
                    boosterIcon = new Image(Assets.prop[2]);
                    Game2.data.x_rocket_count +=3;
                }
                break;
            case 16:
                if (Game2.data.x_colorpen_active  == 0) {
                    Game2.data.x_colorpen_active  = 1;
                    boosterIcon = new Image(Assets.prop[3]);
                    Game2.data.x_colorpen_count +=3;
                }
                break;
        }

        if (boosterIcon != null) {
            GameUtils.playSound(Assets.boosterUnlockedSound);
            levelState.inputEnabled = false;


            Group group = new Group();
            group.addActor(buildBackground());

            Group container = new Group();
            group.addActor(container);
            Image windowBg = new Image(Assets.reviveBg);


            container.addActor(windowBg);
            container.setSize(windowBg.getWidth(),windowBg.getHeight());
            GameUtils.setOriginCenter(container);

            container.setPosition(240-windowBg.getWidth()/2,300);


            Image light = new Image(Assets.receiveLight);
            light.setOrigin(153,159);
            light.setPosition(50,-60);
            container.addActor(light);


            container.addActor(boosterIcon);
            boosterIcon.setPosition(171,86);


            Image wordUnlocked = new Image(Assets.wordUnlocked);
            wordUnlocked.setPosition(89,35);
            container.addActor(wordUnlocked);


            // The light spins a single turn over 2.4 s, not forever.
            light.addAction(Actions.rotateBy(360,2.4f));

            addedTo.addActor(group);

            container.addAction(Actions.sequence(
                    popInAction(),
                    Actions.delay(2f),pulseAction(),new EnableTouchAction(levelState),Actions.removeActor(group)));

            return true;
        }

        return false;



    }

    /**
     * Snaps to 0.1, grows to 1.2 over 0.2 s, then settles by -0.2 to 1.0 over 0.1 s, 0.3 s in
     * total. Callers centre the actor's origin first so it grows from the middle.
     */
    public static Action popInAction () {
        return Actions.sequence(Actions.scaleTo(0.1f,0.1f),Actions.scaleTo(1.2f,1.2f,0.2f, Interpolation.sine),Actions.scaleBy(-0.2f,-0.2f,0.1f, Interpolation.sine));
    }
    /**
     * Offers to continue play: the close button hands over to the game-over popup through
     * PauseRetryListener, and the play-on button tries to buy 5 more time for 500 gold through
     * BuyReviveListener. Unlike the fail and complete popups, it neither locks the level nor
     * changes input itself.
     */
    public static Group buildReviveDialog(final GameScreen screen, final LevelState levelState) {
        Group group = new Group();
        group.addActor(buildBackground());

        Group container = new Group();
        group.addActor(container);

        Image windowBg = new Image(Assets.reviveBg);
        container.setSize(windowBg.getWidth(),windowBg.getHeight());

        container.addActor(windowBg);
        GameUtils.centerOnScreen(container);

        GameUtils.setOriginCenter(container);


        Image wordNoMove = new Image(Assets.wordNoMove);
        wordNoMove.setPosition(50,52);
        container.addActor(wordNoMove);


        PressableImage closeButton = new PressableImage(Assets.closeButton);
        closeButton.setPosition(371,142);
        closeButton.setCallback(new PauseRetryListener(group, screen, levelState));
        container.addActor(closeButton);



        PressableImage buyButton = new PressableImage(Assets.playOnButton);

        // Centred horizontally, hanging 13 below the window's bottom edge.
        buyButton.setPosition(container.getWidth()/2-buyButton.getWidth()/2,-13);
        buyButton.setCallback(new BuyReviveListener(levelState, group));
        container.addActor(buyButton);

        container.addAction( popInAction());


        return group;
    }

    /**
     * Adds a shop window with four buy buttons to addedTo. Button i uses Assets.btnBuy[i], the
     * position buttonPosition[i] and the product id goldIds[i], and BuyItemClick gets the whole id
     * array plus i. The window is centred horizontally at y=150, and the video button joins it
     * only when a video is available.
     */
    public static void showShopPopup(Group addedTo) {
        final Group group = new Group();
        group.addActor(buildBackground());

        int[][] buttonPosition = {{203,292},{203,211},{203,138},{203,64}};

        Group container = new Group();
        Image windowBg = new Image(Assets.shopBg);
        container.setSize(windowBg.getWidth(),windowBg.getHeight());
        GameUtils.setOriginCenter(container);

        container.addAction( popInAction());

        container.addActor(windowBg);

        PressableImage closeButton = new PressableImage(Assets.closeButton);
        closeButton.setPosition(372,368);
        closeButton.setCallback(ClickCallback.forActor(group));
        container.addActor(closeButton);

        String[] goldIds = {"buy099","buy499","buy799","buy1399"};

        for (int i = 0; i < 4; i++) {
            PressableImage buyButton = new PressableImage(Assets.btnBuy[i]);
            buyButton.setPosition(buttonPosition[i][0],buttonPosition[i][1]);
            buyButton.setCallback(new BuyItemClick(goldIds, i));

            container.addActor(buyButton);
        }

        container.setPosition((480-container.getWidth())/2,150);

        group.addActor(container);

        PressableImage buyButton = buildVideoButton(group);
        buyButton.setPosition(-20,357);
        if (Game2.platform.isVideoAvaiable() ) container.addActor(buyButton);

        addedTo.addActor(group);
    }

    /**
     * Ends the level as won: reports event code 2, stops music, locks the level and turns screen
     * input off, rates the score, saves it, may open the next level, then builds the success
     * panel. Score data is written before any actor is built.
     */
    public static Group buildLevelCompletePopup (final GameScreen screen, final LevelState levelState) {

        Game2.platform.gamePause(2,levelState.levelIndex+1);

        GameUtils.stopMusic(Assets.bgMusic);

        levelState.locked = true;
        screen.setInputEnabled(false);

        // 1f forces float division, so a score of 750 against a target of 500 gives 1.5. A
        // targetScore of 0 gives infinity, or NaN when the score is also 0, and NaN exceeds no
        // threshold.
        float percent = (1f*levelState.score/levelState.targetScore);

        // rank counts the thresholds strictly exceeded, from 0 to the number of ratios; a percent
        // equal to a ratio does not count, and loop order does not change the total.
        int rank = 0;

        // one star for every ratio threshold the score exceeds
        for (int i = GameConfig.starRatios.length-1; i >= 0; i--)
            if (percent > GameConfig.starRatios[i])
                rank++;

        GameInfo.LevInfo levInfo = Game2.data.getLevInfo(levelState.levelIndex);
        levInfo.updateMaxScore(levelState.score, rank);


        GameUtils.saveBestScore();

        // Only finishing the newest open level opens another: with x_active_count 4, clearing
        // index 4 raises it to 5, while replaying index 2 changes nothing, and the count never
        // passes LEVEL_COUNT.
        if (levelState.levelIndex == Game2.data.x_active_count)
            if (Game2.data.x_active_count < GameInfo.LEVEL_COUNT)
                Game2.data.x_active_count += 1;

        GameUtils.playSound(Assets.successSound);

        Group group = new Group();
        group.addActor(buildBackground());

        Group container = new Group();
        group.addActor(container);

        Image windowBg = new Image(Assets.dialogBg);
        container.setSize(windowBg.getWidth(),windowBg.getHeight());

        container.addActor(windowBg);

        Image wordSuccess = new Image(Assets.wordSuccess);

        wordSuccess.setPosition(126,381);
        container.addActor(wordSuccess);

        PressableImage closeButton = new PressableImage(Assets.closeButton);

        closeButton.setOrigin(closeButton.getWidth()/2,0);
        closeButton.setCallback(new StartLevelClick(levelState));
        closeButton.setPosition(365,350);
        container.addActor(closeButton);

        PressableImage nextButton = new PressableImage(Assets.nextButton);

        nextButton.setOrigin(nextButton.getWidth()/2,0);
        nextButton.setCallback(new NextLevelClick(levelState));
        nextButton.setPosition(119,-304);
        // The next button is added only while levelIndex is below LEVEL_COUNT; it sits 304 below
        // the panel's bottom edge.
        if (levelState.levelIndex < GameInfo.LEVEL_COUNT) container.addActor(nextButton);

        Image wordLevel = new Image(Assets.wordLevel);
        wordLevel.setPosition(123,324);
        container.addActor(wordLevel);

        final DigitLabel levelLabel = new DigitLabel(Assets.numGameLevel,0.9f);

        levelLabel.setText((levelState.levelIndex+1)+"");

        levelLabel.setPosition(229,321);
        container.addActor(levelLabel);

        Image wordScore = new Image(Assets.wordScore);
        wordScore.setPosition(102,172);
        container.addActor(wordScore);

        DigitLabel scoreLabel = new DigitLabel(Assets.numScore,0.9f);
        scoreLabel.setText(levelState.score+"");
        scoreLabel.setPosition(210,174);
        container.addActor(scoreLabel);

        Image wordBest = new Image(Assets.wordBest);
        wordBest.setPosition(101,134);
        container.addActor(wordBest);

        Image rewardGoldIcon = new Image(Assets.rewardGoldIcon);
        rewardGoldIcon.setPosition(121,70);
        container.addActor(rewardGoldIcon);

        DigitLabel bestLabel = new DigitLabel(Assets.numBestScore,0.9f);

        bestLabel.setText(levelState.bestScore+""); // best score
        bestLabel.setPosition(210,136);
        container.addActor(bestLabel);

        Group goldLabelGroup = new Group();

        DigitLabel rewardLabel = new DigitLabel(Assets.numRewardGold,0.9f);
        rewardLabel.setText(levelState.rewardedGold+""); // rewarded gold
        goldLabelGroup.addActor(rewardLabel);

        goldLabelGroup.setSize(rewardLabel.getWidth(),rewardLabel.getHeight());

        goldLabelGroup.setPosition(235-rewardLabel.getWidth()/2,82);

        GameUtils.setOriginCenter(goldLabelGroup);
        // Stays hidden until TransitionAction, which receives this group along with the next
        // button.
        goldLabelGroup.setVisible(false);
        container.addActor(goldLabelGroup);




        container.setPosition(-container.getWidth(),(800-container.getHeight())/2);
        // After a 0.5 s delay the panel bounces in over 0.6 s, SpawnLevelAction receives the rank,
        // and TransitionAction follows 0.5 s per star later, the same stagger addStars uses, so
        // rank 3 waits 1.5 s.
        container.addAction(
                Actions.sequence(Actions.delay(0.5f),
                                (Actions.moveTo((480-container.getWidth())/2,container.getY(),0.6f, Interpolation.bounceOut))
                        ,new SpawnLevelAction(screen, rank, container),Actions.delay(0.5f*rank,
                                new TransitionAction(goldLabelGroup,nextButton,screen,group, levelState))));

        PressableImage buyButton = buildVideoButton(group);
        buyButton.setPosition(-20,339);
        if (Game2.platform.isVideoAvaiable() ) container.addActor(buyButton);

        return group;
    }



    /**
     * Full-screen 480x800 shade; each builder adds it first so it draws behind the window and
     * covers the level.
     */
    public static Image buildBackground() {
        Image shade = new Image(Assets.shade);
        shade.setSize(480,800);
        return shade;
    }
}
