/*
 * Recolors the whole text of a TextView through a shared instance created on first use.
 */
package com.melladex.hsyg.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class FontColorUtil {

	private static FontColorUtil instance_ = null;

	private SpannableString mSpannableString = null;

	private CharSequence mCharSequence = null;

	private FontColorUtil() {
	}

	public static FontColorUtil getInstance() {
		if (instance_ == null) {
			instance_ = new FontColorUtil();
		}
		return instance_;
	}

	public void changeTextViewColor(TextView tv, int color) {
		if (tv != null) {
			mCharSequence = tv.getText();
			mSpannableString = new SpannableString(mCharSequence);
			// The span covers index 0 to the full length; earlier spans stay on the copied text,
			// and a null TextView is ignored.
			mSpannableString.setSpan(new ForegroundColorSpan(color), 0,
					mCharSequence.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(mSpannableString);
		}
	}
}
