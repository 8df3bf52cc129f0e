package com.game.hp.level;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assets {
	public static TextureAtlas.AtlasRegion watchButton;
	public static TextureAtlas.AtlasRegion bubble;
	public static TextureAtlas.AtlasRegion resultCross;
	public static TextureAtlas.AtlasRegion coinBar;
	public static TextureAtlas.AtlasRegion cryEffect;
	public static TextureAtlas.AtlasRegion cube;
	public static TextureAtlas.AtlasRegion dailyTitle;
	public static TextureAtlas dialogAtlas;
	public static TextureAtlas.AtlasRegion dialogBg;
	public static TextureAtlas.AtlasRegion dialogNoMoves;
	public static TextureAtlas.AtlasRegion frameBottomHeng;
	public static TextureAtlas.AtlasRegion fire;
	public static TextureAtlas.AtlasRegion sFrame;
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
	public static TextureAtlas.AtlasRegion frameLeftUpDing, levelBg, levelTop, levelBottom, lifeBar, receiveLight;
	public static TextureAtlas.AtlasRegion hengshuLeft, hengshuRight;
	public static TextureAtlas levelAtlas;
	public static TextureAtlas.AtlasRegion mapAnchor;
	public static TextureAtlas menuAtlas;

	public static TextureAtlas.AtlasRegion menuBg;
	public static TextureAtlas.AtlasRegion finalBonus;
	public static TextureAtlas.AtlasRegion movesIcon;
	public static Music bgMusic;
	public static TextureAtlas.AtlasRegion noLifeBg;
	public static TextureAtlas.AtlasRegion noMatchEffect;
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

	public static AssetManager assetManager = new AssetManager();
	public static TextureAtlas.AtlasRegion[] btnSound = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btnMusic = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] mapPoint = new TextureAtlas.AtlasRegion[6];
	public static TextureAtlas.AtlasRegion[] levelStar = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btnLevel = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] indicator = new TextureAtlas.AtlasRegion[2];

	public static TextureAtlas.AtlasRegion[] help = new TextureAtlas.AtlasRegion[10];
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
	public static TextureAtlas.AtlasRegion[] penEffect = new TextureAtlas.AtlasRegion[5];

	public static void disposeAll() {
		assetManager.dispose();
		menuAtlas.dispose();
		disposeLevelAtlas();
		disposeGameAtlases();
		bgMusic.dispose();
		font.dispose();
	}

	public static void disposeAtlas(TextureAtlas atlas) {
		if (atlas != null)
			atlas.dispose();
	}

	public static void loadRegions(TextureAtlas atlas, TextureAtlas.AtlasRegion[] array, String prefix,
									int count) {
		loadRegions(atlas, array, prefix, count, 0);
	}

	public static void loadRegions(TextureAtlas atlas, TextureAtlas.AtlasRegion[] array, String prefix, int count,
									int startFrom) {
		for (int i = 0; i < count; i++) {
			array[i] = atlas.a(prefix, i + startFrom);
		}
	}

	public static void disposeGameAtlases() {
		disposeAtlas(gameAtlas);
		disposeAtlas(dialogAtlas);
	}

	public static void disposeLevelAtlas() {
		disposeAtlas(levelAtlas);
	}

	public static void loadGameAssets() {
		if (assetManager.c("resource/game_main.atlas")) {

			helpAtlas = (TextureAtlas) assetManager.a("resource/help.atlas");
			loadRegions(helpAtlas, help, "help", 10);

			// pop dialog
			dialogAtlas = (TextureAtlas) assetManager.a("resource/dialog.atlas");
			propBg = dialogAtlas.a("prop_bg");
			tickIcon = dialogAtlas.a("tick");
			dailyTitle = dialogAtlas.a("daily_title");
			receiveLight = dialogAtlas.a("reveive_light");
			shopBg = dialogAtlas.a("shop_bg");
			closeButton = dialogAtlas.a("btn_close");
			getButton = dialogAtlas.a("btn_get");
			playOnButton = dialogAtlas.a("btn_playon");
			knowButton = dialogAtlas.a("btn_know");
			wordBuy = dialogAtlas.a("word_buy");
			wordBuyNum = dialogAtlas.a("word_buynum");
			numMoney = dialogAtlas.a("num_money");
			wordTarget = dialogAtlas.a("word_target");
			wordNoMove = dialogAtlas.a("word_nomove");
			wordPurchase = dialogAtlas.a("word_purchase");

			loadRegions(dialogAtlas, received, "received", 7);
			loadRegions(dialogAtlas, wordProp, "word_prop", 4);
			loadRegions(dialogAtlas, unreceived, "unreceived", 7);
			loadRegions(dialogAtlas, btnBuy, "btn_buy", 4);

			pauseBg = dialogAtlas.a("pause_bg");

			dialogBg = dialogAtlas.a("dialog_bg");
			reviveBg = dialogAtlas.a("revive_bg");
			dialogNoMoves = dialogAtlas.a("dialog_nomoves");
			cancelButton = dialogAtlas.a("btn_cancel");
			watchButton = dialogAtlas.a("btn_watch");
			freeCoinButton = dialogAtlas.a("btn_freecoin");
			laughEffect = dialogAtlas.a("laught");
			cryEffect = dialogAtlas.a("cry");
			rewardGold = dialogAtlas.a("rewardGold");
			nextButton = dialogAtlas.a("btn_next");
			resumeButton = dialogAtlas.a("btn_resume");

			exitButton = dialogAtlas.a("btn_exit");
			restartButton = dialogAtlas.a("btn_restart");
			retryButton = dialogAtlas.a("btn_retry");
			targetBg = dialogAtlas.a("target_bg");
			menuButton = dialogAtlas.a("btn_menu");
			wordPause = dialogAtlas.a("word_pause");
			wordSuccess = dialogAtlas.a("word_success");
			wordFail = dialogAtlas.a("word_fail");
			wordUnlocked = dialogAtlas.a("word_unlocked");
			rewardGoldIcon = dialogAtlas.a("reward_gold");
			wordScore = dialogAtlas.a("word_score");
			wordBest = dialogAtlas.a("word_best");
			wordLevel = dialogAtlas.a("word_level");
			wordWatch = dialogAtlas.a("word_watch");
			numGameLevel = dialogAtlas.a("num_gamelevel");
			numScore = dialogAtlas.a("num_score");
			numBestScore = dialogAtlas.a("num_bestscore");
			numRewardGold = dialogAtlas.a("num_rewardgold");
			resultCross = dialogAtlas.a("result_cha");
			resultTick = dialogAtlas.a("result_tick");
			loadRegions(dialogAtlas, dialogStar, "dialogstar", 2);

			gameAtlas = (TextureAtlas) assetManager.a("resource/game_main.atlas");
			gameBg = gameAtlas.a("game_bg");
			wordPoints = gameAtlas.a("word_points");
			wordClearBrick = gameAtlas.a("word_clear_brick");
			wordCollect = gameAtlas.a("word_collect");
			movesIcon = gameAtlas.a("moves");
			gameBottom = gameAtlas.a("game_bottom");
			pauseButton = gameAtlas.a("btn_pause");
			// ui
			frameLeftDown = gameAtlas.a("frameleftdown");
			frameLeftDownDing = gameAtlas.a("frameleftdownding");
			frameLeftShu = gameAtlas.a("frameleftshu");
			frameLeftUp = gameAtlas.a("frameleftup");
			frameLeftUpDing = gameAtlas.a("frameleftupding");

			frameRightDown = gameAtlas.a("framerightdown");
			frameRightDownDing = gameAtlas.a("framerightdownding");
			frameRightShu = gameAtlas.a("framerightshu");
			frameRightUp = gameAtlas.a("framerightup");
			frameRightUpDing = gameAtlas.a("framerightupding");

			frameTopHeng = gameAtlas.a("frameshangheng");
			frameBottomHeng = gameAtlas.a("framexiaheng");
			frameTopRight = gameAtlas.a("frameyoushang");
			frameBottomRight = gameAtlas.a("frameyouxia");
			frameTopLeft = gameAtlas.a("framezuoshang");
			frameBottomLeft = gameAtlas.a("framezuoxia");

			starProgress = gameAtlas.a("star_progress");
			bubble = gameAtlas.a("bubble");
			propLock = gameAtlas.a("prop_lock");
			targetPanel = gameAtlas.a("target_panel");
			propNull = gameAtlas.a("prop_null");
			propPlus = gameAtlas.a("prop_plus");
			priceBar = gameAtlas.a("price_bar");
			goldBar = gameAtlas.a("gold_bar");

			gameBoxSelect = gameAtlas.a("game_box_select");
			numMove = gameAtlas.a("num_move");
			numProp = gameAtlas.a("num_prop");
			numPanelTarget = gameAtlas.a("num_paneltarget");
			propFinger = gameAtlas.a("prop_finger");
			loadRegions(gameAtlas, progress, "progress", 2);
			loadRegions(gameAtlas, tile, "tile", 2);
			loadRegions(gameAtlas, prop, "prop", 4);
			loadRegions(gameAtlas, propCreated, "prop_created", 6);

			loadRegions(gameAtlas, boomCommon, "boomcommon", 4);
			loadRegions(gameAtlas, link, "link", 3);
			loadRegions(gameAtlas, boom, "boom", 5);
			loadRegions(gameAtlas, thunderBall, "thunderball", 7);
			loadRegions(gameAtlas, stoneBoom, "stoneboom", 3);
			loadRegions(gameAtlas, iceBoom, "iceboom", 3);
			loadRegions(gameAtlas, gameStar, "gamestar", 2);
			loadRegions(gameAtlas, boomNum, "boomnum", 5);
			loadRegions(gameAtlas, rockeyFire, "rockey_fire", 3);

			wordTime = gameAtlas.a("word_time");
			wordMove = gameAtlas.a("word_move");
			sFrame = gameAtlas.a("sframe");
			fire = gameAtlas.a("fire");
			finalBonus = gameAtlas.a("final_bonus");
			hengshuLeft = gameAtlas.a("hengshu", -1);
			hengshuRight = gameAtlas.a("hengshu", 1);
			cube = gameAtlas.a("cube");
			progressGang = gameAtlas.a("progressgang");
			wordFinal = gameAtlas.a("word_final");
			wordNoMatch = gameAtlas.a("word_no_match");
			noMatchEffect = gameAtlas.a("nomatch_effect");
			loadRegions(gameAtlas, arrowRegions, "arrow", 4);
			loadRegions(gameAtlas, bombRegions, "bomb", 4);
			loadRegions(gameAtlas, lightEffect, "lightEffect", 3);
			loadRegions(gameAtlas, penEffect, "penEffect", 5);
		}
	}

	public static void loadMenuAssets() {
		menuAtlas = (TextureAtlas) assetManager.a("resource/menu.atlas");
		menuBg = menuAtlas.a("menu_bg");
		wordLoading = menuAtlas.a("word_loading");
		progress1 = menuAtlas.a("progress1");
		progress2 = menuAtlas.a("progress2");
		shade = menuAtlas.a("zhezhao");
		title = menuAtlas.a("title");
		playButton = menuAtlas.a("btn_play");
		rankButton = menuAtlas.a("btn_rank");
		rateButton = menuAtlas.a("btn_rate");
		shareButton = menuAtlas.a("btn_share");
		loadRegions(menuAtlas, btnSound, "btn_sound", 2);
		loadRegions(menuAtlas, btnMusic, "btn_music", 2);
	}

	public static void loadLevelAssets() {
		if (assetManager.c("resource/level.atlas")) {

			levelAtlas = (TextureAtlas) assetManager.a("resource/level.atlas");
			levelBg = levelAtlas.a("level_bg");
			noLifeBg = levelAtlas.a("nolife_bg");
			startBg = levelAtlas.a("start_bg");
			levelTop = levelAtlas.a("level_top");
			levelBottom = levelAtlas.a("level_bottom");
			upgradeLife = levelAtlas.a("upgrade_life");
			backButton = levelAtlas.a("btn_back");
			shopButton = levelAtlas.a("btn_shop");
			closeButton = levelAtlas.a("btn_close");
			buyLifeButton = levelAtlas.a("btn_buylife");
			plusButton = levelAtlas.a("btn_plus");
			coinBar = levelAtlas.a("coin_bar");
			lifeBar = levelAtlas.a("life_bar");
			wordFull = levelAtlas.a("word_full");
			mapAnchor = levelAtlas.a("map_archor");
			levelPlayButton = levelAtlas.a("btn_play");

			numGold = levelAtlas.a("num_gold");
			numLevel = levelAtlas.a("num_level");
			loadRegions(levelAtlas, mapPoint, "map_point", 6);
			loadRegions(levelAtlas, levelStar, "level_star", 2);
			loadRegions(levelAtlas, btnLevel, "btn_level", 2);
			loadRegions(levelAtlas, indicator, "indicator", 2);
		}
	}

	public static void loadSoundAssets() {
		bgMusic = assetManager.a("music/bg_music.mp3", Music.class);
		bombBlastSound = (Sound) assetManager.a("music/bombBlast.mp3");
		shootSound = (Sound) assetManager.a("music/sound_shoot.mp3");
		boomCommonSound = (Sound) assetManager.a("music/boomcommon.mp3");
		reachStarSound = (Sound) assetManager.a("music/sound_reachstar.mp3");
		getStarSound = (Sound) assetManager.a("music/sound_getstar.mp3");
		boxMoveSound = (Sound) assetManager.a("music/boxmove.mp3");
		brickThrowSound = (Sound) assetManager.a("music/brickthrow.mp3");
		buttonDownSound = (Sound) assetManager.a("music/buttonDown.mp3");
		candyLandSound = (Sound) assetManager.a("music/candyLand.mp3");
		coinSound = (Sound) assetManager.a("music/sound_coin.mp3");
		cookieSound = (Sound) assetManager.a("music/cookie.mp3");
		candySpGrowSound = (Sound) assetManager.a("music/candyspgrow.mp3");
		effectHyperSound = (Sound) assetManager.a("music/effectHyper.mp3");
		failSound = (Sound) assetManager.a("music/fail.mp3");
		finalTrySound = (Sound) assetManager.a("music/finaltry.mp3");
		fruitArriveSound = (Sound) assetManager.a("music/fruitArrive.mp3");
		greatSound = (Sound) assetManager.a("music/great.mp3");
		iceBoomSound = (Sound) assetManager.a("music/iceboom.mp3");
		lockBoomSound = (Sound) assetManager.a("music/lockboom.mp3");
		noMatchSound = (Sound) assetManager.a("music/nomatch.mp3");
		notSwapSound = (Sound) assetManager.a("music/notswap.mp3");
		stoneBreakSound = (Sound) assetManager.a("music/stonebreak.mp3");
		successSound = (Sound) assetManager.a("music/success.mp3");
		thunderSound = (Sound) assetManager.a("music/thunder.mp3");
		unswapSound = (Sound) assetManager.a("music/unswap.mp3");
		warningMoveSound = (Sound) assetManager.a("music/warningmove.mp3");
		warningTimeSound = (Sound) assetManager.a("music/warningtime.mp3");
		usePropSound = (Sound) assetManager.a("music/sound_use_prop.mp3");
		boosterGainSound = (Sound) assetManager.a("music/sound_booster_gain.mp3");
		boosterUnlockedSound = (Sound) assetManager.a("music/sound_booster_unlocked.mp3");
		coinAddedSound = (Sound) assetManager.a("music/sound_coin_added.mp3");
		rocketSound = (Sound) assetManager.a("music/sound_rocket.mp3");
		powerCollectSound = (Sound) assetManager.a("music/sound_power_collect.mp3");
		shootLightSound = (Sound) assetManager.a("music/sound_shoot_light.mp3");
		collectedSound = (Sound) assetManager.a("music/sound_collected.mp3");
		elimateSound = (Sound) assetManager.a("music/sound_elimate.mp3");
		fireworkSound = (Sound) assetManager.a("music/sound_firework.mp3");

	}

	public static void queueAllAssets() {
		assetManager.c("resource/menu.atlas", TextureAtlas.class);
		assetManager.c("resource/shop.atlas", TextureAtlas.class);
		queueLevelAssets();
		queueGameAssets();
		queueSoundAssets();

		Texture.a(assetManager);
	}

	public static void queueGameAssets() {
		assetManager.c("resource/game_main.atlas", TextureAtlas.class);
		assetManager.c("resource/dialog.atlas", TextureAtlas.class);
		assetManager.c("resource/help.atlas", TextureAtlas.class);
	}

	public static void queueLevelAssets() {
		assetManager.c("resource/level.atlas", TextureAtlas.class);
	}

	public static void queueSoundAssets() {
		assetManager.c("music/bg_music.mp3", Music.class);
		assetManager.c("music/bombBlast.mp3", Sound.class);
		assetManager.c("music/sound_shoot.mp3", Sound.class);
		assetManager.c("music/boomcommon.mp3", Sound.class);
		assetManager.c("music/sound_reachstar.mp3", Sound.class);
		assetManager.c("music/sound_getstar.mp3", Sound.class);
		assetManager.c("music/boxmove.mp3", Sound.class);
		assetManager.c("music/brickthrow.mp3", Sound.class);
		assetManager.c("music/buttonDown.mp3", Sound.class);
		assetManager.c("music/candyLand.mp3", Sound.class);
		assetManager.c("music/sound_coin.mp3", Sound.class);
		assetManager.c("music/cookie.mp3", Sound.class);
		assetManager.c("music/candyspgrow.mp3", Sound.class);
		assetManager.c("music/effectHyper.mp3", Sound.class);
		assetManager.c("music/fail.mp3", Sound.class);
		assetManager.c("music/finaltry.mp3", Sound.class);
		assetManager.c("music/fruitArrive.mp3", Sound.class);
		assetManager.c("music/great.mp3", Sound.class);
		assetManager.c("music/iceboom.mp3", Sound.class);
		assetManager.c("music/lockboom.mp3", Sound.class);
		assetManager.c("music/nomatch.mp3", Sound.class);
		assetManager.c("music/notswap.mp3", Sound.class);
		assetManager.c("music/stonebreak.mp3", Sound.class);
		assetManager.c("music/success.mp3", Sound.class);
		assetManager.c("music/thunder.mp3", Sound.class);
		assetManager.c("music/unswap.mp3", Sound.class);
		assetManager.c("music/warningmove.mp3", Sound.class);
		assetManager.c("music/warningtime.mp3", Sound.class);
		assetManager.c("music/sound_use_prop.mp3", Sound.class);
		assetManager.c("music/sound_booster_gain.mp3", Sound.class);
		assetManager.c("music/sound_booster_unlocked.mp3", Sound.class);
		assetManager.c("music/sound_coin_added.mp3", Sound.class);
		assetManager.c("music/sound_rocket.mp3", Sound.class);
		assetManager.c("music/sound_power_collect.mp3", Sound.class);
		assetManager.c("music/sound_shoot_light.mp3", Sound.class);
		assetManager.c("music/sound_collected.mp3", Sound.class);
		assetManager.c("music/sound_elimate.mp3", Sound.class);
		assetManager.c("music/sound_firework.mp3", Sound.class);
	}
}
