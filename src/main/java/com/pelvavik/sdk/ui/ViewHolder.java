package com.pelvavik.sdk.ui;

import com.pelvavik.sdk.download.DownloadBean;

/**
 * 下载列表的一行
 */
class ViewHolder {
	void update(DownloadBean bean) {
	}
}
