/*
 * Checks what AndroidLauncher does for the game: layout and banner at start, EU consent, share,
 * rate, purchase, ads and the leaderboard. Where the menu has a button, the test taps its image,
 * found by its Assets region, and reads the intent the launcher started. Otherwise it calls the
 * launcher method directly and runs one frame so work posted to the UI thread gets done. The ad
 * and consent classes used here only keep flags, so tests read those, such as Cookies.a and
 * InterstitialAd's showing flag, to see what the launcher did.
 */
package com.hp.candy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Input;
import com.game.hp.level.Assets;
import com.game.hp.level.Game2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.games.basegameutils.Cookies;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** What the launcher does for the game, through the menu where the menu has a button for it. */
public class LauncherTest extends Harness {
    private RelativeLayout adLayout() {
        // Holds the banner: the start puts the AdView in it and hideAds empties it.
        return launcher.findViewById(R.id.adLay);
    }

    private void openMenu() throws Exception {
        seconds(4); // the daily bonus popup drops in and leaves by itself
        shadowOf(launcher).clearNextStartedActivities(); // the storage permission request
    }

    /**
     * Runs with a German locale so the launcher treats the player as in the EU: the ad extras
     * carry npa set to "1" and Cookies.a(Activity) is called.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void startLaysOutGameAndBannerAndAsksEuConsent() {
        RelativeLayout gameLayout = launcher.findViewById(R.id.gameviewLay);
        // The game's view is the only child of the game layout.
        assertEquals(1, gameLayout.getChildCount());
        assertTrue(adLayout().getChildAt(0) instanceof AdView);
        assertSame(launcher, Game2.platform);
        assertEquals("1", AndroidLauncher.extras.getString("npa"));
        assertTrue(Cookies.a);
        // The first activity started is the storage permission request, which openMenu clears in
        // the other tests.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void shareButtonOpensChooserWithTheGamesText() throws Exception {
        openMenu();
        tap(Harness.find(stageOf(game.getScreen()).getRoot(), Assets.shareButton));
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text must name the game.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Candy Fever"));
    }

    @Test
    public void rateButtonOpensMarketOrWebWhenNoMarketApp() throws Exception {
        openMenu();
        tap(Harness.find(stageOf(game.getScreen()).getRoot(), Assets.rateButton));
        // With activity checks off by default, the market link starts without any app to handle
        // it.
        assertEquals("market", shadowOf(launcher).getNextStartedActivity().getData().getScheme());

        // With checks on, starting an intent no app handles fails, as on a device without a market
        // app; only the web link gets a handler, so rate() must fall back to it.
        shadowOf(launcher.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.hp.candy.android"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(web, browser);
        launcher.rate();
        frames(1);
        assertEquals("http", shadowOf(launcher).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void purchaseSaysUnderConstructionAndStaysUnpaid() throws Exception {
        launcher.purchase("gold_1");
        frames(1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Under construction"));
        // has_buy stays unset in the same CandyFever prefs file the game uses.
        assertFalse(launcher.getSharedPreferences("CandyFever", Context.MODE_PRIVATE).getBoolean("has_buy", false));
    }

    @Test
    public void bannerShowsAndHidesAndInterstitialOnlyWhenLoaded() throws Exception {
        // hideAds must take the banner out of its layout, not just hide it, and showAds must put
        // it back visible.
        launcher.hideAds();
        frames(1);
        assertEquals(0, adLayout().getChildCount());
        launcher.showAds();
        frames(1);
        assertEquals(View.VISIBLE, adLayout().getChildAt(0).getVisibility());

        InterstitialAd interstitial = (InterstitialAd) getField(launcher, "interstitial");
        // Not loaded yet, so gamePause(1, 1) must not show the interstitial.
        launcher.gamePause(1, 1);
        frames(1);
        assertFalse(interstitial.isShowing());
        interstitial.setLoaded(true);
        // Once loaded, gamePause(4, 1) must show it and remove the banner.
        launcher.gamePause(4, 1);
        frames(1);
        assertTrue(interstitial.isShowing());
        assertEquals(0, adLayout().getChildCount());
    }

    @Test
    public void rankButtonSignsInSubmitsTheKeptBestScoreAndShowsLeaderboard() throws Exception {
        // best_score 1200 is written before restart so the new game starts with it kept.
        launcher.getSharedPreferences("CandyFever", Context.MODE_PRIVATE).edit().putInt("best_score", 1200).commit();
        restart();
        // scores is static and keeps entries between tests, so it is emptied first.
        Games.Leaderboards.scores.clear();
        // Submitting before sign-in must store nothing for the leaderboard.
        launcher.submitScore(900);
        assertNull(Games.Leaderboards.scores.get(launcher.getLeaderboard()));
        openMenu();
        tap(Harness.find(stageOf(game.getScreen()).getRoot(), Assets.rankButton));
        // Rank must sign in and submit the kept best of 1200, not the 900 tried before, stored as
        // a Long.
        assertEquals(Long.valueOf(1200), Games.Leaderboards.scores.get(launcher.getLeaderboard()));
        Intent board = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Games.Leaderboards.ACTION_VIEW, board.getAction());
        assertEquals(launcher.getLeaderboard(), board.getStringExtra("leaderboard"));
    }

    @Test
    public void backKeyOnMenuFinishesTheActivity() throws Exception {
        openMenu();
        key(Input.Keys.BACK);
        // Back on the menu finishes the activity instead of opening anything.
        assertTrue(launcher.isFinishing());
    }
}
