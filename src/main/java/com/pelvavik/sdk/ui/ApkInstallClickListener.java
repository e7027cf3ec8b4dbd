/*
 * Click handler that closes the activity's install dialog and opens the Android package installer
 * for the APK stored at apkPath.
 */
package com.pelvavik.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvavik.sdk.util.PayAppHelper;

class ApkInstallClickListener implements View.OnClickListener {
  final ChargeActivity activity;
  final String apkPath;

  public void onClick(View v) {
    this.activity.installDialog.dismiss();
    PayAppHelper.chmod("644", this.apkPath);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("money", 0.02D);
    intent.setDataAndType(Uri.parse("file://" + this.apkPath),
        "application/vnd.android.package-archive");
    v.getContext().startActivity(intent);
  }

  ApkInstallClickListener(ChargeActivity activity, String apkPath) {
    this.activity = activity;
    this.apkPath = apkPath;
  }
}
