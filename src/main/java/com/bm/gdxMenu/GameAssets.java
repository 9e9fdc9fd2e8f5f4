/*
 * Holds the menu's three fonts and its textures as public fields that the menu actors read.
 * create() returns an instance with every field null, and loadAssets() must run before any field
 * is used. Each Texture is built at once from its file when loadAssets() runs.
 */
package com.bm.gdxMenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Fonts and textures shared by the menu actors. Textures are read from assets/menu/, the fonts are
 * libGDX's own font tinted.
 */
public class GameAssets {

	/**
	 * Three separate BitmapFont objects, so each one keeps its own colour when drawn.
	 */
	public BitmapFont white_font, black_font, blue_font;

	public Texture bg_menu, bg_menu_title, button_start, button_shop;
	public Texture dialog_shadow, dialog_bg, dialog_bg2, dialog_title_bg, dialog_title_present,
			dialog_title_shop, dialog_close, dialog_lingqu, dialog_shop_money, dialog_shop_item,
			dialog_zengsong, prop_diamond;

	/**
	 * The fields of the returned object stay null until loadAssets() is called on it.
	 */
	static public GameAssets create() {
		return new GameAssets();
	}

	private GameAssets() {
	}

	public void loadAssets() {
		white_font = loadFont(Color.WHITE);
		black_font = loadFont(Color.BLACK);
		blue_font = loadFont(Color.BLUE);

		bg_menu = loadTexture("bg_menu");
		bg_menu_title = loadTexture("bg_menu_title");
		button_start = loadTexture("button_start");
		button_shop = loadTexture("button_shop");
		dialog_shadow = loadTexture("dialog_shadow");
		dialog_bg = loadTexture("dialog_bg");
		dialog_bg2 = loadTexture("dialog_bg2");
		dialog_title_bg = loadTexture("dialog_title_bg");
		dialog_title_present = loadTexture("dialog_title_present");
		dialog_title_shop = loadTexture("dialog_title_shop");
		dialog_close = loadTexture("dialog_close");
		dialog_lingqu = loadTexture("dialog_lingqu");
		dialog_shop_money = loadTexture("dialog_shop_money");
		dialog_shop_item = loadTexture("dialog_shop_item");
		dialog_zengsong = loadTexture("dialog_zengsong");
		prop_diamond = loadTexture("prop_diamond");
	}

	private BitmapFont loadFont(Color color) {
		// new BitmapFont() is libGDX's built-in default font; setColor tints only what this
		// instance draws.
		BitmapFont font = new BitmapFont();
		font.setColor(color);
		return font;
	}

	private Texture loadTexture(String name) {
		// A name maps to a PNG under menu/ among the internal files, for example "bg_menu" to
		// menu/bg_menu.png. Each call makes a new Texture.
		return new Texture(Game.files.internal("menu/" + name + ".png"));
	}
}
