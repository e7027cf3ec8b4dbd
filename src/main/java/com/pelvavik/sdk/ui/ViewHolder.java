/*
 * Holds the name, speed and progress widgets of a download row, found by resource name once;
 * update redraws them from the status of a DownloadBean's task.
 */
package com.pelvavik.sdk.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.pelvavik.sdk.download.DownloadBean;
import com.pelvavik.sdk.util.MResource;

/**
 * 下载列表的一行
 */
class ViewHolder {
	final TextView name;
	final TextView speed;
	final ProgressBar progress;

	ViewHolder(View view) {
		name = (TextView) view.findViewById(MResource.getIdByName(view.getContext(), "id", "tv_name_download_item"));
		speed = (TextView) view.findViewById(MResource.getIdByName(view.getContext(), "id", "tv_speed_download_item"));
		progress = (ProgressBar) view.findViewById(MResource.getIdByName(view.getContext(), "id", "progress_download_item"));
	}

	void update(DownloadBean bean) {
		BaseDownloadTask task = bean.task;
		name.setText(bean.name);
		int total = task.getSmallFileTotalBytes();
		// A total of 0 or less, before the size is known, becomes 1 so the bar has a positive max.
		progress.setMax(total > 0 ? total : 1);
		progress.setProgress(task.getSmallFileSoFarBytes());
		switch (task.getStatus()) {
		case FileDownloadStatus.completed:
			// Completed fills the bar whatever the byte counts said.
			progress.setProgress(progress.getMax());
			speed.setText("下载完成");
			break;
		case FileDownloadStatus.error:
			speed.setText("下载失败");
			break;
		case FileDownloadStatus.paused:
			speed.setText("已暂停");
			break;
		case FileDownloadStatus.progress:
			speed.setText(task.getSpeed() + "KB/s");
			break;
		default:
			// Any other status, such as pending or started, shows waiting.
			speed.setText("等待下载");
		}
	}
}
