/*
 * Stand-in for the channel aggregator's utilities: the app id comes from the manifest meta-data.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

public class IUtils {
	public static String getAppId(Context context) {
		return metaData(context, "MG_APPID");
	}

	static String metaData(Context context, String key) {
		try {
			return String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(),
					android.content.pm.PackageManager.GET_META_DATA).metaData.get(key));
		} catch (Exception e) {
			return "";
		}
	}
}
