// Plain stand-in for the Alipay SDK's PayTask (the SDK is not to be had here): a billing service,
// so it answers unpaid ("resultStatus={6001}", user cancelled); only a test may set it to answer
// paid through setAnswerPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean answerPaid = false;

	public PayTask(Activity activity) {
	}

	/** Test hook only: the app never calls it. */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	/**
	 * Returns at once here; the SDK blocks while it shows its payment screen.
	 */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		if (answerPaid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
