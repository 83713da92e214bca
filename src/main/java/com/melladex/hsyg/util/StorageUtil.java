/*
 * Reports whether external storage is mounted read-write. A read-only mount counts as unavailable.
 */
package com.melladex.hsyg.util;

import android.os.Environment;

public class StorageUtil {

	/** SD卡是否可用 */
	public static boolean externalMemoryAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
