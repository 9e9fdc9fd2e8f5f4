/*
 * Groups the menu's start and shop buttons, which share one click listener that tells them apart
 * by identity. Start spends one diamond and launches a separate Android activity, or opens the
 * present dialog when no diamonds remain. Shop opens the shop dialog. Both dialogs are the shared
 * instances on Menu, added to this group's parent.
 */
package com.bm.gdxMenu;

import android.content.Intent;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bm.main.GdxActivity;
import com.lanlevio.t2048_o.MainActivity;

public class MenuButton extends Group{
	
	private Actor presentActor;
	private Texture present;
	
	private Button start,shop,ctnu,cdkey,sound; 
	
	private ClickListener listener;
	
	public MenuButton(){
		setBounds(0, 0, Game.width, Game.height);
		initButton();
	}

	private void initButton(){
		
		listener = new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if(actor == start){
					
					// With zero or fewer diamonds, nothing is spent, and the present dialog is
					// shown instead.
					if(Game.setting.getDiamondAmount() <= 0){
						getParent().addActor(Menu.present);
						 
					}else{
						//点击开始游戏
						Game.startGameReduceDiamond();
						Intent intent = new Intent(GdxActivity.gdxActivity,MainActivity.class);
						GdxActivity.gdxActivity.startActivity(intent);
					}
					

				}else if(actor == shop){
					//商店
					getParent().addActor(Menu.shop);
				}
			}
		};
		
		TextureRegionDrawable draw_start = new TextureRegionDrawable(new TextureRegion(Game.assets.button_start));
		start = new Button(draw_start, draw_start);
		
		TextureRegionDrawable draw_shop = new TextureRegionDrawable(new TextureRegion(Game.assets.button_shop));
		shop = new Button(draw_shop,draw_shop);
		
		// Stage y counts up from the bottom, so start sits 120 units above shop.
		start.setBounds(106, 320, 268, 71);
		shop.setBounds(106, 200, 268, 71);
		
		start.addListener(listener);
		shop.addListener(listener);
		
		addActor(start);
		addActor(shop);
	}
	
	public void fadePresent(){
		
		presentActor.remove();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
