/*
 * FileDownloader listener that acts only on completion, asking the system to open the downloaded
 * file as an APK for installation. Every other callback is empty, including error and warn.
 * Failures are therefore neither reported nor retried here.
 */
package com.pelvavik.sdk.download;

import android.content.Intent;
import android.net.Uri;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * 下载进度监听，下载完成后请求安装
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
		// Started from the library's application context, which is not an Activity, so
		// FLAG_ACTIVITY_NEW_TASK is required.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + task.getTargetFilePath()),
				"application/vnd.android.package-archive");
		FileDownloadHelper.getAppContext().startActivity(intent);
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
