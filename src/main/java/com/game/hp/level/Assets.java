/*
 * Holds the game's shared graphics and audio in static fields, all backed by one libGDX
 * AssetManager. Loading happens in two phases. First, queueAllAssets (or the narrower queue
 * methods) registers atlas and sound paths with the manager. Once the manager has loaded them, the
 * load methods pull each atlas or sound out with get and copy named regions into the public static
 * fields, which other code then reads directly. The dispose methods release atlases by group, and
 * disposeAll releases everything. A region field stays null until the load method that fills it
 * has run.
 */
package com.game.hp.level;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assets {
	/**
	 * Region fields are written only by the load methods, and no dispose method here resets them,
	 * so after an atlas is disposed they still reference regions of its released texture.
	 */
	public static TextureAtlas.AtlasRegion watchButton;
	public static TextureAtlas.AtlasRegion bubble;
	public static TextureAtlas.AtlasRegion resultCross;
	public static TextureAtlas.AtlasRegion coinBar;
	public static TextureAtlas.AtlasRegion cryEffect;
	public static TextureAtlas.AtlasRegion cube;
	public static TextureAtlas.AtlasRegion dailyTitle;
	/**
	 * Kept as a field so disposeGameAtlases can release it together with gameAtlas.
	 */
	public static TextureAtlas dialogAtlas;
	public static TextureAtlas.AtlasRegion dialogBg;
	public static TextureAtlas.AtlasRegion dialogNoMoves;
	public static TextureAtlas.AtlasRegion frameBottomHeng;
	public static TextureAtlas.AtlasRegion fire;
	public static TextureAtlas.AtlasRegion sFrame;
	/**
	 * No load method here assigns it, yet disposeAll calls dispose on it without a null check, so
	 * it has to be set before disposeAll runs.
	 */
	public static BitmapFont font;
	public static TextureAtlas.AtlasRegion goldBar;
	public static TextureAtlas gameAtlas;
	public static TextureAtlas.AtlasRegion gameBg;
	public static TextureAtlas.AtlasRegion gameBottom;
	public static TextureAtlas.AtlasRegion gameBoxSelect;
	public static TextureAtlas.AtlasRegion resultTick;
	public static TextureAtlas helpAtlas;
	public static TextureAtlas.AtlasRegion laughEffect;
	public static TextureAtlas.AtlasRegion numBestScore;
	public static TextureAtlas.AtlasRegion numGameLevel;
	public static TextureAtlas.AtlasRegion numGold;
	public static TextureAtlas.AtlasRegion numLevel;
	public static TextureAtlas.AtlasRegion numMoney;
	public static TextureAtlas.AtlasRegion numMove;
	public static TextureAtlas.AtlasRegion numPanelTarget;
	public static TextureAtlas.AtlasRegion numProp;
	public static TextureAtlas.AtlasRegion numRewardGold;
	public static TextureAtlas.AtlasRegion numScore;
	public static TextureAtlas.AtlasRegion pauseBg;
	public static TextureAtlas.AtlasRegion playButton;
	public static TextureAtlas.AtlasRegion priceBar;
	public static TextureAtlas.AtlasRegion progressGang;
	public static TextureAtlas.AtlasRegion propBg;
	public static TextureAtlas.AtlasRegion propFinger;
	public static TextureAtlas.AtlasRegion propLock;
	public static TextureAtlas.AtlasRegion propNull;
	public static TextureAtlas.AtlasRegion propPlus;
	public static TextureAtlas.AtlasRegion rankButton;
	public static TextureAtlas.AtlasRegion rateButton;
	// ui
	public static TextureAtlas.AtlasRegion frameLeftDown, frameLeftDownDing, frameLeftShu, frameLeftUp;
	/**
	 * This line mixes several sources: the frame pieces come from game_main.atlas, levelBg,
	 * levelTop, levelBottom and lifeBar from level.atlas, and receiveLight from dialog.atlas. As a
	 * result these fields are filled by different load methods.
	 */
	public static TextureAtlas.AtlasRegion frameLeftUpDing, levelBg, levelTop, levelBottom, lifeBar, receiveLight;
	/**
	 * Both come from the same region name and differ only by atlas index: -1 and 1 in
	 * loadGameAssets.
	 */
	public static TextureAtlas.AtlasRegion hengshuLeft, hengshuRight;
	public static TextureAtlas levelAtlas;
	public static TextureAtlas.AtlasRegion mapAnchor;
	public static TextureAtlas menuAtlas;

	public static TextureAtlas.AtlasRegion menuBg;
	public static TextureAtlas.AtlasRegion finalBonus;
	public static TextureAtlas.AtlasRegion movesIcon;
	/**
	 * The only audio field typed as Music, which libGDX streams, rather than Sound; disposeAll
	 * disposes it without a null check.
	 */
	public static Music bgMusic;
	public static TextureAtlas.AtlasRegion noLifeBg;
	public static TextureAtlas.AtlasRegion noMatchEffect;
	/**
	 * Each Sound field maps to one mp3 under music/ that is queued in queueSoundAssets and fetched
	 * in loadSoundAssets. A new field needs both entries with the identical path.
	 */
	public static Sound elimateSound;
	public static Sound failSound;
	public static Sound finalTrySound;
	public static Sound fireworkSound;
	public static Sound fruitArriveSound;
	public static Sound getStarSound;
	public static Sound greatSound;
	public static Sound iceBoomSound;
	public static Sound lockBoomSound;
	public static Sound noMatchSound;
	public static Sound notSwapSound;
	public static Sound powerCollectSound;
	public static Sound reachStarSound;
	public static Sound rocketSound;
	public static Sound shootSound;
	public static Sound shootLightSound;
	public static Sound stoneBreakSound;
	public static Sound successSound;
	public static Sound thunderSound;
	public static Sound unswapSound;
	public static Sound usePropSound;
	public static Sound warningMoveSound;
	public static Sound warningTimeSound;
	public static TextureAtlas.AtlasRegion starProgress;
	public static TextureAtlas.AtlasRegion startBg;
	public static TextureAtlas.AtlasRegion reviveBg;
	public static TextureAtlas.AtlasRegion rewardGold;
	public static TextureAtlas.AtlasRegion rewardGoldIcon;
	public static TextureAtlas.AtlasRegion frameRightDown;
	public static TextureAtlas.AtlasRegion frameRightDownDing;
	public static TextureAtlas.AtlasRegion frameRightShu;
	public static TextureAtlas.AtlasRegion frameRightUp;
	public static TextureAtlas.AtlasRegion frameRightUpDing;
	public static TextureAtlas.AtlasRegion shareButton;

	public static TextureAtlas.AtlasRegion shopBg;
	public static Sound bombBlastSound;
	public static Sound boomCommonSound;
	public static Sound boosterGainSound;
	public static Sound boosterUnlockedSound;
	public static Sound boxMoveSound;
	public static Sound brickThrowSound;
	public static Sound buttonDownSound;
	public static Sound candyLandSound;
	public static Sound candySpGrowSound;
	public static Sound coinSound;
	public static Sound coinAddedSound;
	public static Sound collectedSound;
	public static Sound cookieSound;
	public static Sound effectHyperSound;
	public static TextureAtlas.AtlasRegion wordPause;
	public static TextureAtlas.AtlasRegion wordPoints;
	public static TextureAtlas.AtlasRegion wordPurchase;
	public static TextureAtlas.AtlasRegion wordScore;
	public static TextureAtlas.AtlasRegion wordSuccess;
	public static TextureAtlas.AtlasRegion wordTarget;
	public static TextureAtlas.AtlasRegion wordUnlocked;
	public static TextureAtlas.AtlasRegion wordWatch;
	public static TextureAtlas.AtlasRegion frameTopRight;
	public static TextureAtlas.AtlasRegion frameBottomRight;
	public static TextureAtlas.AtlasRegion shade;
	public static TextureAtlas.AtlasRegion frameTopLeft;
	public static TextureAtlas.AtlasRegion frameBottomLeft;
	public static TextureAtlas.AtlasRegion targetBg;
	public static TextureAtlas.AtlasRegion targetPanel;
	public static TextureAtlas.AtlasRegion tickIcon;
	public static TextureAtlas.AtlasRegion title;
	public static TextureAtlas.AtlasRegion wordMove;
	public static TextureAtlas.AtlasRegion wordTime;
	public static TextureAtlas.AtlasRegion frameTopHeng;
	public static TextureAtlas.AtlasRegion upgradeLife;
	/**
	 * These words come from three atlases: wordBest, wordBuy, wordBuyNum and wordFail from
	 * dialog.atlas; wordClearBrick, wordCollect and wordFinal from game_main.atlas; and wordFull
	 * from level.atlas.
	 */
	public static TextureAtlas.AtlasRegion wordBest, wordBuy, wordBuyNum, wordClearBrick, wordCollect, wordFail,
			wordFinal, wordFull;
	public static TextureAtlas.AtlasRegion wordLevel;
	public static TextureAtlas.AtlasRegion wordLoading;
	public static TextureAtlas.AtlasRegion progress1;
	public static TextureAtlas.AtlasRegion progress2;
	public static TextureAtlas.AtlasRegion wordNoMatch;
	public static TextureAtlas.AtlasRegion wordNoMove;
	public static TextureAtlas.AtlasRegion backButton;
	public static TextureAtlas.AtlasRegion buyLifeButton;
	public static TextureAtlas.AtlasRegion cancelButton;
	/**
	 * Assigned by both loadGameAssets (dialog.atlas) and loadLevelAssets (level.atlas), so
	 * whichever of the two ran last decides which atlas it points into.
	 */
	public static TextureAtlas.AtlasRegion closeButton;
	public static TextureAtlas.AtlasRegion exitButton;
	public static TextureAtlas.AtlasRegion freeCoinButton;
	public static TextureAtlas.AtlasRegion getButton;
	public static TextureAtlas.AtlasRegion knowButton;
	public static TextureAtlas.AtlasRegion menuButton;
	public static TextureAtlas.AtlasRegion nextButton;
	public static TextureAtlas.AtlasRegion pauseButton;
	public static TextureAtlas.AtlasRegion levelPlayButton;
	public static TextureAtlas.AtlasRegion playOnButton;
	public static TextureAtlas.AtlasRegion plusButton;
	public static TextureAtlas.AtlasRegion restartButton;
	public static TextureAtlas.AtlasRegion resumeButton;
	public static TextureAtlas.AtlasRegion retryButton;
	public static TextureAtlas.AtlasRegion shopButton;

	/**
	 * Created during class initialisation, so the first use of Assets builds the manager. Every
	 * queue, load and dispose method goes through this single instance.
	 */
	public static AssetManager assetManager = new AssetManager();
	/**
	 * Each array's length caps the count passed to loadRegions. Asking for more frames than the
	 * length throws ArrayIndexOutOfBoundsException, while an index missing from the atlas just
	 * leaves a null slot.
	 */
	public static TextureAtlas.AtlasRegion[] btnSound = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btnMusic = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] mapPoint = new TextureAtlas.AtlasRegion[6];
	public static TextureAtlas.AtlasRegion[] levelStar = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btnLevel = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] indicator = new TextureAtlas.AtlasRegion[2];

	/**
	 * Ten pages, matching loadRegions(helpAtlas, help, "help", 10); changing the page count means
	 * changing both numbers.
	 */
	public static TextureAtlas.AtlasRegion[] help = new TextureAtlas.AtlasRegion[10];
	/**
	 * Sized seven like unreceived; each is filled with indices 0 to 6 of its own prefix from
	 * dialog.atlas.
	 */
	public static TextureAtlas.AtlasRegion[] received = new TextureAtlas.AtlasRegion[7];
	public static TextureAtlas.AtlasRegion[] wordProp = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion[] unreceived = new TextureAtlas.AtlasRegion[7];
	public static TextureAtlas.AtlasRegion[] btnBuy = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion[] dialogStar = new TextureAtlas.AtlasRegion[2];

	public static TextureAtlas.AtlasRegion[] progress = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] tile = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] prop = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion[] propCreated = new TextureAtlas.AtlasRegion[6];
	public static TextureAtlas.AtlasRegion[] boomCommon = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion[] link = new TextureAtlas.AtlasRegion[3];

	/**
	 * The effect sequences from here down are all filled from game_main.atlas in loadGameAssets,
	 * each starting at atlas index 0.
	 */
	public static TextureAtlas.AtlasRegion[] boom = new TextureAtlas.AtlasRegion[5];
	public static TextureAtlas.AtlasRegion[] thunderBall = new TextureAtlas.AtlasRegion[7];
	public static TextureAtlas.AtlasRegion[] stoneBoom = new TextureAtlas.AtlasRegion[3];
	public static TextureAtlas.AtlasRegion[] iceBoom = new TextureAtlas.AtlasRegion[3];
	public static TextureAtlas.AtlasRegion[] gameStar = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] boomNum = new TextureAtlas.AtlasRegion[5];
	public static TextureAtlas.AtlasRegion[] rockeyFire = new TextureAtlas.AtlasRegion[3];
	public static TextureAtlas.AtlasRegion[] arrowRegions = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion[] bombRegions = new TextureAtlas.AtlasRegion[4];

	// animation
	public static TextureAtlas.AtlasRegion[] lightEffect = new TextureAtlas.AtlasRegion[3];
	/**
	 * Five frames, atlas indices 0 to 4, loaded last in loadGameAssets.
	 */
	public static TextureAtlas.AtlasRegion[] penEffect = new TextureAtlas.AtlasRegion[5];

	/**
	 * Disposing the manager first releases whatever it loaded; then the menu, level and game
	 * atlases, the music and the font are disposed directly. menuAtlas, bgMusic and font are
	 * dereferenced without null checks, so calling this before loadMenuAssets and loadSoundAssets,
	 * or with font unset, throws NullPointerException. The level and game atlases go through
	 * disposeAtlas and tolerate null.
	 */
	public static void disposeAll() {
		assetManager.dispose();
		menuAtlas.dispose();
		disposeLevelAtlas();
		disposeGameAtlases();
		bgMusic.dispose();
		font.dispose();
	}

	/**
	 * Null-tolerant dispose, so a group whose load method never ran (its atlas field is still
	 * null) can be released without error.
	 */
	public static void disposeAtlas(TextureAtlas atlas) {
		if (atlas != null)
			atlas.dispose();
	}

	/**
	 * Starts at atlas index 0. For example, count 3 with prefix "link" reads link indices 0, 1 and
	 * 2 into slots 0 to 2.
	 */
	public static void loadRegions(TextureAtlas atlas, TextureAtlas.AtlasRegion[] array, String prefix,
									int count) {
		loadRegions(atlas, array, prefix, count, 0);
	}

	/**
	 * Slot i receives the region named prefix with atlas index i + startFrom; for example, count 2
	 * and startFrom 1 put index 1 in slot 0 and index 2 in slot 1. findRegion returns null when
	 * nothing matches, so a gap in the atlas becomes a null slot, not an exception. A count above
	 * array.length throws.
	 */
	public static void loadRegions(TextureAtlas atlas, TextureAtlas.AtlasRegion[] array, String prefix, int count,
									int startFrom) {
		for (int i = 0; i < count; i++) {
			array[i] = atlas.findRegion(prefix, i + startFrom);
		}
	}

	/**
	 * Releases the two atlases behind the game screen; helpAtlas is not passed here, and the
	 * regions copied from these atlases stay in their fields.
	 */
	public static void disposeGameAtlases() {
		disposeAtlas(gameAtlas);
		disposeAtlas(dialogAtlas);
	}

	/**
	 * Goes through the null-tolerant helper, so it does nothing before loadLevelAssets has set
	 * levelAtlas.
	 */
	public static void disposeLevelAtlas() {
		disposeAtlas(levelAtlas);
	}

	/**
	 * Copies regions from the help, dialog and game_main atlases into the static fields. Only
	 * game_main.atlas is checked with isLoaded, and AssetManager.get throws for a path that is not
	 * loaded. So help.atlas and dialog.atlas must be loaded whenever game_main.atlas is, which
	 * holds when all three are queued together by queueGameAssets. If game_main.atlas is not
	 * loaded yet, the method does nothing and can be called again later.
	 */
	public static void loadGameAssets() {
		if (assetManager.isLoaded("resource/game_main.atlas")) {

			// The help pages are atlas indices 0 to 9 of the "help" region.
			helpAtlas = assetManager.get("resource/help.atlas");
			loadRegions(helpAtlas, help, "help", 10);

			// pop dialog
			dialogAtlas = assetManager.get("resource/dialog.atlas");
			// From here to dialogStar every region comes from dialog.atlas. A name missing from
			// the atlas leaves null in its field rather than raising an error, so the problem only
			// shows when that region is drawn.
			propBg = dialogAtlas.findRegion("prop_bg");
			tickIcon = dialogAtlas.findRegion("tick");
			dailyTitle = dialogAtlas.findRegion("daily_title");
			receiveLight = dialogAtlas.findRegion("reveive_light");
			shopBg = dialogAtlas.findRegion("shop_bg");
			closeButton = dialogAtlas.findRegion("btn_close");
			getButton = dialogAtlas.findRegion("btn_get");
			playOnButton = dialogAtlas.findRegion("btn_playon");
			knowButton = dialogAtlas.findRegion("btn_know");
			wordBuy = dialogAtlas.findRegion("word_buy");
			wordBuyNum = dialogAtlas.findRegion("word_buynum");
			numMoney = dialogAtlas.findRegion("num_money");
			wordTarget = dialogAtlas.findRegion("word_target");
			wordNoMove = dialogAtlas.findRegion("word_nomove");
			wordPurchase = dialogAtlas.findRegion("word_purchase");

			// Four sequences: seven received and seven unreceived frames, four prop words and four
			// buy buttons.
			loadRegions(dialogAtlas, received, "received", 7);
			loadRegions(dialogAtlas, wordProp, "word_prop", 4);
			loadRegions(dialogAtlas, unreceived, "unreceived", 7);
			loadRegions(dialogAtlas, btnBuy, "btn_buy", 4);

			pauseBg = dialogAtlas.findRegion("pause_bg");

			// The dialog backgrounds and the buttons below are plain names without an index, so
			// findRegion picks the single region with that exact name.
			dialogBg = dialogAtlas.findRegion("dialog_bg");
			reviveBg = dialogAtlas.findRegion("revive_bg");
			dialogNoMoves = dialogAtlas.findRegion("dialog_nomoves");
			cancelButton = dialogAtlas.findRegion("btn_cancel");
			watchButton = dialogAtlas.findRegion("btn_watch");
			freeCoinButton = dialogAtlas.findRegion("btn_freecoin");
			laughEffect = dialogAtlas.findRegion("laught");
			cryEffect = dialogAtlas.findRegion("cry");
			rewardGold = dialogAtlas.findRegion("rewardGold");
			nextButton = dialogAtlas.findRegion("btn_next");
			resumeButton = dialogAtlas.findRegion("btn_resume");

			exitButton = dialogAtlas.findRegion("btn_exit");
			restartButton = dialogAtlas.findRegion("btn_restart");
			retryButton = dialogAtlas.findRegion("btn_retry");
			targetBg = dialogAtlas.findRegion("target_bg");
			menuButton = dialogAtlas.findRegion("btn_menu");
			wordPause = dialogAtlas.findRegion("word_pause");
			wordSuccess = dialogAtlas.findRegion("word_success");
			wordFail = dialogAtlas.findRegion("word_fail");
			wordUnlocked = dialogAtlas.findRegion("word_unlocked");
			rewardGoldIcon = dialogAtlas.findRegion("reward_gold");
			wordScore = dialogAtlas.findRegion("word_score");
			wordBest = dialogAtlas.findRegion("word_best");
			wordLevel = dialogAtlas.findRegion("word_level");
			wordWatch = dialogAtlas.findRegion("word_watch");
			numGameLevel = dialogAtlas.findRegion("num_gamelevel");
			numScore = dialogAtlas.findRegion("num_score");
			numBestScore = dialogAtlas.findRegion("num_bestscore");
			numRewardGold = dialogAtlas.findRegion("num_rewardgold");
			resultCross = dialogAtlas.findRegion("result_cha");
			resultTick = dialogAtlas.findRegion("result_tick");
			// Two frames, indices 0 and 1, and the last region read from dialog.atlas.
			loadRegions(dialogAtlas, dialogStar, "dialogstar", 2);

			// This is the atlas named in the isLoaded guard above; every region from here to the
			// end of the method is read from it.
			gameAtlas = assetManager.get("resource/game_main.atlas");
			gameBg = gameAtlas.findRegion("game_bg");
			wordPoints = gameAtlas.findRegion("word_points");
			wordClearBrick = gameAtlas.findRegion("word_clear_brick");
			wordCollect = gameAtlas.findRegion("word_collect");
			movesIcon = gameAtlas.findRegion("moves");
			gameBottom = gameAtlas.findRegion("game_bottom");
			pauseButton = gameAtlas.findRegion("btn_pause");
			// ui
			frameLeftDown = gameAtlas.findRegion("frameleftdown");
			// Left and right frame pieces come in matching sets of five (down, down-ding, shu, up,
			// up-ding), so a new piece on one side usually needs its twin.
			frameLeftDownDing = gameAtlas.findRegion("frameleftdownding");
			frameLeftShu = gameAtlas.findRegion("frameleftshu");
			frameLeftUp = gameAtlas.findRegion("frameleftup");
			frameLeftUpDing = gameAtlas.findRegion("frameleftupding");

			frameRightDown = gameAtlas.findRegion("framerightdown");
			frameRightDownDing = gameAtlas.findRegion("framerightdownding");
			frameRightShu = gameAtlas.findRegion("framerightshu");
			frameRightUp = gameAtlas.findRegion("framerightup");
			frameRightUpDing = gameAtlas.findRegion("framerightupding");

			// Region names on these six lines differ from their field names, so search the atlas
			// for the string, not the field.
			frameTopHeng = gameAtlas.findRegion("frameshangheng");
			frameBottomHeng = gameAtlas.findRegion("framexiaheng");
			frameTopRight = gameAtlas.findRegion("frameyoushang");
			frameBottomRight = gameAtlas.findRegion("frameyouxia");
			frameTopLeft = gameAtlas.findRegion("framezuoshang");
			frameBottomLeft = gameAtlas.findRegion("framezuoxia");

			starProgress = gameAtlas.findRegion("star_progress");
			bubble = gameAtlas.findRegion("bubble");
			propLock = gameAtlas.findRegion("prop_lock");
			targetPanel = gameAtlas.findRegion("target_panel");
			propNull = gameAtlas.findRegion("prop_null");
			propPlus = gameAtlas.findRegion("prop_plus");
			priceBar = gameAtlas.findRegion("price_bar");
			goldBar = gameAtlas.findRegion("gold_bar");

			gameBoxSelect = gameAtlas.findRegion("game_box_select");
			numMove = gameAtlas.findRegion("num_move");
			numProp = gameAtlas.findRegion("num_prop");
			numPanelTarget = gameAtlas.findRegion("num_paneltarget");
			propFinger = gameAtlas.findRegion("prop_finger");
			// Each array's length matches the count passed here: two progress, two tile, four prop
			// and six prop_created frames.
			loadRegions(gameAtlas, progress, "progress", 2);
			loadRegions(gameAtlas, tile, "tile", 2);
			loadRegions(gameAtlas, prop, "prop", 4);
			loadRegions(gameAtlas, propCreated, "prop_created", 6);

			// Frame counts here must stay at or below each array's declared length, from three for
			// link and stoneboom up to seven for thunderball.
			loadRegions(gameAtlas, boomCommon, "boomcommon", 4);
			loadRegions(gameAtlas, link, "link", 3);
			loadRegions(gameAtlas, boom, "boom", 5);
			loadRegions(gameAtlas, thunderBall, "thunderball", 7);
			loadRegions(gameAtlas, stoneBoom, "stoneboom", 3);
			loadRegions(gameAtlas, iceBoom, "iceboom", 3);
			loadRegions(gameAtlas, gameStar, "gamestar", 2);
			loadRegions(gameAtlas, boomNum, "boomnum", 5);
			loadRegions(gameAtlas, rockeyFire, "rockey_fire", 3);

			wordTime = gameAtlas.findRegion("word_time");
			wordMove = gameAtlas.findRegion("word_move");
			sFrame = gameAtlas.findRegion("sframe");
			fire = gameAtlas.findRegion("fire");
			finalBonus = gameAtlas.findRegion("final_bonus");
			// Index -1 is the index libGDX gives an atlas region whose name has no numeric suffix,
			// so hengshuLeft is the plain "hengshu" region and hengshuRight is the one indexed 1.
			hengshuLeft = gameAtlas.findRegion("hengshu", -1);
			hengshuRight = gameAtlas.findRegion("hengshu", 1);
			cube = gameAtlas.findRegion("cube");
			progressGang = gameAtlas.findRegion("progressgang");
			wordFinal = gameAtlas.findRegion("word_final");
			wordNoMatch = gameAtlas.findRegion("word_no_match");
			noMatchEffect = gameAtlas.findRegion("nomatch_effect");
			// Atlas names are matched exactly, case included, so the camel-case prefixes of
			// lightEffect and penEffect must match the atlas as written.
			loadRegions(gameAtlas, arrowRegions, "arrow", 4);
			loadRegions(gameAtlas, bombRegions, "bomb", 4);
			loadRegions(gameAtlas, lightEffect, "lightEffect", 3);
			loadRegions(gameAtlas, penEffect, "penEffect", 5);
		}
	}

	/**
	 * Unlike the game and level loaders, this has no isLoaded guard. AssetManager.get throws if
	 * menu.atlas is not loaded yet, so this must run only after the manager has finished that
	 * atlas. It also sets menuAtlas, which disposeAll dereferences unconditionally.
	 */
	public static void loadMenuAssets() {
		menuAtlas = assetManager.get("resource/menu.atlas");
		menuBg = menuAtlas.findRegion("menu_bg");
		wordLoading = menuAtlas.findRegion("word_loading");
		progress1 = menuAtlas.findRegion("progress1");
		progress2 = menuAtlas.findRegion("progress2");
		shade = menuAtlas.findRegion("zhezhao");
		title = menuAtlas.findRegion("title");
		playButton = menuAtlas.findRegion("btn_play");
		rankButton = menuAtlas.findRegion("btn_rank");
		rateButton = menuAtlas.findRegion("btn_rate");
		shareButton = menuAtlas.findRegion("btn_share");
		// Two-frame button sequences, indices 0 and 1 of each prefix.
		loadRegions(menuAtlas, btnSound, "btn_sound", 2);
		loadRegions(menuAtlas, btnMusic, "btn_music", 2);
	}

	/**
	 * Guarded like loadGameAssets: it does nothing until level.atlas is loaded, so it can be
	 * called again later with no partial state left behind.
	 */
	public static void loadLevelAssets() {
		if (assetManager.isLoaded("resource/level.atlas")) {

			levelAtlas = assetManager.get("resource/level.atlas");
			levelBg = levelAtlas.findRegion("level_bg");
			noLifeBg = levelAtlas.findRegion("nolife_bg");
			startBg = levelAtlas.findRegion("start_bg");
			levelTop = levelAtlas.findRegion("level_top");
			levelBottom = levelAtlas.findRegion("level_bottom");
			upgradeLife = levelAtlas.findRegion("upgrade_life");
			backButton = levelAtlas.findRegion("btn_back");
			shopButton = levelAtlas.findRegion("btn_shop");
			// Overwrites the dialog.atlas closeButton that loadGameAssets sets, if that method ran
			// first.
			closeButton = levelAtlas.findRegion("btn_close");
			buyLifeButton = levelAtlas.findRegion("btn_buylife");
			plusButton = levelAtlas.findRegion("btn_plus");
			coinBar = levelAtlas.findRegion("coin_bar");
			lifeBar = levelAtlas.findRegion("life_bar");
			wordFull = levelAtlas.findRegion("word_full");
			mapAnchor = levelAtlas.findRegion("map_archor");
			levelPlayButton = levelAtlas.findRegion("btn_play");

			numGold = levelAtlas.findRegion("num_gold");
			numLevel = levelAtlas.findRegion("num_level");
			// Six map-point frames, and two frames each for level stars, level buttons and
			// indicators.
			loadRegions(levelAtlas, mapPoint, "map_point", 6);
			loadRegions(levelAtlas, levelStar, "level_star", 2);
			loadRegions(levelAtlas, btnLevel, "btn_level", 2);
			loadRegions(levelAtlas, indicator, "indicator", 2);
		}
	}

	/**
	 * Fetches every sound queued by queueSoundAssets, with no guard, so all of them must be loaded
	 * first; the first path still missing makes get throw. Each path string must match the queued
	 * one character for character.
	 */
	public static void loadSoundAssets() {
		// The explicit Music.class selects the typed lookup. The Sound lines use the untyped get,
		// whose result is cast to the field's type on assignment.
		bgMusic = assetManager.get("music/bg_music.mp3", Music.class);
		bombBlastSound = assetManager.get("music/bombBlast.mp3");
		shootSound = assetManager.get("music/sound_shoot.mp3");
		boomCommonSound = assetManager.get("music/boomcommon.mp3");
		reachStarSound = assetManager.get("music/sound_reachstar.mp3");
		getStarSound = assetManager.get("music/sound_getstar.mp3");
		boxMoveSound = assetManager.get("music/boxmove.mp3");
		brickThrowSound = assetManager.get("music/brickthrow.mp3");
		buttonDownSound = assetManager.get("music/buttonDown.mp3");
		candyLandSound = assetManager.get("music/candyLand.mp3");
		coinSound = assetManager.get("music/sound_coin.mp3");
		cookieSound = assetManager.get("music/cookie.mp3");
		candySpGrowSound = assetManager.get("music/candyspgrow.mp3");
		effectHyperSound = assetManager.get("music/effectHyper.mp3");
		failSound = assetManager.get("music/fail.mp3");
		finalTrySound = assetManager.get("music/finaltry.mp3");
		fruitArriveSound = assetManager.get("music/fruitArrive.mp3");
		greatSound = assetManager.get("music/great.mp3");
		iceBoomSound = assetManager.get("music/iceboom.mp3");
		lockBoomSound = assetManager.get("music/lockboom.mp3");
		noMatchSound = assetManager.get("music/nomatch.mp3");
		notSwapSound = assetManager.get("music/notswap.mp3");
		stoneBreakSound = assetManager.get("music/stonebreak.mp3");
		successSound = assetManager.get("music/success.mp3");
		thunderSound = assetManager.get("music/thunder.mp3");
		unswapSound = assetManager.get("music/unswap.mp3");
		warningMoveSound = assetManager.get("music/warningmove.mp3");
		warningTimeSound = assetManager.get("music/warningtime.mp3");
		usePropSound = assetManager.get("music/sound_use_prop.mp3");
		boosterGainSound = assetManager.get("music/sound_booster_gain.mp3");
		boosterUnlockedSound = assetManager.get("music/sound_booster_unlocked.mp3");
		coinAddedSound = assetManager.get("music/sound_coin_added.mp3");
		rocketSound = assetManager.get("music/sound_rocket.mp3");
		powerCollectSound = assetManager.get("music/sound_power_collect.mp3");
		shootLightSound = assetManager.get("music/sound_shoot_light.mp3");
		collectedSound = assetManager.get("music/sound_collected.mp3");
		elimateSound = assetManager.get("music/sound_elimate.mp3");
		fireworkSound = assetManager.get("music/sound_firework.mp3");

	}

	/**
	 * Only registers paths, since AssetManager.load reads no files. Nothing is available until the
	 * manager has finished loading, after which the load methods can fetch the assets. Queue order
	 * is menu and shop, then level, game and sounds.
	 */
	public static void queueAllAssets() {
		assetManager.load("resource/menu.atlas", TextureAtlas.class);
		assetManager.load("resource/shop.atlas", TextureAtlas.class);
		queueLevelAssets();
		queueGameAssets();
		queueSoundAssets();

		// Registers the manager with Texture so that managed textures it loaded can be reloaded
		// through it after an OpenGL context loss.
		Texture.setAssetManager(assetManager);
	}

	/**
	 * Queues all three atlases loadGameAssets reads, keeping them loaded together as that method's
	 * single isLoaded check assumes.
	 */
	public static void queueGameAssets() {
		assetManager.load("resource/game_main.atlas", TextureAtlas.class);
		assetManager.load("resource/dialog.atlas", TextureAtlas.class);
		assetManager.load("resource/help.atlas", TextureAtlas.class);
	}

	/**
	 * Queues level.atlas, the only file loadLevelAssets reads and the one its isLoaded check
	 * names.
	 */
	public static void queueLevelAssets() {
		assetManager.load("resource/level.atlas", TextureAtlas.class);
	}

	/**
	 * Every path here needs a matching get in loadSoundAssets and the reverse; bg_music.mp3 is the
	 * only entry typed as Music.
	 */
	public static void queueSoundAssets() {
		assetManager.load("music/bg_music.mp3", Music.class);
		assetManager.load("music/bombBlast.mp3", Sound.class);
		assetManager.load("music/sound_shoot.mp3", Sound.class);
		assetManager.load("music/boomcommon.mp3", Sound.class);
		assetManager.load("music/sound_reachstar.mp3", Sound.class);
		assetManager.load("music/sound_getstar.mp3", Sound.class);
		assetManager.load("music/boxmove.mp3", Sound.class);
		assetManager.load("music/brickthrow.mp3", Sound.class);
		assetManager.load("music/buttonDown.mp3", Sound.class);
		assetManager.load("music/candyLand.mp3", Sound.class);
		assetManager.load("music/sound_coin.mp3", Sound.class);
		assetManager.load("music/cookie.mp3", Sound.class);
		assetManager.load("music/candyspgrow.mp3", Sound.class);
		assetManager.load("music/effectHyper.mp3", Sound.class);
		assetManager.load("music/fail.mp3", Sound.class);
		assetManager.load("music/finaltry.mp3", Sound.class);
		assetManager.load("music/fruitArrive.mp3", Sound.class);
		assetManager.load("music/great.mp3", Sound.class);
		assetManager.load("music/iceboom.mp3", Sound.class);
		assetManager.load("music/lockboom.mp3", Sound.class);
		assetManager.load("music/nomatch.mp3", Sound.class);
		assetManager.load("music/notswap.mp3", Sound.class);
		assetManager.load("music/stonebreak.mp3", Sound.class);
		assetManager.load("music/success.mp3", Sound.class);
		assetManager.load("music/thunder.mp3", Sound.class);
		assetManager.load("music/unswap.mp3", Sound.class);
		assetManager.load("music/warningmove.mp3", Sound.class);
		assetManager.load("music/warningtime.mp3", Sound.class);
		assetManager.load("music/sound_use_prop.mp3", Sound.class);
		assetManager.load("music/sound_booster_gain.mp3", Sound.class);
		assetManager.load("music/sound_booster_unlocked.mp3", Sound.class);
		assetManager.load("music/sound_coin_added.mp3", Sound.class);
		assetManager.load("music/sound_rocket.mp3", Sound.class);
		assetManager.load("music/sound_power_collect.mp3", Sound.class);
		assetManager.load("music/sound_shoot_light.mp3", Sound.class);
		assetManager.load("music/sound_collected.mp3", Sound.class);
		assetManager.load("music/sound_elimate.mp3", Sound.class);
		assetManager.load("music/sound_firework.mp3", Sound.class);
	}
}
