/*
 * Static helpers shared by the game screens: level goals and star scoring, atlas lookups, reusable
 * scene2d actions, audio playback, actor reparenting and best-score saving. Audio is gated by the
 * "sound_on" and "music_on" preference flags, which the toggle setup methods read and the toggle
 * listeners write, so a toggle change affects the next play call.
 */
package com.game.hp.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.hp.level.Assets;
import com.game.hp.level.Game2;
import com.game.hp.level.GameConfig;

public class GameUtils {

	public static void log(String msg) {
		Gdx.app.log("Candy", msg);
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}
	
	/**
	 * 取得关卡的过关目标
	 */
	public static int getLevelBonus(int level) {
		// Levels past the goal array reuse its last entry (with 10 goals, level 12 reads index 9);
		// a level below 1 gives a negative index and throws.
		level = level > GameConfig.levelGoals.length ? GameConfig.levelGoals.length : level;
		return GameConfig.levelGoals[level - 1];
	}

	public static int getPoints(int level, int moves) {
		int move_score = 0;
		// Examples: 10 moves gives 70, 45 moves gives 67 + 2*2 = 71, 120 moves gives 65 + 2*3 =
		// 71; then level 3 with 45 moves returns 71 * 3 * 10 = 2130.
		if (moves >= 0 && moves < 20) {
			move_score += 60 + moves;
		} else if (moves >= 20 && moves < 100) {
			move_score += 60 + 7 + (moves / 20) * 2;
		} else {
			move_score += 65 + (moves / 50) * 3;
		}
		return move_score * level * 10;
	}

	/**
	 * 根据分数算star
	 */
	public static int getStarCount(int level, int moves, int score, boolean success) {
		if (success) {
			// Scans ratios from the last index down and returns index + 1 of the first threshold
			// the score reaches; a failed level or a score under every threshold yields 0.
			for (int i = GameConfig.starRatios.length - 1; i >= 0; i--) {
				if (score >= getPoints(level, moves) * GameConfig.starRatios[i]) {
					return i + 1;
				}
			}
		}
		return 0;
	}

	public static TextureAtlas.AtlasRegion findRegion(String name) {
		// Walks back over trailing ASCII digits to split an indexed region name, e.g. "candy12"
		// becomes findRegion("candy", 12); the name must be non-empty and contain a non-digit, or
		// charAt throws.
		int index = name.length() - 1;
		int c = -1;
		do {
			if (name.charAt(index) < 48 || name.charAt(index) > 57)
				break;
			c = index;
			index--;
		} while (true);
		if (c == -1) {
			return Assets.gameAtlas.findRegion(name);
		} else {
			return Assets.gameAtlas.findRegion(name.substring(0, c), Integer.parseInt(name.substring(c, name
					.length())));
		}
	}

	/**
	 * 抖动动作
	 */
	public static Action createShakeAction() {
		// Offsets are 3 to 7 units; the six 0.05s moves sum to zero on both axes, so the actor
		// ends where it started.
		float dx = MathUtils.random(3, 7);
		float dy = MathUtils.random(3, 7);
		return Actions.sequence(Actions.moveBy(-dx * 0.5f, dy, 0.05f), 
			Actions.moveBy(dx, -dy * 0.5f, 0.05f),
			Actions.moveBy(-dx * 1f, -dy * 1f, 0.05f), 
			Actions.moveBy(dx * 0.7f, -dy * 0.7f, 0.05f),
			Actions.moveBy(dx * 0.5f, dy, 0.05f), 
			Actions.moveBy(-dx * 0.7f, dy * 0.2f, 0.05f));
	}

	/**
	 * 弹跳动作
	 */
	public static Action createBounceAction() {
		// Scale drops by 1, then rises by 1.1 and falls by 0.1, a net change of zero with a slight
		// overshoot, while the actor stays hidden for the first 0.3s.
		return Actions.sequence(
			Actions.visible(false),
			Actions.scaleBy(-1f, -1f),
			Actions.delay(0.3f, Actions.visible(true)), 
			Actions.scaleBy(1.1f, 1.1f, 0.2F, Interpolation.sine),
			Actions.scaleBy(-0.1f, -0.1f, 0.1f, Interpolation.sine));
	}

	public static Action createPopAction() {
		// Squash and stretch over 0.35s, ending at an absolute scale of 1 whatever the starting
		// scale.
		return Actions.sequence(
			Actions.scaleTo(1.3f, 0.7f, 0.1f),
			Actions.scaleTo(0.8f, 1.3f, 0.1f),
			Actions.scaleTo(1.1f, 0.9f, 0.1f),
			Actions.scaleTo(1.0f, 1.0f, 0.05f));
	}

	public static TextureRegionDrawable getDrawable(String name) {
		return new TextureRegionDrawable(findRegion(name));
	}

	public static Image createImage(String name) {
		return new Image(findRegion(name));
	}

	public static void initSoundToggle(ToggleImage view) {
		// A missing key counts as on.
		view.setSelected(GameConfig.prefs.getBoolean("sound_on", true));
		view.setCallback(new SoundToggleListener(view));
	}

	public static void initMusicToggle(ToggleImage view) {
		view.setSelected(GameConfig.prefs.getBoolean("music_on", true));
		view.setCallback(new MusicToggleListener(view));
	}

	public static void playMusic(Music music) {
		if (GameConfig.prefs.getBoolean("music_on", true)) {
			// Skipping a track that is already playing avoids restarting it when screens call this
			// repeatedly.
			if (music != null && !music.isPlaying()) {
				music.setVolume(0.5f);
				music.setLooping(true);
				music.play();
			}
		}
	}

	public static void stopMusic(Music music) {
		if (music != null && music.isPlaying()) {
			music.pause();
			music.stop();
		}
	}

	public static void playSound(Sound sound) {
		if (GameConfig.prefs.getBoolean("sound_on", true)) {
			sound.play();
		}
	}

	public static void moveToGroup(Actor actor, Group targetGroup) {
		// Subtracting the group's position keeps the visual spot only when the actor's coordinates
		// share the group's parent space; group rotation and scale are ignored.
		actor.setPosition(actor.getX() - targetGroup.getX(), actor.getY() - targetGroup.getY());
		targetGroup.addActor(actor);
	}

	/**
	 * 移到父节点的父节点中，保持位置不变
	 */
	public static void moveToTopLevel(Actor actor) {
		Group old_parent_group = actor.getParent().getParent();
		// Must run before addActor, while getParent still returns the old parent whose offset is
		// added.
		actor.setPosition(actor.getX() + actor.getParent().getX(), actor.getY() + actor.getParent().getY());
		old_parent_group.addActor(actor);
	}

	/**
	 * origin设为中心
	 */
	public static void setOriginCenter(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}

	/**
	 * 在屏幕居中
	 */
	public static void centerOnScreen(Actor actor) {
		// Assumes a 480 by 800 stage.
		actor.setPosition((480 - actor.getWidth()) / 2, (800 - actor.getHeight()) / 2);
	}

	/**
	 * 存储得分到本地
	 */
	public static void saveBestScore() {
		int best = GameConfig.prefs.getInteger("best_score", 0);
		int score = Game2.data.getTotalScore();
		// Only a new best is stored, flushed to disk and submitted.
		if (score > best) {
			GameConfig.prefs.putInteger("best_score", score);
			GameConfig.prefs.flush();
			Game2.platform.submitScore(score);
		}
	}

}
