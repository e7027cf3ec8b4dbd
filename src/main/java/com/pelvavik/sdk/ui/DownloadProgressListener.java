/*
 * Links download events for one DownloadBean to the UpdateDialogActivity's list. Each callback
 * first lets DownloaderListener do its own handling. It then finds the row whose tag equals the
 * task's tag and asks that row's ViewHolder, stored under the layout_download_item id, to redraw
 * from the bean. The completed, connected, error, paused and progress callbacks redraw; warn only
 * logs.
 */
package com.pelvavik.sdk.ui;

import android.util.Log;
import android.view.View;

import com.pelvavik.sdk.download.DownloadBean;
import com.pelvavik.sdk.download.DownloaderListener;
import com.pelvavik.sdk.util.MResource;
import com.liulishuo.filedownloader.BaseDownloadTask;

class DownloadProgressListener extends DownloaderListener {
  final UpdateDialogActivity activity;
  final DownloadBean bean;

  public void completed(BaseDownloadTask task) {
    super.completed(task);
    Log.d("DownloadListener", "completed");
    // If no view in the list has this tag, the event changes nothing on screen. The same lookup
    // guard repeats in each redrawing callback.
    View taskView = this.activity.downloadList.findViewWithTag(task.getTag());
    if (taskView != null) {
      // The holder is stored as a keyed tag, separate from the plain tag used for the lookup, so
      // both can sit on the same view.
      ViewHolder holder = (ViewHolder) taskView.getTag(MResource.getIdByName(this.activity, "id", "layout_download_item"));
      holder.update(this.bean);
    }
  }

  public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    // The resume flag and the byte counts go only to the parent listener; this class uses none of
    // them.
    super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    Log.d("DownloadListener", "connected");
    View taskView = this.activity.downloadList.findViewWithTag(task.getTag());
    if (taskView != null) {
      ViewHolder holder = (ViewHolder) taskView.getTag(MResource.getIdByName(this.activity, "id", "layout_download_item"));
      holder.update(this.bean);
    }
    Log.d("DownloadListener", "progress");
  }

  public void error(BaseDownloadTask task, Throwable e) {
    super.error(task, e);
    Log.d("DownloadListener", "error");
    View taskView = this.activity.downloadList.findViewWithTag(task.getTag());
    if (taskView != null) {
      ViewHolder holder = (ViewHolder) taskView.getTag(MResource.getIdByName(this.activity, "id", "layout_download_item"));
      holder.update(this.bean);
    }
  }

  public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    super.paused(task, soFarBytes, totalBytes);
    Log.d("DownloadListener", "paused");
    View taskView = this.activity.downloadList.findViewWithTag(task.getTag());
    if (taskView != null) {
      ViewHolder holder = (ViewHolder) taskView.getTag(MResource.getIdByName(this.activity, "id", "layout_download_item"));
      holder.update(this.bean);
    }
  }

  public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    // Runs on every progress report, so the row lookup and redraw happen that often. The byte
    // counts are passed only to the parent.
    super.progress(task, soFarBytes, totalBytes);
    View taskView = this.activity.downloadList.findViewWithTag(task.getTag());
    if (taskView != null) {
      ViewHolder holder = (ViewHolder) taskView.getTag(MResource.getIdByName(this.activity, "id", "layout_download_item"));
      holder.update(this.bean);
    }
    Log.d("DownloadListener", "progress");
  }

  public void warn(BaseDownloadTask task) {
    // Warnings reach the parent listener but never touch the row.
    super.warn(task);
    Log.d("DownloadListener", "warn");
  }

  DownloadProgressListener(UpdateDialogActivity activity, DownloadBean bean) {
    this.activity = activity;
    this.bean = bean;
  }
}
