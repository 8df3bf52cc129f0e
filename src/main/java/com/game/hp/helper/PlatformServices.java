/*
 * Interface through which game code asks the host platform for ads, sign-in, purchases, sharing,
 * rating, score submission and pause or resume reporting.
 */
package com.game.hp.helper;

import com.badlogic.gdx.Game;

public interface PlatformServices {
    void playVideoAd();
    void showAds();
    void hideAds();
    void gamePause(int event, int level);
    void gameResume();
    void signIn(boolean enterAfterSignIn);
    void purchase(String productCode);
    void setGame(Game game);
    void exit();
    void rate();
    void share();
    boolean isVideoAvaiable();
    long getLoginTime();
    void setLoginTime(long time);
    void onClickBuyItem(String itemCode);
    void submitScore(int score);
}
