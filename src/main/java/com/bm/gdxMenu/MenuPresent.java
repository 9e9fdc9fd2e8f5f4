/*
 * Shows the dialog offered when the player has no diamonds. A shadow, box and title are drawn
 * first, then the close and lingqu buttons. Close removes the dialog, and lingqu replaces it with
 * the shop dialog in the same parent. Its full-screen bounds mean touches anywhere hit this group,
 * so buttons beneath it do not respond while it is shown.
 */
package com.bm.gdxMenu;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MenuPresent extends Group{

	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_bg;
	private Texture dialog_title_present;
	private BitmapFont black_font;
	private BitmapFont blue_font;
	
	private Button close,lingqu;
	
	private ClickListener listener;
	
	public MenuPresent(){
		setBounds(0,0,Game.width,Game.height);
		black_font = Game.assets.black_font;
		blue_font = Game.assets.blue_font;
		
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		dialog_title_present = Game.assets.dialog_title_present;
		
		initButton();
	}
	
	private void initButton(){
		
		listener = new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if(actor == close){
					// This is the shared Menu.present instance, so removing it keeps it ready to
					// be added again later.
					remove(); 
				}else if(actor == lingqu){
					// The shop is added before this dialog removes itself, because getParent
					// returns null after remove.
					getParent().addActor(Menu.shop);
					remove();
				}
				
				
			}
		};
		
		TextureRegionDrawable draw_close = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(draw_close, draw_close);
		close.setBounds(330, 570, 48, 48);
		close.addListener(listener);
		addActor(close);
		
		TextureRegionDrawable draw_lingqu = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(draw_lingqu, draw_lingqu);
		lingqu.setBounds(110, 210, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow,0,0,Game.width,Game.height);
		batch.draw(dialog_bg,50,200,380,400);
		batch.draw(title_bg, 17, 510, 446, 130);
		
		batch.draw(dialog_title_present,153,575,174,54);
		
		// Children are drawn after the backdrop so the buttons appear above it.
		super.draw(batch, parentAlpha);
	}
}
