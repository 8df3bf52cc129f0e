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
    static final int[][][] slotPositions = {{{186,158}},{{160,158},{234,158}},{{98,158},{186,158},{273,158}},{{84,158},{160,158},{234,158},{309,158}}};
    public static int addLifeIcons (GameScreen screen, int lifeCount, Group bonusWindow) {


        for (int i = 0; i < 3; i++) {
            Image star = new Image(Assets.dialogStar[1]);
            star.a(74.0f+star.o()*i,225);
            GameUtils.setOriginCenter(star);
            star.h(15-i*15);
            if (i == 1) star.b(0,10);
            bonusWindow.c(star);
        }

        // gradually change the damaged stars into normal one
        for (int i = 0; i < lifeCount; i++) {
            Image star = new Image(Assets.dialogStar[0]);
            star.a(false);
            star.a(74.0f+star.o()*i,225);
            GameUtils.setOriginCenter(star);
            star.h(15-i*15);
            if (i == 1) star.b(0,10);
            bonusWindow.c(star);

            star.a(Actions.a(Actions.b(4,4),Actions.c(i*0.5f),Actions.a(true),
                    Actions.d(-4,-4,0.5f,Interpolation.w),
                    new EffectAction(bonusWindow)));
            bonusWindow.c(star);
        }


        return lifeCount;
    }

    public static Action pulseAction() {
        Action action = Actions.a(Actions.c(1.2f,1.2f,0.1f, Interpolation.x),Actions.d(-1.2f,-1.2f,0.25f, Interpolation.w));
        return action;
    }
    public static Group buildLevelSlot(int maxDailyIndex, int index) {
        Group slot = new Group();
        Image image;
        if (index <= maxDailyIndex-1) {
            image = new Image(Assets.received[index]);
        } else {
            image = new Image(Assets.unreceived[index]);
        }
        slot.c(image.o(),image.p());
        slot.c(image);

        if (index == maxDailyIndex-1) {
            Image tickIcon = new Image(Assets.tickIcon);
            tickIcon.a(slot.o()-tickIcon.o(),slot.p()-tickIcon.p()-15);
            slot.c(tickIcon);
        }
        return slot;
    }

    public static Group buildDailyLoginPopup(long currentTime) {
        GameUtils.playSound(Assets.usePropSound);
        Group group = new Group();

        group.c(480,800);
        group.c(buildBackground());
        Group bonusWindow = new Group();
        group.c(bonusWindow);


        Image windowBg = new Image(Assets.propBg);
        bonusWindow.c(windowBg.o(),windowBg.p());
        GameUtils.centerOnScreen(bonusWindow);
        bonusWindow.c(windowBg);


        Image wordDailyLogin = new Image(Assets.dailyTitle);
        wordDailyLogin.a(62,245);
        bonusWindow.c(wordDailyLogin);

        long deltaTime = currentTime-GameConfig.prefs.getLong("last_login_time",0);

        int maxDailyIndex = 1;

        // a gap of two days or more restarts the streak, a gap of one day continues it
        if (deltaTime/86400L >= 2) maxDailyIndex = 1;
        else if (deltaTime / 86400L < 2 && deltaTime / 86400L >= 1) {
            maxDailyIndex = GameConfig.prefs.getInteger("continue_login_days", 0);
            if (maxDailyIndex < 0) maxDailyIndex = 0;

            maxDailyIndex++;

        }

        int value = GameUtils.getLevelBonus(maxDailyIndex);

        Game2.info.x_gold += value;

        System.out.println("paramLongparamLongparamLongparamLong:"+currentTime);
        GameConfig.prefs.putLong("last_login_time",currentTime);
        GameConfig.prefs.putInteger("continue_login_days",maxDailyIndex);
        GameConfig.prefs.flush();


        Image light = new Image(Assets.receiveLight);
        light.a(Actions.a(Actions.a(0f),Actions.a(Actions.c(360,4))));
        light.a(Actions.a(Actions.a(0.7f,Actions.d(1,0.5f)),Actions.a(1f,Actions.d(0,0.5f))));

        light.e(153,159);

        for (int i = 0; i < 7; i++) {


            Group slot = buildLevelSlot(maxDailyIndex,i);
            if (i == maxDailyIndex-1) slot.a("current");

            if (i <= 3) slot.a(57+(10+slot.o())*i,160);
            else slot.a(97+(10+slot.o())*(i-4),60);
            bonusWindow.c(slot);
            if (i == maxDailyIndex-1) {
                GameUtils.setOriginCenter(slot);
                slot.a(Actions.a(
                        Actions.a(0.7f, Actions.d(0.2f, 0.2f, 0.3f)),new PlayFirstSoundAction(),

                        Actions.a(1.4f, Actions.d(-0.2f, -0.2f, 0.3f))));


                light.a(5+slot.m()+(slot.o()-light.o())/2,slot.n()+(slot.p()-light.p())/2);
            }
        }

        bonusWindow.c(light);

        Actor bonusGroup = bonusWindow.b("current");

        bonusGroup.c(10);

        float yPos = bonusWindow.n();
        // start above the screen, then drop in, bounce and leave
        bonusWindow.c(800f);
        bonusWindow.a(
                Actions.a(
                        Actions.b(0,yPos-800-80,0.4f, Interpolation.v),
                        Actions.b(0,80,0.3f, Interpolation.v),
                        Actions.a(2f,Actions.b(0,40,0.3f, Interpolation.v)),new PlaySecondSoundAction(),
                        Actions.b(0,-yPos-bonusWindow.p(),0.2f, Interpolation.w), Actions.a(group)));
        return group;
    }


    public static Group buildConfirmPanel(final PressableImage dailyClaim) {
        Group group = new Group();
        group.c(buildBackground());
        Group ui = new Group();
        Image img_shade = new Image(Assets.reviveBg);
        ui.c(img_shade);
        ui.c(img_shade.o(),img_shade.p());
        GameUtils.setOriginCenter(ui);

        Image wordWatch = new Image(Assets.wordWatch);
        wordWatch.a(0f,64f);
        ui.c(wordWatch);

        PressableImage closeButton = new PressableImage(Assets.closeButton);
        closeButton.a(372,139);
        ui.c(closeButton);
        closeButton.a(ClickCallback.forActor(group));

        PressableImage playButton = new PressableImage(Assets.watchButton);
        playButton.a(113,-26);
        ui.c(playButton);
        playButton.a(new WatchVideoClick(group));

        ui.a((480-ui.o())/2,270);
        group.c(ui);

        ui.a( popInAction());
        return group;
    }

    public static Group buildPausePopup(final LevelState levelState) {
        Game2.platform.showAds();
        levelState.hintShown = true;
        levelState.resumeNeeded = false;
        Group group = new Group();
        group.c(buildBackground());
        group.a("pause_window");

        Group container = new Group();
        group.c(container);
        Image windowBg = new Image(Assets.dialogBg);
        container.c(windowBg.o(),windowBg.p());
        container.c(windowBg);

        container.a(240-container.o()/2,400-container.p()/2);

        Image wordPause = new Image(Assets.wordPause);
        wordPause.a(139,391);
        container.c(wordPause);

        ToggleImage btnMusic = new ToggleImage(Assets.btnMusic);
        GameUtils.initMusicToggle(btnMusic);

        btnMusic.a(124,50);
        container.c(btnMusic);

        ToggleImage btnSound = new ToggleImage(Assets.btnSound);
        GameUtils.initSoundToggle(btnSound);

        btnSound.a(230,btnMusic.n());
        container.c(btnSound);

        PressableImage resume = new PressableImage(Assets.resumeButton);
        resume.a(new ResumeGameListener(levelState, group));
        resume.a((container.o()-resume.o())/2,280);
        container.c(resume);

        PressableImage restart = new PressableImage(Assets.restartButton);
        restart.a(new RestartLevelListener(levelState));
        restart.a((container.o()-restart.o())/2, 205);
        container.c(restart);

        PressableImage levelSelect = new PressableImage(Assets.menuButton);
        levelSelect.a(new ExitToMenuListener(levelState));
        levelSelect.a((container.o()-levelSelect.o())/2, 131);
        container.c(levelSelect);

        return group;
    }

    public static Group buildGameOverPopup(final GameScreen screen, final LevelState levelState) {

        GameUtils.stopMusic(Assets.bgMusic);
        Game2.platform.gamePause(4,levelState.cookieCount+1);
        levelState.locked = true;

        screen.setInputEnabled(false);
        GameUtils.playSound(Assets.failSound);
        Group group = new Group();
        group.c(buildBackground());

        Group container = new Group();
        group.c(container);

        Image windowBg = new Image(Assets.dialogBg);
        container.c(windowBg.o(),windowBg.p());
        container.c(windowBg);

        Image wordFail = new Image(Assets.wordFail);
        wordFail.a(126,392);
        container.c(wordFail);

        PressableImage retry = new PressableImage(Assets.retryButton);
        retry.a(110,56);
        retry.a(new RestartLevelClick(levelState));
        container.c(retry);


        Image wordLevel = new Image(Assets.wordLevel);
        wordLevel.a(118,300);
        container.c(wordLevel);

        final DigitLabel levelLabel = new DigitLabel(Assets.numGameLevel,0.8f);

        levelLabel.e((levelState.cookieCount+1)+"");

        levelLabel.a(224,296);
        container.c(levelLabel);

        PressableImage levelSelect = new PressableImage(Assets.closeButton);
        levelSelect.a(new OpenLevelSelectClick(levelState));
        levelSelect.a(365,350);
        container.c(levelSelect);


        Image targetBg = new Image(Assets.targetBg);

        targetBg.a(46,123);
        container.c(targetBg);

        ArrayList<Vector2> slotPositions = new ArrayList<Vector2>();
        LevelState.layoutSlots(levelState.targetNames.size(), 170, 180, 75, slotPositions);


        for (int i = 0; i < levelState.targetNames.size(); i++) {
            Image target = GameUtils.createImage(levelState.targetNames.get(i));
            target.a(slotPositions.get(i).x,slotPositions.get(i).y);
            container.c(target);

            Image result;
            if (levelState.targetCounts.get(i) <= levelState.progress.get(i)) {
                result = new Image(Assets.resultTick);

            } else result = new Image(Assets.resultCross);


            result.a(3+slotPositions.get(i).x,slotPositions.get(i).y-30);
            GameUtils.setOriginCenter(result);
            result.a(Actions.a(Actions.b(-1,-1),Actions.c(1.5f+0.2f*i),Actions.c(1,1,0.1f)));

            container.c(result);
        }


        container.a(-container.o(),(800-container.p())/2);
        container.a(
                Actions.a(Actions.c(0.5f),
                        Actions.a((480-container.o())/2,container.n(),0.6f, Interpolation.P),Actions.a(0.6f,new DelayedCallbackAction(screen))));

        PressableImage buyButton = buildVideoButton(group);
        buyButton.a(-20,339);
        if (Game2.platform.isVideoAvaiable() ) container.c(buyButton);

        return group;
    }

    public static PressableImage buildVideoButton(final Group group) {
        PressableImage buyButton = new PressableImage(Assets.freeCoinButton);
        GameUtils.setOriginCenter(buyButton);
        buyButton.a(Actions.a(Actions.a(Actions.d(0.2f, 0.2f, 0.1f), Actions.d(-0.2f, -0.2f, 0.1f, Interpolation.x),
                Actions.c(0.2f),
                Actions.d(0.2f, 0.2f, 0.1f), Actions.d(-0.2f, -0.2f, 0.1f, Interpolation.x),
                Actions.c(2.0f))));
        buyButton.a(new RefreshRewardListener(group, buyButton));
        return buyButton;
    }

    public static void showRewardPopup(final Group addedTo, final ItemSlot pkg) {
        final int[] rewardPrices = {3000,5000,5000,5000};
        final Group group = new Group();
        group.a("popup_window");
        group.c(buildBackground());

        Group container = new Group();
        Image windowBg = new Image(Assets.propBg);
        container.c(windowBg.o(),windowBg.p());
        GameUtils.setOriginCenter(container);
        container.c(windowBg);

        GameUtils.centerOnScreen(container);

        PressableImage buyButton = new PressableImage(Assets.buyPropButton);
        buyButton.a(133,-19);
        container.c(buyButton);
        buyButton.a(new BuyUpgradeClick(rewardPrices,pkg, group, addedTo));


        Image wordProp = new Image(Assets.wordProp[pkg.type]);
        wordProp.a(79,114);
        container.c(wordProp);

        Image prop = new Image(Assets.prop[pkg.type]);
        prop.a(153,181);
        container.c(prop);

        Image wordBuyNum = new Image(Assets.wordBuyNum);
        wordBuyNum.a(236,201);
        container.c(wordBuyNum);

        Image wordBuyGoldNum = new Image(Assets.wordBuy);
        wordBuyGoldNum.a(104,58);
        container.c(wordBuyGoldNum);

        DigitLabel priceLabel = new DigitLabel(Assets.numRewardGold,0.9f);
        priceLabel.a(261,68);
        priceLabel.e(rewardPrices[pkg.type]+"");
        container.c(priceLabel);

        PressableImage closeButton = new PressableImage(Assets.closeButton);
        closeButton.a(377,234);
        closeButton.a(ClickCallback.forActor(group));
        container.c(closeButton);

        group.c(container);
        container.a( popInAction());
        addedTo.c(group);
    }

    public static boolean tryShowItemReward(final Group addedTo, final LevelState levelState) {

        Image type = null;

        switch (levelState.cookieCount+1) {
            case 5:
                if (Game2.info.x_shovel_active == 0) {
                    Game2.info.x_shovel_active  = 1;
                    type = new Image(Assets.prop[0]);
                    Game2.info.x_shovel_count +=3;
                }
                break;
            case 8:
                if (Game2.info.x_bomb_active  == 0) {
                    Game2.info.x_bomb_active  = 1;
                    type = new Image(Assets.prop[1]);
                    Game2.info.x_bomb_count +=3;
                }
                break;
            case 11:
                if (Game2.info.x_rocket_active  == 0) {
                    Game2.info.x_rocket_active  = 1;
                    type = new Image(Assets.prop[2]);
                    Game2.info.x_rocket_count +=3;
                }
                break;
            case 16:
                if (Game2.info.x_colorpen_active  == 0) {
                    Game2.info.x_colorpen_active  = 1;
                    type = new Image(Assets.prop[3]);
                    Game2.info.x_colorpen_count +=3;
                }
                break;
        }

        if (type != null) {
            GameUtils.playSound(Assets.boosterUnlockedSound);
            levelState.resumeNeeded = false;


            Group group = new Group();
            group.c(buildBackground());

            Group container = new Group();
            group.c(container);
            Image img_shade = new Image(Assets.reviveBg);


            container.c(img_shade);
            container.c(img_shade.o(),img_shade.p());
            GameUtils.setOriginCenter(container);

            container.a(240-img_shade.o()/2,300);


            Image light = new Image(Assets.receiveLight);
            light.e(153,159);
            light.a(50,-60);
            container.c(light);


            container.c(type);
            type.a(171,86);


            Image wordUnlocked = new Image(Assets.wordUnlocked);
            wordUnlocked.a(89,35);
            container.c(wordUnlocked);


            light.a(Actions.c(360,2.4f));

            addedTo.c(group);

            container.a(Actions.a(
                    popInAction(),
                    Actions.c(2f),pulseAction(),new EnableTouchAction(levelState),Actions.a(group)));

            return true;
        }

        return false;



    }

    public static Action popInAction () {
        return Actions.a(Actions.a(0.1f,0.1f),Actions.c(1.2f,1.2f,0.2f, Interpolation.v),Actions.d(-0.2f,-0.2f,0.1f, Interpolation.v));
    }
    public static Group buildReviveDialog(final GameScreen screen, final LevelState levelState) {
        Group group = new Group();
        group.c(buildBackground());

        Group container = new Group();
        group.c(container);

        Image img_shade = new Image(Assets.reviveBg);
        container.c(img_shade.o(),img_shade.p());

        container.c(img_shade);
        GameUtils.centerOnScreen(container);

        GameUtils.setOriginCenter(container);


        Image wordNoMove = new Image(Assets.wordNoMove);
        wordNoMove.a(50,52);
        container.c(wordNoMove);


        PressableImage closeButton = new PressableImage(Assets.closeButton);
        closeButton.a(371,142);
        closeButton.a(new PauseRetryListener(group, screen, levelState));
        container.c(closeButton);



        PressableImage buyButton = new PressableImage(Assets.playOnButton);

        buyButton.a(container.o()/2-buyButton.o()/2,-13);
        buyButton.a(new BuyReviveListener(levelState, group));
        container.c(buyButton);

        container.a( popInAction());


        return group;
    }

    public static void showShopPopup(Group addedTo) {
        final Group group = new Group();
        group.c(buildBackground());

        int[][] buttonPosition = {{203,292},{203,211},{203,138},{203,64}};

        Group container = new Group();
        Image img_shade = new Image(Assets.shopBg);
        container.c(img_shade.o(),img_shade.p());
        GameUtils.setOriginCenter(container);

        container.a( popInAction());

        container.c(img_shade);

        PressableImage closeButton = new PressableImage(Assets.closeButton);
        closeButton.a(372,368);
        closeButton.a(ClickCallback.forActor(group));
        container.c(closeButton);

        String[] goldIds = {"buy099","buy499","buy799","buy1399"};

        for (int i = 0; i < 4; i++) {
            PressableImage buyButton = new PressableImage(Assets.btnBuy[i]);
            buyButton.a(buttonPosition[i][0],buttonPosition[i][1]);
            buyButton.a(new BuyItemClick(goldIds, i));

            container.c(buyButton);
        }

        container.a((480-container.o())/2,150);

        group.c(container);

        PressableImage buyButton = buildVideoButton(group);
        buyButton.a(-20,357);
        if (Game2.platform.isVideoAvaiable() ) container.c(buyButton);

        addedTo.c(group);
    }

    public static Group buildLevelCompletePopup (final GameScreen screen, final LevelState levelState) {

        Game2.platform.gamePause(2,levelState.cookieCount+1);

        GameUtils.stopMusic(Assets.bgMusic);

        levelState.locked = true;
        screen.setInputEnabled(false);

        float percent = (1f*levelState.score/levelState.level);

        int rank = 0;

        // one star for every ratio threshold the score exceeds
        for (int i = GameConfig.starRatios.length-1; i >= 0; i--)
            if (percent > GameConfig.starRatios[i])
                rank++;

        GameInfo.LevInfo levInfo = Game2.info.getLevInfo(levelState.cookieCount);
        levInfo.updateMaxScore(levelState.score, rank);


        GameUtils.saveBestScore();

        if (levelState.cookieCount == Game2.info.x_active_count)
            if (Game2.info.x_active_count < 80)
                Game2.info.x_active_count += 1;

        GameUtils.playSound(Assets.successSound);

        Group group = new Group();
        group.c(buildBackground());

        Group container = new Group();
        group.c(container);

        Image windowBg = new Image(Assets.dialogBg);
        container.c(windowBg.o(),windowBg.p());

        container.c(windowBg);

        Image wordSuccess = new Image(Assets.wordSuccess);

        wordSuccess.a(126,381);
        container.c(wordSuccess);

        PressableImage closeButton = new PressableImage(Assets.closeButton);

        closeButton.e(closeButton.o()/2,0);
        closeButton.a(new StartLevelClick(levelState));
        closeButton.a(365,350);
        container.c(closeButton);

        PressableImage nextButton = new PressableImage(Assets.nextButton);

        nextButton.e(nextButton.o()/2,0);
        nextButton.a(new NextLevelClick(levelState));
        nextButton.a(119,-304);
        if (levelState.cookieCount < 80) container.c(nextButton);

        Image wordLevel = new Image(Assets.wordLevel);
        wordLevel.a(123,324);
        container.c(wordLevel);

        final DigitLabel levelLabel = new DigitLabel(Assets.numGameLevel,0.9f);

        levelLabel.e((levelState.cookieCount+1)+"");

        levelLabel.a(229,321);
        container.c(levelLabel);

        Image wordScore = new Image(Assets.wordScore);
        wordScore.a(102,172);
        container.c(wordScore);

        DigitLabel scoreLabel = new DigitLabel(Assets.numScore,0.9f);
        scoreLabel.e(levelState.score+"");
        scoreLabel.a(210,174);
        container.c(scoreLabel);

        Image wordBest = new Image(Assets.wordBest);
        wordBest.a(101,134);
        container.c(wordBest);

        Image rewardGoldIcon = new Image(Assets.rewardGoldIcon);
        rewardGoldIcon.a(121,70);
        container.c(rewardGoldIcon);

        DigitLabel bestLabel = new DigitLabel(Assets.numBestScore,0.9f);

        bestLabel.e(levelState.fruitCount+""); // best score
        bestLabel.a(210,136);
        container.c(bestLabel);

        Group goldLabelGroup = new Group();

        DigitLabel candyLabel = new DigitLabel(Assets.numRewardGold,0.9f);
        candyLabel.e(levelState.candyCount+""); // rewarded gold
        goldLabelGroup.c(candyLabel);

        goldLabelGroup.c(candyLabel.o(),candyLabel.p());

        goldLabelGroup.a(235-candyLabel.o()/2,82);

        GameUtils.setOriginCenter(goldLabelGroup);
        goldLabelGroup.a(false);
        container.c(goldLabelGroup);




        container.a(-container.o(),(800-container.p())/2);
        container.a(
                Actions.a(Actions.c(0.5f),
                                (Actions.a((480-container.o())/2,container.n(),0.6f, Interpolation.P))
                        ,new SpawnLevelAction(screen, rank, container),Actions.a(0.5f*rank,
                                new TransitionAction(goldLabelGroup,nextButton,screen,group, levelState))));

        PressableImage buyButton = buildVideoButton(group);
        buyButton.a(-20,339);
        if (Game2.platform.isVideoAvaiable() ) container.c(buyButton);

        return group;
    }



    public static Image buildBackground() {
        Image img_shade = new Image(Assets.shade);
        img_shade.c(480,800);
        return img_shade;
    }
}
