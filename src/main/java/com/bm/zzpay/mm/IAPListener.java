/*
 * Receives the purchase SDK's callbacks and turns them into game effects and toasts through the
 * PayUtil singleton. PayUtil creates one instance per setContext call and passes it to both init
 * and order, so every init, billing and query result arrives here. A successful billing resets
 * PayUtil's pending amount and credits the game through Game.onBillingSuccess. A failed billing
 * only resets the amount and toasts the code. Query and unsubscribe results are only printed.
 */
package com.bm.zzpay.mm;

import android.content.Context;
import android.util.Log;

import com.bm.gdxMenu.Game;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{

	private final String TAG ="IAPListener";
	private Context context;
	private IAPHandler iapHandler; 
	
	public IAPListener(Context context,IAPHandler iapHandler){
		this.context = context;
		this.iapHandler = iapHandler;
	}
	
	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// Purchase.getReason turns the numeric status into readable text for the toast.
		String result = "初始化结果："+Purchase.getReason(code);
		PayUtil.getInstance().showText("支付"+result);
	}

	/**
	 * Status codes 102, 104 and 1001 are treated as a successful purchase;
	 * any other code counts as a failure.
	 */
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "支付结果：";
		if(code == 102||code==104||code==1001){
			// The result map may be null. The Paycode only extends the printed line and never
			// affects whether the purchase is granted.
			if(arg1!=null){
				String payCode = (String)arg1.get("Paycode");
				if(payCode!=null&&payCode.trim().length()!=0){
					result += ",Paycode:"+payCode;
				}
			}
			PayUtil.getInstance().DateEyeRecord(true);
			Game.onBillingSuccess();
			PayUtil.getInstance().showText("支付成功!"+code);
		}
		else{
			result="原因："+Purchase.getReason(code);
			PayUtil.getInstance().DateEyeRecord(false);
			PayUtil.getInstance().showText("支付失败!"+code);
		}
		System.out.println(result);
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Only code 101 reads LeftDay, OrderId and Paycode from the map, and each is appended only
		// when it is non-blank; any other code replaces the message with the SDK's reason text.
		if(code != 101){
			result = "查询结果："+Purchase.getReason(code);
		}else{
			HashMap<String,String> map=arg1;
			String entry = (String)map.get("LeftDay");
			if(entry!=null&&entry.trim().length()!=0){
				result += ",剩余时间 ： "+entry;
			}
			entry = (String)map.get("OrderId");
			if(entry!=null&&entry.trim().length()!=0){
				result += ",OrderID ： "+entry;
			}
			entry = (String)map.get("Paycode");
			if(entry!=null&&entry.trim().length()!=0){
				result += ",Paycode:"+entry;
			}
		}
		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果："+Purchase.getReason(code);
		System.out.println(result);
	}
	
}
