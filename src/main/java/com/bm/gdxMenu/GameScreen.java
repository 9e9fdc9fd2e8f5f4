/*
 * Holds the one active MultiScreen and drives it. setScreen hides the old screen, then shows and
 * sizes the new one and routes input to its stage. render clears to black, advances the stage
 * unless paused, draws it, then runs the screen's own render. Back presses are stored as a flag
 * and delivered at the end of the next render, after drawing. MultiScreen gives each screen a
 * stage stretched onto the fixed 480×800 virtual area.
 */
package com.bm.gdxMenu;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class GameScreen {

	private MultiScreen screen;
	private boolean pause;
	private boolean onBackPressed;

	static public GameScreen create() {
		return new GameScreen();
	}

	private GameScreen() {
	}

	/**
	 * Passing null hides the old screen and clears input routing without showing anything.
	 */
	public void setScreen(MultiScreen multiScreen) {
		if (Game.exist(screen)) {
			screen.hide();
			Game.input.setInputProcessor(null);
		}

		screen = multiScreen;

		if (Game.exist(screen)) {
			// A new screen always starts unpaused, and it is resized at once so its viewport
			// matches the window before the first draw.
			pause = false;
			screen.show();
			screen.resize(Game.graphics.getWidth(), Game.graphics.getHeight());
			Game.input.setInputProcessor(screen.getStage());
		}
	}

	public void render() {
		Game.gl.glClearColor(0, 0, 0, 0);
		Game.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (Game.exist(screen)) {
			// Pausing freezes actor actions, but the stage is still drawn.
			if (!pause) screen.getStage().act(Game.graphics.getDeltaTime());
			screen.getStage().draw();
			screen.render(Game.graphics.getDeltaTime());
		}

		// The flag is cleared after one delivery, so several presses between frames count as one.
		if (onBackPressed) {
			screen.onBackPressed();
			onBackPressed = false;
		}
	}

	public void pause() {
		if (Game.exist(screen)) screen.pause();
	}

	public void resume() {
		if (Game.exist(screen)) screen.resume();
	}

	public void resize(int width, int height) {
		if (Game.exist(screen)) screen.resize(width, height);
	}

	public void dispose() {
		if (Game.exist(screen)) {
			screen.hide();
			screen.getStage().dispose();
			screen.dispose();
			screen = null;
		}
	}

	public Screen getScreen() {
		return screen;
	}

	public void setPause(boolean paused) {
		pause = paused;
	}

	public void onBackPressed() {
		onBackPressed = true;
	}

	static public class MultiScreen extends ScreenAdapter {

		private Stage stage;

		/**
		 * Stretch scaling fills the window, so stage coordinates stay 480×800 whatever the
		 * window's aspect ratio.
		 */
		public MultiScreen() {
			stage = new Stage(new ScalingViewport(Scaling.stretch, Game.width,
					Game.height, new OrthographicCamera()));
		}

		public Stage getStage() {
			return stage;
		}

		public void clearActors() {
			stage.getRoot().clear();
		}

		public void addActor(Actor actor) {
			stage.addActor(actor);
		}

		public void addAction(Action action) {
			stage.addAction(action);
		}

		@Override
		public void resize(int width, int height) {
			// Passing true centres the camera, so stage coordinates run from 0,0 at the
			// bottom-left.
			stage.getViewport().update(width, height, true);
		}

		public void onBackPressed() {
		}
	}
}
