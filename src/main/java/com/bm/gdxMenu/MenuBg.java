/*
 * Draws the menu backdrop as a full-screen actor: a background, a title image, and two lines of
 * text showing the remaining diamonds and the cost of one diamond per game.
 */
package com.bm.gdxMenu;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MenuBg extends Actor{
	
	private BitmapFont white_font,black_font;
	private Texture bg_menu;
	private Texture bg_menu_title;
	
	private String text_1 = "剩余游戏钻石：0个";
	private String text_2 = "每次游戏消耗一个钻石";
	
	public MenuBg(){
		setBounds(0, 0, Game.width, Game.height);
		white_font = Game.assets.white_font;
		black_font = Game.assets.black_font;
		bg_menu = Game.assets.bg_menu;
		bg_menu_title = Game.assets.bg_menu_title;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(bg_menu,0,0,Game.width,Game.height);
		batch.draw(bg_menu_title,105,530,270,60);
		// The fonts are shared through Game.assets and rescaled elsewhere, so the scale is set
		// before every draw.
		white_font.setScale(0.6f);
		black_font.setScale(0.6f);
		
		// Rebuilt each frame from settings, so the count stays current without a refresh call; for
		// example, 5 diamonds shows 剩余游戏钻石：5个.
		text_1 = "剩余游戏钻石：" + Game.setting.getDiamondAmount() + "个";
		
		black_font.draw(batch, text_1, 180, 510);
		black_font.draw(batch, text_2, 180, 440);
	}
}
