/*
 * Serves as the libGDX lifecycle entry point. create builds the shared screen, settings and assets
 * into static fields, loads the assets, then shows the menu, and the other callbacks forward to
 * the screen. Static helpers let menu code change the diamond count through the settings.
 * onBackPressed and the billing helpers read fields that create sets, so create must run before
 * them.
 */
package com.bm.gdxMenu;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

public class Game extends Gdx implements ApplicationListener{
	
	static public final int width = 480;
	static public final int height = 800;
	
	static public GameScreen screen;
	static public GameSetting setting;
	static public GameAssets assets;
	
	/**
	 * Only sets a flag on the screen, which handles the press on its next render call.
	 */
	static public void onBackPressed() {
		screen.onBackPressed();
	}
	
	static public boolean exist(Object object) {
		return object != null;
	}
	
	@Override
	public void create() {
		screen = GameScreen.create();
		setting = GameSetting.create();
		assets = GameAssets.create();
		assets.loadAssets();
		
		Menu.showScreen();
	}

	@Override
	public void render() {
		screen.render();
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}

	@Override
	public void dispose() {
		screen = null;
		setting = null;
		assets = null;
		Menu.exit();
	}
	
	/**
	 * Credits the diamonds of the row stored in MenuShop.payIndex (for example, index 2 adds 20)
	 * and marks rows 0 and 1 as bought once.
	 */
	static public void onBillingSuccess(){
		long dia = setting.getDiamondAmount();
		dia += MenuShop.mai[MenuShop.payIndex];
		setting.setDiamondAmount(dia);
		
		if(MenuShop.payIndex == 0) setting.setOnceBuyFirst(true);
		if(MenuShop.payIndex == 1) setting.setOnceBuySecond(true);
	}

	/**
	 * Has no lower bound; the caller in MenuButton checks that the amount is above zero first.
	 */
	public static void startGameReduceDiamond() {
		long amount = setting.getDiamondAmount();
		amount = amount - 1;
		setting.setDiamondAmount(amount);
	}

}
