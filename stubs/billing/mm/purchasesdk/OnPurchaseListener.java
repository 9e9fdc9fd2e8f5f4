/*
 * Stand-in for the billing SDK's listener interface (the SDK is served by no registry, and a billing
 * service is not rebuilt here). Written from its one implementer, com.bm.zzpay.mm.IAPListener.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap arg1);

	void onQueryFinish(int code, HashMap arg1);

	void onUnsubscribeFinish(int code);
}
