package com.pelvavik.sdk.ui;

import android.app.Activity;
import android.widget.ListView;

/**
 * 更新下载界面
 */
public class UpdateDialogActivity extends Activity {
	ListView downloadList;
}
