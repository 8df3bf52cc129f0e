/*
 * Base for screens that own one GameStage; subclasses act on it and draw it, and setStage replaces
 * it.
 */
package com.game.hp.level;

import com.badlogic.gdx.Screen;
import com.game.hp.helper.GameStage;

public abstract class BaseScreen implements Screen{
	GameStage stage;

	public void setStage(GameStage stage){
		this.stage = stage ;
	}
}
