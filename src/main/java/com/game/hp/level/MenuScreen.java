/*
 * Builds the main menu each time the screen is shown: a fresh stage with a background, a bobbing
 * title, a start button that opens level selection, rank, share and rate buttons wired to platform
 * calls, sound and music toggles, and a back-key handler that exits. The lower buttons are laid
 * out in a row from fixed anchors and each gets a bounce action. hide disposes the stage and
 * releases the screen, so show has to run again before render can be used.
 */
package com.game.hp.level;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.hp.helper.FloatingImage;
import com.game.hp.helper.GameStage;
import com.game.hp.helper.GameUtils;
import com.game.hp.helper.PressableImage;
import com.game.hp.helper.PulseButton;
import com.game.hp.helper.ToggleImage;

public class MenuScreen extends BaseScreen {

    @Override
    public void show() {
        // A new stage is made on every show because hide disposes the previous one.
        setStage(new GameStage());

        Gdx.input.setInputProcessor(stage);

        stage.addActor(new Image(Assets.menuBg));

        FloatingImage title = new FloatingImage(Assets.title);
        // Horizontal centring on the 480-wide layout: (480 - width) / 2.
        title.setBasePosition((480.0f - title.getWidth()) / 2.0f, 450.0f);
        title.setBobbing(true);
        title.setBobRatio(0.003f);
        stage.addActor(title);

        // StartGameAction runs as the button's action and switches to level selection.
        PulseButton startButton = new PulseButton(Assets.playButton, new StartGameAction(this));
        startButton.setPosition((480.0f - startButton.getWidth()) / 2.0f, 280.0f);
        stage.addActor(startButton);

        PressableImage musicButton = new PressableImage(Assets.btnMusic);
        musicButton.setCallback(new NoOpTapListener(this));
        stage.addActor(musicButton);
        // The music button is added disabled, and its callback does nothing.
        musicButton.setEnabled(false);

        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            musicButton.setEnabled(false);
        }

        PressableImage rankButton = new PressableImage(Assets.rankButton);
        rankButton.setPosition(140.0f, 100.0f);
        rankButton.setCallback(new SignInListener(this));

        PressableImage shareButton = new PressableImage(Assets.shareButton);
        // Share and rate follow rank along one row, each placed 15 units right of the previous
        // button's right edge.
        shareButton.setPosition(rankButton.getRight() + 15.0f, rankButton.getY());
        shareButton.setCallback(new ShareListener(this));

        PressableImage rateButton = new PressableImage(Assets.rateButton);
        rateButton.setPosition(shareButton.getRight() + 15.0f, shareButton.getY());
        rateButton.setCallback(new RateListener(this));

        stage.addActor(startButton);
        stage.addActor(rankButton);
        stage.addActor(shareButton);
        stage.addActor(rateButton);
        ToggleImage soundToggle = new ToggleImage(Assets.btnSound);
        GameUtils.initSoundToggle(soundToggle);
        // The toggles sit 60 units above the button row; GameUtils sets their starting state
        // before they are placed.
        soundToggle.setPosition(175.0f, rateButton.getY() + 60.0f);
        ToggleImage musicToggle = new ToggleImage(Assets.btnMusic);
        GameUtils.initMusicToggle(musicToggle);
        musicToggle.setPosition(soundToggle.getRight() + 15.0f, soundToggle.getY());

        stage.addActor(soundToggle);
        stage.addActor(musicToggle);

        stage.addListener(new BackKeyHandler(this));

        // Origins are centred before the bounce actions are added, so the bounce is applied about
        // each button's centre.
        GameUtils.setOriginCenter(rankButton);
        GameUtils.setOriginCenter(shareButton);
        GameUtils.setOriginCenter(rateButton);
        GameUtils.setOriginCenter(soundToggle);
        GameUtils.setOriginCenter(musicToggle);

        rankButton.addAction(GameUtils.createBounceAction());
        shareButton.addAction(GameUtils.createBounceAction());
        rateButton.addAction(GameUtils.createBounceAction());
        soundToggle.addAction(GameUtils.createBounceAction());
        musicToggle.addAction(GameUtils.createBounceAction());

        Gdx.input.setInputProcessor(stage);

        // A positive login time shows the daily login popup once; it is then set to -1 so later
        // shows skip the popup.
        if (Game2.platform.getLoginTime() > 0L) {
            stage.addActor(PopupBuilder.buildDailyLoginPopup(Game2.platform.getLoginTime()));
            Game2.platform.setLoginTime(-1L);
        }

        GameUtils.playMusic(Assets.bgMusic);
    }

    @Override
    public void render(float delta) {
        // Actions advance before drawing, so each frame shows the updated state.
        stage.act();
        stage.draw();
    }
    @Override
    public void resize(int width, int height) {

    }
    @Override
    public void pause() {
    }
    @Override
    public void resume() {
    }
    @Override
    public void hide() {
        // Leaving the menu frees its stage and releases this screen through Game2.
        disposeStage();
        Game2.releaseScreen();
    }
    @Override
    public void dispose() {
    }

    public void disposeStage() {
        stage.dispose();
    }
}
