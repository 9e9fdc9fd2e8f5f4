/*
 * A Handler whose messages run on the given activity's main thread.
 */
package com.bm.zzpay.mm;

import android.app.Activity;
import android.os.Handler;

/**
 * Handler on the activity's main looper, handed to IAPListener.
 */
public class IAPHandler extends Handler {

	public IAPHandler(Activity activity) {
		super(activity.getMainLooper());
	}
}
