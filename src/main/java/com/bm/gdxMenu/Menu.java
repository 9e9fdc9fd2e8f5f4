/*
 * Runs the menu screen through static state. showScreen() makes the two dialogs, then builds a
 * MultiScreen with MenuBg under MenuButton and installs it. exit() disposes that screen's stage
 * and clears all three fields.
 */
package com.bm.gdxMenu;

/**
 * The menu screen: MenuBg and MenuButton, with the dialogs that the buttons add on top.
 */
public class Menu {

	static public MenuPresent present;
	static public MenuShop shop;

	static private GameScreen.MultiScreen screen;

	/**
	 * The dialogs are made first because MenuButton and MenuPresent add them by these fields.
	 */
	static public void showScreen() {
		present = new MenuPresent();
		shop = new MenuShop();

		screen = new GameScreen.MultiScreen() {
			// GdxActivity routes the back key here: it leaves the app.
			@Override
			public void onBackPressed() {
				Game.app.exit();
			}
		};
		// The order of adding sets the drawing order, so MenuBg is drawn first, under MenuButton.
		screen.addActor(new MenuBg());
		screen.addActor(new MenuButton());

		Game.screen.setScreen(screen);
	}

	/**
	 * Runs after Game.screen is already null, so the stage is released through this class's own
	 * reference.
	 */
	static public void exit() {
		if (Game.exist(screen)) {
			screen.getStage().dispose();
			screen = null;
		}
		present = null;
		shop = null;
	}
}
