/*
 * Presents the diamond shop as a full-screen dialog with ten priced rows, each with a named buy
 * button, plus a close button; all share one listener that routes by actor name. Pressing a row
 * stores its index in the static payIndex and requests an order from PayUtil with the matching
 * code, unless the row is a once-only item already bought. Game.onBillingSuccess later reads
 * payIndex and mai to credit diamonds, so payIndex must still hold the pending order's row when
 * billing succeeds.
 */
package com.bm.gdxMenu;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bm.zzpay.mm.PayUtil;

public class MenuShop extends Group{

	
	private Button close;
	
	private ClickListener listener;
	
	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_bg,title_shop;
	
	private BitmapFont white_font;
	private BitmapFont black_font;
	private Texture diamond,zengsong,shop_item;
	
	private long diamondAmount = 0;

	/**
	 * Parallel arrays indexed by row: money holds hundredths of the shown yuan price, mai the
	 * diamonds granted, and buyIndexs the order code. For example, row 2 shows 2.0元, grants 20
	 * diamonds and requests code "103".
	 */
	private int[]  money = new int[]{1,10,200,400,600,800,1000,1500,2000,3000};
	public static int[]  mai = new int[]{1,10,20,40,60,80,100,150,200,300};
	public static int payIndex = 0;
	private String[] buyIndexs = new String[]{"101","102","103","104","105","106","107","108","109","110"};
	
	public MenuShop(){
		setBounds(0,0,Game.width,Game.height);
		white_font = Game.assets.white_font;
		black_font = Game.assets.black_font;
		
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg;
		title_bg = Game.assets.dialog_title_bg;
		title_shop = Game.assets.dialog_title_shop;
		diamond = Game.assets.prop_diamond;
		zengsong = Game.assets.dialog_zengsong;
		shop_item = Game.assets.dialog_shop_item;
		initButton();
	}
	
	private void initButton(){

		listener = new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				String name = event.getListenerActor().getName();
				Log.i("shop", name);
				if(name.equals("close") ){
					remove();
				}else if(name.contains("item_")){
					// The prefix "item_" is five characters, so substring(5) leaves the row
					// number; for example, "item_7" gives 7.
					payIndex = Integer.parseInt(name.substring(5));
					
					// Rows 0 and 1 can be bought only once; their flags are set in
					// Game.onBillingSuccess.
					if((payIndex == 0&&Game.setting.isOnceBuyFirst())||(payIndex == 1&&Game.setting.isOnceBuySecond())){
						PayUtil.getInstance().showText("只能购买一次");
					}else{
						PayUtil.getInstance().reqOrder(buyIndexs[payIndex]);
					}
					
					
					
				}
				
			}
		};
		
		
		TextureRegionDrawable draw_close = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(draw_close, draw_close);
		close.setBounds(320, 690, 48, 48);
		close.setName("close");
		close.addListener(listener);
		addActor(close);
		
		TextureRegionDrawable draw_money_bg = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_shop_money));
		Button money_bg;
		for(int i = 0; i < 10; i++){
			money_bg = new Button(draw_money_bg, draw_money_bg);
			money_bg.setName("item_"+i);
			// Row 0 is at the top, and each later row is 50 units lower, matching the label
			// positions at 622-50*i in draw.
			money_bg.setBounds(325, 592-50*i, 120, 40);
			money_bg.addListener(listener);
			addActor(money_bg);
		}
		
	}
	
	
	
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		
		if(parent != null){
			diamondAmount = Game.setting.getDiamondAmount();
		}
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow,0,0,Game.width,Game.height);
		batch.draw(dialog_bg,20,100,440,600);
		batch.draw(title_bg, 17, 630, 446, 130);
		
		
		batch.draw(title_shop,185,695,110,54);

		for(int i=0; i<10; i++){
			batch.draw(shop_item, 30, 145+i*50, 420, 40);
			batch.draw(diamond, 50,  147+i*50, 36, 32);
		}
		
		// Buttons are drawn between the row images and the text, so the labels sit on top of the
		// buy buttons.
		super.draw(batch, parentAlpha);
		
		white_font.setScale(0.6f);
		black_font.setScale(0.7f);
		
		for(int i=0; i<10; i++){
			//POINT
			white_font.draw(batch, mai[i]+"", 105, 622-50*i);
			//MONEY
			String mStr = money[i]*1.0/100+"元";
			black_font.draw(batch, mStr, 235, 622-50*i);
			
			
			// Because && binds tighter than ||, this reads as (row 0 and first bought) or (row 1
			// and second bought), the same test the listener uses.
			if(i==0 && Game.setting.isOnceBuyFirst()||(i == 1 && Game.setting.isOnceBuySecond())){
				black_font.draw(batch,"已购买",350,622-50*i);
			}else{
				black_font.draw(batch,"购买", 360, 622-50*i);
			}
		}
		
		white_font.setScale(0.6f);
		white_font.draw(batch,"剩余钻石:",150,130);
		batch.draw(diamond,235,105,36,32);	
		// Re-read every frame, so the total changes as soon as onBillingSuccess credits diamonds.
		diamondAmount = Game.setting.getDiamondAmount();
		white_font.draw(batch,diamondAmount+"个",290,130);
	}
}
