/*
 * Pairs a display name with its FileDownloader task.
 */
package com.pelvavik.sdk.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 一个下载任务
 */
public class DownloadBean {
	public String name;
	public BaseDownloadTask task;
}
