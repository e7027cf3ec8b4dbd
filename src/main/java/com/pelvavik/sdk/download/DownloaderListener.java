package com.pelvavik.sdk.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 下载进度监听
 */
public class DownloaderListener extends FileDownloadListener {

	@Override
	protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
	}

	@Override
	public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
	}

	@Override
	public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
	}

	@Override
	public void completed(BaseDownloadTask task) {
	}

	@Override
	public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
	}

	@Override
	public void error(BaseDownloadTask task, Throwable e) {
	}

	@Override
	public void warn(BaseDownloadTask task) {
	}
}
