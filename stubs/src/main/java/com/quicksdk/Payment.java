// Stand-in for QuickSDK's Payment (see QuickSDK.java), a billing service: it logs each order and
// answers unpaid, unless a test's own call has set it paid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {

	private static final Payment INSTANCE = new Payment();

	private boolean paid;

	public static Payment getInstance() { return INSTANCE; }

	// Only tests call this.
	public void setPaid(boolean paid) { this.paid = paid; }

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.i(QuickSDK.TAG, "pay " + orderInfo + " " + roleInfo);
		if (paid) {
			QuickSDK.getInstance().getPayNotifier().onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		} else {
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
		}
	}
}
