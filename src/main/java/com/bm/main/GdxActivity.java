/*
 * Runs the libGDX game as a full-screen Android activity. After the Game starts, the activity is
 * handed to PayUtil so billing can be initialised and can post to its UI thread. The static field
 * holds the live activity, and the back key is passed on to the current game screen.
 */
package com.bm.main;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bm.gdxMenu.Game;
import com.bm.zzpay.mm.PayUtil;

public class GdxActivity extends AndroidApplication {
	public static GdxActivity gdxActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		cfg.useImmersiveMode = false;
		cfg.useWakelock = true;
		initialize(new Game(), cfg);
		// PayUtil casts this context to Activity, so an activity must be passed here.
		PayUtil.getInstance().setContext(this);
		gdxActivity=this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		Game.screen.onBackPressed();
	}
}
