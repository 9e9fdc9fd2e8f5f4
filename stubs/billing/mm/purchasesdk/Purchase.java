/*
 * Stand-in for the billing SDK's Purchase (the SDK is served by no registry, and a billing service
 * is not rebuilt here). Written from its callers, PayUtil and IAPListener. It takes no money: every
 * order is answered unpaid, unless a test's own call to payNextOrder() says the next one is paid.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {

	public static final int INIT_OK = 100;
	public static final int INIT_NO_APP_INFO = 110;
	public static final int ORDER_OK = 102;
	public static final int ORDER_UNPAID = 401;

	private static Purchase instance;
	private static boolean nextOrderPaid;

	private String appId, appKey;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: the next order is answered paid. */
	public static void payNextOrder() {
		nextOrderPaid = true;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case INIT_NO_APP_INFO:
			return "未设置应用信息";
		case ORDER_OK:
			return "订购成功";
		case ORDER_UNPAID:
			return "未付款，订购未完成";
		default:
			return "未知结果：" + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(appId == null || appKey == null ? INIT_NO_APP_INFO : INIT_OK);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", payCode);
		boolean paid = nextOrderPaid;
		nextOrderPaid = false;
		listener.onBillingFinish(paid ? ORDER_OK : ORDER_UNPAID, result);
	}
}
