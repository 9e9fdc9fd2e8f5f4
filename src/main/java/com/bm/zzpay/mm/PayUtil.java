/*
 * Lazily created singleton that wraps the Purchase SDK. setContext must run first, with an
 * Activity, to build the handler and listener, register the app info and initialise the SDK.
 * Orders are placed either with an explicit pay code or with a product index from "101" to "110",
 * which looks up code, name and price in the static tables. Both order paths and showText post
 * their work to the activity's UI thread.
 */
package com.bm.zzpay.mm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.Purchase;

public class PayUtil {

	public static final String TAG =  PayUtil.class.getSimpleName();

	private static PayUtil instance;
	
	private final String APPID = "YOUR_APP_ID";
	private final String APPKEY = "YOUR_APP_KEY";
	  
	private IAPListener mListener;
	private Purchase purchase;
	private Context mcontext;
	private int payRMB = 0;
	private float payFloat ;
	
	/**
	 * Static tables keyed by the same index strings. They are filled in the constructor, which
	 * getInstance runs once per process.
	 */
	public static Map<String, String> mapNames, mapCodes;
	public static Map<String, Integer> mapPrices;

	private PayUtil() {
		mapNames = new HashMap<String, String>();
		mapNames.put("101", "1个钻石");
		mapNames.put("102", "10个钻石");
		mapNames.put("103", "200个钻石");
		mapNames.put("104", "400个钻石");
		mapNames.put("105", "600个钻石");
		mapNames.put("106", "800个钻石");
		mapNames.put("107", "100个钻石");
		mapNames.put("108", "150个钻石");
		mapNames.put("109", "200个钻石");
		mapNames.put("110", "300个钻石");
		
		mapCodes = new HashMap<String, String>();
		mapCodes.put("101", "30000901355001");
		mapCodes.put("102", "30000901355002");
		mapCodes.put("103", "30000901355003");
		mapCodes.put("104", "30000901355004");
		mapCodes.put("105", "30000901355005");
		mapCodes.put("106", "30000901355006");
		mapCodes.put("107", "30000901355007");
		mapCodes.put("108", "30000901355008");
		mapCodes.put("109", "30000901355009");
		mapCodes.put("110", "30000901355010");
		
		// Integer amounts in fen, matching the money(分) log label.
		mapPrices = new HashMap<String, Integer>();
		mapPrices.put("101", 1);
		mapPrices.put("102", 10);
		mapPrices.put("103", 200);
		mapPrices.put("104", 400);
		mapPrices.put("105", 600);
		mapPrices.put("106", 800);
		mapPrices.put("107", 1000);
		mapPrices.put("108", 1500);
		mapPrices.put("109", 2000);
		mapPrices.put("110", 3000);
	}

	public static PayUtil getInstance() {
		if (instance == null) {
			instance = new PayUtil();
		}
		return instance;
	}

	public void setContext(Context context) {
		if (context != null) {
			mcontext = context;
			Log.i(TAG, "1");
			IAPHandler iapHandler = new IAPHandler((Activity) mcontext);
			mListener = new IAPListener(mcontext, iapHandler);
			Log.i(TAG, "2");
			purchase = Purchase.getInstance();
			try {
				Log.i(TAG, "3");
				// A failure here is only printed, and init is still attempted.
				purchase.setAppInfo(APPID, APPKEY);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				Log.i(TAG, "4");
				// If init throws, the method returns early but leaves purchase and mListener
				// assigned.
				purchase.init(context, mListener);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			Log.i(TAG, "5");
		}
	}

	public void reqOrder(final String payCode, String orderId,
			String goodsName, int payRMB) {
		Log.i(TAG, "payCode:" + payCode);
		Log.i(TAG, "orderId:" + orderId);
		Log.i(TAG, "goodsName:" + goodsName);
		Log.i(TAG, "money(分):" + payRMB);
		// Stored only; the SDK call sends just payCode, while orderId and goodsName are only
		// logged.
		this.payRMB = payRMB;
		((Activity) mcontext).runOnUiThread(new Runnable() {  
			@Override
			public void run() {
				purchase.order(mcontext, payCode, mListener);
			}
		});
	}	
	
	public void reqOrder(final String payIndex) {
		payRMB = 10;

		Log.i(TAG, "payIndex:" + payIndex);
		
		String tradeId = "FFFF", goodsName = "";
		String payCode1 = "";
		
		// For an unknown index, mapPrices.get returns null and unboxing it into the int throws, so
		// the catch falls back to an empty pay code and 10. Example: "111" gives payCode "" and
		// payRMB 10.
		try {
			payCode1 = mapCodes.get(payIndex);
			goodsName = mapNames.get(payIndex);
			payRMB = mapPrices.get(payIndex);
		} catch (Exception e) {
			payCode1 = "";
			payRMB = 10;
			goodsName = "";
		}
		
		// Copied to a final local so the anonymous Runnable can capture it.
		final String payCode = payCode1;
		Log.i(TAG, "payCode:" + payCode);
		Log.i(TAG, "orderId:" + tradeId);
		Log.i(TAG, "goodsName:" + goodsName);
		Log.i(TAG, "money(分):" + payRMB);
		((Activity) mcontext).runOnUiThread(new Runnable() {  
			@Override
			public void run() {
				purchase.order(mcontext, payCode, mListener);
			}
		});
	}	

	public void showText(final String msg) {
		((Activity) mcontext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mcontext, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Clears the pending amount after any billing result; isSuccess is not read.
	 */
	public void DateEyeRecord(Boolean isSuccess) {
		payRMB = 0;
	}
}
