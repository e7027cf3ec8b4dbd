/*
 * Downloads one APK for an update: builds a DownloadBean named from the fileName extra, creates a
 * FileDownloader task saving into the default root path, shows it as the only row of a list, then
 * starts it. DownloadProgressListener receives the task's events together with the bean.
 */
package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.pelvavik.sdk.download.DownloadBean;
import com.pelvavik.sdk.util.MResource;

import java.io.File;

/**
 * 更新下载界面
 */
public class UpdateDialogActivity extends Activity {
	ListView downloadList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "mgsdk_sdk_activity_update_dialog"));
		downloadList = (ListView) findViewById(MResource.getIdByName(this, "id", "rv_download_manager"));

		String url = getIntent().getStringExtra("url");
		DownloadBean bean = new DownloadBean();
		// fileName "game" gives "game.apk"; a missing extra gives "null.apk".
		bean.name = getIntent().getStringExtra("fileName") + ".apk";
		bean.task = FileDownloader.getImpl().create(url)
				.setPath(FileDownloadUtils.getDefaultSaveRootPath() + File.separator + bean.name)
				.setTag(url).setListener(new DownloadProgressListener(this, bean));
		downloadList.setAdapter(new ArrayAdapter<DownloadBean>(this, 0, new DownloadBean[] { bean }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(
							MResource.getIdByName(getContext(), "layout", "mgsdk_sdk_item_download_list"), parent, false);
					// ViewHolder is stored under a resource-id key so the plain tag stays free for
					// the task tag.
					convertView.setTag(MResource.getIdByName(getContext(), "id", "layout_download_item"),
							new ViewHolder(convertView));
				}
				DownloadBean item = getItem(position);
				// The plain tag is the task's tag, the URL set above.
				convertView.setTag(item.task.getTag());
				((ViewHolder) convertView.getTag(MResource.getIdByName(getContext(), "id", "layout_download_item")))
						.update(item);
				return convertView;
			}
		});
		// Started last, once the row it updates is in the list.
		bean.task.start();
	}
}
