/*
 * Robolectric tests of in-app billing through the shop. Each order is logged under PayUtil.TAG and
 * answered by the billing SDK's Purchase. That Purchase pays only when payNextOrder() was called
 * just before, so each test chooses a paid or unpaid answer and then reads the toast and the
 * diamond count. One test calls IAPListener's callbacks directly with codes of its choice and
 * captures System.out to read what they print.
 */
package com.bm.zzpay.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bm.gdxMenu.Game;
import com.bm.gdxMenu.Menu;
import com.bm.gdxMenu.MenuShop;
import com.bm.main.GdxActivity;
import com.bm.stubs.DeviceGL;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	private GdxActivity activity;

	@Before
	public void launch() throws Exception {
		activity = DeviceGL.launch(GdxActivity.class).get();
	}

	/** Opens the shop, then taps pack i of its ten. */
	private void buyPack(int i) {
		if (!Menu.shop.hasParent()) DeviceGL.tap(activity, 240, 235);
		// Pack rows are 50 units apart: pack 0 is at y 612 and pack 2 at y 512.
		DeviceGL.tap(activity, 385, 612 - 50 * i);
	}

	private int ordersOf(String payIndex) {
		int orders = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PayUtil.TAG)) {
			// Only exact log lines are counted, so each order sent for that payIndex adds one.
			if (item.msg.equals("payIndex:" + payIndex)) orders++;
		}
		return orders;
	}

	@Test
	public void billingStartInitsTheSdkAndToastsItsAnswer() {
		// The toast shown at launch reports the SDK's init result.
		assertEquals("支付初始化结果：" + Purchase.getReason(Purchase.INIT_OK),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidOrderChangesNothing() {
		buyPack(2);

		// Pack 2 is logged as payIndex 103.
		assertEquals(1, ordersOf("103"));
		assertTrue(ShadowLog.getLogsForTag(PayUtil.TAG).toString().contains("payCode:30000901355003"));
		assertEquals("支付失败!" + Purchase.ORDER_UNPAID, ShadowToast.getTextOfLatestToast());
		// An unpaid order leaves the launch count of five.
		assertEquals(5, Game.setting.getDiamondAmount());
	}

	@Test
	public void paidOrderCreditsThePackAndFirstPacksSellOnce() {
		Purchase.payNextOrder();
		buyPack(2);
		// A paid pack 2 toasts code 102 and adds 20 diamonds, from 5 to 25.
		assertEquals("支付成功!102", ShadowToast.getTextOfLatestToast());
		assertEquals(25, Game.setting.getDiamondAmount());

		Purchase.payNextOrder();
		buyPack(0);
		// Pack 0 adds 1, from 25 to 26, and marks the first once-only pack as bought.
		assertEquals(26, Game.setting.getDiamondAmount());
		assertTrue(Game.setting.isOnceBuyFirst());

		buyPack(0);
		// The second try is refused before any order is sent, so payIndex 101 is logged only once.
		assertEquals("只能购买一次", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ordersOf("101"));
	}

	@Test
	public void listenerCountsOnlyPaidCodesAndPrintsQueries() {
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		// With payIndex 1, the three paid codes together add 30, from 5 to 35, and set only the
		// second once-only flag.
		MenuShop.payIndex = 1;
		for (int code : new int[] { 102, 104, 1001 }) {
			listener.onBillingFinish(code, null);
			assertEquals("支付成功!" + code, ShadowToast.getTextOfLatestToast());
		}
		assertEquals(35, Game.setting.getDiamondAmount());
		assertTrue(Game.setting.isOnceBuySecond());
		assertFalse(Game.setting.isOnceBuyFirst());

		// Code 101 counts as a failure and credits nothing.
		listener.onBillingFinish(101, null);
		assertEquals("支付失败!101", ShadowToast.getTextOfLatestToast());
		assertEquals(35, Game.setting.getDiamondAmount());

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is redirected to capture the callbacks' printing and restored in finally, so
		// later tests print normally.
		System.setOut(new PrintStream(printed));
		try {
			HashMap<String, String> answer = new HashMap<String, String>();
			answer.put("OrderId", "42");
			// The OrderId value from the answer map appears in the printed line.
			listener.onQueryFinish(101, answer);
			listener.onUnsubscribeFinish(Purchase.ORDER_OK);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("查询成功,该商品已购买,OrderID ： 42"));
		assertTrue(printed.toString().contains("退订结果：" + Purchase.getReason(Purchase.ORDER_OK)));
	}
}
