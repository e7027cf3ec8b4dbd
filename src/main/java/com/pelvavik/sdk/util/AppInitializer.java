/*
 * Lazily created singleton whose init sets up FileDownloader with the application context and logs
 * the process name.
 */
package com.pelvavik.sdk.util;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * 初始化SDK所用的下载器
 */
public class AppInitializer {
	private static AppInitializer instance;

	/**
	 * synchronized so concurrent first calls create a single instance.
	 */
	public static synchronized AppInitializer getInstance() {
		if (instance == null) {
			instance = new AppInitializer();
		}
		return instance;
	}

	public void init(Context context, String processName) {
		SdkLog.log("初始化下载器" + processName);
		FileDownloader.setup(context.getApplicationContext());
	}
}
