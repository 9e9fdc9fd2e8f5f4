/*
 * Robolectric tests of the libGDX menu activity. Each test starts GdxActivity through
 * DeviceGL.launch, then drives it with taps at stage coordinates, each followed by one frame. The
 * tests check the menu's actors, the stored diamond count, the start of the 2048 activity, the
 * present and shop dialogs, the back key and the lifecycle calls. Menu's dialogs are static
 * fields, which the tests read after each tap.
 */
package com.bm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.WindowManager;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.bm.gdxMenu.Game;
import com.bm.gdxMenu.GameScreen;
import com.bm.gdxMenu.Menu;
import com.bm.gdxMenu.MenuBg;
import com.bm.gdxMenu.MenuButton;
import com.bm.stubs.DeviceGL;
import com.lanlevio.t2048_o.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GdxActivityTest {

	private ActivityController<GdxActivity> controller;
	private GdxActivity activity;

	@Before
	public void launch() throws Exception {
		controller = DeviceGL.launch(GdxActivity.class);
		activity = controller.get();
	}

	private Stage stage() {
		// This assumes the current screen is a MultiScreen, like the one Menu.showScreen installs.
		return ((GameScreen.MultiScreen) Game.screen.getScreen()).getStage();
	}

	private long diamonds() {
		// -1 is the fallback when no DiamondAmount is stored, so a missing key can't pass for a
		// real count.
		return activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getLong("DiamondAmount", -1);
	}

	private void tapStart() {
		DeviceGL.tap(activity, 240, 355);
	}

	@Test
	public void launchShowsTheMenuWithFiveDiamonds() {
		assertTrue(stage().getActors().get(0) instanceof MenuBg);
		assertTrue(stage().getActors().get(1) instanceof MenuButton);
		assertEquals(5, diamonds());
		assertNotEquals(0, activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void startSpendsADiamondAndOpensTheGameAndTheCountIsKept() throws Exception {
		tapStart();

		// Starting the game costs one diamond, taking the count from 5 to 4.
		assertEquals(4, diamonds());
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// A second launch reads 4 back through Game.setting, so the spent diamond was persisted.
		activity = DeviceGL.launch(GdxActivity.class).get();
		assertEquals(4, Game.setting.getDiamondAmount());
	}

	@Test
	public void presentDialogOpensClosesClaimsAndBlocksTheMenu() {
		Game.setting.setDiamondAmount(0);
		// With no diamonds, start opens the present dialog instead of the game.
		tapStart();
		assertTrue(Menu.present.hasParent());
		Game.setting.setDiamondAmount(1);
		// While the dialog is open, start is not reached even with one diamond, so no activity is
		// started.
		tapStart();
		assertNull(shadowOf(activity).getNextStartedActivity());

		DeviceGL.tap(activity, 354, 594);
		assertFalse(Menu.present.hasParent());

		Game.setting.setDiamondAmount(0);
		tapStart();
		// With no diamonds, this tap inside the present dialog closes it and opens the shop.
		DeviceGL.tap(activity, 240, 255);
		assertFalse(Menu.present.hasParent());
		assertTrue(Menu.shop.hasParent());
	}

	@Test
	public void shopOpensAndCloses() {
		DeviceGL.tap(activity, 240, 235);
		assertTrue(Menu.shop.hasParent());

		DeviceGL.tap(activity, 344, 714);
		assertFalse(Menu.shop.hasParent());
	}

	@Test
	public void backLeavesTheApp() {
		// The next frame delivers the back key to the screen. Idling the main looper then runs the
		// work posted there before the check.
		activity.onBackPressed();
		DeviceGL.frame(activity);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesTheScreen() throws Exception {
		// The step runs inside whileDrawing, since pause waits for frames that only the render
		// thread draws.
		DeviceGL.whileDrawing(activity, new Runnable() {
			@Override
			public void run() {
				controller.pause().resume();
			}
		});
		// The shop still opens after pause and resume, so input and the screen survived the cycle.
		DeviceGL.tap(activity, 240, 235);
		assertTrue(Menu.shop.hasParent());
		// The width passed to resize reaches the stage's viewport.
		activity.getApplicationListener().resize(240, 400);
		assertEquals(240, stage().getViewport().getScreenWidth());

		// The activity is marked as finishing so that the lifecycle below disposes the app.
		// Game.screen and Menu.shop are then expected to be null.
		activity.finish();
		DeviceGL.whileDrawing(activity, new Runnable() {
			@Override
			public void run() {
				controller.pause().stop().destroy();
			}
		});
		assertNull(Game.screen);
		assertNull(Menu.shop);
	}
}
